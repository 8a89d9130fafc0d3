package com.po.nimtTeamSpace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.po.nimtTeamSpace.adapter.AttachmentListAdapter;
import com.po.nimtTeamSpace.adapter.ChildRecyclerAdapter;
import com.po.nimtTeamSpace.adapter.EditBpmAdapter;
import com.po.nimtTeamSpace.models.ContextMenuModel.CheckContextMenuModel;
import com.po.nimtTeamSpace.models.ContextMenuModel.ContextMenuResponseModel;
import com.po.nimtTeamSpace.models.OfflineModel.SavedOfflineData;
import com.po.nimtTeamSpace.models.bpm_save.BpmSaveResponseModel;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmAttachmentResponse;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmDocAttachment;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmFormControl;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmObjectFormSection;
import com.po.nimtTeamSpace.models.create_edit_bpm.CommentDataSource;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateBpmResponseOffline;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.models.create_edit_bpm.Data;
import com.po.nimtTeamSpace.models.create_edit_bpm.EditBpmResponseOffline;
import com.po.nimtTeamSpace.models.create_edit_bpm.ListDataSource;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadBpmListResponseModel;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadBpmObjectFormData;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.TemplateOfflineDb;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.utils.MultipartUtility;
import com.po.nimtTeamSpace.utils.PathUtils;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditBpmActivity extends BaseActivity implements DiscreteScrollView.OnItemChangedListener, ChildRecyclerAdapter.ChildRecyclerAttachmentUpload, ChildRecyclerAdapter.appliedInterface {
    private final boolean running = true;
    /**
     * Indexes, not ids, into the section list and into that section's control list;
     * onActivityResult uses them to find the control a scanned code applies to.
     */
    public static int SecId;
    public static int CtrlId;
    LinearLayout Applylayout;
    /**
     * mCreateEditBpmResponse holds the last response loaded or built and is the target of
     * gallery-start uploads; mCreateEditBpmResponse1 is scratch space for each stored draft during
     * the duplicate-code scan.
     */
    CreateEditBpmResponse mCreateEditBpmResponse, mCreateEditBpmResponseupdated, mCreateEditBpmResponse1;
    String mCurrentPhotoPath;
    DownloadBpmObjectFormData mdownloadBpmObjectFormData;
    RecyclerView discreteScrollView;
    EditBpmAdapter editBpmAdapter;
    UploadContentTask mUploadContentTask;
    UploadContentTaskIsGallery mUploadContentTaskIsGallery;
    ImageView BackArrow;
    private String menuName = "";
    private String listItemName = "";
    CalibriTextviewLightBold Header, Object_Code;
    String ObjectCode;
    private final static String TAG = "TedPicker";
    /**
     * Request code for the multi-image picker, whose result carries the chosen URIs under the key
     * image_uris.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private RelativeLayout mCLayout;
    private static final int MENU_SAVE = 1;
    private static final int MENU_RELEASE = 2;
    private static final int MENU_REJECT = 3;
    /**
     * Form id and type of the object: they select the offline template in Realm, are stored with
     * each draft, and fId is also sent as objType with every upload and parsed as an int in
     * editBpmObject.
     */
    public static String fId = "0";
    public static String fType = "";
    public static int projectId = 0;
    public static String version = "0";
    /**
     * Request codes for camera capture and the document chooser; both results are routed in
     * onActivityResult.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Object id sent with loads, saves, approvals and uploads; "-1" in create mode until saveApply
     * replaces it with the id the server returns.
     */
    public static String objId = "-1";
    /**
     * 1 opens an existing object for editing; any other value builds a new one.
     */
    public static int mode = 0;
    /**
     * Path of the file the next upload reads; each result handler sets it just before it calls
     * uploadContent or uploadContentIsGallery.
     */
    public static String realPath;
    private static int id = 1;
    /**
     * Image decoded by the upload tasks; request 2000 in onActivityResult writes whatever is held
     * here, so it must already be set when that result arrives.
     */
    public static Bitmap bitmap;
    /**
     * fmsid of the attachment being replaced; after a successful upload the attachment with this
     * fmsid gets isdeleted 2 and this field drops back to 0.
     */
    public static int edittedFmsid;
    LinearLayout SaveLayout, ReleaseLayout, RejectLayout;
    ExpandableListView mMenuList;
    ImageView SaveImageView, ReleaseImageView, RejectImageView;
    CalibriTextviewLight Savetxt, Releasetxt, Rejecttxt;
    String WF_STEP = "", WF_ID = "";
    boolean Is_Delete = false;
    boolean isReleaseAvailable;
    boolean isRejectAvailable;

    /**
     * Shared validation map, replaced with an empty map each time a form response arrives, so
     * entries never carry over between loads.
     */
    public static HashMap<String, Boolean> validMap = new HashMap<>();
    String TextName;
    AttachmentListAdapter attachmentListAdapter;
    List<BpmDocAttachment> downloadBpmDocAttachments;
    String EditJson;
    Uri selectedImageUri;
    public static ArrayList<CreateBpmResponseOffline> createFormModelArrayList = new ArrayList<>();
    public static ArrayList<EditBpmResponseOffline> editFormModelArrayList = new ArrayList<>();
    public static ArrayList<SavedOfflineData> storedDrafts = new ArrayList<>();
    private Realm myRealm;
    /**
     * Create mode only: when true and images are queued in image_uris, they are uploaded before
     * the form is shown.
     */
    public static Boolean isGalllery = false;
    boolean Isupload;
    /**
     * Set when the duplicate-code scan finds a matching draft; while true, no new Realm record is
     * written.
     */
    boolean IsCodeExist;
    /**
     * Set to true once an offline draft has been written.
     */
    public static Boolean IsEDIT = false;
    /**
     * True when the form on screen came from an offline draft, so an offline Save first deletes
     * the record whose text equals EditJson instead of adding a second one.
     */
    public static Boolean IsUpdate = false;
    /**
     * True once Apply has stored or reloaded the object; a successful online save or release
     * clears it.
     */
    public static boolean IsApply = false;
    int Position;
    boolean isWF_Available;

    /**
     * Copies the launch extras into fields, sets up the header and the snapping horizontal list,
     * applies the workflow rules to Release and Reject, starts the create or edit load and wires
     * the four action buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpmlist);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Realm.init(this);
        // The Realm opened here serves every offline read and write of this activity and is closed
        // in onDestroy.
        myRealm = Realm.getDefaultInstance();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The mode decides which extras matter: edit reads objId, create resets objId to "-1"
            // and reads whether gallery images come with it.
            mode = bundle.getInt("mode");
            if (mode == 1) {
                objId = String.valueOf(bundle.getInt("objId"));
            } else {
                objId = "-1";
                isGalllery = bundle.getBoolean("GalleryAvailable");
            }
            menuName = bundle.getString("menuName");
            ObjectCode = bundle.getString("objectcode");
            listItemName = bundle.getString("listitemname");
            fId = bundle.getString("fId");
            fType = bundle.getString("fType");
            projectId = bundle.getInt("projectId");
            version = bundle.getString("version");
            isReleaseAvailable = bundle.getBoolean("isReleaseavailable");
            isRejectAvailable = bundle.getBoolean("isRejectavailable");
            TextName = bundle.getString("textname");
            // EditJson is the stored offline record text. Replacing that record depends on
            // matching this exact string. A new form replaces no record, and only a draft loaded
            // offline sets IsUpdate again.
            EditJson = mode == 1 ? TeamSpace_MenuActivity.EDITJSON : "";
            IsUpdate = false;
            Position = bundle.getInt("Position");
            WF_ID = bundle.getString("WF_ID");
            WF_STEP = bundle.getString("WF_STEP");
            Is_Delete = bundle.getBoolean("Is_Delete");
            isWF_Available = bundle.getBoolean("isWF_Available");
            Log.e("isWF_Available", String.valueOf(isWF_Available));
        }

        Header = (CalibriTextviewLightBold) findViewById(R.id.textView2);
        Object_Code = (CalibriTextviewLightBold) findViewById(R.id.title);
        // Create mode and offline edit show menuName alone; online edit shows ObjectCode as the
        // title with menuName as a visible subtitle beneath it.
        if (mode == 0) {

            Header.setText(menuName);
            Object_Code.setVisibility(View.GONE);
        } else if (!isNetworkAvailable()) {

            Header.setText(menuName);
            Object_Code.setVisibility(View.GONE);
        } else {

            Header.setText(ObjectCode);
            Object_Code.setText(menuName);
            Object_Code.setVisibility(View.VISIBLE);
        }

        BackArrow = (ImageView) findViewById(R.id.backarrow);
        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Snaps at most one item per fling in the fling direction
        LinearSnapHelper snapHelper = new LinearSnapHelper() {
            // Example with the horizontal layout and 6 pages: centre page 2 with velocityX -400
            // gives 1, with velocityX 0 or positive gives 3; at page 5 a forward fling gives 6,
            // which the clamp turns back into 5. If both axes could scroll, the vertical result
            // would replace the horizontal one.
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                // No child is laid out near the centre, so there is no snap target.
                if (centerView == null)
                    return RecyclerView.NO_POSITION;

                int position = layoutManager.getPosition(centerView);
                int targetPosition = -1;
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                final int firstItem = 0;
                final int lastItem = layoutManager.getItemCount() - 1;
                targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));
                return targetPosition;
            }
        };


        discreteScrollView = (RecyclerView) findViewById(R.id.item_picker);
        snapHelper.attachToRecyclerView(discreteScrollView);
        mdownloadBpmObjectFormData = new DownloadBpmObjectFormData();
        discreteScrollView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mCreateEditBpmResponse = new CreateEditBpmResponse();
        SaveLayout = (LinearLayout) findViewById(R.id.savelayout);
        ReleaseLayout = (LinearLayout) findViewById(R.id.releaselayout);
        RejectLayout = (LinearLayout) findViewById(R.id.rejectlayout);

        SaveImageView = (ImageView) findViewById(R.id.saveimageview);
        ReleaseImageView = (ImageView) findViewById(R.id.releaseimageview);
        RejectImageView = (ImageView) findViewById(R.id.rejectimageview);

        Savetxt = (CalibriTextviewLight) findViewById(R.id.savetxt);
        Releasetxt = (CalibriTextviewLight) findViewById(R.id.releasetxt);
        Rejecttxt = (CalibriTextviewLight) findViewById(R.id.rejecttxt);

        // Workflow objects hide Release and Reject entirely; otherwise both stay visible but are
        // dimmed and disabled in create mode or when the launch extras deny the permission.
        if (isWF_Available) {

            ReleaseLayout.setVisibility(View.GONE);
            RejectLayout.setVisibility(View.GONE);
        } else {
            if (mode == 0) {
                ReleaseLayout.setAlpha(0.5f);
                RejectLayout.setAlpha(0.5f);
                ReleaseLayout.setEnabled(false);
                RejectLayout.setEnabled(false);
            }
            if (!isReleaseAvailable) {
                ReleaseLayout.setAlpha(0.5f);
                ReleaseLayout.setEnabled(false);
            }
            if (!isRejectAvailable) {
                RejectLayout.setAlpha(0.5f);
                RejectLayout.setEnabled(false);
            }
            ReleaseLayout.setVisibility(View.VISIBLE);
            RejectLayout.setVisibility(View.VISIBLE);


        }
        // Exactly one loader runs, and both fill the adapter asynchronously, which is why every
        // click handler below checks editBpmAdapter before acting.
        if (mode == 1) {
            loadEditForm();
        } else {
            loadCreateForm();
        }

        SaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter exists only after a load finishes, so a tap before that does
                // nothing.
                if (editBpmAdapter != null) {
                    save();
                }
            }
        });

        ReleaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editBpmAdapter != null) {
                    // Permission is checked again here because editBpmObject can change it after
                    // Apply, independently of the button's enabled state.
                    if (isReleaseAvailable) {
                        if (isNetworkAvailable()) {
                            showApproveDialog(true);
                        } else {
                            showToast(R.string.network_error, EditBpmActivity.this);
                        }
                    } else {
                        showToast("You don't have permission to release this object.", EditBpmActivity.this);
                    }
                }


            }
        });

        RejectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editBpmAdapter != null) {
                    if (isRejectAvailable) {
                        if (isNetworkAvailable()) {
                            showApproveDialog(false);
                        } else {
                            showToast(R.string.network_error, EditBpmActivity.this);
                        }
                    } else {
                        showToast("You don't have permission to reject this object.", EditBpmActivity.this);
                    }
                }

            }
        });

        // Apply saves without leaving the screen; see saveApply.
        Applylayout = (LinearLayout) findViewById(R.id.applylayout);
        Applylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editBpmAdapter != null) {
                    saveApply();
                }

            }
        });
    }

    /**
     * Fetches the object by objId, or rebuilds it offline from the stored draft text EditJson, and
     * installs a new EditBpmAdapter. Online, control filtering, the read-only mark on control
     * 90002 and removal of empty sections all happen in the response callback on the main thread.
     */
    private void loadEditForm() {
        if (isNetworkAvailable()) {
            ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
            Call<CreateEditBpmResponse> call = apiService.getEditBpmResponse(POPreferences.getToken(this), objId, POPreferences.getOBSSTRUCTURE(this), String.valueOf(POPreferences.getParentSelectedNodePLElement(this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(this)));
            showProgress();
            call.enqueue(new Callback<CreateEditBpmResponse>() {
                @Override
                public void onResponse(Call<CreateEditBpmResponse> call, Response<CreateEditBpmResponse> response) {
                    hideProgress();
                    mCreateEditBpmResponse = response.body();
                    validMap = new HashMap<>();
                    // A null body, which Retrofit gives for a non-success status, and an
                    // unsuccessful reply both end in the same toast; the adapter is left as it
                    // was.
                    if (mCreateEditBpmResponse != null) {
                        if (mCreateEditBpmResponse.getSuccess() && mCreateEditBpmResponse.getData() != null) {
                            if (mCreateEditBpmResponse.getData().getBpmObjectFormSections() != null) {
                                // Controls of type 5 are kept only for these control ids
                                List<Integer> hiddenControls = new ArrayList<>();
                                hiddenControls.add(2);
                                hiddenControls.add(16);
                                hiddenControls.add(27);
                                hiddenControls.add(28);
                                hiddenControls.add(29);
                                hiddenControls.add(30);
                                hiddenControls.add(31);
                                hiddenControls.add(38);
                                hiddenControls.add(41);
                                hiddenControls.add(51);
                                hiddenControls.add(55);
                                hiddenControls.add(57);
                                hiddenControls.add(39);
                                hiddenControls.add(46);
                                hiddenControls.add(53);
                                hiddenControls.add(56);
                                hiddenControls.add(100);
                                hiddenControls.add(242);
                                hiddenControls.add(66);

                                // Filter rule for every section: a control survives if its id is
                                // in the list or its type is not 5. Example: type 5 with id 2
                                // stays, type 5 with id 7 is dropped, type 3 with id 7 stays.
                                for (int l = 0; l < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); l++) {
                                    List<BpmFormControl> _temp = new ArrayList<>();
                                    _temp = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                                            .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList());
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).setBpmFormControls(_temp);
                                }

                                // This lookup runs on section 0 before empty sections are removed,
                                // so section 0 must exist; the control with id 90002, if present,
                                // is set read-only.
                                BpmFormControl hideIfReadonly = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(bpmFormControl -> "90002".equals(String.valueOf(bpmFormControl.getCtrlId()))).findAny().orElse(null);
                                if (hideIfReadonly != null) {
                                    hideIfReadonly.setIsReadOnlySec(true);
                                }
                                // Sections whose controls were all filtered away are removed so no
                                // section without controls reaches the adapter.
                                mCreateEditBpmResponse.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);

                                editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                                discreteScrollView.setAdapter(editBpmAdapter);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, EditBpmActivity.this);
                        }
                    } else {
                        hideProgress();
                        showToast(R.string.error_fetching_result, EditBpmActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<CreateEditBpmResponse> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, EditBpmActivity.this);
                }
            });
        } else {
            // Offline: the template matching fId and fType is reloaded into the shared
            // downloadBpmListResponseModel and the form itself is parsed from EditJson.
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            RealmResults<TemplateOfflineDb> results = myRealm.where(TemplateOfflineDb.class).findAll();
            if (results.size() > 0) {

                String templatejson = "";

                // There is no break, so when several stored templates match, the last one wins;
                // with no match templatejson keeps its initial value.
                for (int i = 0; i < results.size(); i++) {

                    if (results.get(i).getFID().equalsIgnoreCase(fId) && results.get(i).getFType().equalsIgnoreCase(fType)) {
                        templatejson = results.get(i).getOfflinetemplate();
                    }
                }
                Gson gson = new Gson();
                TeamSpace_MenuActivity.downloadBpmListResponseModel = gson.fromJson(templatejson, DownloadBpmListResponseModel.class);
                CreateEditBpmResponse form = gson.fromJson(EditJson, CreateEditBpmResponse.class);
                List<Integer> hiddenControls = new ArrayList<>();
                hiddenControls.add(2);
                hiddenControls.add(16);
                hiddenControls.add(27);
                hiddenControls.add(28);
                hiddenControls.add(29);
                hiddenControls.add(30);
                hiddenControls.add(31);
                hiddenControls.add(38);
                hiddenControls.add(41);
                hiddenControls.add(51);
                hiddenControls.add(55);
                hiddenControls.add(57);
                hiddenControls.add(39);
                hiddenControls.add(46);
                hiddenControls.add(53);
                hiddenControls.add(56);
                hiddenControls.add(100);
                hiddenControls.add(242);
                hiddenControls.add(2);

                for (int l = 0; l < form.getData().getBpmObjectFormSections().size(); l++) {
                    List<BpmFormControl> _temp = new ArrayList<>();
                    _temp = form.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                            .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList());
                    form.getData().getBpmObjectFormSections().get(l).setBpmFormControls(_temp);
                }
                form.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                // The rebuilt draft is marked New, so every later send or store drops the type-5
                // id-2 control without checking its comments.
                form.getData().setMode("New");
                BpmFormControl hideIfReadonly = form.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(bpmFormControl -> "90002".equals(String.valueOf(bpmFormControl.getCtrlId()))).findAny().orElse(null);
                if (hideIfReadonly != null) {
                    hideIfReadonly.setIsReadOnlySec(true);
                }
                editBpmAdapter = new EditBpmAdapter(this, form);
                discreteScrollView.setAdapter(editBpmAdapter);
                // Tells save and saveApply that an offline save must replace this draft rather
                // than add another.
                IsUpdate = true;
            }

            // Commits the transaction opened above, which only wrapped reads in this branch.
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        }

    }

    /**
     * Same load as loadEditForm, run after Apply has saved the object. It also dims Apply, sets
     * IsApply, and takes the title and subtitle from the descriptions of controls 90002 and 90003.
     */
    private void loadApplyEditForm() {
        if (isNetworkAvailable()) {
            ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
            Call<CreateEditBpmResponse> call = apiService.getEditBpmResponse(POPreferences.getToken(this), objId, POPreferences.getOBSSTRUCTURE(this), String.valueOf(POPreferences.getParentSelectedNodePLElement(this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(this)));
            showProgress();
            call.enqueue(new Callback<CreateEditBpmResponse>() {
                @Override
                public void onResponse(Call<CreateEditBpmResponse> call, Response<CreateEditBpmResponse> response) {
                    hideProgress();
                    mCreateEditBpmResponse = response.body();
                    validMap = new HashMap<>();
                    if (mCreateEditBpmResponse != null) {
                        if (mCreateEditBpmResponse.getSuccess() && mCreateEditBpmResponse.getData() != null) {
                            if (mCreateEditBpmResponse.getData().getBpmObjectFormSections() != null) {
                                // Dimmed as soon as the form arrives; Isapplied(true) or a
                                // completed upload restores full opacity.
                                Applylayout.setAlpha(0.5f);
                                List<Integer> hiddenControls = new ArrayList<>();
                                hiddenControls.add(2);
                                hiddenControls.add(16);
                                hiddenControls.add(27);
                                hiddenControls.add(28);
                                hiddenControls.add(29);
                                hiddenControls.add(30);
                                hiddenControls.add(31);
                                hiddenControls.add(38);
                                hiddenControls.add(41);
                                hiddenControls.add(51);
                                hiddenControls.add(55);
                                hiddenControls.add(57);
                                hiddenControls.add(39);
                                hiddenControls.add(46);
                                hiddenControls.add(53);
                                hiddenControls.add(56);
                                hiddenControls.add(100);
                                hiddenControls.add(242);
                                hiddenControls.add(66);

                                for (int l = 0; l < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); l++) {
                                    List<BpmFormControl> _temp = new ArrayList<>();
                                    _temp = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                                            .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList());
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).setBpmFormControls(_temp);
                                }

                                mCreateEditBpmResponse.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                                // Here the lookups run after empty sections are removed, so
                                // section 0 is the first section that still has controls.
                                BpmFormControl hideIfReadonly = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(bpmFormControl -> "90002".equals(String.valueOf(bpmFormControl.getCtrlId()))).findAny().orElse(null);

                                BpmFormControl title_Header = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(bpmFormControl -> "90003".equals(String.valueOf(bpmFormControl.getCtrlId()))).findAny().orElse(null);

                                IsApply = true;
                                // The subtitle is shown and the title replaced only when control
                                // 90002 exists; the subtitle text is then taken from control
                                // 90003, which must exist in section 0.
                                if (hideIfReadonly != null) {
                                    hideIfReadonly.setIsReadOnlySec(true);
                                    Object_Code.setVisibility(View.VISIBLE);
                                    Header.setText(hideIfReadonly.getCtrlValueDsc());
                                }
                                Object_Code.setText(title_Header.getCtrlValueDsc());
                                editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                                discreteScrollView.setAdapter(editBpmAdapter);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, EditBpmActivity.this);
                        }
                    } else {
                        hideProgress();
                        showToast(R.string.error_fetching_result, EditBpmActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<CreateEditBpmResponse> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, EditBpmActivity.this);
                }
            });
        } else {
            // Offline it follows loadEditForm's offline branch, and also dims Apply.
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            RealmResults<TemplateOfflineDb> results = myRealm.where(TemplateOfflineDb.class).findAll();
            if (results.size() > 0) {

                String templatejson = "";

                for (int i = 0; i < results.size(); i++) {

                    if (results.get(i).getFID().equalsIgnoreCase(fId) && results.get(i).getFType().equalsIgnoreCase(fType)) {
                        templatejson = results.get(i).getOfflinetemplate();
                    }
                }
                Gson gson = new Gson();
                TeamSpace_MenuActivity.downloadBpmListResponseModel = gson.fromJson(templatejson, DownloadBpmListResponseModel.class);
                CreateEditBpmResponse form = gson.fromJson(EditJson, CreateEditBpmResponse.class);
                List<Integer> hiddenControls = new ArrayList<>();
                hiddenControls.add(2);
                hiddenControls.add(16);
                hiddenControls.add(27);
                hiddenControls.add(28);
                hiddenControls.add(29);
                hiddenControls.add(30);
                hiddenControls.add(31);
                hiddenControls.add(38);
                hiddenControls.add(41);
                hiddenControls.add(51);
                hiddenControls.add(55);
                hiddenControls.add(57);
                hiddenControls.add(39);
                hiddenControls.add(46);
                hiddenControls.add(53);
                hiddenControls.add(56);
                hiddenControls.add(100);
                hiddenControls.add(242);
                hiddenControls.add(2);

                for (int l = 0; l < form.getData().getBpmObjectFormSections().size(); l++) {
                    List<BpmFormControl> _temp = new ArrayList<>();
                    _temp = form.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                            .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList());
                    form.getData().getBpmObjectFormSections().get(l).setBpmFormControls(_temp);
                }
                form.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                form.getData().setMode("New");
                BpmFormControl hideIfReadonly = form.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(bpmFormControl -> "90002".equals(String.valueOf(bpmFormControl.getCtrlId()))).findAny().orElse(null);
                if (hideIfReadonly != null) {
                    hideIfReadonly.setIsReadOnlySec(true);
                }
                editBpmAdapter = new EditBpmAdapter(this, form);
                discreteScrollView.setAdapter(editBpmAdapter);
                IsUpdate = true;
                Applylayout.setAlpha(0.5f);
            }

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        }
    }

    /**
     * Loads a blank form for fId, fType, version and projectId, built by the server online or from
     * the cached or stored template offline. In create-from-gallery mode with queued images, the
     * upload chain runs first and its last step builds the adapter instead of this method.
     */
    private void loadCreateForm() {
        if (isNetworkAvailable()) {
            ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
            Log.e("data", fId + " " + fType + " " + version + " " + projectId);
            Call<CreateEditBpmResponse> call = apiService.getCreateBpmResponse(POPreferences.getToken(this), POPreferences.getOBSSTRUCTURE(this), String.valueOf(POPreferences.getParentSelectedNodePLElement(this)), String.valueOf(POPreferences.getLastchildSelectedNodePLElement(this)), fId, fType, version, projectId + "", POPreferences.getCompanyId(this));
            showProgress();
            call.enqueue(new Callback<CreateEditBpmResponse>() {
                @Override
                public void onResponse(Call<CreateEditBpmResponse> call, Response<CreateEditBpmResponse> response) {
                    hideProgress();
                    mCreateEditBpmResponse = response.body();
                    validMap = new HashMap<>();
                    if (mCreateEditBpmResponse != null) {
                        if (mCreateEditBpmResponse.getSuccess() && mCreateEditBpmResponse.getData() != null) {
                            // With images queued, filtering and adapter creation are left to
                            // UploadContentTaskIsGallery.onPostExecute, which applies the same id
                            // list once the last image is uploaded.
                            if (mode == 0 && isGalllery) {
                                if (TeamSpace_MenuActivity.image_uris != null && TeamSpace_MenuActivity.image_uris.size() > 0) {
                                    onSelectFromGalleryIsGallery(TeamSpace_MenuActivity.image_uris);
                                } else {
                                    if (mCreateEditBpmResponse.getData().getBpmObjectFormSections() != null) {
                                        List<Integer> hiddenControls = new ArrayList<>();
                                        hiddenControls.add(2);
                                        hiddenControls.add(16);
                                        hiddenControls.add(27);
                                        hiddenControls.add(28);
                                        hiddenControls.add(29);
                                        hiddenControls.add(30);
                                        hiddenControls.add(31);
                                        hiddenControls.add(38);
                                        hiddenControls.add(41);
                                        hiddenControls.add(51);
                                        hiddenControls.add(55);
                                        hiddenControls.add(57);
                                        hiddenControls.add(39);
                                        hiddenControls.add(46);
                                        hiddenControls.add(53);
                                        hiddenControls.add(56);
                                        hiddenControls.add(100);
                                        hiddenControls.add(242);
                                        hiddenControls.add(66);

                                        for (int l = 0; l < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); l++) {
                                            List<BpmFormControl> _temp = new ArrayList<>();
                                            _temp = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                                                    .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList());
                                            mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).setBpmFormControls(_temp);
                                        }

                                        mCreateEditBpmResponse.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                                        editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                                        discreteScrollView.setAdapter(editBpmAdapter);
                                    }
                                }
                            } else {
                                if (mCreateEditBpmResponse.getData().getBpmObjectFormSections() != null) {
                                    List<Integer> hiddenControls = new ArrayList<>();
                                    hiddenControls.add(2);
                                    hiddenControls.add(16);
                                    hiddenControls.add(27);
                                    hiddenControls.add(28);
                                    hiddenControls.add(29);
                                    hiddenControls.add(30);
                                    hiddenControls.add(31);
                                    hiddenControls.add(38);
                                    hiddenControls.add(41);
                                    hiddenControls.add(51);
                                    hiddenControls.add(55);
                                    hiddenControls.add(57);
                                    hiddenControls.add(39);
                                    hiddenControls.add(46);
                                    hiddenControls.add(53);
                                    hiddenControls.add(56);
                                    hiddenControls.add(100);
                                    hiddenControls.add(242);
                                    // As in the gallery branch above, type-5 controls with id 66
                                    // are kept on this path.
                                    hiddenControls.add(66);

                                    for (int l = 0; l < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); l++) {
                                        List<BpmFormControl> _temp = new ArrayList<>();
                                        _temp = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                                                .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList());
                                        mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).setBpmFormControls(_temp);
                                    }

                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                                    editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                                    discreteScrollView.setAdapter(editBpmAdapter);
                                }

                            }
                        } else {
                            showToast(R.string.error_fetching_result, EditBpmActivity.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateEditBpmResponse> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, EditBpmActivity.this);
                }
            });
        } else {
            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            RealmResults<TemplateOfflineDb> results = myRealm.where(TemplateOfflineDb.class).findAll();
            if (results.size() > 0) {
                Gson gson = new Gson();
                // No cached template: the first stored one matching fId and fType is parsed. This
                // branch passes the template on as is, without the projectId, the project
                // preselection and the control filter done when a cached template exists.
                if (TeamSpace_MenuActivity.downloadBpmListResponseModel == null) {
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getFID().equalsIgnoreCase(fId) && results.get(i).getFType().equalsIgnoreCase(fType)) {

                            TeamSpace_MenuActivity.downloadBpmListResponseModel = gson.fromJson(results.get(i).getOfflinetemplate(), DownloadBpmListResponseModel.class);
                            break;
                        }
                    }
                    // Nothing matched or nothing was stored: no adapter is created, so the action
                    // buttons stay inert.
                    if (TeamSpace_MenuActivity.downloadBpmListResponseModel != null) {
                        if (TeamSpace_MenuActivity.downloadBpmListResponseModel.getSuccess()) {
                            mdownloadBpmObjectFormData = TeamSpace_MenuActivity.downloadBpmListResponseModel.getData().getBpmObjectFormData();
                            gson = new Gson();
                            // The round trip through JSON converts the downloaded form data into
                            // Data, which relies on the two classes using the same field names.
                            String respo = gson.toJson(mdownloadBpmObjectFormData);
                            Data model = gson.fromJson(respo, Data.class);
                            CreateEditBpmResponse temp = mCreateEditBpmResponse;
                            temp.setData(model);
                            // Offline gallery uploads go through uploadContentIsGallery, which
                            // adds to mCreateEditBpmResponse, the response filled here.
                            if (mode == 0 && isGalllery) {
                                if (TeamSpace_MenuActivity.image_uris != null && TeamSpace_MenuActivity.image_uris.size() > 0) {
                                    onSelectFromGalleryIsGallery(TeamSpace_MenuActivity.image_uris);
                                } else {
                                    editBpmAdapter = new EditBpmAdapter(this, temp);
                                    discreteScrollView.setAdapter(editBpmAdapter);
                                }
                            } else {
                                editBpmAdapter = new EditBpmAdapter(this, temp);
                                discreteScrollView.setAdapter(editBpmAdapter);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, this);
                        }
                    }
                } else {
                    if (TeamSpace_MenuActivity.downloadBpmListResponseModel.getSuccess()) {
                        mdownloadBpmObjectFormData = TeamSpace_MenuActivity.downloadBpmListResponseModel.getData().getBpmObjectFormData();
                        // The cached template receives the current projectId before the round trip
                        // into Data.
                        mdownloadBpmObjectFormData.setProjectId(String.valueOf(projectId));
                        gson = new Gson();
                        String respo = gson.toJson(mdownloadBpmObjectFormData);
                        Data model = gson.fromJson(respo, Data.class);

                        // Preselect the chosen project in the "Project Name" control of the Identification section
                        if (TeamSpace_MenuActivity.mProjectData.size() > 0) {
                            for (int j = 0; j < TeamSpace_MenuActivity.mProjectData.size(); j++) {
                                if (TeamSpace_MenuActivity.mProjectData.get(j).getPrjCode().equalsIgnoreCase(listItemName)) {

                                    for (int l = 0; l < model.getBpmObjectFormSections().size(); l++) {
                                        if (model.getBpmObjectFormSections().get(l).getSectLblDsc().equalsIgnoreCase("Identification")) {
                                            if (model.getBpmObjectFormSections().get(l).getBpmFormControls().size() > 0) {
                                                for (int m = 0; m < model.getBpmObjectFormSections().get(l).getBpmFormControls().size(); m++) {
                                                    if (model.getBpmObjectFormSections().get(l).getBpmFormControls().get(m).getCtrllLabelDsc().equalsIgnoreCase("Project Name")) {

                                                        // Entry j is removed, and the lines below then
                                                        // replace the whole list with a new one-entry list
                                                        // built from project j, so the control offers only
                                                        // that project, already selected.
                                                        model.getBpmObjectFormSections().get(l).getBpmFormControls().get(m).getListDataSource().remove(j);

                                                        ListDataSource newSelected = new ListDataSource();
                                                        List<ListDataSource> listDataSource = new ArrayList<>();

                                                        newSelected.set$id(TeamSpace_MenuActivity.mProjectData.get(j).get$id());
                                                        newSelected.setValue(TeamSpace_MenuActivity.mProjectData.get(j).getPrjValue());
                                                        newSelected.setText(TeamSpace_MenuActivity.mProjectData.get(j).getPrjTitle());
                                                        newSelected.setSelected(true);

                                                        listDataSource.add(newSelected);
                                                        model.getBpmObjectFormSections().get(l).getBpmFormControls().get(m).setListDataSource(listDataSource);
                                                        // Leaves only the control loop; later sections and
                                                        // projects are still scanned.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A fresh response wraps the model, so the object mCreateEditBpmResponse
                        // held before is no longer referenced by this field.
                        mCreateEditBpmResponse = new CreateEditBpmResponse();
                        mCreateEditBpmResponse.setData(model);
                        List<Integer> hiddenControls = new ArrayList<>();
                        hiddenControls.add(2);
                        hiddenControls.add(16);
                        hiddenControls.add(27);
                        hiddenControls.add(28);
                        hiddenControls.add(29);
                        hiddenControls.add(30);
                        hiddenControls.add(31);
                        hiddenControls.add(38);
                        hiddenControls.add(41);
                        hiddenControls.add(51);
                        hiddenControls.add(55);
                        hiddenControls.add(57);
                        hiddenControls.add(39);
                        hiddenControls.add(46);
                        hiddenControls.add(53);
                        hiddenControls.add(56);
                        hiddenControls.add(100);
                        hiddenControls.add(242);
                        hiddenControls.add(2);

                        for (int l = 0; l < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); l++) {
                            List<BpmFormControl> _temp = new ArrayList<>();
                            _temp = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                                    .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList());
                            mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).setBpmFormControls(_temp);
                        }
                        mCreateEditBpmResponse.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                        if (mode == 0 && isGalllery) {
                            if (TeamSpace_MenuActivity.image_uris != null && TeamSpace_MenuActivity.image_uris.size() > 0) {
                                onSelectFromGalleryIsGallery(TeamSpace_MenuActivity.image_uris);
                            } else {
                                editBpmAdapter = new EditBpmAdapter(this, mCreateEditBpmResponse);
                                discreteScrollView.setAdapter(editBpmAdapter);
                            }
                        } else {
                            editBpmAdapter = new EditBpmAdapter(this, mCreateEditBpmResponse);
                            discreteScrollView.setAdapter(editBpmAdapter);
                        }
                    } else {
                        showToast(R.string.error_fetching_result, this);
                    }
                }

            }

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        }
    }

    /**
     * Opens the release or reject dialog only when the adapter returns a sendable form; getData
     * returns null otherwise.
     */
    private void showApproveDialog(boolean isApproved) {
        CreateEditBpmResponse resp = editBpmAdapter.getData();
        if (resp != null) {
            getInfoDialog(isApproved, resp).show();
        } else {
            Log.e("SectionName", EditBpmAdapter.SectionName);
            // The toast names the section from EditBpmAdapter.SectionName with digits stripped:
            // "Comments2" gives the comment message, "Details1" gives "Please fill Details
            // fields".
            if (EditBpmAdapter.SectionName.replaceAll("[0-9]", "").equalsIgnoreCase("Comments")) {
                showToast("Comment should not be blank.", this);
            } else {
                showToast("Please fill " + EditBpmAdapter.SectionName.replaceAll("[0-9]", "") + " fields", this);
            }
        }
    }

    /**
     * Builds, but does not show, the release or reject dialog; the comment box is prefilled with
     * the release_by or reject_by string and the profile name, with the cursor placed at the end.
     */
    private Dialog getInfoDialog(boolean isApproved, CreateEditBpmResponse resp) {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_release_popup);
        CalibriTextviewLight msg = (CalibriTextviewLight) dialog.findViewById(R.id.textmsg);
        CalibriTextviewLight header = (CalibriTextviewLight) dialog.findViewById(R.id.header_text);
        CalibriEditTextLight edt = (CalibriEditTextLight) dialog.findViewById(R.id.commentET);
        Button actionButton = (Button) dialog.findViewById(R.id.action_button);
        if (isApproved) {
            header.setText("Release Comment");
            msg.setText("Do you want to release\n selected object?");
            edt.setText(getResources().getString(R.string.release_by) + " " + POPreferences.getProfile(this));
            edt.setSelection(edt.getText().length());
            actionButton.setText(getResources().getString(R.string.release));
        } else {
            header.setText("Reject Comment");
            msg.setText("Do you want to reject\n selected object?");
            edt.setText(getResources().getString(R.string.reject_by) + " " + POPreferences.getProfile(this));
            edt.setSelection(edt.getText().length());
            actionButton.setText(getResources().getString(R.string.reject));
        }

        Button dialogButton = (Button) dialog.findViewById(R.id.close_button);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = edt.getText().toString();
                // Any non-empty text passes, even spaces only; the dialog closes before the
                // request is sent.
                if (comment != null && comment.length() > 0) {
                    dialog.dismiss();
                    saveApprove(resp, edt.getText().toString(), isApproved);
                } else {
                    showToast(R.string.error_field_comment, EditBpmActivity.this);
                }

            }
        });

        return dialog;

    }

    /**
     * Posts the form, the comment and the approve flag to the release/reject endpoint; on success
     * the activity ends with RESULT_OK, otherwise it stays open with a toast.
     */
    private void saveApprove(CreateEditBpmResponse resp, String comment, boolean isApproved) {
        if (isNetworkAvailable()) {
            if (resp.getData().getMode().equalsIgnoreCase("New")) {
                // New objects always lose the type-5 id-2 control before sending. si and ci keep
                // the last match, so when several sections hold such a control only the last one
                // is removed.
                int si = 0, ci = 0;
                boolean hasRemovable = false;
                for (int j = 0; j < resp.getData().getBpmObjectFormSections().size(); j++) {
                    for (int k = 0; k < resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                        if (resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                            si = j;
                            ci = k;
                            hasRemovable = true;


                        }
                    }
                }
                if (hasRemovable) {
                    resp.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                }
            } else {
                int si = 0, ci = 0;
                boolean hasRemovable = false;
                boolean hasEdit = false;
                // For an existing object the control is kept when any of its comments has
                // behaviour 0, 1, 2 or 3, and removed otherwise: behaviours [4, 5] remove it, [4,
                // 1] keep it.
                for (int j = 0; j < resp.getData().getBpmObjectFormSections().size(); j++) {
                    for (int k = 0; k < resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                        if (resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                            for (int l = 0; l < resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCommentdatasource().size(); l++) {
                                List<CommentDataSource> comments = resp.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCommentdatasource();
                                if (comments.get(l).getObjectBehaviour() == 1 || comments.get(l).getObjectBehaviour() == 2 || comments.get(l).getObjectBehaviour() == 3 || comments.get(l).getObjectBehaviour() == 0) {
                                    hasEdit = true;
                                }
                            }
                            si = j;
                            ci = k;
                            hasRemovable = true;
                        }
                    }
                }
                if (!hasEdit && !hasEdit) {
                    if (hasRemovable) {
                        resp.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                    }
                }
            }
            Gson gson = new Gson();
            // The OBS structure and node ids from preferences are stamped onto the data on every
            // send, overriding whatever the form held.
            resp.getData().setObsStur(POPreferences.getOBSSTRUCTURE(this));
            resp.getData().setObsNodeId0thLavel(String.valueOf(POPreferences.getParentSelectedNodePLElement(this)));
            resp.getData().setObsNodeIdChild(String.valueOf(POPreferences.getLastchildSelectedNodePLElement(this)));
            String json = gson.toJson(resp.getData());
            String jsonText = "";
            try {
                // The Gson text is round-tripped through JSONObject; if parsing fails, the
                // exception is only printed and jsonText keeps its initial value.
                JSONObject jsonObject = new JSONObject(json);
                jsonText = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Calendar c = Calendar.getInstance();
            // The timestamp has no zone suffix and no milliseconds, with a time part such as
            // T14:05:09, formatted in GMT.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("gmt"));

            String CurrentDatetime = df.format(c.getTime());

            ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
            Call<BpmSaveResponseModel> call = apiService.getPostBpmReleaseRejectResponse(POPreferences.getToken(this), objId, comment, isApproved, requestBody, CurrentDatetime);
            showProgress();
            Log.e("URL", call.toString());
            call.enqueue(new Callback<BpmSaveResponseModel>() {
                @Override
                public void onResponse(Call<BpmSaveResponseModel> call, Response<BpmSaveResponseModel> response) {
                    hideProgress();
                    BpmSaveResponseModel bpmSaveResponseModel = response.body();
                    Log.e("bpmSaveResponseModel", "" + bpmSaveResponseModel);
                    if (bpmSaveResponseModel != null) {
                        // Success needs both the reply flag and apiStatus in its data; every other
                        // outcome keeps the screen open with the generic toast.
                        if (bpmSaveResponseModel.getSuccess() && bpmSaveResponseModel.getData().getApiStatus()) {
                            IsApply = false;
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(R.string.error_fetching_result, EditBpmActivity.this);
                        }
                    } else {
                        showToast(R.string.error_fetching_result, EditBpmActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<BpmSaveResponseModel> call, Throwable t) {
                    hideProgress();
                    showToast(R.string.error_fetching_result, EditBpmActivity.this);
                }
            });
        } else {
            showToast(R.string.network_error, this);
        }
    }

    /**
     * Online, validates and posts the form to the save endpoint and finishes on success. Offline,
     * it asks first and then either replaces the draft this form was loaded from or adds a new
     * one.
     */
    private void save() {
        if (isNetworkAvailable()) {
            CreateEditBpmResponse form = editBpmAdapter.getData();
            String json = "";
            if (form != null) {
                // Same rule as saveApprove: the type-5 id-2 control is always dropped for New and
                // kept for existing objects only when a comment has behaviour 0 to 3.
                if (form.getData().getMode().equalsIgnoreCase("New")) {
                    boolean hasRemovable = false;
                    int si = 0, ci = 0;
                    for (int j = 0; j < form.getData().getBpmObjectFormSections().size(); j++) {
                        for (int k = 0; k < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                            if (form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                                hasRemovable = true;
                                si = j;
                                ci = k;
                            }
                        }
                    }
                    if (hasRemovable) {
                        form.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                    }
                } else {
                    boolean hasRemovable = false;
                    boolean hasEdit = false;
                    int si = 0, ci = 0;
                    for (int j = 0; j < form.getData().getBpmObjectFormSections().size(); j++) {
                        for (int k = 0; k < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                            if (form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                                for (int l = 0; l < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCommentdatasource().size(); l++) {
                                    List<CommentDataSource> comments = form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCommentdatasource();
                                    if (comments.get(l).getObjectBehaviour() == 1 || comments.get(l).getObjectBehaviour() == 2 || comments.get(l).getObjectBehaviour() == 3 || comments.get(l).getObjectBehaviour() == 0) {
                                        hasEdit = true;
                                    }
                                }
                                hasRemovable = true;
                                si = j;
                                ci = k;
                            }
                        }
                    }
                    if (!hasEdit && !hasEdit) {
                        if (hasRemovable) {
                            form.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                        }
                    }
                }
                form.getData().setObsStur(POPreferences.getOBSSTRUCTURE(this));
                form.getData().setObsNodeId0thLavel(String.valueOf(POPreferences.getParentSelectedNodePLElement(this)));
                form.getData().setObsNodeIdChild(String.valueOf(POPreferences.getLastchildSelectedNodePLElement(this)));
                Gson gson = new Gson();
                String formJson = gson.toJson(form.getData());
                try {
                    JSONObject jsonObject = new JSONObject(formJson);
                    json = jsonObject.toString();

                    Log.e("SaveJson", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                Call<BpmSaveResponseModel> call = apiService.getPostBpmResponse(POPreferences.getToken(this), objId, requestBody);
                showProgress();


                call.enqueue(new Callback<BpmSaveResponseModel>() {
                    @Override
                    public void onResponse(Call<BpmSaveResponseModel> call, Response<BpmSaveResponseModel> response) {
                        hideProgress();
                        BpmSaveResponseModel bpmSaveResponseModel = response.body();
                        Log.e("bpmSaveResponseModel", "" + bpmSaveResponseModel);
                        if (bpmSaveResponseModel != null) {
                            if (bpmSaveResponseModel.getData() != null) {
                                // Three failure outcomes: success with apiStatus false shows the
                                // server's message, the exact message "Code is already used" is
                                // shown as is, and anything else gets the generic toast.
                                if (bpmSaveResponseModel.getSuccess() && bpmSaveResponseModel.getData().getApiStatus()) {
                                    IsApply = false;
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (bpmSaveResponseModel.getSuccess() && !bpmSaveResponseModel.getData().getApiStatus()) {
                                    showToast(bpmSaveResponseModel.getMessage(), EditBpmActivity.this);
                                } else if (bpmSaveResponseModel.getMessage().equalsIgnoreCase("Code is already used")) {
                                    showToast(bpmSaveResponseModel.getMessage(), EditBpmActivity.this);
                                } else {
                                    showToast(R.string.error_fetching_result, EditBpmActivity.this);
                                }
                            } else {
                                hideProgress();
                                showToast(R.string.error_fetching_result, EditBpmActivity.this);
                            }
                        } else {
                            hideProgress();
                            showToast(R.string.error_fetching_result, EditBpmActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<BpmSaveResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result, EditBpmActivity.this);
                    }
                });
            } else {
                Log.e("SectionName", EditBpmAdapter.SectionName);
                if (EditBpmAdapter.SectionName.replaceAll("[0-9]", "").equalsIgnoreCase("Comments")) {
                    showToast("Comment should not be blank.", this);
                } else {
                    showToast("Please fill " + EditBpmAdapter.SectionName.replaceAll("[0-9]", "") + " fields", this);
                }
            }
        } else {
            // Offline Save never writes without confirmation; Cancel leaves Realm untouched.
            new iOSDialogBuilder(EditBpmActivity.this)
                    .setTitle("Failure")
                    .setSubtitle("Network Failure. Please save data offline")
                    .setCancelable(false)
                    .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            // Update deletes the draft whose text equals EditJson and then calls
                            // SaveDataToRealm, so the loaded draft is replaced rather than
                            // duplicated.
                            if (IsUpdate) {
                                IsUpdate = false;
                                Update();
                                dialog.dismiss();
                            } else {
                                SaveDataToRealm();
                                dialog.dismiss();
                            }

                        }
                    })
                    .setNegativeListener(getString(R.string.cancel), new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Like save, but on success takes the object id the server returns and stays on the screen by
     * calling editBpmObject. Offline it stores the draft through SaveDataToRealmApply and marks
     * the form as an update.
     */
    private void saveApply() {
        if (isNetworkAvailable()) {
            CreateEditBpmResponse form = editBpmAdapter.getData();
            String json = "";
            if (form != null) {
                if (form.getData().getMode().equalsIgnoreCase("New")) {
                    boolean hasRemovable = false;
                    int si = 0, ci = 0;
                    for (int j = 0; j < form.getData().getBpmObjectFormSections().size(); j++) {
                        for (int k = 0; k < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                            if (form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                                hasRemovable = true;
                                si = j;
                                ci = k;
                            }
                        }
                    }
                    if (hasRemovable) {
                        form.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                    }
                } else {
                    boolean hasRemovable = false;
                    boolean hasEdit = false;
                    int si = 0, ci = 0;
                    for (int j = 0; j < form.getData().getBpmObjectFormSections().size(); j++) {
                        for (int k = 0; k < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                            if (form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                                for (int l = 0; l < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCommentdatasource().size(); l++) {
                                    List<CommentDataSource> comments = form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCommentdatasource();
                                    if (comments.get(l).getObjectBehaviour() == 1 || comments.get(l).getObjectBehaviour() == 2 || comments.get(l).getObjectBehaviour() == 3 || comments.get(l).getObjectBehaviour() == 0) {
                                        hasEdit = true;
                                    }
                                }
                                hasRemovable = true;
                                si = j;
                                ci = k;
                            }
                        }
                    }
                    if (!hasEdit && !hasEdit) {
                        if (hasRemovable) {
                            form.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                        }
                    }
                }
                form.getData().setObsStur(POPreferences.getOBSSTRUCTURE(this));
                form.getData().setObsNodeId0thLavel(String.valueOf(POPreferences.getParentSelectedNodePLElement(this)));
                form.getData().setObsNodeIdChild(String.valueOf(POPreferences.getLastchildSelectedNodePLElement(this)));
                Gson gson = new Gson();
                String formJson = gson.toJson(form.getData());
                try {
                    JSONObject jsonObject = new JSONObject(formJson);
                    json = jsonObject.toString();

                    Log.e("SaveApply Json", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                Call<BpmSaveResponseModel> call = apiService.getPostBpmResponse(POPreferences.getToken(this), objId, requestBody);
                showProgress();


                call.enqueue(new Callback<BpmSaveResponseModel>() {
                    @Override
                    public void onResponse(Call<BpmSaveResponseModel> call, Response<BpmSaveResponseModel> response) {
                        hideProgress();
                        BpmSaveResponseModel bpmSaveResponseModel = response.body();
                        Log.e("bpmSaveResponseModel", "" + bpmSaveResponseModel);
                        if (bpmSaveResponseModel != null) {
                            if (bpmSaveResponseModel.getSuccess() && bpmSaveResponseModel.getData().getApiStatus()) {
                                // Later calls to save, saveApprove, editBpmObject and
                                // uploadBackground send this id instead of "-1".
                                objId = String.valueOf(bpmSaveResponseModel.getData().getObjectId());
                                editBpmObject();
                            } else if (bpmSaveResponseModel.getSuccess() && !bpmSaveResponseModel.getData().getApiStatus()) {
                                showToast(bpmSaveResponseModel.getMessage(), EditBpmActivity.this);
                            } else if (bpmSaveResponseModel.getMessage().equalsIgnoreCase("Code is already used")) {
                                showToast(bpmSaveResponseModel.getMessage(), EditBpmActivity.this);
                            } else {
                                showToast(R.string.error_fetching_result, EditBpmActivity.this);
                            }
                        } else {
                            hideProgress();
                            showToast(R.string.error_fetching_result, EditBpmActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<BpmSaveResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result, EditBpmActivity.this);
                    }
                });
            } else {
                Log.e("SectionName", EditBpmAdapter.SectionName);
                if (EditBpmAdapter.SectionName.replaceAll("[0-9]", "").equalsIgnoreCase("Comments")) {
                    showToast("Comment should not be blank.", this);
                } else {
                    showToast("Please fill " + EditBpmAdapter.SectionName.replaceAll("[0-9]", "") + " fields", this);
                }
            }
        } else {
            // Set before storing, so a later offline Save replaces the draft written now instead
            // of adding another.
            IsUpdate = true;
            SaveDataToRealmApply();
        }
    }

    /**
     * Asks the context-menu endpoint what the user may do with the saved object, then reloads the
     * form and sets Release and Reject from the answer.
     */
    public void editBpmObject() {
        try {
            if (isNetworkAvailable()) {
                GsonBuilder builder = new GsonBuilder();
                // serializeNulls writes unset fields as explicit nulls in the request body.
                builder.serializeNulls();
                Gson gson = builder.create();
                CheckContextMenuModel jsonObject_recentupload = new CheckContextMenuModel();
                jsonObject_recentupload.setToken(POPreferences.getToken(this));
                // parseInt on fId, getUten, objId or the project id can throw; the outer catch
                // only prints it, so no request is sent and the screen stays as it is.
                jsonObject_recentupload.setF_ID(Integer.parseInt(fId));
                jsonObject_recentupload.setF_TYPE(fType);
                jsonObject_recentupload.setWidget(true);
                jsonObject_recentupload.setAccount(Long.parseLong(POPreferences.getUten(this)));
                jsonObject_recentupload.setGroupPermission(POPreferences.getParentSelectedNodePLElement(this));
                jsonObject_recentupload.setAZD(POPreferences.getCompanyId(this));
                // The grant flags are set only when the stored grant list is non-empty; otherwise
                // they keep the model's defaults. Example: grants [1, 405] set Grants405 and
                // Grants1 true and Grants12 false.
                if (POPreferences.getGrantList(this).size() > 0) {
                    List<Integer> temp = POPreferences.getGrantList(this);
                    if (temp.contains(405)) {
                        jsonObject_recentupload.setGrants405(true);
                    } else {
                        jsonObject_recentupload.setGrants405(false);
                    }
                    if (temp.contains(1)) {
                        jsonObject_recentupload.setGrants1(true);
                    } else {
                        jsonObject_recentupload.setGrants1(false);
                    }
                    if (temp.contains(12)) {
                        jsonObject_recentupload.setGrants12(true);
                    } else {
                        jsonObject_recentupload.setGrants12(false);
                    }
                }

                jsonObject_recentupload.setOBJ_ID(Integer.parseInt(objId));
                // Project, workflow and step come from mCreateEditBpmResponse, the form last
                // loaded, not from the launch extras WF_ID and WF_STEP.
                jsonObject_recentupload.setC_PROG(Integer.parseInt(mCreateEditBpmResponse.getData().getProjectId()));
                jsonObject_recentupload.setWF_ID((int) mCreateEditBpmResponse.getData().getWorkFlowId());
                jsonObject_recentupload.setWF_STEP((int) mCreateEditBpmResponse.getData().getStepId());
                jsonObject_recentupload.setIs_Delete(Is_Delete);

                String json = gson.toJson(jsonObject_recentupload);
                String jsonText = new JSONObject(json).toString();
                ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
                Call<ContextMenuResponseModel> call = apiService.getContextMenuResponse(requestBody);
                showProgress();
                call.enqueue(new Callback<ContextMenuResponseModel>() {
                    @Override
                    public void onResponse(Call<ContextMenuResponseModel> call, Response<ContextMenuResponseModel> response) {
                        hideProgress();
                        List<Object> contextDataList = new ArrayList<>();
                        contextDataList.clear();
                        ContextMenuResponseModel contextMenuResponseModel = response.body();
                        if (contextMenuResponseModel != null) {
                            if (contextMenuResponseModel.getSuccess()) {


                                // loadApplyEditForm starts a second request; the button changes
                                // below take effect before that request answers.
                                loadApplyEditForm();
                                isRejectAvailable = contextMenuResponseModel.getData().getReject();
                                isReleaseAvailable = contextMenuResponseModel.getData().getRelease();
                                // Unlike onCreate, a granted permission here also restores full
                                // opacity and enables the button.
                                if (isReleaseAvailable == false) {
                                    ReleaseLayout.setAlpha(0.5f);
                                    ReleaseLayout.setEnabled(false);
                                } else {
                                    ReleaseLayout.setAlpha(1.0f);
                                    ReleaseLayout.setEnabled(true);
                                }
                                if (isRejectAvailable == false) {
                                    RejectLayout.setAlpha(0.5f);
                                    RejectLayout.setEnabled(false);
                                } else {
                                    RejectLayout.setAlpha(1.0f);
                                    RejectLayout.setEnabled(true);
                                }

                            } else {
                                showToast(R.string.error_fetching_result, EditBpmActivity.this);
                            }
                        } else {
                            showToast(R.string.error_fetching_result, EditBpmActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContextMenuResponseModel> call, Throwable t) {
                        hideProgress();
                        showToast(R.string.error_fetching_result, EditBpmActivity.this);
                    }
                });
            } else {

                showToast(R.string.network_error, EditBpmActivity.this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the draft whose stored text equals EditJson, commits, then writes the current form
     * through SaveDataToRealmApply; with no match only the empty transaction is committed.
     */
    private void UpdateApply() {
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        RealmQuery<SavedOfflineData> query = myRealm.where(SavedOfflineData.class);
        RealmResults<SavedOfflineData> results = query.findAll();
        SavedOfflineData storedDraft = results.where().equalTo("jsonstring", EditJson).findFirst();
        if (storedDraft != null) {
            storedDraft.deleteFromRealm();

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        } else {

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        }
        SaveDataToRealmApply();
    }

    /**
     * Same replacement as UpdateApply, but ends in SaveDataToRealm, which shows the saved dialog
     * and closes the screen.
     */
    private void Update() {
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        RealmQuery<SavedOfflineData> query = myRealm.where(SavedOfflineData.class);
        RealmResults<SavedOfflineData> results = query.findAll();
        // Matching is by exact text, so any difference from EditJson, even in field order or
        // spacing, leaves the old draft in place.
        SavedOfflineData storedDraft = results.where().equalTo("jsonstring", EditJson).findFirst();
        if (storedDraft != null) {
            storedDraft.deleteFromRealm();

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        } else {

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        }
        SaveDataToRealm();
    }

    /**
     * Stores the validated form as an offline draft and keeps the screen open. It deletes the
     * draft being replaced, refuses to store when another draft of the same form has the same type
     * value and code, then writes the new record and remembers its text in EditJson.
     */
    private void SaveDataToRealmApply() {

        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        RealmQuery<SavedOfflineData> query = myRealm.where(SavedOfflineData.class);
        RealmResults<SavedOfflineData> results = query.findAll();
        SavedOfflineData storedDraft = results.where().equalTo("jsonstring", EditJson).findFirst();
        // When a draft matches, its deletion stays pending in the still-open transaction; without
        // a match, that transaction is committed and a new one begins below.
        if (storedDraft != null) {
            storedDraft.deleteFromRealm();

        } else {

            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
        }

        CreateEditBpmResponse form = editBpmAdapter.getData();
        if (form != null) {
            if (form.getData().getMode().equalsIgnoreCase("New")) {
                int si = 0, ci = 0;
                boolean hasRemovable = false;
                for (int j = 0; j < form.getData().getBpmObjectFormSections().size(); j++) {
                    for (int k = 0; k < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                        if (form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                            si = j;
                            ci = k;
                            hasRemovable = true;

                        }
                    }
                }
                if (hasRemovable) {
                    form.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                }
            }
            // The code is the description of control 90002 in section 0, which is also set
            // read-only; the type is the value of the first selected entry of control 90001, or
            // empty when none is selected.
            BpmFormControl title_Header = form.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90002".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
            String textValue = "";
            if (title_Header != null) {
                textValue = title_Header.getCtrlValueDsc();
                title_Header.setIsReadOnlySec(true);
            }

            BpmFormControl TypeofProject = form.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90001".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
            String TypeValue = "";
            if (TypeofProject != null) {
                for (int j = 0; j < TypeofProject.getListDataSource().size(); j++) {
                    if (TypeofProject.getListDataSource().get(j).getSelected()) {
                        TypeValue = TypeofProject.getListDataSource().get(j).getValue();
                        break;
                    }
                }
            }

            double formId = form.getData().getFormId();
            String formtype = form.getData().getFormType();

            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            IsCodeExist = false;
            // An offline record of the same form with the same type and code already exists
            RealmResults<SavedOfflineData> realmResults = myRealm.where(SavedOfflineData.class).findAll();
            // The deletion above is already visible inside the open transaction, so the draft
            // being replaced is not counted as a duplicate of itself. Example: two drafts with
            // equal formId and formType, type value "A" and codes "x01" and "X01" match, since
            // both comparisons ignore case.
            if (realmResults.size() > 0) {
                for (int i = 0; i < realmResults.size(); i++) {
                    Gson gson = new Gson();
                    mCreateEditBpmResponse1 = gson.fromJson(realmResults.get(i).getJsonstring(), CreateEditBpmResponse.class);

                    if (mCreateEditBpmResponse1.getData().getBpmObjectFormSections().size() > 0) {
                        if (mCreateEditBpmResponse1.getData().getBpmObjectFormSections().size() > 0) {
                            if (mCreateEditBpmResponse1.getData().getFormId() == formId && mCreateEditBpmResponse1.getData().getFormType().equalsIgnoreCase(formtype)) {
                                BpmFormControl DocType = mCreateEditBpmResponse1.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90001".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
                                String DocValue = "";
                                if (DocType != null) {
                                    for (int j = 0; j < DocType.getListDataSource().size(); j++) {
                                        if (DocType.getListDataSource().get(j).getSelected()) {
                                            DocValue = DocType.getListDataSource().get(j).getValue();
                                            break;
                                        }
                                    }
                                }

                                BpmFormControl title_Header1 = mCreateEditBpmResponse1.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90002".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
                                String textValue1 = "";
                                if (title_Header1 != null) {
                                    textValue1 = title_Header1.getCtrlValueDsc();
                                }
                                // Each matching draft opens its own alert, so two duplicates give
                                // two dialogs.
                                if (DocValue.equalsIgnoreCase(TypeValue) && textValue1.equalsIgnoreCase(textValue)) {
                                    IsCodeExist = true;
                                    new iOSDialogBuilder(EditBpmActivity.this)
                                            .setTitle("Alert")
                                            .setSubtitle(" Code is already used")
                                            .setCancelable(false)
                                            .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                                @Override
                                                public void onClick(iOSDialog dialog) {

                                                    dialog.dismiss();

                                                }
                                            })
                                            .build()
                                            .show();

                                }
                            }
                        }
                    }
                }
            }
            if (!IsCodeExist) {

                BpmFormControl title_Header1 = form.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90003".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
                // An empty code hides the subtitle and titles the screen with control 90003;
                // otherwise the code becomes the title and 90003 the subtitle. Control 90003 must
                // exist in section 0 in both cases.
                if (textValue.toUpperCase().equalsIgnoreCase("")) {

                    Object_Code.setVisibility(View.GONE);
                    Header.setText(title_Header1.getCtrlValueDsc());
                } else {

                    Object_Code.setVisibility(View.VISIBLE);
                    Header.setText(textValue);
                    Object_Code.setText(title_Header1.getCtrlValueDsc());
                }
                SavedOfflineData savedOfflineData = myRealm.createObject(SavedOfflineData.class);
                String draftJson = new Gson().toJson(form);
                savedOfflineData.setJsonstring(draftJson);
                // EditJson now equals the stored text exactly, so the next Apply or offline Save
                // finds and replaces this record.
                EditJson = draftJson;
                savedOfflineData.setSaveFID(fId);
                savedOfflineData.setSaveFtype(fType);
                IsApply = true;
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }
                IsEDIT = true;
                // The adapter gets the same form object back, now with control 90002 read-only.
                editBpmAdapter.onDataChange(form);
            } else if (myRealm.isInTransaction()) {
                // Cancelling also undoes any draft deletion still pending in this transaction, so
                // a duplicate leaves the old draft in place.
                myRealm.cancelTransaction();
            }

        } else {
            // The transaction may still hold the deletion from above; cancelling undoes it when
            // the form fails validation.
            if (myRealm.isInTransaction()) {
                myRealm.cancelTransaction();
            }
            Log.e("SectionName", EditBpmAdapter.SectionName);
            if (EditBpmAdapter.SectionName.replaceAll("[0-9]", "").equalsIgnoreCase("Comments")) {
                showToast("Comment should not be blank.", this);
            } else {
                showToast("Please fill " + EditBpmAdapter.SectionName.replaceAll("[0-9]", "") + " fields", this);
            }
        }
    }


    /**
     * Stores the adapter's raw data as a draft with the same duplicate-code check as
     * SaveDataToRealmApply, but deletes no earlier draft and ends with a dialog that closes the
     * screen.
     */
    private void SaveDataToRealm1() {
        CreateEditBpmResponse form = editBpmAdapter.getRawData();
        if (form != null) {
            if (form.getData().getMode().equalsIgnoreCase("New")) {
                int si = 0, ci = 0;
                boolean hasRemovable = false;
                for (int j = 0; j < form.getData().getBpmObjectFormSections().size(); j++) {
                    for (int k = 0; k < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                        if (form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                            si = j;
                            ci = k;
                            hasRemovable = true;

                        }
                    }
                }
                if (hasRemovable) {
                    form.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                }
            }
            BpmFormControl title_Header = form.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90002".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
            String textValue = "";
            if (title_Header != null) {
                textValue = title_Header.getCtrlValueDsc();
            }

            BpmFormControl TypeofProject = form.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90001".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
            String TypeValue = "";
            if (TypeofProject != null) {
                for (int j = 0; j < TypeofProject.getListDataSource().size(); j++) {
                    if (TypeofProject.getListDataSource().get(j).getSelected()) {
                        TypeValue = TypeofProject.getListDataSource().get(j).getValue();
                        break;
                    }
                }
            }


            double formId = form.getData().getFormId();
            String formtype = form.getData().getFormType();

            if (!myRealm.isInTransaction()) {
                myRealm.beginTransaction();
            }
            RealmResults<SavedOfflineData> realmResults = myRealm.where(SavedOfflineData.class).findAll();
            if (realmResults.size() > 0) {
                for (int i = 0; i < realmResults.size(); i++) {
                    Gson gson = new Gson();
                    mCreateEditBpmResponse1 = gson.fromJson(realmResults.get(i).getJsonstring(), CreateEditBpmResponse.class);

                    if (mCreateEditBpmResponse1.getData().getBpmObjectFormSections().size() > 0) {
                        if (mCreateEditBpmResponse1.getData().getBpmObjectFormSections().size() > 0) {
                            if (mCreateEditBpmResponse1.getData().getFormId() == formId && mCreateEditBpmResponse1.getData().getFormType().equalsIgnoreCase(formtype)) {
                                BpmFormControl DocType = mCreateEditBpmResponse1.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90001".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
                                String DocValue = "";
                                if (DocType != null) {
                                    for (int j = 0; j < DocType.getListDataSource().size(); j++) {
                                        if (DocType.getListDataSource().get(j).getSelected()) {
                                            DocValue = DocType.getListDataSource().get(j).getValue();
                                            break;
                                        }
                                    }
                                }

                                BpmFormControl title_Header1 = mCreateEditBpmResponse1.getData().getBpmObjectFormSections().get(0).getBpmFormControls().stream().filter(t -> "90002".equals(String.valueOf(t.getCtrlId()))).findAny().orElse(null);
                                String textValue1 = "";
                                if (title_Header1 != null) {
                                    textValue1 = title_Header1.getCtrlValueDsc();
                                }
                                if (DocValue.equalsIgnoreCase(TypeValue) && textValue1.equalsIgnoreCase(textValue)) {
                                    IsCodeExist = true;
                                    new iOSDialogBuilder(EditBpmActivity.this)
                                            .setTitle("Alert")
                                            .setSubtitle(" Code is already used")
                                            .setCancelable(false)
                                            .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                                @Override
                                                public void onClick(iOSDialog dialog) {

                                                    dialog.dismiss();

                                                }
                                            })
                                            .build()
                                            .show();

                                }

                            }
                        }
                    }

                }
            }
            // The record is written only when no duplicate was flagged; EditJson takes its text so
            // a later replacement can find it.
            if (!IsCodeExist) {
                IsCodeExist = false;
                SavedOfflineData savedOfflineData = myRealm.createObject(SavedOfflineData.class);
                String draftJson = new Gson().toJson(form);
                savedOfflineData.setJsonstring(draftJson);
                EditJson = draftJson;
                savedOfflineData.setSaveFID(fId);
                savedOfflineData.setSaveFtype(fType);
                IsApply = true;
                if (myRealm.isInTransaction()) {
                    myRealm.commitTransaction();
                }

                // Confirming this dialog ends the activity with RESULT_OK.
                new iOSDialogBuilder(EditBpmActivity.this)
                        .setTitle("Success")
                        .setSubtitle("Data Applied successfully")
                        .setCancelable(false)
                        .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                IsEDIT = true;
                                setResult(RESULT_OK);
                                finish();
                                dialog.dismiss();

                            }
                        })
                        .build()
                        .show();


            }
        } else {
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            showToast(R.string.error_fill_mandatory_fields, EditBpmActivity.this);
        }

    }

    /**
     * Writes the raw form as a new offline draft tagged with fId and fType, then shows a success
     * dialog whose OK ends the activity with RESULT_OK.
     */
    private void SaveDataToRealm() {
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }
        CreateEditBpmResponse form = editBpmAdapter.getRawData();
        if (form != null) {
            // The record is created before the form is trimmed, but its text is set after the
            // New-mode removal, so a stored new object never contains the type-5 id-2 control.
            SavedOfflineData savedOfflineData = myRealm.createObject(SavedOfflineData.class);
            if (form.getData().getMode().equalsIgnoreCase("New")) {
                int si = 0, ci = 0;
                boolean hasRemovable = false;
                for (int j = 0; j < form.getData().getBpmObjectFormSections().size(); j++) {
                    for (int k = 0; k < form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {

                        if (form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrllType() == 5 && form.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getCtrlId() == 2) {
                            si = j;
                            ci = k;
                            hasRemovable = true;

                        }
                    }
                }
                if (hasRemovable) {
                    form.getData().getBpmObjectFormSections().get(si).getBpmFormControls().remove(ci);
                }
            }
            String draftJson = new Gson().toJson(form);
            savedOfflineData.setJsonstring(draftJson);
            savedOfflineData.setSaveFID(fId);
            savedOfflineData.setSaveFtype(fType);
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            new iOSDialogBuilder(EditBpmActivity.this)
                    .setTitle("Success")
                    .setSubtitle("Data saved successfully")
                    .setCancelable(false)
                    .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            IsEDIT = true;
                            setResult(RESULT_OK);
                            finish();
                            dialog.dismiss();

                        }
                    })
                    .build()
                    .show();
        } else {
            // Without a form, the transaction is committed with nothing written and the
            // mandatory-fields toast is shown.
            if (myRealm.isInTransaction()) {
                myRealm.commitTransaction();
            }
            showToast(R.string.error_fill_mandatory_fields, EditBpmActivity.this);
        }
    }

    /**
     * Required by the DiscreteScrollView listener interface; a page change triggers nothing here.
     */
    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    /**
     * Offers the camera or the document chooser; each action runs only when Utils.checkPermission
     * returns true, and the dialog is dismissed either way.
     */
    private void uploadImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(EditBpmActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    if (Utils.checkPermission(EditBpmActivity.this))
                        cameraIntent();

                    dialog.dismiss();
                } else if (items[item].equals("Choose from Library")) {
                    if (Utils.checkPermission(EditBpmActivity.this))
                        galleryIntent();
                    dialog.dismiss();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the system document picker for any MIME type; the result returns to onActivityResult
     * under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Starts the camera writing into a new file from getOutputMediafile; when no file could be
     * created, nothing starts.
     */
    private void cameraIntent() {
        Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFile = getOutputMediafile();
        if (photoFile == null) {
            return;
        }
        // Above Lollipop, API 22 and later, a FileProvider content URI is handed to the camera;
        // older versions get a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            selectedImageUri = FileProvider.getUriForFile(EditBpmActivity.this, "com.po.nimtTeamSpace.provider", photoFile);
        } else {
            selectedImageUri = Uri.fromFile(photoFile);
        }
        in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        in.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
        // Without an app that handles the capture intent, nothing starts and the created file
        // stays empty.
        if (in.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(in, REQUEST_CAMERA);
        }
    }

    /**
     * Creates an empty file named PNG_<timestamp>_<random>.png in DCIM/Camera and keeps its file:
     * URI text in mCurrentPhotoPath, the fallback the upload code uses when realPath is not a
     * readable file. Returns null when the file cannot be created, for example when that folder
     * does not exist.
     */
    private File getOutputMediafile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".png", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }


    /**
     * Called by ChildRecyclerAdapter: a bottom sheet offers the multi-image picker through the
     * camera text or the document chooser through the skip text, each behind
     * Utils.checkForCamaraWritePermissions.
     */
    @Override
    public void onChildAttachmentUploadClicked() {

        final BottomSheetDialog projectDialog = new BottomSheetDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        projectDialog.setContentView(R.layout.activity_image_doc);
        CalibriTextviewLight cameraText = (CalibriTextviewLight) projectDialog.findViewById(R.id.camera);
        CalibriTextviewLight skipText = (CalibriTextviewLight) projectDialog.findViewById(R.id.skip);
        CalibriTextviewLight cancelText = (CalibriTextviewLight) projectDialog.findViewById(R.id.cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectDialog.dismiss();
            }
        });
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker starts with an empty selection and requires 1 to 5 images, with flash
                // on.
                WorkFinish workFinish = success -> {
                    TeamSpace_MenuActivity.image_uris = new ArrayList<>();
                    Config config = new Config();
                    config.setSelectionMin(1);
                    config.setSelectionLimit(5);
                    config.setFlashOn(true);
                    getImages(config);
                };
                projectDialog.dismiss();
                Utils.checkForCamaraWritePermissions(EditBpmActivity.this, workFinish);
            }

        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the queue matters: after the single chosen file is uploaded, a size of
                // 0 sends the completion code to its final branch, which refreshes the form.
                TeamSpace_MenuActivity.image_uris = new ArrayList<>();
                WorkFinish workFinish = success -> galleryIntent();
                Utils.checkForCamaraWritePermissions(EditBpmActivity.this, workFinish);
                projectDialog.dismiss();
            }
        });

        projectDialog.setCancelable(true);
        projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
        projectDialog.show();
    }

    /**
     * Passes the current image_uris as the picker's starting selection; its result returns under
     * INTENT_REQUEST_GET_IMAGES.
     */
    private void getImages(Config config) {
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(EditBpmActivity.this, ImagePickerActivity.class);
        if (TeamSpace_MenuActivity.image_uris != null) {
            intent.putParcelableArrayListExtra("image_uris", TeamSpace_MenuActivity.image_uris);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    /**
     * Routes each OK result to a handler that sets realPath and starts an upload; every result, OK
     * or not, then reaches the scan section below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            } else if (requestCode == 2000) {
                Log.e("bitmap", bitmap.toString());
                savebitmap();
                uploadContent();
            } else if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                // The returned list replaces the shared queue; its head is uploaded and the rest
                // follow one by one.
                TeamSpace_MenuActivity.image_uris = data.getParcelableArrayListExtra("image_uris");
                if (TeamSpace_MenuActivity.image_uris != null) {
                    onSelectFromGalleryResult1(TeamSpace_MenuActivity.image_uris);

                }
            }
        }

        // A scanned code selects the matching list entry of the scanned control
        try {
            // parseActivityResult returns null for request codes that are not the scanner's, so
            // the other results pass through without effect.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    Toast.makeText(EditBpmActivity.this, "Cancelled", Toast.LENGTH_LONG).show();
                } else {
                    // Every entry of the control at SecId and CtrlId is updated: the entry whose
                    // text equals the scanned contents, ignoring case, is selected and all others
                    // cleared. Example: contents "ab12" with entries "AB12" and "CD34" select only
                    // the first; no match clears them all.
                    for (int j = 0; j < editBpmAdapter.getRawData().getData().getBpmObjectFormSections().get(SecId).getBpmFormControls().get(CtrlId).getListDataSource().size(); j++) {
                        String value = editBpmAdapter.getRawData().getData().getBpmObjectFormSections().get(SecId).getBpmFormControls().get(CtrlId).getListDataSource().get(j).getText();
                        if (result.getContents().equalsIgnoreCase(value)) {
                            editBpmAdapter.getRawData().getData().getBpmObjectFormSections().get(SecId).getBpmFormControls().get(CtrlId).getListDataSource().get(j).setSelected(true);
                        } else {
                            editBpmAdapter.getRawData().getData().getBpmObjectFormSections().get(SecId).getBpmFormControls().get(CtrlId).getListDataSource().get(j).setSelected(false);
                        }
                    }
                    editBpmAdapter.onDataChange(editBpmAdapter.getRawData());
                }
            }

        } catch (Exception e) {
            // An out-of-range SecId or CtrlId throws inside the loop and is only printed, leaving
            // earlier entries already changed.
            e.printStackTrace();
        }
    }

    /**
     * Required by the adapter interface; adding a comment needs no action here.
     */
    @Override
    public void onChildAddComment(BpmFormControl bpmFormControl, int position) {
    }

    /**
     * Uploads only the head of the list; the upload's completion removes it and calls back here
     * for the next. Example with three URIs: size 3, remove and recurse; size 2, remove and
     * recurse; size 1, remove and refresh, giving three uploads and one refresh.
     */
    private void onSelectFromGalleryResult1(ArrayList<Uri> uriList) {

        if (uriList != null && uriList.size() > 0) {
            // The URI's path component is used directly as the file path.
            realPath = uriList.get(0).getPath();
            uploadContent();
        }
    }

    /**
     * Same queue walk for a create form that starts from gallery images, using
     * uploadContentIsGallery, which writes into mCreateEditBpmResponse rather than the adapter's
     * data.
     */
    private void onSelectFromGalleryIsGallery(ArrayList<Uri> uriList) {

        if (uriList != null && uriList.size() > 0) {
            realPath = uriList.get(0).getPath();
            uploadContentIsGallery();
        }
    }

    /**
     * Decodes the file at full ARGB_8888 quality and closes the stream. Returns null when the file
     * cannot be opened and also when BitmapFactory cannot decode it, which the upload tasks take
     * to mean the file is not a picture.
     */
    @Override
    public Bitmap getBitmap(String stringPath) {
        try {
            File f = new File(stringPath);
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap = BitmapFactory.decodeStream(in, null, o2);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

    }

    /**
     * Writes the static bitmap as JPEG at quality 70 into the external storage root under a
     * PNG_<timestamp>_.png name and points realPath at it; a write failure is only printed and
     * realPath is set anyway.
     */
    private void savebitmap() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG_" + timeStamp + "_";
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root);
        File file = new File(myDir, imageFileName + ".png");
        // Two saves within the same second produce the same name, so the older file is deleted and
        // replaced.
        if (file.exists()) {
            file.delete();
            file = new File(myDir, imageFileName + ".png");
            Log.e("file exist", "" + file + ",Bitmap= " + imageFileName);
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("file", "" + file);
        realPath = file.getPath();
    }

    /**
     * The capture wrote into selectedImageUri; when its path is not a readable file, the upload
     * code falls back to mCurrentPhotoPath, the file created for the capture.
     */
    private void onCaptureImageResult(Intent data) {

        realPath = selectedImageUri.getPath();

        uploadContent();
    }

    /**
     * PathUtils turns the chosen document's URI into a file path before the upload.
     */
    private void onSelectFromGalleryResult(Intent data) {
        realPath = PathUtils.getPath(this, data.getData());
        uploadContent();
    }

    /**
     * Derives the MIME type from the extension of realPath, e.g. ".../scan.pdf" gives
     * application/pdf, and returns null when there is no extension. uploadBackground sends this
     * value, so a re-encoded image is still labelled by the original file's extension.
     */
    @Override
    public String getMimeType() {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(realPath);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Online, uploads realPath in the background. Offline, the file is added to
     * mCreateEditBpmResponse as a local attachment and the queue advances; once the queue is done
     * a new adapter is built from that response.
     */
    private void uploadContentIsGallery() {
        if (isNetworkAvailable()) {
            mUploadContentTaskIsGallery = new UploadContentTaskIsGallery();
            mUploadContentTaskIsGallery.execute();
        } else {
            // When realPath is not a file, the last camera file from mCurrentPhotoPath is used
            // instead.
            File file = new File(realPath);
            if (!file.isFile()) {
                if (mCurrentPhotoPath != null) {
                    Uri uri = Uri.parse(mCurrentPhotoPath);
                    file = new File(uri.getPath());
                }
            }

            BpmDocAttachment attachment = new BpmDocAttachment();
            attachment.setFilename(file.getAbsolutePath());
            attachment.setVersion(1);
            attachment.setIsdeleted(0);
            attachment.setThumbnailUrl("");
            // Content type is "image" only for .jpg and .png in any letter case: "a.PNG" counts,
            // "a.jpeg" does not. The path must contain a dot, since substring(-1) throws.
            String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
            if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".png")) {
                attachment.setContentType("image");
            } else {
                attachment.setContentType("");
            }
            // localData marks an attachment that has not reached the server; its docUrl is the
            // local path.
            attachment.setLocalData(true);
            attachment.setDocUrl(file.getAbsolutePath());
            mCreateEditBpmResponse.getData().getBpmDocAttachments().add(attachment);
            // Queue step: one item left, remove it and show the form; more, remove the head and
            // process the next; none, as after the document chooser, show the form.
            if (TeamSpace_MenuActivity.image_uris.size() == 1) {

                TeamSpace_MenuActivity.image_uris.remove(0);
                editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                discreteScrollView.setAdapter(editBpmAdapter);

            } else if (TeamSpace_MenuActivity.image_uris.size() > 0) {
                TeamSpace_MenuActivity.image_uris.remove(0);
                onSelectFromGalleryIsGallery(TeamSpace_MenuActivity.image_uris);
            } else {
                editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                discreteScrollView.setAdapter(editBpmAdapter);
            }
        }
    }

    /**
     * Callback from ChildRecyclerAdapter; true restores full opacity to Apply, false changes
     * nothing.
     */
    @Override
    public void Isapplied(boolean IsApply) {
        if (IsApply) {
            Applylayout.setAlpha(1.0f);
        }

    }

    /**
     * Uploads realPath on a background thread and, on success, adds the returned attachment to
     * mCreateEditBpmResponse; the last upload of the queue filters the controls and builds the
     * adapter. Used while a create form starts from gallery images, before any adapter may exist.
     */
    private class UploadContentTaskIsGallery extends AsyncTask<String, Void, String> {

        public UploadContentTaskIsGallery() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... strings) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "PNG_" + timeStamp + "_";
            // The decoded image also lands in the static bitmap field shared with request 2000.
            bitmap = getBitmap(realPath);
            // A file that is not a picture is sent with its own bytes.
            if (bitmap == null && new File(realPath).isFile()) {
                return uploadBackground(new File(realPath));
            }
            // A picture is re-encoded as JPEG quality 70 beside the original under a new name:
            // "/dir/photo.jpg" becomes "/dir/PNG_<timestamp>_.png".
            String root = realPath.replace(realPath.substring(realPath.lastIndexOf("/") + 1), imageFileName + ".png");
            Log.e("ImagePATH", "" + root);
            File file = new File(root);
            // When the file neither decodes nor exists, compress throws a NullPointerException
            // that is caught here, no file is written, and the fallback below applies.
            try {

                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

                out.flush();
                out.close();

            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
            }
            // A written file is uploaded at once; otherwise the camera file from mCurrentPhotoPath
            // is tried, and null is returned when that is missing too.
            if (!file.isFile()) {
                Uri uri = null;
                if (mCurrentPhotoPath != null) {
                    uri = Uri.parse(mCurrentPhotoPath);
                    file = new File(uri.getPath());
                }
                if (!file.isFile()) {
                    Log.e("uploadFile", "Source File not exist :" + file.getAbsolutePath() + file.getName());
                    return null;
                }
            } else {
                return uploadBackground(file);
            }

            Log.e("uploadFileDone", "Done");

            return uploadBackground(file);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Success is judged on the raw reply text containing "success":true with no space
            // after the colon; null, when no file was found, and the empty reply of a failed
            // request both fail.
            if (response == null || !response.contains("\"success\":true")) {
                hideProgress();
                showToast(R.string.error_fetching_result, EditBpmActivity.this);
            } else {
                hideProgress();
                Applylayout.setAlpha(1.0f);
                Log.e("response", response);


                List<Integer> hiddenControls = new ArrayList<>();
                hiddenControls.add(2);
                hiddenControls.add(16);
                hiddenControls.add(27);
                hiddenControls.add(28);
                hiddenControls.add(29);
                hiddenControls.add(30);
                hiddenControls.add(31);
                hiddenControls.add(38);
                hiddenControls.add(41);
                hiddenControls.add(51);
                hiddenControls.add(55);
                hiddenControls.add(57);
                hiddenControls.add(39);
                hiddenControls.add(46);
                hiddenControls.add(53);
                hiddenControls.add(56);
                hiddenControls.add(100);
                hiddenControls.add(242);
                hiddenControls.add(66);

                Gson gson = new Gson();
                // Only selected fields of the server's attachment are copied; version is fixed at
                // 1, several fields are reset, and objid is parsed from objId, which is -1 for a
                // form not yet saved.
                BpmAttachmentResponse attachment = gson.fromJson(response, BpmAttachmentResponse.class);
                BpmDocAttachment data = attachment.getData();

                BpmDocAttachment temp = new BpmDocAttachment();

                temp.setFmsid(data.getFmsid());

                temp.setFilename(data.getFilename());
                temp.setVersion(1);
                temp.setCheckoutby("0");
                temp.setFiledescription(data.getFiledescription());
                temp.setExtension(data.getExtension());

                temp.setSize(data.getSize());
                temp.setCreatedby(data.getCreatedby());
                temp.setCreatedate(data.getCreatedate());
                temp.setUpdatedby(data.getUpdatedby());
                temp.setUpdatedate("0");
                temp.setData("");
                temp.setFolderId("0");
                temp.setObjid(Integer.parseInt(objId));

                temp.setContentType(data.getContentType());
                temp.setObjType("");
                temp.setDocUrl(data.getDocUrl());
                temp.setThumbnailUrl(data.getThumbnailUrl());
                temp.setIsdeleted(0);

                mCreateEditBpmResponse.getData().getBpmDocAttachments().add(temp);

                // The replaced attachment is marked with isdeleted 2
                for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmDocAttachments().size(); i++) {
                    if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i).getFmsid() == edittedFmsid) {

                        mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i).setIsdeleted(2);
                        edittedFmsid = 0;
                    }
                }


                // Only the final queue step filters the controls, with the same id list as
                // loadCreateForm, and replaces the adapter, so a multi-image start builds the form
                // once.
                if (TeamSpace_MenuActivity.image_uris.size() == 1) {
                    hideProgress();
                    TeamSpace_MenuActivity.image_uris.remove(0);

                    for (int l = 0; l < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); l++) {
                        mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).setBpmFormControls(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                                .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList()));
                    }

                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                    editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                    discreteScrollView.setAdapter(editBpmAdapter);


                } else if (TeamSpace_MenuActivity.image_uris.size() > 0) {
                    TeamSpace_MenuActivity.image_uris.remove(0);
                    onSelectFromGalleryIsGallery(TeamSpace_MenuActivity.image_uris);
                } else {
                    hideProgress();
                    for (int l = 0; l < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); l++) {
                        mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).setBpmFormControls(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(l).getBpmFormControls()
                                .stream().filter(bpmFormControl -> (hiddenControls.contains(bpmFormControl.getCtrlId()) || bpmFormControl.getCtrllType() != 5)).collect(Collectors.toList()));
                    }

                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().removeIf(t -> t.getBpmFormControls().size() <= 0);
                    editBpmAdapter = new EditBpmAdapter(EditBpmActivity.this, mCreateEditBpmResponse);
                    discreteScrollView.setAdapter(editBpmAdapter);
                }
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Starts the upload of realPath for a form already in the adapter. Offline, it adds a local
     * attachment to the adapter's raw data instead and advances the queue as
     * uploadContentIsGallery does, refreshing through onDataChange.
     */
    private void uploadContent() {
        if (isNetworkAvailable()) {
            mUploadContentTask = new UploadContentTask();
            mUploadContentTask.execute();
        } else {


            File file = new File(realPath);
            if (!file.isFile()) {
                if (mCurrentPhotoPath != null) {
                    Uri uri = Uri.parse(mCurrentPhotoPath);
                    file = new File(uri.getPath());
                }
            }

            // The local attachment goes into the adapter's own data, so onDataChange shows it
            // without building a new adapter.
            CreateEditBpmResponse form = editBpmAdapter.getRawData();
            BpmDocAttachment attachment = new BpmDocAttachment();
            attachment.setFilename(file.getAbsolutePath());
            attachment.setVersion(1);
            attachment.setIsdeleted(0);
            attachment.setThumbnailUrl("");
            String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
            if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".png")) {
                attachment.setContentType("image");
            } else {
                attachment.setContentType("");
            }
            attachment.setLocalData(true);
            attachment.setDocUrl(file.getAbsolutePath());
            form.getData().getBpmDocAttachments().add(attachment);
            if (TeamSpace_MenuActivity.image_uris.size() == 1) {

                TeamSpace_MenuActivity.image_uris.remove(0);
                editBpmAdapter.onDataChange(form);
            } else if (TeamSpace_MenuActivity.image_uris.size() > 0) {
                TeamSpace_MenuActivity.image_uris.remove(0);
                onSelectFromGalleryResult1(TeamSpace_MenuActivity.image_uris);
            } else {
                editBpmAdapter.onDataChange(form);
            }
        }
    }

    /**
     * Online upload for a form already in the adapter: same file handling as
     * UploadContentTaskIsGallery, but the reply is added to the adapter's raw data and each queue
     * step refreshes through onDataChange without filtering controls.
     */
    private class UploadContentTask extends AsyncTask<String, Void, String> {

        public UploadContentTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... strings) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "PNG_" + timeStamp + "_";
            bitmap = getBitmap(realPath);
            // A file that is not a picture is sent with its own bytes.
            if (bitmap == null && new File(realPath).isFile()) {
                return uploadBackground(new File(realPath));
            }
            // Example: realPath "/dir/photo.jpg" is re-encoded to "/dir/PNG_<timestamp>_.png" at
            // JPEG quality 70.
            String root = realPath.replace(realPath.substring(realPath.lastIndexOf("/") + 1), imageFileName + ".png");
            File file = new File(root);
            file.getPath();
            Log.e("ImagePATH", "" + root);
            try {

                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

                out.flush();
                out.close();

            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
            }
            if (!file.isFile()) {

                Uri uri = null;
                if (mCurrentPhotoPath != null) {
                    uri = Uri.parse(mCurrentPhotoPath);
                    file = new File(uri.getPath());
                }
                if (!file.isFile()) {
                    Log.e("uploadFile", "Source File not exist :" + file.getAbsolutePath() + file.getName());
                    return null;
                }
            } else {
                return uploadBackground(file);
            }

            Log.e("uploadFileDone", "Done");
            return uploadBackground(file);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            hideProgress();
            if (response == null || !response.contains("\"success\":true")) {
                hideProgress();
                showToast(R.string.error_fetching_result, EditBpmActivity.this);
            } else {
                Log.e("response", response);
                Gson gson = new Gson();
                BpmAttachmentResponse attachment = gson.fromJson(response, BpmAttachmentResponse.class);
                // A reply that reports success but carries no data object ends with the error
                // toast.
                if (attachment.getData() != null) {
                    BpmDocAttachment data = attachment.getData();
                    CreateEditBpmResponse form = editBpmAdapter.getRawData();
                    BpmDocAttachment temp = new BpmDocAttachment();

                    temp.setFmsid(data.getFmsid());
                    temp.setFilename(data.getFilename());
                    temp.setVersion(1);
                    temp.setCheckoutby("0");
                    temp.setFiledescription(data.getFiledescription());
                    temp.setExtension(data.getExtension());
                    temp.setSize(data.getSize());
                    temp.setCreatedby(data.getCreatedby());
                    temp.setCreatedate(data.getCreatedate());
                    temp.setUpdatedby(data.getUpdatedby());
                    temp.setUpdatedate("0");
                    temp.setData("");
                    temp.setFolderId("0");
                    temp.setObjid(Integer.parseInt(objId));
                    temp.setContentType(data.getContentType());
                    temp.setObjType("");
                    temp.setDocUrl(data.getDocUrl());
                    temp.setThumbnailUrl(data.getThumbnailUrl());
                    temp.setIsdeleted(0);

                    form.getData().getBpmDocAttachments().add(temp);

                    for (int i = 0; i < form.getData().getBpmDocAttachments().size(); i++) {
                        if (form.getData().getBpmDocAttachments().get(i).getFmsid() == edittedFmsid) {

                            form.getData().getBpmDocAttachments().get(i).setIsdeleted(2);
                            edittedFmsid = 0;
                        }
                    }


                    // Queue step as in the gallery task; whichever branch runs, Apply regains full
                    // opacity after a successful upload.
                    if (TeamSpace_MenuActivity.image_uris.size() == 1) {
                        hideProgress();
                        TeamSpace_MenuActivity.image_uris.remove(0);
                        editBpmAdapter.onDataChange(form);
                    } else if (TeamSpace_MenuActivity.image_uris.size() > 0) {
                        TeamSpace_MenuActivity.image_uris.remove(0);
                        onSelectFromGalleryResult1(TeamSpace_MenuActivity.image_uris);
                    } else {
                        hideProgress();
                        editBpmAdapter.onDataChange(form);
                    }
                    Applylayout.setAlpha(1.0f);

                } else {
                    hideProgress();
                    showToast(R.string.error_fetching_result, EditBpmActivity.this);
                }
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Posts the file as multipart form data to PostSaveDocAttachment with the token in the query
     * string, along with objid, the getUten user as creator and updater, version 1, fId as objType
     * and isdeleted 3. Returns the reply lines joined without separators, or an empty string when
     * the request throws, which the callers treat as failure.
     */
    private String uploadBackground(File file) {
        Log.d(" UploadData", "doInBackground");
        String link = POPreferences.getUrl(this) + "/api/BpmObject/PostSaveDocAttachment?token=" + POPreferences.getToken(this);
        String response = "";
        try {
            MultipartUtility multipart = new MultipartUtility(link, "UTF-8");


            multipart.addFormField("objid", objId);
            multipart.addFormField("createdby", POPreferences.getUten(this));
            multipart.addFormField("updatedby", POPreferences.getUten(this));
            multipart.addFormField("version", "1");
            multipart.addFormField("objType", fId);
            multipart.addFormField("isdeleted", "3");
            multipart.addFilePart("Data", file);
            // The Content-Type field comes from realPath, not from the file passed in, which may
            // be the re-encoded copy.
            multipart.addFormField("Content-Type", getMimeType());
            List<String> apiresponse = multipart.finish();
            Log.v("rht", "SERVER REPLIED:");
            for (String line : apiresponse) {
                response = response + line;
                Log.e("rht", "Line : " + line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return response;
    }

    /**
     * Closes the Realm opened in onCreate; this instance cannot be used for Realm access
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRealm.close();
    }

    /**
     * Handles request code 9921: when the first permission is granted, the image picker opens with
     * the same settings as the camera option, otherwise a toast asks for camera permission; other
     * codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9921: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TeamSpace_MenuActivity.image_uris = new ArrayList<>();
                    Config config = new Config();
                    config.setSelectionMin(1);
                    config.setSelectionLimit(5);
                    config.setFlashOn(true);
                    getImages(config);
                } else {
                    showToast("Approve permissions to open  Camera", EditBpmActivity.this);
                }
                return;
            }
        }
    }

}
