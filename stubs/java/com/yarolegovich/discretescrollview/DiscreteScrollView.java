// Stand-in for the DiscreteScrollView library's view (com.yarolegovich.discretescrollview): a
// RecyclerView that snaps one item at a time, tells listeners which item is current and lets a
// transformer restyle items by their distance from the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener {
        void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int transitionMillis = 150;
    private int currentPosition = NO_POSITION;
    private PagerSnapHelper snapHelper;

    public DiscreteScrollView(Context context) {
        super(context);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lays the items out in one row or column and snaps to one item at a time. */
    public void setOrientation(DSVOrientation orientation) {
        // Layout manager and snapping are set up only by this call, so until it runs the view has
        // neither; the library's view creates its own layout manager when constructed and rejects
        // any other.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation.recyclerOrientation, false));
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper() {
                @Override
                protected RecyclerView.SmoothScroller createScroller(final RecyclerView.LayoutManager layoutManager) {
                    return new LinearSmoothScroller(getContext()) {
                        @Override
                        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                            int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                            action.update(distance[0], distance[1], transitionMillis, new DecelerateInterpolator());
                        }
                    };
                }
            };
            snapHelper.attachToRecyclerView(this);
        }
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        listeners.add(listener);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformation();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformation();
        if (currentPosition == NO_POSITION) {
            notifyCurrentItem();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformation();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            notifyCurrentItem();
        }
    }

    private void notifyCurrentItem() {
        View current = centredChild();
        if (current == null) {
            return;
        }
        int position = getChildAdapterPosition(current);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : listeners) {
                listener.onCurrentItemChanged(getChildViewHolder(current), position);
            }
        }
    }

    private View centredChild() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            float distance = Math.abs(offsetFromCentre(getChildAt(i)));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAt(i);
            }
        }
        return best;
    }

    /** Distance of the child's centre from this view's centre, in child sizes. */
    private float offsetFromCentre(View child) {
        boolean horizontal = !(getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) getLayoutManager()).getOrientation() == HORIZONTAL;
        float size = horizontal ? child.getWidth() : child.getHeight();
        float centre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
        float own = horizontal ? getWidth() / 2f : getHeight() / 2f;
        return size == 0 ? 0 : (centre - own) / size;
    }

    private void applyTransformation() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            transformer.transformItem(getChildAt(i), offsetFromCentre(getChildAt(i)));
        }
    }
}
