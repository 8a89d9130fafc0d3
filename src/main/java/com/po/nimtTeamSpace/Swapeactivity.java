/*
 * Lets the user edit one filter from the list held in
 * NewBpmListActivity.mdynamicResponseDataModel, changing its model objects in place. onCreate
 * binds the views, reads the "Position" extra to pick the filter, and hands off to
 * setupSubCategoryContent, which picks a layout by the filter's type. Types 1, 5 and 43 get a
 * checkable list, type 10 a spinner of groups over a sub-list, type 42 a from/to date pair and
 * type 41 a from/to number pair. Every handler writes selections, range strings and the applied
 * flag straight into the models, so the edits remain in that list once this screen finishes; no
 * result Intent is set.
 */
package com.po.nimtTeamSpace;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.po.nimtTeamSpace.adapter.DyanmicSubCategoryFilterAdapter;
import com.po.nimtTeamSpace.adapter.DynamicSubCategoryFilterSpinnerAdapter;
import com.po.nimtTeamSpace.adapter.FilterViewAdapter;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataHierarchyDropDownListItemType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.SelectListDataSource;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Swapeactivity extends BaseActivity{
ListView categoryListView;
ListView subcategoryListView;

LinearLayout mGeneralFilterLayout;
LinearLayout mEditLayout;
LinearLayout mDatelayout;
LinearLayout mRisklayout;
/**
 * Index of the edited filter in dynamicDataModelList1; set once in onCreate and read by every
 * handler, so all of them work on the same model.
 */
int position;
 /**
  * Adapter of the checkable list built by cases 1, 5 and 43; for other types it stays null, which
  * is why the list click handler checks it before use.
  */
 FilterViewAdapter filterViewAdapter;
Spinner filterSpinner;
  /**
   * Passed to the type-10 sub-list adapter and never reassigned here, so that adapter always
   * receives false.
   */
  boolean flag=false;
  /**
   * Starts as false, copied from flag, and is set again in cases 5 and 43: true only when the
   * filter name equals "Manager", ignoring case.
   */
  boolean managerflag=flag;

/**
 * Counts onItemSelected calls on the type-10 spinner; it is never reset, so only the very first
 * call is treated as the initial selection.
 */
int Spincount=0;
CalibriEditTextLight filterEdit;

    /**
     * Rebuilt on every spinner selection; the sub-list click handler reads this field when
     * clicked, so it matches rows against the adapter currently shown.
     */
    DyanmicSubCategoryFilterAdapter adapterSub ;
    /**
     * Filters taken from the shared response; all selections and ranges edited on this screen are
     * written to the models in this list.
     */
    List<DynamicSubDataModel> dynamicDataModelList1;
/**
 * Scratch count of selected entries, used to decide whether the "-1" entry should be ticked again.
 */
int check;

@Override
public void onBackPressed() {
    super.onBackPressed();

    finish();
    // Runs after finish so the back animation pair replaces the default exit transition.
    overridePendingTransition(R.anim.activity_back_in,R.anim.activity_back_out);
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterscreen);
        categoryListView = (ListView) findViewById(R.id.filterListView);
        subcategoryListView = (ListView) findViewById(R.id.subcatListView);
        mGeneralFilterLayout=(LinearLayout)findViewById(R.id.general_filter_layout);
        mEditLayout=(LinearLayout)findViewById(R.id.editlayout);
        mDatelayout=(LinearLayout)findViewById(R.id.datelayout);
        mRisklayout=(LinearLayout)findViewById(R.id.risklayout);
        filterEdit=(CalibriEditTextLight)findViewById(R.id.edit_filter);
           filterSpinner=(Spinner)findViewById(R.id.spinner_filter);
        setActionBarWithoutImage1("Apply Filters");
        // Falls back to 0 when the caller passed no "Position" extra; an index beyond the list end
        // makes setupSubCategoryContent throw IndexOutOfBoundsException.
        position=getIntent().getIntExtra("Position",0);
        // Must be loaded before setupSubCategoryContent, which indexes this list immediately.
        dynamicDataModelList1=(NewBpmListActivity.mdynamicResponseDataModel.getData());
        setupSubCategoryContent();
        // Works on getFilterDataDropDownListItemType and filterViewAdapter, which only cases 1, 5
        // and 43 set up.
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

// map the clicked adapter row back to its index in the model list
for(int i=0;i<dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().size();i++){
    // position1 arrives as the adapter row; when the value at model index i matches that row's
    // value, position1 becomes i, so the rest of the handler indexes the model list. With no match
    // it stays the adapter row.
    if(dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(i).getValue()==filterViewAdapter.getData().get(position1).getValue()){
        position1=i;
        // Provisional applied flag: the inverse of the entry's state before the toggle, which is
        // its state after it; the steps below may overwrite it.
        dynamicDataModelList1.get(position).setIsApplied(!dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(position1).isSelected());
        break;
    }
}


                // The view is set to the inverse of the model's state rather than toggled on its
                // own, and the model then copies the view, so view and model end up agreeing.
                CheckedTextView v = (CheckedTextView) view;
                v.setChecked(!dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(position1).isSelected());
                dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(position1).setSelected(v.isChecked());
                // Only ever raises applied to true when some entry is selected; when none is, the
                // provisional value from above stays.
                for(int i=0;i<dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().size();i++){
                    if(dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(i).isSelected()){
                        dynamicDataModelList1.get(position).setIsApplied(true);
                        break;
                    }

                }
             // the "-1" entry acts as "select all"
             if(dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(position1).getValue().equalsIgnoreCase("-1")){
                 // Guards against an adapter that is null or empty before its rows are rewritten.
                 if(filterViewAdapter!=null&&filterViewAdapter.getData()!=null&&filterViewAdapter.getData().size()>0){
                     List<FilterDataDropDownListItemType> list=filterViewAdapter.getData();
                     // Starts at 1 to skip the "-1" row, which this branch expects at index 0;
                     // every other row copies the "-1" entry's new state and applied follows it.
                     // Example: with rows -1, A, B, ticking -1 selects A and B and sets applied
                     // true; unticking clears both and sets applied false.
                     for(int i=1;i<list.size();i++){
                         if(dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(position1).isSelected()){
                             list.get(i).setSelected(true);
                             dynamicDataModelList1.get(position).setIsApplied(true);
                         }
                         else{
                             list.get(i).setSelected(false);
                             dynamicDataModelList1.get(position).setIsApplied(false);
                         }

                     }
                     // Gives the edited list back to the adapter so the ticks are redrawn.
                     filterViewAdapter.onDataChange(list);
                 }
               }
             else{
                // An ordinary row was clicked: when the first row is the "-1" entry it is unticked
                // in the adapter list, then ticked again only if every other entry is selected.
                if(filterViewAdapter!=null&&filterViewAdapter.getData()!=null&&filterViewAdapter.getData().size()>0) {
                    List<FilterDataDropDownListItemType> list = filterViewAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (filterViewAdapter.getData().get(0).getValue().equalsIgnoreCase("-1")) {
                            list.get(0).setSelected(false);
                            check=0;
                            // Walks indices up to the adapter list's size but reads the model
                            // list, so the two lists are expected to have the same length.
                            for(int j=0;j<list.size();j++){
                                if(dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(j).isSelected()){
                                    check++;
                                }
                            }
                            // all other entries selected: mark "select all" as well
                            if(check==list.size()-1){
                                // Example: with three rows where both non "-1" entries are
                                // selected and "-1" is not, check is 2, equal to 3 - 1, so "-1" is
                                // ticked in both lists.
                                dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(0).setSelected(true);
                                list.get(0).setSelected(true);
                            }
                            filterViewAdapter.onDataChange(list);
                            // Applied becomes true at the first index i whose model entry is
                            // selected, which ends the loop; if none is selected the loop runs to
                            // the end and applied keeps its earlier value.
                            if (dynamicDataModelList1.get(position).getFilterDataDropDownListItemType().get(i).isSelected()) {
                                dynamicDataModelList1.get(position).setIsApplied(true);
                                break;
                            }
                        }

                    }
                }
            }




            }
        });

    }

    /**
     * Shows the controls that belong to the filter's type and wires their handlers; a type not
     * listed leaves the inflated layout as it is with nothing wired.
     */
    private void setupSubCategoryContent() {
        switch (dynamicDataModelList1.get(position).getFilterType()) {
            case 1:
                mGeneralFilterLayout.setVisibility(View.VISIBLE);
                categoryListView.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.GONE);
                subcategoryListView.setVisibility(View.GONE);
                filterSpinner.setVisibility(View.GONE);
                mDatelayout.setVisibility(View.GONE);
                mRisklayout.setVisibility(View.GONE);

                // This type passes false where cases 5 and 43 pass managerflag.
                filterViewAdapter = new FilterViewAdapter(this, dynamicDataModelList1.get(position).getFilterDataDropDownListItemType(),false);
                categoryListView.setAdapter(filterViewAdapter);
                break;
            case 10:
                mGeneralFilterLayout.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.GONE);
                filterSpinner.setVisibility(View.VISIBLE);
                subcategoryListView.setVisibility(View.VISIBLE);
                categoryListView.setVisibility(View.GONE);
                mDatelayout.setVisibility(View.GONE);
                mRisklayout.setVisibility(View.GONE);

                // The spinner lists the hierarchy groups; the sub-list below it shows the items of
                // the chosen group.
                DynamicSubCategoryFilterSpinnerAdapter adapter=new DynamicSubCategoryFilterSpinnerAdapter(this,dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType());
                filterSpinner.setAdapter(adapter);
                int index=0;
                // Keeps the last group marked selected, or 0 when none is, so the screen reopens
                // on the earlier choice. Example: flags false, true, true give index 2.
                for(int i=0;i<dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().size();i++){
                    if(dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(i).isSelected()){
                    index=i;
                    }
                }
                filterSpinner.setSelection(index);
                filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        Spincount++;
                        // the first call comes from the initial selection; only later changes clear the selections
                        if(Spincount>1){
                            // On a later change the picks are cleared: first in the newly chosen
                            // group when it is marked selected, then in every group that has
                            // items, so after a change no such group keeps a pick and applied is
                            // false.
                            List< FilterDataHierarchyDropDownListItemType> list=dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType();

                          for(int i=0;i<list.get(pos).getSelectListDataSource().size();i++){
                              if(list.get(pos).getSelectListDataSource().size()>0&&list.get(pos).isSelected()){
                                  for(SelectListDataSource selectListDataSource:list.get(pos).getSelectListDataSource()){
                                      if(selectListDataSource.isSelected()){
                                          dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(pos).setSelected(false);
                                          selectListDataSource.setSelected(false);
                                          dynamicDataModelList1.get(position).setIsApplied(false);
                                      }
                                  }
                              }
                              }
                            for(int i =0;i<list.size();i++){
                                // Groups with an empty item list are skipped, so their own
                                // selected flag is left as it was.
                                if(list.get(i).getSelectListDataSource().size()>0){
                                  for(int j=0;j<list.get(i).getSelectListDataSource().size();j++){
                                      dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(i).setSelected(false);
                                      list.get(i).getSelectListDataSource().get(j).setSelected(false);
                                      dynamicDataModelList1.get(position).setIsApplied(false);
                                      }

                                }
                            }
                            }


                        // A fresh adapter over the chosen group's items is built on every
                        // selection, the first one included.
                        adapterSub = new DyanmicSubCategoryFilterAdapter(Swapeactivity.this, dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(pos).getSelectListDataSource(),flag);
                        subcategoryListView.setAdapter(adapterSub);


                        // The listener is set again on each selection and reads adapterSub when
                        // clicked, so it always matches against the adapter now shown.
                        subcategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                // Kept as the clicked row when no group matches, so that row's
                                // index is also used as the group index.
                                int categoryIndex = position1;

                                // find the hierarchy entry whose item at the clicked row matches the shown item
                                for (int i = 0; i < dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().size(); i++) {
                                    // Only groups with more than position1 items are tested, which
                                    // avoids indexing past a shorter group; the first match wins,
                                    // so if two groups share a value at that row the earlier group
                                    // is used.
                                    if ((dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(i).getSelectListDataSource().size()>position1)&&(dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(i).getSelectListDataSource()).get(position1).getValue() == (adapterSub.getData()).get(position1).getValue()) {
                                        // Provisional applied flag, the inverse of the group's
                                        // state before the click; the steps below may overwrite
                                        // it.
                                        dynamicDataModelList1.get(position).setIsApplied(!dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(i).isSelected());
                                        categoryIndex=i;
                                        break;
                                    }
                                }



                                CheckedTextView v = (CheckedTextView) view;
                                // Same pattern as the plain list: the view takes the inverse of
                                // the model's state and the model copies the view.
                                v.setChecked(!(dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(categoryIndex).getSelectListDataSource()).get(position1).isSelected());
                                (dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(categoryIndex).getSelectListDataSource()).get(position1).setSelected(v.isChecked());

                                // The group's flag is true while any item of the group stays
                                // selected.
                                boolean anySelected = false;
                                for (SelectListDataSource item : dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(categoryIndex).getSelectListDataSource()) {
                                    if (item.isSelected()) {
                                        anySelected = true;
                                        break;
                                    }
                                }
                                // Example: unticking the last ticked item of a group sets that
                                // group's flag to false.
                                dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(categoryIndex).setSelected(anySelected);
                                // Raises applied to true when any group is selected; otherwise
                                // applied keeps the provisional value set during matching.
                                for (int i = 0; i < dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().size(); i++) {
                                    if (dynamicDataModelList1.get(position).getFilterDataHierarchyDropDownListItemType().get(i).isSelected()) {
                                        dynamicDataModelList1.get(position).setIsApplied(true);
                                        break;
                                    }

                                }


                            }
                        });

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

               break;
            case 5:
                mGeneralFilterLayout.setVisibility(View.VISIBLE);
                categoryListView.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.GONE);
                subcategoryListView.setVisibility(View.GONE);
                filterSpinner.setVisibility(View.GONE);
                mDatelayout.setVisibility(View.GONE);
                mRisklayout.setVisibility(View.GONE);

                // Decided per filter before the adapter is built, so the adapter receives the
                // value for this filter and not one left from an earlier screen.
                if(dynamicDataModelList1.get(position).getFilterName().equalsIgnoreCase("Manager")){

                    managerflag=true;
                }
                else{

                    managerflag=false;
                }

                filterViewAdapter = new FilterViewAdapter(this, dynamicDataModelList1.get(position).getFilterDataDropDownListItemType(),managerflag);
                categoryListView.setAdapter(filterViewAdapter);
                break;
            case 43:
                mGeneralFilterLayout.setVisibility(View.VISIBLE);
                categoryListView.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.GONE);
                subcategoryListView.setVisibility(View.GONE);
                filterSpinner.setVisibility(View.GONE);
                mDatelayout.setVisibility(View.GONE);
                mRisklayout.setVisibility(View.GONE);

                // Same setup as type 5, including the "Manager" name check.
                if(dynamicDataModelList1.get(position).getFilterName().equalsIgnoreCase("Manager")){

                    managerflag=true;
                }
                else{

                    managerflag=false;
                }

                filterViewAdapter = new FilterViewAdapter(this, dynamicDataModelList1.get(position).getFilterDataDropDownListItemType(),managerflag);
                categoryListView.setAdapter(filterViewAdapter);
                break;
            case 42:
                mGeneralFilterLayout.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.GONE);
                mDatelayout.setVisibility(View.VISIBLE);
                mRisklayout.setVisibility(View.GONE);
                // These views are looked up only for this type, so the date handlers exist only
                // while a type-42 filter is shown.
                ImageView filterDone=(ImageView)findViewById(R.id.crossdate);
                final EditText FromDate=(EditText)findViewById(R.id.from_filter);
                final EditText ToDate=(EditText)findViewById(R.id.to_filter);
          // Each field has its own Calendar, starting at the current time, which keeps the last
          // date picked so its picker reopens on that date.
          final  Calendar myCalendar=Calendar.getInstance();
                final  Calendar myCalendar1=Calendar.getInstance();
                // Both formats use dd/MM/yyyy with the US locale, so the text written by the
                // pickers is the same text parsed when Done is pressed.
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
                final SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        final   DatePickerDialog.OnDateSetListener FromDatelistener =new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        // The picker's month is zero-based, as Calendar.MONTH expects, so it is
                        // stored without an offset.
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        FromDate.setText(sdf.format(myCalendar.getTime()));
                    }
                };
        FromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog  datePickerDialog = new DatePickerDialog(Swapeactivity.this,R.style.AlertDialogTheme,FromDatelistener,
                        myCalendar .get(Calendar.YEAR), myCalendar .get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Replaces the positive button with one that reads the picker's current values and
                // calls FromDatelistener itself, so pressing Ok fills the field.
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DatePicker datePicker = datePickerDialog.getDatePicker();
                                FromDatelistener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker
                                        .getDayOfMonth());
                            }
                        });


                datePickerDialog.show();
            }
        });

                final   DatePickerDialog.OnDateSetListener ToDatelistener =new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        myCalendar1.set(Calendar.YEAR, year);
                        myCalendar1.set(Calendar.MONTH, monthOfYear);
                        myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        ToDate.setText(sdf1.format(myCalendar1.getTime()));
                    }
                };
                ToDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DatePickerDialog  datePickerDialog =new DatePickerDialog(Swapeactivity.this,R.style.AlertDialogTheme,ToDatelistener,
                                myCalendar1 .get(Calendar.YEAR), myCalendar1 .get(Calendar.MONTH),
                                myCalendar1.get(Calendar.DAY_OF_MONTH));
                        // Same Ok handling as the From picker, feeding ToDatelistener.
                        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DatePicker datePicker = datePickerDialog.getDatePicker();
                                        ToDatelistener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker
                                                .getDayOfMonth());
                                    }
                                });


                        datePickerDialog.show();
                    }
                });

                // Fields are filled with the saved range, and applied is cleared until Done
                // accepts a range, so leaving with Back keeps this filter unapplied.
                FromDate.setText(dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().getFrom());
                ToDate.setText(dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().getTo());
                dynamicDataModelList1.get(position).setIsApplied(false);
                filterDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String from=FromDate.getText().toString();
                        String to=ToDate.getText().toString();
                        // Both fields must be non-empty to save; if either is empty the filter is
                        // marked unapplied and the screen closes, while the saved from/to strings
                        // stay as they were.
                        if(!from.equalsIgnoreCase("")&&!to.equalsIgnoreCase(""))
                        {
                        try {

                            // Date.compareTo gives -1 when From is earlier and 0 when equal, and
                            // both of those results save; any other result shows the alert. Text
                            // that cannot be parsed ends in the catch below, which only logs, so
                            // the screen stays open with nothing saved.
                            int a = sdf.parse(FromDate.getText().toString()).compareTo(sdf1.parse(ToDate.getText().toString()));
                            if(a==-1){

                                // Stores the typed strings, not reformatted dates, and records the
                                // range type as "date".
                                dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setDataType("date");
                                dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromDate.getText().toString());
                                dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToDate.getText().toString());
                                dynamicDataModelList1.get(position).setIsApplied(true);
                                finish();
                            }
                            else if(a==0){
                                dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setDataType("date");
                                dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromDate.getText().toString());
                                dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToDate.getText().toString());
                                dynamicDataModelList1.get(position).setIsApplied(true);
                                finish();


                            }
                            else{
                                // The alert only closes itself, so the screen stays open for the
                                // user to change the dates.
                                new iOSDialogBuilder(Swapeactivity.this)
                                        .setTitle("Alert")
                                        .setSubtitle("From Date should be Earlier then To Date!!")
                                        .setCancelable(false)
                                        .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();
                            }




                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        else{

                            // Marks the filter unapplied without touching the stored range.
                            dynamicDataModelList1.get(position).setIsApplied(false);
                            finish();
                        }

                    }
                });
                break;
            case 41:
                mGeneralFilterLayout.setVisibility(View.GONE);
                mEditLayout.setVisibility(View.GONE);
                mDatelayout.setVisibility(View.GONE);
                mRisklayout.setVisibility(View.VISIBLE);

                // These views are looked up only for this type, so the risk handler exists only
                // while a type-41 filter is shown.
                ImageView riskdone=(ImageView)findViewById(R.id.riskdone);
                final EditText  FromRisk=(EditText) findViewById(R.id.fromrisk_filter);
                final EditText  ToRisk=(EditText) findViewById(R.id.torisk_filter);
                // A non-empty saved From marks the filter applied and fills both fields; the saved
                // To is shown without a check of its own.
                if(!dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().getFrom().equalsIgnoreCase("")) {
                    dynamicDataModelList1.get(position).setIsApplied(true);
                    FromRisk.setText(dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().getFrom());
                    ToRisk.setText(dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().getTo());
                }


 riskdone.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {

  // Emptying either field clears the saved range, records the type as "number", marks the filter
  // unapplied and closes the screen.
  if(FromRisk.getText().toString().equalsIgnoreCase("")||ToRisk.getText().toString().equalsIgnoreCase("")) {
      dynamicDataModelList1.get(position).setIsApplied(false);
      dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
      dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setFrom("");
      dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setTo("");
      finish();
  }
  else {
// Both fields must hold decimal integers within int range; otherwise nothing is saved and the
// screen stays open. From "5" and to "12" are saved, while from "12" and to "5"
// raise the alert. Equal bounds are accepted. The strings are saved as typed, so "007" stays
// "007".
int x;
int y;
try {
    x=Integer.parseInt(FromRisk.getText().toString());
    y=Integer.parseInt(ToRisk.getText().toString());
} catch (NumberFormatException e) {
    e.printStackTrace();
    return;
}
  // Only a From above To is refused; the alert keeps the screen open with nothing saved.
  if (x > y) {
         new iOSDialogBuilder(Swapeactivity.this)
                 .setTitle("Alert")
                 .setSubtitle("From Risk should be greater then To Risk!!")
                 .setCancelable(false)
                 .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                     @Override
                     public void onClick(iOSDialog dialog) {
                         dialog.dismiss();
                     }
                 })
                 .build().show();
     }
     else{
      // Records the range type as "number" before storing the bounds and marking the filter
      // applied.
      dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
      dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromRisk.getText().toString());
      dynamicDataModelList1.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToRisk.getText().toString());
      dynamicDataModelList1.get(position).setIsApplied(true);
      finish();

  }
  }


     }
 });


                break;
            // Any other type wires nothing, so the screen shows the layout as inflated and only
            // Back leaves it.
            default:
                break;
        }
    }

}
