package com.po.nimtTeamSpace.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GridView with full-width header and footer views (addHeaderView/addFooterView before
 * setAdapter), as provided by the grid-view-with-header-footer library.
 */
public class GridViewWithHeaderAndFooter extends in.srain.cube.views.GridViewWithHeaderAndFooter {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
