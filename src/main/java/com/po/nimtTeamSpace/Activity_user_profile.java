/*
 * Shows the user's profile screen, where the user can reset the PIN, log out or reload the COS
 * tree. Name, email, photo and the selected root node's name are read from POPreferences, and the
 * photo is stored there as Base64 text. A confirmed reload first deletes both offline Realm
 * tables. LoadOBSData then fetches the tree, attaches image URLs, saves the first level-0 node as
 * the selected root, and stores the flat list plus a nested tree built by fillDownloadsFolder. One
 * Realm field is opened in onCreate, swapped for fresh instances during a reload, and closed in
 * onDestroy.
 */
package com.po.nimtTeamSpace;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.models.defaultprojectlist.DefaultDataModel;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSResponseModel;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveFilterOBSOffline;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveOBSOffline;
import com.po.nimtTeamSpace.models.obsstructureModel.TreeNodelImgMapData;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.rest.ApiClient;
import com.po.nimtTeamSpace.rest.ApiInterface;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_user_profile extends BaseActivity {

    CalibriTextviewLight VersionText, DefaultProject, UserName, UserEmail, RootOBS;
    ImageView BackArrow;
    LinearLayout DefaultProjectLayout, AppVersion, ResetPin, RootObs, ReloadObs,Logout;
    CircleImageView UserProfile;
    /**
     * Public and static, so it is shared beyond this screen. Each onCreate replaces it with a new
     * empty list, and nothing else in this class fills it.
     */
    public static List<DefaultDataModel> mProjectData;

    /**
     * Opened in onCreate and replaced by the reload path and by addfilterOBSDataToRealm, each of
     * which closes the old instance first. onDestroy closes whichever instance is current.
     */
    Realm myRealm;

    int plEmnt;


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the root node name each time the screen returns, so a selection changed on
        // another screen shows without recreating the activity.
        RootOBS.setText(POPreferences.getLastSelectedNodeName(Activity_user_profile.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Configures the spinner held in the inherited hud field. This class never shows it
        // directly, only through showProgress and hideProgress.
        hud = KProgressHUD.create(Activity_user_profile.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setWindowColor(getResources().getColor(R.color.colorPrimary))
                .setLabel("Please wait");

        // Realm must be initialised before getDefaultInstance. The instance kept here is the one
        // used by the reload and save methods below.
        Realm.init(getApplicationContext());
        myRealm = Realm.getDefaultInstance();

        mProjectData = new ArrayList<>();
        VersionText = (CalibriTextviewLight) findViewById(R.id.versiontext);
        UserName = (CalibriTextviewLight) findViewById(R.id.username);
        UserEmail = (CalibriTextviewLight) findViewById(R.id.useremail);
        UserProfile = (CircleImageView) findViewById(R.id.ivUserProfilePhoto);

        BackArrow = (ImageView) findViewById(R.id.backarrow);
        RootOBS = (CalibriTextviewLight) findViewById(R.id.rootobstext);
        RootOBS.setText(POPreferences.getLastSelectedNodeName(Activity_user_profile.this));

        BackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_user_profile.this.finish();
            }
        });


        ResetPin = (LinearLayout) findViewById(R.id.resetpin_layout);
        RootObs = (LinearLayout) findViewById(R.id.rootobs_layout);
        RootObs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ReloadObs = (LinearLayout) findViewById(R.id.resetobs_layout);
        ReloadObs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog cannot be cancelled from outside, so the user must choose confirm or
                // dismiss.
                new iOSDialogBuilder(Activity_user_profile.this)
                        .setTitle("Alert")
                        .setSubtitle("Reload COS.Are you sure?")
                        .setCancelable(false)
                        .setPositiveListener(getString(R.string.confirm), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // The network is checked before anything is deleted, so without a
                                // connection the offline data stays and only a toast appears.
                                // LoadOBSData checks again itself.
                                if (isNetworkAvailable()) {
                                    dialog.dismiss();
                                    // Raises the menu activity's static isFirstLoadedNode flag
                                    // whenever a reload is confirmed while a network is available.
                                    TeamSpace_MenuActivity.isFirstLoadedNode = true;

                                    // Swaps in a fresh Realm instance before the write, closing
                                    // the old one so it is not left open when the field is
                                    // replaced.
                                    myRealm.close();
                                    myRealm = Realm.getDefaultInstance();
                                    // One write transaction covers the queries and, in the else
                                    // branch, the deletes. Both branches commit it before
                                    // LoadOBSData is called.
                                    if (!myRealm.isInTransaction()) {
                                        myRealm.beginTransaction();
                                    }
                                    RealmResults<SaveOBSOffline> results = myRealm.where(SaveOBSOffline.class).findAll();
                                    RealmResults<SaveFilterOBSOffline> filterResult = myRealm.where(SaveFilterOBSOffline.class).findAll();
                                    // Both branches end by calling LoadOBSData and differ only in
                                    // whether rows are deleted. The deletion is committed before
                                    // the request is sent, so if the request fails, both offline
                                    // tables stay empty until a later reload succeeds.
                                    if (results.size() <= 0 && filterResult.size() <= 0) {
                                        if (myRealm.isInTransaction()) {
                                            myRealm.commitTransaction();
                                        }
                                        LoadOBSData();
                                    } else {
                                        // This branch runs when either table has rows; all rows
                                        // of both tables are deleted.
                                        results.deleteAllFromRealm();
                                        filterResult.deleteAllFromRealm();
                                        if (myRealm.isInTransaction()) {
                                            myRealm.commitTransaction();
                                        }
                                        LoadOBSData();
                                    }
                                } else {
                                    showToast(R.string.network_error, Activity_user_profile.this);
                                }
                            }
                        })
                        .setNegativeListener(getString(R.string.dismis), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();

            }
        });

        Logout = (LinearLayout) findViewById(R.id.logout_layout);
        UserEmail.setText(POPreferences.getEmail(this));
        UserName.setText(POPreferences.getProfile(this));

        AppVersion = (LinearLayout) findViewById(R.id.version_layout);
        AppVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ResetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_user_profile.this, UserSetPinLock.class);
                startActivity(intent);
            }
        });

        // Produces the label "App Version: 1.10.11". The number is built in code, not read from
        // the installed package.
        VersionText.setText("App Version: 1.10." + (String.valueOf(11)));

        try {
            // An empty stored image shows the bundled placeholder; otherwise the string is
            // Base64-decoded and the bytes are turned into a bitmap. Any exception while reading
            // or decoding is caught and only logged, so a bad image does not stop onCreate.
            if (POPreferences.getUserImage(getApplicationContext()).equalsIgnoreCase("")) {
                UserProfile.setImageResource(R.mipmap.blankprofile);
            } else {
                byte[] decodedString = Base64.decode(POPreferences.getUserImage(getApplicationContext()), Base64.DEFAULT);
                // BitmapFactory returns null when the bytes are not a decodable image, and the
                // view then receives a null bitmap.
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                UserProfile.setImageBitmap(decodedByte);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new iOSDialogBuilder(Activity_user_profile.this)
                        .setTitle("Logout")
                        .setSubtitle("Do you want to logout?")
                        .setCancelable(false)
                        .setPositiveListener(getString(R.string.confirm), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                // The menu activity's flag is raised after the dialog is dismissed
                                // and before logOut runs.
                                TeamSpace_MenuActivity.islogouttimer = true;

                                logOut(Activity_user_profile.this);
                            }
                        })
                        .setNegativeListener(getString(R.string.dismis), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        });
    }

    /**
     * Fetches the tree from getOBSStructure with the stored token and the fixed argument 2. On
     * success it rewrites the root selection in preferences and adds one SaveOBSOffline row plus
     * one SaveFilterOBSOffline row per top-level subtree. It does not clear the tables itself, so
     * a clean reload depends on the caller deleting the rows first, as the reload dialog does.
     */
    public void LoadOBSData() {
        if (isNetworkAvailable()) {
            ApiInterface apiClint = ApiClient.getClient(Activity_user_profile.this).create(ApiInterface.class);
            Call<OBSResponseModel> call = apiClint.getOBSStructure(POPreferences.getToken(Activity_user_profile.this), 2);
            // The spinner is shown before enqueue and hidden at the start of both callbacks, so
            // every outcome removes it.
            showProgress();
            call.enqueue(new Callback<OBSResponseModel>() {
                @Override
                public void onResponse(Call<OBSResponseModel> call, Response<OBSResponseModel> response) {
                    hideProgress();
                    // A null body, a false success flag or error code 1 all end in the same error
                    // toast, with nothing saved.
                    OBSResponseModel model = response.body();
                    if (model != null) {
                        if (model.getSuccess() && model.getErrorCode() != 1) {
                            // attach image URLs to the matching tree nodes
                            for (int i = 0; i < model.getDataModel().getTreeNodelImgMapData().size(); i++)
                                for (int j = 0; j < model.getDataModel().getTreeNodeData().size(); j++) {
                                    // For each map entry every node is checked, so the cost is map
                                    // size times node count. When two map entries carry the same
                                    // table id, the later entry's URL is the one left on the node
                                    // because it is written last.
                                    if (model.getDataModel().getTreeNodelImgMapData().get(i).getTableid() == model.getDataModel().getTreeNodeData().get(j).getTabelID()) {
                                        model.getDataModel().getTreeNodeData().get(j).setImgURl(model.getDataModel().getTreeNodelImgMapData().get(i).getImgurl());
                                    }
                                }

                            // Level 0 marks root nodes. Only the first one in list order becomes
                            // the selected root, and with no level-0 node the stored selection is
                            // left as it was. Example: levels [1, 0, 0] select the node at index
                            // 1.
                            List<OBSDataModel> rootNodes = model.getDataModel().getTreeNodeData().stream()
                                    .filter(d -> d.getLevel() == 0)
                                    .collect(Collectors.toList());

                            if (rootNodes != null && rootNodes.size() > 0) {
                                POPreferences.setLevel_Path(Activity_user_profile.this, String.valueOf(rootNodes.get(0).getLevel()));
                                POPreferences.setLevel_PathID(Activity_user_profile.this, rootNodes.get(0).getLEVEL_ID_PATH());
                                // The same root pELMNT is stored as both the last selected child
                                // and the selected parent, so after a reload the selection starts
                                // at the root itself.
                                POPreferences.setLastchildSelectedNodePLElement(Activity_user_profile.this, rootNodes.get(0).getpELMNT());
                                POPreferences.setParentSelectedNodePLElement(Activity_user_profile.this, rootNodes.get(0).getpELMNT());
                                POPreferences.setLastSelectedNodeName(Activity_user_profile.this, rootNodes.get(0).getName());
                            }
                            // Image URLs were attached above, so this stored list and both Realm
                            // copies carry them.
                            POPreferences.setOBSList(Activity_user_profile.this, model.getDataModel().getTreeNodeData());
                            FilterOBSModel tree = new FilterOBSModel();
                            // Passing -1 makes fillDownloadsFolder start from nodes whose parent
                            // id is -1 and keep only those with haschild == 1. tree is a holder
                            // built with no node data, and its children become the top-level
                            // subtrees.
                            fillDownloadsFolder(model, tree, -1);
                            addOBSDataToRealm(new Gson().toJson(model.getDataModel().getTreeNodeData()));
                            // Each top-level subtree is serialised on its own, so the filter table
                            // gets one row per root, while the flat list above goes into a single
                            // SaveOBSOffline row.
                            for (FilterOBSModel root : tree.filterOBSModels) addfilterOBSDataToRealm(new Gson().toJson(root));

                            new iOSDialogBuilder(Activity_user_profile.this)
                                    .setTitle("Success")
                                    .setSubtitle("COS Reload Successfully")
                                    .setCancelable(false)
                                    .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {

                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // The label is updated only when OK is tapped, using
                                            // the root name just saved above.
                                            RootOBS.setText(POPreferences.getLastSelectedNodeName(Activity_user_profile.this));
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().show();

                        } else {
                            hideProgress();
                            showToast(R.string.error_fetching_result, Activity_user_profile.this);
                        }
                    } else {
                        hideProgress();
                        showToast(R.string.error_fetching_result, Activity_user_profile.this);
                    }
                }

                @Override
                public void onFailure(Call<OBSResponseModel> call, Throwable t) {
                    // A transport failure shows the same toast as a bad response, and the tables
                    // cleared before the call are not refilled.
                    hideProgress();
                    showToast(R.string.error_fetching_result, Activity_user_profile.this);
                }
            });
        } else {
            showToast(R.string.network_error, Activity_user_profile.this);
        }
    }

    /**
     * Builds a nested tree from the flat node list by matching parent ids against p_elmnt. At the
     * top level only nodes with haschild == 1 are added; each direct child is added under its
     * parent, and the method recurses into that child. Example: A (pELMNT 1, parent 0, haschild 1)
     * and B (pELMNT 2, parent 1). A call with 0 gives root → A → B. Every call scans the whole
     * list. A parent-id cycle would recurse without end.
     */
    private void fillDownloadsFolder(OBSResponseModel models, FilterOBSModel filterOBSModel, int p_elmnt) {
        // lastp_elmnt holds the pELMNT of the node matched in the outer loop, and lastParentId
        // holds that of the child about to be recursed into. Both are written before they are
        // read, so the initial zeros never reach a comparison.
        Integer lastp_elmnt = 0;
        Integer lastParentId = 0;
        for (int j = 0; j < models.getDataModel().getTreeNodeData().size(); j++) {
            // Selects nodes whose parent id equals p_elmnt, that is, the children of the node this
            // call fills, visited in list order.
            if (models.getDataModel().getTreeNodeData().get(j).getParentId().equals(p_elmnt)) {
                lastp_elmnt = models.getDataModel().getTreeNodeData().get(j).getpELMNT();

                FilterOBSModel temp = new FilterOBSModel(models.getDataModel().getTreeNodeData().get(j).getLEVEL_ID_PATH(),
                        models.getDataModel().getTreeNodeData().get(j).getTabelID(),
                        models.getDataModel().getTreeNodeData().get(j).getImgURl(),
                        models.getDataModel().getTreeNodeData().get(j).getName(),
                        models.getDataModel().getTreeNodeData().get(j).getLevel(),
                        models.getDataModel().getTreeNodeData().get(j).getpELMNT(),
                        models.getDataModel().getTreeNodeData().get(j).getParentId(),
                        models.getDataModel().getTreeNodeData().get(j).getOBSCODE());
                // At the top level (-1), a node without haschild == 1 is dropped together with its
                // whole subtree. At deeper levels every child is kept, whatever its haschild.
                if (p_elmnt != -1 || models.getDataModel().getTreeNodeData().get(j).getHaschild() == 1) {
                    for (int firstIterator = 0; firstIterator < models.getDataModel().getTreeNodeData().size(); firstIterator++) {
                        // Collects temp's children. Each child is attached to temp and then passed
                        // down so that the recursive call attaches the grandchildren. Example: for
                        // A(1) → B(2) → C(3), B is attached to A here, and the call with 2
                        // attaches C to B and recurses on 3.
                        if (lastp_elmnt.equals(models.getDataModel().getTreeNodeData().get(firstIterator).getParentId())) {
                            lastParentId = models.getDataModel().getTreeNodeData().get(firstIterator).getpELMNT();

                            FilterOBSModel lastTemp = new FilterOBSModel(models.getDataModel().getTreeNodeData().get(firstIterator).getLEVEL_ID_PATH(),
                                    models.getDataModel().getTreeNodeData().get(firstIterator).getTabelID(),
                                    models.getDataModel().getTreeNodeData().get(firstIterator).getImgURl(),
                                    models.getDataModel().getTreeNodeData().get(firstIterator).getName(),
                                    models.getDataModel().getTreeNodeData().get(firstIterator).getLevel(),
                                    models.getDataModel().getTreeNodeData().get(firstIterator).getpELMNT(),
                                    models.getDataModel().getTreeNodeData().get(firstIterator).getParentId(),
                                    models.getDataModel().getTreeNodeData().get(firstIterator).getOBSCODE());
                            temp.filterOBSModels.add(lastTemp);

                            fillDownloadsFolder(models, lastTemp, lastParentId);
                        }
                    }
                    // temp is attached only after its subtree is complete, so the caller's list
                    // receives finished nodes in list order.
                    filterOBSModel.filterOBSModels.add(temp);
                }
            }
        }
    }

    /**
     * Writes one row holding a serialised subtree. It closes and reopens the Realm on every call,
     * once per top-level root, and commits at once, so each root is saved in its own transaction.
     */
    private void addfilterOBSDataToRealm(String filterOBSModels) {
        myRealm.close();
        myRealm = Realm.getDefaultInstance();
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }

        SaveFilterOBSOffline line = myRealm.createObject(SaveFilterOBSOffline.class);
        line.setFilterObs_offline(filterOBSModels);

        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
    }

    private void addOBSDataToRealm(String treeNodeData) {
        // createObject needs a write transaction. The guard joins a transaction that is already
        // open instead of starting a second one, and the commit below ends it either way.
        if (!myRealm.isInTransaction()) {
            myRealm.beginTransaction();
        }

        // The entire flat node list is stored as one JSON string in a single row, using the
        // current instance without reopening it.
        SaveOBSOffline line = myRealm.createObject(SaveOBSOffline.class);
        line.setObs_offline(treeNodeData);

        if (myRealm.isInTransaction()) {
            myRealm.commitTransaction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes only the instance currently in the field; instances replaced earlier were closed
        // when they were swapped out.
        myRealm.close();
    }
}
