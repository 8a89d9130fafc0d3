package com.po.nimtTeamSpace.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Title text of the custom ActionBar views.
 */
public class CalibriTextviewLightActionBar extends AppCompatTextView {

    public CalibriTextviewLightActionBar(Context context) {
        super(context);
    }

    public CalibriTextviewLightActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalibriTextviewLightActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
