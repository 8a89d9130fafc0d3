/*
 * Runs a four-digit PIN unlock screen. Each keypad tap adds a digit and fills a dot, and the
 * fourth digit starts a server version check. That check either shows an update dialog or calls
 * PinLogin. PinLogin sends the Base64-encoded username and PIN to the server while the stored
 * logout flag is empty, saving the session into POPreferences and opening TeamSpace_MenuActivity;
 * otherwise it compares the PIN with the stored login PIN without the network. The login text
 * wipes preferences and Realm and restarts ActivityLogin. A nine-view loader dialog animates in
 * two alternating passes while a request runs, and the shared loaderRun counter stops the loop.
 */
package com.po.nimtTeamSpace;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.adapter.PinViewAdapter;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.models.ValidateUrlModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.login.LoginResponseModel;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinAuthenticate extends AppCompatActivity implements PinViewAdapter.NumberClicked {
    CalibriTextviewLight LoginUser;
    CalibriTextviewLight ClearPin;
    GridView PINVIEW;
    LinearLayout Viewlayout;
    /**
     * Number of filled dots after the last updateDot call; updateDot compares the new length with
     * it to decide whether to fill or empty a single dot.
     */
    int mPreviousLength;
    /**
     * Digits typed so far, zero to four characters; IsClicked appends, the clear text removes, and
     * resetPinLockView empties it.
     */
    private String mPin = "";
    /**
     * Key values handed to PinViewAdapter, in keypad order with 0 last; the adapter reports the
     * tapped value back through IsClicked.
     */
    private int[] mKeyValues = {1, 2, 3, 4, 5, 6, 7, 8, 9,0};
    Realm myRealm;
    ObjectAnimator objectAnimator1;
    /**
     * Pin change date string from the last server login, also saved with POPreferences.setpin.
     */
    String LoginDeafultPINCheck = "";
    /**
     * PIN decoded from the server's Base64 login PIN; saved as the login PIN that later offline
     * entries are compared against.
     */
    String LOGINPIN = "";
    /**
     * Android version number parsed from the version check response and compared with 11.
     */
    int APIANDROIDVERSION;
    View loaderView1;
    View loaderView2;
    View loaderView3;
    View loaderView4;
    View loaderView5;
    View loaderView6;
    View loaderView7;
    View loaderView8;
    View loaderView9;
    Dialog loaderdailog;
    /**
     * Loader views ordered 7, 8, 9, 4, 5, 6, 1, 2, 3, so animation positions 0 to 2 are views 7 to
     * 9, 3 to 5 are views 4 to 6, and 6 to 8 are views 1 to 3.
     */
    View[] views;
    private KProgressHUD hud;
    /**
     * Incremented by every showProgress and hideProgress; each animation pass records it and
     * chains to the next pass only if it is unchanged, so a hide or a new show ends the old loop.
     */
    private int loaderRun;

    /**
     * Sets up a full-screen window with no title, resets BaseActivity.LogoutFlag and opens Realm.
     * It then wires the login and clear texts, builds the four PIN dots and the keypad, and
     * prepares the loader dialog and its view order.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pinlockview);
        BaseActivity.LogoutFlag = false;

        // Realm Init
        Realm.init(getApplicationContext());
        // The Realm instance belongs to this activity and is closed in onDestroy.
        myRealm = Realm.getDefaultInstance();


        LoginUser = (CalibriTextviewLight) findViewById(R.id.login);
        // Acts as a user switch. It sets every stored preference to an empty string, zero, false
        // or an empty collection, except Level_Path, which goes back to "1". It then clears all
        // Realm data and opens the login screen.
        LoginUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                POPreferences.setBackgroundTime(getApplicationContext(), "");
                POPreferences.setforegroundTime(getApplicationContext(), "");
                POPreferences.setUsername(getApplicationContext(), "");
                POPreferences.setUten(getApplicationContext(), "");
                POPreferences.setProfile(getApplicationContext(), "");
                POPreferences.setEmail(getApplicationContext(), "");
                POPreferences.setUserImage(getApplicationContext(), "");
                POPreferences.setAdmin(getApplicationContext(), false);
                POPreferences.setCompanyId(getApplicationContext(), 0);
                POPreferences.setLogoutflag(getApplicationContext(), "");
                POPreferences.setOBSSTRUCTURE(getApplicationContext(), "");
                POPreferences.setISOBCENABLED(getApplicationContext(), false);
                POPreferences.setfirsttimelogin(getApplicationContext(), "");
                POPreferences.setCustomerId(getApplicationContext(), 0);
                POPreferences.setToken(getApplicationContext(), "");
                POPreferences.setpin(getApplicationContext(), "");
                ArrayList<Integer> grantsList = new ArrayList<>();
                POPreferences.setGrantsList(getApplicationContext(), grantsList);
                HashMap<Integer, BpmColumnDataModel> recentViewedHashMap = new HashMap<>();
                POPreferences.setViewedHashMap(getApplicationContext(), recentViewedHashMap);
                ArrayList<BpmColumnDataModel> recentBpmObjectList = new ArrayList<>();
                POPreferences.setRecentObjectList(getApplicationContext(), recentBpmObjectList);
                HashSet<Integer> unfoldedIndexesList = new HashSet<>();
                POPreferences.setunfoldedIndexesList(getApplicationContext(), unfoldedIndexesList);
                ArrayList<ProjectItemListModel> pinnedModel = new ArrayList<>();
                POPreferences.setPinnedModelList(getApplicationContext(), pinnedModel);
                ArrayList<DynamicSubDataModel> filterList = new ArrayList<>();
                POPreferences.setfilterList(getApplicationContext(), filterList);
                ArrayList<OBSDataModel> OBSDataModel = new ArrayList<>();
                POPreferences.setOBSList(getApplicationContext(), OBSDataModel);
                POPreferences.setLevel_Path(getApplicationContext(), "1");
                POPreferences.setLastchildSelectedNodePLElement(getApplicationContext(), 0);
                POPreferences.setLastSelectedNodeName(getApplicationContext(), "");
                POPreferences.setParentSelectedNodePLElement(getApplicationContext(), 0);
                // With CheckLogin true, a later matching offline PIN opens the menu instead of
                // just finishing.
                ActivityLogin.CheckLogin=true;
                if (myRealm != null) {
                    // deleteAll needs a write transaction, so one is begun only if none is open
                    // and committed only if one is still open.
                    if (!myRealm.isInTransaction()) {
                        myRealm.beginTransaction();
                    }
                    myRealm.deleteAll();
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }
                }

                Intent intent = new Intent(PinAuthenticate.this, ActivityLogin.class);
                // NEW_TASK with CLEAR_TASK drops this activity and everything beneath it, so Back
                // from the login screen cannot return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }

        });
        PINVIEW = (GridView) findViewById(R.id.pinview);
        Viewlayout = (LinearLayout) findViewById(R.id.viewlayout);
        ClearPin = (CalibriTextviewLight) findViewById(R.id.clearpin);
        ClearPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear removes only the last digit and does nothing on an empty PIN; for "123"
                // the PIN becomes "12" and updateDot(2) empties dot 2.
                if (mPin.length() > 0) {
                    mPin = mPin.substring(0, mPin.length() - 1);
                    updateDot(mPin.length());
                }

            }
        });
        // Four dot views are added in order, so child index i shows PIN position i; the sizes and
        // margins are raw pixels.
        for (int i = 0; i < 4; i++) {

            View view = new View(this);
            view.setBackgroundResource(R.drawable.unfilledwhitecircle);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(66, 65);
            lp.setMargins(35, 0, 40, 0);

            view.setLayoutParams(lp);

            Viewlayout.addView(view);

        }
        // The adapter gets this activity as the NumberClicked listener, which routes key taps to
        // IsClicked.
        PinViewAdapter mAdapterpin = new PinViewAdapter(this, mKeyValues, this);
        PINVIEW.setAdapter(mAdapterpin);

        // The loader dialog cannot be cancelled, so it stays up until hideProgress dismisses it.
        loaderdailog = new Dialog(PinAuthenticate.this);
        loaderdailog.setContentView(R.layout.activity_loader);
        loaderdailog.setCancelable(false);
        loaderView1 = loaderdailog.findViewById(R.id.view1);
        loaderView2 = loaderdailog.findViewById(R.id.view2);
        loaderView3 = loaderdailog.findViewById(R.id.view3);
        loaderView4 = loaderdailog.findViewById(R.id.view4);
        loaderView5 = loaderdailog.findViewById(R.id.view5);
        loaderView6 = loaderdailog.findViewById(R.id.view6);
        loaderView7 = loaderdailog.findViewById(R.id.view7);
        loaderView8 = loaderdailog.findViewById(R.id.view8);
        loaderView9 = loaderdailog.findViewById(R.id.view9);
        // Animation order matches views; topTObottom and centerTobottom pick each row's movement
        // by index into this array.
        views = new View[]{loaderView7, loaderView8, loaderView9, loaderView4, loaderView5, loaderView6, loaderView1, loaderView2, loaderView3};
    }

    /**
     * Appends the tapped digit only while fewer than four are entered. When the fourth arrives, it
     * clears the stored foreground and background times and starts CheckAPIVERSION. The PIN stays
     * at four digits until resetPinLockView runs, so taps during the request are ignored.
     */
    @Override
    public void IsClicked(int i) {

        if (mPin.length() < 4) {
            mPin = mPin.concat(String.valueOf(i));
            updateDot(mPin.length());


            if (mPin.length() == 4) {
                POPreferences.setforegroundTime(PinAuthenticate.this, "");
                POPreferences.setBackgroundTime(PinAuthenticate.this, "");
                CheckAPIVERSION();
            }
        }

    }

    // Login with the entered PIN
    private void PinLogin() {

        // On the first check that finds a network while the networkfirst preference is false, it
        // marks BaseActivity.isalreadynetowrk and sets the preference so this runs once.
        if (isNetworkAvailable() && !POPreferences.isnetworkfirst(this)) {
            BaseActivity.isalreadynetowrk = true;
            POPreferences.setnetworkfirst(this, true);
        }
        try {

            // Base64 DEFAULT output ends with a line break, which trim removes; for example "1234"
            // becomes "MTIzNA==".
            final byte[] USERNAMEEncodeData = Base64.encode(POPreferences.getUsername(PinAuthenticate.this).getBytes(), Base64.DEFAULT);
            byte[] pinEncodeData = Base64.encode(mPin.getBytes(), Base64.DEFAULT);
            // Stored login PIN, used only by the offline comparison branch below.
            String Pinfromsaas = POPreferences.getLoginPIN(PinAuthenticate.this);

            String ENCODEDUSERNAME = new String(USERNAMEEncodeData).trim();
            String ENCRYPTEDPIN = new String(pinEncodeData).trim();


            // An empty logout flag sends the PIN to the server. This file sets the flag to "Login"
            // after a server login and clears it from the login text.
            if (POPreferences.getLogoutlfag(this).equalsIgnoreCase("")) {

                if (isNetworkAvailable()) {
                    ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);

                    // Sends the encoded username, the stored customer id and the encoded PIN as
                    // the login request.
                    Call<LoginResponseModel> call = apiService.getLoginResponse1(ENCODEDUSERNAME, POPreferences.getCustomerId(this), ENCRYPTEDPIN);
                    // The loader runs until onResponse or onFailure calls hideProgress.
                    showProgress();
                    call.enqueue(new Callback<LoginResponseModel>() {
                        @Override
                        public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {


                            hideProgress();
                            // Retrofit leaves the body null for unsuccessful HTTP responses; that
                            // case shows the fetch-error alert.
                            LoginResponseModel responseData = response.body();


                            if (responseData != null) {
                                // On successful login, store the user's session data
                                if (responseData.getSuccess()) {

                                    // Both branches store the same user fields and open the menu.
                                    // Only the other branch changes the SaaS flag and customer id;
                                    // this branch keeps them.
                                    if (responseData.getLoginData().getMultipleCustomerPresent()) {

                                        POPreferences.setOBSSTRUCTURE(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getObsStru());
                                        POPreferences.setISOBCENABLED(PinAuthenticate.this, responseData.getLoginData().getUserInfo().isObsEnabled());
                                        // The username comes from the static
                                        // ActivityLogin.USERNAME, not from the response.
                                        POPreferences.setUsername(PinAuthenticate.this, ActivityLogin.USERNAME);
                                        POPreferences.setCompanyId(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getcAZD());
                                        POPreferences.setUten(PinAuthenticate.this, String.valueOf(responseData.getLoginData().getUserInfo().getAccount()));
                                        POPreferences.setProfile(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getAccountName());
                                        POPreferences.setEmail(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getcUser());
                                        POPreferences.setUserImage(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getUserImage());
                                        POPreferences.setToken(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getToken());
                                        POPreferences.setGrantsList(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getGrants());
                                        POPreferences.setfirsttimelogin(PinAuthenticate.this, "FirstTimeLogin");


                                        // Base64-decodes the server login PIN. If the value is
                                        // null or not valid Base64, the exception is printed and
                                        // LOGINPIN keeps its previous value.
                                        String LoginDefaultPIN = responseData.getLoginData().getUserInfo().getLoginPN();
                                        LoginDeafultPINCheck = responseData.getLoginData().getUserInfo().getPinChangeDateStr();

                                        POPreferences.setpin(PinAuthenticate.this, LoginDeafultPINCheck);


                                        try {
                                            byte[] data = Base64.decode(LoginDefaultPIN.getBytes(), Base64.DEFAULT);
                                            LOGINPIN = new String(data).trim();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        byte[] data1 = Base64.decode(LOGINPIN.getBytes(), Base64.DEFAULT);
                                        new String(data1);

                                        POPreferences.setOBSSTRUCTURE(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getObsStru());
                                        POPreferences.setISOBCENABLED(PinAuthenticate.this, responseData.getLoginData().getUserInfo().isObsEnabled());
                                        POPreferences.setCompanyId(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getcAZD());
                                        // Setting the flag to "Login" makes later PIN entries use
                                        // the offline comparison instead of the server.
                                        POPreferences.setLogoutflag(PinAuthenticate.this, "Login");
                                        POPreferences.setLoginPIN(PinAuthenticate.this, LOGINPIN);
                                        // The menu opens without clearing the task; finish removes
                                        // this lock screen from the back stack.
                                        Intent intent = new Intent(PinAuthenticate.this, TeamSpace_MenuActivity.class);
                                        startActivity(intent);
                                        finish();

                                    } else {

                                        POPreferences.setOBSSTRUCTURE(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getObsStru());
                                        POPreferences.setISOBCENABLED(PinAuthenticate.this, responseData.getLoginData().getUserInfo().isObsEnabled());
                                        POPreferences.setCompanyId(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getcAZD());
                                        POPreferences.setUsername(PinAuthenticate.this, ActivityLogin.USERNAME);
                                        POPreferences.setUten(PinAuthenticate.this, String.valueOf(responseData.getLoginData().getUserInfo().getAccount()));
                                        POPreferences.setProfile(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getAccountName());
                                        POPreferences.setEmail(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getcUser());
                                        POPreferences.setUserImage(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getUserImage());
                                        POPreferences.setToken(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getToken());
                                        POPreferences.setfirsttimelogin(PinAuthenticate.this, "FirstTimeLogin");
                                        POPreferences.setGrantsList(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getGrants());


                                        // The SaaS flag always ends false; the customer id from
                                        // the response is stored only when the flag was already
                                        // false.
                                        if (POPreferences.getsetSaasEnabled(PinAuthenticate.this)) {
                                            POPreferences.setSaasEnabled(PinAuthenticate.this, false);
                                        } else {
                                            POPreferences.setSaasEnabled(PinAuthenticate.this, false);
                                            POPreferences.setCustomerId(PinAuthenticate.this, responseData.getLoginData().getUserInfo().getCustomerID());
                                        }


                                        // Same decode as the other branch; on failure LOGINPIN
                                        // keeps its previous value.
                                        String LoginDefaultPIN = responseData.getLoginData().getUserInfo().getLoginPN();
                                        LoginDeafultPINCheck = responseData.getLoginData().getUserInfo().getPinChangeDateStr();

                                        POPreferences.setpin(PinAuthenticate.this, LoginDeafultPINCheck);

                                        try {
                                            byte[] data = Base64.decode(LoginDefaultPIN.getBytes(), Base64.DEFAULT);
                                            LOGINPIN = new String(data).trim();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        POPreferences.setLogoutflag(PinAuthenticate.this, "Login");
                                        POPreferences.setLoginPIN(PinAuthenticate.this, LOGINPIN);
                                        Intent intent = new Intent(PinAuthenticate.this, TeamSpace_MenuActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }

                                } else {

                                    // A rejected PIN clears the digits and dots so the user can
                                    // type again before the alert shows.
                                    resetPinLockView();
                                    hideProgress();
                                    showToast(R.string.invalidpin,PinAuthenticate.this);

                                }

                            } else {
                                resetPinLockView();
                                hideProgress();
                                showToast(R.string.error_fetching_result,PinAuthenticate.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                            // Network or parsing failure: resets the PIN, stops the loader and
                            // shows the fetch-error alert.
                            resetPinLockView();
                            hideProgress();
                            showToast(R.string.error_fetching_result,PinAuthenticate.this);
                        }
                    });

                } else {


                    // Offline with an empty logout flag, no login is tried and a network error
                    // alert is shown.
                    showToast(R.string.network_error,this);

                }

            } else {

                // Offline unlock compares the typed PIN with the stored login PIN; the entry holds
                // only digits, so ignoring case changes nothing.
                if (mPin.equalsIgnoreCase(Pinfromsaas)) {

                    // When CheckLogin is set, it clears the flag and opens the menu without a
                    // transition animation; otherwise it only finishes, revealing the activity
                    // underneath.
                    if(ActivityLogin.CheckLogin) {
                        ActivityLogin.CheckLogin=false;
                        startActivity(new Intent(PinAuthenticate.this, TeamSpace_MenuActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }else{
                        ActivityLogin.CheckLogin=false;
                        finish();
                    }

                } else {

                    // On a mismatch, it clears the PIN and dots and shows a dialog that cannot be
                    // cancelled.
                    resetPinLockView();

                    new iOSDialogBuilder(PinAuthenticate.this)
                            .setTitle("Alert")
                            .setSubtitle(getString(R.string.invalidpin))
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a network, it skips the version check and calls PinLogin directly. Online, it parses
     * the server's Android version as an integer. Above 11 it shows an update dialog; otherwise it
     * calls PinLogin. For example, "12" shows the dialog and "11" proceeds to login. No loader is
     * shown during this request.
     */
    private void CheckAPIVERSION() {

        if (isNetworkAvailable()) {
            ApiInterface apiService = ApiClient.getClient(PinAuthenticate.this).create(ApiInterface.class);
            Call<ValidateUrlModel> call = apiService.getApiVersion();

            call.enqueue(new Callback<ValidateUrlModel>() {
                @Override
                public void onResponse(Call<ValidateUrlModel> call, Response<ValidateUrlModel> response) {

                    ValidateUrlModel validateUrlModel = response.body();

                    if (validateUrlModel != null) {

                        if (validateUrlModel.getSuccess() && validateUrlModel.getData() != null) {

                            String VERSION = validateUrlModel.getData().getAndroidversion();
                            APIANDROIDVERSION = Integer.parseInt(VERSION);
                            Log.e("Version", "APIANDROIDVERSION");
                            // Only a version greater than 11 blocks login; the update dialog
                            // offers no way to continue to PinLogin.
                            if (APIANDROIDVERSION > 11) {


                                new iOSDialogBuilder(PinAuthenticate.this)
                                        .setTitle("Update available")
                                        .setSubtitle("An update available on Play Store for this App.")
                                        .setCancelable(false)
                                        .setPositiveListener("Update now", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                dialog.dismiss();
                                                resetPinLockView();
                                                // Opens the app's store page through ACTION_VIEW
                                                // after clearing the PIN, so the user starts over on
                                                // return.
                                                Intent viewIntent =
                                                        new Intent("android.intent.action.VIEW",
                                                                Uri.parse("https://play.google.com/store/apps/details?id=com.po.nimtTeamSpace"));
                                                startActivity(viewIntent);
                                            }
                                        })
                                        .build().show();


                            } else {
                                PinLogin();
                            }


                        } else {
                            // An unsuccessful reply or missing data clears the PIN with no
                            // message.
                            resetPinLockView();
                        }
                    } else {

                        // A null body clears the PIN and shows the invalid-PIN alert.
                        resetPinLockView();
                        showToast(R.string.invalidpin,PinAuthenticate.this);
                    }


                }

                // Request failure clears the PIN and shows the fetch-error alert; PinLogin is not
                // called.
                @Override
                public void onFailure(Call<ValidateUrlModel> call, Throwable t) {
                    resetPinLockView();
                    showToast(R.string.error_fetching_result,PinAuthenticate.this);

                }
            });
        } else {
            PinLogin();


        }
    }

    /**
     * Moves the dots one step at a time. A longer length fills dot length-1 and a shorter one
     * empties dot length: going from 2 to 3 fills dot 2, and from 3 to 2 empties dot 2. Length 0
     * empties every dot.
     */
    private void updateDot(int length) {


        if (length > 0) {

            if (length > mPreviousLength)
                fillDot(Viewlayout.getChildAt(length - 1));
            else
                emptyDot(Viewlayout.getChildAt(length));

            mPreviousLength = length;

        } else {

            for (int i = 0; i < Viewlayout.getChildCount(); i++) {
                emptyDot(Viewlayout.getChildAt(i));
            }

            mPreviousLength = 0;
        }

    }

    /**
     * Clears the PIN, every dot and mPreviousLength, so the next tap's updateDot(1) fills the
     * first dot.
     */
    private void resetPinLockView() {

        mPin = "";
        for (int i = 0; i < Viewlayout.getChildCount(); i++) {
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

    /**
     * Bumping loaderRun first stops any loop still pending from an earlier show, then shows the
     * dialog and starts a fresh first pass.
     */
    public void showProgress() {
        loaderRun++;
        loaderdailog.show();
        topTObottom();
    }

    /**
     * Bumping loaderRun makes the pending end-of-pass check fail, so the animation loop stops
     * after its current timers fire.
     */
    public void hideProgress() {
        loaderRun++;
        loaderdailog.dismiss();
    }
    /**
     * First loader pass. It starts view i after i*500 ms, moving it down from y 0 over 500 ms
     * while fading alpha to 1. Rows 0 to 2 move to 150, rows 3 to 5 to 80 and rows 6 to 8 to 10.
     * The last view starts at 4000 ms, and 1000 ms later centerTobottom runs if the run still
     * matches.
     */
    private void topTObottom() {
        final int run = loaderRun;


        for (int i = 0; i < 9; i++) {
            final View view = views[i];
            final int pos = i;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The 0 given here is replaced by the row-specific start and end values set
                    // just below.
                    objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                    if (pos == 0 || pos == 1 || pos == 2) {

                        objectAnimator1.setFloatValues(0, 150);

                    } else if (pos == 3 || pos == 4 || pos == 5) {
                        objectAnimator1.setFloatValues(0, 80);
                    } else if (pos == 6 || pos == 7 || pos == 8) {
                        objectAnimator1.setFloatValues(0, 10);
                    }
                    objectAnimator1.setDuration(500);
                    objectAnimator1.start();

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    if (pos == 8) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                                // run was captured when this pass began; any show or hide since
                                // then changed loaderRun and ends the loop here.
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
     * Second loader pass. View i starts after i*500 ms and moves its y from 170 to 210, or to 230
     * for the last row, over 500 ms; 500 ms later it fades to alpha 0. After the last view, a 1000
     * ms check restarts topTObottom if loaderRun is unchanged, so the two passes alternate.
     */
    private void centerTobottom() {
        final int run = loaderRun;
        for (int i = 0; i < 9; i++) {
            final View view = views[i];
            final int pos = i;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                    if (pos == 0 || pos == 1 || pos == 2) {

                        objectAnimator1.setFloatValues(170, 210);

                    } else if (pos == 3 || pos == 4 || pos == 5) {
                        objectAnimator1.setFloatValues(170, 210);
                    } else if (pos == 6 || pos == 7 || pos == 8) {
                        objectAnimator1.setFloatValues(170, 230);
                    }
                    objectAnimator1.setDuration(500);
                    objectAnimator1.start();

                    // The fade starts once the 500 ms move has finished.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0);
                            objectAnimator.setDuration(500);
                            objectAnimator.start();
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

    /**
     * Shows a dialog titled "Alert" that cannot be cancelled, with the string resource msg
     * resolved through context; OK dismisses it.
     */
    public void showToast(int msg, Context context) {

        new iOSDialogBuilder(PinAuthenticate.this)
                .setTitle("Alert")
                .setSubtitle(context.getString(msg))
                .setCancelable(false)
                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();

    }
    /**
     * True only when there is an active network that reports connected; airplane mode or no
     * network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Closes the Realm instance opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRealm.close();
    }

}
