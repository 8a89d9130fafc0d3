package com.po.nimtTeamSpace.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's plain text input, inflated from layouts.
 */
public class CalibriEditTextLight extends AppCompatEditText {

    public CalibriEditTextLight(Context context) {
        super(context);
    }

    public CalibriEditTextLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalibriEditTextLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
