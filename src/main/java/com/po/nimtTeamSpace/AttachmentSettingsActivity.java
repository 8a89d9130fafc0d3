/*
 * Lets the user set the drawing colour, brush size and opacity with five seek bars, all kept in
 * POPreferences. onCreate loads the saved values into the bars and then makes this activity the
 * listener for every bar. Each change writes its value to preferences at once, and drawViews
 * redraws both previews by reading the values back. The colour channels are held in fields and
 * combined in changeColor, while brush size and opacity are saved directly.
 */
package com.po.nimtTeamSpace;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

public class AttachmentSettingsActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    SeekBar sbR, sbG, sbB, brushSeekBar, opacitySeekBar;
    ImageView brushView, opacityView;
    CalibriTextviewLight RedSeekBarText, GreenSeekBarText, BlueSeekBarText, brushSeekBarProgress, opacitySeekBarProgress;
    /**
     * These are loaded from the saved colour in onCreate, so moving one colour bar keeps the other
     * channels of the saved colour.
     */
    private int seekR, seekB, seekG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_settings);
        setActionBarWithoutImage(getString(R.string.setting));

        brushView = (ImageView) findViewById(R.id.brushView);
        opacityView = (ImageView) findViewById(R.id.opacityView);

        sbR = (SeekBar) findViewById(R.id.RedSeekBar);
        sbG = (SeekBar) findViewById(R.id.GreenSeekBar);
        sbB = (SeekBar) findViewById(R.id.BlueSeekBar);
        int savedColor = POPreferences.getColorPaint(this);
        seekR = Color.red(savedColor);
        seekG = Color.green(savedColor);
        seekB = Color.blue(savedColor);
        sbR.setProgress(seekR);
        sbG.setProgress(seekG);
        sbB.setProgress(seekB);
        brushSeekBar = (SeekBar) findViewById(R.id.brushSeekBar);
        brushSeekBar.setProgress(POPreferences.getColorBrush(this));
        opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        opacitySeekBar.setProgress(POPreferences.getColorAlpha(this));

        RedSeekBarText = (CalibriTextviewLight) findViewById(R.id.RedSeekBarProgress);
        GreenSeekBarText = (CalibriTextviewLight) findViewById(R.id.GreenSeekBarProgress);
        BlueSeekBarText = (CalibriTextviewLight) findViewById(R.id.BlueSeekBarProgress);

        brushSeekBarProgress = (CalibriTextviewLight) findViewById(R.id.brushSeekBarProgress);
        opacitySeekBarProgress = (CalibriTextviewLight) findViewById(R.id.opacitySeekBarProgress);


        // Attached after setProgress, so loading the saved values writes nothing back and leaves
        // the number labels at their layout text. Attached after the labels are found, so
        // onProgressChanged never touches a null view.
        sbR.setOnSeekBarChangeListener(this);
        sbG.setOnSeekBarChangeListener(this);
        sbB.setOnSeekBarChangeListener(this);
        brushSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        drawViews();
    }

    // Preview of the current brush size and opacity
    private void drawViews() {
        // The corner radius is half the side, so the brush preview is a circle whose diameter is
        // four times the brush size: a brush of 10 gives a 40 by 40 circle. This preview ignores
        // the saved opacity.
        GradientDrawable backgroundGradient = new GradientDrawable();
        backgroundGradient.setColor(POPreferences.getColorPaint(this));
        backgroundGradient.setCornerRadius(POPreferences.getColorBrush(this) * 2);
        backgroundGradient.setSize(POPreferences.getColorBrush(this) * 4, POPreferences.getColorBrush(this) * 4);
        brushView.setImageDrawable(backgroundGradient);

        // The opacity preview is a fixed 80 by 80 circle. GradientDrawable alpha runs from 0
        // (invisible) to 255 (opaque).
        GradientDrawable backgroundGradientCircle = new GradientDrawable();
        backgroundGradientCircle.setColor(POPreferences.getColorPaint(this));
        backgroundGradientCircle.setAlpha(POPreferences.getColorAlpha(this));
        backgroundGradientCircle.setCornerRadius(40);
        backgroundGradientCircle.setSize(80, 80);
        opacityView.setImageDrawable(backgroundGradientCircle);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every bar reports here and is told apart by view id. Colour bars update one channel
        // field and call changeColor; the other bars save their value and redraw directly.
        switch (seekBar.getId()) {
            case R.id.RedSeekBar:
                seekR = progress;
                RedSeekBarText.setText(String.valueOf(progress));
                changeColor();
                break;

            case R.id.BlueSeekBar:
                seekB = progress;
                BlueSeekBarText.setText(String.valueOf(progress));
                changeColor();
                break;

            case R.id.GreenSeekBar:
                seekG = progress;
                GreenSeekBarText.setText(String.valueOf(progress));
                changeColor();
                break;

            case R.id.brushSeekBar:
                // brush size is never below 10
                if (progress < 10) {
                    // Only the label and the saved value are clamped; the bar's thumb stays where
                    // the user left it. Example: progress 4 shows and saves 10.
                    progress = 10;
                }
                brushSeekBarProgress.setText(String.valueOf(progress));
                POPreferences.setColorBrush(this, progress);
                drawViews();
                break;
            case R.id.opacitySeekBar:
                opacitySeekBarProgress.setText(String.valueOf(progress));
                // Opacity is saved unclamped, so 0 makes the opacity preview invisible.
                POPreferences.setColorAlpha(this, progress);
                drawViews();
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void changeColor() {
        // Color.rgb always yields a fully opaque colour, and opacity is kept separately. Example:
        // channels 255, 0, 0 save opaque red, 0xFFFF0000.
        POPreferences.setColorPaint(this, Color.rgb(seekR, seekG, seekB));
        drawViews();
    }
}
