package com.po.nimtTeamSpace.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * A CalibriTextviewLight that draws its text bold, so a view of this class can be used where
 * either type is expected.
 */
public class CalibriTextviewLightBold extends CalibriTextviewLight {

    public CalibriTextviewLightBold(Context context) {
        super(context);
        init();
    }

    public CalibriTextviewLightBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalibriTextviewLightBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
