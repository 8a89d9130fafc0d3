/*
 * Edits the filter definitions held in the static NewBpmListActivity.mdynamicResponseDataModel,
 * which are listed through ProjectFilterAdapter. Each option keeps a pending selected flag and a
 * committed applied flag. Done copies selected into applied, saves the list to POPreferences and
 * returns RESULT_OK. The back arrow throws away pending changes by resetting selected from
 * applied. Cancel clears both flags everywhere, empties the saved list and returns result 1000.
 * Types 1, 5 and 43 hold flat option lists, type 10 holds groups that each have an option list,
 * and types 41 and 42 hold a from/to range; all three buttons first set every definition's visible
 * flag to false.
 */
package com.po.nimtTeamSpace;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.po.nimtTeamSpace.adapter.ProjectFilterAdapter;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.preferences.POPreferences;

import java.util.ArrayList;
import java.util.List;

public class ProjectFilterActivity extends BaseActivity {
    ImageView BackArrow;
    LinearLayout cancelBtn, doneBtn;
    ProjectFilterAdapter projectFilterAdapter;

    ListView FILTER_LISTVIEW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Leave fullscreen mode so the status bar is shown
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Views are bound after setContentView, since they are looked up in that layout.
        BindView();
    }


    private void BindView() {

        FILTER_LISTVIEW = findViewById(R.id.filterListView);

        BackArrow = findViewById(R.id.backarrow);
        // The activity handles clicks on all three buttons in its own onClick.
        BackArrow.setOnClickListener(this);
        cancelBtn = findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        doneBtn = findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(this);
        // The toast is only a notice; the screen still opens, with an empty list.
        if (NewBpmListActivity.mdynamicResponseDataModel.getData().size() == 0) {
            showToast("Filters are not defined yet", ProjectFilterActivity.this);
        }

        // A list saved by an earlier Done replaces the shared model's data. With none saved, the
        // current data is saved instead, which is also the path after Cancel has emptied the saved
        // list.
        if (POPreferences.getfilterList(ProjectFilterActivity.this).size() > 0) {
            NewBpmListActivity.mdynamicResponseDataModel.setData(POPreferences.getfilterList(ProjectFilterActivity.this));
        } else
            POPreferences.setfilterList(ProjectFilterActivity.this, NewBpmListActivity.mdynamicResponseDataModel.getData());

        // The adapter is given the shared model's data, which the button handlers below read back.
        projectFilterAdapter = new ProjectFilterAdapter(ProjectFilterActivity.this, NewBpmListActivity.mdynamicResponseDataModel.getData());


        FILTER_LISTVIEW.setAdapter(projectFilterAdapter);


    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the button-specific handling below runs.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.backarrow:


                NewBpmListActivity.mdynamicResponseDataModel.getData().stream().forEach(dynamicSubDataModel -> dynamicSubDataModel.setVisible(false));
                // Drop unapplied selections, then restore the applied ones
                NewBpmListActivity.mdynamicResponseDataModel.getData().stream().forEach(dynamicSubDataModel -> {
                    // Only types 1, 5, 43 and 10 have selections reset, and type 10 groups keep
                    // their own selected flag; only their options change.
                    if (dynamicSubDataModel.getFilterType() == 5 || dynamicSubDataModel.getFilterType() == 43 || dynamicSubDataModel.getFilterType() == 1) {

                        dynamicSubDataModel.getFilterDataDropDownListItemType().stream().forEach(filterDataDropDownListItemType -> filterDataDropDownListItemType.setSelected(false));
                    } else if (dynamicSubDataModel.getFilterType() == 10) {
                        dynamicSubDataModel.getFilterDataHierarchyDropDownListItemType().stream().
                                forEach(filterDataHierarchyDropDownListItemType -> {
                                    filterDataHierarchyDropDownListItemType.getSelectListDataSource().stream()
                                            .forEach(selectListDataSource -> selectListDataSource.setSelected(false));
                                });
                    }
                });
                // Second pass: an option selected during this visit but never applied ends
                // unselected, and one applied earlier but deselected now is selected again.
                NewBpmListActivity.mdynamicResponseDataModel.getData().stream().forEach(dynamicSubDataModel -> {
                    if (dynamicSubDataModel.getFilterType() == 5 || dynamicSubDataModel.getFilterType() == 43 || dynamicSubDataModel.getFilterType() == 1) {

                        dynamicSubDataModel.getFilterDataDropDownListItemType().stream().forEach(filterDataDropDownListItemType -> {
                            if (filterDataDropDownListItemType.isIsapplied()) {
                                filterDataDropDownListItemType.setSelected(true);
                            }
                        });
                    } else if (dynamicSubDataModel.getFilterType() == 10) {
                        dynamicSubDataModel.getFilterDataHierarchyDropDownListItemType().stream().
                                forEach(filterDataHierarchyDropDownListItemType -> {
                                    filterDataHierarchyDropDownListItemType.getSelectListDataSource().stream()
                                            .forEach(selectListDataSource -> {
                                                if (selectListDataSource.isIsapplied()) {
                                                    selectListDataSource.setSelected(true);
                                                }

                                            });
                                });
                    }
                });
                // Finishes without setResult, so the caller gets the default canceled result.
                finish();
                break;

            case R.id.cancelBtn:

                NewBpmListActivity.mdynamicResponseDataModel.getData().stream().forEach(dynamicSubDataModel -> dynamicSubDataModel.setVisible(false));

                // Saving an empty list makes the next BindView store the live data instead of
                // loading a saved list.
                POPreferences.setfilterList(ProjectFilterActivity.this, new ArrayList<>());

                // The flags cleared here live in the shared model, and this runs after the
                // preferences are emptied.
                clearAllCheck();
                // Result code 1000 differs from RESULT_OK and RESULT_CANCELED, so the caller can
                // tell a cleared filter apart.
                setResult(1000);

                finish();
                break;

            case R.id.doneBtn:


                // Each option's applied flag is set to its selected flag, so a deselected option
                // is no longer applied.
                NewBpmListActivity.mdynamicResponseDataModel.getData().stream().forEach(dynamicSubDataModel -> dynamicSubDataModel.setVisible(false));
                NewBpmListActivity.mdynamicResponseDataModel.getData().stream().forEach(dynamicSubDataModel -> {

                    if (dynamicSubDataModel.getFilterType() == 5 || dynamicSubDataModel.getFilterType() == 43 || dynamicSubDataModel.getFilterType() == 1) {

                        dynamicSubDataModel.getFilterDataDropDownListItemType().stream().forEach(filterDataDropDownListItemType -> {
                            filterDataDropDownListItemType.setIsapplied(filterDataDropDownListItemType.isSelected());
                        });
                    } else if (dynamicSubDataModel.getFilterType() == 10) {
                        // For type 10 only the options' flags are copied; the groups' own selected
                        // flags are left as they are.
                        dynamicSubDataModel.getFilterDataHierarchyDropDownListItemType().stream().
                                forEach(filterDataHierarchyDropDownListItemType -> {
                                    filterDataHierarchyDropDownListItemType.getSelectListDataSource().stream()
                                            .forEach(selectListDataSource -> {
                                                selectListDataSource.setIsapplied(selectListDataSource.isSelected());

                                            });
                                });
                    }

                });

                // The committed state is saved so the next visit reloads it through BindView.
                POPreferences.setfilterList(ProjectFilterActivity.this, NewBpmListActivity.mdynamicResponseDataModel.getData());
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Options with selected or isapplied set are reset. For type 10, a group is visited when it is
     * selected or holds an applied option. Types 41 and 42
     * always clear both range bounds to "".
     */
    private void clearAllCheck() {
        int filtertype;
        // The definitions are first copied into a new list. The copy holds the same element
        // objects that getData returned, so each change still lands in the shared model.
        List<DynamicSubDataModel> filterList = new ArrayList<>();
        for (DynamicSubDataModel te : NewBpmListActivity.mdynamicResponseDataModel.getData()
        ) {
            filterList.add(te);
        }
        for (DynamicSubDataModel filterDefinition : filterList
        ) {
            filtertype = filterDefinition.getFilterType();
            switch (filtertype) {
                case 1:

                    filterDefinition.getFilterDataDropDownListItemType().stream().forEach(filterDataDropDownListItemType -> {
                        if (filterDataDropDownListItemType.isSelected() || filterDataDropDownListItemType.isIsapplied()) {
                            // The filter-level applied flag is cleared only when at least one of
                            // its options was selected or applied.
                            filterDefinition.setIsApplied(false);
                            filterDataDropDownListItemType.setSelected(false);
                            filterDataDropDownListItemType.setIsapplied(false);
                        }
                    });
                    break;

                // Type 5 gets the same option reset as type 1.
                case 5:
                    filterDefinition.getFilterDataDropDownListItemType().stream().forEach(filterDataDropDownListItemType -> {
                        if (filterDataDropDownListItemType.isSelected() || filterDataDropDownListItemType.isIsapplied()) {
                            filterDefinition.setIsApplied(false);
                            filterDataDropDownListItemType.setSelected(false);
                            filterDataDropDownListItemType.setIsapplied(false);
                        }
                    });
                    break;
                case 10:
                    filterDefinition.getFilterDataHierarchyDropDownListItemType().stream().forEach(filterDataHierarchyDropDownListItemType -> {
                        if (filterDataHierarchyDropDownListItemType.isSelected() || filterDataHierarchyDropDownListItemType.getSelectListDataSource().stream().anyMatch(selectListDataSource -> selectListDataSource.isIsapplied())) {
                            filterDataHierarchyDropDownListItemType.setSelected(false);
                            // Inside a visited group, the definition's applied flag is cleared
                            // only when some option had a flag set, not for the group's own
                            // selected flag alone.
                            filterDataHierarchyDropDownListItemType.getSelectListDataSource().forEach(selectListDataSource -> {
                                if (selectListDataSource.isSelected() || selectListDataSource.isIsapplied()) {
                                    selectListDataSource.setSelected(false);
                                    filterDefinition.setIsApplied(false);
                                    selectListDataSource.setIsapplied(false);
                                }
                            });

                        }
                    });

                    break;
                // Range types are reset whether or not a range was entered; types 41 and 42 are
                // handled the same way.
                case 41:
                    filterDefinition.setIsApplied(false);
                    filterDefinition.getFilterDataRangeTypeControlFilterType().setTo("");
                    filterDefinition.getFilterDataRangeTypeControlFilterType().setFrom("");
                    break;
                case 42:
                    filterDefinition.setIsApplied(false);
                    filterDefinition.getFilterDataRangeTypeControlFilterType().setTo("");
                    filterDefinition.getFilterDataRangeTypeControlFilterType().setFrom("");
                    break;
                // Type 43 gets the same option reset as types 1 and 5.
                case 43:
                    filterDefinition.getFilterDataDropDownListItemType().stream().forEach(filterDataDropDownListItemType -> {
                        if (filterDataDropDownListItemType.isSelected() || filterDataDropDownListItemType.isIsapplied()) {
                            filterDefinition.setIsApplied(false);
                            filterDataDropDownListItemType.setSelected(false);
                            filterDataDropDownListItemType.setIsapplied(false);
                        }
                    });

                    break;
            }
        }
    }
}
