package com.po.nimtTeamSpace.widgets.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the view it is attached to with one finger, and scales and rotates it with two. Each of
 * the three can be switched off through its flag. A touch that does not move past the touch slop
 * is left to the view itself, so a tap still focuses an EditText.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public boolean isRotateEnabled = true;
    public boolean isScaleEnabled = true;
    public boolean isTranslateEnabled = true;

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;
    private static final int DEFAULT_TOUCH_SLOP = 8;

    private final int touchSlop;
    // Points are kept in the parent's coordinates, which do not change when the view is moved,
    // scaled or rotated.
    private final float[] point = new float[2];
    private float downX, downY, lastX, lastY;
    private float lastSpan, lastAngle;
    private boolean dragging, pinching;

    public MultiTouchListener(Context context) {
        // DraggableEditText first builds its listener before its context field is set.
        touchSlop = context != null ? ViewConfiguration.get(context).getScaledTouchSlop() : DEFAULT_TOUCH_SLOP;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                toParent(view, event, 0);
                downX = lastX = point[0];
                downY = lastY = point[1];
                dragging = false;
                pinching = false;
                return false;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && (isScaleEnabled || isRotateEnabled || isTranslateEnabled)) {
                    if (!dragging && !pinching) {
                        cancelOwnHandling(view, event);
                    }
                    pinching = true;
                    startPinch(view, event);
                }
                return pinching || dragging;

            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    pinch(view, event);
                    return true;
                }
                toParent(view, event, 0);
                if (!dragging && !pinching && isTranslateEnabled
                        && Math.hypot(point[0] - downX, point[1] - downY) > touchSlop) {
                    dragging = true;
                    cancelOwnHandling(view, event);
                }
                if (dragging || pinching) {
                    if (isTranslateEnabled) {
                        view.setTranslationX(view.getTranslationX() + point[0] - lastX);
                        view.setTranslationY(view.getTranslationY() + point[1] - lastY);
                    }
                    lastX = point[0];
                    lastY = point[1];
                    return true;
                }
                return false;

            case MotionEvent.ACTION_POINTER_UP:
                if (pinching && event.getPointerCount() == 2) {
                    // The finger that stays on the view goes on moving it.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    toParent(view, event, remaining);
                    lastX = point[0];
                    lastY = point[1];
                }
                return pinching || dragging;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragging || pinching;
                dragging = false;
                pinching = false;
                return handled;
        }
        return dragging || pinching;
    }

    private void startPinch(View view, MotionEvent event) {
        toParent(view, event, 0);
        float x0 = point[0], y0 = point[1];
        toParent(view, event, 1);
        lastSpan = (float) Math.hypot(point[0] - x0, point[1] - y0);
        lastAngle = (float) Math.toDegrees(Math.atan2(point[1] - y0, point[0] - x0));
        lastX = (x0 + point[0]) / 2;
        lastY = (y0 + point[1]) / 2;
    }

    private void pinch(View view, MotionEvent event) {
        toParent(view, event, 0);
        float x0 = point[0], y0 = point[1];
        toParent(view, event, 1);
        float span = (float) Math.hypot(point[0] - x0, point[1] - y0);
        float angle = (float) Math.toDegrees(Math.atan2(point[1] - y0, point[0] - x0));
        float midX = (x0 + point[0]) / 2;
        float midY = (y0 + point[1]) / 2;

        if (isScaleEnabled && lastSpan > 0 && span > 0) {
            float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * span / lastSpan));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        if (isRotateEnabled) {
            view.setRotation(view.getRotation() + angle - lastAngle);
        }
        if (isTranslateEnabled) {
            view.setTranslationX(view.getTranslationX() + midX - lastX);
            view.setTranslationY(view.getTranslationY() + midY - lastY);
        }
        lastSpan = span;
        lastAngle = angle;
        lastX = midX;
        lastY = midY;
    }

    /**
     * Puts pointer index's position, in the parent's coordinates, into point.
     */
    private void toParent(View view, MotionEvent event, int index) {
        point[0] = event.getX(index);
        point[1] = event.getY(index);
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
    }

    /**
     * The view saw the start of the touch; once it becomes a drag or pinch the view is told the
     * touch is cancelled, so it does not also treat it as a press.
     */
    private void cancelOwnHandling(View view, MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        view.onTouchEvent(cancel);
        cancel.recycle();
    }
}
