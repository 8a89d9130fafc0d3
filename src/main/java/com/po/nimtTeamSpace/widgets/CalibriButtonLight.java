package com.po.nimtTeamSpace.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's plain button, inflated from layouts.
 */
public class CalibriButtonLight extends AppCompatButton {

    public CalibriButtonLight(Context context) {
        super(context);
    }

    public CalibriButtonLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalibriButtonLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
