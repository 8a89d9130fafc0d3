// Stand-in for the iOSDialog library's dialog (com.gdacciaro.iOSDialog): a rounded white alert with
// a bold title, a subtitle and the negative and positive buttons side by side, built in code.
package com.gdacciaro.iOSDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class iOSDialog extends Dialog {

    private static final int BLUE = Color.rgb(0, 122, 255);

    iOSDialog(Context context, iOSDialogBuilder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(14 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(background);

        TextView title = text(context, builder.title, 17, Color.BLACK, pad);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        TextView subtitle = text(context, builder.subtitle, 13, Color.DKGRAY, pad);
        subtitle.setPadding(pad, pad / 2, pad, pad);
        root.addView(subtitle);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (builder.negativeLabel != null) {
            buttons.addView(button(context, builder.negativeLabel, builder.negativeListener, false),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (builder.positiveLabel != null) {
            buttons.addView(button(context, builder.positiveLabel, builder.positiveListener, builder.boldPositiveLabel),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (270 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(Context context, String value, int sp, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, 0);
        if (value == null || value.isEmpty()) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    private Button button(Context context, String label, final iOSDialogClickListener listener, boolean bold) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextColor(BLUE);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(iOSDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
