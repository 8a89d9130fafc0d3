package com.po.nimtTeamSpace.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's plain text label, inflated from layouts.
 */
public class CalibriTextviewLight extends AppCompatTextView {

    public CalibriTextviewLight(Context context) {
        super(context);
    }

    public CalibriTextviewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalibriTextviewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
