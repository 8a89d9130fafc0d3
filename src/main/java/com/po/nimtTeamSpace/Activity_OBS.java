/*
 * Shows a tree of OBS nodes read as JSON rows from Realm, opening it at the node that matches the
 * saved level path, and keeps a breadcrumb of chosen ancestors in the static
 * Recentselectedobslist. onCreate opens a Realm transaction, which onDestroy commits. It then
 * builds the list adapter, progress HUD and breadcrumb dialog and starts LoadObs. LoadObs parses
 * the rows off the main thread and flattens every node into ExtendedList; back on the main thread,
 * it hands the top level to getSelectedNode, which descends toward the saved path. Adapter
 * callbacks then append to or replace the breadcrumb, and updateheader redraws the header strip
 * from it.
 */
package com.po.nimtTeamSpace;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.po.nimtTeamSpace.models.obsstructureModel.SaveFilterOBSOffline;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registers itself with both adapters it creates, so their callbacks arrive in loadnextobsdata and
 * loadcurrentview.
 */
public class Activity_OBS extends BaseActivity implements obsadapter.ButtonClick, SelectedObsAdapter.ViewClick {

    RecyclerView rvList, SelectedView;
    obsadapter adapter;
    SelectedObsAdapter selectedObsAdapter;
    /**
     * Every node of the parsed tree in depth-first order, built anew by each LoadObs run.
     */
    public static List<FilterOBSModel> ExtendedList;
    public static List<FilterOBSModel> SelectedNodeList;
    LinearLayout HeaderLayout;
    ImageView CloseIcon;
    ImageView DotImage;
    Dialog popupWindow;
    /**
     * Breadcrumb shown in the header and in the dialog. onCreate replaces it with a new list, and
     * loadcurrentview may replace it with the list it is given.
     */
    public static List<FilterOBSModel> Recentselectedobslist = new ArrayList<>();
    ViewGroup containerView;
    EditText et_search;

    MenuItem item;

    private Realm myRealm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_obs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Realm.init must run before getDefaultInstance. The transaction opened here stays open
        // for the whole life of the activity.
        Realm.init(getApplicationContext());
        myRealm = Realm.getDefaultInstance();
        if (!myRealm.isInTransaction())
            myRealm.beginTransaction();

        rvList = (RecyclerView) findViewById(R.id.list);
        Recentselectedobslist = new ArrayList<>();

        adapter = new obsadapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);

        // hud must be assigned before LoadObs starts, because execute calls onPreExecute on this
        // thread straight away and showProgress does nothing while hud is null.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setWindowColor(getResources().getColor(R.color.colorPrimary))
                .setLabel("Please wait");
        // Built before LoadObs so that selectedObsAdapter exists when getSelectedNode fills it.
        popupWindow= getPopupWindow();
        LoadObs();


        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        DotImage = (ImageView) findViewById(R.id.backarrow);
        DotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the breadcrumb dialog, but only when there is a breadcrumb to show.
                if (Recentselectedobslist.size() > 0) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {

                        popupWindow.show();
                    }
                }

            }
        });

        CloseIcon = (ImageView) findViewById(R.id.closeicon);
        CloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Assigned after LoadObs starts. getSelectedNode can still use it because onPostExecute
        // runs as a later main-thread message, after onCreate has returned.
        HeaderLayout = (LinearLayout) findViewById(R.id.header_layout);
    }

    @Override
    protected void onDestroy() {
        if (myRealm.isInTransaction())
            myRealm.commitTransaction();
        myRealm.close();
        super.onDestroy();
    }

    /**
     * Creates the breadcrumb dialog and keeps its RecyclerView and SelectedObsAdapter in fields so
     * later callbacks can refill them.
     */
    public Dialog getPopupWindow() {

        Dialog popupWindow = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        popupWindow.setContentView(R.layout.listview_popup);

        SelectedView= popupWindow.findViewById(R.id.listview);
        selectedObsAdapter = new SelectedObsAdapter(this, this);
        SelectedView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SelectedView.addItemDecoration(new DividerItemDecoration(SelectedView.getContext(), DividerItemDecoration.VERTICAL));
        SelectedView.setAdapter(selectedObsAdapter);



        Window window = popupWindow.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setGravity(Gravity.TOP | Gravity.LEFT);
        wlp.x = 300;
        wlp.y = 100;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        return popupWindow;
    }


    /**
     * Shows the HUD, which also blocks touches, while the rows are read and parsed on a background
     * thread.
     */
    public void LoadObs() {
        new AsyncTask<Void, Void, List<FilterOBSModel>>() {
            @Override
            protected void onPreExecute() {
                showProgress();
                super.onPreExecute();
            }

            @Override
            protected List<FilterOBSModel> doInBackground(Void... voids) {

                // Realm instances are bound to the thread that opened them, so the background read
                // opens its own and closes it once the rows are copied out.
                Realm bgRealm = Realm.getDefaultInstance();
                List<String> arr;
                try {
                    arr = loadJSONFromDB(bgRealm);
                } finally {
                    bgRealm.close();
                }

                Gson g = new Gson();
                List<FilterOBSModel> obsList = new ArrayList<>();
                // The rows become the top level of the tree in stored order; children come nested
                // inside each parsed node.
                for (int i = 0; i < arr.size(); i++) {
                    FilterOBSModel obj = g.fromJson(arr.get(i), FilterOBSModel.class);
                    obsList.add(obj);
                }
                // A new list on every run, so nodes from an earlier load are not kept.
                ExtendedList = new ArrayList<>();
                ExtendedList.clear();
                Extend(obsList);
                // Only the top-level nodes are returned; the flattened copy stays in the static
                // ExtendedList.
                return obsList;
            }

            @Override
            protected void onPostExecute(List<FilterOBSModel> obsList) {
                super.onPostExecute(obsList);
                hideProgress();
                // Runs on the main thread, so it can touch views and adapters.
                SelectedNodeList = new ArrayList<>();
                // With no stored rows there is nothing to select.
                if (!obsList.isEmpty())
                    getSelectedNode(obsList, obsList.get(0).LEVEL_ID_PATH);
            }
        }.execute();
    }

    List<FilterOBSModel> filterOBSModels;

    /**
     * Descends toward the saved level path. At each level it takes the node with the longest
     * LEVEL_ID_PATH that starts the saved path, case-sensitive unlike the equality checks. An exact match shows
     * the current level. A shorter match is an ancestor, which joins the breadcrumb before
     * recursing into its children. When nothing matches, no list is set.
     */
    public void getSelectedNode(List<FilterOBSModel> lst, String key) {
        // key is the path of the node whose children lst holds, or the first row's path on the
        // first call. Example with the saved path A.B: the top list [A] has key A. A is a prefix
        // but not equal, so A joins the breadcrumb and its children are searched. There A.B
        // matches exactly, and those children are shown.
        if (!key.equalsIgnoreCase(POPreferences.getLevel_PathID(this))) {
            FilterOBSModel selectedModel = lst.stream().filter(s -> POPreferences.getLevel_PathID(this).startsWith(s.LEVEL_ID_PATH)).max(Comparator.comparingInt((FilterOBSModel s) -> s.LEVEL_ID_PATH.length())).orElse(null);
            if (selectedModel != null && selectedModel.LEVEL_ID_PATH.equalsIgnoreCase(POPreferences.getLevel_PathID(this))) {
                adapter.setData(lst);
            } else {
                if (selectedModel != null) {
                    HeaderLayout.setVisibility(View.VISIBLE);
                    // Each ancestor is appended before the descent, so the breadcrumb ends up
                    // ordered from the top level down.
                    Recentselectedobslist.add(selectedModel);
                    updateheader(Recentselectedobslist);
                    selectedObsAdapter.setData(Recentselectedobslist);
                    getSelectedNode(selectedModel.filterOBSModels, selectedModel.LEVEL_ID_PATH);
                }
            }

        } else {
            adapter.setData(lst);
        }

    }

    /**
     * Appends each node and then its whole subtree, depth first. Example: [A with children B and
     * C, D] becomes A, B, C, D.
     */
    public void Extend(List<FilterOBSModel> filterOBSModels) {
        for (int i = 0; i < filterOBSModels.size(); i++) {
            FilterOBSModel fmodel = filterOBSModels.get(i);
            ExtendedList.add(fmodel);
            Extend(fmodel.filterOBSModels);
        }

    }

    private KProgressHUD hud;

    @Override
    public void showProgress() {
        // FLAG_NOT_TOUCHABLE stops the window from taking touches while the HUD is showing;
        // hideProgress clears it again.
        if (hud != null) {
            hud.show();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void hideProgress() {
        if (hud != null) {
            hud.dismiss();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Reads through the given instance, so it runs on the thread that opened it. Each row holds
     * one JSON node, with its children nested inside it.
     */
    public List<String> loadJSONFromDB(Realm realm) {
        // The strings are copied into a plain list because the RealmResults cannot be read once
        // the caller closes the instance.
        List<String> arr = new ArrayList<>();
        RealmResults<SaveFilterOBSOffline> filterOBSOfflineRealmResults = realm.where(SaveFilterOBSOffline.class).findAll();

        for (int i = 0; i < filterOBSOfflineRealmResults.size(); i++) {
            arr.add(filterOBSOfflineRealmResults.get(i).getFilterObs_offline());
        }
        return arr;
    }


    /**
     * Redraws the header strip from scratch: one or two entries are all shown, and three or more
     * show only the last two. Example: [A, B, C] shows B and C. An empty list hides the strip.
     */
    private void updateheader(List<FilterOBSModel> selectedlst) {
        if (selectedlst.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            HeaderLayout.removeAllViews();
            if (selectedlst.size() >= 3) {
                for (int i = selectedlst.size() - 2; i < selectedlst.size(); i++) {
                    // With a null parent, the item's own root layout parameters are not applied.
                    View view = inflater.inflate(R.layout.headeritem_list, null);
                    CalibriTextviewLight textviewLight = view.findViewById(R.id.textView);
                    textviewLight.setText(selectedlst.get(i).OBSCODE);
                    HeaderLayout.addView(view);
                }
            } else {
                for (int i = 0; i < selectedlst.size(); i++) {
                    View view = inflater.inflate(R.layout.headeritem_list, null);
                    CalibriTextviewLight textviewLight = view.findViewById(R.id.textView);
                    textviewLight.setText(selectedlst.get(i).OBSCODE);
                    HeaderLayout.addView(view);
                }
            }
        } else {
            HeaderLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Adds the given nodes to the end of the breadcrumb rather than replacing it, then shows
     * filterData and refreshes the dialog and the header.
     */
    @Override
    public void loadnextobsdata(List<FilterOBSModel> filterData, List<FilterOBSModel> selectedNode) {
        HeaderLayout.setVisibility(View.VISIBLE);
        adapter.setData(filterData);
        Recentselectedobslist.addAll(selectedNode);
        selectedObsAdapter.setData(Recentselectedobslist);
        updateheader(Recentselectedobslist);
    }

    @Override
    public void loadcurrentview(List<FilterOBSModel> filterData, List<FilterOBSModel> selectedNode) {
        popupWindow.dismiss();
        if (selectedNode.size() > 0) {
            // A non-empty selection becomes the breadcrumb by reference; an empty one clears the
            // current breadcrumb instead of replacing it.
            Recentselectedobslist = selectedNode;
        } else {
            Recentselectedobslist.clear();
        }
        // When selectedNode is non-empty, obsadapter.selectedlist now holds the same object as the
        // breadcrumb, so a later addAll in loadnextobsdata changes both.
        obsadapter.selectedlist = selectedNode;
        adapter.setData(filterData);
        selectedObsAdapter.setData(selectedNode);
        updateheader(selectedNode);
    }
}
