/*
 * Shows a splash layout, then after 1000 ms clears the stored foreground and background times and
 * opens either ActivityLogin or PinAuthenticate, depending on the stored logout flag, before
 * finishing. A back press before the delay ends stops the delayed task from opening anything.
 */
package com.po.nimtTeamSpace;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.po.nimtTeamSpace.preferences.POPreferences;

public class SplashActivity extends AppCompatActivity {
    private boolean isBackPressed = false;
    /**
     * Delay in milliseconds before the next screen opens.
     */
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */
            @Override
            public void run() {
                // super.onBackPressed already closes the splash, so the pending task must not open
                // the next screen afterwards.
                if (isBackPressed) {
                    return;
                }

                POPreferences.setforegroundTime(SplashActivity.this,"");
                POPreferences.setBackgroundTime(SplashActivity.this,"");

                String checkpin = POPreferences.getLogoutlfag(SplashActivity.this);

                // An empty stored flag goes to the login screen; any other value sets
                // ActivityLogin.CheckLogin and goes to PIN entry.
                if (checkpin.length() == 0) {
                    Intent i = new Intent(SplashActivity.this, ActivityLogin.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                } else {
                    ActivityLogin.CheckLogin = true;
                    Intent i = new Intent(SplashActivity.this, PinAuthenticate.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                }
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Read by the delayed runnable, which still fires after the activity is finished.
        isBackPressed = true;
    }
}
