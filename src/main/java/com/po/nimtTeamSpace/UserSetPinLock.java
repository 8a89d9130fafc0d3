/*
 * Keypad flow for changing the PIN, run as up to three successive instances of this activity. Each
 * instance reads its step and the previous PIN from the "PinCount" and "Pin" extras. Step 1 checks
 * the entered PIN against the stored login PIN. Step 2 takes the new PIN, and step 3 confirms it
 * and sends it to the server. Each finished step starts the next instance and closes itself. A row
 * of four dots mirrors the typed digits. While the request runs, a loader dialog loops two
 * animation phases, and the loaderRun counter, bumped on each show and hide, tells a running loop
 * when to stop.
 */
package com.po.nimtTeamSpace;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.adapter.PinViewAdapter;
import com.po.nimtTeamSpace.models.generatedpinmodel.PinGeneratedModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSetPinLock extends AppCompatActivity implements PinViewAdapter.NumberClicked{

    GridView PINVIEW;
    LinearLayout Viewlayout,BackLayout;
    /**
     * Step of the flow: 1 is the current PIN, 2 the new PIN, 3 its confirmation; stays 1 when
     * started without extras.
     */
    int pincount=1;
    /**
     * Number of dots filled at the last updateDot call, used to tell whether a digit was added or
     * removed.
     */
    int mPreviousLength;
    View v1,v2,v3,v4,v5,v6,v7,v8,v9;
    /**
     * Loader views in the order they animate: view7, view8, view9, then view4 to view6, then view1
     * to view3; both animation methods index into it by position 0 to 8.
     */
    View [] views;
    int pin;
    ObjectAnimator objectAnimator1;
    CalibriTextviewLight ClearPin;
    Dialog loaderdailog;
    /**
     * PIN passed in from the previous step; at step 3 it is the new PIN typed at step 2, and it is
     * the value saved on success.
     */
    String PIN;

    CalibriTextviewLightBold PINHeaderText;
    private KProgressHUD hud;
    /**
     * Bumped by both showProgress and hideProgress; each animation phase captures it and chains to
     * the next phase only if it has not changed since.
     */
    private int loaderRun;

    /**
     * Digits typed so far at this step, never more than four.
     */
    private String mPin="";

    /**
     * Digits the keypad adapter is built with; a pressed key comes back through IsClicked.
     */
    private int[] mKeyValues = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

    String LoginDeafultPINCheck="",LOGINPIN="";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Extras are absent on the first launch, which leaves PIN null and the step at 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            PIN = extras.getString("Pin");
            pincount=extras.getInt("PinCount");
        }
        setContentView(R.layout.reset_screen);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PINVIEW=(GridView)findViewById(R.id.pinview);
        Viewlayout=(LinearLayout)findViewById(R.id.viewlayout);

        ClearPin=(CalibriTextviewLight)findViewById(R.id.clearpin);

        BackLayout=(LinearLayout)findViewById(R.id.backlayout);

        BackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        ClearPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mPin.length() > 0) {
                    mPin = mPin.substring(0, mPin.length() - 1);
                    updateDot(mPin.length());
                }

            }
        });

        PINHeaderText=(CalibriTextviewLightBold)findViewById(R.id.passcodetext);

        // The header follows the step; any other count leaves the layout's own text.
        if(pincount==1){
            PINHeaderText.setText("Enter your current PIN");
        }
        else if(pincount==2){
            PINHeaderText.setText("Enter new PIN");
        }
        else if(pincount==3){
            PINHeaderText.setText("Please confirm your new PIN");
        }

        // Adds four empty dots, one per PIN digit; updateDot and resetPinLockView address them by
        // child index.
        for (int i = 0; i < 4; i++) {
            View v=new View(this);
            v.setBackgroundResource(R.drawable.unfilledwhitecircle);
            // Sizes and margins here are raw pixels, not dp.
            LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(66,65);
            lparams.setMargins(35,0,40,0);
            v.setLayoutParams(lparams);
            Viewlayout.addView(v);
        }

        PinViewAdapter pinViewAdapter=new PinViewAdapter(UserSetPinLock.this,mKeyValues,this);
        PINVIEW.setAdapter(pinViewAdapter);


        // The loader is a dialog that cannot be cancelled, and its nine views are looked up in the
        // dialog, not in the activity.
        loaderdailog = new Dialog(this);
        loaderdailog.setContentView(R.layout.activity_loader);
        loaderdailog.setCancelable(false);

        v1 = loaderdailog.findViewById(R.id.view1);
        v2 = loaderdailog.findViewById(R.id.view2);
        v3 = loaderdailog.findViewById(R.id.view3);
        v4 = loaderdailog.findViewById(R.id.view4);
        v5 = loaderdailog.findViewById(R.id.view5);
        v6 = loaderdailog.findViewById(R.id.view6);
        v7 = loaderdailog.findViewById(R.id.view7);
        v8 = loaderdailog.findViewById(R.id.view8);
        v9 = loaderdailog.findViewById(R.id.view9);

        views=new View[]{v7,v8,v9,v4,v5,v6,v1,v2,v3};

    }

    /**
     * Compares the new length with mPreviousLength: a longer PIN fills the dot at len - 1, and a
     * shorter one empties the dot at len. For example, going from 3 digits to 2 empties child 2,
     * the third dot. A length of 0 empties every dot and resets the count.
     */
    private void updateDot(int len) {
        if (len > 0) {
            if (len > mPreviousLength) {
                fillDot(Viewlayout.getChildAt(len - 1));
            } else {
                emptyDot(              Viewlayout.getChildAt(len));
            }
            mPreviousLength = len;
        } else {
            for (int i = 0; i < Viewlayout.getChildCount(); i++) {
                emptyDot(    Viewlayout.getChildAt(i));
            }
            mPreviousLength = 0;
        }
    }

    /**
     * Clears the typed digits as well as the dots, while updateDot(0) only changes the dots.
     */
    private void resetPinLockView() {
        mPin = "";
        for (int i = 0; i <Viewlayout.getChildCount(); i++) {
            emptyDot(Viewlayout.getChildAt(i));
        }
        mPreviousLength = 0;
    }

    private void fillDot(View view) {
        view.setBackgroundResource(R.drawable.dot_filled);
    }

    private void emptyDot(View view) {
        view.setBackgroundResource(R.drawable.unfilledwhitecircle);
    }


    @Override
    public void IsClicked(int keyValue) {
        // Keys after the fourth digit are ignored; the check for the current step runs once, when
        // the fourth digit arrives.
        if (mPin.length() < 4) {
            mPin = mPin.concat(String.valueOf(keyValue));
            updateDot(mPin.length());
        if(mPin.length()==4){
            if(pincount==1){

                // Step 1 compares with the login PIN stored in preferences and moves on only when
                // they match.
                if(mPin.equalsIgnoreCase(POPreferences.getLoginPIN(UserSetPinLock.this))){
                    pincount++;

                    // Each step starts a fresh instance carrying the typed PIN and the next step,
                    // then finishes itself, so only one instance of this screen is on the back
                    // stack at a time.
                    Intent upint=new Intent(UserSetPinLock.this, UserSetPinLock.class);
                    upint.putExtra("Pin",mPin);
                    upint.putExtra("PinCount",pincount);
                    startActivity(upint);
                    finish();
                }
                else {

                    iOSDialogBuilder iOSDialogBuilder=	new iOSDialogBuilder(UserSetPinLock.this)
                            .setTitle("Alert")
                            .setSubtitle("PIN not matched.")
                            .setCancelable(false)
                            .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // After a failed match at step 1, the typed digits and dots
                                    // are cleared so the user can try again.
                                    resetPinLockView();
                                    dialog.dismiss();
                                }
                            });
                    iOSDialogBuilder.build().show();
                }
            }
            else if(pincount!=3){

                // Step 2 accepts any four digits as the new PIN and passes it on as the Pin extra
                // for step 3 to confirm.
                pincount++;

                Intent upint=new Intent(UserSetPinLock.this, UserSetPinLock.class);
                upint.putExtra("Pin",mPin);
                upint.putExtra("PinCount",pincount);
                startActivity(upint);
                finish();
            }
            else {


                // Step 3 sends the PIN only when it matches the one typed at step 2.
                if(mPin.equalsIgnoreCase(PIN)){



                    try
                    {
                        // Both values are Base64-encoded with flag 0, the default mode, which
                        // appends a newline; trim removes it before the request is built.
                        byte[] data = POPreferences.getUsername(UserSetPinLock.this).getBytes();
                        byte[] datapin = mPin.getBytes();

                        byte[] decoded = Base64.encode(data, 0);
                        byte[] decodedpin = Base64.encode(datapin, 0);

                        String decodedunm = new String(decoded).trim();
                        String decodedpinval = new String(decodedpin).trim();


                        GeteratedPIN(decodedunm,decodedpinval);

                    }
                    catch (Exception e) {
                        // On an exception nothing is sent and the user gets no message.
                        e.printStackTrace();
                    }

                }
                else {

                    iOSDialogBuilder iOSDialogBuilder=	new iOSDialogBuilder(UserSetPinLock.this)
                            .setTitle("Alert")
                            .setSubtitle("PIN not matched.")
                            .setCancelable(false)
                            .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    dialog.dismiss();
                                }
                            });
                    iOSDialogBuilder.build().show();
                }
            }
        }
        }

    }


    /**
     * API CALL FOR SETTING PIN
     **/
    private void GeteratedPIN(String Email, String Pin) {
        // Without an active network no request is made and only the network-error alert appears.
        if (isNetworkAvailable()) {
            ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);

            Call<PinGeneratedModel> call = apiInterface.generateUserPin(Email, Pin, POPreferences.getCustomerId(this));

            // Showing the loader bumps loaderRun and starts its animation loop; hideProgress in
            // either callback bumps it again so the loop stops.
            showProgress();
            call.enqueue(new Callback<PinGeneratedModel>() {
                @Override
                public void onResponse(Call<PinGeneratedModel> call, Response<PinGeneratedModel> response) {
                    hideProgress();
                    PinGeneratedModel pinGeneratedModel = response.body();
                    if (pinGeneratedModel != null) {

                        // Success needs both the success flag and an error code of 0; anything
                        // else, or a null body, shows the generic error.
                        if (pinGeneratedModel.getSuccess() && pinGeneratedModel.getErrorCode() == 0) {

                            // PIN equals mPin here because of the match check at step 3, and the
                            // plain value is what gets saved.
                            POPreferences.setLoginPIN(UserSetPinLock.this,PIN);

                            iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(UserSetPinLock.this)
                                    .setTitle("Success")
                                    .setSubtitle("Your PIN has been successfully changed.")
                                    .setCancelable(false)
                                    .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {

                                            // Goes to the profile screen with CLEAR_TOP, which
                                            // finishes any activities above an existing instance
                                            // of it in the task.
                                            Intent i = new Intent(UserSetPinLock.this, Activity_user_profile.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                            finish();
                                            dialog.dismiss();
                                        }
                                    });
                            iOSDialogBuilder.build().show();
                        } else {
                            showToast(R.string.error_fetching_result, UserSetPinLock.this);
                        }
                    } else {
                        showToast(R.string.error_fetching_result, UserSetPinLock.this);
                    }
                }

                @Override
                public void onFailure(Call<PinGeneratedModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, UserSetPinLock.this);
                }
            });

        } else {
            showToast(R.string.network_error, this);
        }
    }


    /**
     * Bumping loaderRun before topTObottom starts makes any loop left from an earlier show see a
     * stale value and stop chaining.
     */
    public void showProgress() {
        loaderRun++;
        loaderdailog.show();
        topTObottom();
    }

    /**
     * The bump makes the pending phase hand-off of the running loop see a stale value, which ends
     * the loop.
     */
    public void hideProgress() {
        loaderRun++;
        loaderdailog.dismiss();
    }


    /**
     * Shows the message resource in an alert dialog titled Alert that cannot be cancelled; context
     * is used only to resolve the string.
     */
    public void showToast(final int message, Context context) {

        iOSDialogBuilder iOSDialogBuilder=	new iOSDialogBuilder(UserSetPinLock.this)
                .setTitle("Alert")
                .setSubtitle(context.getString(message))
                .setCancelable(false)
                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {

                        dialog.dismiss();
                    }
                });
        iOSDialogBuilder.build().show();
    }

    /**
     * False when no network is active, since getActiveNetworkInfo returns null then.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Starts view i after i * 500 ms, so the nine views start between 0 and 4000 ms. Each moves
     * its y from 0 to 150 for positions 0 to 2, to 80 for 3 to 5, and to 10 for 6 to 8, fading
     * alpha to 1 over 500 ms. The last view, starting at 4000 ms, hands over to centerTobottom
     * 1000 ms later, at 5000 ms, if loaderRun has not changed.
     */
    private void topTObottom(){
        // Captured at start so the final hand-off can tell whether the loader was shown or hidden
        // in between.
        final int run = loaderRun;
        for (int i = 0; i < 9; i++) {

            final int pos=i;
            final View view=views[i];

            view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The 0 given here is replaced by setFloatValues below; objectAnimator1 is a
                    // field overwritten by every view's step, so it only refers to the most recent
                    // animator.
                    objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);

                    if(pos==0||pos==1||pos==2) {
                        objectAnimator1.setFloatValues(0,150);
                    }
                    else if(pos==3||pos==4||pos==5) {
                        objectAnimator1.setFloatValues(0,80);
                    }
                    else if(pos==6||pos==7||pos==8) {
                        objectAnimator1.setFloatValues(0,10);
                    }

                    objectAnimator1.setDuration(500);
                    objectAnimator1.start();


                    ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "alpha",1f);
                    a1.setDuration(500);
                    a1.start();

                    if (pos == 8) {

                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                                if (run == loaderRun) {
                                    centerTobottom();
                                }
                            }
                        }, 1000);
                    }
                }
            }, i * 500);

        }
    }

    /**
     * Moves the views down from y 170 and fades each out 500 ms after its move starts. The last
     * fade starts at 4500 ms and topTObottom restarts at 5000 ms, so the two methods loop until the
     * loader is next shown or hidden.
     */
    private void centerTobottom(){
        final int run = loaderRun;
        for (int i = 0; i < 9; i++) {

            final int pos=i;
            final View view=views[i];
            view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);

                    if(pos==0||pos==1||pos==2) {
                        // Positions 0 to 5 move from 170 to 210 and positions 6 to 8 from 170 to
                        // 230, each jumping to 170 first wherever it stopped before.
                        objectAnimator1.setFloatValues(170,210);
                    }
                    else if(pos==3||pos==4||pos==5) {
                        objectAnimator1.setFloatValues(170,210);
                    }
                    else if(pos==6||pos==7||pos==8) {
                        objectAnimator1.setFloatValues(170,230);
                    }

                    objectAnimator1.setDuration(500);
                    objectAnimator1.start();


                    // The fade to 0 starts as the 500 ms move ends, so each view slides first and
                    // then disappears.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "alpha", 0f);
                            a1.setDuration(500);
                            a1.start();

                        }
                    }, 500);


                    if (pos == 8) {

                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                objectAnimator1.removeAllListeners();
                                objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                                if (run == loaderRun) {
                                    topTObottom();
                                }
                            }
                        }, 1000);
                    }
                }
            }, i * 500);
        }
    }


}
