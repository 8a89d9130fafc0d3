/*
 * Shared activity base that ties together action bar setup, a PIN lock, logout and the replay of
 * offline drafts kept in Realm. onPause records the time, and onResume opens PinAuthenticate after
 * a gap of a minute or more. The two also pair the connectivity receiver, NetworkSchedulerService
 * and the logout timer. When the network returns after an offline spell and drafts exist, the user
 * may sync: the menu list is fetched, drafts missing from it are dropped, and the rest go one at a
 * time. Each draft's phone-only attachments are uploaded in turn, then the draft is posted as JSON
 * and deleted.
 */
package com.po.nimtTeamSpace;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.constants.POConstants;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.models.OfflineModel.SavedOfflineData;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.bpm_save.BpmSaveResponseModel;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmAttachmentResponse;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmDocAttachment;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;
import com.po.nimtTeamSpace.models.team_space_menu_list.TSMenuListResponseModel;
import com.po.nimtTeamSpace.networktest.ConnectivityReceiver;
import com.po.nimtTeamSpace.networktest.NetworkSchedulerService;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.utils.MultipartUtility;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightActionBar;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, LogOutTimerUtil.LogOutListener, POConstants, View.OnClickListener {
    /**
     * Stop signal for the loader animation: showProgress sets it false and hideProgress sets it
     * true. topTObottom and centerTobottom read it at the start of each pass, before posting
     * further steps.
     */
    boolean IsShowProgress = false;
    /**
     * Spinner HUD built in onCreate with the primary color and a fixed label. The blocking loader
     * used during sync is loaderdailog, not this.
     */
    KProgressHUD hud;
    /**
     * Static, so shared by every instance. It is set true when the user leaves by home, back or
     * logout, and reset to false on each onResume.
     */
    public static boolean LogoutFlag;
    /**
     * Wall-clock times taken in onPause and onResume. Both are stored in preferences as HH:mm:ss
     * strings, and those strings are what the lock check compares.
     */
    Date BackgroundTime, ForeGraoundTime;
    /**
     * Loader created anew by each showProgress call. hideProgress and getDataFromDB dereference
     * it, so showProgress must have run on this instance before either of them does.
     */
    Dialog loaderdailog;
    /**
     * Static marker that the device went offline since the last sync prompt.
     * onNetworkConnectionChanged sets it on loss and clears it when it shows the prompt. It starts
     * false, so a connect event before any disconnect asks nothing.
     */
    public static boolean isalreadynetowrk;
    private ConnectivityReceiver mConnectivityReceiver;
    /**
     * The nine squares of the loader layout, found by showProgress and animated through the views
     * array.
     */
    View loaderView1, loaderView2, loaderView3, loaderView4, loaderView5, loaderView6, loaderView7, loaderView8, loaderView9;
    /**
     * The last animator created by a loader step. Each step overwrites it, and hideProgress strips
     * its listeners.
     */
    ObjectAnimator objectAnimator1;
    ExpandableListView mMenuList;
    /**
     * Static flag: false after going offline or after confirming the sync prompt, true after
     * declining the prompt while still online.
     */
    public static boolean iscanceluploadlocaldata = true;
    /**
     * Static saveFID of the draft currently being synced. getDataFromDB sets it, and
     * uploadBackground sends it as the objType form field of every attachment upload.
     */
    public static String fId = "0";
    /**
     * Fallback photo location: doInBackground parses it as a Uri and tries that path when realPath
     * names no file.
     */
    String mCurrentPhotoPath;
    /**
     * Static path of the attachment being uploaded. upload sets it from the first phone-only
     * entry, and doInBackground and getMimeType read it.
     */
    public static String realPath;
    boolean Isupload;
    /**
     * Full attachment list of the draft being synced, refreshed after each upload. upload is fed
     * only its phone-only subset.
     */
    List<BpmDocAttachment> downloadBpmDocAttachments;
    /**
     * Working copy of the draft being synced, parsed from its stored JSON. Attachment replacements
     * are made here, not in the stored Realm record.
     */
    CreateEditBpmResponse mCreateEditBpmResponse1;
    UploadContentTask1 mUploadContentTask1;
    ProgressBar mProgressBar;
    public static ArrayList<SavedOfflineData> offlineDataArrayList = new ArrayList<>();
    /**
     * Realm handle owned by this activity: opened in onCreate, reopened by networkloadMenu and
     * closed in onDestroy. All draft reads and deletes go through it on the main thread.
     */
    private io.realm.Realm myRealm;
    /**
     * Holds the managed Realm record of the draft being synced, so its original JSON text can be
     * read when the draft is posted.
     */
    public static ArrayList<SavedOfflineData> recordsBeingSynced = new ArrayList<>();

    /**
     * Realm.init must come before getDefaultInstance, since the default configuration is set up
     * there. The job is scheduled on every creation; it always reuses id 0, so each new schedule
     * replaces the pending one.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNetworkAvailable();
        scheduleJob();
        // Realm Init
        Realm.init(this);
        myRealm = io.realm.Realm.getDefaultInstance();
        //progress dailog
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setWindowColor(getResources().getColor(R.color.colorPrimary))
                .setLabel("Please wait");
    }

    /**
     * Asks the system to run NetworkSchedulerService while charging and on any network. The
     * override deadline equals the one-second minimum latency, so the job may run at about one
     * second even if the charging or network constraint is unmet. setPersisted keeps the job
     * across reboots, which the platform allows only with the boot-completed permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void scheduleJob() {
        JobInfo myJobInfo = new JobInfo.Builder(0, new ComponentName(this, NetworkSchedulerService.class))
                .setRequiresCharging(true)
                .setMinimumLatency(1000)
                .setOverrideDeadline(1000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .build();
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(myJobInfo);
    }

    /***
     * setted the toolbar
     */
    public void setActionBarWithoutImage(String screenName) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.titleview, null);
        CalibriTextviewLightActionBar title = (CalibriTextviewLightActionBar) v.findViewById(R.id.title);
        title.setText(screenName);
        actionBar.setCustomView(v);
    }

    /**
     * Same steps as setActionBarWithoutImage, but with the titleviewnew layout.
     */
    public void setActionBarWithoutImage1(String screenName) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.titleviewnew, null);
        CalibriTextviewLightActionBar title = (CalibriTextviewLightActionBar) v.findViewById(R.id.title);
        title.setText(screenName);
        actionBar.setCustomView(v);
    }

    /**
     * Same steps as setActionBarWithoutImage, but with the details_title layout.
     */
    public void setActionBarWithoutImage_details(String screenName) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.details_title, null);
        CalibriTextviewLightActionBar title = (CalibriTextviewLightActionBar) v.findViewById(R.id.title);
        title.setText(screenName);
        actionBar.setCustomView(v);
    }

    /**
     * Saves the leaving time for the PIN check in onResume and tears down what onResume set up.
     * The receiver must be unregistered here because a new one is registered on every resume. The
     * service and the logout timer stop while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Calendar cal = Calendar.getInstance();
        cal.getTime();
        BackgroundTime = cal.getTime();
        POPreferences.setBackgroundTime(BaseActivity.this, ConvertDatetoString(BackgroundTime));
        Log.e("print", "Call Pause");
        Log.e("print", ConvertDatetoString(BackgroundTime) + " BackgroundTime");
        unregisterReceiver(mConnectivityReceiver);
        stopService(new Intent(BaseActivity.this, NetworkSchedulerService.class));
        LogOutTimerUtil.stopLogoutTimer();
    }

    /**
     * Stores the return time, then compares it with the saved leaving time. An empty leaving time
     * means no pause was recorded, or it was already consumed, so no check runs. Both stored times
     * are cleared after the comparison, so one pause triggers at most one check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogoutFlag = false;
        Calendar cal = Calendar.getInstance();
        ForeGraoundTime = cal.getTime();
        POPreferences.setforegroundTime(BaseActivity.this, ConvertDatetoString(ForeGraoundTime));
        Log.e("print", ConvertDatetoString(ForeGraoundTime) + " ForeGraoundTime");
        if (!POPreferences.getBackgroundTime(this).equalsIgnoreCase("")) {
            Date ForegraoundDate = ConvertStrindtoDate(POPreferences.getforegroundTime(BaseActivity.this));
            Date BackGraounddate = ConvertStrindtoDate(POPreferences.getBackgroundTime(this));
            Log.e("print", POPreferences.getBackgroundTime(this) + "BackGround");
            Log.e("print", POPreferences.getforegroundTime(this) + "ForeGraoundTime");
            // Example: leaving at 10:15:30 and returning at 10:17:05 gives 95000 ms. TimeUnit
            // truncates that to 1 minute, which opens PinAuthenticate. From 10:15:30 to 10:16:29
            // gives 59000 ms, which is 0 minutes, so there is no lock.
            long timedifference = ForegraoundDate.getTime() - BackGraounddate.getTime();
            Log.e("print", String.valueOf(timedifference) + "timedifference");
            long minuts = TimeUnit.MILLISECONDS.toMinutes(timedifference);
            Log.e("print", String.valueOf(minuts) + "minutes");
            Log.e("print", "resume ");
            Log.e("print", String.valueOf(minuts));
            POPreferences.setBackgroundTime(BaseActivity.this, "");
            POPreferences.setforegroundTime(BaseActivity.this, "");
            if (minuts >= 1) {
                Log.d("print", "Call method minuts ");
                startActivity(new Intent(BaseActivity.this, PinAuthenticate.class));
            }
        }
        // A fresh receiver on each resume, paired with the unregister in onPause. It is given this
        // activity, which implements its listener interface.
        mConnectivityReceiver = new ConnectivityReceiver(BaseActivity.this);
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        startService(new Intent(BaseActivity.this, NetworkSchedulerService.class));
        // The logout timer is restarted here and on each user interaction. doLogout is this
        // activity's callback for it.
        LogOutTimerUtil.startLogoutTimer(this);
    }

    /**
     * Closes this activity's Realm handle; Realm throws if a closed instance is used afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRealm.close();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Restarts the logout timer on every touch or key event, not only on resume.
        LogOutTimerUtil.startLogoutTimer(this);
    }

    // Marks that the user is leaving the app
    @Override
    protected void onUserLeaveHint() {
        // Back presses do not trigger this hook; onBackPressed sets the flag separately.
        LogoutFlag = true;
        super.onUserLeaveHint();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogoutFlag = true;
    }

    //ActionBar Back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow enabled by the setActionBar methods is handled here, and it closes the
        // screen rather than navigating to a parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty handler that satisfies View.OnClickListener. A view given this activity as its
     * listener gets no action unless the method is overridden.
     */
    @Override
    public void onClick(View v) {
    }

    //intent activity
    public void goToNextActivity(Activity activity, Class<?> classname) {
        // activity only supplies the intent's context; the start itself is made from this
        // activity.
        Intent i = new Intent(activity, classname);
        startActivity(i);
    }

    // Date to String
    public String ConvertDatetoString(Date date) {
        // Keeps only the time of day: a date at 14:05:09 gives "14:05:09". A null date throws
        // inside format, the exception is caught, and the method returns an empty string.
        String date_ = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "HH:mm:ss");
        try {
            date_ = dateFormat.format(date);
        } catch (Exception ex) {
            Log.e("print", "exception ");
            ex.printStackTrace();
        }
        return date_;
    }

    // String to Datae
    public Date ConvertStrindtoDate(String str_date) {
        // An empty string returns null without parsing. Otherwise the parsed Date falls on 1
        // January 1970 in the default time zone, because the pattern has no date part. A string
        // that fails to parse also yields null.
        Date date_ = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "HH:mm:ss");
        if (!str_date.equalsIgnoreCase("")) {
            try {
                date_ = dateFormat.parse(str_date);
            } catch (Exception ex) {
                Log.e("print", "exception ");
                ex.printStackTrace();
            }
        }

        return date_;

    }

    //alert dialog
    public void showToast(final int str, Context context) {
        // Despite the name, this shows a modal alert, not a toast. Tapping outside does not close
        // it; only the OK button does. The text comes from context's resources, while the dialog
        // is built on this activity.
        new iOSDialogBuilder(this)
                .setTitle("Alert")
                .setSubtitle(context.getString(str))
                .setCancelable(false)
                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();

    }

    //alert dialog
    public void showToast(String str, Context context) {
        // Same modal alert, but with literal text; context is not used.
        new iOSDialogBuilder(this)
                .setTitle("Alert")
                .setSubtitle(str)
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
     * checking whether device is connected to internet or not
     *
     * @return true if device is connected to internet, if not returns false
     */
    public boolean isNetworkAvailable() {
        // Reports only the active network. A null active network counts as offline, and a
        // connected network is reported as available even if it has no internet reach.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Logout Method
    public void logOut(Activity activity) {
        // Resets the stored session values shown below, clears the cached lists and wipes the
        // whole Realm, unsynced drafts included. It then restarts at the login screen.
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
        final ArrayList<Integer> grantsList = new ArrayList<>();
        POPreferences.setGrantsList(getApplicationContext(), grantsList);
        final HashMap<Integer, BpmColumnDataModel> bpmColumnDataModelHashMap = new HashMap<>();
        POPreferences.setViewedHashMap(getApplicationContext(), bpmColumnDataModelHashMap);
        final ArrayList<BpmColumnDataModel> bpmColumnDataModelArrayList = new ArrayList<>();
        POPreferences.setRecentObjectList(getApplicationContext(), bpmColumnDataModelArrayList);
        final HashSet<Integer> unfoldedIndexesList = new HashSet<>();
        POPreferences.setunfoldedIndexesList(getApplicationContext(), unfoldedIndexesList);
        final ArrayList<ProjectItemListModel> pinnedModelList = new ArrayList<>();
        POPreferences.setPinnedModelList(getApplicationContext(), pinnedModelList);
        final ArrayList<DynamicSubDataModel> filterDataModelArrayList = new ArrayList<>();
        POPreferences.setfilterList(getApplicationContext(), filterDataModelArrayList);
        final ArrayList<OBSDataModel> obsDataModelArrayList = new ArrayList<>();
        POPreferences.setOBSList(getApplicationContext(), obsDataModelArrayList);
        // Unlike the other string settings, the level path is reset to "1" rather than emptied.
        POPreferences.setLevel_Path(getApplicationContext(), "1");
        POPreferences.setLastchildSelectedNodePLElement(getApplicationContext(), 0);
        POPreferences.setLastSelectedNodeName(getApplicationContext(), "");
        POPreferences.setParentSelectedNodePLElement(getApplicationContext(), 0);

        ActivityLogin.CheckLogin = true;
        // deleteAll must run inside a write transaction. The checks avoid beginning a second
        // transaction while one is open, which Realm rejects.
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        myRealm.deleteAll();
        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
        LogoutFlag = true;
        Intent loginIntent = new Intent(activity, ActivityLogin.class);
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so back cannot return to a
        // logged-in screen.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginIntent);
        finish();
    }

    //Auto Logout lisenter
    @Override
    public void doLogout() {
        // Listener callback for the logout timer. Instead of logging out, it sends the user to
        // PinAuthenticate, leaving this screen beneath it.
        Intent intent = new Intent(BaseActivity.this, PinAuthenticate.class);
        startActivity(intent);
    }

    // Device with internet access
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A connect event can prompt only after a recorded offline spell, and only when at least
        // one SavedOfflineData record exists. The flag is cleared before the dialog shows, so
        // repeated connect events do not stack prompts.
        if (isConnected) {
            if (isalreadynetowrk) {
                if (!myRealm.isInTransaction()) {
                    myRealm.beginTransaction();
                }
                if (myRealm.where(SavedOfflineData.class).findAll().size() > 0) {
                    isalreadynetowrk = false;
                    new iOSDialogBuilder(this)
                            .setTitle("Alert")
                            .setSubtitle("Internet Connected. Are you sure you want to synchronize offline data.")
                            .setCancelable(false)
                            .setPositiveListener(getString(R.string.confirm), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // Confirming starts the sync chain: networkloadMenu runs
                                    // first, then getDataFromDB handles the drafts one per call.
                                    iscanceluploadlocaldata = false;
                                    networkloadMenu();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener(getString(R.string.dismis), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // Declining while still online marks local upload as
                                    // cancelled. If the link dropped in the meantime, the flag
                                    // keeps the false value set by the offline branch.
                                    if (isNetworkAvailable()) {
                                        iscanceluploadlocaldata = true;
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
            }
        } else {
            // Device without internet access
            isalreadynetowrk = true;
            // Going offline arms the prompt for the next reconnect.
            iscanceluploadlocaldata = false;
        }
    }

    //Menu List Call
    private void networkloadMenu() {
        // Does nothing when offline. The Realm handle is closed and reopened, giving a fresh
        // instance for the callbacks below.
        if (isNetworkAvailable()) {
            myRealm.close();
            myRealm = io.realm.Realm.getDefaultInstance();
            ApiInterface apiInterface = ApiClient.getClient(BaseActivity.this).create(ApiInterface.class);
            // The request carries the session token and the stored top-level and last-child OBS
            // node ids, so the list matches the currently selected node.
            Call<TSMenuListResponseModel> apicall = apiInterface.getTSMenuListResponse
                    (POPreferences.getToken(BaseActivity.this), String.valueOf(POPreferences.getParentSelectedNodePLElement(BaseActivity.this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(BaseActivity.this)));
            showProgress();
            apicall.enqueue(new Callback<TSMenuListResponseModel>() {
                @Override
                public void onResponse(Call<TSMenuListResponseModel> call, Response<TSMenuListResponseModel> response) {
                    // The loader is hidden here; getDataFromDB shows a new one when drafts remain.
                    hideProgress();
                    final TSMenuListResponseModel tsMenuListResponseModel = response.body();
                    if (tsMenuListResponseModel != null) {
                        // Success needs both the success flag and an error code other than 1. A
                        // null body does nothing, not even an alert.
                        if (tsMenuListResponseModel.getSuccess() && tsMenuListResponseModel.getErrorCode() != 1) {
                            if (!myRealm.isInTransaction()) {
                                myRealm.beginTransaction();
                            }
                            // get List Data from DB
                            final RealmResults<SavedOfflineData> storedDrafts = myRealm.where(SavedOfflineData.class).findAll();
                            // A draft is kept when some menu entry has the same FID, compared as
                            // text, and the same FTYPE, both ignoring case. Example: drafts ("12",
                            // "Form") and ("40", "Form") against a menu with FID 12 and FTYPE
                            // "form" keep the first and delete the second. With no drafts at all,
                            // nothing is navigated and the transaction is just committed.
                            if (storedDrafts.size() > 0) {
                                for (int i = 0; i < storedDrafts.size(); i++) {
                                    if (storedDrafts.size() > 0 && tsMenuListResponseModel.getData().size() > 0) {
                                        for (int j = 0; j < tsMenuListResponseModel.getData().size(); j++) {
                                            if (storedDrafts.size() > 0 && storedDrafts.get(i).getSaveFID().equalsIgnoreCase(String.valueOf(tsMenuListResponseModel.getData().get(j).getFID())) &&
                                                    storedDrafts.get(i).getSaveFtype().equalsIgnoreCase(tsMenuListResponseModel.getData().get(j).getFTYPE())) {
                                                storedDrafts.get(i).setIsavailable(true);
                                            }
                                        }
                                    }
                                }
                                // Drafts left unmatched are deleted here, so they are never sent.
                                RealmResults<SavedOfflineData> unavailableRecords = myRealm.where(SavedOfflineData.class).equalTo("Isavailable", false).findAll();
                                if (unavailableRecords.size() > 0) {
                                    for (int i = 0; i < unavailableRecords.size(); i++) {
                                        unavailableRecords.deleteAllFromRealm();
                                    }
                                }
                                // The Isavailable mark is cleared on the remaining drafts, so the
                                // next menu check starts from false for every record.
                                RealmResults<SavedOfflineData> remainingRecords = myRealm.where(SavedOfflineData.class).findAll();
                                if (remainingRecords.size() > 0) {
                                    for (int i = 0; i < remainingRecords.size(); i++) {
                                        remainingRecords.get(i).setIsavailable(false);
                                    }
                                }
                                // getDataFromDB runs inside the open transaction and commits it
                                // itself before any network work, so the check below finds nothing
                                // left to commit.
                                getDataFromDB();
                            }
                            if (myRealm.isInTransaction()) {
                                myRealm.commitTransaction();
                            }
                        } else
                            // response Error exception
                            showToast(R.string.error_fetching_result, BaseActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<TSMenuListResponseModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, BaseActivity.this);
                }
            });
        }

    }

    //Get Offline Data from Realm DB
    public void getDataFromDB() {
        // recordsBeingSynced is cleared and then gets exactly one record, the one being
        // synced now.
        recordsBeingSynced.clear();
        // Takes the first stored draft on each call and ends in either upload or
        // savelocaldatatoserver. Their success paths delete that draft and call back here. When
        // the table is empty, the menu screen opens and this one finishes. The transaction is
        // committed before any network call starts.
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        final RealmResults<SavedOfflineData> storedDrafts = myRealm.where(SavedOfflineData.class).findAll();
        if (storedDrafts.size() > 0) {
            // Keeps a single loader when called again mid-chain. loaderdailog must already exist,
            // which holds after networkloadMenu's showProgress.
            if (!loaderdailog.isShowing()) {
                showProgress();
            }
            // fId is set before any upload because uploadBackground sends it as objType.
            fId = storedDrafts.get(0).getSaveFID();
            mCreateEditBpmResponse1 = new Gson().fromJson(storedDrafts.get(0).getJsonstring(), CreateEditBpmResponse.class);
            recordsBeingSynced.add(storedDrafts.get(0));
            downloadBpmDocAttachments = mCreateEditBpmResponse1.getData().getBpmDocAttachments();
            // Only attachments flagged as local need uploading; those already on the server are
            // kept as they are.
            List<BpmDocAttachment> localAttachments = localOnly(downloadBpmDocAttachments);
            if (localAttachments.size() > 0) {
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
                upload(localAttachments); // Upload With Attachments
            } else {
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
                // The draft's original stored JSON is passed along so the record can be found and
                // deleted after the save.
                savelocaldatatoserver(mCreateEditBpmResponse1, recordsBeingSynced.get(0).getJsonstring()); // Without Attachments
            }
        } else {
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            if (loaderdailog.isShowing()) {
                hideProgress();
            }
            // Reached once the table is empty: after the last draft is deleted, or when all drafts
            // were dropped as unmatched.
            startActivity(new Intent(BaseActivity.this, TeamSpace_MenuActivity.class)); // Menuactiity redirection
            finish();
        }
    }

    //Save Offline data to Server
    private void savelocaldatatoserver(final CreateEditBpmResponse mCreateEditBpmResponse, final String Savedjsonstring) {
        // Does nothing when offline.
        if (isNetworkAvailable()) {
            // The draft is stamped with the current OBS structure and node ids from preferences,
            // overwriting whatever the stored JSON held.
            mCreateEditBpmResponse.getData().setObsStur(POPreferences.getOBSSTRUCTURE(BaseActivity.this));
            mCreateEditBpmResponse.getData().setObsNodeId0thLavel(String.valueOf(POPreferences.getParentSelectedNodePLElement(BaseActivity.this)));
            mCreateEditBpmResponse.getData().setObsNodeIdChild(String.valueOf(POPreferences.getLastchildSelectedNodePLElement(BaseActivity.this)));
            Gson gson = new Gson();
            String json = gson.toJson(mCreateEditBpmResponse.getData());
            JSONObject jsonObject = null;
            String jsonbody = "";
            // The JSONObject round trip checks that Gson's output parses as a JSON object. On
            // JSONException the body stays an empty string.
            try {
                jsonObject = new JSONObject(json);
                jsonbody = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiInterface apiInterface = ApiClient.getClient(BaseActivity.this).create(ApiInterface.class);
            final RequestBody requestBodyText = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonbody);
            // The fixed "-1" matches the objid sent with each attachment upload.
            Call<BpmSaveResponseModel> call = apiInterface.getPostBpmResponse(POPreferences.getToken(BaseActivity.this), "-1", requestBodyText);
            call.enqueue(new Callback<BpmSaveResponseModel>() {
                @Override
                public void onResponse(Call<BpmSaveResponseModel> call, Response<BpmSaveResponseModel> response) {
                    BpmSaveResponseModel bpmSaveResponseModel = response.body();
                    Log.e("bpmSaveResponseModel", "" + bpmSaveResponseModel);
                    if (bpmSaveResponseModel != null) {
                        // Full success deletes the draft at once and moves on to the next one.
                        if (bpmSaveResponseModel.getSuccess() && bpmSaveResponseModel.getData().getApiStatus()) {
                            if (!myRealm.isInTransaction()) {
                                myRealm.beginTransaction();
                            }
                            // The record is found by its stored JSON text, not by an id, so the
                            // string passed in must equal the stored one exactly. If nothing
                            // matches, the transaction is simply committed.
                            final SavedOfflineData savedOfflineData = myRealm.where(SavedOfflineData.class).findAll().where().equalTo("jsonstring", Savedjsonstring).findFirst();
                            if (savedOfflineData != null) {
                                savedOfflineData.deleteFromRealm();
                                if (myRealm.isInTransaction()) {
                                    myRealm.commitTransaction();
                                }
                            } else if (myRealm.isInTransaction()) {
                                myRealm.commitTransaction();
                            }
                            getDataFromDB();

                        } else if (bpmSaveResponseModel.getSuccess() && !bpmSaveResponseModel.getData().getApiStatus()) {
                            hideProgress();
                            new iOSDialogBuilder(BaseActivity.this)
                                    .setTitle("Alert")
                                    .setSubtitle(bpmSaveResponseModel.getMessage())
                                    .setCancelable(false)
                                    .setPositiveListener(BaseActivity.this.getString(R.string.ok), new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                            if (!myRealm.isInTransaction()) {
                                                myRealm.beginTransaction();
                                            }
                                            final SavedOfflineData savedOfflineData = myRealm.where(SavedOfflineData.class).findAll().where().equalTo("jsonstring", Savedjsonstring).findFirst();
                                            if (savedOfflineData != null) {
                                                savedOfflineData.deleteFromRealm();
                                                if (myRealm.isInTransaction()) {
                                                    myRealm.commitTransaction();
                                                }
                                            } else if (myRealm.isInTransaction()) {
                                                myRealm.commitTransaction();
                                            }
                                            getDataFromDB();
                                        }
                                    })
                                    .build().show();

                        } else if (!bpmSaveResponseModel.getSuccess()) {
                            hideProgress();
                            new iOSDialogBuilder(BaseActivity.this)
                                    .setTitle("Alert")
                                    .setSubtitle(bpmSaveResponseModel.getMessage())
                                    .setCancelable(false)
                                    .setPositiveListener(BaseActivity.this.getString(R.string.ok), new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                            if (!myRealm.isInTransaction()) {
                                                myRealm.beginTransaction();
                                            }
                                            final SavedOfflineData savedOfflineData = myRealm.where(SavedOfflineData.class).findAll().where().equalTo("jsonstring", Savedjsonstring).findFirst();
                                            if (savedOfflineData != null) {
                                                savedOfflineData.deleteFromRealm();
                                                if (myRealm.isInTransaction()) {
                                                    myRealm.commitTransaction();
                                                }
                                            } else if (myRealm.isInTransaction()) {
                                                myRealm.commitTransaction();
                                            }
                                            getDataFromDB();
                                        }
                                    })
                                    .build().show();

                        } else {
                            // Any other outcome stops the chain with an error alert and leaves the
                            // draft stored for a later sync.
                            hideProgress();
                            // response Error exception
                            showToast(R.string.error_fetching_result, BaseActivity.this);
                        }
                    } else {
                        // A null body also stops the chain, and the draft stays in Realm.
                        hideProgress();
                        showToast(R.string.error_fetching_result, BaseActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<BpmSaveResponseModel> call, Throwable t) {
                    // A transport failure stops the chain the same way, and the draft stays in
                    // Realm.
                    hideProgress();
                    // response Error exception
                    showToast(R.string.error_fetching_result, BaseActivity.this);
                }
            });
        }
    }

    /** The attachments still on the phone only, in their order. */
    private static List<BpmDocAttachment> localOnly(List<BpmDocAttachment> attachments) {
        // Builds a new list, so later removals from the draft's own attachment list do not change
        // it. An empty input gives an empty result.
        List<BpmDocAttachment> local = new ArrayList<>();
        for (BpmDocAttachment attachment : attachments) {
            if (attachment.isLocalData()) {
                local.add(attachment);
            }
        }
        return local;
    }

    // Files uploaded with media
    private void upload(List<BpmDocAttachment> downloadBpmDocAttachments) {
        // Uploads only the first entry of the given list. onPostExecute calls upload again with
        // the refreshed local subset, so attachments go one per task, in order, and an empty list
        // hands over to the save.
        if (downloadBpmDocAttachments.size() > 0) {
            // Set before the task starts, because doInBackground and getMimeType read the path
            // from this static field.
            realPath = downloadBpmDocAttachments.get(0).getFilename();
            Isupload = true;
            // A new task is created each time because an AsyncTask instance can execute only once.
            mUploadContentTask1 = new UploadContentTask1();
            mUploadContentTask1.execute();
        } else {
            savelocaldatatoserver(mCreateEditBpmResponse1, recordsBeingSynced.get(0).getJsonstring());
        }
    }

    /**
     * Uploads the file at realPath for one attachment on a background thread. onPostExecute, on
     * the main thread, splices the server's record into the draft and continues the chain.
     */
    private class UploadContentTask1 extends AsyncTask<String, Void, String> {
        List<BpmDocAttachment> docAttachmentList;

        public UploadContentTask1() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "PNG" + "_" + timeStamp + "_";

            // A picture at realPath is overwritten with a JPEG re-encoding at quality 70 before
            // upload; a file that is not a picture is sent with its own bytes. Decode or write
            // errors are only logged.
            Bitmap bmap = getBitmap(realPath);
            File sourceFile = new File(realPath);
            if (bmap == null && sourceFile.isFile()) {
                return uploadBackground(sourceFile);
            }
            if (bmap != null) {
                try (OutputStream out = new FileOutputStream(sourceFile)) {
                    bmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    out.flush();
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                }
            }

            // If the file at realPath is gone, mCurrentPhotoPath parsed as a Uri is tried instead.
            // If that also names no file, null is returned, and onPostExecute treats it as a
            // failure.
            if (!sourceFile.isFile()) {
                if (mCurrentPhotoPath != null) {
                    Uri Lguri = Uri.parse(mCurrentPhotoPath);
                    sourceFile = new File(Lguri.getPath());
                }

                if (!sourceFile.isFile()) {
                    Log.e("uploadFile", "Source File not exist :" + sourceFile.getAbsolutePath() + sourceFile.getName());
                    return null;
                }
                Log.e("uploadFileDone", "Done");
                return uploadBackground(sourceFile);
            } else {
                return uploadBackground(sourceFile);
            }

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Success is detected from the raw text containing "success":true with no spaces,
            // before any parsing. A null or empty reply stops the chain with an alert.
            if (result != null && result.contains("\"success\":true")) {
                Log.e("response", result);
                Gson gson = new Gson();
                BpmAttachmentResponse bpmAttachmentResponse = gson.fromJson(result, BpmAttachmentResponse.class);
                BpmDocAttachment docAttachment = bpmAttachmentResponse.getData();

                CreateEditBpmResponse mCreateEditBpmResponse2 = mCreateEditBpmResponse1;
                // The new entry copies the server's fields but fixes version 1, checkout "0",
                // folder "0", objid -1, isdeleted 0 and empty data and type. It is marked
                // non-local so localOnly skips it.
                BpmDocAttachment bdoc = new BpmDocAttachment();
                bdoc.setFmsid(docAttachment.getFmsid());
                bdoc.setFilename(docAttachment.getFilename());
                bdoc.setVersion(1);
                bdoc.setCheckoutby("0");

                bdoc.setFiledescription(docAttachment.getFiledescription());
                bdoc.setExtension(docAttachment.getExtension());
                bdoc.setSize(docAttachment.getSize());
                bdoc.setCreatedby(docAttachment.getCreatedby());
                bdoc.setCreatedate(docAttachment.getCreatedate());
                bdoc.setUpdatedby(docAttachment.getUpdatedby());
                bdoc.setUpdatedate(docAttachment.getUpdatedate());
                bdoc.setData("");
                bdoc.setFolderId("0");
                bdoc.setObjid(Integer.parseInt("-1"));
                bdoc.setContentType(docAttachment.getContentType());
                bdoc.setObjType("");
                bdoc.setDocUrl(docAttachment.getDocUrl());
                bdoc.setThumbnailUrl(docAttachment.getThumbnailUrl());
                bdoc.setIsdeleted(0);
                bdoc.setLocalData(false);

                // The uploaded attachment is the first local entry in the full list, so that entry
                // is removed and the server's copy, marked non-local, is appended at the end.
                // Example: [A, B], both local, becomes [B, A'] and only B is uploaded next; after
                // that it becomes [A', B'], no local entries remain, and the record is saved.
                List<BpmDocAttachment> fullAttachments = mCreateEditBpmResponse2.getData().getBpmDocAttachments();
                for (int k = 0; k < fullAttachments.size(); k++) {
                    if (fullAttachments.get(k).isLocalData()) {
                        fullAttachments.remove(k);
                        break;
                    }
                }
                mCreateEditBpmResponse2.getData().getBpmDocAttachments().add(bdoc);
                // The Gson round trip gives mCreateEditBpmResponse1 a separate deep copy.
                // downloadBpmDocAttachments still points at the pre-copy list, whose contents are
                // the same.
                String json = new Gson().toJson(mCreateEditBpmResponse2);
                CreateEditBpmResponse mCreateEditBpmResponse3 = gson.fromJson(json, CreateEditBpmResponse.class);
                mCreateEditBpmResponse1 = mCreateEditBpmResponse3;
                downloadBpmDocAttachments = mCreateEditBpmResponse2.getData().getBpmDocAttachments();
                // Sends the next local attachment or, when none remain, saves the draft.
                upload(localOnly(downloadBpmDocAttachments)); //N time upload files
            } else {
                hideProgress();
                // response Error exception
                showToast(R.string.error_fetching_result, BaseActivity.this);
            }
        }


        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Runs on the background thread. It posts one multipart request to PostSaveDocAttachment under
     * the base URL from preferences, with the token as a query parameter, and returns the reply
     * lines joined without separators. Any exception is printed, and whatever was gathered, an
     * empty string if nothing, is returned.
     */
    private String uploadBackground(File sourceFile) {
        Log.d(" UploadData", "doInBackground");
        String charset = "UTF-8";
        String requestURL = POPreferences.getUrl(BaseActivity.this) + "/api/BpmObject/PostSaveDocAttachment?token=" + POPreferences.getToken(BaseActivity.this);
        String response = "";

        try {
            MultipartUtility multipart = new MultipartUtility(requestURL, charset);
            // objid -1 and version 1 match the values onPostExecute writes into the new attachment
            // entry; objType carries fId, the draft's saveFID.
            multipart.addFormField("objid", "-1");
            multipart.addFormField("createdby", POPreferences.getUten(BaseActivity.this));
            multipart.addFormField("updatedby", POPreferences.getUten(BaseActivity.this));
            multipart.addFormField("version", "1");
            multipart.addFormField("objType", fId);
            multipart.addFormField("isdeleted", "3");
            multipart.addFilePart("Data", sourceFile);
            // The content type is sent as a form field after the file part. getMimeType returns
            // null when realPath has no known extension.
            multipart.addFormField("Content-Type", getMimeType());

            List<String> status = multipart.finish();
            Log.v("rht", "SERVER REPLIED:");
            for (String line : status) {
                response += line;
                Log.e("rht", "Line : " + line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;

    }

    /**
     * Derives the type from realPath's extension: "/x/photo.jpg" gives "image/jpeg". No extension,
     * or an unknown one, gives null.
     */
    public String getMimeType() {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(realPath);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Builds a new non-cancelable loader dialog on each call, without dismissing an earlier one,
     * and starts the animation loop. views is ordered 7, 8, 9, then 4, 5, 6, then 1, 2, 3, which
     * is the order the staggered steps reach the squares.
     */
    public void showProgress() {
        loaderdailog = new Dialog(BaseActivity.this);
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

        views = new View[]{loaderView7, loaderView8, loaderView9, loaderView4, loaderView5, loaderView6, loaderView1, loaderView2, loaderView3};
        // Reset so the loop keeps running until the next hideProgress.
        IsShowProgress = false;
        loaderdailog.show();

        topTObottom();

    }

    /**
     * Sets the stop flag and dismisses the current dialog. Steps already posted still animate the
     * dismissed views, and the loop ends at its next pass check.
     */
    public void hideProgress() {
        if (objectAnimator1 != null) {
            objectAnimator1.removeAllListeners();
        }
        IsShowProgress = true;
        loaderdailog.dismiss();
        Log.e("DisMisCall", "Dismiss");
    }

    /**
     * Decodes the whole file at full size as ARGB_8888. A missing file, unreadable data or a
     * non-image yields null, which doInBackground takes to mean the file is not a picture.
     */
    public Bitmap getBitmap(String path) {
        Bitmap myBitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (FileInputStream in = new FileInputStream(file)) {
                myBitmap = BitmapFactory.decodeStream(in, null, bmpFactoryOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myBitmap;
    }

    /**
     * Loader squares in animation order; showProgress sets it before topTObottom reads it.
     */
    View[] views;

    /**
     * One pass of the loader: square i starts after i × 500 ms and fades in while its y moves over
     * 500 ms from 0 to 150 (positions 0–2), 80 (3–5) or 10 (6–8). Position 8 starts at 4000 ms and
     * hands over to centerTobottom 1000 ms later, at 5000 ms.
     */
    private void topTObottom() {
        Log.e("DisMisCall", "topTObottom");
        for (int i = 0; i < 9; i++) {
            final View view = views[i];
            int DELAY = i * 500;
            final int pos = i;
            // The stop flag is read synchronously while the steps are being posted, so in effect
            // it is checked once per pass. When it is set, the dialog is dismissed and nothing
            // further is posted.
            if (IsShowProgress) {
                Log.e("DisMisCall", "break statment");
                objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                loaderdailog.dismiss();
                break;
            }
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("DisMisCall", "topTObottomfalse" + pos);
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

                    ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1);
                    objectAnimatorAlpha.setDuration(500);
                    objectAnimatorAlpha.start();
                    if (pos == 8) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                                centerTobottom();
                            }
                        }, 1000);
                    }

                }
            }, DELAY);
        }
    }

    /**
     * Second half of the loop: each square, again staggered by 500 ms, moves from y 170 to 210
     * (positions 0–5) or to 230 (6–8) and fades out 500 ms after starting. Position 8 restarts
     * topTObottom 1000 ms later, so a full cycle lasts about 10 seconds, from 0 to 10000 ms.
     */
    private void centerTobottom() {
        Log.e("DisMisCall", "centerTobottom");
        for (int i = 0; i < 9; i++) {
            final View view = views[i];
            int DELAY = i * 500;
            final int pos = i;
            if (IsShowProgress) {
                // objectAnimator1 is already set here, because centerTobottom is only started from
                // a topTObottom step that has just assigned it.
                objectAnimator1.removeAllListeners();
                objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                loaderdailog.dismiss();
                Log.e("DisMisCall", "break statment");
                break;
            }

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("DisMisCall", "centerTobottom false" + pos);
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
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0);
                            objectAnimatorAlpha.setDuration(500);
                            objectAnimatorAlpha.start();
                        }
                    }, 500);

                    if (pos == 8) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Listeners are stripped from the last animator before the field
                                // is replaced and the first half of the loop runs again.
                                objectAnimator1.removeAllListeners();
                                objectAnimator1 = ObjectAnimator.ofFloat(view, "y", 0);
                                topTObottom();
                            }
                        }, 1000);
                    }

                }
            }, DELAY);

        }
    }
}
