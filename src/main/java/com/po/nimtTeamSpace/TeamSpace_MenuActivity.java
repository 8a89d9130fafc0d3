/*
 * Drives the home menu screen. It makes sure an OBS tree is cached, fetching it and storing it in
 * shared preferences and Realm when none is held. It then loads the list of forms for the selected
 * OBS node: online from the server, offline from a JSON copy cached in Realm. Menu rows pass
 * through getData into mGridData and on to TeamSpaceMenuAdapter, which calls back into this
 * activity to open a form's object list, to add a new object or to download a form template for
 * offline use. Adding an object may pick images first, then shows a project picker and opens
 * EditBpmActivity, with a permission check when online. Screens started with request code 2000
 * reload the menu when they return RESULT_OK, and every Realm write opens a transaction only when
 * none is open.
 */
package com.po.nimtTeamSpace;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.gson.Gson;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.adapter.ProjectAdapter;
import com.po.nimtTeamSpace.adapter.TeamSpaceMenuAdapter;
import com.po.nimtTeamSpace.models.IsObejctCreatorModel.ObjectCreatorResponseModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadBpmListResponseModel;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadProjectListForBpmObject;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.TemplateOfflineDb;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSResponseModel;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveFilterOBSOffline;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveOBSOffline;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;
import com.po.nimtTeamSpace.models.project_list.ProjectListResponse;
import com.po.nimtTeamSpace.models.team_space_menu_list.TSMenuListItemModel;
import com.po.nimtTeamSpace.models.team_space_menu_list.TSMenuListResponseModel;
import com.po.nimtTeamSpace.models.team_space_menu_list.TeamSpaceMenuGroupItem;
import com.po.nimtTeamSpace.models.team_space_menu_list.TeamSpaceMenuItem;
import com.po.nimtTeamSpace.models.team_space_menu_list.TeamSpaceMenuOfflineModel;
import com.po.nimtTeamSpace.newfilter.TopFilterNew;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Response;

public class TeamSpace_MenuActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, TeamSpaceMenuAdapter.DownloadTemplate {


    /**
     * Request code for the image picker; onActivityResult uses it to tell the picked image URIs
     * apart from the request code 2000 results.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    /**
     * True while the project picker lists only pinned projects. The pinned view sets it, the
     * show-all view clears it, and loadmenudata and getDailog reset it to false.
     */
    public static boolean IsPinned = false;
    public static String EDITJSON = "";
    public static BpmColumnDataModel mBpmColumnDataModel = new BpmColumnDataModel();
    /**
     * Replaced from preferences on every loadmenudata call.
     */
    public static List<BpmColumnDataModel> RecentData = new ArrayList<>();
    /**
     * Projects behind the picker dialog. onCreate creates it empty, loadprojectlist refills it
     * before each dialog, and getDailog reorders it in place so pinned projects come first.
     */
    public static List<ProjectItemListModel> mProjectData;
    /**
     * Loaded from preferences in loadmenudata and replaced by an empty map when preferences return
     * null, so it is not null after that call.
     */
    public static HashMap<Integer, BpmColumnDataModel> RecentHashMap = new HashMap<>();
    /**
     * Images chosen for the next new object. Each camera pick and each skip resets it to an empty
     * list, and a successful picker result replaces it.
     */
    public static ArrayList<Uri> image_uris = new ArrayList<>();
    private static final int USER_OPTIONS_ANIMATION_DELAY = 300;
    /**
     * Public static, so it outlives any one instance of this screen.
     */
    public static boolean islogouttimer = false;

    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    boolean isCamera = false;
    int childpos, gropupos;
    Toolbar toolbar;
    DrawerLayout drawer;
    private KProgressHUD hud;
    View sectionView1, sectionView2, sectionView3, sectionView4, sectionView5, sectionView6, sectionView7, sectionView8, sectionView9;
    View[] views;
    int plEmnt;
    List<ProjectItemListModel> pinnedIndexes = new ArrayList<>();

    private static int id = 1;

    /**
     * Template that loadprojectlist found in Realm for the chosen form while offline, or null when
     * no stored template matched.
     */
    public static DownloadBpmListResponseModel downloadBpmListResponseModel;

    CalibriTextviewLight VersionName, LOADOBS, APIVersion, DefaultProject;
    CircleImageView navUserProfilePhoto;
    CalibriTextviewLight navemailText, navprofileText;
    /**
     * Keys of the form whose template is being downloaded. onDownloadTemplateclick sets them,
     * loadTemplate sends them, and addtemplatetoRealm stores them and queries by them.
     */
    String FTYPE, FID;

    RecyclerView mGridList;
    /**
     * Cached menu rows waiting to be parsed. addDataToRealm and addtemplatetoRealm clear it, and
     * the offline branch of loadMenu appends to it.
     */
    public static ArrayList<TeamSpaceMenuOfflineModel> teamspaceModelArrayList = new ArrayList<>();

    /**
     * Form context saved by OnAddNewObject. loadprojectlist, getDailog and CheckIsobjectCreator
     * read these fields later to build requests and the extras for EditBpmActivity.
     */
    private String fId = "";
    private String fType = "";
    private String menuName = "";
    private String version = "";
    private boolean ISGALLERY = false;
    private boolean isWF_Available = false;
    boolean isLoadingFirstTime = true;
    /**
     * Sent as the list view type argument when a template is downloaded.
     */
    String itemlistviewtype = "1";
    boolean mDownloadTemplate = false;
    public static boolean isFirstLoadedNode = true;
    /**
     * Set during the offline search in goToNextScreen when a stored template matches the form, and
     * reset before that branch ends.
     */
    boolean mDataDownload;


    /**
     * Menu position whose template download is in progress; addtemplatetoRealm marks this row as
     * downloaded.
     */
    int MenuItemPos;
    HashMap<String, ArrayList<TeamSpaceMenuItem>> mMenuData;
    ArrayList<TeamSpaceMenuGroupItem> titleList;
    LinearLayoutManager linearLayoutManager;

    /**
     * Default Realm instance. loadMenu, addfilterOBSDataToRealm and goToNextScreen close and
     * reopen it, and onDestroy closes whichever instance is current then.
     */
    Realm myRealm;
    ObjectAnimator objectAnimator1;
    ProjectAdapter projectsSpinnerAdapter;

    ProgressBar mProgressBar;
    boolean isProjectFilterAvailable = false;

    TeamSpaceMenuAdapter teamSpaceMenuAdapter;
    List<DownloadProjectListForBpmObject> mdownloadProjectListForBpmObjects;
    Dialog loaderdailog;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Menu rows shown by the adapter. processMenuData replaces the whole list, and positions
     * reported by adapter callbacks index into it.
     */
    private List<TeamSpaceMenuItem> mGridData = new ArrayList<>();

    /**
     * Wires the views and Realm, then starts the first menu load with the progress indicator
     * shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamspace_menu);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Starts StickyService every time this screen is created.
        startService(new Intent(TeamSpace_MenuActivity.this, StickyService.class));
        mGridList = (RecyclerView) findViewById(R.id.menulist);
        mGridList.setLayoutManager(new LinearLayoutManager(TeamSpace_MenuActivity.this));

        // This layout manager replaces the one set just above, so the list uses this vertical
        // manager.
        linearLayoutManager = new LinearLayoutManager(TeamSpace_MenuActivity.this, LinearLayoutManager.VERTICAL, false);
        mGridList.setLayoutManager(linearLayoutManager);

        // The adapter is built over the initial list. mGridData is replaced right after, so rows
        // reach the adapter later through onDataChange in processMenuData.
        teamSpaceMenuAdapter = new TeamSpaceMenuAdapter(TeamSpace_MenuActivity.this, mGridData, TeamSpace_MenuActivity.this);
        mGridList.setItemAnimator(new DefaultItemAnimator());
        mGridList.setAdapter(teamSpaceMenuAdapter);
        mProjectData = new ArrayList<>();
        mGridData = new ArrayList<TeamSpaceMenuItem>();
        // Realm.init must run before getDefaultInstance, or obtaining the instance fails.
        Realm.init(getApplicationContext());
        myRealm = Realm.getDefaultInstance();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);

        mdownloadProjectListForBpmObjects = new ArrayList<>();

        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);


        // The first load passes true so the progress indicator is shown. Swipe refreshes pass
        // false because the swipe spinner is already visible.
        loadmenudata(true);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Offline, the spinner is stopped here at once. Online, it is cleared when
                        // the menu request ends.
                        if (isNetworkAvailable()) {
                            loadmenudata(false);
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );

    }

    /**
     * Sets the static isShared flag on obsadapter every time this screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        obsadapter.isShared = true;
    }

    /**
     * Reloads the recent-object data from preferences, then picks a path. When the cached OBS list
     * holds at least one node, the menu loads at once. When it is null or empty, the OBS tree is
     * fetched first, and that fetch calls loadMenu itself on success. isvisible only controls
     * whether loadMenu shows the progress indicator.
     */
    private void loadmenudata(boolean isvisible) {
        RecentData = POPreferences.getRecentObejctList(TeamSpace_MenuActivity.this);
        RecentHashMap = POPreferences.getViewedHashMap(TeamSpace_MenuActivity.this);
        if (RecentHashMap == null) {
            RecentHashMap = new HashMap<>();

        }

        if (POPreferences.getOBSList(TeamSpace_MenuActivity.this) != null) {
            if (POPreferences.getOBSList(TeamSpace_MenuActivity.this).size() > 0) {
                loadMenu(isvisible);
            } else {
                LoadOBSData();

            }
        } else {
            LoadOBSData();

        }

        // The requests above are only queued at this point, so this reset runs before any response
        // arrives.
        IsPinned = false;

    }

    /**
     * Fetches the OBS structure, caches it and then loads the menu. When offline it shows a
     * network toast and leaves the menu unchanged.
     */
    public void LoadOBSData() {
        if (isNetworkAvailable()) {

            Call<OBSResponseModel> getoBS = ApiClient.getClient(TeamSpace_MenuActivity.this)
                    .create(ApiInterface.class)
                    .getOBSStructure(POPreferences.getToken(TeamSpace_MenuActivity.this), 2);


            showProgress();
            getoBS.enqueue(new retrofit2.Callback<OBSResponseModel>() {
                @Override
                public void onResponse(Call<OBSResponseModel> call, Response<OBSResponseModel> response) {
                    hideProgress();

                    OBSResponseModel mModel = null;

                    mModel = response.body();
                    if (mModel != null) {
                        // A response counts as good only when success is true and the error code
                        // is not 1. Any other outcome hides progress and shows the fetch-error
                        // toast.
                        if (mModel.getSuccess() && mModel.getErrorCode() != 1) {

                            // Attach the image URL of each table to its tree nodes
                            for (int i=0; i<mModel.getDataModel().getTreeNodelImgMapData().size(); i++){
                                for (int j=0; j<mModel.getDataModel().getTreeNodeData().size(); j++){
                                    if (mModel.getDataModel().getTreeNodelImgMapData().get(i).getTableid()==mModel.getDataModel().getTreeNodeData().get(j).getTabelID()){
                                         mModel.getDataModel().getTreeNodeData().get(j).setImgURl(mModel.getDataModel().getTreeNodelImgMapData().get(i).getImgurl());
                                    }
                                }
                            }

                            // Root nodes are those at level 0. The first root becomes the default
                            // selection below.
                            List<OBSDataModel> rtnList = mModel.getDataModel().getTreeNodeData().stream()
                                    .filter(obj -> obj.getLevel().equals(0))
                                    .collect(Collectors.toList());

                            if (rtnList != null && rtnList.size() > 0) {
                                // Seeds the stored selection with the first root. Both the parent
                                // and the last-child element are set to that root's pELMNT, so a
                                // root with pELMNT 10 makes the next menu request send 10 for
                                // both.
                                POPreferences.setLevel_Path(TeamSpace_MenuActivity.this, String.valueOf(rtnList.get(0).getLevel()));
                                POPreferences.setLevel_PathID(TeamSpace_MenuActivity.this, String.valueOf(rtnList.get(0).getLEVEL_ID_PATH()));
                                POPreferences.setLastchildSelectedNodePLElement(TeamSpace_MenuActivity.this, Integer.valueOf(rtnList.get(0).getpELMNT()));
                                POPreferences.setParentSelectedNodePLElement(TeamSpace_MenuActivity.this, Integer.valueOf(rtnList.get(0).getpELMNT()));
                                POPreferences.setLastSelectedNodeName(TeamSpace_MenuActivity.this, rtnList.get(0).getName());
                            }
                            // The flat node list goes to preferences, which is what loadmenudata
                            // checks on later starts, so the next start skips this fetch.
                            POPreferences.setOBSList(TeamSpace_MenuActivity.this, mModel.getDataModel().getTreeNodeData());
                            FilterOBSModel tree = new FilterOBSModel();
                            fillDownloadsFolder(mModel, tree, -1);
                            // The flat list is stored once as JSON. Each top-level root of the
                            // built tree is then stored as a separate SaveFilterOBSOffline row.
                            addOBSDataToRealm(new Gson().toJson(mModel.getDataModel().getTreeNodeData()));
                            for (FilterOBSModel root : tree.filterOBSModels) addfilterOBSDataToRealm(new Gson().toJson(root));

                            // Shows progress again because the menu request is a second network
                            // call.
                            loadMenu(true);
                        } else {
                            hideProgress();
                            showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                        }
                    } else {
                        hideProgress();
                        showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                    }

                }

                @Override
                public void onFailure(Call<OBSResponseModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                }
            });

        } else {
            showToast(R.string.network_error, TeamSpace_MenuActivity.this);
        }

    }

    /**
     * Online, requests the menu for the selected OBS node and caches the response per node.
     * Offline, rebuilds the menu from that cache.
     */
    private void loadMenu(boolean isvisible) {

        // Offline path. The list may already hold rows from earlier calls, and each held row with
        // a good parsed response is passed to processMenuData.
        if (!isNetworkAvailable()) {
            // Offline: build the menu from the cached JSON of the selected OBS node
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }

            RealmResults results = myRealm.where(TeamSpaceMenuOfflineModel.class).findAll();

            // Only the first cached row whose ObsNodeId equals the selected parent node is taken.
            for (int i = 0; i < results.size(); i++) {
                if (((TeamSpaceMenuOfflineModel) results.get(i)).getObsNodeId() == POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this)) {
                    teamspaceModelArrayList.add((TeamSpaceMenuOfflineModel) results.get(i));
                    break;
                }
            }

            for (int i = 0; i < teamspaceModelArrayList.size(); i++) {
                TSMenuListResponseModel model = null;
                model = new Gson().fromJson(teamspaceModelArrayList.get(i).getJsonstring(), TSMenuListResponseModel.class);
                if (model != null && model.getSuccess() && model.getErrorCode() != 1) {

                    // Any open transaction is committed first; processMenuData checks for a
                    // transaction, opens one when needed and commits it.
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }
                    processMenuData(model);
                }
            }

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            return;


        } else {

            // Realm is reopened before the request, and the callback writes through this new
            // instance.
            myRealm.close();
            myRealm = Realm.getDefaultInstance();
            // Sends the selected parent node and last child node as strings, both read from
            // preferences at call time.
            Call<TSMenuListResponseModel> getMenuList = ApiClient.getClient(TeamSpace_MenuActivity.this)
                    .create(ApiInterface.class)
                    .getTSMenuListResponse(POPreferences.getToken(TeamSpace_MenuActivity.this), String.valueOf(POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(TeamSpace_MenuActivity.this)));
            if (isvisible) {
                showProgress();
            }
            getMenuList.enqueue(new retrofit2.Callback<TSMenuListResponseModel>() {
                @Override
                public void onResponse(Call<TSMenuListResponseModel> call, Response<TSMenuListResponseModel> response) {
                    if (isvisible) {
                        hideProgress();
                    }
                    TSMenuListResponseModel model;
                    model = response.body();
                    if (model != null) {
                        // Same success rule as the OBS fetch: success true and error code not 1.
                        if (model.getSuccess() && model.getErrorCode() != 1) {
                            processMenuData(model);

                            // The whole response body is cached as JSON under the selected parent
                            // node, so the offline branch can parse it back into a
                            // TSMenuListResponseModel.
                            String mOBSJsonModel = new Gson().toJson(response.body());
                            if (!myRealm.isInTransaction()) {
                                myRealm.beginTransaction();
                            }
                            // Filters on the ObsNodeId field name, so this string must match the
                            // stored model's field.
                            RealmResults results = myRealm.where(TeamSpaceMenuOfflineModel.class).equalTo("ObsNodeId", POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this)).findAll();
                            if (results.size() > 0) {
                                for (int i = 0; i < results.size(); i++) {
                                    if (((TeamSpaceMenuOfflineModel) results.get(i)).getObsNodeId() == POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this)) {
                                        ((TeamSpaceMenuOfflineModel) results.where().findFirst()).deleteFromRealm();

                                        // Cached rows for this node are deleted and the fresh JSON
                                        // is stored, so the cache follows the latest response.
                                        // addDataToRealm commits the open transaction.
                                        addDataToRealm(mOBSJsonModel, POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this));

                                    } else {
                                        addDataToRealm(mOBSJsonModel, POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this));

                                    }

                                }
                            } else {
                                // No cached row for this node: any open transaction is committed
                                // and the response is stored as a new row.
                                if (myRealm.isInTransaction()) {
                                    myRealm.commitTransaction();
                                }
                                addDataToRealm(mOBSJsonModel, POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this));
                            }


                            // Stops the swipe spinner that onRefresh leaves running while online.
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Hides progress on this path even when isvisible was false.
                            hideProgress();
                            mSwipeRefreshLayout.setRefreshing(false);
                            showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                        }

                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<TSMenuListResponseModel> call, Throwable t) {
                    hideProgress();
                    mSwipeRefreshLayout.setRefreshing(false);
                    showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                }
            });
        }


    }

    /**
     * Stores one menu JSON under an OBS node and keeps only that row in the held list. It opens a
     * transaction when none is open and always commits at the end, so a transaction opened by the
     * caller is committed here too.
     */
    private void addDataToRealm(String mOBSJsonModel, int parentSelectedNodePLElement) {
        teamspaceModelArrayList.clear();
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        TeamSpaceMenuOfflineModel mOfflineModel = myRealm.createObject(TeamSpaceMenuOfflineModel.class);
        mOfflineModel.setJsonstring(mOBSJsonModel);
        mOfflineModel.setObsNodeId(parentSelectedNodePLElement);
        teamspaceModelArrayList.add(mOfflineModel);

        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
    }

    /**
     * Adds a new SaveOBSOffline row holding the flat node JSON on each call; no earlier rows are
     * deleted here.
     */
    private void addOBSDataToRealm(String json) {
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        SaveOBSOffline mFilterOssOffline = myRealm.createObject(SaveOBSOffline.class);
        mFilterOssOffline.setObs_offline(json);

        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
    }

    /**
     * Reopens the default Realm instance before each write, then adds one SaveFilterOBSOffline row
     * for one tree root.
     */
    private void addfilterOBSDataToRealm(String json) {
        myRealm.close();
        myRealm = Realm.getDefaultInstance();
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        SaveFilterOBSOffline mFilterOssOffline = myRealm.createObject(SaveFilterOBSOffline.class);
        mFilterOssOffline.setFilterObs_offline(json);

        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
    }

    /**
     * Builds a FilterOBSModel tree from the flat node list. `level` is the pELMNT of the parent
     * whose children are collected, not a depth. At the top (level -1) only children with
     * haschild equal to 1 are attached to menuData; deeper calls attach every child. Each of them
     * receives all its direct children, and each child is expanded by a recursive call. Parent
     * links must form a tree, since a cycle would recurse without end. Every call scans the whole list, so cost grows with the square of the node
     * count.
     */
    private void fillDownloadsFolder(OBSResponseModel data, FilterOBSModel
            menuData, int level) {

        // Boxed Integers are used so equals compares their values with getParentId.
        Integer childId = 0, parentId = 0;
        for (int j = 0; j < data.getDataModel().getTreeNodeData().size(); j++) {
            parentId = level;
            if (data.getDataModel().getTreeNodeData().get(j).getParentId().equals(parentId)) {
                childId = data.getDataModel().getTreeNodeData().get(j).getpELMNT();
                FilterOBSModel model1 = new FilterOBSModel(data.getDataModel().getTreeNodeData().get(j).getLEVEL_ID_PATH(), data.getDataModel().getTreeNodeData().get(j).getTabelID(), data.getDataModel().getTreeNodeData().get(j).getImgURl()
                        , data.getDataModel().getTreeNodeData().get(j).getName(), data.getDataModel().getTreeNodeData().get(j).getLevel(),
                        data.getDataModel().getTreeNodeData().get(j).getpELMNT(), data.getDataModel().getTreeNodeData().get(j).getParentId(), data.getDataModel().getTreeNodeData().get(j).getOBSCODE());

                // Worked case: A (pELMNT 1, parent -1, haschild 1), B (2, parent 1) and C (3,
                // parent 2). The top call takes A, finds B as its child and recurses with level 2.
                // That call's outer loop finds C and attaches it to B, giving A, then B, then C. A
                // root whose haschild is not 1 is left out of the tree.
                if (level != -1 || data.getDataModel().getTreeNodeData().get(j).getHaschild() == 1) {

                    for (int i = 0; i < data.getDataModel().getTreeNodeData().size(); i++) {
                        if (childId.equals(data.getDataModel().getTreeNodeData().get(i).getParentId())) {
                            int l = data.getDataModel().getTreeNodeData().get(i).getpELMNT();

                            FilterOBSModel model2 = new FilterOBSModel(data.getDataModel().getTreeNodeData().get(i).getLEVEL_ID_PATH(), data.getDataModel().getTreeNodeData().get(i).getTabelID(), data.getDataModel().getTreeNodeData().get(i).getImgURl()
                                    , data.getDataModel().getTreeNodeData().get(i).getName(), data.getDataModel().getTreeNodeData().get(i).getLevel(),
                                    data.getDataModel().getTreeNodeData().get(i).getpELMNT(), data.getDataModel().getTreeNodeData().get(i).getParentId(), data.getDataModel().getTreeNodeData().get(i).getOBSCODE());
                            model1.filterOBSModels.add(model2);
                            fillDownloadsFolder(data, model2, l);
                        }

                    }
                    // The node is attached to its parent only after all its children have been
                    // added.
                    menuData.filterOBSModels.add(model1);

                }

            }
        }

    }

    /**
     * Home starts a new instance of this screen. OBS and recent use request code 2000, so a
     * RESULT_OK return reloads the menu. The recent item does nothing while offline, with no
     * toast, and the profile item starts that screen with no result expected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                Intent intent1 = new Intent(TeamSpace_MenuActivity.this, TeamSpace_MenuActivity.class);
                startActivity(intent1);
                break;
            case R.id.navigation_obs:

                if (isNetworkAvailable()) {
                    Intent mIntent = new Intent(TeamSpace_MenuActivity.this, ActivityOBS.class);
                    startActivityForResult(mIntent,2000);
                } else {
                    showToast(R.string.network_error, TeamSpace_MenuActivity.this);
                }

                break;
            case R.id.navigation_recent:


                if (isNetworkAvailable()) {
                    Intent recentIntent = new Intent(TeamSpace_MenuActivity.this, RecentActivity.class);
                    startActivityForResult(recentIntent,2000);
                }


                break;

            case R.id.navigation_profile:


                Intent mintent = new Intent(TeamSpace_MenuActivity.this, Activity_user_profile.class);
                startActivity(mintent);

                break;
        }
        // Returning false means the bottom bar does not mark the tapped item as selected.
        return false;
    }

    @Override
    public void onDownloadTemplateclick(int position) {
        MenuItemPos = position;
        FID = String.valueOf(mGridData.get(position).getfId());
        FTYPE = String.valueOf(mGridData.get(position).getfType());
        loadTemplate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                image_uris = data.getParcelableArrayListExtra("image_uris");
                loadprojectlist();
            } else if (requestCode == 2000) {
                loadmenudata(true);
            }
        }
    }

    @Override
    public void OnAddNewObject(int fromPostion) {
        fId = mGridData.get(fromPostion).getfId();
        fType = mGridData.get(fromPostion).getfType();
        version = mGridData.get(fromPostion).getVersion();
        menuName = mGridData.get(fromPostion).getMenuName();
        ISGALLERY = mGridData.get(fromPostion).getGalleryAvailable();
        isWF_Available = mGridData.get(fromPostion).getWfdiable();

        if (mGridData.get(fromPostion).getGalleryAvailable()) {

            final BottomSheetDialog projectDialog = new BottomSheetDialog(TeamSpace_MenuActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            projectDialog.setContentView(R.layout.activity_isgallary);
            CalibriTextviewLight camera = projectDialog.findViewById(R.id.camera);
            CalibriTextviewLight skip = projectDialog.findViewById(R.id.skip);
            CalibriTextviewLight cancel = projectDialog.findViewById(R.id.cancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    projectDialog.dismiss();
                }
            });

            // The camera choice asks for camera and storage permission through Utils, then opens
            // the picker for 1 to 5 images with the flash on.
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCamera = true;
                    projectDialog.dismiss();
                    Utils.checkForCamaraWritePermissions(TeamSpace_MenuActivity.this, granted -> {
                        image_uris = new ArrayList<>();
                        Config config = new Config();
                        config.setSelectionMin(1);
                        config.setSelectionLimit(5);
                        config.setFlashOn(true);
                        getImages(config);

                    });
                }
            });

            // Skipping continues with an empty image list, so the new object starts without
            // images.
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    projectDialog.dismiss();
                    image_uris = new ArrayList<>();

                    loadprojectlist();
                }
            });


            // This sheet can be dismissed with back or outside touch, unlike the project dialog.
            projectDialog.setCancelable(true);

            projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
            projectDialog.show();
        } else {

            loadprojectlist();
        }


    }

    /**
     * Uses the same picker setup as the camera choice, checks permission against the given
     * activity and launches the picker from this activity.
     */
    public void start(final FragmentActivity activity) {
        Utils.checkForCamaraWritePermissions(activity, granted -> {
            System.out.println(granted);
            image_uris = new ArrayList<>();
            Config config = new Config();
            config.setSelectionMin(1);
            config.setSelectionLimit(5);
            config.setFlashOn(true);
            getImages(config);

        });
    }

    /**
     * Config is handed to ImagePickerActivity statically before it starts. Any current URIs go in
     * as an extra, and the result returns to onActivityResult under request code 13.
     */
    public void getImages(Config config) {

        ImagePickerActivity.setConfig(config);

        Intent intent = new Intent(TeamSpace_MenuActivity.this, ImagePickerActivity.class);

        if (image_uris != null) {
            intent.putParcelableArrayListExtra("image_uris", image_uris);
        }

        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    /**
     * Fills mProjectData for the saved form and shows the project picker. Online, the server
     * supplies the list. Offline, the projects come from the form's downloaded template in Realm.
     */
    private void loadprojectlist() {

        if (isNetworkAvailable()) {
            isCamera = false;

            Call<ProjectListResponse> getprojectList = ApiClient.getClient(TeamSpace_MenuActivity.this)
                    .create(ApiInterface.class)
                    .getProjectListResponse(POPreferences.getToken(TeamSpace_MenuActivity.this),
                            fId, fType, version, POPreferences.getOBSSTRUCTURE(TeamSpace_MenuActivity.this), String.valueOf(POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(TeamSpace_MenuActivity.this)));

            showProgress();
            getprojectList.enqueue(new retrofit2.Callback<ProjectListResponse>() {
                @Override
                public void onResponse(Call<ProjectListResponse> call, Response<ProjectListResponse> response) {
                    hideProgress();
                    ProjectListResponse mProjectListResponse = null;

                    mProjectListResponse = response.body();
                    // A null body only hides progress; no message is shown.
                    if (mProjectListResponse != null) {
                        mProjectData.clear();
                        mProjectData.addAll(mProjectListResponse.getData());
                        Dialog dialog = getDailog();
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<ProjectListResponse> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                }
            });

        } else {
            // The transaction opened here is committed on every path below before the method ends.
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            RealmResults results = myRealm.where(TemplateOfflineDb.class).findAll();


            if (results.size() > 0) {
                Gson gson = new Gson();
                // The search starts with no template held, so a form without one gets the message.
                downloadBpmListResponseModel = null;
                for (int i = 0; i < results.size(); i++) {
                    // fType and fId are compared ignoring case; when several stored rows match,
                    // the last one read wins.
                    if (((TemplateOfflineDb) results.get(i)).getFType().equalsIgnoreCase(fType) && ((TemplateOfflineDb) results.get(i)).getFID()
                            .equalsIgnoreCase(fId)) {
                        downloadBpmListResponseModel = gson.fromJson(((TemplateOfflineDb) results.get(i)).getOfflinetemplate(), DownloadBpmListResponseModel.class);
                    }
                }

                if (downloadBpmListResponseModel != null) {
                    mdownloadProjectListForBpmObjects.clear();
                    Gson gs = new Gson();
                    ProjectListResponse projectListResponse = new ProjectListResponse();

                    List<ProjectItemListModel> mFilterjsonobjs = new ArrayList<>();
                    for (int i = 0; i < downloadBpmListResponseModel.getData().getProjectListForBpmObjects().size(); i++) {
                        // Each project object is turned into a ProjectItemListModel by a Gson
                        // round trip, so only fields with matching JSON names carry over.
                        mFilterjsonobjs.add(gs.fromJson(gs.toJson(downloadBpmListResponseModel.getData().getProjectListForBpmObjects().get(i)), ProjectItemListModel.class));
                        projectListResponse.setData(mFilterjsonobjs);
                    }


                    // A template with no projects shows the fetch-error toast instead of an empty
                    // picker.
                    if (downloadBpmListResponseModel.getData().getProjectListForBpmObjects().size() > 0) {
                        if (myRealm.isInTransaction()) {
                            myRealm.commitTransaction();
                        }

                        mProjectData.clear();
                        mProjectData.addAll(projectListResponse.getData());
                        Dialog dialog = getDailog();
                        dialog.show();


                    } else {
                        showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                    }
                } else {
                    showToast(R.string.offlineformmsg, TeamSpace_MenuActivity.this);
                }
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
            } else {
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
            }
        }
    }

    @Override
    public void goToNextScreen(int viewType, int itemclicked) {

        if (isNetworkAvailable()) {
            // Clears the stored filters and the static state of the list and edit screens, so the
            // list opens unfiltered and not in edit mode.
            POPreferences.setfilterList(this, new ArrayList<>());
            NewBpmListActivity.bpmObjectfilters = new TopFilterNew();
            NewBpmListActivity.mdynamicResponseDataModel = null;
            NewBpmListActivity.IsEditDetails = false;
            EditBpmActivity.IsApply = false;
            Intent mintent = new Intent(TeamSpace_MenuActivity.this, NewBpmListActivity.class);
            mintent.putExtra("fId", mGridData.get(viewType).getfId());
            mintent.putExtra("fType", mGridData.get(viewType).getfType());
            mintent.putExtra("isWF_Available", mGridData.get(viewType).getWfdiable());
            mintent.putExtra("GalleryAvailable", mGridData.get(viewType).getGalleryAvailable());
            mintent.putExtra("ISObjectCreator", mGridData.get(viewType).getObjectCreator());
            mintent.putExtra("menuName", mGridData.get(viewType).getMenuName());
            mintent.putExtra("version", mGridData.get(viewType).getVersion());
            mintent.putExtra("viewType", itemclicked);

            startActivityForResult(mintent,2000);
        } else {
            myRealm.close();
            myRealm = Realm.getDefaultInstance();
            // Offline path: reopens Realm and looks for a stored template with the same fType and
            // fId, compared ignoring case.
            RealmResults results = myRealm.where(TemplateOfflineDb.class).findAll();

            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }

            if (results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    if (((TemplateOfflineDb) results.get(i)).getFType().equalsIgnoreCase(mGridData.get(viewType).getfType()) && ((TemplateOfflineDb) results.get(i)).getFID()
                            .equalsIgnoreCase(mGridData.get(viewType).getfId())) {
                        mDataDownload = true;
                    }
                }
                if (mDataDownload) {
                    mDataDownload = false;
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }

                    // The offline launch uses startActivity, so returning does not reload the
                    // menu, and it omits the isWF_Available and viewType extras.
                    Intent intent = new Intent(TeamSpace_MenuActivity.this, NewBpmListActivity.class);
                    intent.putExtra("fId", mGridData.get(viewType).getfId());
                    intent.putExtra("fType", mGridData.get(viewType).getfType());
                    intent.putExtra("menuName", mGridData.get(viewType).getMenuName());
                    intent.putExtra("version", mGridData.get(viewType).getVersion());
                    intent.putExtra("GalleryAvailable", mGridData.get(viewType).getGalleryAvailable());
                    intent.putExtra("ISObjectCreator", mGridData.get(viewType).getObjectCreator());
                    startActivity(intent);

                } else {
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }
                    mDataDownload = false;
                    showToast(R.string.offlineformmsg, TeamSpace_MenuActivity.this);
                }

            } else {
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
                mDataDownload = false;
                showToast(R.string.offlineformmsg, TeamSpace_MenuActivity.this);
            }

        }

    }

    /**
     * Downloads the object list template for the form saved in FID and FTYPE, using the current
     * OBS selection. Offline it only shows the network toast.
     */
    private void loadTemplate() {
        if (isNetworkAvailable()) {
            Call<DownloadBpmListResponseModel> call = ApiClient.getClient(TeamSpace_MenuActivity.this)
                    .create(ApiInterface.class)
                    .getBpmObjectDownload(POPreferences.getToken(TeamSpace_MenuActivity.this).trim(),
                            itemlistviewtype.trim(), "-1", String.valueOf(POPreferences.getCompanyId(TeamSpace_MenuActivity.this)),
                            FTYPE, FID, "1", "", "1", "10", POPreferences.getOBSSTRUCTURE(TeamSpace_MenuActivity.this), String.valueOf(POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(TeamSpace_MenuActivity.this)));
            showProgress();

            call.enqueue(new retrofit2.Callback<DownloadBpmListResponseModel>() {
                @Override
                public void onResponse(Call<DownloadBpmListResponseModel> call, Response<DownloadBpmListResponseModel> response) {
                    hideProgress();
                    DownloadBpmListResponseModel model = null;

                    model = response.body();
                    // A null body hides progress and shows nothing else.
                    if (model != null) {
                        if (model.getSuccess() && model.getErrorCode() != 1) {


                            new iOSDialogBuilder(TeamSpace_MenuActivity.this)
                                    .setTitle("Successfully")
                                    .setSubtitle("You have successfully downloaded this form template.")
                                    .setCancelable(false)
                                    .setPositiveListener(TeamSpace_MenuActivity.this.getString(R.string.ok), new iOSDialogClickListener() {
                                                @Override
                                                public void onClick(iOSDialog dialog) {

                                                    // The template is written only when the user taps
                                                    // OK. The response body is turned back into JSON and
                                                    // stored.
                                                    String mOBSJsonModel = new Gson().toJson(response.body());

                                                    addtemplatetoRealm(mOBSJsonModel);

                                                    dialog.dismiss();

                                                }
                                            }
                                    )
                                    .build().show();


                        } else {
                            showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                        }
                    }


                }

                @Override
                public void onFailure(Call<DownloadBpmListResponseModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                }
            });
        } else {
            showToast(R.string.network_error, TeamSpace_MenuActivity.this);
        }
    }

    /**
     * Keeps at most one stored template per form. Rows with the same FID and FType are deleted
     * before the new row is created, all inside one transaction. The menu row at MenuItemPos is
     * then marked downloaded and the adapter refreshed.
     */
    private void addtemplatetoRealm(String mOBSJsonModel) {
        teamspaceModelArrayList.clear();
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }

        RealmResults results1 = myRealm.where(TemplateOfflineDb.class).equalTo("FID", FID).equalTo("FType", FTYPE).findAll();
        if (results1 != null && results1.size() > 0) {
            for (int i = 0; i < results1.size(); i++) {
                ((TemplateOfflineDb) results1.get(i)).deleteFromRealm();
            }
        }


        TemplateOfflineDb mOfflineModel = myRealm.createObject(TemplateOfflineDb.class);
        mOfflineModel.setOfflinetemplate(mOBSJsonModel);
        mOfflineModel.setFType(FTYPE);
        mOfflineModel.setFID(FID);
        mOfflineModel.setMenuItemPos(MenuItemPos);
        // MenuItemPos must still index the same row; a menu reload between the tap and the OK
        // press replaces mGridData.
        mGridData.get(MenuItemPos).setDownload(true);
        teamSpaceMenuAdapter.onDataChange(mGridData, TeamSpace_MenuActivity.this);

        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
    }


    /**
     * Rebuilds the menu rows, then reconciles stored templates against them in one transaction.
     * Isavailable works as a mark and sweep: matching templates are flagged, unflagged ones are
     * deleted, and survivors are reset to false for the next pass.
     */
    private void processMenuData(TSMenuListResponseModel projectData) {
        mGridData = getData(projectData.getData());

        RealmResults results = myRealm.where(TemplateOfflineDb.class).findAll();

        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }

        // The reconciliation runs only when at least one template is stored. Example: templates
        // for forms X and Y with a menu holding only X. X is flagged and its row marked
        // downloaded, Y is deleted, and X's flag is cleared again.
        if (results.size() > 0) {
            // Mark downloaded templates that are still in the menu, drop the others
            for (int i = 0; i < mGridData.size(); i++) {
                // With a single row, i is 0, so both branches check the same row.
                if (mGridData.size() > 1) {
                    RealmResults results1 = myRealm.where(TemplateOfflineDb.class).equalTo("FID",
                            mGridData.get(i).getfId()).and().equalTo("FType", mGridData.get(i).getfType()).findAll();

                    // Only the first matching row is flagged, so any further stored rows for the
                    // same form are removed by the sweep below.
                    if (results1.size() > 0) {
                        mGridData.get(i).setDownload(true);
                        ((TemplateOfflineDb) results1.get(0)).setIsavailable(true);
                    }
                } else {
                    RealmResults results1 = myRealm.where(TemplateOfflineDb.class).equalTo("FID",
                            mGridData.get(0).getfId()).and().equalTo("FType", mGridData.get(0).getfType()).findAll();

                    if (results1.size() > 0) {
                        mGridData.get(0).setDownload(true);
                        ((TemplateOfflineDb) results1.get(0)).setIsavailable(true);
                    }
                }

            }

            // Every stored template not seen in the current menu is deleted here.
            RealmResults results2 = myRealm.where(TemplateOfflineDb.class).equalTo("Isavailable", false).findAll();

            if (results2.size() > 0) {
                for (int i = 0; i < results2.size(); i++) {
                    results2.deleteAllFromRealm();
                }
            }

            // Flags are reset so the next reconciliation starts with every template unmarked.
            RealmResults results3 = myRealm.where(TemplateOfflineDb.class).findAll();

            if (results3.size() > 0) {
                for (int i = 0; i < results3.size(); i++) {
                    ((TemplateOfflineDb) results3.get(i)).setIsavailable(false);
                }
            }
        }


        // The adapter receives the rebuilt list whether or not any templates were stored.
        teamSpaceMenuAdapter.onDataChange(mGridData, TeamSpace_MenuActivity.this);

        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }

    }

    /**
     * Maps server items one to one into menu rows in server order, so adapter positions match the
     * response. FID and FORMVERSION are turned into strings with String.valueOf.
     */
    private List getData(List<TSMenuListItemModel> data) {
        List<TeamSpaceMenuItem> assetData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            TSMenuListItemModel jsonArray = data.get(i);
            TeamSpaceMenuItem asset = new TeamSpaceMenuItem();
            asset.setfId(String.valueOf(jsonArray.getFID()));
            asset.setfType(jsonArray.getFTYPE());
            asset.setMenuName(jsonArray.getMENUNAME());
            asset.setGalleryAvailable(jsonArray.getGalleryAvailable());
            asset.setVersion(String.valueOf(jsonArray.getFORMVERSION()));
            asset.setfDsc(jsonArray.getFDSC());
            asset.setWfdiable(jsonArray.getIs_WF_DISABLE());
            asset.setObjectCreator(jsonArray.getObjectCreator());
            asset.setActiveObjCount(jsonArray.getActiveObjCount());
            asset.setMyObjCount(jsonArray.getMyObjCount());
            asset.setTotalObjCount(jsonArray.getTotalObjCount());

            assetData.add(asset);
        }

        return assetData;
    }


    /**
     * Builds the project picker over mProjectData, moves pinned projects to the front, wires
     * search, pinned and show-all views and selection, then shows the dialog and returns it.
     */
    private Dialog getDailog() {

        final Dialog projectDialog = new Dialog(TeamSpace_MenuActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectDialog.setContentView(R.layout.project_dailog);
        // the picker opens on all projects
        IsPinned = false;
        ImageView cancel;
        ListView listView;
        EditText searchBox;
        LinearLayout pinnedview = projectDialog.findViewById(R.id.pinnedview);
        ImageView PIN = projectDialog.findViewById(R.id.pinimg);
        ImageView ShowImg = projectDialog.findViewById(R.id.showimg);

        pinnedview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pinned view: swaps the icons and, when pinned projects are stored, lists only
                // those. With none stored the list stays as it was.
                PIN.setImageResource(R.mipmap.pin);
                ShowImg.setImageResource(R.mipmap.showgray);
                pinnedIndexes = POPreferences.getPinnedModel(TeamSpace_MenuActivity.this);
                ArrayList<ProjectItemListModel> filteredContactList = new ArrayList<>();

                if (pinnedIndexes != null) {
                    IsPinned = true;
                    projectsSpinnerAdapter.onDataChange(pinnedIndexes);
                }
            }
        });


        LinearLayout showview = projectDialog.findViewById(R.id.showview);
        showview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Show-all view: swaps the icons back and relists the full project list with
                // pinned projects moved to the front, or with every selection flag cleared when
                // nothing is pinned.
                PIN.setImageResource(R.mipmap.pingray);
                ShowImg.setImageResource(R.mipmap.showall);
                pinnedIndexes = POPreferences.getPinnedModel(TeamSpace_MenuActivity.this);

                if (pinnedIndexes != null) {
                    IsPinned = false;

                    for (int j = 0; j < pinnedIndexes.size(); j++) {

                        for (int k = 0; k < mProjectData.size(); k++) {

                            if (pinnedIndexes.get(j).getPrjValue().equalsIgnoreCase(mProjectData.get(k).getPrjValue())) {

                                // Moves a pinned project to the front: the stored copy is inserted
                                // at 0, which shifts the matched item to k + 1, where it is
                                // removed. Example: [P1, P2, P3] with P3 pinned becomes [P3, P1,
                                // P2, P3], then [P3, P1, P2].
                                mProjectData.add(0, pinnedIndexes.get(j));
                                mProjectData.remove(k + 1);
                            }

                        }

                    }
                } else {

                    for (int j = 0; j < mProjectData.size(); j++) {

                        mProjectData.get(j).setSelected(false);

                    }

                }


                projectsSpinnerAdapter.onDataChange(mProjectData);

            }
        });

        cancel = projectDialog.findViewById(R.id.cancel);
        listView = projectDialog.findViewById(R.id.list);
        searchBox = projectDialog.findViewById(R.id.searchBox);

        ArrayList<ProjectItemListModel> filteredContactList = new ArrayList<>();


        // Same pinned-first reordering as the show-all view, applied once when the dialog opens.
        // The items moved to the front are the copies from preferences.
        List<ProjectItemListModel> indexes = POPreferences.getPinnedModel(this);//pinned projects

        if (indexes != null && indexes.size() > 0) {

            for (int i = 0; i < indexes.size(); i++) {

                for (int j = 0; j < mProjectData.size(); j++) {

                    if (indexes.get(i).getPrjValue().equalsIgnoreCase(mProjectData.get(j).getPrjValue())) {

                        mProjectData.add(0, indexes.get(i));
                        mProjectData.remove(j + 1);
                    }

                }

            }
        } else {

            for (int j = 0; j < mProjectData.size(); j++) {

                mProjectData.get(j).setSelected(false);

            }

        }


        // A new adapter is built for each dialog, and the field is replaced so the click, search
        // and view listeners all act on the current one.
        projectsSpinnerAdapter = new ProjectAdapter(TeamSpace_MenuActivity.this, mProjectData);

        listView.setAdapter(projectsSpinnerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Index of the clicked (possibly filtered) item in the full list; -1 when it is not there
                int org = -1;
                for (int j = 0; j < mProjectData.size(); j++) {

                    // The adapter may hold a filtered or pinned list, so the clicked item is found
                    // again in the full list by PrjValue rather than by position.
                    if (mProjectData.get(j).getPrjValue().equals(projectsSpinnerAdapter.getData().get(position).getPrjValue())) {
                        org = j;
                        break;
                    }

                }
                if (org < 0) {
                    return;
                }


                // Online, the server must confirm that the user may create objects on this project
                // before the edit screen opens. Offline, the edit screen opens at once.
                if (isNetworkAvailable()) {

                    CheckIsobjectCreator(mProjectData.get(org).getPrjCode(), mProjectData.get(org).getPrjValue(),projectDialog);

                } else {

                    projectDialog.dismiss();
                    Intent intent = new Intent(TeamSpace_MenuActivity.this, EditBpmActivity.class);
                    intent.putExtra("fId", fId);
                    intent.putExtra("fType", fType);
                    // PrjValue must be numeric; a value Integer.parseInt cannot read throws
                    // NumberFormatException.
                    intent.putExtra("projectId", Integer.parseInt(mProjectData.get(org).getPrjValue()));
                    intent.putExtra("version", version);
                    intent.putExtra("GalleryAvailable", ISGALLERY);
                    intent.putExtra("menuName", menuName);
                    intent.putExtra("isWF_Available", isWF_Available);
                    intent.putExtra("listitemname", mProjectData.get(org).getPrjCode());
                    intent.putExtra("mode", 0);
                    intent.putExtra("isReleaseAvailable", false);
                    intent.putExtra("isRejectAvailable", false);

                    startActivityForResult(intent,2000);


                }


            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the adapter on every keystroke with the full current text.
                projectsSpinnerAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectDialog.dismiss();
            }
        });

        // Back and outside touches do not close the dialog; only cancel or a permitted selection
        // does.
        projectDialog.setCancelable(false);
        projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
        projectDialog.show();

        return projectDialog;
    }

    /**
     * Opens the edit screen in mode 0 for the chosen project only when the response reports both
     * data and success true. Otherwise the dialog stays open with a permission toast, so another
     * project can be picked. It does nothing while offline.
     */
    private void CheckIsobjectCreator(String listitemname, String ProjectId,Dialog projectdaliog) {

        if (isNetworkAvailable()) {
            Call<ObjectCreatorResponseModel> getObjectcreator = ApiClient.getClient(TeamSpace_MenuActivity.this)
                    .create(ApiInterface.class)
                    .getIsobjectCreator(POPreferences.getToken(TeamSpace_MenuActivity.this), ProjectId, fId, fType, version, String.valueOf(POPreferences.getParentSelectedNodePLElement(TeamSpace_MenuActivity.this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(TeamSpace_MenuActivity.this)));

            showProgress();
            getObjectcreator.enqueue(new retrofit2.Callback<ObjectCreatorResponseModel>() {
                @Override
                public void onResponse(Call<ObjectCreatorResponseModel> call, Response<ObjectCreatorResponseModel> response) {
                    hideProgress();
                    ObjectCreatorResponseModel mObjectCreatorResponseModel = null;

                    mObjectCreatorResponseModel = response.body();
                    // A null body only hides progress.
                    if (mObjectCreatorResponseModel != null) {
                        if (mObjectCreatorResponseModel.getData() && mObjectCreatorResponseModel.getSuccess()) {
                            projectdaliog.dismiss();
                            Intent intent = new Intent(TeamSpace_MenuActivity.this, EditBpmActivity.class);
                            intent.putExtra("fId", fId);
                            intent.putExtra("fType", fType);
                            intent.putExtra("projectId", Integer.parseInt(ProjectId));
                            intent.putExtra("version", version);
                            intent.putExtra("GalleryAvailable", ISGALLERY);
                            intent.putExtra("menuName", menuName);
                            intent.putExtra("isWF_Available", isWF_Available);
                            intent.putExtra("listitemname", listitemname);
                            intent.putExtra("mode", 0);
                            intent.putExtra("isReleaseAvailable", false);
                            intent.putExtra("isRejectAvailable", false);

                            startActivityForResult(intent,2000);
                        } else {
                            showToast("You don't have permission to create an object on this project.", TeamSpace_MenuActivity.this);

                        }

                    }
                }

                @Override
                public void onFailure(Call<ObjectCreatorResponseModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, TeamSpace_MenuActivity.this);
                }
            });
        }
    }


    /**
     * Handles only request code 9921. When permission is granted it opens the same picker setup as
     * the camera choice; when it is denied it asks the user to allow camera and gallery access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 9921:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    image_uris = new ArrayList<>();
                    Config config = new Config();
                    config.setSelectionMin(1);
                    config.setSelectionLimit(5);
                    config.setFlashOn(true);
                    getImages(config);
                } else {
                    showToast("Allow TeamSpace to access your camera & gallery.", TeamSpace_MenuActivity.this);
                }
        }
    }

    /**
     * Closes only the Realm instance current at this point, since several methods replace myRealm
     * with a new instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRealm.close();
    }
}
