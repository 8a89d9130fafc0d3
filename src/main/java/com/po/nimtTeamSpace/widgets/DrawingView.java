package com.po.nimtTeamSpace.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.po.nimtTeamSpace.preferences.POPreferences;

/**
 * Transparent view the finger draws on, meant to lie over an image. Each stroke uses the brush
 * settings saved by AttachmentSettingsActivity at the moment it starts: the paint colour, the
 * opacity (0-255) and the brush size, whose settings preview is a dot 4 x size pixels across.
 * Finished strokes are kept on a transparent bitmap the size of the view.
 */
public class DrawingView extends View {

    private final Path drawPath = new Path();
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Bitmap canvasBitmap;
    private Canvas drawCanvas;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Takes no room of its own, so a parent that wraps the picture keeps the picture's size, and a
     * match_parent layout then lays this view exactly over it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = canvasBitmap;
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
        // Strokes already drawn are kept when the view is resized.
        if (old != null) {
            drawCanvas.drawBitmap(old, 0, 0, null);
            old.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        }
        canvas.drawPath(drawPath, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                applyBrush();
                drawPath.reset();
                drawPath.moveTo(x, y);
                // A tap leaves a dot.
                drawPath.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                if (drawCanvas != null) {
                    drawCanvas.drawPath(drawPath, drawPaint);
                }
                drawPath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                drawPath.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void applyBrush() {
        Context context = getContext();
        // The saved colour carries no alpha; the opacity is stored apart and set after it.
        drawPaint.setColor(POPreferences.getColorPaint(context));
        drawPaint.setAlpha(POPreferences.getColorAlpha(context));
        drawPaint.setStrokeWidth(POPreferences.getColorBrush(context) * 4);
    }
}
