package com.po.nimtTeamSpace;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.adapter.NewBpmListAdapter;
import com.po.nimtTeamSpace.adapter.OfflineNewBpmListAdapter;
import com.po.nimtTeamSpace.adapter.ProjectAdapter;
import com.po.nimtTeamSpace.models.ContextMenuModel.CheckContextMenuModel;
import com.po.nimtTeamSpace.models.ContextMenuModel.ContextMenuResponseModel;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicFilterDataResponse;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataHierarchyDropDownListItemType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataRangeTypeControlFilterType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.SavedAppliedfilter;
import com.po.nimtTeamSpace.models.DynamicFilterNew.SelectListDataSource;
import com.po.nimtTeamSpace.models.IsObejctCreatorModel.ObjectCreatorResponseModel;
import com.po.nimtTeamSpace.models.OfflineModel.SavedOfflineData;
import com.po.nimtTeamSpace.models.bpm_approve_reject.BpmApproveRejectResponseModel;
import com.po.nimtTeamSpace.models.bpm_delete.BpmDeleteResponseModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmDataItemModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.models.bpm_newlist.NEWBpmListResponseModel;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadBpmListResponseModel;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadMainColumnDatum;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadProjectListForBpmObject;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadSubColumnDatum;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.TemplateOfflineDb;
import com.po.nimtTeamSpace.models.newobjectlisting.NewObjectListingResponse;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;
import com.po.nimtTeamSpace.models.project_list.ProjectListResponse;
import com.po.nimtTeamSpace.newfilter.FilterDataHierarchyDropDownListItemTypenew;
import com.po.nimtTeamSpace.newfilter.FilterDataRangeTypeControlFilterTypePost;
import com.po.nimtTeamSpace.newfilter.FilterNew;
import com.po.nimtTeamSpace.newfilter.SelectListDataSourcenew;
import com.po.nimtTeamSpace.newfilter.TopFilterNew;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import com.po.nimtTeamSpace.widgets.PaginationScrollListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBpmListActivity extends BaseActivity implements NewBpmListAdapter.IActionListener,OfflineNewBpmListAdapter.IActionListener {
    /**
     * First page number sent to the server. The first-page loads reset currentPage to it and each
     * scroll-triggered load adds one, so requests go 1001, 1002, 1003 and so on.
     */
    private static final int PAGE_START = 1001;
    /**
     * True while a scroll-triggered page is in flight. PaginationScrollListener reads it through
     * isLoading() and requests no further page while it is set.
     */
    private boolean isLoading = false;
    /**
     * Stops further paging. The first-page loads set it when fewer than ten rows arrive, paging
     * sets it on an empty page, and both reload methods clear it before their request.
     */
    private boolean isLastPage = false;
    /**
     * Page number written into the next request body; the failure callback of sendRequestPaging
     * steps it back by one so the same page is asked for again.
     */
    private int currentPage = PAGE_START;
    /**
     * Set by onActivityResult from the filter screen's result code just before applyFilter1 runs;
     * when true, applyFilter1 discards the search text and every request filter instead of
     * rebuilding them.
     */
    private boolean isClearFilter = false;
    /**
     * Default Realm instance for this screen, opened in onCreate and closed in onDestroy. Each
     * method that touches it opens a write transaction when none is active and commits afterwards.
     */
    private Realm myRealm;
    /**
     * Form id of the listed objects, taken from the intent. It is static, so it keeps its value
     * for other code after this screen finishes, and it is parsed as an int for the permission and
     * filter-definition calls.
     */
    public static String fId = "";
    public static String fType = "";
    /**
     * Shown as the header and given to the create screen and to rows added to the recent list.
     */
    public static String menuName = "";
    /**
     * Code of the object last opened for edit, read from its OBJ_CODE entry and passed to
     * EditBpmActivity; a row without that entry leaves the previous value in place.
     */
    public static String OBJECTCODE = "";
    /**
     * Form version sent in every list request and to the edit screen; parsed as an int for the
     * filter-definition call.
     */
    public static String version = "";
    /**
     * When true, the create button first offers camera or skip in a bottom sheet before the
     * project list opens.
     */
    public static Boolean isGalllery = false;
    /**
     * Workflow availability from the intent, passed on to the edit screen and stored on rows added
     * to the recents.
     */
    public static Boolean isWF_Available = false;
    /**
     * Decides whether the create button is shown; also stored on rows added to the recents.
     */
    private Boolean ISObjectCreator = false;
    /**
     * Request code for the image picker, matched in onActivityResult to carry the chosen images
     * into the project list.
     */
    private final static int INTENT_REQUEST_GET_IMAGES = 13;
    Dialog loaderdailog;
    int index = 1;
    private static int id = 1;
    /**
     * Rows of the online list, the same list object mAdapter holds; positions passed to the action
     * callbacks index into this list.
     */
    List<BpmColumnDataModel> mData = new ArrayList<>();
    /**
     * Online adapter. When a load runs offline, mAdapter1 takes over the RecyclerView instead.
     */
    protected NewBpmListAdapter mAdapter;
    OfflineNewBpmListAdapter mAdapter1;
    RecyclerView bpmListView;
    ProjectAdapter projectsSpinnerAdapter;
    ImageView FilterIcon;
    CalibriTextviewLightBold HeaderText;
    SwipeRefreshLayout mSwipeRefreshLayout ;
    /**
     * Static request body for every list load. It holds the filter entries plus paging and account
     * fields that are filled just before sending; the search box and applyFilter1 replace its
     * filter list, and applyFilter1 may replace the whole object.
     */
    public static TopFilterNew bpmObjectfilters = new TopFilterNew();
    LinearLayout SearchLayout;
    /**
     * Search box whose TextWatcher keeps the SearchBO filter entry in step with the typed text.
     */
    EditText et_search;
    long delay = 1000L; // 1 seconds after user stops typing
    /**
     * Time in milliseconds of the last search edit, compared by input_finish_checker to decide
     * whether the reload may run.
     */
    long last_text_edit = 0l;
    ImageView BackArrow, Searchicon,Searchimg;
    TextView CancelIocn;
    private KProgressHUD hud;
    /**
     * Id of the object deleted last, set by the delete dialog. While it is non-zero, list loads
     * remove that id from the recent list and the viewed map.
     */
    public static int OBJ_ID;
    public int mPageNumber = 1001;
    /**
     * Sent as the page size in each list request.
     */
    private int TOTAL_PAGES = 1010;
    public Boolean mLoadingFlag;
    LinearLayoutManager linearLayoutManager;
    /**
     * Returned to the pagination listener as the total page count; the first-page loads compare
     * row counts with the literal 10.
     */
    int PageSize = 10;
    /**
     * Static flag that other screens set to ask for a reload when this one resumes; onResume
     * clears it before reloading.
     */
    public static boolean IsEditDetails = false;
    String WFStatus = "All";
    /**
     * Static filter definitions with their selections. onCreate clears it and restores it only
     * when a saved row exists for the current fId and fType.
     */
    public static DynamicFilterDataResponse mdynamicResponseDataModel;
    View v1, v2, v3, v4, v5, v6, v7, v8, v9;
    View[] views;
    /**
     * Static list of this form's saved drafts from the last offline load, kept in Realm order.
     */
    public static ArrayList<SavedOfflineData> formDrafts = new ArrayList<>();
    /**
     * Rows of the offline list built from formDrafts at the same positions; editOfflineBpmObject
     * reads its offline mark and entries by position.
     */
    List<DownloadMainColumnDatum> mdownloadBpmObjectFormData = new ArrayList<>();
    /**
     * Filter entries built by applyFilter1, including a carried-over search entry; the search
     * watcher appends them after the new search entry so typing keeps the applied filters.
     */
    List<FilterNew> subBpmObject = new ArrayList<FilterNew>();
    /**
     * List view type from the intent, sent in every list request and stored on rows added to the
     * recents.
     */
    int viewType;
    View footer;
    ObjectAnimator objectAnimator1;
    /**
     * Pinned projects read from preferences each time a tab of the project dialog is tapped.
     */
    List<ProjectItemListModel> pinnedIndexes = new ArrayList<>();
    List<DownloadProjectListForBpmObject> mdownloadProjectListForBpmObjects;
    HashMap<String, List<DynamicFilterDataResponse>> appliedfiltermap = new HashMap<>();
    /**
     * Reloads the first page when returning from a screen that set IsEditDetails or
     * EditBpmActivity.IsApply. Each flag is cleared before loadNewData, so a later resume with no
     * new change does not fetch again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (IsEditDetails) {
            IsEditDetails = false;
            loadNewData("");
        }
        if (EditBpmActivity.IsApply){
            EditBpmActivity.IsApply = false;
            loadNewData("");
        }
    }

    /**
     * Back returns RESULT_OK rather than the default cancelled result, the same result the back
     * arrow sets, so the caller sees both exits alike.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handler bound to the main thread's looper, since the field is created with the activity. It
     * is used only to post and cancel input_finish_checker, so the debounced reload runs on the UI
     * thread where the adapter and views are touched.
     */
    Handler handler = new Handler();
    /**
     * Debounced reload for the search box and its cancel button. Every edit removes the pending
     * instance and posts a new one delay milliseconds later, so normally only the check from the
     * last edit runs.
     */
    private Runnable input_finish_checker = new Runnable() {
        @Override
        public void run() {
            // The check passes once the current time is past last_text_edit + delay - 500. Posted
            // delay (1000 ms) after the edit, it runs near last_text_edit + 1000, which is past
            // last_text_edit + 500, so the reload goes ahead; loadNewData itself then removes any
            // other pending check.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                loadNewData("");
            }
        }
    };

    /**
     * Reads the form identity from the intent, builds the list, restores this form's saved filters
     * from Realm and starts the first load. It then wires refresh, search, paging and the create
     * button. The static fields it writes are read by later requests and by other screens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bpm);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();
        // Without extras, the static fId, fType, menuName and version keep whatever a previous
        // instance set, because they are not cleared here.
        if (bundle != null) {
            fId = bundle.getString("fId");
            fType = bundle.getString("fType");
            menuName = bundle.getString("menuName");
            version = bundle.getString("version");
            // Bundle.getBoolean and getInt return false and 0 for a missing key, so a launch
            // without these extras hides the gallery choice and the create button and sends view
            // type 0.
            isGalllery = bundle.getBoolean("GalleryAvailable");
            isWF_Available = bundle.getBoolean("isWF_Available");
            ISObjectCreator = bundle.getBoolean("ISObjectCreator");
            viewType = bundle.getInt("viewType");
        }
        // The shared project list is replaced with an empty one, so the project dialog of this
        // form cannot show projects loaded for another form before loadprojectlist fills it.
        TeamSpace_MenuActivity.mProjectData = new ArrayList<>();
        mdownloadProjectListForBpmObjects = new ArrayList<>();
        // Realm.init must run before getDefaultInstance. The instance kept in myRealm serves every
        // Realm read and write in this class and is closed in onDestroy.
        Realm.init(this);
        myRealm = Realm.getDefaultInstance();
        bpmListView = findViewById(R.id.allBpmObjectsList);
        // The adapter is given mData itself. The load methods change mData in place and then call
        // onDataChange, so mData must not be swapped for a new list while this adapter is shown.
        mAdapter = new NewBpmListAdapter(this, mData, this);
        bpmListView.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // This second layout manager replaces the one set just above, and it is the instance
        // handed to PaginationScrollListener, which needs the manager actually attached to the
        // list.
        bpmListView.setLayoutManager(linearLayoutManager);
        bpmListView.setItemAnimator(new DefaultItemAnimator());
        bpmListView.setAdapter(mAdapter);
        FilterIcon = findViewById(R.id.filtericon);
        // Opening filters needs definitions. With none loaded, or an empty list,
        // sendDynamicFilterRequest fetches them and opens the filter screen on success; with a
        // non-empty list restored from Realm or fetched earlier, the screen opens straight away.
        FilterIcon.setOnClickListener(v -> {
            if (mdynamicResponseDataModel == null) {
                sendDynamicFilterRequest();
            } else {
                if (mdynamicResponseDataModel.getData().size() > 0) {
                    goToFilterScreen();
                } else {
                    sendDynamicFilterRequest();
                }
            }
        });
        HeaderText = findViewById(R.id.textView2);
        HeaderText.setText(menuName);
        SearchLayout = findViewById(R.id.search_layout);
        Searchicon = findViewById(R.id.imageView3);
        CancelIocn = findViewById(R.id.cancel);
        // Realm is read here inside a write transaction, opened only if none is already active.
        // When saved filters are found, applyFilter1 replaces the saved row inside this same
        // transaction and commits it.
        if (!myRealm.isInTransaction())
            myRealm.beginTransaction();
        // The static model is cleared first, so filters from the form that used this screen last
        // are not reused. The loop then keeps the last saved row whose SaveFID and SaveFtype equal
        // fId and fType, ignoring case.
        mdynamicResponseDataModel = null;
        RealmResults<SavedAppliedfilter> result1 = myRealm.where(SavedAppliedfilter.class).findAll();
        if (result1.size() > 0) {
            for (int i = 0; i < result1.size(); i++) {
                if (result1.get(i).getSaveFID().equalsIgnoreCase(fId) && result1.get(i).getSaveFtype().equalsIgnoreCase(fType)) {
                    // The saved JSON is the whole DynamicFilterDataResponse, including which
                    // options were selected, so restoring it brings back the user's last filter
                    // choices for this form.
                    mdynamicResponseDataModel = new Gson().fromJson(result1.get(i).getJsonstring(), DynamicFilterDataResponse.class);
                }
            }
        }
        // One first load starts here. applyFilter1 rebuilds bpmObjectfilters from the restored
        // selections and calls loadNewData itself; without a saved model, the list loads with the
        // current filters.
        if (mdynamicResponseDataModel != null) {
            applyFilter1();
        } else {
            loadNewData("");
        }
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh fetches the first page only when a network is available. Offline it
        // stops the spinner at once, so the offline draft list is rebuilt only through
        // loadNewData.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isNetworkAvailable()) {
                    PulltorefreshloadNewData();
                }else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        Searchimg = findViewById(R.id.searchimg);
        Searchimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        BackArrow = findViewById(R.id.backarrow);
        // The back arrow behaves like onBackPressed and finishes with RESULT_OK.
        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // The search icon gets its listener only if a network is available when the screen is
        // created. A screen opened offline keeps a search icon that does nothing, even after the
        // network returns.
        if (isNetworkAvailable()) {
            Searchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchLayout.setVisibility(View.VISIBLE);
                    SearchLayout.startAnimation(inFromRightAnimation());
                }
            });
        }
        // Cancel closes the search bar. When the request has any filters, it empties the box,
        // drops the SearchBO entry while keeping the other filters, and schedules the debounced
        // reload so the list is fetched without the search term.
        CancelIocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bpmObjectfilters.getFilters().size() > 0) {
                    // setText fires the TextWatcher below synchronously, so the watcher's
                    // empty-text branch runs before the lines after this one.
                    et_search.setText("");
                    for (int i = 0; i < bpmObjectfilters.getFilters().size(); i++) {
                        if (bpmObjectfilters.getFilters().get(i).getFilterName().equalsIgnoreCase("SearchBO")) {
                            bpmObjectfilters.getFilters().remove(i);
                        }
                    }
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
                // The bar is hidden and then animated off to the right, whatever the filter state.
                SearchLayout.setVisibility(View.GONE);
                SearchLayout.startAnimation(outToRightAnimation());

            }
        });
        et_search = (EditText) findViewById(R.id.search);
        // Each keystroke rewrites the SearchBO filter and restarts the debounce, so fast typing
        // ends in one request for the final text.
        et_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Cancelling first means a pending check from an earlier keystroke never runs
                // after the text has changed again.
                handler.removeCallbacks(input_finish_checker);
                // The key is trimmed, so text made only of spaces counts as empty and removes the
                // search instead of sending blanks.
                String key = s.toString().trim();
                // Empty text with filters present drops the SearchBO entry and reloads after the
                // delay. With no filters at all there is no search to remove, so nothing is
                // reloaded.
                if (key.isEmpty()) {
                    if (bpmObjectfilters.getFilters().size() > 0) {
                        for (int i = 0; i < bpmObjectfilters.getFilters().size(); i++) {
                            if (bpmObjectfilters.getFilters().get(i).getFilterName().equalsIgnoreCase("SearchBO")) {
                                bpmObjectfilters.getFilters().remove(i);
                            }
                        }
                        last_text_edit = System.currentTimeMillis();
                        handler.postDelayed(input_finish_checker, delay);
                    } else {
                        handler.removeCallbacks(input_finish_checker);
                    }
                } else {
                    // The filter list is rebuilt as the search entry followed by subBpmObject, the
                    // entries applyFilter1 built from the selected filters. For example, typing
                    // pump with one applied dropdown filter sends two entries: SearchBO with text
                    // pump, then the dropdown entry.
                    List<FilterNew> topFilters = new ArrayList<FilterNew>();
                    FilterNew fn = new FilterNew();
                    // caId and filter type -1000, name SearchBO and id searchInBpmObject are the
                    // same values applyFilter1 writes when it carries a search over; the cancel
                    // button and this watcher find the entry by that name.
                    fn.setCaId(-1000);
                    fn.setFormType(fType);
                    fn.setFilterType(-1000);
                    fn.setApplied(true);
                    fn.setFilterName("SearchBO");
                    fn.setId("searchInBpmObject");
                    fn.setFilterDataSingleLineTextBox(key);
                    topFilters.add(fn);
                    topFilters.addAll(subBpmObject);
                    bpmObjectfilters.setFilters(topFilters);
                    // last_text_edit is stamped before posting, so the check that runs delay
                    // milliseconds later compares against this edit.
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });
        // When scrolling nears the end, the listener calls loadMoreItems unless isLoading or
        // isLastPage says otherwise; the load methods keep both flags.
        bpmListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the page number moves, so the listener cannot ask for
                // the same next page twice while this one is in flight.
                isLoading = true;
                currentPage += 1;
                loadNewDataPaging();
            }
            @Override
            public int getTotalPageCount() {
                // Returns PageSize, 10, as the total page count the listener asks for.
                return PageSize;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // The create button is shown only when the launching intent marked the user as an object
        // creator.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if (ISObjectCreator) {
            fab.show();
        } else {
            fab.hide();
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With gallery enabled, creation starts from a bottom sheet offering camera or
                // skip; otherwise it goes straight to the project list.
                if (isGalllery) {
                    final BottomSheetDialog projectDialog = new BottomSheetDialog(NewBpmListActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    projectDialog.setContentView(R.layout.activity_isgallary);
                    CalibriTextviewLight Camera = projectDialog.findViewById(R.id.camera);
                    CalibriTextviewLight Skip = projectDialog.findViewById(R.id.skip);
                    CalibriTextviewLight CancelBtn = projectDialog.findViewById(R.id.cancel);
                    CancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            projectDialog.dismiss();
                        }
                    });
                    Camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            projectDialog.dismiss();
                            // This callback resets the shared image list and opens the picker
                            // asking for one to five images with the flash on. The picker result
                            // arrives in onActivityResult with INTENT_REQUEST_GET_IMAGES, which
                            // then opens the project list.
                            WorkFinish p = resultPass -> {
                                TeamSpace_MenuActivity.image_uris = new ArrayList<>();
                                Config config = new Config();
                                config.setSelectionMin(1);
                                config.setSelectionLimit(5);
                                config.setFlashOn(true);
                                getImages(config);
                            };
                            // onRequestPermissionsResult builds the same picker settings when
                            // request code 9921 is granted, so both routes open an identical
                            // picker.
                            Utils.checkForCamaraWritePermissions(NewBpmListActivity.this, p);
                        }
                    });
                    Skip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skip clears images picked earlier, so the create flow starts without
                            // attachments, then loads the projects.
                            TeamSpace_MenuActivity.image_uris = new ArrayList<>();
                            loadprojectlist();
                            projectDialog.dismiss();
                        }
                    });
                    // This sheet can be dismissed by touching outside, unlike the project dialog,
                    // which is not cancelable.
                    projectDialog.setCancelable(true);
                    projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);

                    projectDialog.show();
                } else {
                    loadprojectlist();
                }

            }
        });

    }

    /**
     * Entry point for the scroll listener. currentPage has already been advanced and isLoading set
     * before this runs.
     */
    public void loadNewDataPaging() {
        mLoadingFlag = false;
        sendRequestPaging();
    }

    /**
     * Fetches page currentPage, already advanced by the scroll listener, and appends it to mData
     * without a HUD. isLoading returns to false when a response with success true is parsed or
     * when the request fails.
     * The row parsing and recent-list sync are the same as in sendRequest and
     * sendRequestPullTorefresh and must be changed together.
     */
    private void sendRequestPaging() {

        Log.e("loading", "loading data");

        try {
            // Paging works online only. Offline, loadNewData loads all drafts at once, so nothing
            // happens here.
            if (isNetworkAvailable()) {
                // serializeNulls makes Gson write null fields as JSON nulls instead of dropping
                // them, so every field of the filter body is present in the request.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                // Token, view type, OBS settings and company are copied from preferences on every
                // request. bpmObjectfilters is static, and applyFilter1 can replace it with a
                // fresh TopFilterNew that lacks them.
                bpmObjectfilters.setToken(POPreferences.getToken(NewBpmListActivity.this));
                bpmObjectfilters.setItemListViewType(viewType);
                bpmObjectfilters.setObsEnabled(POPreferences.getISOBCENABLED(NewBpmListActivity.this));
                bpmObjectfilters.setObsStru(POPreferences.getOBSSTRUCTURE(NewBpmListActivity.this));
                bpmObjectfilters.setObsNodeId0thLavel(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this));
                bpmObjectfilters.setObsNodeIdChildLavel(POPreferences.getLastchildSelectedNodePLElement(NewBpmListActivity.this));
                bpmObjectfilters.setCompanyId(POPreferences.getCompanyId(NewBpmListActivity.this));
                bpmObjectfilters.setFormType(fType);
                bpmObjectfilters.setFormId(fId);
                bpmObjectfilters.setFormVersion(version);
                // Sort key and page size are the same in all three load methods; the page number
                // is the only paging value that changes between requests.
                bpmObjectfilters.setShortingKey("s_prog_azd_nom");
                bpmObjectfilters.setPageNumber(currentPage);
                // TOTAL_PAGES (1010) is what goes out as the page size, while the first-page loads
                // compare the returned row count with 10 to decide whether more pages exist.
                bpmObjectfilters.setPageSize(TOTAL_PAGES);
                // The Gson text is parsed into a JSONObject and printed again. A parse failure
                // throws JSONException, which the outer catch only prints, with no message to the
                // user.
                String json = gson.toJson(bpmObjectfilters);
                JSONObject paramObject = new JSONObject(json.toString());
                String requestBody = paramObject.toString();

                // The filter icon turns green whenever the request carries any filter, which
                // includes a search term on its own.
                if (bpmObjectfilters.getFilters().size() > 0) {
                    if (FilterIcon != null)
                        FilterIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filtergreen));
                } else {
                    if (FilterIcon != null)
                        FilterIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filterwhite));
                }
                // Touches are blocked while the page loads, so the list cannot be scrolled or
                // tapped mid-append; both callbacks clear the flag.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                ApiClient.getClient(this)
                        .create(ApiInterface.class)
                        .getNewBpmListResponse1(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody))
                        .enqueue(new Callback<NewObjectListingResponse>() {
                            @Override
                            public void onResponse(Call<NewObjectListingResponse> call, Response<NewObjectListingResponse> response) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // Retrofit gives a null body for a non-2xx response, which lands
                                // in the error toast below.
                                NewObjectListingResponse bpmListResponse = response.body();
                                if (bpmListResponse != null) {

                                    if (bpmListResponse.getSuccess()) {

                                        // Rows are first collected into a fresh
                                        // NEWBpmListResponseModel, so the recent-list sync below
                                        // sees only this page's rows.
                                        NEWBpmListResponseModel bpmListResponseModel = new NEWBpmListResponseModel();
                                        BpmDataItemModel bpmDataItemModel = new BpmDataItemModel();
                                        List<BpmColumnDataModel> object = new ArrayList<>();
                                        try {
                                            // An empty grid ends paging and leaves the shown rows
                                            // as they are.
                                            if (bpmListResponse.getData().getGridRowData().size() > 0) {
                                                for (int i = 0; i < bpmListResponse.getData().getGridRowData().size(); i++) {
                                                    BpmColumnDataModel bpmColumnDataModel = new BpmColumnDataModel();
                                                    ArrayList<BpmSubColumnDataModel> bpmSubColumnDataModely = new ArrayList<>();
                                                    // Rows without json_value are skipped, so a page may
                                                    // give fewer list items than grid rows.
                                                    if (bpmListResponse.getData().getGridRowData().get(i).getJson_value() != null) {

                                                        JSONObject jsonObject = new JSONObject(bpmListResponse.getData().getGridRowData().get(i).getJson_value());

                                                        // Each grid column is looked up in the row JSON
                                                        // under its name in lower case. Only columns present
                                                        // in the row become entries, with the label as title
                                                        // and the column name as key. For example, a column
                                                        // S_NOM labelled Name and a row whose s_nom is Pump
                                                        // 2 give key S_NOM, title Name, value Pump 2.
                                                        for (int j = 0; j < bpmListResponse.getData().getGridColumns().size(); j++) {

                                                            if (jsonObject.has(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase())) {

                                                                // Both branches build the same entry, so S_NOM is
                                                                // handled like every other column.
                                                                if (bpmListResponse.getData().getGridColumns().get(j).getColumnName().equalsIgnoreCase("S_NOM")) {

                                                                    BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                                    bpmSubColumnDataModel.setObj_Title(bpmListResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                                    bpmSubColumnDataModel.setColumnKey(bpmListResponse.getData().getGridColumns().get(j).getColumnName());
                                                                    bpmSubColumnDataModel.setColumnValue(jsonObject.getString(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                                    bpmSubColumnDataModely.add(bpmSubColumnDataModel);

                                                                } else {
                                                                    BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                                    bpmSubColumnDataModel.setObj_Title(bpmListResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                                    bpmSubColumnDataModel.setColumnKey(bpmListResponse.getData().getGridColumns().get(j).getColumnName());
                                                                    bpmSubColumnDataModel.setColumnValue(jsonObject.getString(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                                    bpmSubColumnDataModely.add(bpmSubColumnDataModel);
                                                                }
                                                            }
                                                        }

                                                        // Fixed entries follow the grid columns and read
                                                        // lower-case keys directly. If form_version, obj_id,
                                                        // wf_id, wf_step, c_prog or is_delete is missing,
                                                        // getString throws and the catch below drops the
                                                        // whole page, because nothing is added to mData
                                                        // until the loop ends.
                                                        BpmSubColumnDataModel bpmSubColumnDataMode2 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataMode2.setColumnKey("FORM_VERSION");
                                                        bpmSubColumnDataMode2.setObj_Title("FORM_VERSION");
                                                        bpmSubColumnDataMode2.setColumnValue(jsonObject.getString("form_version"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataMode2);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel1 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel1.setColumnKey("OBJ_ID");
                                                        bpmSubColumnDataModel1.setObj_Title("OBJ_ID");
                                                        // OBJ_ID is kept both as an int on the row, used by
                                                        // the recent-list match and removal, and as a string
                                                        // entry read by the action methods. A non-numeric
                                                        // obj_id throws NumberFormatException into the same
                                                        // catch.
                                                        bpmColumnDataModel.setOBJID(Integer.parseInt(jsonObject.getString("obj_id")));
                                                        bpmSubColumnDataModel1.setColumnValue(jsonObject.getString("obj_id"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel1);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel11 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel11.setColumnKey("WF_ID");
                                                        bpmSubColumnDataModel11.setObj_Title("WF_ID");
                                                        bpmSubColumnDataModel11.setColumnValue(jsonObject.getString("wf_id"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel11);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel111.setColumnKey("WF_STEP");
                                                        bpmSubColumnDataModel111.setObj_Title("WF_STEP");
                                                        bpmSubColumnDataModel111.setColumnValue(jsonObject.getString("wf_step"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel111);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel1111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel1111.setColumnKey("C_PROG");
                                                        bpmSubColumnDataModel1111.setObj_Title("C_PROG");
                                                        bpmSubColumnDataModel1111.setColumnValue(jsonObject.getString("c_prog"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel1111);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel11111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel11111.setColumnKey("Thumbnail_Url");
                                                        bpmSubColumnDataModel11111.setObj_Title("Thumbnail_Url");
                                                        bpmSubColumnDataModel11111.setThumbnil_url(bpmListResponse.getData().getGridRowData().get(i).getThumbnil_url());
                                                        // The thumbnail entry is inserted at index 0. A
                                                        // finished row therefore reads Thumbnail_Url, the
                                                        // matched grid columns, FORM_VERSION, OBJ_ID, WF_ID,
                                                        // WF_STEP, C_PROG, isDeleteAvilable.
                                                        bpmSubColumnDataModely.add(0, bpmSubColumnDataModel11111);


                                                        BpmSubColumnDataModel bpmSubColumnDataModel111111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel111111.setColumnKey("isDeleteAvilable");
                                                        bpmSubColumnDataModel111111.setObj_Title("isDeleteAvilable");
                                                        bpmSubColumnDataModel111111.setColumnValue(jsonObject.getString("is_delete"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel111111);

                                                        // The model's data is set again on each kept row
                                                        // with the same growing list, so after the loop it
                                                        // holds every parsed row of the page.
                                                        bpmColumnDataModel.setColumnData(bpmSubColumnDataModely);
                                                        object.add(bpmColumnDataModel);
                                                        bpmDataItemModel.setColumnData(object);
                                                        bpmListResponseModel.setData(bpmDataItemModel);
                                                    }

                                                }
                                                /*
                                                 * Recent view: check whether the current list contains a recent object;
                                                 * if found, take that object with the updated model and update the recent list.
                                                 */
                                                List<BpmColumnDataModel> recentBPMList = POPreferences.getRecentObejctList(com.po.nimtTeamSpace.NewBpmListActivity.this);
                                                if (recentBPMList.size() > 0) {
                                                    for (int j = 0; j < recentBPMList.size(); j++) {
                                                        List<BpmSubColumnDataModel> columnsList = new ArrayList<>();
                                                        columnsList = recentBPMList.get(j).getColumnData();
                                                        if (columnsList.size() > 0 && columnsList != null) {
                                                            // Joins the values of every OBJ_ID entry of the
                                                            // stored recent item. With the usual single entry,
                                                            // this is just its id, for example 57, compared as
                                                            // text with String.valueOf of each new row's int id.
                                                            String Recent_Obejct_Id = columnsList.stream()
                                                                    .filter(s -> s.getColumnKey().equalsIgnoreCase("OBJ_ID"))
                                                                    .map(p -> p.getColumnValue())
                                                                    .collect(Collectors.joining());
                                                            // Only the first match on this page is used, so a
                                                            // recent object that sits on another page is not
                                                            // refreshed by this load.
                                                            List<BpmColumnDataModel> recent = bpmListResponseModel.getData().getColumnData().stream()
                                                                    .filter(p -> String.valueOf(p.getOBJID()).equalsIgnoreCase(Recent_Obejct_Id))
                                                                    .collect(Collectors.toList());
                                                            if (recent.size() > 0) {
                                                                // The fresh row lacks the form and permission
                                                                // details the recent list needs to reopen it, so
                                                                // they are copied from the stored item before the
                                                                // row replaces slot j of RecentData and the list is
                                                                // saved.
                                                                recent.get(0).setfId(recentBPMList.get(j).getfId());
                                                                recent.get(0).setfType(recentBPMList.get(j).getfType());
                                                                recent.get(0).setViewType(recentBPMList.get(j).getViewType());
                                                                recent.get(0).setVersion(recentBPMList.get(j).getVersion());
                                                                recent.get(0).setMenuName(recentBPMList.get(j).getMenuName());
                                                                recent.get(0).setRelease(recentBPMList.get(j).getRelease());
                                                                recent.get(0).setReject(recentBPMList.get(j).getReject());
                                                                recent.get(0).setCPROG(recentBPMList.get(j).getCPROG());
                                                                recent.get(0).setWF_Available(recentBPMList.get(j).getWF_Available());
                                                                // Index j of the stored list is written to index j
                                                                // of TeamSpace_MenuActivity.RecentData, so the
                                                                // in-memory list and the saved list must have the
                                                                // same order and the in-memory list must be at least
                                                                // as long.
                                                                TeamSpace_MenuActivity.RecentData.set(j, recent.get(0));
                                                                POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                                            }

                                                        }

                                                    }

                                                    // OBJ_ID is set by the delete dialog. While it is
                                                    // non-zero, every load removes that id from the
                                                    // recent list and the viewed map and saves both.
                                                    if (OBJ_ID != 0 && TeamSpace_MenuActivity.RecentHashMap != null && TeamSpace_MenuActivity.RecentData.size() > 0) {
                                                        TeamSpace_MenuActivity.RecentData.removeIf(p -> p.getOBJID() == OBJ_ID);
                                                        TeamSpace_MenuActivity.RecentHashMap.remove(OBJ_ID);
                                                        POPreferences.setViewedHashMap(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentHashMap);
                                                        POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                                    }
                                                }
                                                // The footer is taken off before appending, so it
                                                // does not sit between pages; it is added back after
                                                // the new rows only when this page had rows.
                                                mAdapter.removeLoadingFooter();
                                                if (bpmListResponseModel.getData().getColumnData().size() > 0) {
                                                    mLoadingFlag = false;
                                                }
                                                // isLoading is cleared here, so the listener may ask
                                                // for the next page once the rows are shown.
                                                isLoading = false;
                                                mData.addAll(bpmListResponseModel.getData().getColumnData());
                                                mAdapter.onDataChange(mData);

                                                // Paging stops on an empty page. A page with rows,
                                                // even fewer than ten, adds the footer, and the next
                                                // scroll request that comes back empty sets
                                                // isLastPage.
                                                if (bpmListResponseModel.getData().getColumnData().size() != 0) {
                                                    mAdapter.addLoadingFooter();
                                                } else isLastPage = true;


                                            } else {
                                                // A response with no grid rows at all also ends
                                                // paging and removes the footer.
                                                mAdapter.removeLoadingFooter();
                                                isLoading = false;
                                                isLastPage = true;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    } else {
                                        // A reply with success false gets the same toast as a
                                        // failed call.
                                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                                    }
                                } else {
                                    showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                                }
                            }

                            @Override
                            public void onFailure(Call<NewObjectListingResponse> call, Throwable t) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // On failure the page counter steps back, so the next scroll asks
                                // for the same page again. For example, a failed request for page
                                // 1002 restores 1001, and the retry requests 1002.
                                isLoading = false;
                                currentPage -= 1;
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the filter screen with request code 2000. EditBpmActivity is started with the same
     * code, so onActivityResult applies filters after a RESULT_OK from either screen.
     */
    private void goToFilterScreen() {
        Intent projectFragment = new Intent(this, ProjectFilterActivity.class);
        startActivityForResult(projectFragment, 2000);
    }

    /**
     * The picker takes its settings through a static setter before it starts; images already in
     * the shared list are passed along as an extra when the list is not null.
     */
    private void getImages(Config config) {
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);

        if (TeamSpace_MenuActivity.image_uris != null) {
            intent.putParcelableArrayListExtra("image_uris", TeamSpace_MenuActivity.image_uris);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    /**
     * Gets the projects a new object can be created on and opens the project dialog. Online they
     * come from the server for this form and the selected OBS nodes; offline they come from the
     * form template that an earlier download saved in Realm.
     */
    private void loadprojectlist() {
        if (isNetworkAvailable()) {
            Call<ProjectListResponse> call = ApiClient.getClient(this).create(ApiInterface.class)
                    .getProjectListResponse(POPreferences.getToken(NewBpmListActivity.this), fId, fType, version, POPreferences.getOBSSTRUCTURE(NewBpmListActivity.this), String.valueOf(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(NewBpmListActivity.this)));
            // The HUD is shown once the call is built and hidden in both callbacks.
            showProgress();
            call.enqueue(new Callback<ProjectListResponse>() {
                @Override
                public void onResponse(Call<ProjectListResponse> call, Response<ProjectListResponse> response) {
                    hideProgress();
                    ProjectListResponse projectListResponse = response.body();
                    // Only a non-null body fills the shared list and opens the dialog; a null body
                    // just hides the HUD, with no message.
                    if (projectListResponse != null) {
                        // The shared list is emptied and refilled before getDailog runs, because
                        // getDailog builds its adapter over this list.
                        TeamSpace_MenuActivity.mProjectData.clear();
                        TeamSpace_MenuActivity.mProjectData.addAll(projectListResponse.getData());
                        getDailog().show();
                    }
                }

                @Override
                public void onFailure(Call<ProjectListResponse> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                }
            });
        } else {
            // Offline, the saved templates are read inside a write transaction, opened only when
            // none is active and committed once the search ends.
            if (!myRealm.isInTransaction())
                myRealm.beginTransaction();
            RealmResults<TemplateOfflineDb> templates = myRealm.where(TemplateOfflineDb.class).findAll();
            // If no template is saved at all, the user is asked to download the form; templates
            // saved only for other forms lead to the offlineformmsg message below.
            if (templates.size() > 0) {
                Gson gson = new Gson();
                // The search starts with no template held, so a form without one gets the message.
                TeamSpace_MenuActivity.downloadBpmListResponseModel = null;
                for (int i = 0; i < templates.size(); i++) {
                    // The last template matching fType and fId, ignoring case, is kept.
                    if (templates.get(i).getFType().equalsIgnoreCase(fType) && templates.get(i).getFID().equalsIgnoreCase(fId)) {
                        // The template JSON is parsed into the shared
                        // downloadBpmListResponseModel, which other code of the app can read after
                        // this.
                        TeamSpace_MenuActivity.downloadBpmListResponseModel = gson.fromJson(templates.get(i).getOfflinetemplate(), DownloadBpmListResponseModel.class);
                    }
                }
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
                // A missing template for this form skips the project list and shows the offline
                // message instead.
                if (TeamSpace_MenuActivity.downloadBpmListResponseModel != null) {
                    mdownloadProjectListForBpmObjects.clear();
                    Gson objgson = new Gson();
                    // Each project entry is converted by writing it to JSON and reading it back as
                    // ProjectItemListModel, so fields carry over wherever their JSON names match.
                    ProjectListResponse projectListResponse = new ProjectListResponse();
                    List<ProjectItemListModel> projectItemListModel = new ArrayList<>();
                    for (int i = 0; i < TeamSpace_MenuActivity.downloadBpmListResponseModel.getData().getProjectListForBpmObjects().size(); i++) {
                        projectItemListModel.add(objgson.fromJson(objgson.toJson(TeamSpace_MenuActivity.downloadBpmListResponseModel.getData().getProjectListForBpmObjects().get(i)), ProjectItemListModel.class));
                        // setData hands over the same list on each pass. With an empty project
                        // list it is never called, and the size check below covers that case.
                        projectListResponse.setData(projectItemListModel);
                    }
                    // A template without projects shows the fetch error instead of an empty
                    // dialog.
                    if (TeamSpace_MenuActivity.downloadBpmListResponseModel.getData().getProjectListForBpmObjects().size() > 0) {
                        if (myRealm.isInTransaction()) {
                            myRealm.commitTransaction();
                        }
                        TeamSpace_MenuActivity.mProjectData.clear();
                        TeamSpace_MenuActivity.mProjectData.addAll(projectListResponse.getData());
                        getDailog().show();
                    } else {
                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                    }
                } else {
                    showToast(R.string.offlineformmsg, NewBpmListActivity.this);
                }

            } else {
                showToast("Please download the form for offline.", NewBpmListActivity.this);
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
            }

        }
    }

    /**
     * Same reset as loadNewData, but the request reports through the swipe spinner instead of the
     * HUD. Cancelling a pending search check avoids a second load right after this one.
     */
    public void PulltorefreshloadNewData() {
        handler.removeCallbacks(input_finish_checker);
        mData.clear();
        currentPage = PAGE_START;
        isLastPage = false;
        sendRequestPullTorefresh();

    }

    /**
     * Full reload of the first page: clears the rows, resets the page number and the end flag, and
     * sends the request. It runs on create, after filters are applied, after the search debounce,
     * on return from edits and after release, reject or delete.
     */
    public void loadNewData(String obJid) {
        handler.removeCallbacks(input_finish_checker);
        // mData is cleared before the request goes out, so it stays empty if the call fails.
        mData.clear();
        currentPage = PAGE_START;
        isLastPage = false;
        sendRequest();
    }

    /**
     * First-page load for pull-to-refresh. Online it builds the same request body as sendRequest
     * and ends by stopping the spinner; offline it rebuilds the draft list from Realm much as
     * sendRequest does.
     */
    private void sendRequestPullTorefresh() {

        Log.e("loading", "loading data");
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                bpmObjectfilters.setToken(POPreferences.getToken(NewBpmListActivity.this));
                bpmObjectfilters.setItemListViewType(viewType);
                bpmObjectfilters.setObsEnabled(POPreferences.getISOBCENABLED(NewBpmListActivity.this));
                bpmObjectfilters.setObsStru(POPreferences.getOBSSTRUCTURE(NewBpmListActivity.this));
                bpmObjectfilters.setObsNodeId0thLavel(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this));
                bpmObjectfilters.setObsNodeIdChildLavel(POPreferences.getLastchildSelectedNodePLElement(NewBpmListActivity.this));
                bpmObjectfilters.setCompanyId(POPreferences.getCompanyId(NewBpmListActivity.this));
                bpmObjectfilters.setFormType(fType);
                bpmObjectfilters.setFormId(fId);
                bpmObjectfilters.setFormVersion(version);
                bpmObjectfilters.setShortingKey("s_prog_azd_nom");
                bpmObjectfilters.setPageNumber(currentPage);
                bpmObjectfilters.setPageSize(TOTAL_PAGES);
                String json = gson.toJson(bpmObjectfilters);
                JSONObject paramObject = new JSONObject(json.toString());
                String requestBody = paramObject.toString();

                if (bpmObjectfilters.getFilters().size() > 0) {
                    if (FilterIcon != null)
                        FilterIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filtergreen));
                } else {
                    if (FilterIcon != null)
                        FilterIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filterwhite));
                }

                // No HUD and no touch block here; the swipe spinner already shows progress.
                ApiClient.getClient(this)
                        .create(ApiInterface.class)
                        .getNewBpmListResponse1(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody))
                        .enqueue(new Callback<NewObjectListingResponse>() {
                            @Override
                            public void onResponse(Call<NewObjectListingResponse> call, Response<NewObjectListingResponse> response) {

                                NewObjectListingResponse bpmListResponse = response.body();
                                if (bpmListResponse != null) {

                                    if (bpmListResponse.getSuccess()) {

                                        NEWBpmListResponseModel bpmListResponseModel = new NEWBpmListResponseModel();
                                        BpmDataItemModel bpmDataItemModel = new BpmDataItemModel();
                                        List<BpmColumnDataModel> object = new ArrayList<>();
                                        try {
                                            if (bpmListResponse.getData().getGridRowData().size() > 0) {
                                                for (int i = 0; i < bpmListResponse.getData().getGridRowData().size(); i++) {
                                                    BpmColumnDataModel bpmColumnDataModel = new BpmColumnDataModel();
                                                    ArrayList<BpmSubColumnDataModel> bpmSubColumnDataModely = new ArrayList<>();
                                                    if (bpmListResponse.getData().getGridRowData().get(i).getJson_value() != null) {

                                                        // Row parsing below matches sendRequest and
                                                        // sendRequestPaging entry for entry: each kept row
                                                        // becomes the thumbnail entry, then the grid columns
                                                        // found in its JSON, then the fixed workflow
                                                        // entries.
                                                        JSONObject jsonObject = new JSONObject(bpmListResponse.getData().getGridRowData().get(i).getJson_value());

                                                        for (int j = 0; j < bpmListResponse.getData().getGridColumns().size(); j++) {

                                                            // Column names are lowered before lookup, and the
                                                            // fixed entries below also read lower-case keys such
                                                            // as obj_id and wf_id.
                                                            if (jsonObject.has(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase())) {

                                                                if (bpmListResponse.getData().getGridColumns().get(j).getColumnName().equalsIgnoreCase("S_NOM")) {

                                                                    BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                                    bpmSubColumnDataModel.setObj_Title(bpmListResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                                    bpmSubColumnDataModel.setColumnKey(bpmListResponse.getData().getGridColumns().get(j).getColumnName());
                                                                    bpmSubColumnDataModel.setColumnValue(jsonObject.getString(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                                    bpmSubColumnDataModely.add(bpmSubColumnDataModel);

                                                                } else {
                                                                    BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                                    bpmSubColumnDataModel.setObj_Title(bpmListResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                                    bpmSubColumnDataModel.setColumnKey(bpmListResponse.getData().getGridColumns().get(j).getColumnName());
                                                                    bpmSubColumnDataModel.setColumnValue(jsonObject.getString(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                                    bpmSubColumnDataModely.add(bpmSubColumnDataModel);
                                                                }
                                                            }
                                                        }

                                                        BpmSubColumnDataModel bpmSubColumnDataMode2 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataMode2.setColumnKey("FORM_VERSION");
                                                        bpmSubColumnDataMode2.setObj_Title("FORM_VERSION");
                                                        bpmSubColumnDataMode2.setColumnValue(jsonObject.getString("form_version"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataMode2);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel1 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel1.setColumnKey("OBJ_ID");
                                                        bpmSubColumnDataModel1.setObj_Title("OBJ_ID");
                                                        bpmColumnDataModel.setOBJID(Integer.parseInt(jsonObject.getString("obj_id")));
                                                        bpmSubColumnDataModel1.setColumnValue(jsonObject.getString("obj_id"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel1);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel11 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel11.setColumnKey("WF_ID");
                                                        bpmSubColumnDataModel11.setObj_Title("WF_ID");
                                                        bpmSubColumnDataModel11.setColumnValue(jsonObject.getString("wf_id"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel11);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel111.setColumnKey("WF_STEP");
                                                        bpmSubColumnDataModel111.setObj_Title("WF_STEP");
                                                        bpmSubColumnDataModel111.setColumnValue(jsonObject.getString("wf_step"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel111);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel1111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel1111.setColumnKey("C_PROG");
                                                        bpmSubColumnDataModel1111.setObj_Title("C_PROG");
                                                        bpmSubColumnDataModel1111.setColumnValue(jsonObject.getString("c_prog"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel1111);

                                                        BpmSubColumnDataModel bpmSubColumnDataModel11111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel11111.setColumnKey("Thumbnail_Url");
                                                        bpmSubColumnDataModel11111.setObj_Title("Thumbnail_Url");
                                                        bpmSubColumnDataModel11111.setThumbnil_url(bpmListResponse.getData().getGridRowData().get(i).getThumbnil_url());
                                                        bpmSubColumnDataModely.add(0, bpmSubColumnDataModel11111);


                                                        BpmSubColumnDataModel bpmSubColumnDataModel111111 = new BpmSubColumnDataModel();
                                                        bpmSubColumnDataModel111111.setColumnKey("isDeleteAvilable");
                                                        bpmSubColumnDataModel111111.setObj_Title("isDeleteAvilable");
                                                        bpmSubColumnDataModel111111.setColumnValue(jsonObject.getString("is_delete"));
                                                        bpmSubColumnDataModely.add(bpmSubColumnDataModel111111);

                                                        bpmColumnDataModel.setColumnData(bpmSubColumnDataModely);
                                                        object.add(bpmColumnDataModel);
                                                        bpmDataItemModel.setColumnData(object);
                                                        bpmListResponseModel.setData(bpmDataItemModel);
                                                    }

                                                }
                                                /*
                                                 * Recent view: check whether the current list contains a recent object;
                                                 * if found, take that object with the updated model and update the recent list.
                                                 */
                                                List<BpmColumnDataModel> recentBPMList = POPreferences.getRecentObejctList(com.po.nimtTeamSpace.NewBpmListActivity.this);
                                                // Recents are refreshed only when the saved recent
                                                // list has entries, and the deleted-object cleanup
                                                // sits inside this check, so it also runs only while
                                                // recents exist.
                                                if (recentBPMList.size() > 0) {
                                                    for (int j = 0; j < recentBPMList.size(); j++) {
                                                        List<BpmSubColumnDataModel> columnsList = new ArrayList<>();
                                                        columnsList = recentBPMList.get(j).getColumnData();
                                                        if (columnsList.size() > 0 && columnsList != null) {
                                                            String Recent_Obejct_Id = columnsList.stream()
                                                                    .filter(s -> s.getColumnKey().equalsIgnoreCase("OBJ_ID"))
                                                                    .map(p -> p.getColumnValue())
                                                                    .collect(Collectors.joining());
                                                            List<BpmColumnDataModel> recent = bpmListResponseModel.getData().getColumnData().stream()
                                                                    .filter(p -> String.valueOf(p.getOBJID()).equalsIgnoreCase(Recent_Obejct_Id))
                                                                    .collect(Collectors.toList());
                                                            if (recent.size() > 0) {
                                                                recent.get(0).setfId(recentBPMList.get(j).getfId());
                                                                recent.get(0).setfType(recentBPMList.get(j).getfType());
                                                                recent.get(0).setViewType(recentBPMList.get(j).getViewType());
                                                                recent.get(0).setVersion(recentBPMList.get(j).getVersion());
                                                                recent.get(0).setMenuName(recentBPMList.get(j).getMenuName());
                                                                recent.get(0).setRelease(recentBPMList.get(j).getRelease());
                                                                recent.get(0).setReject(recentBPMList.get(j).getReject());
                                                                recent.get(0).setCPROG(recentBPMList.get(j).getCPROG());
                                                                recent.get(0).setWF_Available(recentBPMList.get(j).getWF_Available());
                                                                TeamSpace_MenuActivity.RecentData.set(j, recent.get(0));
                                                                POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                                            }

                                                        }

                                                    }
                                                    if (OBJ_ID != 0 && TeamSpace_MenuActivity.RecentHashMap != null && TeamSpace_MenuActivity.RecentData.size() > 0) {
                                                        TeamSpace_MenuActivity.RecentData.removeIf(p -> p.getOBJID() == OBJ_ID);
                                                        TeamSpace_MenuActivity.RecentHashMap.remove(OBJ_ID);
                                                        POPreferences.setViewedHashMap(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentHashMap);
                                                        POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                                    }
                                                }

                                                // The first page is appended to the emptied mData,
                                                // so it becomes the whole list.
                                                mData.addAll(bpmListResponseModel.getData().getColumnData());
                                                mAdapter.onDataChange(mData);
                                                // A first page under ten rows means there is nothing
                                                // more to fetch. With ten or more rows the footer is
                                                // added, so scrolling can ask for page PAGE_START +
                                                // 1. For example, 7 rows set isLastPage, while 10
                                                // rows leave paging open.
                                                if (bpmListResponseModel.getData().getColumnData().size() < 10) isLastPage = true;
                                                else mAdapter.addLoadingFooter();

                                            } else {

                                                // With no rows at all, the emptied list is shown and
                                                // paging stops.
                                                isLastPage = true;
                                                mAdapter.onDataChange(mData);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The spinner stops after parsing even when parsing threw,
                                        // because the catch above only prints.
                                        mSwipeRefreshLayout.setRefreshing(false);

                                    } else {
                                        // A reply with success false or a null body stops the
                                        // spinner and shows the fetch error; the emptied list is
                                        // not redrawn.
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                                    }
                                } else {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                                }
                            }

                            @Override
                            public void onFailure(Call<NewObjectListingResponse> call, Throwable t) {
                                // A failed call stops the spinner too, so the refresh gesture can
                                // be retried.
                                mSwipeRefreshLayout.setRefreshing(false);
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        });
            } else {
                // Offline, the list switches to OfflineNewBpmListAdapter. The draft rows are built
                // into a new list and handed to it with onDataChange at the end.
                mAdapter1 = new OfflineNewBpmListAdapter(this, mdownloadBpmObjectFormData, this);
                bpmListView.setAdapter(mAdapter1);
                mdownloadBpmObjectFormData = new ArrayList<>();
                // formDrafts is static. It is cleared and refilled with the
                // matching rows in Realm order, and index i in it is also index i of
                // mdownloadBpmObjectFormData.
                formDrafts.clear();
                mdownloadBpmObjectFormData.clear();
                // Drafts are read in a write transaction opened only if none is active; every
                // branch below commits it before updating the adapter.
                if (!myRealm.isInTransaction())
                    myRealm.beginTransaction();
                RealmResults<SavedOfflineData> storedDrafts = myRealm.where(SavedOfflineData.class).findAll();
                if (storedDrafts.size() > 0) {
                    for (int i = 0; i < storedDrafts.size(); i++) {
                        // Drafts are matched to this form ignoring case, and formDrafts keeps them
                        // in Realm order, which later lets an adapter position find the same
                        // draft.
                        if (storedDrafts.get(i).getSaveFID().equalsIgnoreCase(fId) && storedDrafts.get(i).getSaveFtype().equalsIgnoreCase(fType)) {
                            formDrafts.add(storedDrafts.get(i));
                        }
                    }
                    for (int i = 0; i < formDrafts.size(); i++) {

                        DownloadMainColumnDatum downloadMainColumnDatum = new DownloadMainColumnDatum();
                        List<DownloadSubColumnDatum> object = new ArrayList<>();

                        // Each draft is a saved CreateEditBpmResponse JSON; its section controls
                        // are scanned by label to build the few entries an offline row shows.
                        CreateEditBpmResponse responseObj = new Gson().fromJson(formDrafts.get(i).getJsonstring(), CreateEditBpmResponse.class);
                        for (int j = 0; j < responseObj.getData().getBpmObjectFormSections().size(); j++) {
                            for (int k = 0; k < responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {
                                // A row is marked offline as soon as its form has a control, and
                                // editOfflineBpmObject acts only on rows that carry this mark.
                                downloadMainColumnDatum.setOffline(true);
                                // Label matching ignores case. Title becomes OBJ_TITLE, and
                                // Project Name becomes WF_OWNER with the text of the control's
                                // first list entry.
                                if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Title")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum.setColumnKey("OBJ_TITLE");
                                    downloadSubColumnDatum.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Project Name")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum1 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum1.setColumnKey("WF_OWNER");
                                    // get(0) needs at least one list entry; an empty list throws,
                                    // and the outer catch then stops the whole offline list from
                                    // being shown.
                                    downloadSubColumnDatum1.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getListDataSource().get(0).getText());
                                    object.add(downloadSubColumnDatum1);
                                }


                                // A second chain, separate from the first, covers code, Opening
                                // Date, Request By and Contractor Response.
                                if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("code")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum2 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum2.setColumnKey("OBJ_CODE");
                                    // An empty code value is stored as NA, so the row always shows
                                    // some code.
                                    if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc().equalsIgnoreCase("")) {
                                        downloadSubColumnDatum2.setColumnValue("NA");
                                    } else {
                                        downloadSubColumnDatum2.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    }
                                    object.add(downloadSubColumnDatum2);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Opening Date")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum3 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum3.setColumnKey("OBJ_DATE");
                                    downloadSubColumnDatum3.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum3);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Request By")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum5 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum5.setColumnKey("Request By");
                                    downloadSubColumnDatum5.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum5);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Contractor Response")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum6 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum6.setColumnKey("Contractor Response");
                                    downloadSubColumnDatum6.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum6);
                                }
                            }
                        }

                        // With attachments, every filename goes into the thumbnail list and the
                        // first filename is also the entry's value. The entry is put first, like
                        // the online thumbnail entry; drafts without attachments get no thumbnail
                        // entry.
                        if (responseObj.getData().getBpmDocAttachments().size() > 0) {
                            List<String> thumnailList = new ArrayList<>();
                            DownloadSubColumnDatum downloadSubColumnDatum7 = new DownloadSubColumnDatum();
                            downloadSubColumnDatum7.setColumnKey("Thumbnail_Url");
                            for (int k = 0; k < responseObj.getData().getBpmDocAttachments().size(); k++) {
                                thumnailList.add(responseObj.getData().getBpmDocAttachments().get(k).getFilename());
                            }
                            downloadSubColumnDatum7.setThumbnil_url(thumnailList);

                            downloadSubColumnDatum7.setColumnValue(responseObj.getData().getBpmDocAttachments().get(0).getFilename());
                            object.add(0, downloadSubColumnDatum7);
                        }
                        downloadMainColumnDatum.setColumnData(object);
                        mdownloadBpmObjectFormData.add(downloadMainColumnDatum);
                    }
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }
                    // Both branches end by handing the built list, possibly empty, to the offline
                    // adapter.
                    mAdapter1.onDataChange(mdownloadBpmObjectFormData);
                } else {
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }
                    mAdapter1.onDataChange(mdownloadBpmObjectFormData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First-page load with the blocking HUD, used by loadNewData. Online it posts bpmObjectfilters
     * for currentPage and rebuilds the rows; offline it shows this form's drafts from Realm.
     */
    private void sendRequest() {

        Log.e("loading", "loading data");
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                bpmObjectfilters.setToken(POPreferences.getToken(NewBpmListActivity.this));
                bpmObjectfilters.setItemListViewType(viewType);
                bpmObjectfilters.setObsEnabled(POPreferences.getISOBCENABLED(NewBpmListActivity.this));
                bpmObjectfilters.setObsStru(POPreferences.getOBSSTRUCTURE(NewBpmListActivity.this));
                bpmObjectfilters.setObsNodeId0thLavel(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this));
                bpmObjectfilters.setObsNodeIdChildLavel(POPreferences.getLastchildSelectedNodePLElement(NewBpmListActivity.this));
                bpmObjectfilters.setCompanyId(POPreferences.getCompanyId(NewBpmListActivity.this));
                bpmObjectfilters.setFormType(fType);
                bpmObjectfilters.setFormId(fId);
                bpmObjectfilters.setFormVersion(version);
                bpmObjectfilters.setShortingKey("s_prog_azd_nom");
                bpmObjectfilters.setPageNumber(currentPage);
                bpmObjectfilters.setPageSize(TOTAL_PAGES);
                String json = gson.toJson(bpmObjectfilters);
                JSONObject paramObject = new JSONObject(json.toString());
                String requestBody = paramObject.toString();

                if (bpmObjectfilters.getFilters().size() > 0) {
                    if (FilterIcon != null)
                        FilterIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filtergreen));
                } else {
                    if (FilterIcon != null)
                        FilterIcon.setImageDrawable(getResources().getDrawable(R.mipmap.filterwhite));
                }

                // The call is built before showProgress, so an exception while building it never
                // leaves the HUD showing.
                Call<NewObjectListingResponse> call =
                        ApiClient.getClient(NewBpmListActivity.this)
                                .create(ApiInterface.class)
                                .getNewBpmListResponse1(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));

                // The HUD is shown only for the network call; the offline branch below runs
                // without it.
                showProgress();

                call.enqueue(new Callback<NewObjectListingResponse>() {
                    @Override
                    public void onResponse(Call<NewObjectListingResponse> call, Response<NewObjectListingResponse> response) {
                        // The HUD is hidden before parsing, so it disappears even when the body is
                        // null or cannot be parsed.
                        hideProgress();

                        NewObjectListingResponse bpmListResponse = response.body();
                        if (bpmListResponse != null) {

                            if (bpmListResponse.getSuccess()) {

                                NEWBpmListResponseModel bpmListResponseModel = new NEWBpmListResponseModel();
                                BpmDataItemModel bpmDataItemModel = new BpmDataItemModel();
                                List<BpmColumnDataModel> object = new ArrayList<>();
                                try {
                                    // An empty grid marks the end of the list, and the emptied
                                    // mData is shown as it is.
                                    if (bpmListResponse.getData().getGridRowData().size() > 0) {
                                        for (int i = 0; i < bpmListResponse.getData().getGridRowData().size(); i++) {
                                            BpmColumnDataModel bpmColumnDataModel = new BpmColumnDataModel();
                                            ArrayList<BpmSubColumnDataModel> bpmSubColumnDataModely = new ArrayList<>();
                                            // Rows without json_value are left out, as in the
                                            // other loads.
                                            if (bpmListResponse.getData().getGridRowData().get(i).getJson_value() != null) {

                                                // Each row's json_value holds the row as JSON text,
                                                // parsed here once per row.
                                                JSONObject jsonObject = new JSONObject(bpmListResponse.getData().getGridRowData().get(i).getJson_value());

                                                for (int j = 0; j < bpmListResponse.getData().getGridColumns().size(); j++) {

                                                    if (jsonObject.has(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase())) {

                                                        if (bpmListResponse.getData().getGridColumns().get(j).getColumnName().equalsIgnoreCase("S_NOM")) {

                                                            BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                            bpmSubColumnDataModel.setObj_Title(bpmListResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                            bpmSubColumnDataModel.setColumnKey(bpmListResponse.getData().getGridColumns().get(j).getColumnName());
                                                            bpmSubColumnDataModel.setColumnValue(jsonObject.getString(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                            bpmSubColumnDataModely.add(bpmSubColumnDataModel);

                                                        } else {
                                                            BpmSubColumnDataModel bpmSubColumnDataModel = new BpmSubColumnDataModel();
                                                            bpmSubColumnDataModel.setObj_Title(bpmListResponse.getData().getGridColumns().get(j).getColumnLabel());
                                                            bpmSubColumnDataModel.setColumnKey(bpmListResponse.getData().getGridColumns().get(j).getColumnName());
                                                            bpmSubColumnDataModel.setColumnValue(jsonObject.getString(bpmListResponse.getData().getGridColumns().get(j).getColumnName().toLowerCase()));
                                                            bpmSubColumnDataModely.add(bpmSubColumnDataModel);
                                                        }
                                                    }
                                                }

                                                // FORM_VERSION, WF_ID, WF_STEP and C_PROG stored
                                                // here are what getInfoDialog parses to ints for the
                                                // release or reject call, and what the permission
                                                // checks send.
                                                BpmSubColumnDataModel bpmSubColumnDataMode2 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataMode2.setColumnKey("FORM_VERSION");
                                                bpmSubColumnDataMode2.setObj_Title("FORM_VERSION");
                                                bpmSubColumnDataMode2.setColumnValue(jsonObject.getString("form_version"));
                                                bpmSubColumnDataModely.add(bpmSubColumnDataMode2);

                                                BpmSubColumnDataModel bpmSubColumnDataModel1 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel1.setColumnKey("OBJ_ID");
                                                bpmSubColumnDataModel1.setObj_Title("OBJ_ID");
                                                // The int id set here is what the recent-list sync
                                                // compares and what removal by OBJ_ID uses.
                                                bpmColumnDataModel.setOBJID(Integer.parseInt(jsonObject.getString("obj_id")));
                                                bpmSubColumnDataModel1.setColumnValue(jsonObject.getString("obj_id"));
                                                bpmSubColumnDataModely.add(bpmSubColumnDataModel1);

                                                BpmSubColumnDataModel bpmSubColumnDataModel11 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel11.setColumnKey("WF_ID");
                                                bpmSubColumnDataModel11.setObj_Title("WF_ID");
                                                bpmSubColumnDataModel11.setColumnValue(jsonObject.getString("wf_id"));
                                                bpmSubColumnDataModely.add(bpmSubColumnDataModel11);

                                                BpmSubColumnDataModel bpmSubColumnDataModel111 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel111.setColumnKey("WF_STEP");
                                                bpmSubColumnDataModel111.setObj_Title("WF_STEP");
                                                bpmSubColumnDataModel111.setColumnValue(jsonObject.getString("wf_step"));
                                                bpmSubColumnDataModely.add(bpmSubColumnDataModel111);

                                                BpmSubColumnDataModel bpmSubColumnDataModel1111 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel1111.setColumnKey("C_PROG");
                                                bpmSubColumnDataModel1111.setObj_Title("C_PROG");
                                                bpmSubColumnDataModel1111.setColumnValue(jsonObject.getString("c_prog"));
                                                bpmSubColumnDataModely.add(bpmSubColumnDataModel1111);

                                                BpmSubColumnDataModel bpmSubColumnDataModel11111 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel11111.setColumnKey("Thumbnail_Url");
                                                bpmSubColumnDataModel11111.setObj_Title("Thumbnail_Url");
                                                bpmSubColumnDataModel11111.setThumbnil_url(bpmListResponse.getData().getGridRowData().get(i).getThumbnil_url());
                                                // The thumbnail comes first; its value is read from
                                                // the grid row's own thumbnail field, not from
                                                // json_value.
                                                bpmSubColumnDataModely.add(0, bpmSubColumnDataModel11111);


                                                BpmSubColumnDataModel bpmSubColumnDataModel111111 = new BpmSubColumnDataModel();
                                                bpmSubColumnDataModel111111.setColumnKey("isDeleteAvilable");
                                                bpmSubColumnDataModel111111.setObj_Title("isDeleteAvilable");
                                                bpmSubColumnDataModel111111.setColumnValue(jsonObject.getString("is_delete"));
                                                bpmSubColumnDataModely.add(bpmSubColumnDataModel111111);

                                                bpmColumnDataModel.setColumnData(bpmSubColumnDataModely);
                                                object.add(bpmColumnDataModel);
                                                bpmDataItemModel.setColumnData(object);
                                                bpmListResponseModel.setData(bpmDataItemModel);
                                            }

                                        }
                                        // Same recent-list refresh as in the other two loads: each
                                        // stored recent item whose OBJ_ID matches a row on this
                                        // page is replaced by that fresh row, with the stored form
                                        // and permission details copied onto it.
                                        List<BpmColumnDataModel> recentBPMList = POPreferences.getRecentObejctList(com.po.nimtTeamSpace.NewBpmListActivity.this);
                                        if (recentBPMList.size() > 0) {
                                            for (int j = 0; j < recentBPMList.size(); j++) {
                                                List<BpmSubColumnDataModel> columnsList = new ArrayList<>();
                                                columnsList = recentBPMList.get(j).getColumnData();
                                                if (columnsList.size() > 0 && columnsList != null) {
                                                    String Recent_Obejct_Id = columnsList.stream()
                                                            .filter(s -> s.getColumnKey().equalsIgnoreCase("OBJ_ID"))
                                                            .map(p -> p.getColumnValue())
                                                            .collect(Collectors.joining());
                                                    List<BpmColumnDataModel> recent = bpmListResponseModel.getData().getColumnData().stream()
                                                            .filter(p -> String.valueOf(p.getOBJID()).equalsIgnoreCase(Recent_Obejct_Id))
                                                            .collect(Collectors.toList());
                                                    // Only the first matching row is used, and nothing
                                                    // is written when the item is not on this page.
                                                    if (recent.size() > 0) {
                                                        recent.get(0).setfId(recentBPMList.get(j).getfId());
                                                        recent.get(0).setfType(recentBPMList.get(j).getfType());
                                                        recent.get(0).setViewType(recentBPMList.get(j).getViewType());
                                                        recent.get(0).setVersion(recentBPMList.get(j).getVersion());
                                                        recent.get(0).setMenuName(recentBPMList.get(j).getMenuName());
                                                        recent.get(0).setRelease(recentBPMList.get(j).getRelease());
                                                        recent.get(0).setReject(recentBPMList.get(j).getReject());
                                                        recent.get(0).setCPROG(recentBPMList.get(j).getCPROG());
                                                        recent.get(0).setWF_Available(recentBPMList.get(j).getWF_Available());
                                                        TeamSpace_MenuActivity.RecentData.set(j, recent.get(0));
                                                        POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                                    }

                                                }

                                            }
                                            // The id stays in OBJ_ID after this, so later loads
                                            // keep removing that id until a new delete replaces
                                            // it.
                                            if (OBJ_ID != 0 && TeamSpace_MenuActivity.RecentHashMap != null && TeamSpace_MenuActivity.RecentData.size() > 0) {
                                                TeamSpace_MenuActivity.RecentData.removeIf(p -> p.getOBJID() == OBJ_ID);
                                                TeamSpace_MenuActivity.RecentHashMap.remove(OBJ_ID);
                                                POPreferences.setViewedHashMap(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentHashMap);
                                                POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                            }
                                        }

                                        // The emptied mData receives the parsed rows, and
                                        // onDataChange redraws the list from it.
                                        mData.addAll(bpmListResponseModel.getData().getColumnData());
                                        mAdapter.onDataChange(mData);
                                        // The same ten-row rule as pull-to-refresh decides whether
                                        // the paging footer is added.
                                        if (bpmListResponseModel.getData().getColumnData().size() < 10) isLastPage = true;
                                        else mAdapter.addLoadingFooter();

                                    } else {

                                        // No rows: paging stops, and the empty list is shown.
                                        isLastPage = true;
                                        mAdapter.onDataChange(mData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<NewObjectListingResponse> call, Throwable t) {
                        // Failure hides the HUD; mData stays empty, because it was cleared before
                        // the call.
                        hideProgress();
                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                    }
                });
            } else {
                // Offline branch matching the pull-to-refresh one; here the project control's text
                // is stored under key Project.
                mAdapter1 = new OfflineNewBpmListAdapter(this, mdownloadBpmObjectFormData, this);
                bpmListView.setAdapter(mAdapter1);
                mdownloadBpmObjectFormData = new ArrayList<>();
                formDrafts.clear();
                mdownloadBpmObjectFormData.clear();
                if (!myRealm.isInTransaction())
                    myRealm.beginTransaction();
                // All saved drafts are read, then filtered to this form by fId and fType, ignoring
                // case.
                RealmResults<SavedOfflineData> storedDrafts = myRealm.where(SavedOfflineData.class).findAll();
                if (storedDrafts.size() > 0) {
                    for (int i = 0; i < storedDrafts.size(); i++) {
                        if (storedDrafts.get(i).getSaveFID().equalsIgnoreCase(fId) && storedDrafts.get(i).getSaveFtype().equalsIgnoreCase(fType)) {
                            formDrafts.add(storedDrafts.get(i));
                        }
                    }
                    for (int i = 0; i < formDrafts.size(); i++) {

                        DownloadMainColumnDatum downloadMainColumnDatum = new DownloadMainColumnDatum();
                        List<DownloadSubColumnDatum> object = new ArrayList<>();

                        // Each draft's JSON is parsed again on every load, so edits saved to a
                        // draft show up on the next load.
                        CreateEditBpmResponse responseObj = new Gson().fromJson(formDrafts.get(i).getJsonstring(), CreateEditBpmResponse.class);
                        for (int j = 0; j < responseObj.getData().getBpmObjectFormSections().size(); j++) {
                            for (int k = 0; k < responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {
                                downloadMainColumnDatum.setOffline(true);
                                if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Title")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum.setColumnKey("OBJ_TITLE");
                                    downloadSubColumnDatum.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Project Name")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum1 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum1.setColumnKey("Project");
                                    downloadSubColumnDatum1.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getListDataSource().get(0).getText());
                                    object.add(downloadSubColumnDatum1);
                                }


                                // Code, date, requester and contractor response are picked up by a
                                // second label check that is separate from the title and project
                                // check.
                                if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("code")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum2 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum2.setColumnKey("OBJ_CODE");
                                    if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc().equalsIgnoreCase("")) {
                                        downloadSubColumnDatum2.setColumnValue("NA");
                                    } else {
                                        downloadSubColumnDatum2.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    }
                                    object.add(downloadSubColumnDatum2);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Opening Date")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum3 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum3.setColumnKey("OBJ_DATE");
                                    downloadSubColumnDatum3.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum3);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Request By")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum5 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum5.setColumnKey("Request By");
                                    downloadSubColumnDatum5.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum5);
                                } else if (responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllLabelDsc().equalsIgnoreCase("Contractor Response")) {
                                    DownloadSubColumnDatum downloadSubColumnDatum6 = new DownloadSubColumnDatum();
                                    downloadSubColumnDatum6.setColumnKey("Contractor Response");
                                    downloadSubColumnDatum6.setColumnValue(responseObj.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlValueDsc());
                                    object.add(downloadSubColumnDatum6);
                                }
                            }
                        }

                        // Drafts with attachments get a thumbnail entry at the front, holding
                        // every filename and using the first as its value.
                        if (responseObj.getData().getBpmDocAttachments().size() > 0) {
                            List<String> thumnailList = new ArrayList<>();
                            DownloadSubColumnDatum downloadSubColumnDatum7 = new DownloadSubColumnDatum();
                            downloadSubColumnDatum7.setColumnKey("Thumbnail_Url");
                            for (int k = 0; k < responseObj.getData().getBpmDocAttachments().size(); k++) {
                                thumnailList.add(responseObj.getData().getBpmDocAttachments().get(k).getFilename());
                            }
                            downloadSubColumnDatum7.setThumbnil_url(thumnailList);

                            downloadSubColumnDatum7.setColumnValue(responseObj.getData().getBpmDocAttachments().get(0).getFilename());
                            object.add(0, downloadSubColumnDatum7);
                        }
                        downloadMainColumnDatum.setColumnData(object);
                        mdownloadBpmObjectFormData.add(downloadMainColumnDatum);
                    }
                    // The transaction is committed before the adapter is updated, so Realm is not
                    // left in a write state while the list redraws.
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }
                    // The finished list, which may be empty, is handed to the offline adapter.
                    mAdapter1.onDataChange(mdownloadBpmObjectFormData);
                } else {
                    if (myRealm.isInTransaction()) {
                        myRealm.commitTransaction();
                    }
                    mAdapter1.onDataChange(mdownloadBpmObjectFormData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Slides the search bar in from the right: X moves from one parent width (+1.0) to 0 over 500
     * ms with an accelerating curve.
     */
    private Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Reverse slide: X moves from 0 to one parent width in 500 ms, with the same curve.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }


    /**
     * Release action for the row at position in mData. It posts form, user, group, company, grant
     * flags and the row's workflow ids to the context-menu endpoint, and opens the release comment
     * dialog only if the reply grants release.
     */
    @Override
    public void approveRejectBpm(int position) {
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(NewBpmListActivity.this));
                // fId and the uten preference are parsed as numbers; a non-numeric value throws,
                // and the outer catch prints it with no message to the user.
                checkContextMenuModel.setF_ID(Integer.parseInt(fId));
                checkContextMenuModel.setF_TYPE(fType);
                checkContextMenuModel.setWidget(true);
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(NewBpmListActivity.this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(NewBpmListActivity.this));

                // Grant flags are set only when the saved grant list is non-empty; otherwise they
                // keep the model's defaults. Each flag is true when the list holds exactly that
                // number.
                if (POPreferences.getGrantList(NewBpmListActivity.this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(NewBpmListActivity.this);
                    if (grantList.contains(405)) {
                        checkContextMenuModel.setGrants405(true);
                    } else {
                        checkContextMenuModel.setGrants405(false);
                    }
                    if (grantList.contains(1)) {
                        checkContextMenuModel.setGrants1(true);
                    } else {
                        checkContextMenuModel.setGrants1(false);
                    }
                    if (grantList.contains(12)) {
                        checkContextMenuModel.setGrants12(true);
                    } else {
                        checkContextMenuModel.setGrants12(false);
                    }
                }
                // Row entries are found by key, ignoring case. OBJ_ID, C_PROG, WF_ID and WF_STEP
                // must hold integer text, and isDeleteAvilable becomes true only for the text true
                // in any case.
                for (int i = 0; i < mData.get(position).getColumnData().size(); i++) {
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }

                }


                // The body goes through the same Gson, JSONObject and string round trip as the
                // list requests, with nulls kept.
                String json = gson.toJson(checkContextMenuModel);
                JSONObject paramObject = new JSONObject(json.toString());
                String requestBody = paramObject.toString();

                Call<ContextMenuResponseModel> call =
                        ApiClient.getClient(NewBpmListActivity.this)
                                .create(ApiInterface.class)
                                .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));
                // The HUD covers the permission check and is hidden in both callbacks before any
                // dialog opens.
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, Response<ContextMenuResponseModel> response) {

                        hideProgress();
                        ArrayList<Object> groupList = new ArrayList<>();


                        groupList.clear();
                        ContextMenuResponseModel contextMenuResponseModel = response.body();
                        if (contextMenuResponseModel != null) {
                            if (contextMenuResponseModel.getSuccess()) {
                                // Only the release right matters here; success with release false
                                // shows a permission message and no dialog.
                                if (contextMenuResponseModel.getData().getRelease()) {
                                    getInfoDialog(true, position).show();
                                } else {
                                    showToast("You don't have permission to release this object.", NewBpmListActivity.this);
                                }

                            } else {
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                    }
                });


            } else {
                // Without a network, nothing is sent and a network error is shown.
                showToast(R.string.network_error, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reject action: the same permission request as approveRejectBpm, and the reject comment
     * dialog opens only if the reply grants reject.
     */
    @Override
    public void RejectBpm(int position) {
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(NewBpmListActivity.this));
                checkContextMenuModel.setF_ID(Integer.parseInt(fId));
                checkContextMenuModel.setF_TYPE(fType);
                checkContextMenuModel.setWidget(true);
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(NewBpmListActivity.this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(NewBpmListActivity.this));

                if (POPreferences.getGrantList(NewBpmListActivity.this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(NewBpmListActivity.this);
                    if (grantList.contains(405)) {
                        checkContextMenuModel.setGrants405(true);
                    } else {
                        checkContextMenuModel.setGrants405(false);
                    }
                    if (grantList.contains(1)) {
                        checkContextMenuModel.setGrants1(true);
                    } else {
                        checkContextMenuModel.setGrants1(false);
                    }
                    if (grantList.contains(12)) {
                        checkContextMenuModel.setGrants12(true);
                    } else {
                        checkContextMenuModel.setGrants12(false);
                    }
                }
                for (int i = 0; i < mData.get(position).getColumnData().size(); i++) {
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }

                }


                String json = gson.toJson(checkContextMenuModel);
                JSONObject paramObject = new JSONObject(json.toString());
                String requestBody = paramObject.toString();

                Call<ContextMenuResponseModel> call =
                        ApiClient.getClient(NewBpmListActivity.this)
                                .create(ApiInterface.class)
                                .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, Response<ContextMenuResponseModel> response) {

                        hideProgress();
                        ArrayList<Object> groupList = new ArrayList<>();


                        groupList.clear();
                        ContextMenuResponseModel contextMenuResponseModel = response.body();
                        if (contextMenuResponseModel != null) {
                            if (contextMenuResponseModel.getSuccess()) {
                                // The reject right decides; getInfoDialog(false) builds the reject
                                // wording and sends a reject.
                                if (contextMenuResponseModel.getData().getReject()) {
                                    getInfoDialog(false, position).show();
                                } else {
                                    showToast("You don't have permission to reject this object.", NewBpmListActivity.this);
                                }

                            } else {
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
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
     * Delete action: the same permission request, then the delete confirmation for this row when
     * the reply grants delete.
     */
    @Override
    public void deleteBpmObject(int position) {
        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(NewBpmListActivity.this));
                checkContextMenuModel.setF_ID(Integer.parseInt(fId));
                checkContextMenuModel.setF_TYPE(fType);
                checkContextMenuModel.setWidget(true);
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(NewBpmListActivity.this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(NewBpmListActivity.this));

                if (POPreferences.getGrantList(NewBpmListActivity.this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(NewBpmListActivity.this);
                    if (grantList.contains(405)) {
                        checkContextMenuModel.setGrants405(true);
                    } else {
                        checkContextMenuModel.setGrants405(false);
                    }
                    if (grantList.contains(1)) {
                        checkContextMenuModel.setGrants1(true);
                    } else {
                        checkContextMenuModel.setGrants1(false);
                    }
                    if (grantList.contains(12)) {
                        checkContextMenuModel.setGrants12(true);
                    } else {
                        checkContextMenuModel.setGrants12(false);
                    }
                }
                for (int i = 0; i < mData.get(position).getColumnData().size(); i++) {
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }

                }


                String json = gson.toJson(checkContextMenuModel);
                JSONObject paramObject = new JSONObject(json.toString());
                String requestBody = paramObject.toString();

                Call<ContextMenuResponseModel> call =
                        ApiClient.getClient(NewBpmListActivity.this)
                                .create(ApiInterface.class)
                                .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, Response<ContextMenuResponseModel> response) {

                        hideProgress();
                        ArrayList<Object> groupList = new ArrayList<>();


                        groupList.clear();
                        ContextMenuResponseModel contextMenuResponseModel = response.body();
                        if (contextMenuResponseModel != null) {
                            if (contextMenuResponseModel.getSuccess()) {
                                // With delete granted, the confirmation opens; the delete call
                                // itself is sent only when the user confirms in that dialog.
                                if (contextMenuResponseModel.getData().getDelete()) {
                                    getDeleteDailog(position).show();
                                } else {
                                    showToast("You don't have permission to delete this object.", NewBpmListActivity.this);
                                }

                            } else {
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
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
     * Edit action. After the permission request grants edit, the row is recorded as recently
     * viewed and EditBpmActivity opens on it in mode 1 with request code 2000.
     */
    @Override
    public void editBpmObject(int position) {

        try {
            if (isNetworkAvailable()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                CheckContextMenuModel checkContextMenuModel = new CheckContextMenuModel();
                checkContextMenuModel.setToken(POPreferences.getToken(NewBpmListActivity.this));
                checkContextMenuModel.setF_ID(Integer.parseInt(fId));
                checkContextMenuModel.setF_TYPE(fType);
                checkContextMenuModel.setWidget(true);
                checkContextMenuModel.setAccount(Long.parseLong(POPreferences.getUten(NewBpmListActivity.this)));
                checkContextMenuModel.setGroupPermission(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this));
                checkContextMenuModel.setAZD(POPreferences.getCompanyId(NewBpmListActivity.this));

                if (POPreferences.getGrantList(NewBpmListActivity.this).size() > 0) {
                    List<Integer> grantList = POPreferences.getGrantList(NewBpmListActivity.this);
                    if (grantList.contains(405)) {
                        checkContextMenuModel.setGrants405(true);
                    } else {
                        checkContextMenuModel.setGrants405(false);
                    }
                    if (grantList.contains(1)) {
                        checkContextMenuModel.setGrants1(true);
                    } else {
                        checkContextMenuModel.setGrants1(false);
                    }
                    if (grantList.contains(12)) {
                        checkContextMenuModel.setGrants12(true);
                    } else {
                        checkContextMenuModel.setGrants12(false);
                    }
                }
                for (int i = 0; i < mData.get(position).getColumnData().size(); i++) {
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                        checkContextMenuModel.setOBJ_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                        checkContextMenuModel.setC_PROG(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
                        checkContextMenuModel.setWF_ID(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                        checkContextMenuModel.setWF_STEP(Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                    if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                        checkContextMenuModel.setIs_Delete(Boolean.parseBoolean(mData.get(position).getColumnData().get(i).getColumnValue()));
                    }
                }


                String json = gson.toJson(checkContextMenuModel);
                JSONObject paramObject = new JSONObject(json.toString());
                String requestBody = paramObject.toString();

                Call<ContextMenuResponseModel> call =
                        ApiClient.getClient(NewBpmListActivity.this)
                                .create(ApiInterface.class)
                                .getContextMenuResponse(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody));
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, Response<ContextMenuResponseModel> response) {

                        hideProgress();
                        ArrayList<Object> groupList = new ArrayList<>();
                        groupList.clear();
                        ContextMenuResponseModel contextMenuResponseModel = response.body();
                        if (contextMenuResponseModel != null) {
                            if (contextMenuResponseModel.getSuccess()) {


                                // Edit permission decides whether the edit screen opens; without
                                // it only a message is shown.
                                if (contextMenuResponseModel.getData().getEdit()) {
                                    // Release and reject rights from this same reply are stored on
                                    // the row for the recent list and passed to the edit screen.
                                    boolean isReleaseavailable = contextMenuResponseModel.getData().getRelease();
                                    boolean isRejectavailable = contextMenuResponseModel.getData().getReject();
                                    // Defaults apply when a key is missing: 0 for the ids, empty
                                    // title and workflow strings, false for delete.
                                    int CPROG = 0;
                                    int objID = 0;
                                    String Title = "";
                                    String WF_IDstring = "";
                                    String WF_STEPstring = "";
                                    boolean IsDeletestring = false;
                                    for (int i = 0; i < mData.get(position).getColumnData().size(); i++) {
                                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                                            objID = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                                        }
                                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                                            CPROG = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                                        }
                                        // OBJ_CODE and OBJ_TITLE exist only when the grid sent
                                        // columns with those names. When they are absent, the
                                        // static OBJECTCODE keeps the value from the previous edit
                                        // and Title stays empty.
                                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                                            OBJECTCODE = mData.get(position).getColumnData().get(i).getColumnValue();
                                        }
                                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                                            Title = mData.get(position).getColumnData().get(i).getColumnValue();
                                        }
                                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
                                            WF_IDstring = mData.get(position).getColumnData().get(i).getColumnValue();
                                        }
                                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                                            WF_STEPstring = mData.get(position).getColumnData().get(i).getColumnValue();
                                        }
                                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("isDeleteAvilable")) {
                                            IsDeletestring = Boolean.parseBoolean(mData.get(position).getColumnData().get(i).getColumnValue());
                                        }

                                    }
                                    // The viewed map decides whether the row joins the recents.
                                    // With a saved map, an id already in it is not added again;
                                    // with no saved map, the row is added without any check.
                                    if (POPreferences.getViewedHashMap(com.po.nimtTeamSpace.NewBpmListActivity.this) != null) {
                                        if (!POPreferences.getViewedHashMap(com.po.nimtTeamSpace.NewBpmListActivity.this).containsKey(objID)) {
                                            // Form, menu and permission details are written onto
                                            // the row object itself, which stays in mData and is
                                            // also the object added to RecentData and
                                            // RecentHashMap.
                                            mData.get(position).setfId(fId);
                                            mData.get(position).setfType(fType);
                                            mData.get(position).setGalllery(isGalllery);
                                            mData.get(position).setISObjectCreator(ISObjectCreator);
                                            mData.get(position).setMenuName(menuName);
                                            mData.get(position).setCPROG(CPROG);
                                            mData.get(position).setReject(isRejectavailable);
                                            mData.get(position).setRelease(isReleaseavailable);
                                            mData.get(position).setWF_Available(isWF_Available);
                                            mData.get(position).setViewType(viewType);
                                            mData.get(position).setOBJID(objID);
                                            TeamSpace_MenuActivity.RecentData.add(mData.get(position));
                                            TeamSpace_MenuActivity.RecentHashMap.put(objID, mData.get(position));
                                            POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                            POPreferences.setViewedHashMap(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentHashMap);
                                        }
                                    } else {
                                        mData.get(position).setfId(fId);
                                        mData.get(position).setfType(fType);
                                        mData.get(position).setGalllery(isGalllery);
                                        mData.get(position).setISObjectCreator(ISObjectCreator);
                                        mData.get(position).setWF_Available(isWF_Available);
                                        mData.get(position).setMenuName(menuName);
                                        mData.get(position).setCPROG(CPROG);
                                        mData.get(position).setViewType(viewType);
                                        mData.get(position).setOBJID(objID);
                                        mData.get(position).setReject(isRejectavailable);
                                        mData.get(position).setRelease(isReleaseavailable);
                                        TeamSpace_MenuActivity.RecentData.add(mData.get(position));
                                        TeamSpace_MenuActivity.RecentHashMap.put(objID, mData.get(position));
                                        POPreferences.setRecentObjectList(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentData);
                                        POPreferences.setViewedHashMap(com.po.nimtTeamSpace.NewBpmListActivity.this, TeamSpace_MenuActivity.RecentHashMap);
                                    }
                                    // Extras for editing an existing object. Mode 1 is used here,
                                    // while creation from the project dialog uses mode 0.
                                    Intent intent = new Intent(NewBpmListActivity.this, EditBpmActivity.class);
                                    intent.putExtra("WF_STEP", WF_STEPstring);
                                    intent.putExtra("WF_ID", WF_IDstring);
                                    intent.putExtra("Is_Delete", IsDeletestring);
                                    intent.putExtra("fId", fId);
                                    intent.putExtra("fType", fType);
                                    intent.putExtra("projectId", CPROG);
                                    intent.putExtra("version", version);
                                    // menuName carries the object's title here, not the form's
                                    // menu name.
                                    intent.putExtra("menuName", Title);
                                    intent.putExtra("isWF_Available", isWF_Available);
                                    intent.putExtra("objectcode", OBJECTCODE);
                                    intent.putExtra("objId", objID);
                                    intent.putExtra("mode", 1);
                                    intent.putExtra("isReleaseavailable", isReleaseavailable);
                                    intent.putExtra("isRejectavailable", isRejectavailable);
                                    startActivityForResult(intent, 2000);
                                } else {
                                    showToast("You don't have permission to edit this object.", NewBpmListActivity.this);
                                }

                            } else {
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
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
     * Results from the filter screen and from the edit screen share request code 2000. RESULT_OK
     * reapplies the current filters; result code 1000 reapplies them after clearing the search and
     * the request filters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            isClearFilter = false;
            applyFilter1();
        } else if (requestCode == 2000 && resultCode == 1000) {
            // isClearFilter must be set before applyFilter1 runs, because applyFilter1 reads it to
            // choose between clearing and rebuilding.
            isClearFilter = true;
            applyFilter1();
        } else if (resultCode == RESULT_OK && requestCode == INTENT_REQUEST_GET_IMAGES) {
            // The chosen images are kept in the shared TeamSpace_MenuActivity.image_uris list
            // before the project list opens.
            TeamSpace_MenuActivity.image_uris = data.getParcelableArrayListExtra("image_uris");
            loadprojectlist();

        }
    }

    /**
     * Fetches filter definitions for this form and the selected OBS nodes, cleans them, stores
     * them in the static mdynamicResponseDataModel and opens the filter screen.
     */
    private void sendDynamicFilterRequest() {
        if (isNetworkAvailable()) {
            // fId and version are parsed as ints for this call.
            Call<DynamicFilterDataResponse> call = ApiClient.getClient(this).create(ApiInterface.class)
                    .getDynamicFilerListResponse(POPreferences.getToken(NewBpmListActivity.this),
                            POPreferences.getCompanyId(NewBpmListActivity.this), fType, Integer.parseInt(fId), Integer.parseInt(version), POPreferences.getOBSSTRUCTURE(NewBpmListActivity.this),
                            String.valueOf(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this)),
                            String.valueOf(POPreferences.getLastchildSelectedNodePLElement(NewBpmListActivity.this)));
            showProgress();
            call.enqueue(new Callback<DynamicFilterDataResponse>() {
                @Override
                public void onResponse(Call<DynamicFilterDataResponse> call, Response<DynamicFilterDataResponse> response) {
                    hideProgress();
                    DynamicFilterDataResponse dynamicResponseDataModel = response.body();
                    if (dynamicResponseDataModel != null) {
                        // The reply is accepted only when success is true and the error code is
                        // not 1; anything else shows the fetch error and keeps the old model.
                        if (dynamicResponseDataModel.getSuccess() && (dynamicResponseDataModel.getErrorCode() != 1)) {
                            mdynamicResponseDataModel = dynamicResponseDataModel;
                            // The SearchBO definition is dropped, because the request's search
                            // entry is built from the search box. Options whose text is All, in
                            // dropdowns and in each hierarchy parent's sub-list, are removed as
                            // well, ignoring case.
                            mdynamicResponseDataModel.getData().removeIf(p -> (p.getFilterName().equalsIgnoreCase("SearchBO")));
                            mdynamicResponseDataModel.getData().stream().forEach(p -> {
                                if (p.getFilterDataDropDownListItemType().size() > 0) {
                                    p.getFilterDataDropDownListItemType().removeIf(p1 -> (p1.getText().equalsIgnoreCase("All")));
                                }
                            });
                            mdynamicResponseDataModel.getData().stream().forEach(p -> {
                                if (p.getFilterDataHierarchyDropDownListItemType().size() > 0) {
                                    p.getFilterDataHierarchyDropDownListItemType().stream().forEach(r -> r.getSelectListDataSource().removeIf(d -> (d.getText().equalsIgnoreCase("All"))));
                                }
                            });
                            // The filter screen opens only after the cleaned model is stored in
                            // the static field.
                            goToFilterScreen();
                        } else {
                            showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                        }
                    } else {
                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<DynamicFilterDataResponse> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                }
            });

        } else {
            showToast(R.string.network_error, this);
        }
    }


    /**
     * Turns the applied definitions in mdynamicResponseDataModel into request filters. With a
     * model, it saves the model to Realm as this form's saved filter row, rebuilds
     * bpmObjectfilters (keeping a current search unless isClearFilter is set) and reloads; without
     * a model it just reloads.
     */
    private void applyFilter1() {
        ArrayList<DynamicSubDataModel> subList = new ArrayList<>();
        // subBpmObject starts empty on every call and ends up as the request's filter list.
        subBpmObject = new ArrayList<FilterNew>();

        if (mdynamicResponseDataModel != null) {
            if (!myRealm.isInTransaction())
                myRealm.beginTransaction();
            // Existing rows for this form are deleted before one new row is written, so the form
            // keeps a single saved row from here.
            RealmResults<SavedAppliedfilter> savedFilters = myRealm.where(SavedAppliedfilter.class)
                    .equalTo("SaveFID", fId)
                    .equalTo("SaveFtype", fType)
                    .findAll();
            if ((savedFilters != null) && (savedFilters.size() > 0)) {
                for (int i = 0; i < savedFilters.size(); i++) {
                    savedFilters.get(i).deleteFromRealm();
                }
            }
            // createObject needs the write transaction opened above, and the commit after the
            // setters saves the row.
            SavedAppliedfilter dbmodel = myRealm.createObject(SavedAppliedfilter.class);
            Gson gson = new Gson();
            // The whole model is saved, selections included, which is what onCreate reads back for
            // this form.
            String jsonString = gson.toJson(mdynamicResponseDataModel);
            Log.e("Applied Filter ", jsonString);
            dbmodel.setJsonstring(jsonString);
            dbmodel.setSaveFID(fId);
            dbmodel.setSaveFtype(fType);
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            // Clearing empties the search box and starts a blank TopFilterNew, so no filter entry
            // is built; the row saved above still holds the definitions.
            if (isClearFilter) {
                et_search.setText("");
                bpmObjectfilters = new TopFilterNew();
            } else {
                // Without clearing, the text of any current SearchBO entry is copied into a new
                // entry at the front of subBpmObject, so applying filters keeps the search.
                if (bpmObjectfilters.getFilters().size() > 0) {
                    for (int i = 0; i < bpmObjectfilters.getFilters().size(); i++) {
                        if (bpmObjectfilters.getFilters().get(i).getFilterName().equalsIgnoreCase("SearchBO")) {
                            FilterNew fn1 = new FilterNew();
                            fn1.setCaId(-1000);
                            fn1.setFormType(fType);
                            fn1.setFilterType(-1000);
                            fn1.setApplied(true);
                            fn1.setFilterName("SearchBO");
                            fn1.setId("searchInBpmObject");
                            fn1.setFilterDataSingleLineTextBox(bpmObjectfilters.getFilters().get(i).getFilterDataSingleLineTextBox());
                            subBpmObject.add(fn1);
                        }
                    }

                }
                // bpmObjectfilters is replaced with a fresh TopFilterNew in both cases; its
                // context and paging fields are filled again by the next request.
                if ((subBpmObject != null) && (subBpmObject.size() > 0)) {
                    bpmObjectfilters = new TopFilterNew();
                    bpmObjectfilters.setFilters(subBpmObject);
                } else {
                    bpmObjectfilters = new TopFilterNew();
                }
                // The definitions are copied into subList, and the loop below reads that copy.
                for (DynamicSubDataModel p : mdynamicResponseDataModel.getData()) {
                    subList.add(p);
                }
                for (DynamicSubDataModel p : subList) {
                    // Only definitions marked applied produce entries. Each case appends to
                    // subBpmObject and sets it as the request's filter list, the same list object
                    // every time.
                    if (p.getIsApplied()) {
                        switch (p.getFilterType()) {
                            // Types 1, 5 and 43 share one shape: an entry carrying the values of
                            // the selected options. For example, options with values 3 (selected),
                            // 4 and 7 (selected) give the list [3, 7]; with none selected the list
                            // is empty.
                            case 1:
                                FilterNew fn = new FilterNew();
                                List<FilterDataDropDownListItemType> mfilterDataDropDownListItemType = p.getFilterDataDropDownListItemType();
                                fn.setCaId(p.getCaId());
                                fn.setFormType(p.getFormType());
                                fn.setFilterType(p.getFilterType());
                                fn.setApplied(p.getIsApplied());
                                fn.setFilterName(p.getFilterName());
                                List<String> list1 = new ArrayList<>();

                                fn.setId(p.getDivID());

                                for (int i1 = 0; i1 < mfilterDataDropDownListItemType.size(); i1++) {
                                    if (mfilterDataDropDownListItemType.get(i1).isSelected()) {
                                        list1.add(mfilterDataDropDownListItemType.get(i1).getValue());
                                    }
                                }
                                fn.setFilterDataDropDownListItemType(list1);
                                subBpmObject.add(fn);
                                bpmObjectfilters.setFilters(subBpmObject);
                                break;
                            // Same selected-values conversion as type 1.
                            case 5:
                                List<String> list = new ArrayList<>();
                                FilterNew fn1 = new FilterNew();
                                List<FilterDataDropDownListItemType> itemTypeList = p.getFilterDataDropDownListItemType();
                                fn1.setCaId(p.getCaId());
                                fn1.setFormType(p.getFormType());
                                fn1.setFilterType(p.getFilterType());
                                fn1.setApplied(p.getIsApplied());
                                fn1.setFilterName(p.getFilterName());
                                fn1.setId(p.getDivID());
                                for (int i1 = 0; i1 < itemTypeList.size(); i1++) {
                                    if (itemTypeList.get(i1).isSelected()) {
                                        list.add(itemTypeList.get(i1).getValue());
                                    }
                                }
                                fn1.setFilterDataDropDownListItemType(list);
                                subBpmObject.add(fn1);
                                bpmObjectfilters.setFilters(subBpmObject);
                                break;
                            // Hierarchy filters give one entry per selected parent, each holding
                            // the parent's value and only its selected children. Two selected
                            // parents give two entries with the same caId and id.
                            case 10:
                                FilterDataHierarchyDropDownListItemTypenew filterDataHierarchyDropDownListItemTypenew = new FilterDataHierarchyDropDownListItemTypenew();
                                List<FilterDataHierarchyDropDownListItemType> filterDataHierarchyDropDownListItemType = p.getFilterDataHierarchyDropDownListItemType();
                                for (int i1 = 0; i1 < filterDataHierarchyDropDownListItemType.size(); i1++) {
                                    if (filterDataHierarchyDropDownListItemType.get(i1).isSelected()) {
                                        FilterNew fn3 = new FilterNew();
                                        filterDataHierarchyDropDownListItemTypenew = new FilterDataHierarchyDropDownListItemTypenew();
                                        fn3.setCaId(p.getCaId());
                                        fn3.setFormType(p.getFormType());
                                        fn3.setFilterType(p.getFilterType());
                                        fn3.setApplied(p.getIsApplied());
                                        fn3.setFilterName(p.getFilterName());
                                        fn3.setId(p.getDivID());
                                        filterDataHierarchyDropDownListItemTypenew.setValue(filterDataHierarchyDropDownListItemType.get(i1).getValue());
                                        List<SelectListDataSourcenew> listDataSource1 = new ArrayList<>();
                                        List<SelectListDataSource> Lds = filterDataHierarchyDropDownListItemType.get(i1).getSelectListDataSource();
                                        for (int j1 = 0; j1 < Lds.size(); j1++) {
                                            SelectListDataSourcenew ds = new SelectListDataSourcenew();
                                            // Unselected children are left out, so a selected
                                            // parent with no selected children is sent with an
                                            // empty child list.
                                            if (Lds.get(j1).isSelected()) {
                                                ds.setValue(Lds.get(j1).getValue());
                                                listDataSource1.add(ds);
                                            }

                                        }
                                        filterDataHierarchyDropDownListItemTypenew.setSelectListDataSource(listDataSource1);
                                        fn3.setFilterDataHierarchyDropDownListItemType(filterDataHierarchyDropDownListItemTypenew);
                                        subBpmObject.add(fn3);
                                        bpmObjectfilters.setFilters(subBpmObject);
                                    }
                                }
                                break;
                            // Range filters copy from, to and data type into a
                            // FilterDataRangeTypeControlFilterTypePost on the entry; the values
                            // are sent as stored, without parsing.
                            case 41:
                                FilterNew fn4 = new FilterNew();
                                FilterDataRangeTypeControlFilterType filterDataRangeTypeControlFilterType = p.getFilterDataRangeTypeControlFilterType();
                                fn4.setCaId(p.getCaId());
                                fn4.setFormType(p.getFormType());
                                fn4.setFilterType(p.getFilterType());
                                fn4.setApplied(p.getIsApplied());
                                fn4.setFilterName(p.getFilterName());
                                fn4.setId(p.getDivID());
                                filterDataRangeTypeControlFilterType.setFrom(p.getFilterDataRangeTypeControlFilterType().getFrom());
                                filterDataRangeTypeControlFilterType.setTo(p.getFilterDataRangeTypeControlFilterType().getTo());
                                filterDataRangeTypeControlFilterType.setDataType(p.getFilterDataRangeTypeControlFilterType().getDataType());
                                List<String> Rlist1 = new ArrayList<>();
                                Rlist1.add(filterDataRangeTypeControlFilterType.getFrom());
                                FilterDataRangeTypeControlFilterTypePost filterDataRangeTypeControlFilterType1 = new FilterDataRangeTypeControlFilterTypePost();
                                filterDataRangeTypeControlFilterType1.setFrom(filterDataRangeTypeControlFilterType.getFrom());
                                filterDataRangeTypeControlFilterType1.setTo(filterDataRangeTypeControlFilterType.getTo());
                                filterDataRangeTypeControlFilterType1.setDataType(filterDataRangeTypeControlFilterType.getDataType());
                                fn4.setFilterDataRangeTypeControlFilterType(filterDataRangeTypeControlFilterType1);
                                subBpmObject.add(fn4);
                                bpmObjectfilters.setFilters(subBpmObject);
                                break;
                            // Same range conversion as type 41.
                            case 42:
                                new FilterNew();
                                FilterNew fn5 = new FilterNew();
                                FilterDataRangeTypeControlFilterType filterDataRangeTypeControlFilterType3 = p.getFilterDataRangeTypeControlFilterType();
                                fn5.setCaId(p.getCaId());
                                fn5.setFormType(p.getFormType());
                                fn5.setFilterType(p.getFilterType());
                                fn5.setApplied(p.getIsApplied());
                                fn5.setFilterName(p.getFilterName());
                                fn5.setId(p.getDivID());
                                filterDataRangeTypeControlFilterType3.setFrom(p.getFilterDataRangeTypeControlFilterType().getFrom());
                                filterDataRangeTypeControlFilterType3.setTo(p.getFilterDataRangeTypeControlFilterType().getTo());
                                filterDataRangeTypeControlFilterType3.setDataType(p.getFilterDataRangeTypeControlFilterType().getDataType());
                                List<String> Rlist3 = new ArrayList<>();
                                Rlist3.add(filterDataRangeTypeControlFilterType3.getFrom());
                                FilterDataRangeTypeControlFilterTypePost filterDataRangeTypeControlFilterType2 = new FilterDataRangeTypeControlFilterTypePost();
                                filterDataRangeTypeControlFilterType2.setFrom(filterDataRangeTypeControlFilterType3.getFrom());
                                filterDataRangeTypeControlFilterType2.setTo(filterDataRangeTypeControlFilterType3.getTo());
                                filterDataRangeTypeControlFilterType2.setDataType(filterDataRangeTypeControlFilterType3.getDataType());
                                fn5.setFilterDataRangeTypeControlFilterType(filterDataRangeTypeControlFilterType2);
                                subBpmObject.add(fn5);
                                bpmObjectfilters.setFilters(subBpmObject);
                                break;
                            // Same selected-values conversion as type 1.
                            case 43:
                                FilterNew fn6 = new FilterNew();
                                List<FilterDataDropDownListItemType> dropDownItemTypeList = p.getFilterDataDropDownListItemType();
                                fn6.setCaId(p.getCaId());
                                fn6.setFormType(p.getFormType());
                                fn6.setFilterType(p.getFilterType());
                                fn6.setApplied(p.getIsApplied());
                                fn6.setFilterName(p.getFilterName());
                                List<String> list2 = new ArrayList<>();

                                fn6.setId(p.getDivID());

                                for (int i1 = 0; i1 < dropDownItemTypeList.size(); i1++) {
                                    if (dropDownItemTypeList.get(i1).isSelected()) {
                                        list2.add(dropDownItemTypeList.get(i1).getValue());
                                    }
                                }
                                fn6.setFilterDataDropDownListItemType(list2);
                                subBpmObject.add(fn6);
                                bpmObjectfilters.setFilters(subBpmObject);
                                break;
                        }
                    }
                }
            }
            if (bpmObjectfilters.getFilters().size() < 0) {
                RealmResults<SavedAppliedfilter> savedFilterRows = myRealm.where(SavedAppliedfilter.class)
                        .equalTo("SaveFID", fId)
                        .equalTo("SaveFtype", fType)
                        .findAll();
                if ((savedFilterRows != null) && (savedFilterRows.size() > 0)) {
                    for (int i = 0; i < savedFilterRows.size(); i++) {
                        savedFilterRows.get(i).deleteFromRealm();
                    }
                }
            }
            // Both branches reload, so every call fetches the first page with the new filters.
            loadNewData("jj");
        } else {
            loadNewData("jj");
        }
    }

    /**
     * Builds and shows the project picker over TeamSpace_MenuActivity.mProjectData. Pinned
     * projects from preferences are moved to the front, and a tap is mapped back to mProjectData
     * and then either checked with the server or, offline, opens EditBpmActivity in create mode.
     */
    private Dialog getDailog() {
        final Dialog projectDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectDialog.setContentView(R.layout.project_dailog);
        // the picker opens on all projects
        TeamSpace_MenuActivity.IsPinned = false;
        LinearLayout pinview = projectDialog.findViewById(R.id.pinnedview);
        ImageView pinimg = projectDialog.findViewById(R.id.pinimg);
        ImageView showimg = projectDialog.findViewById(R.id.showimg);
        // The pinned tab shows only the saved pinned projects and sets IsPinned; with no saved
        // list, nothing changes.
        pinview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinimg.setImageResource(R.mipmap.pin);
                showimg.setImageResource(R.mipmap.showgray);
                pinnedIndexes = POPreferences.getPinnedModel(com.po.nimtTeamSpace.NewBpmListActivity.this);
                List<ProjectItemListModel> temp = new ArrayList<>();
                if (pinnedIndexes != null) {
                    TeamSpace_MenuActivity.IsPinned = true;
                    projectsSpinnerAdapter.onDataChange(pinnedIndexes);
                }
            }
        });
        LinearLayout showview = projectDialog.findViewById(R.id.showview);
        // The all tab moves each pinned project to the front of the shared list and shows it; with
        // no saved pins, it clears every selected mark.
        showview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinimg.setImageResource(R.mipmap.pingray);
                showimg.setImageResource(R.mipmap.showall);
                pinnedIndexes = POPreferences.getPinnedModel(com.po.nimtTeamSpace.NewBpmListActivity.this);
                if (pinnedIndexes != null) {
                    TeamSpace_MenuActivity.IsPinned = false;
                    for (int i = 0; i < pinnedIndexes.size(); i++) {
                        for (int j = 0; j < TeamSpace_MenuActivity.mProjectData.size(); j++) {
                            if (pinnedIndexes.get(i).getPrjValue().equalsIgnoreCase(TeamSpace_MenuActivity.mProjectData.get(j).getPrjValue())) {
                                TeamSpace_MenuActivity.IsPinned = false;
                                // Moving a match: the pinned copy is inserted at 0, which shifts
                                // the original from j to j + 1, where it is removed. For example,
                                // [A, B, C] with B pinned becomes [B, A, B, C] and then [B, A, C].
                                TeamSpace_MenuActivity.mProjectData.add(0, pinnedIndexes.get(i));
                                TeamSpace_MenuActivity.mProjectData.remove(j + 1);
                            }
                        }
                    }

                } else {
                    for (int j = 0; j < TeamSpace_MenuActivity.mProjectData.size(); j++) {

                        TeamSpace_MenuActivity.mProjectData.get(j).setSelected(false);

                    }
                }
                projectsSpinnerAdapter.onDataChange(TeamSpace_MenuActivity.mProjectData);

            }
        });
        ImageView CancelBtn = projectDialog.findViewById(R.id.cancel);
        ListView list = projectDialog.findViewById(R.id.list);
        EditText searchBox = projectDialog.findViewById(R.id.searchBox);
        List<ProjectItemListModel> temp = new ArrayList<>();
        List<ProjectItemListModel> pinnedModel = POPreferences.getPinnedModel(com.po.nimtTeamSpace.NewBpmListActivity.this);
        // The same move to the front runs once when the dialog opens; with no pins, the selected
        // marks are cleared instead.
        if (pinnedModel != null && pinnedModel.size() > 0) {
            for (int i = 0; i < pinnedModel.size(); i++) {
                for (int j = 0; j < TeamSpace_MenuActivity.mProjectData.size(); j++) {

                    if (pinnedModel.get(i).getPrjValue().equalsIgnoreCase(TeamSpace_MenuActivity.mProjectData.get(j).getPrjValue())) {

                        TeamSpace_MenuActivity.mProjectData.add(0, pinnedModel.get(i));
                        TeamSpace_MenuActivity.mProjectData.remove(j + 1);
                    }
                }

            }
        } else {
            for (int j = 0; j < TeamSpace_MenuActivity.mProjectData.size(); j++) {

                TeamSpace_MenuActivity.mProjectData.get(j).setSelected(false);

            }
        }
        // The adapter is built over the shared list itself. The pinned tab and the search box
        // change what it shows, which is why a tap is resolved by project value below.
        projectsSpinnerAdapter = new ProjectAdapter(this, TeamSpace_MenuActivity.mProjectData);
        list.setAdapter(projectsSpinnerAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // -1 when no matching project is found
                int refrencePosition = -1;
                // The first project in mProjectData with the tapped project's value is used, so
                // duplicates of a value resolve to the front copy, which is the pinned one.
                for (int i = 0; i < TeamSpace_MenuActivity.mProjectData.size(); i++) {
                    if (TeamSpace_MenuActivity.mProjectData.get(i).getPrjValue().equals(projectsSpinnerAdapter.getData().get(position).getPrjValue())) {
                        refrencePosition = i;
                        break;
                    }
                }
                if (refrencePosition < 0) {
                    return;
                }
                // Online, the server must confirm creator rights for this project first; offline,
                // the create screen opens directly.
                if (isNetworkAvailable()) {
                    CheckIsobjectCreator(TeamSpace_MenuActivity.mProjectData.get(refrencePosition).getPrjCode(), TeamSpace_MenuActivity.mProjectData.get(refrencePosition).getPrjValue(), projectDialog);
                } else {
                    projectDialog.dismiss();
                    Intent intent = new Intent(NewBpmListActivity.this, EditBpmActivity.class);
                    intent.putExtra("fId", fId);
                    intent.putExtra("fType", fType);
                    // The project value is parsed as an int for the create screen.
                    intent.putExtra("projectId", Integer.parseInt(TeamSpace_MenuActivity.mProjectData.get(refrencePosition).getPrjValue()));
                    intent.putExtra("version", version);
                    intent.putExtra("menuName", menuName);
                    intent.putExtra("GalleryAvailable", isGalllery);
                    intent.putExtra("isWF_Available", isWF_Available);
                    intent.putExtra("listitemname", TeamSpace_MenuActivity.mProjectData.get(refrencePosition).getPrjCode());
                    intent.putExtra("mode", 0);
                    intent.putExtra("isReleaseAvailable", false);
                    intent.putExtra("isRejectAvailable", false);
                    startActivityForResult(intent, 2000);
                }

            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing filters the projects the adapter shows by the entered text.
                projectsSpinnerAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        CancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectDialog.dismiss();
            }
        });
        // Not cancelable: only the cancel button or a successful choice closes it.
        projectDialog.setCancelable(false);
        projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
        projectDialog.show();
        return projectDialog;
    }

    /**
     * Asks whether the user may create on this project, with Prog as the project value and Code as
     * its display text. On a true, successful reply the picker closes and EditBpmActivity opens in
     * create mode; otherwise the picker stays open with a message. Offline it does nothing.
     */
    private void CheckIsobjectCreator(String Code, String Prog, Dialog dialog) {
        if (isNetworkAvailable()) {
            Call<ObjectCreatorResponseModel> call = ApiClient.getClient(this).create(ApiInterface.class)
                    .getIsobjectCreator(POPreferences.getToken(com.po.nimtTeamSpace.NewBpmListActivity.this), Prog, fId, fType, version, String.valueOf(POPreferences.getParentSelectedNodePLElement(com.po.nimtTeamSpace.NewBpmListActivity.this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(com.po.nimtTeamSpace.NewBpmListActivity.this)));
            showProgress();
            call.enqueue(new Callback<ObjectCreatorResponseModel>() {
                @Override
                public void onResponse(Call<ObjectCreatorResponseModel> call, Response<ObjectCreatorResponseModel> response) {
                    hideProgress();
                    ObjectCreatorResponseModel objectCreatorResponseModel = response.body();
                    // getData is the permission answer itself; a null body, false, or success
                    // false all give the permission message.
                    if (objectCreatorResponseModel != null && (objectCreatorResponseModel.getData()) && objectCreatorResponseModel.getSuccess()) {
                        dialog.dismiss();
                        Intent intent = new Intent(NewBpmListActivity.this, EditBpmActivity.class);
                        intent.putExtra("fId", fId);
                        intent.putExtra("fType", fType);
                        intent.putExtra("projectId", Integer.parseInt(Prog));
                        intent.putExtra("version", version);
                        intent.putExtra("menuName", menuName);
                        intent.putExtra("GalleryAvailable", isGalllery);
                        intent.putExtra("isWF_Available", isWF_Available);
                        intent.putExtra("listitemname", Code);
                        intent.putExtra("mode", 0);
                        intent.putExtra("isReleaseAvailable", false);
                        intent.putExtra("isRejectAvailable", false);
                        startActivityForResult(intent, 2000);
                    } else {
                        showToast("You don't have permission to create an object on this project.", com.po.nimtTeamSpace.NewBpmListActivity.this);
                    }

                }

                @Override
                public void onFailure(Call<ObjectCreatorResponseModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, com.po.nimtTeamSpace.NewBpmListActivity.this);
                }
            });
        }
    }

    /**
     * Builds, but does not show, the comment dialog shared by release and reject. isReleaseRequest
     * picks the wording and is sent to the server as the action. The comment starts as the
     * release_by or reject_by text followed by the user's profile name, with the caret at its end.
     */
    private Dialog getInfoDialog(boolean isReleaseRequest, int position) {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_release_popup);
        CalibriTextviewLight headerTv = dialog.findViewById(R.id.header_text);
        CalibriTextviewLight msgTv = dialog.findViewById(R.id.textmsg);
        final CalibriEditTextLight commentEv = dialog.findViewById(R.id.commentET);
        final Button actionButton = dialog.findViewById(R.id.action_button);

        if (isReleaseRequest) {
            headerTv.setText("Release Comment");
            msgTv.setText("Do you want to release\n selected object");
            commentEv.setText(getResources().getString(R.string.release_by) + " " + POPreferences.getProfile(NewBpmListActivity.this));
            commentEv.setSelection(commentEv.getText().length());
            actionButton.setText(getResources().getString(R.string.release));

        } else {
            headerTv.setText("Reject Comment");
            msgTv.setText("Do you want to reject\n selected object");
            commentEv.setText(getResources().getString(R.string.reject_by) + " " + POPreferences.getProfile(NewBpmListActivity.this));
            commentEv.setSelection(commentEv.getText().length());
            actionButton.setText(getResources().getString(R.string.reject));
        }

        Button closeButton = dialog.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty comment leaves the dialog open and sends nothing; text made only of
                // spaces still counts as a comment.
                if (!commentEv.getText().toString().equalsIgnoreCase("")) {
                    dialog.dismiss();
                    int FORM_VERSION = 0;
                    int objID = 0;
                    int WF_ID = 0;
                    int WF_STEP = 0;
                    int CPROG = 0;
                    // Workflow values are read from the row again at tap time, and missing keys
                    // stay 0.
                    for (int i = 0; i < mData.get(position).getColumnData().size(); i++) {
                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("FORM_VERSION")) {
                            FORM_VERSION = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                        }
                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                            objID = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                        }
                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_ID")) {
                            WF_ID = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                        }
                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("WF_STEP")) {
                            WF_STEP = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                        }
                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                            CPROG = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                        }
                    }
                    if (isNetworkAvailable()) {
                        String Timestamp;
                        final Calendar c = Calendar.getInstance();
                        // The timestamp is the current time in UTC, formatted as year-month-day, a
                        // literal T, then hour:minute:second, with no zone suffix.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Timestamp = dateFormat.format(c.getTime());
                        dialog.dismiss();
                        // The comment text, the row's ids and the release flag are sent together
                        // with the selected group node and the timestamp.
                        Call<BpmApproveRejectResponseModel> call = ApiClient.getClient(NewBpmListActivity.this)
                                .create(ApiInterface.class)
                                .getApproveRejectBpmResponse(POPreferences.getToken(NewBpmListActivity.this), fId, fType, FORM_VERSION, objID, WF_ID, WF_STEP, CPROG, isReleaseRequest, commentEv.getText().toString(), String.valueOf(POPreferences.getParentSelectedNodePLElement(NewBpmListActivity.this)), Timestamp);
                        showProgress();
                        call.enqueue(new Callback<BpmApproveRejectResponseModel>() {
                            @Override
                            public void onResponse(Call<BpmApproveRejectResponseModel> call, Response<BpmApproveRejectResponseModel> response) {
                                if (NewBpmListActivity.this != null) {
                                    hideProgress();
                                    BpmApproveRejectResponseModel responseModel = response.body();
                                    if (responseModel != null) {
                                        if (responseModel.getSuccess()) {
                                            // Success reloads the first page, so the row shows its
                                            // new workflow state; a failed reply shows the
                                            // server's own message.
                                            loadNewData("Action");
                                        } else {
                                            showToast(responseModel.getMessage(), NewBpmListActivity.this);
                                        }
                                    } else {
                                        hideProgress();
                                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BpmApproveRejectResponseModel> call, Throwable t) {
                                hideProgress();
                                showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                            }
                        });
                    } else {
                        showToast(R.string.network_error, NewBpmListActivity.this);
                    }

                }

            }
        });
        return dialog;
    }

    /**
     * Builds the delete confirmation for a row; nothing is sent until the tick is tapped.
     */
    private Dialog getDeleteDailog(int position) {
        final Dialog projectDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectDialog.setContentView(R.layout.activity_delete_dailog);
        projectDialog.setCancelable(false);
        projectDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
        ImageView Done = projectDialog.findViewById(R.id.tickdone);
        ImageView CancelBtn = projectDialog.findViewById(R.id.cancel);
        CancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectDialog.dismiss();
            }
        });
        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    projectDialog.dismiss();
                    int objID = 0;
                    // The first OBJ_ID entry gives the id.
                    for (int i = 0; i < mData.get(position).getColumnData().size(); i++) {

                        if (mData.get(position).getColumnData().get(i).getColumnKey().equalsIgnoreCase("OBJ_ID")) {
                            objID = Integer.parseInt(mData.get(position).getColumnData().get(i).getColumnValue());
                            break;
                        }
                    }
                    // OBJ_ID keeps the id, so the loads after the delete remove it from the
                    // recents.
                    OBJ_ID = objID;
                    Call<BpmDeleteResponseModel> call = ApiClient.getClient(NewBpmListActivity.this)
                            .create(ApiInterface.class)
                            .getDeleteBpmResponse(POPreferences.getToken(NewBpmListActivity.this), fId, objID);
                    showProgress();
                    call.enqueue(new Callback<BpmDeleteResponseModel>() {
                        @Override
                        public void onResponse(Call<BpmDeleteResponseModel> call, Response<BpmDeleteResponseModel> response) {
                            if (NewBpmListActivity.this != null) {
                                hideProgress();
                                BpmDeleteResponseModel responseModel = response.body();
                                // A null body hides the HUD without any message.
                                if (responseModel != null) {
                                    if (responseModel.getSuccess()) {
                                        // Success reloads the first page, which drops the deleted
                                        // row and runs the recent cleanup.
                                        loadNewData("Delete");
                                    } else {
                                        showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BpmDeleteResponseModel> call, Throwable t) {
                            hideProgress();
                            showToast(R.string.error_fetching_result, NewBpmListActivity.this);
                        }
                    });

                } else {
                    showToast(R.string.network_error, NewBpmListActivity.this);
                }
            }
        });
        return projectDialog;
    }

    /**
     * Confirms and deletes an offline draft. position comes from the offline list, whose rows
     * follow formDrafts; the Realm query here gets this form's drafts, the one at the same
     * position is deleted, and the list reloads.
     */
    @Override
    public void deleteOfflineBpmObject(int position) {
        final Dialog projectDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectDialog.setContentView(R.layout.activity_delete_dailog);
        projectDialog.setCancelable(false);
        projectDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
        ImageView Done = projectDialog.findViewById(R.id.tickdone);
        ImageView CancelBtn = projectDialog.findViewById(R.id.cancel);
        CancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectDialog.dismiss();
            }
        });
        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteFromRealm needs a write transaction, so one is opened here when none is
                // active.
                if (!myRealm.isInTransaction())
                    myRealm.beginTransaction();
                RealmResults<SavedOfflineData> storedDrafts = myRealm.where(SavedOfflineData.class)
                        .equalTo("SaveFID", fId)
                        .and()
                        .equalTo("SaveFtype", fType)
                        .findAll();
                if (storedDrafts.size() > 0) {

                    // The draft at the adapter's position is taken from this query's results,
                    // relying on the same order as the list was built in.
                    SavedOfflineData offlineData = storedDrafts.get(position);
                    if (offlineData != null) {
                        offlineData.deleteFromRealm();
                        if (myRealm.isInTransaction()) {
                            myRealm.commitTransaction();
                        }
                        // Reloading rebuilds the offline list, so positions match the remaining
                        // drafts again.
                        loadNewData("Delete");
                    } else {
                        if (myRealm.isInTransaction()) {
                            myRealm.commitTransaction();
                        }
                    }
                }
                // The dialog closes whatever happened.
                projectDialog.dismiss();
            }
        });
        projectDialog.show();

    }

    /**
     * Opens EditBpmActivity on an offline draft in mode 1 with objId -1. The draft's JSON is
     * placed in TeamSpace_MenuActivity.EDITJSON, and the title comes from the row's entries.
     */
    @Override
    public void editOfflineBpmObject(int position) {
        Intent intent = new Intent(NewBpmListActivity.this, EditBpmActivity.class);
        String str;
        // Only rows marked offline open; tapping any other row does nothing.
        if (mdownloadBpmObjectFormData.get(position).isOffline()) {
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            RealmResults<SavedOfflineData> result1 = myRealm.where(SavedOfflineData.class)
                    .equalTo("SaveFID", fId)
                    .and()
                    .equalTo("SaveFtype", fType)
                    .findAll();
            // The row's entries are scanned by key to fill the extras; keys that are absent add no
            // extra.
            List<DownloadSubColumnDatum> datumList = mdownloadBpmObjectFormData.get(position).getColumnData();
            for (int i = 0; i < datumList.size(); i++) {
                if (datumList.get(i).getColumnKey().equalsIgnoreCase("C_PROG")) {
                    intent.putExtra("projectId", Integer.parseInt(datumList.get(i).getColumnValue()));
                } else if (datumList.get(i).getColumnKey().equalsIgnoreCase("isRejectAvilable")) {
                    intent.putExtra("isRejectAvailable", datumList.get(i).getColumnValue());
                }
                // OBJ_TITLE is passed as menuName, as the online edit also passes the title.
                if (datumList.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                    intent.putExtra("menuName", datumList.get(i).getColumnValue());
                }
            }
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            for (int i = 0; i < result1.size(); i++) {
                if (result1.get(i).getSaveFID().equalsIgnoreCase(fId) && result1.get(i).getSaveFtype().equalsIgnoreCase(fType)) {
                    str = result1.get(i).getJsonstring();
                    break;

                }
            }
            // The draft JSON is taken from the query at the adapter position, relying on the same
            // order as the offline list.
            TeamSpace_MenuActivity.EDITJSON = result1.get(position).getJsonstring();
            intent.putExtra("Position", position);
            intent.putExtra("fId", fId);
            intent.putExtra("fType", fType);
            intent.putExtra("version", version);
            // objId -1 goes with the draft, alongside mode 1 and the form identity.
            intent.putExtra("objId", -1);
            intent.putExtra("mode", 1);
            startActivityForResult(intent, 2000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[],
                                           int[] grantResults) {
        // A grant for request code 9921 opens the picker with the same one-to-five settings the
        // camera option uses; a denial shows a message.
        switch (requestCode) {
            case 9921:
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TeamSpace_MenuActivity.image_uris = new ArrayList<>();
                    Config config = new Config();
                    config.setSelectionMin(1);
                    config.setSelectionLimit(5);
                    config.setFlashOn(true);
                    getImages(config);
                } else {
                    showToast("Approve permissions to open  Camera", this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate; no Realm access in this class may run
        // after this.
        myRealm.close();
    }
}
