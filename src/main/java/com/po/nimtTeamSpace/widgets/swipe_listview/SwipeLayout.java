package com.po.nimtTeamSpace.widgets.swipe_listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Swipe row that reveals the buttons beneath it; the swiping and close() come from the
 * AndroidSwipeLayout library.
 */
public class SwipeLayout extends com.daimajia.swipe.SwipeLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
