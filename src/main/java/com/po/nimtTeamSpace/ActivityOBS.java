/*
 * Shows one level of an OBS tree as a list and keeps a breadcrumb of that level's ancestors. The
 * tree is the list loaded from POPreferences, where sibling nodes share a parentId. onCreate picks
 * the starting level from the saved level path. loadnextobsdata drills into a clicked node's
 * children, while loadcurrentview and loadheaderview jump to the level of a chosen breadcrumb
 * entry. Each of these clears the static POPUP_SelectedLevelList and refills it through
 * SearchNode, which prepends nodes while following parentId links up to level 0, so the list runs
 * from the root first. The header strip shows the last one or two breadcrumb entries, and the dot
 * button opens the whole breadcrumb in a dialog.
 */
package com.po.nimtTeamSpace;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.po.nimtTeamSpace.adapter.ObsAdapter;
import com.po.nimtTeamSpace.adapter.ObsHeaderAdapter;
import com.po.nimtTeamSpace.adapter.popupOBSAdapter;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.preferences.POPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Passes itself as the listener to each adapter it creates, so their callbacks come back into
 * loadnextobsdata, loadcurrentview and loadheaderview.
 */
public class ActivityOBS extends BaseActivity implements ObsAdapter.NextOBSClick, popupOBSAdapter.ViewClick, ObsHeaderAdapter.ViewClick {
    RecyclerView rvList, SelectedView, HeaderListView;
    ObsAdapter adapter;
    ObsHeaderAdapter obsHeaderAdapter;
    /**
     * Public and static, so the node list loaded in onCreate can be reached from outside the
     * activity; every lookup below searches it by parentId, pELMNT or level.
     */
    public static List<OBSDataModel> obsDataModelList;
    /**
     * Breadcrumb ordered from the root first. It is public and static and so outlives a single
     * activity instance, which is why onCreate clears it before building its own.
     */
    public static List<OBSDataModel> POPUP_SelectedLevelList = new ArrayList<>();
    /**
     * Rows given to the list adapter at start. onCreate either replaces this list with the saved
     * node's siblings or fills it with the children of each distinct parent.
     */
    List<OBSDataModel> filterList = new ArrayList<>();
    popupOBSAdapter selectedObsAdapter;
    LinearLayout MainHeaderLayout;
    FrameLayout HeaderFrameLayout;
    ImageView CloseIcon;
    ImageView DotImage;
    Dialog popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obs_load);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rvList = findViewById(R.id.list);
        POPUP_SelectedLevelList.clear();

        // A null or empty stored list skips all of the selection logic and leaves filterList
        // empty, so the list starts blank.
        obsDataModelList = POPreferences.getOBSList(this);
        if (obsDataModelList != null && obsDataModelList.size() > 0) {
            // Matches the saved path ID against LEVEL_ID_PATH, ignoring case; when nothing
            // matches, filterList stays empty.
            OBSDataModel obsDataModel = obsDataModelList.stream().filter(obsDataModel1 -> POPreferences.getLevel_PathID(this).equalsIgnoreCase(obsDataModel1.getLEVEL_ID_PATH())).findAny().orElse(null);

            if (obsDataModel != null) {
                if (obsDataModel.getLevel() == 0) {
                    // Compares each node's level, turned into text, with the saved level path
                    // string, so only nodes whose level number prints the same as that preference
                    // are kept.
                    List<OBSDataModel> obsDataModelListLevel0 = obsDataModelList.stream().filter(obsDataModel1 -> POPreferences.getLevel_Path(this).equalsIgnoreCase(String.valueOf(obsDataModel1.getLevel()))).collect(Collectors.toList());
                    if (obsDataModelListLevel0 != null && obsDataModelListLevel0.size() > 0) {
                        // Keeps the first node seen for each parentId, so each sibling group is
                        // added only once in the loop below.
                        List<OBSDataModel> lst = obsDataModelListLevel0.stream().filter(distinctByKey(p -> p.getParentId())).collect(Collectors.toList());
                        if (lst.size() > 0) {
                            filterList.clear();
                            for (int i = 0; i < lst.size(); i++) {
                                int index = i;
                                // index copies i because a lambda can capture only effectively
                                // final locals.
                                filterList.addAll(obsDataModelList.stream().filter(obsDataModel1 -> String.valueOf(obsDataModel1.getParentId()).equalsIgnoreCase(String.valueOf(lst.get(index).getParentId()))).collect(Collectors.toList()));
                                int parentId = lst.get(i).getParentId();
                                // These fields, and the breadcrumb below, are overwritten on every
                                // pass, so after the loop they reflect the last parent group.
                                OBS_PLELEMENT = lst.get(i).getpELMNT();
                                LEVELPATH = lst.get(i).getLEVEL_ID_PATH();
                                // The breadcrumb is rebuilt only for groups not at level 0; when
                                // there are several such groups, each clear discards the previous
                                // group's breadcrumb.
                                if (lst.get(i).getLevel() != 0) {
                                    POPUP_SelectedLevelList.clear();
                                    SelectedSearchNode(parentId);
                                }
                            }
                        }
                    }
                } else {
                    // A saved node below level 0 shows its siblings: every node with the same
                    // parentId, itself included. Ints compared as strings match exactly when they
                    // are equal.
                    filterList = obsDataModelList.stream().filter(obsDataModel1 -> String.valueOf(obsDataModel1.getParentId()).equalsIgnoreCase(String.valueOf(obsDataModel.getParentId()))).collect(Collectors.toList());
                    int parentId = obsDataModel.getParentId();
                    OBS_PLELEMENT = obsDataModel.getpELMNT();
                    LEVELPATH = obsDataModel.getLEVEL_ID_PATH();
                    if (obsDataModel.getLevel() != 0) {
                        POPUP_SelectedLevelList.clear();
                        // The walk starts at the parent, so the saved node itself is not part of
                        // the breadcrumb.
                        SelectedSearchNode(parentId);
                    }
                }
            }

        }
        // The adapter starts with filterList; the click handlers later swap its rows through
        // setData.
        adapter = new ObsAdapter(this, filterList, this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);

        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Close_Layout = findViewById(R.id.close);
        Close_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        Dot_Layout = findViewById(R.id.Dotlayout);
        Dot_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only when there is a breadcrumb to list, and setData loads the
                // current static list into it before it is shown.
                if (POPUP_SelectedLevelList.size() > 0) {
                    selectedObsAdapter.setData(POPUP_SelectedLevelList);
                    popupWindow.show();
                }

            }
        });
        MainHeaderLayout = findViewById(R.id.Maintextlayout);
        HeaderFrameLayout = findViewById(R.id.headerlayout);
        HeaderListView = findViewById(R.id.headerlist);

        obsHeaderAdapter = new ObsHeaderAdapter(this, this);
        HeaderListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        HeaderListView.setAdapter(obsHeaderAdapter);

        // Example: a breadcrumb [A, B, C] gives a header of [B, C] and [A] gives [A]; an empty
        // breadcrumb hides the header frame and shows the main header instead.
        if (POPUP_SelectedLevelList.size() > 0) {
            List<OBSDataModel> lst = new ArrayList<>();
            if (POPUP_SelectedLevelList.size() >= 2) {
                lst.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 2));
                lst.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));

            } else {
                lst.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
            }
            HeaderFrameLayout.setVisibility(View.VISIBLE);
            MainHeaderLayout.setVisibility(View.GONE);
            obsHeaderAdapter.setData(lst);
        } else {
            HeaderFrameLayout.setVisibility(View.GONE);
            MainHeaderLayout.setVisibility(View.VISIBLE);
        }

        // Built once and reused. Building it also creates selectedObsAdapter, which the dot
        // handler fills before it shows the dialog.
        popupWindow = getPopupWindow();

    }


    /**
     * Shows the clicked node's children, meaning the nodes whose parentId equals its pELMNT. It
     * then rebuilds the breadcrumb from the clicked node upward, so that node becomes the last
     * header entry.
     */
    @Override
    public void loadnextobsdata(OBSDataModel obsDataModel) {

        List<OBSDataModel> lst = obsDataModelList.stream().filter(obsDataModel1 -> String.valueOf(obsDataModel1.getParentId()).equalsIgnoreCase(String.valueOf(obsDataModel.getpELMNT()))).collect(Collectors.toList());
        adapter.setData(lst);
        POPUP_SelectedLevelList.clear();
        SearchNode(obsDataModel.getpELMNT());


        if (POPUP_SelectedLevelList.size() > 0) {
            List<OBSDataModel> lstheader = new ArrayList<>();
            if (POPUP_SelectedLevelList.size() >= 2) {
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 2));
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));

            } else {
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
            }
            HeaderFrameLayout.setVisibility(View.VISIBLE);
            MainHeaderLayout.setVisibility(View.GONE);
            obsHeaderAdapter.setData(lstheader);
        } else {
            HeaderFrameLayout.setVisibility(View.GONE);
            MainHeaderLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns a stateful filter that passes an element only the first time its key is seen, using
     * the null that putIfAbsent returns for a new key. Example: parentIds 5, 5, 7 pass the first 5
     * and the 7. Each call makes a fresh map, so each stream needs its own predicate.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> map = new ConcurrentHashMap<>();
        return t -> map.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    /**
     * Creates the breadcrumb dialog with its own RecyclerView and popupOBSAdapter, and stores both
     * in fields so the activity can refill them later.
     */
    public Dialog getPopupWindow() {

        Dialog popupWindow = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        popupWindow.setContentView(R.layout.listview_popup);

        SelectedView = popupWindow.findViewById(R.id.listview);
        selectedObsAdapter = new popupOBSAdapter(this, this);
        SelectedView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SelectedView.addItemDecoration(new DividerItemDecoration(SelectedView.getContext(), DividerItemDecoration.VERTICAL));
        SelectedView.setAdapter(selectedObsAdapter);


        Window window = popupWindow.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Anchors the window at the top-left corner and shifts it by x and y, which
        // WindowManager.LayoutParams takes in pixels; the width fills the screen and the height
        // follows the list.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        wlp.x = 300;
        wlp.y = 100;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        return popupWindow;
    }

    // Walks up the parent chain, prepending each node until level 0 is reached
    private void SearchNode(int obsID) {
        // When no node's pELMNT matches obsID, the walk stops and keeps what it has gathered.
        // Example: with the chain C→B→A and A at level 0, starting at C gives [A, B, C].
        OBSDataModel obsDataModel = obsDataModelList.stream().filter(obsDataModel1 -> (String.valueOf(obsDataModel1.getpELMNT()).equalsIgnoreCase(String.valueOf(obsID)))).findAny().orElse(null);
        if (obsDataModel != null) {
            if (obsDataModel.getLevel() == 0) {
                POPUP_SelectedLevelList.add(0, obsDataModel);
            } else {
                POPUP_SelectedLevelList.add(0, obsDataModel);
                SearchNode(obsDataModel.getParentId());
            }
        }
    }

    /**
     * Does the first step itself and then continues with SearchNode, so the result matches calling
     * SearchNode with the same id.
     */
    private void SelectedSearchNode(int obsID) {
        OBSDataModel obsDataModel = obsDataModelList.stream().filter(obsDataModel1 -> (String.valueOf(obsDataModel1.getpELMNT()).equalsIgnoreCase(String.valueOf(obsID)))).findAny().orElse(null);
        if (obsDataModel != null) {
            if (obsDataModel.getLevel() == 0) {
                POPUP_SelectedLevelList.add(0, obsDataModel);
            } else {
                POPUP_SelectedLevelList.add(0, obsDataModel);
                SearchNode(obsDataModel.getParentId());
            }
        }
    }

    /**
     * Jumps to the level of a chosen breadcrumb entry: a level-0 entry brings back every level-0
     * node, and a deeper entry brings back its siblings. The breadcrumb is rebuilt from the
     * entry's parent, so the entry itself drops out of it.
     */
    @Override
    public void loadcurrentview(OBSDataModel obsnode) {
        List<OBSDataModel> obsDataModelList_filter = new ArrayList<>();
        if (obsnode.getLevel() == 0) {
            obsDataModelList_filter = obsDataModelList.stream().filter(obsDataModel1 -> (String.valueOf(obsDataModel1.getLevel()).equalsIgnoreCase(String.valueOf(obsnode.getLevel())))).collect(Collectors.toList());

        } else {
            obsDataModelList_filter = obsDataModelList.stream().filter(obsDataModel1 -> (String.valueOf(obsDataModel1.getParentId()).equalsIgnoreCase(String.valueOf(obsnode.getParentId())))).collect(Collectors.toList());

        }
        adapter.setData(obsDataModelList_filter);
        popupWindow.dismiss();
        POPUP_SelectedLevelList.clear();
        SearchNode(obsnode.getParentId());
        if (POPUP_SelectedLevelList.size() > 0) {
            List<OBSDataModel> lstheader = new ArrayList<>();
            if (POPUP_SelectedLevelList.size() >= 2) {
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 2));
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
                // With two or more entries, the second-to-last goes to setfilterdata. Example: [A,
                // B, C] shows the header [B, C] and passes B.
                adapter.setfilterdata(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 2));
            } else {
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
                adapter.setfilterdata(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
            }
            HeaderFrameLayout.setVisibility(View.VISIBLE);
            MainHeaderLayout.setVisibility(View.GONE);
            obsHeaderAdapter.setData(lstheader);

        } else {
            HeaderFrameLayout.setVisibility(View.GONE);
            MainHeaderLayout.setVisibility(View.VISIBLE);
            // With an empty breadcrumb, the chosen entry itself goes to setfilterdata.
            adapter.setfilterdata(obsnode);
        }
    }

    /**
     * Follows the same steps as loadcurrentview for an entry chosen in the header strip, including
     * dismissing the dialog and rebuilding the breadcrumb from the entry's parent.
     */
    @Override
    public void loadheaderview(OBSDataModel obsnode) {
        List<OBSDataModel> obsDataModelList_filter = new ArrayList<>();
        if (obsnode.getLevel() == 0) {
            obsDataModelList_filter = obsDataModelList.stream().filter(obsDataModel1 -> (String.valueOf(obsDataModel1.getLevel()).equalsIgnoreCase(String.valueOf(obsnode.getLevel())))).collect(Collectors.toList());
        } else {
            obsDataModelList_filter = obsDataModelList.stream().filter(obsDataModel1 -> (String.valueOf(obsDataModel1.getParentId()).equalsIgnoreCase(String.valueOf(obsnode.getParentId())))).collect(Collectors.toList());
        }
        adapter.setData(obsDataModelList_filter);
        popupWindow.dismiss();
        POPUP_SelectedLevelList.clear();
        SearchNode(obsnode.getParentId());

        if (POPUP_SelectedLevelList.size() > 0) {
            List<OBSDataModel> lstheader = new ArrayList<>();
            if (POPUP_SelectedLevelList.size() >= 2) {
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 2));
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
                adapter.setfilterdata(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 2));
            } else {
                lstheader.add(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
                adapter.setfilterdata(POPUP_SelectedLevelList.get(POPUP_SelectedLevelList.size() - 1));
            }
            HeaderFrameLayout.setVisibility(View.VISIBLE);
            MainHeaderLayout.setVisibility(View.GONE);
            obsHeaderAdapter.setData(lstheader);
        } else {
            HeaderFrameLayout.setVisibility(View.GONE);
            MainHeaderLayout.setVisibility(View.VISIBLE);
            adapter.setfilterdata(obsnode);
        }
    }

    /**
     * Close_Layout finishes the activity; Dot_Layout opens the breadcrumb dialog.
     */
    LinearLayout Close_Layout, Dot_Layout;
    /**
     * LEVELPATH and OBS_PLELEMENT hold the LEVEL_ID_PATH and pELMNT of the node that onCreate
     * handled last.
     */
    String LEVELPATH;
    int OBS_PLELEMENT;
    EditText et_search;
}
