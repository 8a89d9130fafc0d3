// Stand-in for the SwipeRevealLayout library's layout (com.chauthai.swipereveallayout): of its two
// children, the first (the actions) sits at the right edge under the second (the row), which slides
// left by a horizontal drag to reveal it and back to hide it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's layout, this one has no drag-edge or mode attributes, no swipe listener, no
 * drag lock and no isOpened(), so the actions always sit on the right and the row always slides
 * left.
 */
public class SwipeRevealLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    /** How far the main child is moved left: 0 closed, the actions' width open. */
    private int offset;
    private boolean open;
    ViewBinderHelper binder;
    String key;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return actionsWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft() - actionsWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                offset = getPaddingLeft() - left;
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                boolean toOpen = xvel < 0 || (xvel == 0 && offset > actionsWidth() / 2);
                settle(toOpen, true);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    /**
     * This open(boolean) is package-private, whereas the library's is public, so app code can only
     * close rows directly here.
     */
    void open(boolean animation) {
        settle(true, animation);
    }

    private void settle(boolean toOpen, boolean animation) {
        boolean changed = open != toOpen;
        open = toOpen;
        View main = mainView();
        if (main != null) {
            int left = getPaddingLeft() - (toOpen ? actionsWidth() : 0);
            if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                dragHelper.abort();
                offset = getPaddingLeft() - left;
                requestLayout();
            }
        }
        if (changed && binder != null) {
            binder.stateChanged(this, toOpen);
        }
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int actionsWidth() {
        return getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = i == 0 && height > 0 && lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width), childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (open && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            offset = actionsWidth();
        }
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i == 0 ? r - l - getPaddingRight() - child.getMeasuredWidth() : getPaddingLeft() - offset;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
