/*
 * Shows the user's recently viewed objects and runs row actions on them: release, reject, delete
 * and edit. RecentViewAdapter gets the list stored in POPreferences and calls back into this
 * activity with a row position. Each action posts a context-menu check to the server. If the
 * server allows the action, the activity copies the row's identity into static fields and then
 * opens a comment dialog, a delete dialog or EditBpmActivity. Those static fields (fId, fType,
 * menuName, viewType, OBJID, version) are read later by the dialogs and by sendRequest, so the
 * permission check must run before them. After a successful action or a RESULT_OK edit,
 * loadNewData re-fetches the form's object listing and either replaces the matching recent entry
 * or drops it. The offline callbacks work on Realm drafts filtered by the current fId and fType.
 */
package com.po.nimtTeamSpace;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.adapter.OfflineNewBpmListAdapter;
import com.po.nimtTeamSpace.adapter.ProjectAdapter;
import com.po.nimtTeamSpace.adapter.RecentViewAdapter;
import com.po.nimtTeamSpace.models.ContextMenuModel.CheckContextMenuModel;
import com.po.nimtTeamSpace.models.ContextMenuModel.ContextMenuResponseModel;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicFilterDataResponse;
import com.po.nimtTeamSpace.models.OfflineModel.SavedOfflineData;
import com.po.nimtTeamSpace.models.bpm_approve_reject.BpmApproveRejectResponseModel;
import com.po.nimtTeamSpace.models.bpm_delete.BpmDeleteResponseModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmDataItemModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.models.bpm_newlist.NEWBpmListResponseModel;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadMainColumnDatum;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadProjectListForBpmObject;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadSubColumnDatum;
import com.po.nimtTeamSpace.models.newobjectlisting.NewObjectListingResponse;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;
import com.po.nimtTeamSpace.newfilter.FilterNew;
import com.po.nimtTeamSpace.newfilter.TopFilterNew;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter listener interfaces. The recent-list adapter built in onCreate passes
 * this activity as its listener, so row taps land in approveRejectBpm, RejectBpm, deleteBpmObject
 * and editBpmObject with a position. That position is used to index
 * TeamSpace_MenuActivity.RecentData, so the adapter's list and that shared list are expected to be
 * in the same order.
 */
public class RecentActivity extends BaseActivity implements RecentViewAdapter.IActionListener, OfflineNewBpmListAdapter.IActionListener {
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    OfflineNewBpmListAdapter mAdapter1;
    protected RecentViewAdapter mAdapter;
    RecyclerView bpmListView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Filled in onCreate from the stored recent list. The adapter is built from its own separate
     * call to POPreferences, not from this field.
     */
    List<BpmColumnDataModel> mData = new ArrayList<>();
    ImageView BackArrow, Searchicon, Searchimg;
    private KProgressHUD hud;
    ProjectAdapter projectsSpinnerAdapter;
    String Title = "";
    CalibriTextviewLightBold HeaderText;
    private boolean isClearFilter = false;
    private static int id = 1;
    TextView CancelIocn;

    List<DownloadProjectListForBpmObject> mdownloadProjectListForBpmObjects;
    /**
     * Static view type of the row last acted on. It is set in the permission callbacks and sent as
     * the item list view type in every sendRequest body.
     */
    public static int viewType;
    EditText et_search;
    ImageView FilterIcon;

    public static DynamicFilterDataResponse mdynamicResponseDataModel;
    View footer;
    private Boolean ISObjectCreator = false;
    public static ArrayList<SavedOfflineData> formDrafts = new ArrayList<>();
    int index = 1;
    /**
     * Static so it can be set without a reference to this instance. onResume checks it, resets it
     * to false and then reloads, so each time it is set causes one reload.
     */
    public static boolean IsEditDetails = false;
    /**
     * Static identity of the row last acted on. fId, fType and menuName are copied from the row
     * when the server grants an action. version is overwritten with the row's FORM_VERSION value
     * while the check request is built. sendRequest, both dialogs and the offline handlers read
     * these values, so they describe whichever row was handled most recently.
     */
    public static String fId = "", fType = "", menuName = "", version = "";
    long delay = 1000;
    long last_text_edit = 0;
    public static Boolean isGalllery = false, isWF_Available = false;
    FloatingActionButton fab;
    /**
     * Holds the OBJ_CODE column of the row being edited. editBpmObject passes it to
     * EditBpmActivity as the "objectcode" extra.
     */
    public static String OBJECTCODE = "";
    /**
     * Object id of the row last acted on. After a reload, sendRequest keeps only the listing rows
     * with this OBJID and uses them to update or remove the matching recent entry.
     */
    public static int OBJID;

    /**
     * The page to request. loadNewData always resets it to 1 before sending.
     */
    public int mPageNumber = 1;
    /**
     * Sent as the page size in sendRequest, so one request asks for up to 1000 rows of the form's
     * listing.
     */
    private int TOTAL_PAGES = 1000;


    /**
     * Opened in onCreate and closed in onDestroy. The offline draft handlers run their queries and
     * write transactions on this instance.
     */
    private Realm myRealm;
    LinearLayout SearchLayout;
    /**
     * Static request body that sendRequest reuses. Every field it sets is overwritten on each
     * call, and any other fields keep whatever was stored in them before.
     */
    public static TopFilterNew bpmObjectfilters = new TopFilterNew();
    String WFStatus = "All";
    /**
     * editOfflineBpmObject reads the row at the given position from this list and checks its
     * offline flag and its column data.
     */
    List<DownloadMainColumnDatum> mdownloadBpmObjectFormData = new ArrayList<>();
    List<FilterNew> subBpmObject = new ArrayList<>();
    List<ProjectItemListModel> pinnedIndexes = new ArrayList<>();

    /**
     * Reloads when either flag is set. Each flag is reset before loadNewData runs, so a flag that
     * stays set does not reload again on the next resume. If both flags are set, two reloads are
     * sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (IsEditDetails) {
            IsEditDetails = false;
            loadNewData();
        }
        // The flag lives on EditBpmActivity and is consumed here the same way as IsEditDetails.
        if (EditBpmActivity.IsApply) {
            EditBpmActivity.IsApply = false;
            loadNewData();
        }
    }

    /**
     * Sets up the screen: progress HUD, Realm, and a RecyclerView bound to the stored recent
     * objects through RecentViewAdapter. It also wires the back arrow. No server request is made
     * here; data comes only from preferences until an action triggers loadNewData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_view);
        // Removes the fullscreen flag so the status bar stays visible on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntent().getExtras();
        mdownloadProjectListForBpmObjects = new ArrayList<>();
        // Builds a spinning progress HUD tinted with colorPrimary and labelled "Please wait".
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setWindowColor(getResources().getColor(R.color.colorPrimary))
                .setLabel("Please wait");
        // Realm.init must run before getDefaultInstance. Otherwise the default configuration is
        // not set up and the call fails.
        Realm.init(this);
        myRealm = Realm.getDefaultInstance();
        bpmListView = findViewById(R.id.allBpmObjectsList);

        mData = POPreferences.getRecentObejctList(this);
        // When the stored recent list has more than 10 entries, element 0 of the list returned by
        // this call is removed. At most one entry is removed per onCreate.
        if (POPreferences.getRecentObejctList(this).size() > 10) {
            POPreferences.getRecentObejctList(this).remove(0);
        }
        // The adapter gets a fresh read of the stored list and this activity as its action
        // listener, which is how the row actions reach the methods below.
        mAdapter = new RecentViewAdapter(this, POPreferences.getRecentObejctList(this), this);
        // The layout manager is set twice. The vertical, non-reversed one assigned next is the one
        // that stays in effect.
        bpmListView.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bpmListView.setLayoutManager(linearLayoutManager);
        bpmListView.setAdapter(mAdapter);

        BackArrow = findViewById(R.id.backarrow);


        // The back arrow and the system back key both finish with RESULT_OK, so the calling screen
        // always sees a successful result from this screen.
        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Closes the Realm instance opened in onCreate. Offline handlers must not be called after this
     * point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRealm.close();
    }


    /**
     * Asks the server whether the row at position may be released. The request is a
     * CheckContextMenuModel built from the session in POPreferences and the row's column values.
     * If the response allows release, the row's identity is copied into the static fields and the
     * release comment dialog from getInfoDialog(true, position) is shown. Otherwise a toast
     * explains the refusal, or the entry is removed when the server reports the object gone.
     */
    @Override
    public void approveRejectBpm(int position) {
        // Check permission for Approved and Rejected.
        try {
            // When there is no network, only a network_error toast is shown and nothing is sent.
            if (isNetworkAvailable()) {
                // serializeNulls makes Gson write fields that were never set as explicit JSON
                // nulls instead of leaving them out of the request.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                final CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(this));
                // fId is stored as a string and parsed to int here. A non-numeric value throws,
                // which lands in the outer catch: the stack trace is printed and the user gets no
                // message.
                checkContextMenuModel.setF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getfId()));
                checkContextMenuModel.setF_TYPE(TeamSpace_MenuActivity.RecentData.get(position).getfType());
                checkContextMenuModel.setWidget(true);
                // The account value from preferences is parsed as a long. A parse failure takes
                // the same catch path as the fId parse.
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(this));
                // The three grant flags are set only when the stored grant list is non-empty. With
                // an empty list the model keeps its default values for them. Codes 405, 1 and 12
                // are each checked on their own.
                if (POPreferences.getGrantList(this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(RecentActivity.this);
                    if (grantList.contains(405))
                        checkContextMenuModel.setGrants405(true);
                    else
                        checkContextMenuModel.setGrants405(false);
                    if (grantList.contains(1))
                        checkContextMenuModel.setGrants1(true);
                    else
                        checkContextMenuModel.setGrants1(false);
                    if (grantList.contains(12))
                        checkContextMenuModel.setGrants12(true);
                    else
                        checkContextMenuModel.setGrants12(false);
                }

                // Copies selected columns of the row into the request by case-insensitive key.
                // FORM_VERSION goes into the static version, and OBJ_ID, C_PROG, WF_ID and WF_STEP
                // are parsed as ints. If a key appears twice, the later value wins. A missing key
                // leaves its field unset, which serializeNulls then sends as null.
                for (int j = 0; j < TeamSpace_MenuActivity.RecentData.get(position).getColumnData().size(); j++) {
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("FORM_VERSION")) {
                        version = TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue();
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        // isDeleteAvilable is read with Boolean.parseBoolean, so any value other
                        // than a case-insensitive "true" becomes false and does not throw.
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                }

                // The Gson output is parsed into a JSONObject and written out again, so the body
                // sent is the same data re-serialized by org.json. Key order can differ from
                // Gson's output.
                String contextMenuJson = gson.toJson(checkContextMenuModel);
                String bp = new JSONObject(contextMenuJson).toString();
                // The body is posted as application/json with UTF-8 to the context-menu endpoint.
                // The answer is a ContextMenuResponseModel whose data holds per-action flags such
                // as release, reject, delete and edit.
                Call<ContextMenuResponseModel> call = ApiClient.getClient(this)
                        .create(ApiInterface.class)
                        .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bp));
                showProgress();
                // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse
                // and onFailure on the main thread, so the callbacks can touch views and show
                // dialogs directly.
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, final Response<ContextMenuResponseModel> response) {
                        hideProgress();
                        new ArrayList<>().clear();
                        // An HTTP body of null, a parsed model of null and a success flag of false
                        // each lead to their own branch. Only the success branch can open the
                        // action dialog.
                        if (response.body() != null) {
                            ContextMenuResponseModel contextMenuResponseModel = response.body();
                            if (contextMenuResponseModel != null) {
                                if (contextMenuResponseModel.getSuccess()) {
                                    if (contextMenuResponseModel.getData().getRelease()) {
                                        // Copies the row's identity into the statics before the
                                        // dialog opens. getInfoDialog uses fId and fType in the
                                        // release call, and loadNewData later uses fId, fType,
                                        // viewType and OBJID to re-fetch and match this row.
                                        fId = TeamSpace_MenuActivity.RecentData.get(position).getfId();
                                        fType = TeamSpace_MenuActivity.RecentData.get(position).getfType();
                                        menuName = TeamSpace_MenuActivity.RecentData.get(position).getMenuName();
                                        viewType = TeamSpace_MenuActivity.RecentData.get(position).getViewType();
                                        OBJID = TeamSpace_MenuActivity.RecentData.get(position).getOBJID();
                                        getInfoDialog(true, position).show();
                                    } else {
                                        showToast("You don't have permission to release this object.", RecentActivity.this);
                                    }

                                } else {
                                    // A failure whose message equals "Object no longer available."
                                    // (ignoring case) removes the row from the shared recent list
                                    // and saves the shortened list. The adapter is refreshed from
                                    // preferences only when the user taps OK. Until then, the
                                    // stale row still shows behind the non-cancelable alert.
                                    if (contextMenuResponseModel.getMessage().equalsIgnoreCase("Object no longer available.")) {
                                        TeamSpace_MenuActivity.RecentData.remove(position);
                                        POPreferences.setRecentObjectList(RecentActivity.this, TeamSpace_MenuActivity.RecentData);
                                        new iOSDialogBuilder(RecentActivity.this)
                                                .setTitle("Alert")
                                                .setSubtitle(contextMenuResponseModel.getMessage())
                                                .setCancelable(false)
                                                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        mAdapter.onDataChange(POPreferences.getRecentObejctList(RecentActivity.this));
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();

                                    } else {
                                        // Any other failure message is replaced by the generic
                                        // error_fetching_result toast. The server's text is not
                                        // shown.
                                        showToast(R.string.error_fetching_result, RecentActivity.this);
                                    }
                                }
                            } else {
                                showToast(R.string.error_fetching_result, RecentActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, RecentActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        // Network or conversion failures show the generic error toast.
                        showToast(R.string.error_fetching_result, RecentActivity.this);
                    }
                });
            } else {
                showToast(R.string.network_error, this);
            }
        } catch (Exception e) {
            // Exceptions thrown while building the request, such as a parse failure or a bad
            // position, are printed only. No toast or dialog tells the user.
            e.printStackTrace();
        }
    }

    /**
     * Works like approveRejectBpm. It sends the same context-menu check built from the same row
     * columns, but it acts on the server's reject flag and opens the reject variant of the comment
     * dialog.
     */
    @Override
    public void RejectBpm(int position) {
        try {
            // When there is no network, a network_error toast is shown and no request is made.
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                final CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(this));
                checkContextMenuModel.setF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getfId()));
                checkContextMenuModel.setF_TYPE(TeamSpace_MenuActivity.RecentData.get(position).getfType());
                checkContextMenuModel.setWidget(true);
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(this));
                // The grant flags are set the same way as in approveRejectBpm, and only when the
                // stored grant list has entries.
                if (POPreferences.getGrantList(this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(RecentActivity.this);
                    if (grantList.contains(405))
                        checkContextMenuModel.setGrants405(true);
                    else
                        checkContextMenuModel.setGrants405(false);
                    if (grantList.contains(1))
                        checkContextMenuModel.setGrants1(true);
                    else
                        checkContextMenuModel.setGrants1(false);
                    if (grantList.contains(12))
                        checkContextMenuModel.setGrants12(true);
                    else
                        checkContextMenuModel.setGrants12(false);
                }

                // Reads the same keys as approveRejectBpm. The static version is overwritten with
                // this row's FORM_VERSION.
                for (int j = 0; j < TeamSpace_MenuActivity.RecentData.get(position).getColumnData().size(); j++) {
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("FORM_VERSION")) {
                        version = TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue();
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                }
                String contextMenuJson = gson.toJson(checkContextMenuModel);
                String bp = new JSONObject(contextMenuJson).toString();
                Call<ContextMenuResponseModel> call = ApiClient.getClient(this).create(ApiInterface.class)
                        .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bp));
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, final Response<ContextMenuResponseModel> response) {
                        hideProgress();
                        new ArrayList<>().clear();
                        if (response.body() != null) {
                            ContextMenuResponseModel contextMenuResponseModel = response.body();
                            if (contextMenuResponseModel != null) {
                                if (contextMenuResponseModel.getSuccess()) {
                                    // The server's reject flag decides whether the dialog opens.
                                    // The same context-menu response also holds the release flag,
                                    // but it is not used here.
                                    if (contextMenuResponseModel.getData().getReject()) {
                                        fId = TeamSpace_MenuActivity.RecentData.get(position).getfId();
                                        fType = TeamSpace_MenuActivity.RecentData.get(position).getfType();
                                        menuName = TeamSpace_MenuActivity.RecentData.get(position).getMenuName();
                                        viewType = TeamSpace_MenuActivity.RecentData.get(position).getViewType();
                                        OBJID = TeamSpace_MenuActivity.RecentData.get(position).getOBJID();
                                        // Passing false makes getInfoDialog use reject texts and
                                        // send false as the release flag to the approve/reject
                                        // endpoint.
                                        getInfoDialog(false, position).show();
                                    } else {
                                        showToast("You don't have permission to reject this object.", RecentActivity.this);
                                    }

                                } else {
                                    // Same handling of a vanished object as the release path:
                                    // remove the entry, save the list, and refresh the adapter
                                    // after OK.
                                    if (contextMenuResponseModel.getMessage().equalsIgnoreCase("Object no longer available.")) {
                                        TeamSpace_MenuActivity.RecentData.remove(position);
                                        POPreferences.setRecentObjectList(RecentActivity.this, TeamSpace_MenuActivity.RecentData);
                                        new iOSDialogBuilder(RecentActivity.this)
                                                .setTitle("Alert")
                                                .setSubtitle(contextMenuResponseModel.getMessage())
                                                .setCancelable(false)
                                                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        mAdapter.onDataChange(POPreferences.getRecentObejctList(RecentActivity.this));
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();

                                    } else {
                                        showToast(R.string.error_fetching_result, RecentActivity.this);
                                    }
                                }
                            } else {
                                showToast(R.string.error_fetching_result, RecentActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, RecentActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        showToast(R.string.error_fetching_result, RecentActivity.this);
                    }
                });
            } else {
                showToast(R.string.network_error, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same context-menu check as the other actions and, when the server's delete flag is
     * true, copies the row identity into the statics and opens the delete confirmation. The row's
     * own isDeleteAvilable column is only sent in the request. The decision comes from the
     * response's delete flag.
     */
    @Override
    public void deleteBpmObject(int position) {
        // Check permission for delete.
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                final CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(this));
                checkContextMenuModel.setF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getfId()));
                checkContextMenuModel.setF_TYPE(TeamSpace_MenuActivity.RecentData.get(position).getfType());
                checkContextMenuModel.setWidget(true);
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(this));
                if (POPreferences.getGrantList(this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(RecentActivity.this);
                    if (grantList.contains(405))
                        checkContextMenuModel.setGrants405(true);
                    else
                        checkContextMenuModel.setGrants405(false);
                    if (grantList.contains(1))
                        checkContextMenuModel.setGrants1(true);
                    else
                        checkContextMenuModel.setGrants1(false);
                    if (grantList.contains(12))
                        checkContextMenuModel.setGrants12(true);
                    else
                        checkContextMenuModel.setGrants12(false);
                }

                // Same column copy as the release check. It also sets the static version that
                // loadNewData sends after a delete.
                for (int j = 0; j < TeamSpace_MenuActivity.RecentData.get(position).getColumnData().size(); j++) {
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("FORM_VERSION")) {
                        version = TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue();
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                }
                String contextMenuJson = gson.toJson(checkContextMenuModel);
                String bp = new JSONObject(contextMenuJson).toString();
                Call<ContextMenuResponseModel> call = ApiClient.getClient(this).create(ApiInterface.class)
                        .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bp));
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, final Response<ContextMenuResponseModel> response) {
                        hideProgress();
                        new ArrayList<>().clear();
                        if (response.body() != null) {
                            ContextMenuResponseModel contextMenuResponseModel = response.body();
                            if (contextMenuResponseModel != null) {
                                if (contextMenuResponseModel.getSuccess()) {
                                    // A delete flag of false gives a permission toast, and the
                                    // confirmation dialog is not built.
                                    if (contextMenuResponseModel.getData().getDelete()) {
                                        fId = TeamSpace_MenuActivity.RecentData.get(position).getfId();
                                        fType = TeamSpace_MenuActivity.RecentData.get(position).getfType();
                                        menuName = TeamSpace_MenuActivity.RecentData.get(position).getMenuName();
                                        viewType = TeamSpace_MenuActivity.RecentData.get(position).getViewType();
                                        OBJID = TeamSpace_MenuActivity.RecentData.get(position).getOBJID();
                                        // getDeleteDailog sends fId from the static set just
                                        // above, together with the OBJ_ID read again from the same
                                        // row.
                                        getDeleteDailog(position).show();
                                    } else {
                                        showToast("You don't have permission to delete this object.", RecentActivity.this);
                                    }

                                } else {
                                    // A vanished object is handled as in the other actions. The
                                    // entry is removed locally even though no delete was
                                    // requested.
                                    if (contextMenuResponseModel.getMessage().equalsIgnoreCase("Object no longer available.")) {
                                        TeamSpace_MenuActivity.RecentData.remove(position);
                                        POPreferences.setRecentObjectList(RecentActivity.this, TeamSpace_MenuActivity.RecentData);
                                        new iOSDialogBuilder(RecentActivity.this)
                                                .setTitle("Alert")
                                                .setSubtitle(contextMenuResponseModel.getMessage())
                                                .setCancelable(false)
                                                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        mAdapter.onDataChange(POPreferences.getRecentObejctList(RecentActivity.this));
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();

                                    } else {
                                        showToast(R.string.error_fetching_result, RecentActivity.this);
                                    }
                                }
                            } else {
                                showToast(R.string.error_fetching_result, RecentActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, RecentActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        showToast(R.string.error_fetching_result, RecentActivity.this);
                    }
                });
            } else {
                showToast(R.string.network_error, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same permission check as the other actions, and also reads the row's OBJ_CODE and
     * OBJ_TITLE. When the server's edit flag is true, it opens EditBpmActivity with request code
     * 2000. The row's release and reject flags from the same response go to that screen as extras,
     * so it can offer those actions without a second check.
     */
    @Override
    public void editBpmObject(int position) {
        // Check permission for edit.
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                final CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(this));
                checkContextMenuModel.setF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getfId()));
                checkContextMenuModel.setF_TYPE(TeamSpace_MenuActivity.RecentData.get(position).getfType());
                checkContextMenuModel.setWidget(true);
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(this));
                if (POPreferences.getGrantList(this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(RecentActivity.this);
                    if (grantList.contains(405))
                        checkContextMenuModel.setGrants405(true);
                    else
                        checkContextMenuModel.setGrants405(false);
                    if (grantList.contains(1))
                        checkContextMenuModel.setGrants1(true);
                    else
                        checkContextMenuModel.setGrants1(false);
                    if (grantList.contains(12))
                        checkContextMenuModel.setGrants12(true);
                    else
                        checkContextMenuModel.setGrants12(false);
                }

                for (int j = 0; j < TeamSpace_MenuActivity.RecentData.get(position).getColumnData().size(); j++) {
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("FORM_VERSION")) {
                        version = TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue();
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue()));
                    }
                    // OBJECTCODE and Title are filled here only, and only when the row has these
                    // columns. Otherwise they keep the values from an earlier edit or their
                    // initial empty strings.
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                        OBJECTCODE = TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue();
                    }
                    if (TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                        Title = TeamSpace_MenuActivity.RecentData.get(position).getColumnData().get(j).getColumnValue();
                    }
                }

                String contextMenuJson = gson.toJson(checkContextMenuModel);
                String bp = new JSONObject(contextMenuJson).toString();
                Call<ContextMenuResponseModel> call = ApiClient.getClient(this).create(ApiInterface.class)
                        .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bp));
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, final Response<ContextMenuResponseModel> response) {
                        hideProgress();
                        new ArrayList<>().clear();
                        if (response.body() != null) {
                            ContextMenuResponseModel contextMenuResponseModel = response.body();
                            if (contextMenuResponseModel != null) {
                                if (contextMenuResponseModel.getSuccess()) {
                                    // The edit flag alone decides whether the edit screen opens.
                                    // The release and reject flags from this response are
                                    // forwarded unchanged.
                                    if (contextMenuResponseModel.getData().getEdit()) {
                                        fId = TeamSpace_MenuActivity.RecentData.get(position).getfId();
                                        fType = TeamSpace_MenuActivity.RecentData.get(position).getfType();
                                        menuName = TeamSpace_MenuActivity.RecentData.get(position).getMenuName();
                                        viewType = TeamSpace_MenuActivity.RecentData.get(position).getViewType();
                                        OBJID = TeamSpace_MenuActivity.RecentData.get(position).getOBJID();
                                        Intent i3 = new Intent(RecentActivity.this, EditBpmActivity.class);
                                        i3.putExtra("fId", TeamSpace_MenuActivity.RecentData.get(position).getfId());
                                        i3.putExtra("fType", TeamSpace_MenuActivity.RecentData.get(position).getfType());
                                        i3.putExtra("projectId", TeamSpace_MenuActivity.RecentData.get(position).getCPROG());
                                        i3.putExtra("version", TeamSpace_MenuActivity.RecentData.get(position).getVersion());
                                        // The "menuName" extra carries the object's title from
                                        // OBJ_TITLE, not the menuName static set two lines
                                        // earlier.
                                        i3.putExtra("menuName", Title);
                                        i3.putExtra("objectcode", OBJECTCODE);
                                        // Project id, version, workflow availability and OBJID
                                        // come from fields stored on the recent entry itself, not
                                        // from its column list.
                                        i3.putExtra("isWF_Available", TeamSpace_MenuActivity.RecentData.get(position).getWF_Available());
                                        i3.putExtra("objId", TeamSpace_MenuActivity.RecentData.get(position).getOBJID());
                                        // mode 1 is the value passed for both this edit and the
                                        // offline draft edit.
                                        i3.putExtra("mode", 1);
                                        i3.putExtra("isReleaseavailable", contextMenuResponseModel.getData().getRelease());
                                        i3.putExtra("isRejectavailable", contextMenuResponseModel.getData().getReject());
                                        // Request code 2000 is the value onActivityResult checks
                                        // before reloading, so a RESULT_OK return from the edit
                                        // screen refreshes this row.
                                        startActivityForResult(i3, 2000);
                                    } else {
                                        showToast("You don't have permission to edit this object.", RecentActivity.this);
                                    }

                                } else {
                                    // When the object is gone, the entry is removed and saved the
                                    // same way, and no edit screen opens.
                                    if (contextMenuResponseModel.getMessage().equalsIgnoreCase("Object no longer available.")) {
                                        TeamSpace_MenuActivity.RecentData.remove(position);
                                        POPreferences.setRecentObjectList(RecentActivity.this, TeamSpace_MenuActivity.RecentData);
                                        new iOSDialogBuilder(RecentActivity.this)
                                                .setTitle("Alert")
                                                .setSubtitle(contextMenuResponseModel.getMessage())
                                                .setCancelable(false)
                                                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        mAdapter.onDataChange(POPreferences.getRecentObejctList(RecentActivity.this));
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();

                                    } else {
                                        showToast(R.string.error_fetching_result, RecentActivity.this);
                                    }
                                }
                            } else {
                                showToast(R.string.error_fetching_result, RecentActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, RecentActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        showToast(R.string.error_fetching_result, RecentActivity.this);
                    }
                });
            } else {
                showToast(R.string.network_error, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for every refresh: onResume flags, successful release/reject/delete, and edit
     * results. It resets to page 1 so the single large page is requested each time.
     */
    public void loadNewData() {
        mPageNumber = 1;
        sendRequest();
    }

    /**
     * Posts the listing filter for the current static form (fId, fType, version) and turns the
     * returned grid into BpmColumnDataModel rows. It then refreshes only the recent entry whose
     * OBJID matches the static OBJID. If that object is still listed, its stored entry is replaced
     * with fresh column data. If not, it is removed from the recent list and the viewed map.
     */
    private void sendRequest() {
        Log.e("loading", "loading data");
        try {
            // There is no else branch. When offline, nothing is sent and no message is shown.
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                // Fills the shared filter with the session values from preferences and the form
                // identity from the statics. The statics must already hold the row last acted on,
                // or the listing comes from a different form.
                bpmObjectfilters.setToken(POPreferences.getToken(this));
                bpmObjectfilters.setItemListViewType(viewType);
                bpmObjectfilters.setObsEnabled(POPreferences.getISOBCENABLED(RecentActivity.this));
                bpmObjectfilters.setObsStru(POPreferences.getOBSSTRUCTURE(RecentActivity.this));
                bpmObjectfilters.setObsNodeId0thLavel(POPreferences.getParentSelectedNodePLElement(RecentActivity.this));
                bpmObjectfilters.setObsNodeIdChildLavel(POPreferences.getLastchildSelectedNodePLElement(RecentActivity.this));
                bpmObjectfilters.setCompanyId(POPreferences.getCompanyId(RecentActivity.this));
                bpmObjectfilters.setFormType(fType);
                bpmObjectfilters.setFormId(fId);
                bpmObjectfilters.setFormVersion(version);
                // Fixed sort key sent with every listing request.
                bpmObjectfilters.setShortingKey("s_prog_azd_nom");
                bpmObjectfilters.setPageNumber(mPageNumber);
                // Page size 1000 with page 1 means only the first 1000 rows are searched for
                // OBJID. An object past that point is treated as gone and removed from the recent
                // list.
                bpmObjectfilters.setPageSize(TOTAL_PAGES);
                String stringModel = gson.toJson(bpmObjectfilters);
                String bodyToken = new JSONObject(stringModel).toString();
                Call<NewObjectListingResponse> call = ApiClient.getClient(this).create(ApiInterface.class)
                        .getNewBpmListResponse1(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyToken));
                showProgress();
                call.enqueue(new Callback<NewObjectListingResponse>() {
                    @Override
                    public void onResponse(Call<NewObjectListingResponse> call, Response<NewObjectListingResponse> response) {
                        // The HUD is hidden one second after the response arrives, not right away.
                        // The Handler is created on the main thread where Retrofit delivers the
                        // callback, so the runnable runs there too. The HUD hides even if the
                        // parsing below throws.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        }, 1 * 1000);
                        NewObjectListingResponse newObjectListingResponse = response.body();
                        if (newObjectListingResponse != null) {
                            if (newObjectListingResponse.getSuccess()) {
                                // Map the grid rows into column models by hand
                                NEWBpmListResponseModel newBpmListResponseModel = new NEWBpmListResponseModel();
                                BpmDataItemModel bpmDataItemModel = new BpmDataItemModel();
                                List<BpmColumnDataModel> dataList = new ArrayList<>();
                                try {
                                    // An empty grid skips matching entirely and just redraws the
                                    // adapter from the stored list, so a recent entry is not
                                    // removed when the server returns no rows.
                                    if (newObjectListingResponse.getData().getGridRowData().size() > 0) {
                                        for (int i = 0; i < newObjectListingResponse.getData().getGridRowData().size(); i++) {
                                            BpmColumnDataModel bpmColumnDataModel = new BpmColumnDataModel();
                                            ArrayList<BpmSubColumnDataModel> bpmSubColumnDataModels = new ArrayList<>();
                                            // Rows without a json_value are skipped and add no
                                            // entry. Only rows with JSON reach dataList and the
                                            // OBJID matching.
                                            if (newObjectListingResponse.getData().getGridRowData().get(i).getJson_value() != null) {
                                                JSONObject object = new JSONObject(newObjectListingResponse.getData().getGridRowData().get(i).getJson_value());
                                                // Walks the grid columns in server order and looks
                                                // each name up in the row JSON in lower case. Only
                                                // columns present in the JSON become entries. Each
                                                // entry keeps the column name as the server sent it
                                                // as its key, the JSON value as a string, and the
                                                // column label as its title. The S_NOM branch and
                                                // the other branch build the same entry.
                                                for (int j = 0; j < newObjectListingResponse.getData().getGridColumns().size(); j++) {
                                                    if (object.has(newObjectListingResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase())) {
                                                        if (newObjectListingResponse.getData().getGridColumns().get(j).getColumnName().equalsIgnoreCase("S_NOM")) {
                                                            BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                            bpmSubColumnDataModel.setColumnKey(newObjectListingResponse.getData().getGridColumns().get(j).getColumnName());
                                                            bpmSubColumnDataModel.setColumnValue(object.getString(newObjectListingResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                            bpmSubColumnDataModel.setObj_Title(newObjectListingResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                            bpmSubColumnDataModels.add(bpmSubColumnDataModel);
                                                        } else {
                                                            BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                            bpmSubColumnDataModel.setObj_Title(newObjectListingResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                            bpmSubColumnDataModel.setColumnKey(newObjectListingResponse.getData().getGridColumns().get(j).getColumnName());
                                                            bpmSubColumnDataModel.setColumnValue(object.getString(newObjectListingResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                            bpmSubColumnDataModels.add(bpmSubColumnDataModel);
                                                        }
                                                    }
                                                }
                                                // After the grid columns, six fixed entries are
                                                // appended from the row JSON: FORM_VERSION, OBJ_ID,
                                                // WF_ID, WF_STEP, C_PROG and isDeleteAvilable. The
                                                // permission checks and dialogs look up exactly
                                                // these keys later. getString throws when a key is
                                                // absent, which ends the whole refresh in the inner
                                                // catch, so the adapter is not updated.
                                                BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel.setColumnKey("FORM_VERSION");
                                                bpmSubColumnDataModel.setObj_Title("FORM_VERSION");
                                                bpmSubColumnDataModel.setColumnValue(object.getString("form_version"));
                                                bpmSubColumnDataModels.add(bpmSubColumnDataModel);

                                                BpmSubColumnDataModel bpmSubColumnDataModel1 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel1.setColumnKey("OBJ_ID");
                                                bpmSubColumnDataModel1.setObj_Title("OBJ_ID");
                                                bpmSubColumnDataModel1.setColumnValue(object.getString("obj_id"));
                                                // OBJID is parsed to int both for the entry's field
                                                // and for the comparison with the static OBJID
                                                // below. A non-numeric obj_id ends the refresh in
                                                // the inner catch.
                                                bpmColumnDataModel.setOBJID(Integer.parseInt(object.getString("obj_id")));
                                                bpmSubColumnDataModels.add(bpmSubColumnDataModel1);

                                                BpmSubColumnDataModel bpmSubColumnDataModel2 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel2.setColumnKey("WF_ID");
                                                bpmSubColumnDataModel2.setObj_Title("WF_ID");
                                                bpmSubColumnDataModel2.setColumnValue(object.getString("wf_id"));
                                                bpmSubColumnDataModels.add(bpmSubColumnDataModel2);

                                                BpmSubColumnDataModel bpmSubColumnDataModel3 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel3.setColumnKey("WF_STEP");
                                                bpmSubColumnDataModel3.setObj_Title("WF_STEP");
                                                bpmSubColumnDataModel3.setColumnValue(object.getString("wf_step"));
                                                bpmSubColumnDataModels.add(bpmSubColumnDataModel3);

                                                BpmSubColumnDataModel bpmSubColumnDataModel4 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel4.setColumnKey("C_PROG");
                                                bpmSubColumnDataModel4.setObj_Title("C_PROG");
                                                bpmSubColumnDataModel4.setColumnValue(object.getString("c_prog"));
                                                bpmSubColumnDataModels.add(bpmSubColumnDataModel4);

                                                BpmSubColumnDataModel bpmSubColumnDataModel5 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel5.setColumnKey("Thumbnail_Url");
                                                bpmSubColumnDataModel5.setObj_Title("Thumbnail_Url");
                                                bpmSubColumnDataModel5.setThumbnil_url(newObjectListingResponse.getData().getGridRowData().get(i).getThumbnil_url());
                                                // The thumbnail entry is inserted at index 0, not
                                                // appended, so it comes before the grid columns.
                                                // Example: a row with grid columns S_NOM and TITLE
                                                // ends up as Thumbnail_Url, S_NOM, TITLE,
                                                // FORM_VERSION, OBJ_ID, WF_ID, WF_STEP, C_PROG,
                                                // isDeleteAvilable.
                                                bpmSubColumnDataModels.add(0, bpmSubColumnDataModel5);

                                                BpmSubColumnDataModel bpmSubColumnDataModel6 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel6.setColumnKey("isDeleteAvilable");
                                                bpmSubColumnDataModel6.setObj_Title("isDeleteAvilable");
                                                bpmSubColumnDataModel6.setColumnValue(object.getString("is_delete"));
                                                bpmSubColumnDataModels.add(bpmSubColumnDataModel6);

                                                bpmColumnDataModel.setColumnData(bpmSubColumnDataModels);
                                                dataList.add(bpmColumnDataModel);

                                                // Re-set on each accepted row. Because the same
                                                // dataList is passed each time, the model ends up
                                                // holding every accepted row.
                                                bpmDataItemModel.setColumnData(dataList);
                                                newBpmListResponseModel.setData(bpmDataItemModel);

                                            }
                                        }
                                        // Keeps the fresh rows whose OBJID equals the static
                                        // OBJID. Only the first match is used below.
                                        List<BpmColumnDataModel> bpmColumnDataModellist = newBpmListResponseModel.getData().getColumnData().stream()
                                                .filter(model -> model.getOBJID() == OBJID)
                                                .collect(Collectors.toList());
                                        // The fresh row has only listing columns, so the
                                        // menu-level fields (fId, object code, fType, view type,
                                        // menu name, release, reject, workflow flag, project id)
                                        // are copied from the stored recent entry with the same
                                        // OBJID. The stored entry is therefore expected to exist
                                        // whenever the listing still contains the object.
                                        if (bpmColumnDataModellist.size() > 0) {
                                            List<BpmColumnDataModel> tempList = POPreferences.getRecentObejctList(RecentActivity.this).stream()
                                                    .filter(model -> model.getOBJID() == OBJID)
                                                    .collect(Collectors.toList());
                                            bpmColumnDataModellist.get(0).setfId(tempList.get(0).getfId());
                                            bpmColumnDataModellist.get(0).setObjectcode(tempList.get(0).getObjectcode());
                                            bpmColumnDataModellist.get(0).setfType(tempList.get(0).getfType());
                                            bpmColumnDataModellist.get(0).setViewType(tempList.get(0).getViewType());
                                            bpmColumnDataModellist.get(0).setMenuName(tempList.get(0).getMenuName());
                                            bpmColumnDataModellist.get(0).setRelease(tempList.get(0).getRelease());
                                            bpmColumnDataModellist.get(0).setReject(tempList.get(0).getReject());
                                            bpmColumnDataModellist.get(0).setWF_Available(tempList.get(0).getWF_Available());
                                            bpmColumnDataModellist.get(0).setCPROG(tempList.get(0).getCPROG());
                                            // Replaces every stored entry with a matching OBJID,
                                            // at the same index in
                                            // TeamSpace_MenuActivity.RecentData, and saves after
                                            // each replacement. This relies on RecentData and the
                                            // stored list having the same order and length.
                                            for (int i = 0; i < POPreferences.getRecentObejctList(RecentActivity.this).size(); i++) {
                                                if (POPreferences.getRecentObejctList(RecentActivity.this).get(i).getOBJID() == OBJID) {
                                                    TeamSpace_MenuActivity.RecentData.set(i, bpmColumnDataModellist.get(0));
                                                    POPreferences.setRecentObjectList(RecentActivity.this, TeamSpace_MenuActivity.RecentData);
                                                }
                                            }
                                        } else {
                                            // The object no longer appears in the listing, so it
                                            // is removed from both the recent list and the
                                            // RecentHashMap keyed by OBJID, and both are saved.
                                            // This is how a successful delete leaves the recent
                                            // screen.
                                            TeamSpace_MenuActivity.RecentData.removeIf(model -> model.getOBJID() == OBJID);
                                            TeamSpace_MenuActivity.RecentHashMap.remove(OBJID);
                                            POPreferences.setViewedHashMap(RecentActivity.this, TeamSpace_MenuActivity.RecentHashMap);
                                            POPreferences.setRecentObjectList(RecentActivity.this, TeamSpace_MenuActivity.RecentData);
                                        }
                                        // The adapter is always redrawn from a fresh read of
                                        // preferences, so it shows what was just saved.
                                        mAdapter.onDataChange(POPreferences.getRecentObejctList(RecentActivity.this));
                                    } else {
                                        mAdapter.onDataChange(POPreferences.getRecentObejctList(RecentActivity.this));
                                    }
                                } catch (Exception e) {
                                    // Any parse or lookup failure stops the refresh here. The
                                    // stored list and the adapter keep their previous contents,
                                    // and the delayed runnable still hides the HUD.
                                    e.printStackTrace();
                                }
                            } else {
                                // A response that reports no success, and a null body, each show
                                // the generic error toast. The HUD is hidden by the delayed
                                // runnable in both cases.
                                showToast(R.string.error_fetching_result, RecentActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, RecentActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<NewObjectListingResponse> call, Throwable t) {
                        // On transport failure the HUD is hidden at once, not after the one-second
                        // delay used in onResponse.
                        hideProgress();
                        showToast(R.string.error_fetching_result, RecentActivity.this);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the comment dialog for a release (isReleased true) or a reject (false). The flag
     * selects the texts and is sent unchanged to the approve/reject endpoint. pos indexes
     * TeamSpace_MenuActivity.RecentData, from which the workflow ids are read at submit time. fId
     * and fType come from the statics set by the permission callback.
     */
    private Dialog getInfoDialog(boolean isReleased, int pos) {
        Dialog infoDialog = new Dialog(this, R.style.AlertDialogCustom);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.activity_release_popup);

        CalibriTextviewLight title = infoDialog.findViewById(R.id.header_text);
        CalibriTextviewLight dlgInfo = infoDialog.findViewById(R.id.textmsg);
        final CalibriEditTextLight editText = infoDialog.findViewById(R.id.commentET);
        Button submitButton = infoDialog.findViewById(R.id.action_button);
        if (isReleased) {
            title.setText("Release Comment");
            dlgInfo.setText("Do you want to release\n selected object");
            // The comment is pre-filled with the release_by (or reject_by) string and the profile
            // name, and the cursor is placed at the end, so a user can submit without typing.
            editText.setText(getResources().getString(R.string.release_by) + " " + POPreferences.getProfile(this));
            editText.setSelection(editText.getText().length());
            submitButton.setText(getResources().getString(R.string.release));
        } else {
            title.setText("Reject Comment");
            dlgInfo.setText("Do you want to reject\n selected object");
            editText.setText(getResources().getString(R.string.reject_by) + " " + POPreferences.getProfile(this));
            editText.setSelection(editText.getText().length());
            submitButton.setText(getResources().getString(R.string.reject));
        }
        // The close button only dismisses the dialog. Nothing is sent and no reload happens.
        final Button ok = infoDialog.findViewById(R.id.close_button);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty comment does nothing: the dialog stays open and no request is sent. Any
                // non-empty text, even whitespace, passes this check.
                if (!editText.getText().toString().equalsIgnoreCase("")) {
                    infoDialog.dismiss();
                    // Each id defaults to 0 and is taken from the row column with the matching
                    // key. A row missing, say, WF_STEP sends 0 for it. If a key repeats, the later
                    // value wins.
                    int fVersion = 0, objId = 0, wF_ID = 0, wF_STEP = 0, c_prog = 0;
                    for (int j = 0; j < TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().size(); j++) {
                        if (TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnKey().equalsIgnoreCase("FORM_VERSION"))
                            fVersion = Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnValue());
                        if (TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID"))
                            objId = Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnValue());
                        if (TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_ID"))
                            wF_ID = Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnValue());
                        if (TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnKey().equalsIgnoreCase("WF_STEP"))
                            wF_STEP = Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnValue());
                        if (TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnKey().equalsIgnoreCase("C_PROG"))
                            c_prog = Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnValue());

                    }
                    // The network check comes after the dialog is dismissed. When offline, the
                    // typed comment is lost and only a network_error toast remains.
                    if (isNetworkAvailable()) {
                        // The timestamp is the current time formatted in UTC with the pattern
                        // yyyy-MM-dd'T'HH:mm:ss. It has no zone suffix and no milliseconds, so the
                        // receiving server must read it as UTC.
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String serverDate = sdf.format(cal.getTime());
                        infoDialog.dismiss();
                        // The release and reject calls share one endpoint. isReleased tells them
                        // apart, and the comment text and the parent node element from preferences
                        // are sent with the workflow ids.
                        Call<BpmApproveRejectResponseModel> call = ApiClient.getClient(RecentActivity.this).create(ApiInterface.class)
                                .getApproveRejectBpmResponse(POPreferences.getToken(RecentActivity.this),
                                        fId,
                                        fType,
                                        fVersion,
                                        objId,
                                        wF_ID,
                                        wF_STEP,
                                        c_prog,
                                        isReleased, // true if release; false if reject
                                        editText.getText().toString(),
                                        String.valueOf(POPreferences.getParentSelectedNodePLElement(RecentActivity.this)),
                                        serverDate
                                );
                        showProgress();
                        call.enqueue(new Callback<BpmApproveRejectResponseModel>() {
                            @Override
                            public void onResponse(Call<BpmApproveRejectResponseModel>
                                                           call, final Response<BpmApproveRejectResponseModel> response) {
                                if (RecentActivity.this != null) {
                                    hideProgress();
                                    BpmApproveRejectResponseModel bpmApproveRejectResponseModel = response.body();
                                    if (bpmApproveRejectResponseModel != null) {
                                        // On success the listing is reloaded, so the recent entry
                                        // is updated or removed to match the object's new workflow
                                        // state.
                                        if (bpmApproveRejectResponseModel.getSuccess()) {
                                            loadNewData();
                                        } else {
                                            // On a reported failure the server's own message is
                                            // shown, unlike the context-menu checks, which show a
                                            // generic error.
                                            showToast(bpmApproveRejectResponseModel.getMessage(), RecentActivity.this);
                                        }
                                    } else {
                                        // A null body hides the HUD again and shows the generic
                                        // error toast.
                                        hideProgress();
                                        showToast(R.string.error_fetching_result, RecentActivity.this);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<BpmApproveRejectResponseModel> call, Throwable t) {
                                hideProgress();
                                showToast(R.string.error_fetching_result, RecentActivity.this);
                            }
                        });

                    } else {
                        showToast(R.string.network_error, RecentActivity.this);
                    }

                }
            }
        });
        return infoDialog;
    }

    /**
     * Builds a full-screen translucent confirmation for deleting the row at pos.
     * setCancelable(false) means back and outside taps do not close it. Only the cancel and
     * confirm images do.
     */
    private Dialog getDeleteDailog(int pos) {
        final Dialog deleteDailog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        deleteDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDailog.setContentView(R.layout.activity_delete_dailog);
        deleteDailog.setCancelable(false);
        deleteDailog.getWindow().setBackgroundDrawableResource(
                R.color.translucent_black);
        final ImageView confirm = deleteDailog.findViewById(R.id.tickdone);
        final ImageView cancel = deleteDailog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deleteDailog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The network is checked before dismissing. When offline the dialog stays open and
                // a network_error toast is shown, so the user can retry.
                if (isNetworkAvailable()) {
                    deleteDailog.dismiss();
                    int objId = 0;
                    // Stops at the first OBJ_ID column. If there is none, objId stays 0 and is
                    // still sent.
                    for (int j = 0; j < TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().size(); j++) {
                        if (TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                            objId = Integer.parseInt(TeamSpace_MenuActivity.RecentData.get(pos).getColumnData().get(j).getColumnValue());
                            break;
                        }
                    }
                    // The delete call sends the token, the static fId set by deleteBpmObject, and
                    // the row's objId.
                    Call<BpmDeleteResponseModel> call = ApiClient.getClient(RecentActivity.this).create(ApiInterface.class)
                            .getDeleteBpmResponse(POPreferences.getToken(RecentActivity.this),
                                    fId,
                                    objId
                            );
                    showProgress();
                    call.enqueue(new Callback<BpmDeleteResponseModel>() {
                        @Override
                        public void onResponse(Call<BpmDeleteResponseModel>
                                                       call, final Response<BpmDeleteResponseModel> response) {
                            if (RecentActivity.this != null) {
                                hideProgress();
                                BpmDeleteResponseModel bpmDeleteResponseModel = response.body();
                                // A null body hides the HUD but shows no message. A reported
                                // failure shows the generic error toast.
                                if (bpmDeleteResponseModel != null) {
                                    if (bpmDeleteResponseModel.getSuccess()) {
                                        // After a successful delete, loadNewData no longer finds
                                        // OBJID in the listing, so the entry is removed from the
                                        // recent list and the viewed map.
                                        loadNewData();
                                    } else {
                                        showToast(R.string.error_fetching_result, RecentActivity.this);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<BpmDeleteResponseModel> call, Throwable t) {
                            hideProgress();
                            showToast(R.string.error_fetching_result, RecentActivity.this);
                        }
                    });
                } else {
                    showToast(R.string.network_error, RecentActivity.this);
                }
            }
        });
        return deleteDailog;
    }


    /**
     * Deletes the offline draft at position among the drafts whose SaveFID and SaveFtype equal the
     * static fId and fType. The write runs inside a Realm transaction, which Realm requires for
     * deleteFromRealm. A position outside the query result deletes nothing.
     */
    @Override
    public void deleteOfflineBpmObject(int position) {
        // A transaction is opened only when none is active, so a call made while a transaction is
        // already open joins it instead of failing.
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        RealmResults<SavedOfflineData> savedDrafts = myRealm.where(SavedOfflineData.class).equalTo("SaveFID", fId).and().equalTo("SaveFtype", fType).findAll();
        // The position is checked against the query result size before get, so an out-of-range
        // position skips the delete.
        if (position < savedDrafts.size()) {
            SavedOfflineData savedDraft = savedDrafts.get(position);
            if (savedDraft != null) {
                savedDraft.deleteFromRealm();
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
            } else {
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
            }

        }
        // This final check commits the transaction whenever the branches above did not, such as
        // when the position is out of range. The Realm is not left with an open transaction.
        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
    }

    /**
     * Opens EditBpmActivity for a saved offline draft, but only when the row at position in
     * mdownloadBpmObjectFormData is marked offline. Otherwise nothing happens. The draft JSON is
     * handed over through the static TeamSpace_MenuActivity.EDITJSON, and the rest goes as extras,
     * using the same request code 2000 as online edits.
     */
    @Override
    public void editOfflineBpmObject(int position) {
        Intent i3 = new Intent(RecentActivity.this, EditBpmActivity.class);
        if (mdownloadBpmObjectFormData.get(position).isOffline()) {
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            // Drafts are filtered by the static fId and fType, so the statics must describe the
            // draft's form before this runs.
            RealmResults<SavedOfflineData> storedDrafts = myRealm.where(SavedOfflineData.class).equalTo("SaveFID", fId).and().equalTo("SaveFtype", fType).findAll();
            List<DownloadSubColumnDatum> modelList = mdownloadBpmObjectFormData.get(position).getColumnData();
            for (int i = 0; i < modelList.size(); i++) {
                // Only C_PROG and isRejectAvilable are taken from the row. C_PROG is passed to the
                // edit screen as a number, isRejectAvilable as a string.
                if (modelList.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                    i3.putExtra("projectId", Integer.parseInt(modelList.get(i).getColumnValue()));
                } else if (modelList.get(i).getColumnKey().equalsIgnoreCase("isRejectAvilable")) {
                    i3.putExtra("isRejectAvailable", modelList.get(i).getColumnValue());
                }
            }
            // The transaction opened above is committed before the draft list is read further. No
            // writes happen inside it.
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            for (int j = 0; storedDrafts.size() > 0; j++) {
                if (storedDrafts.get(j).getSaveFID().equalsIgnoreCase(fId)
                        && storedDrafts.get(j).getSaveFtype().equalsIgnoreCase(fType)) {
                    storedDrafts.get(j).getJsonstring();
                    break;
                }
            }
            // The draft is picked by the same position used for the row list, so the drafts query
            // and the row list are expected to share order.
            TeamSpace_MenuActivity.EDITJSON = storedDrafts.get(position).getJsonstring();
            i3.putExtra("Position", position);
            i3.putExtra("fId", fId);
            i3.putExtra("fType", fType);
            i3.putExtra("version", version);
            i3.putExtra("menuName", menuName);
            // objId is passed as -1 for a draft, unlike the online edit path, which passes the
            // row's OBJID.
            i3.putExtra("objId", -1);
            i3.putExtra("mode", 1);
            startActivityForResult(i3, 2000);

        }
    }

    /**
     * Only request code 2000 with RESULT_OK triggers a reload, which covers both the online and
     * offline edit launches. Cancelled edits and other request codes leave the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            loadNewData();


        }
    }


}
