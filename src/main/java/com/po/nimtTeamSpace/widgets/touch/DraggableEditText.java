/*
 * An editable text view that draws a black border inset within its bounds and hands its touches to
 * a MultiTouchListener. Each constructor in the chain reruns init(), replacing the listener;
 * setFixedItem turns off the listener's rotate, scale and translate flags.
 */
package com.po.nimtTeamSpace.widgets.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class DraggableEditText extends android.support.v7.widget.AppCompatEditText {
    private Paint mBorderPaint;
    private MultiTouchListener mtl;
    private static final int PADDING = 8;
    private static final float STROKE_WIDTH = 8;
    Context context;

    public DraggableEditText(Context context) {
        this(context, null);
        // The context is set only after the chained constructors ran init() with a null context,
        // so calling init() again rebuilds the listener with it.
        this.context = context;
        init();
    }

    public DraggableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        init();
        // Only this path and the one-argument path apply padding; calling the three-argument
        // constructor directly skips it.
        setPadding(PADDING, PADDING, PADDING, PADDING);
    }

    public DraggableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initBorderPaint();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        setFocusableInTouchMode(true);
        mtl = new MultiTouchListener(context);
        setOnTouchListener(mtl);
    }

    private void initBorderPaint() {
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(STROKE_WIDTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by PADDING on each side: a 200x100 view gets a rectangle from (8,8) to (192,92),
        // with the stroke centered on it.
        canvas.drawRect(PADDING, PADDING, getWidth() - PADDING, getHeight() - PADDING, mBorderPaint);
    }

    protected void setFixedItem() {
        mtl.isRotateEnabled = false;
        mtl.isScaleEnabled = false;
        mtl.isTranslateEnabled = false;
    }
}
