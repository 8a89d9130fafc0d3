/*
 * Handles the login screen: it checks that a user ID was typed, sends it Base64-encoded to a
 * validation endpoint, and routes the user by the reply. A reply with several customers opens a
 * searchable picker whose choice is saved as the customer ID before moving on; otherwise the user
 * goes straight to PinAuthenticate. While the request runs, a dialog of nine views plays a looping
 * animation that topTObottom and centerTobottom schedule for each other. Each showProgress call
 * bumps the loaderCycle counter, and every scheduled step checks it, so only the newest animation
 * chain keeps running.
 */
package com.po.nimtTeamSpace;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.adapter.NewSaasListAdapter;
import com.po.nimtTeamSpace.models.NewLoginModel.AdminModel;
import com.po.nimtTeamSpace.models.NewLoginModel.CustomerList;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClientAdmin;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLogin extends AppCompatActivity {
    private EditText mUserIDView;
    private KProgressHUD hud;
    public static String USERNAME;
    public static boolean CheckLogin = false;
    /**
     * Static so the picker dialog and its click handler read the same list the last validation
     * reply filled in.
     */
    public static List<CustomerList> mSaasListItems;
    LinearLayout UserIDViewLayout,Signbtn,BOTTOMVIEW;
    android.app.Dialog loaderdailog;
    View v1,v2,v3,v4,v5,v6,v7,v8,v9;
    View[] views;
    ObjectAnimator objectAnimator1;
    /**
     * Generation counter for the loader animation; each scheduled step keeps the value from when
     * it was queued and stops once a newer showProgress has raised it.
     */
    private int loaderCycle = 0;

    /**
     * Stays 0 until a customer is picked, so the first validation request always sends customer ID
     * 0.
     */
    private int selectedCustomerId = 0;
    CalibriTextviewLight Version,Policy;

    public ActivityLogin() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Resets the stored customer ID to 0 each time the screen is created, so an earlier
        // session's choice isn't carried into a new login.
        POPreferences.setCustomerId(this,selectedCustomerId);
        mUserIDView =  findViewById(R.id.user_id);
        Button mSignInButton =  findViewById(R.id.email_sign_in_button);
        mSignInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        Version = findViewById(R.id.version);
        Version.setText("Version: 1.10."+String.valueOf(11));
        Policy = findViewById(R.id.policy);
        // The policy label and the bottom bar both open the same page through ACTION_VIEW, so the
        // device's default handler for that link shows it.
        Policy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.company.example/legal/privacy-policy/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        BOTTOMVIEW=(LinearLayout) findViewById(R.id.bottomview);
        BOTTOMVIEW.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.company.example/legal/privacy-policy/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        UserIDViewLayout = (LinearLayout) findViewById(R.id.test);
        Signbtn=(LinearLayout) findViewById(R.id.signbtn);
        // The loader dialog is built once and reused for every request; being non-cancelable, the
        // back key can't close it, and only hideProgress dismisses it.
        loaderdailog  = new android.app.Dialog(this);
        loaderdailog.setContentView(R.layout.activity_loader);
        loaderdailog.setCancelable(false);
        v1= loaderdailog.findViewById(R.id.view1);
        v2= loaderdailog.findViewById(R.id.view2);
        v3= loaderdailog.findViewById(R.id.view3);
        v4= loaderdailog.findViewById(R.id.view4);
        v5= loaderdailog.findViewById(R.id.view5);
        v6= loaderdailog.findViewById(R.id.view6);
        v7= loaderdailog.findViewById(R.id.view7);
        v8= loaderdailog.findViewById(R.id.view8);
        v9= loaderdailog.findViewById(R.id.view9);
        // Array order sets the animation order: index i starts i × 500 ms after a phase begins and
        // its index group picks the travel distance, so v7, v8 and v9 move first and furthest.
        views = new View[]{v7, v8, v9, v4, v5, v6, v1, v2, v3};
    }

    /**
     * Treats the int argument as a density-independent pixel count and scales it by display
     * density, dropping any fraction in the cast; for example, 10 at density 2.0 gives 20, and 15
     * at 1.5 gives 22.
     */
    public static int getPixelValue(Context context, int dimenId) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimenId, metrics);
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params carry margins are changed; any other view is left as it
        // is.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Walks the view tree recursively, so a touch on any non-text area closes the soft keyboard.
     * The listener returns false, so the touch still reaches the view's own handling. EditText and
     * ScrollView get no listener so typing and scrolling behave normally, but a ScrollView's
     * children are still visited. Any exception is printed and stops only the branch where it
     * happened.
     */
    public static void setHideKeyboardOnTouch(final Context context, View view) {
        try {
            if (!(view instanceof EditText || view instanceof ScrollView)) {
                view.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        return false;
                    }
                });
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View innerView = ((ViewGroup) view).getChildAt(i);
                    setHideKeyboardOnTouch(context, innerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attemptLogin() {
        mUserIDView.setError(null);
        USERNAME = mUserIDView.getText().toString();
        View focusView = null;
        boolean cancel = false;
        // Empty text is the only case rejected here; whitespace-only input passes and is sent.
        if (TextUtils.isEmpty(USERNAME)) {
            mUserIDView.setError(getString(R.string.error_field_required));
            focusView = mUserIDView;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // The username is saved before the network check, so it is stored even when no request
            // is made.
            POPreferences.setUsername(this, USERNAME);
            if (isNetworkAvailable()) {
                // The username is sent Base64-encoded
                String encodedUser = "";
                try {
                    byte[] data_username2 = USERNAME.getBytes();
                    // Base64.DEFAULT ends its output with a newline, which the trim removes; "ab"
                    // encodes to "YWI=" plus a newline and is sent as "YWI=". getBytes uses the
                    // platform's default charset.
                    encodedUser = Base64.encodeToString(data_username2,Base64.DEFAULT);
                    encodedUser = new String(encodedUser).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ApiInterface apiService = ApiClientAdmin.getClient(this).create(ApiInterface.class);
                Call<AdminModel> call = apiService.getUSerValidate(encodedUser, selectedCustomerId);
                // The loader is shown after the call is built but before it is queued, so it is
                // visible before any callback can hide it.
                showProgress();
                call.enqueue(new Callback<AdminModel>() {
                    @Override
                    public void onResponse(Call<AdminModel> call, Response<AdminModel> response) {
                        // Each outcome first dismisses the loader, so neither a dialog nor a
                        // navigation leaves it spinning.
                        hideProgress();
                        AdminModel model = response.body();
                        Intent intent;
                        // Retrofit gives a null body when the HTTP status is not a success, and
                        // that case is reported here as an invalid base URL rather than a server
                        // message.
                        if (model != null) {
                            if (model.getSuccess()) {
                                if (model.getData() != null) {
                                    // Several customers leads to the picker without navigating,
                                    // and the saas flag is saved first so later screens know which
                                    // flow ran. A single customer, or a reply with no data, goes
                                    // straight to PinAuthenticate and closes this screen so back
                                    // doesn't return to it.
                                    if (model.getData().getIsMultipleCustomerPresent()) {
                                        POPreferences.setSaasEnabled(ActivityLogin.this, true);
                                        mSaasListItems = model.getData().getCustomerList();
                                        GetCustomerListDailog();
                                    } else {
                                        POPreferences.setSaasEnabled(ActivityLogin.this, false);
                                         intent = new Intent(ActivityLogin.this, PinAuthenticate.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    intent = new Intent(ActivityLogin.this, PinAuthenticate.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // A reply that arrived but reports failure shows the server's own
                                // message.
                                new iOSDialogBuilder(ActivityLogin.this)
                                        .setTitle("Alert")
                                        .setSubtitle(model.getMessage())
                                        .setCancelable(false)
                                        .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();
                            }
                        } else {

                            new iOSDialogBuilder(ActivityLogin.this)
                                    .setTitle("Oops...")
                                    .setSubtitle("Invalid Base Url")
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

                    @Override
                    public void onFailure(Call<AdminModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result,ActivityLogin.this);
                    }
                });
            } else {
                // With no connection no request is sent, so the loader was never shown and this
                // dismiss only keeps the state consistent before the error alert.
                hideProgress();
                showToast(R.string.network_error,ActivityLogin.this);
            }
        }
    }
    /**
     * Raising loaderCycle before starting makes every step still queued from an earlier chain
     * return early, so two chains never run over the same views.
     */
    public void showProgress() {
        loaderCycle++;
        loaderdailog.show();
        topTObottom();
    }
    /**
     * Full-screen translucent picker over the customers from the last reply. Typing in the search
     * box filters the adapter, and a tap saves that customer's ID and opens PinAuthenticate.
     * Cancel only closes the picker and leaves the user on the login screen with nothing saved.
     */
    public void GetCustomerListDailog() {
        final android.app.Dialog dialog = new android.app.Dialog(ActivityLogin.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.autosearch_dropdowm);
        CalibriTextviewLight select = dialog.findViewById(R.id.dropname);
        select.setText("Select SAAS Customer ");
        ListView list = dialog.findViewById(R.id.list);
        EditText searchBox = dialog.findViewById(R.id.searchBox);
        final NewSaasListAdapter adapter = new NewSaasListAdapter(this, mSaasListItems);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions refer to the adapter's filtered data, not to mSaasListItems, so the
                // tapped row is matched back to the full list by customer ID. If no ID matches,
                // the stored ID stays as it was, but the code still moves on.
                for (int i = 0; i < mSaasListItems.size(); i++) {
                    if (mSaasListItems.get(i).getCUSTOMERID() == adapter.getData().get(position).getCUSTOMERID()) {
                        selectedCustomerId = mSaasListItems.get(i).getCUSTOMERID();
                        POPreferences.setCustomerId(ActivityLogin.this, selectedCustomerId);
                        break;
                    }
                }
                Intent intent = new Intent(ActivityLogin.this, PinAuthenticate.class);
                startActivity(intent);
                // The activity is finished before the dialog is dismissed, and the dialog is
                // dismissed here rather than left for the system to close.
                finish();
                dialog.dismiss();


            }
        });
        LinearLayout cancel =  dialog.findViewById(R.id.cancel);
cancel.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
});
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every keystroke, so the list always matches the full current
                // search text.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Not cancelable, so the back key won't close the picker; the Cancel row is the way out.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
        dialog.show();
    }
    public void hideProgress() {
        loaderdailog.dismiss();
    }
    /**
     * First phase of the loader loop: each view in turn moves its y from 0 to 150 (indices 0–2),
     * 80 (3–5) or 10 (6–8) while fading in over 500 ms. Starts are 500 ms apart, so index 8 starts
     * at 4000 ms, and its step queues centerTobottom 1000 ms later, at 5000 ms after this phase
     * began.
     */
    private void topTObottom(){
        int factor = 500;
        final int cycle = loaderCycle;

        for (int i = 0; i < 9; i++)
        {
            final View view = views[i];

            final int pos = i;
            views[i].postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cycle != loaderCycle) return;
                    // objectAnimator1 is a single shared field that each step overwrites, so it
                    // only ever refers to the animator created most recently.
                    objectAnimator1 = ObjectAnimator.ofFloat(view,  "y", 0);
                    switch (pos) {
                        case 0:
                        case 1:
                        case 2:
                            objectAnimator1.setFloatValues(0, 150);

                            break;
                        case 3:
                        case 4:
                        case 5:
                            objectAnimator1.setFloatValues(0, 80);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            objectAnimator1.setFloatValues(0, 10);
                            break; }
                    objectAnimator1.setDuration(500);
                    objectAnimator1.start();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    // Only the last view hands off to the next phase, so each phase begins one
                    // second after its final view starts moving.
                    if (pos==8){
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cycle != loaderCycle) return;
                                objectAnimator1 = ObjectAnimator.ofFloat(view,  "y", 0);
                                centerTobottom();
                            }
                        }, 1000);
                    }
                }
            }, i * factor);
        }

    }

    /**
     * Moves each view down from 170 to 210, or to 230 for indices 6–8, then fades it out 500 ms
     * later, on the same 500 ms stagger. It and topTObottom schedule each other, so one full cycle
     * takes 10 s and then repeats until the loader is shown again.
     */
    private void centerTobottom(){
        int factor = 500;
        final int cycle = loaderCycle;

        for (int i = 0; i < 9; i++)
        {
            final View view = views[i];

            final int pos = i;
            views[i].postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cycle != loaderCycle) return;
                    objectAnimator1 = ObjectAnimator.ofFloat(view,  "y", 0);
                    switch (pos) {
                        case 0:
                        case 1:
                        case 2:
                            objectAnimator1.setFloatValues( 170, 210);

                            break;
                        case 3:
                        case 4:
                        case 5:
                            objectAnimator1.setFloatValues(170, 210);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            objectAnimator1.setFloatValues(170, 230);
                            break; }
                    objectAnimator1.setDuration(500);
                    objectAnimator1.start();

                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0);
                            objectAnimator.setDuration(500);
                            objectAnimator.start();
                        }
                    }, 500);
                    if (pos==8){
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cycle != loaderCycle) return;
                                objectAnimator1.removeAllListeners();
                                objectAnimator1 = ObjectAnimator.ofFloat(view,  "y", 0);
                                topTObottom();
                            }
                        }, 1000);
                    }
                }
            }, i * factor);
        }
    }


    /**
     * Shows a non-cancelable alert dialog with one OK button, not a toast, so the user must tap OK
     * to go on.
     */
    public void showToast(String message,Context context) {
        new iOSDialogBuilder(this)
                .setTitle("Alert")
                .setSubtitle(message)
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
     * Same alert as the String form, with the text looked up through the given context from a
     * string resource ID.
     */
    public void showToast(int messageResourceID,Context context) {
        new iOSDialogBuilder(this)
                .setTitle("Alert")
                .setSubtitle(context.getString(messageResourceID))
                .setCancelable(false)
                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network this is null, so the check reports false instead of throwing; a
        // network that exists but isn't connected also gives false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



}
