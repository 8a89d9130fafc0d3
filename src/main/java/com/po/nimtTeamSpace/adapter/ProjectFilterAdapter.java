/*
 * Backs a ListView of filter rows, one per DynamicSubDataModel. Each row shows a collapsed summary
 * of what is chosen. When the model's visible flag is set, the row also shows an editor picked by
 * the integer filter type: a from/to date pair (42), a from/to integer range (41), a checkbox list
 * with a three-item preview and a full-list dialog (5, 43, 1), or a parent picker with child
 * checkboxes (10). Every listener writes straight into the shared model objects and recomputes the
 * row's applied flag. Dialog buttons call notifyDataSetChanged, so the list calls getView again
 * and rebuilds summaries, previews and the selected-first ordering from the model. Tapping a
 * collapsed row clears every row's visible flag and sets only its own.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataHierarchyDropDownListItemType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataRangeTypeControlFilterType;
import com.po.nimtTeamSpace.models.DynamicFilterNew.SelectListDataSource;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Keeps no per-row view state of its own. Everything a row shows is recomputed from mData on each
 * getView call. The listeners created there capture the row position and the views of that one
 * inflation.
 */
public class ProjectFilterAdapter extends BaseAdapter  {
    /**
     * Rows are inflated and every Dialog and DatePickerDialog is built from this context, and
     * strings and display metrics are resolved through it. On Android a dialog needs an
     * Activity-backed context before it can be shown.
     */
    private Context mContext;
    /**
     * This is the caller's list reference, not a copy. getView and its listeners mutate the
     * elements (selected, applied, visible and range values) and reorder their inner item lists in
     * place, so the caller sees every change without any callback.
     */
    private List<DynamicSubDataModel> mData;

    /**
     * Stores both references as given. A null list makes getCount throw the first time the
     * ListView asks for its size.
     */
    public ProjectFilterAdapter(Context context, List<DynamicSubDataModel> data) {
        this.mContext = context;
        this.mData = data;
    }
    /**
     * Replaces the backing list by reference and triggers a full redraw, so every row is
     * re-inflated and rebound from the new models.
     */
    public void onDataChange(List<DynamicSubDataModel> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The row count is exactly the model count, with no header or footer rows.
        return mData.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the live model object, so changes made through it show up on the next redraw.
        return mData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids do not follow a model when mData is swapped or
        // reordered.
        return pos;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Builds one row in two passes. First it writes the collapsed summary text, then, for an
        // expanded row, it sets up the editor for its filter type with listeners that write into
        // mData.get(position).
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view argument is overwritten, so no
        // listener or text from an earlier binding carries over. Because the parent passed to
        // inflate is null, the layout root's own layout params are not resolved against the
        // ListView.
        view = inflater.inflate(R.layout.mainfilterview, null);
        CalibriTextviewLight filtername = (CalibriTextviewLight) view.findViewById(R.id.filtertext);
        // The row title comes straight from the model's filter name.
        filtername.setText(mData.get(position).getFilterName());
        // This is the summary of the current choice in the collapsed header. For every type below
        // it is written only when something is chosen; otherwise it keeps whatever text the layout
        // gives it.
        CalibriTextviewLight selected = (CalibriTextviewLight) view.findViewById(R.id.selectedfilterview);
        // The type 42 summary is the stored From and To joined by a bare pipe, so a From of 10 and
        // a To of 25 read 10|25. An empty From skips the summary even when To is set.
        if(mData.get(position).getFilterType()==42){
            FilterDataRangeTypeControlFilterType filterDataRangeTypeControlFilterType = mData.get(position).getFilterDataRangeTypeControlFilterType();
            // getFrom is called without a null check, so the range object and its From string must
            // both be non-null for any model of this type.
            if(!filterDataRangeTypeControlFilterType.getFrom().equalsIgnoreCase("")){
                selected.setText(filterDataRangeTypeControlFilterType.getFrom()+"|"+filterDataRangeTypeControlFilterType.getTo() );
            }
        }
        else if(mData.get(position).getFilterType()==41){
            FilterDataRangeTypeControlFilterType filterDataRangeTypeControlFilterType = mData.get(position).getFilterDataRangeTypeControlFilterType();
                // Type 41 uses the same From|To form as type 42. A stored range of 3 to 7 reads
                // 3|7 in the header.
                if(!filterDataRangeTypeControlFilterType.getFrom().equalsIgnoreCase("")){
                    selected.setText(filterDataRangeTypeControlFilterType.getFrom()+"|"+filterDataRangeTypeControlFilterType.getTo() );
                }

        }
        else if(mData.get(position).getFilterType()==5){
            // Keeps only items whose selected flag is set, in list order. The header shows at most
            // the first three joined by space-pipe-space, so selections A, B, C and D read A | B |
            // C and D is not shown.
            List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
            if(typeData.size()>=3){
                selected.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText()+" | "+typeData.get(2).getText());
            }else if(typeData.size()==2){
                selected.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
            }else if(typeData.size()==1){
                selected.setText(typeData.get(0).getText());
            }
        }
        else if(mData.get(position).getFilterType()==43){
            // Type 43 builds its header from the flat item list, exactly as type 5 does, not from
            // the hierarchy list.
            List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
            if(typeData.size()>=3){
                selected.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText()+" | "+typeData.get(2).getText());
            }else if(typeData.size()==2){
                selected.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
            }else if(typeData.size()==1){
                selected.setText(typeData.get(0).getText());
            }
        }
        else if(mData.get(position).getFilterType()==1){
            // Type 1 also reads the flat item list. With one selected item named X the header is
            // just X, with no separator.
            List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
            if(typeData.size()>=3){
                selected.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText()+" | "+typeData.get(2).getText());
            }else if(typeData.size()==2){
                selected.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
            }else if(typeData.size()==1){
                selected.setText(typeData.get(0).getText());
            }
        }
        else if(mData.get(position).getFilterType()==10){    //Drop Down
            // Only the first selected parent counts, and its selected children make up the header.
            // A selected parent with no selected children leaves the header untouched.
            List<FilterDataHierarchyDropDownListItemType> typeData = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
            if(typeData.size()>0){
                List<SelectListDataSource> selectListDataSources = typeData.get(0).getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                if(selectListDataSources.size()>=3){
                    selected.setText(selectListDataSources.get(0).getText()+" | "+selectListDataSources.get(1).getText()+" | "+selectListDataSources.get(2).getText());
                }else if(selectListDataSources.size()==2){
                    selected.setText(selectListDataSources.get(0).getText()+" | "+selectListDataSources.get(1).getText());
                }else if(selectListDataSources.size()==1){
                    selected.setText(selectListDataSources.get(0).getText());
                }

            }
        }
        // Four editor panels and the collapsed main layout all come from the same inflated row.
        // Each type branch below shows exactly one of them and hides the other four.
        LinearLayout mainlayout = (LinearLayout) view.findViewById(R.id.mainLayout);
        LinearLayout innerfilterlayout = (LinearLayout) view.findViewById(R.id.listmoreviewlayout);
        LinearLayout droplayout = (LinearLayout) view.findViewById(R.id.droplistmoreviewlayout);
        CalibriTextviewLight listheader = (CalibriTextviewLight) view.findViewById(R.id.listheader);
        CalibriTextviewLight droplistheader = (CalibriTextviewLight) view.findViewById(R.id.droplistheader);
        CalibriTextviewLight spinner = (CalibriTextviewLight) view.findViewById(R.id.spinner);
        // This is the preview list for the flat checkbox types 5, 43 and 1.
        ListView checkboxlayout = (ListView) view.findViewById(R.id.checkboxLayout);
        // This is the preview list for the child items of type 10.
        ListView dropcheckboxlayout = (ListView) view.findViewById(R.id.dropcheckboxLayout);
        CalibriTextviewLight Selectedfilter = (CalibriTextviewLight) view.findViewById(R.id.selectedfilter);
        CalibriTextviewLight DropSelectedfilter = (CalibriTextviewLight) view.findViewById(R.id.dropdownselectedfilter);
        CalibriTextviewLightBold Morefilter = (CalibriTextviewLightBold) view.findViewById(R.id.Morefilter);
        CalibriTextviewLightBold dropdownMorefilter = (CalibriTextviewLightBold) view.findViewById(R.id.dropdownMorefilter);
        // This panel holds the date pair for type 42.
        LinearLayout datelayout = (LinearLayout) view.findViewById(R.id.datemoreviewlayout);
        CalibriTextviewLight dateheading = (CalibriTextviewLight) view.findViewById(R.id.dateheading);
        // The date fields are filled only by the picker listeners or by the restore step further
        // down; no typed-text listener is attached to them.
        CalibriEditTextLight FromDate = (CalibriEditTextLight) view.findViewById(R.id.fromdate_filter);
        CalibriEditTextLight ToDate = (CalibriEditTextLight) view.findViewById(R.id.to_filter);
        LinearLayout riskinnerfilterlayout = (LinearLayout) view.findViewById(R.id.riskmoreviewlayout);
        CalibriTextviewLight riskheader = (CalibriTextviewLight) view.findViewById(R.id.riskheader);
        // These are the integer range inputs for type 41. Only the Done action on the To field
        // commits them.
        CalibriEditTextLight  FromRiskField = (CalibriEditTextLight)view.findViewById(R.id.fromrisk);
        CalibriEditTextLight  toRiskField = (CalibriEditTextLight)view.findViewById(R.id.torisk);
        // Tapping this area of a type 10 row opens the parent picker dialog.
        RelativeLayout spinnerlayout = (RelativeLayout) view.findViewById(R.id.spinner_layout);

        // Expanded rows get an editor. The visible flag that selects them is set by the main
        // layout tap at the end of getView.
        if(mData.get(position).isVisible()){
            if(mData.get(position).getFilterType()==42){
                innerfilterlayout.setVisibility(View.GONE);
                mainlayout.setVisibility(View.GONE);
                droplayout.setVisibility(View.GONE);
                riskinnerfilterlayout.setVisibility(View.GONE);
                datelayout.setVisibility(View.VISIBLE);
                dateheading.setText(mData.get(position).getFilterName());
                // Both calendars start at the current date on every rebuild, not at the restored
                // From or To text. A picker therefore opens on the current date until a date has
                // been picked in this row instance.
                final Calendar myCalendar = Calendar.getInstance();
                final Calendar myCalendar1 = Calendar.getInstance();
                // Two formatters share the pattern dd/MM/yyyy with a fixed US locale, so output
                // and parsing do not depend on the device locale. The same pattern serves display
                // and the compare in ToListener, so stored text parses back to the same day.
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                final SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                // Updates only the From calendar and the From field text and never touches the
                // model. A new From date is stored only when a To date is picked afterwards.
                final DatePickerDialog.OnDateSetListener FromListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The picker's month is zero-based like Calendar.MONTH, so it is stored
                        // unchanged.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Formats the calendar, so a day of 5 in March shows as 05/03 followed by
                        // the four-digit year.
                        FromDate.setText(sdf.format(myCalendar.getTime()));

                    }
                };
                FromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens on the From calendar's current date, which after the
                        // first pick is the last picked From date.
                        DatePickerDialog datePickerDialog=new DatePickerDialog(mContext, R.style.AlertDialogTheme, FromListener,
                                myCalendar.get(Calendar.YEAR),
                                myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        // Ok is wired to read the picker's current year, month and day and pass
                        // them to FromListener directly, so the listener runs through this handler
                        // when Ok is pressed.
                        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the values shown in the picker at the moment Ok is
                                // pressed, whether or not they were changed.
                                DatePicker view = datePickerDialog.getDatePicker();
                                FromListener.onDateSet(view, view.getYear(), view.getMonth(), view.getDayOfMonth());
                            }
                        });
                        datePickerDialog.show();

                    }
                });

                // Writes the To date, then checks and commits the whole range to the model. Both
                // fields must be non-empty and From must not be after To.
                final DatePickerDialog.OnDateSetListener ToListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar1.set(Calendar.YEAR, year);
                        myCalendar1.set(Calendar.MONTH, monthOfYear);
                        myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The To field is written before the check, so a rejected range still
                        // shows the chosen To date while the model keeps its earlier values.
                        ToDate.setText(sdf1.format(myCalendar1.getTime()));
                        String val = FromDate.getText().toString();
                        // fromDat holds the To field text. Both strings are only checked for
                        // emptiness here.
                        String fromDat = ToDate.getText().toString();
                        if(!val.equalsIgnoreCase("") && !fromDat.equalsIgnoreCase("")){
                            try {

                                // Both fields are parsed again from their text, so a From restored
                                // from the model is compared too. Text that does not fit
                                // dd/MM/yyyy throws, is only logged, and leaves the model
                                // unchanged.
                                Date date1 = sdf.parse(FromDate.getText().toString());
                                Date date2 = sdf1.parse(ToDate.getText().toString());
                                // Date.compareTo yields -1, 0 or 1. From on the 3rd and To on the
                                // 10th of the same month give -1 and are stored. Equal days give 0
                                // and are also stored. From after To gives 1 and only shows the
                                // alert.
                                int chk = date1.compareTo(date2);
                                if(chk==-1){
                                    // The commit sets the type tag to date, copies From and To as
                                    // text and marks the row applied, so the collapsed header
                                    // shows the range after the next redraw.
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("date");
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromDate.getText().toString());
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToDate.getText().toString());
                                    mData.get(position).setIsApplied(true);
                                }else if(chk==0){
                                    // A single-day range with equal From and To is committed the
                                    // same way as an ascending one.
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("date");
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromDate.getText().toString());
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToDate.getText().toString());
                                    mData.get(position).setIsApplied(true);
                                }else{
                                    // The alert is not cancelable, so only its OK button closes
                                    // it. The row keeps its earlier stored range and applied flag.
                                    new iOSDialogBuilder(mContext)
                                            .setTitle("Alert")
                                            .setSubtitle("From Date should be Earlier then To Date!!")
                                            .setCancelable(false)
                                            .setPositiveListener(mContext.getString(R.string.ok), new iOSDialogClickListener() {
                                                @Override
                                                public void onClick(iOSDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .build()
                                            .show();
                                }

                            }catch (Exception e){
                                // Parse failures are printed and otherwise ignored, with no
                                // message to the user.
                                e.printStackTrace();
                            }
                        }else{
                            // Reached when From is still empty. The row is marked not applied, but
                            // any From and To values already in the model stay as they were.
                            mData.get(position).setIsApplied(false);
                        }
                    }
                };

                ToDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The To picker opens on the To calendar's date, independent of the From
                        // calendar.
                        DatePickerDialog dialog = new DatePickerDialog(mContext,R.style.AlertDialogTheme, ToListener,
                                myCalendar1.get(Calendar.YEAR),
                                myCalendar1.get(Calendar.MONTH),
                                myCalendar1.get(Calendar.DAY_OF_MONTH));
                        // Ok is rewired the same way as in the From picker, so the check in
                        // ToListener runs every time Ok is pressed, even when the date was not
                        // changed.
                        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                DatePicker view = dialog.getDatePicker();
                                ToListener.onDateSet(view, view.getYear(), view.getMonth(), view.getDayOfMonth());
                            }
                        });
                        dialog.show();

                    }
                });
                // Copies the stored text back into both fields. setText does not call the date
                // listeners, so this step never commits or checks anything.
                FromDate.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getFrom());
                ToDate.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getTo());
                // A rebuild of a date row clears its applied flag only when the restored range is
                // incomplete. Picking a To date sets it again.
                if(FromDate.getText().toString().equalsIgnoreCase("") || ToDate.getText().toString().equalsIgnoreCase("")){
                    mData.get(position).setIsApplied(false);
                }
            }
            else if(mData.get(position).getFilterType()==41){
                // Type 41 shows only the range panel.
                datelayout.setVisibility(View.GONE);
                innerfilterlayout.setVisibility(View.GONE);
                mainlayout.setVisibility(View.GONE);
                droplayout.setVisibility(View.GONE);
                riskinnerfilterlayout.setVisibility(View.VISIBLE);
                // The range panel's heading is the filter name.
                riskheader.setText(mData.get(position).getFilterName());
                // A non-empty stored From marks the row applied on every rebuild and refills both
                // fields from the model. With an empty From the fields keep their inflated text.
                if(!mData.get(position).getFilterDataRangeTypeControlFilterType().getFrom().equalsIgnoreCase("")){
                    mData.get(position).setIsApplied(true);
                    FromRiskField.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getFrom());
                    toRiskField.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getTo());
                }
                // Only the To field listens for editor actions. The range is committed by pressing
                // Done on To; Done on From, or simply leaving the row, stores nothing.
                toRiskField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Any IME action other than Done passes through without touching the
                        // model.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            // If either field is empty, the range is cleared: type tag number,
                            // empty From and To, and not applied. For a From of 5 and an empty To,
                            // the stored range becomes empty.
                            if(FromRiskField.getText().toString().equalsIgnoreCase("") || toRiskField.getText().toString().equalsIgnoreCase("")){
                                mData.get(position).setIsApplied(false);
                                mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
                                mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom("");
                                mData.get(position).getFilterDataRangeTypeControlFilterType().setTo("");
                            }else{
                                // Both values must parse as int. Text such as 12a, or a number
                                // beyond the int range, throws, and the handler returns without
                                // changing the model.
                                int a;
                                int b;
                                try {
                                    a = Integer.parseInt(FromRiskField.getText().toString());
                                    b = Integer.parseInt(toRiskField.getText().toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                                if(FromRiskField.getText().toString().equalsIgnoreCase("")||toRiskField.getText().toString().equalsIgnoreCase("")){
                                    mData.get(position).setIsApplied(false);
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom("");
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setTo("");
                                }
                                else if(a>b){
                                    new iOSDialogBuilder(mContext)
                                            .setTitle("Alert")
                                            .setSubtitle("From Risk should be greater then To Risk!!")
                                            .setCancelable(false)
                                            .setPositiveListener(mContext.getString(R.string.ok), new iOSDialogClickListener() {
                                                @Override
                                                public void onClick(iOSDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .build()
                                            .show();
                                    return false;
                                }else{
                                    // Stores the text as typed, not the parsed ints. 007 stays 007
                                    // in the model even though it was compared as 7.
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromRiskField.getText().toString());
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setTo(toRiskField.getText().toString());
                                    mData.get(position).setIsApplied(true);
                                }
                            }
                        }
                        // Returning false leaves the action unconsumed, so the field's default
                        // Done handling still runs.
                        return false;
                    }
                }) ;
            } else if(mData.get(position).getFilterType()==5){
                // Type 5 shows only the flat checkbox panel.
                riskinnerfilterlayout.setVisibility(View.GONE);
                mainlayout.setVisibility(View.GONE);
                datelayout.setVisibility(View.GONE);
                droplayout.setVisibility(View.GONE);
                innerfilterlayout.setVisibility(View.VISIBLE);
                listheader.setText(mData.get(position).getFilterName());
                // The panel's summary lists up to three selected item texts, or is set empty when
                // none are selected, which clears any text left by the layout.
                List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                if(typeData.size()>=3){
                    Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText()+" | "+typeData.get(2).getText());
                }else if(typeData.size()==2){
                    Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
                }else if(typeData.size()==1){
                    Selectedfilter.setText(typeData.get(0).getText());
                }else {
                    Selectedfilter.setText("");
                }

                // The preview model holds the first one to three entries of the item list after
                // the reorder below.
                List<FilterDataDropDownListItemType> filterDataDropDownListItemTypeList1 = new ArrayList<FilterDataDropDownListItemType>();
                filterDataDropDownListItemTypeList1.clear();
                // Moves selected items to the front, keeping their relative order and the order of
                // the rest, so [A, B*, C, D*] becomes [B*, D*, A, C]. This reorders the caller's
                // list in place on every rebuild of this row.
                List<FilterDataDropDownListItemType> typeDataDummy = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                mData.get(position).getFilterDataDropDownListItemType().removeIf(type -> type.isSelected());
                for(int x=0;x<typeDataDummy.size();x++){
                    mData.get(position).getFilterDataDropDownListItemType().add(x,typeDataDummy.get(x));
                }
                // The preview holds three, two or one items, and the panel height is set to 160,
                // 130 or 120 dp to match. An empty item list leaves the preview empty and the
                // height as inflated.
                if(mData.get(position).getFilterDataDropDownListItemType().size()>=3){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(1));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(2));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,160)));
                }
                else if(mData.get(position).getFilterDataDropDownListItemType().size()==2){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(1));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,130)));
                }
                else if(mData.get(position).getFilterDataDropDownListItemType().size()==1){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,120)));
                }

                // The preview entries are the same objects as the first entries of the model list,
                // so a flag set through one list is seen through the other.
                CheckBoxLayoutViewAdapter checkBoxLayoutViewAdapter = new CheckBoxLayoutViewAdapter(mContext,filterDataDropDownListItemTypeList1);
                checkboxlayout.setAdapter(checkBoxLayoutViewAdapter);
                // Preview index y equals model index y because the preview is the head of the
                // reordered model list. That lets the toggle write to the model at the same index.
                checkboxlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                        // Finds the preview entry whose value matches the tapped adapter item,
                        // comparing with ==. If none matches, the tapped position is used as is.
                        int apply=pe;
                        for(int y=0;y<filterDataDropDownListItemTypeList1.size();y++){
                            if(filterDataDropDownListItemTypeList1.get(y).getValue()==checkBoxLayoutViewAdapter.getData().get(pe).getValue()){
                                apply = y;
                                break;
                            }
                        }
                        CheckedTextView checkedTextView = (CheckedTextView) view;
                        // The new checked state is the opposite of the item's selected flag rather
                        // than of the view's own state, so the checkbox always ends up matching
                        // the model.
                        checkedTextView.setChecked(!filterDataDropDownListItemTypeList1.get(apply).isSelected());
                        // This is the same object as the preview entry at apply, so one call flips
                        // the flag seen by both lists.
                        mData.get(position).getFilterDataDropDownListItemType().get(apply).setSelected(checkedTextView.isChecked());
                        // The preview is not re-sorted here. A newly selected item moves to the
                        // front only on the next full rebuild.
                        checkBoxLayoutViewAdapter.onDataChange(filterDataDropDownListItemTypeList1);
                        // The row's applied flag follows whether any item in the full list is
                        // selected, including items outside the preview. The per-item isapplied
                        // flags are changed only by the dialog's Done button.
                        List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        if(typeData.size()>0){
                            mData.get(position).setIsApplied(true);
                        }else{
                            mData.get(position).setIsApplied(false);
                        }
                        // The summary is refreshed on each tap, using the first three selected
                        // items in model order; clearing every item empties it.
                        if(typeData.size()>=3) {
                            Selectedfilter.setText(typeData.get(0).getText() + " | " + typeData.get(1).getText() + " | " + typeData.get(2).getText());
                        }else if(typeData.size()==2){
                            Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
                        }else if(typeData.size()==1){
                            Selectedfilter.setText(typeData.get(0).getText());
                        }else {
                            Selectedfilter.setText("");
                        }
                    }
                });

                // Opens the full list editor for this row as a full-screen translucent dialog.
                // Taps inside it only flip selected flags; Done copies them into isapplied, and
                // Clear rolls them back from isapplied.
                Morefilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog1 = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.activity_filtermoredetails);
                        ListView listView = (ListView) dialog1.findViewById(R.id.list);
                        LinearLayout searchlayout = (LinearLayout) dialog1.findViewById(R.id.searchlayout);
                        EditText searchBox = (EditText) dialog1.findViewById(R.id.searchBox);
                        // The model list is reordered again so selected items also head the dialog
                        // list.
                        List<FilterDataDropDownListItemType> typeDataDummy = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        mData.get(position).getFilterDataDropDownListItemType().removeIf(type -> type.isSelected());
                        for(int x=0;x<typeDataDummy.size();x++){
                            mData.get(position).getFilterDataDropDownListItemType().add(x,typeDataDummy.get(x));
                        }
                        // The dialog adapter is given the model list itself, so the adapter and
                        // the model share item objects.
                        FilterDataDropDownListAdapter filterViewAdapter = new FilterDataDropDownListAdapter(mContext, mData.get(position).getFilterDataDropDownListItemType());
                        listView.setAdapter(filterViewAdapter);
                        CalibriTextviewLight filtername = (CalibriTextviewLight) dialog1.findViewById(R.id.filtername);
                        filtername.setText(mData.get(position).getFilterName());
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                // The tapped position refers to the adapter's getData list, so it
                                // is mapped back to a model index by matching value. The search is
                                // linear and the first match wins, so duplicate values resolve to
                                // the earliest item.
                                int apply=pe;
                                for(int x=0;x<mData.get(position).getFilterDataDropDownListItemType().size();x++){
                                    if(mData.get(position).getFilterDataDropDownListItemType().get(x).getValue()==filterViewAdapter.getData().get(pe).getValue()){
                                        apply = x;
                                        break;
                                    }
                                }
                                CheckedTextView checkedTextView = (CheckedTextView) view;
                                // Flips the model item's selected flag and mirrors it on the
                                // checkbox view. The header and the applied flags are not touched
                                // until Done or Clear.
                                checkedTextView.setChecked(!mData.get(position).getFilterDataDropDownListItemType().get(apply).isSelected());
                                mData.get(position).getFilterDataDropDownListItemType().get(apply).setSelected(checkedTextView.isChecked());
                            }
                        });

                        // Clear restores each item's selected flag from its isapplied flag,
                        // discarding taps since the last Done, then redraws the list and closes
                        // the dialog.
                        LinearLayout clearbtn = (LinearLayout)dialog1.findViewById(R.id.clearfilter);
                        clearbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mData.get(position).getFilterDataDropDownListItemType().size()>0){
                                    mData.get(position).getFilterDataDropDownListItemType().forEach(type -> {
                                        if(type.isIsapplied()){
                                            type.setSelected(true);
                                        }else{
                                            type.setSelected(false);
                                        }
                                    });
                                }
                                // The redraw rebuilds this row's summary and preview from the
                                // restored flags.
                                notifyDataSetChanged();
                                dialog1.dismiss();

                            }
                        });
                        // Done commits. Each item's isapplied copies its selected flag, and the
                        // row is applied when at least one item is selected. With an empty item
                        // list no flag is set, but the list still redraws.
                        LinearLayout applybtn = (LinearLayout)dialog1.findViewById(R.id.donefilter);
                        applybtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mData.get(position).getFilterDataDropDownListItemType().size()>0){
                                    mData.get(position).getFilterDataDropDownListItemType().stream().forEach(type -> {
                                        if(type.isSelected()){
                                            type.setIsapplied(true);
                                        }else{
                                            type.setIsapplied(false);
                                        }
                                    });
                                    List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                                    if(typeData.size()>0){
                                        mData.get(position).setIsApplied(true);
                                    }else{
                                        mData.get(position).setIsApplied(false);
                                    }
                                }
                                notifyDataSetChanged();
                                dialog1.dismiss();
                            }
                        });

                        // Each keystroke passes the full search text to the dialog adapter's
                        // filter; the tap handler above then maps positions back by value.
                        searchBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                filterViewAdapter.filter(s.toString());
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        // The back key closes the dialog without Done or Clear. Toggled selected
                        // flags then stay in the model while isapplied keeps its old values.
                        dialog1.setCancelable(true);
                        // The window background comes from the projectlistcolor resource.
                        dialog1.getWindow().setBackgroundDrawableResource(
                                R.color.projectlistcolor);
                        dialog1.show();
                    }
                });

            }
            else if(mData.get(position).getFilterType()==43){
                // Type 43 repeats the type 5 sequence step for step: the flat checkbox panel, the
                // summary, the in-place reorder, the preview and the full list dialog.
                riskinnerfilterlayout.setVisibility(View.GONE);
                mainlayout.setVisibility(View.GONE);
                datelayout.setVisibility(View.GONE);
                droplayout.setVisibility(View.GONE);
                innerfilterlayout.setVisibility(View.VISIBLE);
                listheader.setText(mData.get(position).getFilterName());
                // The summary is set empty when nothing is selected, just as for type 5.
                List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                if(typeData.size()>=3){
                    Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText()+" | "+typeData.get(2).getText());
                }else if(typeData.size()==2){
                    Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
                }else if(typeData.size()==1){
                    Selectedfilter.setText(typeData.get(0).getText());
                }else {
                    Selectedfilter.setText("");
                }

                List<FilterDataDropDownListItemType> filterDataDropDownListItemTypeList1 = new ArrayList<FilterDataDropDownListItemType>();
                filterDataDropDownListItemTypeList1.clear();
                // Reorder with one selection: [P, Q*, R] becomes [Q*, P, R], so Q is the first
                // preview entry.
                List<FilterDataDropDownListItemType> typeDataDummy = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                mData.get(position).getFilterDataDropDownListItemType().removeIf(type -> type.isSelected());
                for(int x=0;x<typeDataDummy.size();x++){
                    mData.get(position).getFilterDataDropDownListItemType().add(x,typeDataDummy.get(x));
                }
                // With exactly two items in the list, both go into the preview and the panel is
                // set to 130 dp.
                if(mData.get(position).getFilterDataDropDownListItemType().size()>=3){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(1));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(2));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,160)));
                }
                else if(mData.get(position).getFilterDataDropDownListItemType().size()==2){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(1));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,130)));
                }
                else if(mData.get(position).getFilterDataDropDownListItemType().size()==1){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,120)));
                }

                CheckBoxLayoutViewAdapter checkBoxLayoutViewAdapter = new CheckBoxLayoutViewAdapter(mContext,filterDataDropDownListItemTypeList1);
                checkboxlayout.setAdapter(checkBoxLayoutViewAdapter);
                // The preview holds at most three entries, so a matched apply is 0, 1 or 2 and
                // indexes the model list at the same slot.
                checkboxlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                        int apply=pe;
                        for(int y=0;y<filterDataDropDownListItemTypeList1.size();y++){
                            if(filterDataDropDownListItemTypeList1.get(y).getValue()==checkBoxLayoutViewAdapter.getData().get(pe).getValue()){
                                apply = y;
                                break;
                            }
                        }
                        CheckedTextView checkedTextView = (CheckedTextView) view;
                        checkedTextView.setChecked(!filterDataDropDownListItemTypeList1.get(apply).isSelected());
                        mData.get(position).getFilterDataDropDownListItemType().get(apply).setSelected(checkedTextView.isChecked());
                        checkBoxLayoutViewAdapter.onDataChange(filterDataDropDownListItemTypeList1);
                        // The row is applied as long as any item is selected, whether or not it is
                        // visible in the preview.
                        List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        if(typeData.size()>0){
                            mData.get(position).setIsApplied(true);
                        }else{
                            mData.get(position).setIsApplied(false);
                        }
                        if(typeData.size()>=3) {
                            Selectedfilter.setText(typeData.get(0).getText() + " | " + typeData.get(1).getText() + " | " + typeData.get(2).getText());
                        }else if(typeData.size()==2){
                            Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
                        }else if(typeData.size()==1){
                            Selectedfilter.setText(typeData.get(0).getText());
                        }else {
                            Selectedfilter.setText("");
                        }
                    }
                });

                // Full list dialog for type 43. Its adapter shares the model list, so taps change
                // the model at once.
                Morefilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog1 = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.activity_filtermoredetails);
                        ListView listView = (ListView) dialog1.findViewById(R.id.list);
                        LinearLayout searchlayout = (LinearLayout) dialog1.findViewById(R.id.searchlayout);
                        EditText searchBox = (EditText) dialog1.findViewById(R.id.searchBox);
                        List<FilterDataDropDownListItemType> typeDataDummy = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        mData.get(position).getFilterDataDropDownListItemType().removeIf(type -> type.isSelected());
                        for(int x=0;x<typeDataDummy.size();x++){
                            mData.get(position).getFilterDataDropDownListItemType().add(x,typeDataDummy.get(x));
                        }
                        // The dialog adapter receives the model list after the selected-first
                        // reorder just above.
                        FilterDataDropDownListAdapter filterViewAdapter = new FilterDataDropDownListAdapter(mContext, mData.get(position).getFilterDataDropDownListItemType());
                        listView.setAdapter(filterViewAdapter);
                        CalibriTextviewLight filtername = (CalibriTextviewLight) dialog1.findViewById(R.id.filtername);
                        filtername.setText(mData.get(position).getFilterName());
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                int apply=pe;
                                for(int x=0;x<mData.get(position).getFilterDataDropDownListItemType().size();x++){
                                    if(mData.get(position).getFilterDataDropDownListItemType().get(x).getValue()==filterViewAdapter.getData().get(pe).getValue()){
                                        apply = x;
                                        break;
                                    }
                                }
                                CheckedTextView checkedTextView = (CheckedTextView) view;
                                checkedTextView.setChecked(!mData.get(position).getFilterDataDropDownListItemType().get(apply).isSelected());
                                mData.get(position).getFilterDataDropDownListItemType().get(apply).setSelected(checkedTextView.isChecked());
                            }
                        });

                        // Clear example: with isapplied on A and selected on A and B, only A is
                        // selected after Clear.
                        LinearLayout clearbtn = (LinearLayout)dialog1.findViewById(R.id.clearfilter);
                        clearbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mData.get(position).getFilterDataDropDownListItemType().size()>0){
                                    mData.get(position).getFilterDataDropDownListItemType().forEach(type -> {
                                        if(type.isIsapplied()){
                                            type.setSelected(true);
                                        }else{
                                            type.setSelected(false);
                                        }
                                    });
                                }
                                notifyDataSetChanged();
                                dialog1.dismiss();

                            }
                        });
                        // Done example: with selected on B and C and isapplied on A, isapplied
                        // ends on B and C and the row is marked applied.
                        LinearLayout applybtn = (LinearLayout)dialog1.findViewById(R.id.donefilter);
                        applybtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mData.get(position).getFilterDataDropDownListItemType().size()>0){
                                    mData.get(position).getFilterDataDropDownListItemType().stream().forEach(type -> {
                                        if(type.isSelected()){
                                            type.setIsapplied(true);
                                        }else{
                                            type.setIsapplied(false);
                                        }
                                    });
                                    List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                                    if(typeData.size()>0){
                                        mData.get(position).setIsApplied(true);
                                    }else{
                                        mData.get(position).setIsApplied(false);
                                    }
                                }
                                notifyDataSetChanged();
                                dialog1.dismiss();
                            }
                        });

                        searchBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Search text filters the dialog adapter on every change.
                                filterViewAdapter.filter(s.toString());
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        // The back key closes the dialog and keeps any taps in the selected flags.
                        dialog1.setCancelable(true);
                        dialog1.getWindow().setBackgroundDrawableResource(
                                R.color.projectlistcolor);
                        dialog1.show();
                    }
                });
            }
            else if(mData.get(position).getFilterType()==1){
                // Type 1 uses the same flat checkbox panel, preview and dialog as types 5 and 43.
                riskinnerfilterlayout.setVisibility(View.GONE);
                mainlayout.setVisibility(View.GONE);
                datelayout.setVisibility(View.GONE);
                droplayout.setVisibility(View.GONE);
                innerfilterlayout.setVisibility(View.VISIBLE);
                listheader.setText(mData.get(position).getFilterName());
                // The summary lists up to three selected texts, or is empty when none are
                // selected.
                List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                if(typeData.size()>=3){
                    Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText()+" | "+typeData.get(2).getText());
                }else if(typeData.size()==2){
                    Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
                }else if(typeData.size()==1){
                    Selectedfilter.setText(typeData.get(0).getText());
                }else {
                    Selectedfilter.setText("");
                }

                List<FilterDataDropDownListItemType> filterDataDropDownListItemTypeList1 = new ArrayList<FilterDataDropDownListItemType>();
                filterDataDropDownListItemTypeList1.clear();
                // With nothing selected, the reorder leaves the list as it is and the preview is
                // the first three items in their stored order.
                List<FilterDataDropDownListItemType> typeDataDummy = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                mData.get(position).getFilterDataDropDownListItemType().removeIf(type -> type.isSelected());
                for(int x=0;x<typeDataDummy.size();x++){
                    mData.get(position).getFilterDataDropDownListItemType().add(x,typeDataDummy.get(x));
                }
                // A ten-item list still gives a three-entry preview at 160 dp; the other seven
                // items are reachable only through the More dialog.
                if(mData.get(position).getFilterDataDropDownListItemType().size()>=3){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(1));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(2));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,160)));
                }
                else if(mData.get(position).getFilterDataDropDownListItemType().size()==2){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(1));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,130)));
                }
                else if(mData.get(position).getFilterDataDropDownListItemType().size()==1){
                    filterDataDropDownListItemTypeList1.add(mData.get(position).getFilterDataDropDownListItemType().get(0));
                    innerfilterlayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,120)));
                }

                CheckBoxLayoutViewAdapter checkBoxLayoutViewAdapter = new CheckBoxLayoutViewAdapter(mContext,filterDataDropDownListItemTypeList1);
                checkboxlayout.setAdapter(checkBoxLayoutViewAdapter);
                checkboxlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                        int apply=pe;
                        for(int y=0;y<filterDataDropDownListItemTypeList1.size();y++){
                            if(filterDataDropDownListItemTypeList1.get(y).getValue()==checkBoxLayoutViewAdapter.getData().get(pe).getValue()){
                                apply = y;
                                break;
                            }
                        }
                        CheckedTextView checkedTextView = (CheckedTextView) view;
                        checkedTextView.setChecked(!filterDataDropDownListItemTypeList1.get(apply).isSelected());
                        // Writing to the model at the preview index depends on the reorder above
                        // having run in this same getView call.
                        mData.get(position).getFilterDataDropDownListItemType().get(apply).setSelected(checkedTextView.isChecked());
                        checkBoxLayoutViewAdapter.onDataChange(filterDataDropDownListItemTypeList1);
                        List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        if(typeData.size()>0){
                            mData.get(position).setIsApplied(true);
                        }else{
                            mData.get(position).setIsApplied(false);
                        }
                        if(typeData.size()>=3) {
                            Selectedfilter.setText(typeData.get(0).getText() + " | " + typeData.get(1).getText() + " | " + typeData.get(2).getText());
                        }else if(typeData.size()==2){
                            Selectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
                        }else if(typeData.size()==1){
                            Selectedfilter.setText(typeData.get(0).getText());
                        }else {
                            Selectedfilter.setText("");
                        }
                    }
                });

                // Full list dialog for type 1, built the same way as for types 5 and 43.
                Morefilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog1 = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.activity_filtermoredetails);
                        ListView listView = (ListView) dialog1.findViewById(R.id.list);
                        LinearLayout searchlayout = (LinearLayout) dialog1.findViewById(R.id.searchlayout);
                        EditText searchBox = (EditText) dialog1.findViewById(R.id.searchBox);
                        List<FilterDataDropDownListItemType> typeDataDummy = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        mData.get(position).getFilterDataDropDownListItemType().removeIf(type -> type.isSelected());
                        for(int x=0;x<typeDataDummy.size();x++){
                            mData.get(position).getFilterDataDropDownListItemType().add(x,typeDataDummy.get(x));
                        }
                        // The adapter receives the model list after the selected-first reorder.
                        FilterDataDropDownListAdapter filterViewAdapter = new FilterDataDropDownListAdapter(mContext, mData.get(position).getFilterDataDropDownListItemType());
                        listView.setAdapter(filterViewAdapter);
                        CalibriTextviewLight filtername = (CalibriTextviewLight) dialog1.findViewById(R.id.filtername);
                        filtername.setText(mData.get(position).getFilterName());
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                int apply=pe;
                                for(int x=0;x<mData.get(position).getFilterDataDropDownListItemType().size();x++){
                                    if(mData.get(position).getFilterDataDropDownListItemType().get(x).getValue()==filterViewAdapter.getData().get(pe).getValue()){
                                        apply = x;
                                        break;
                                    }
                                }
                                CheckedTextView checkedTextView = (CheckedTextView) view;
                                checkedTextView.setChecked(!mData.get(position).getFilterDataDropDownListItemType().get(apply).isSelected());
                                mData.get(position).getFilterDataDropDownListItemType().get(apply).setSelected(checkedTextView.isChecked());
                            }
                        });

                        // Clear puts every item's selected flag back to its isapplied flag and
                        // redraws.
                        LinearLayout clearbtn = (LinearLayout)dialog1.findViewById(R.id.clearfilter);
                        clearbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mData.get(position).getFilterDataDropDownListItemType().size()>0){
                                    mData.get(position).getFilterDataDropDownListItemType().forEach(type -> {
                                        if(type.isIsapplied()){
                                            type.setSelected(true);
                                        }else{
                                            type.setSelected(false);
                                        }
                                    });
                                }
                                notifyDataSetChanged();
                                dialog1.dismiss();

                            }
                        });
                        // Done copies selected into isapplied for every item and sets the row's
                        // applied flag from whether any item is selected.
                        LinearLayout applybtn = (LinearLayout)dialog1.findViewById(R.id.donefilter);
                        applybtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mData.get(position).getFilterDataDropDownListItemType().size()>0){
                                    mData.get(position).getFilterDataDropDownListItemType().stream().forEach(type -> {
                                        if(type.isSelected()){
                                            type.setIsapplied(true);
                                        }else{
                                            type.setIsapplied(false);
                                        }
                                    });
                                    List<FilterDataDropDownListItemType> typeData = mData.get(position).getFilterDataDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                                    if(typeData.size()>0){
                                        mData.get(position).setIsApplied(true);
                                    }else{
                                        mData.get(position).setIsApplied(false);
                                    }
                                }
                                notifyDataSetChanged();
                                dialog1.dismiss();
                            }
                        });

                        // Each change in the search text refilters the dialog list.
                        searchBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                filterViewAdapter.filter(s.toString());
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        dialog1.setCancelable(true);
                        dialog1.getWindow().setBackgroundDrawableResource(
                                R.color.projectlistcolor);
                        dialog1.show();
                    }
                });
            }else if(mData.get(position).getFilterType()==10){
                // Type 10 shows only the child-checkbox panel with its parent spinner.
                riskinnerfilterlayout.setVisibility(View.GONE);
                innerfilterlayout.setVisibility(View.GONE);
                mainlayout.setVisibility(View.GONE);
                datelayout.setVisibility(View.GONE);
                droplayout.setVisibility(View.VISIBLE);
                droplistheader.setText(mData.get(position).getFilterName());
                // Selected parents are kept in list order, and only the first is used from here
                // on. The parent picker below clears every other parent before selecting one.
                List<FilterDataHierarchyDropDownListItemType> applievisible = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                if(applievisible.size()>0){
                    // The spinner shows the chosen parent's text.
                    spinner.setText(applievisible.get(0).getText());
                    List<SelectListDataSource> typeData = applievisible.get(0).getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                    // This branch has at least one selected child, so it sets the summary,
                    // reorders the children selected-first and builds a preview of up to three
                    // children.
                    if(typeData.size()>0){
                        if(typeData.size()>=3){
                            DropSelectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText()+" | "+typeData.get(2).getText());
                        }else if(typeData.size()==2){
                            DropSelectedfilter.setText(typeData.get(0).getText()+" | "+typeData.get(1).getText());
                        }else if(typeData.size()==1){
                            DropSelectedfilter.setText(typeData.get(0).getText());
                        }else {
                            DropSelectedfilter.setText("");
                        }

                        List<SelectListDataSource> filterDataDropDownListItemTypeList1 = new ArrayList<SelectListDataSource>();
                        filterDataDropDownListItemTypeList1.clear();
                        // The chosen parent's children get the same selected-first in-place
                        // reorder as the flat types.
                        List<SelectListDataSource> typeDataDummy = applievisible.get(0).getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        applievisible.get(0).getSelectListDataSource().removeIf(type -> type.isSelected());
                        for(int x=0;x<typeDataDummy.size();x++){
                            applievisible.get(0).getSelectListDataSource().add(x,typeDataDummy.get(x));
                        }
                        // Child previews use taller panels: 250, 200 or 180 dp for three, two or
                        // one preview entries.
                        if(applievisible.get(0).getSelectListDataSource().size()>=3){
                            filterDataDropDownListItemTypeList1.add(applievisible.get(0).getSelectListDataSource().get(0));
                            filterDataDropDownListItemTypeList1.add(applievisible.get(0).getSelectListDataSource().get(1));
                            filterDataDropDownListItemTypeList1.add(applievisible.get(0).getSelectListDataSource().get(2));
                            droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,250)));
                        }
                        else if(applievisible.get(0).getSelectListDataSource().size()==2){
                            filterDataDropDownListItemTypeList1.add(applievisible.get(0).getSelectListDataSource().get(0));
                            filterDataDropDownListItemTypeList1.add(applievisible.get(0).getSelectListDataSource().get(1));
                            droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,200)));
                        }
                        else if(applievisible.get(0).getSelectListDataSource().size()==1){
                            filterDataDropDownListItemTypeList1.add(applievisible.get(0).getSelectListDataSource().get(0));
                            droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,180)));
                        }

                        // The preview entries are the same objects as the first children of the
                        // chosen parent.
                        HierachyCheckBoxLayoutViewAdapter hierachyCheckBoxLayoutViewAdapter = new HierachyCheckBoxLayoutViewAdapter(mContext,filterDataDropDownListItemTypeList1);
                        dropcheckboxlayout.setAdapter(hierachyCheckBoxLayoutViewAdapter);
                        dropcheckboxlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                // Maps the tapped adapter item to a preview index by value,
                                // falling back to the tapped position.
                                int apply=pe;
                                for(int y=0;y<filterDataDropDownListItemTypeList1.size();y++){
                                    if(filterDataDropDownListItemTypeList1.get(y).getValue()==hierachyCheckBoxLayoutViewAdapter.getData().get(pe).getValue()){
                                        apply = y;
                                        break;
                                    }
                                }
                                CheckedTextView checkedTextView = (CheckedTextView) view;
                                checkedTextView.setChecked(!filterDataDropDownListItemTypeList1.get(apply).isSelected());
                                // The toggle lands on the parent's child list at the preview
                                // index, which works because the preview is the head of that list.
                                applievisible.get(0).getSelectListDataSource().get(apply).setSelected(checkedTextView.isChecked());
                                hierachyCheckBoxLayoutViewAdapter.onDataChange(filterDataDropDownListItemTypeList1);
                                // The parent's selected flag and the row's applied flag both
                                // follow whether any child of this parent is selected. Clearing
                                // the last child also unselects the parent, so the next rebuild
                                // uses the no-parent branch.
                                List<SelectListDataSource> typeData1 = applievisible.get(0).getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                                if(typeData1.size()>0){
                                    applievisible.get(0).setSelected(true);
                                    mData.get(position).setIsApplied(true);
                                }else{
                                    applievisible.get(0).setSelected(false);
                                    mData.get(position).setIsApplied(false);
                                }
                                if(typeData1.size()>=3) {
                                    DropSelectedfilter.setText(typeData1.get(0).getText()+" | "+typeData1.get(1).getText()+" | "+typeData1.get(2).getText());
                                }else if(typeData1.size()==2){
                                    DropSelectedfilter.setText(typeData1.get(0).getText()+" | "+typeData1.get(1).getText());
                                }else if(typeData1.size()==1){
                                    DropSelectedfilter.setText(typeData1.get(0).getText());
                                }else {
                                    DropSelectedfilter.setText("");
                                }
                            }
                        });
                    }
                    else{
                        // A parent is chosen but no child is selected. The preview is the first
                        // three children in stored order, with no reorder and no summary text.
                        List<SelectListDataSource> filterDataDropDownListItemTypeList1 = applievisible.get(0).getSelectListDataSource();
                        List<SelectListDataSource> filterDataDropDownListItemTypeList = new ArrayList<SelectListDataSource>();
                        filterDataDropDownListItemTypeList.clear();
                        if(filterDataDropDownListItemTypeList1.size()>0){
                            if(filterDataDropDownListItemTypeList1.size()>=3){
                                filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(0));
                                filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(1));
                                filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(2));
                                droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,250)));
                            }
                            else if(filterDataDropDownListItemTypeList1.size()==2){
                                filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(0));
                                filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(1));
                                droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,200)));
                            }
                            else if(filterDataDropDownListItemTypeList1.size()==1){
                                filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(0));
                                droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,180)));
                            }

                            HierachyCheckBoxLayoutViewAdapter hierachyCheckBoxLayoutViewAdapter = new HierachyCheckBoxLayoutViewAdapter(mContext,filterDataDropDownListItemTypeList);
                            dropcheckboxlayout.setAdapter(hierachyCheckBoxLayoutViewAdapter);
                            dropcheckboxlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                    // Here an unmatched tap falls back to index 0 rather than to
                                    // the tapped position.
                                    int apply=0;
                                    for(int y=0;y<filterDataDropDownListItemTypeList.size();y++){
                                        if(filterDataDropDownListItemTypeList.get(y).getValue()==hierachyCheckBoxLayoutViewAdapter.getData().get(pe).getValue()){
                                            apply = y;
                                            break;
                                        }
                                    }
                                    CheckedTextView checkedTextView = (CheckedTextView) view;
                                    checkedTextView.setChecked(!filterDataDropDownListItemTypeList.get(apply).isSelected());
                                    // Selecting a child here keeps the parent selected and marks
                                    // the row applied.
                                    applievisible.get(0).getSelectListDataSource().get(apply).setSelected(checkedTextView.isChecked());
                                    hierachyCheckBoxLayoutViewAdapter.onDataChange(filterDataDropDownListItemTypeList);
                                    List<SelectListDataSource> typeData1 = applievisible.get(0).getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                                    if(typeData1.size()>0){
                                        applievisible.get(0).setSelected(true);
                                        mData.get(position).setIsApplied(true);
                                    }else{
                                        applievisible.get(0).setSelected(false);
                                        mData.get(position).setIsApplied(false);
                                    }
                                    if(typeData1.size()>=3) {
                                        DropSelectedfilter.setText(typeData1.get(0).getText()+" | "+typeData1.get(1).getText()+" | "+typeData1.get(2).getText());
                                    }else if(typeData1.size()==2){
                                        DropSelectedfilter.setText(typeData1.get(0).getText()+" | "+typeData1.get(1).getText());
                                    }else if(typeData1.size()==1){
                                        DropSelectedfilter.setText(typeData1.get(0).getText());
                                    }else {
                                        DropSelectedfilter.setText("");
                                    }
                                }
                            });
                        }
                    }
                }else{
                    // No parent is selected, so the first parent's children are shown. The
                    // hierarchy list must hold at least one parent, or get(0) throws.
                    List<SelectListDataSource> filterDataDropDownListItemTypeList1 = mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getSelectListDataSource();
                    if(filterDataDropDownListItemTypeList1.size()>0){
                        List<SelectListDataSource> filterDataDropDownListItemTypeList = new ArrayList<SelectListDataSource>();
                        filterDataDropDownListItemTypeList.clear();
                        if(filterDataDropDownListItemTypeList1.size()>=3){
                            filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(0));
                            filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(1));
                            filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(2));
                            droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,250)));
                        }
                        else if(filterDataDropDownListItemTypeList1.size()==2){
                            filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(0));
                            filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(1));
                            droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,200)));
                        }
                        else if(filterDataDropDownListItemTypeList1.size()==1){
                            filterDataDropDownListItemTypeList.add(filterDataDropDownListItemTypeList1.get(0));
                            droplayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelValue(mContext,180)));
                        }

                        // The preview is the first one to three children of the first parent, in
                        // stored order.
                        HierachyCheckBoxLayoutViewAdapter hierachyCheckBoxLayoutViewAdapter = new HierachyCheckBoxLayoutViewAdapter(mContext,filterDataDropDownListItemTypeList);
                        dropcheckboxlayout.setAdapter(hierachyCheckBoxLayoutViewAdapter);
                        dropcheckboxlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                int apply=pe;
                                for(int y=0;y<filterDataDropDownListItemTypeList.size();y++){
                                    if(filterDataDropDownListItemTypeList.get(y).getValue()==hierachyCheckBoxLayoutViewAdapter.getData().get(pe).getValue()){
                                        apply = y;
                                        break;
                                    }
                                }
                                CheckedTextView checkedTextView = (CheckedTextView) view;
                                checkedTextView.setChecked(!filterDataDropDownListItemTypeList.get(apply).isSelected());
                                // Tapping a child selects it and marks the first parent selected,
                                // so after the next rebuild the row uses the selected-parent
                                // branch.
                                mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getSelectListDataSource().get(apply).setSelected(checkedTextView.isChecked());
                                hierachyCheckBoxLayoutViewAdapter.onDataChange(filterDataDropDownListItemTypeList);
                                List<SelectListDataSource> typeData1 = mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                                if(typeData1.size()>0){
                                    mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).setSelected(true);
                                    mData.get(position).setIsApplied(true);
                                }else{
                                    mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).setSelected(false);
                                    mData.get(position).setIsApplied(false);
                                }
                                if(typeData1.size()>=3) {
                                    DropSelectedfilter.setText(typeData1.get(0).getText()+" | "+typeData1.get(1).getText()+" | "+typeData1.get(2).getText());
                                }else if(typeData1.size()==2){
                                    DropSelectedfilter.setText(typeData1.get(0).getText()+" | "+typeData1.get(1).getText());
                                }else if(typeData1.size()==1){
                                    DropSelectedfilter.setText(typeData1.get(0).getText());
                                }else {
                                    DropSelectedfilter.setText("");
                                }
                            }
                        });
                    }else{
                        // A first parent with no children only shows its text in the spinner, and
                        // no preview is set up.
                        spinner.setText(mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getText());
                    }

                }

                // Opens the parent picker, which lists every parent of the hierarchy.
                spinnerlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog1 = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.filterfdropdown);
                        ListView listView = (ListView) dialog1.findViewById(R.id.list);
                        EditText searchBox = (EditText) dialog1.findViewById(R.id.searchBox);
                        // The adapter is built over the model's full parent list.
                        DropDownFIlterAdapter subCategoryFilterSpinnerAdapter = new DropDownFIlterAdapter(mContext,mData.get(position).getFilterDataHierarchyDropDownListItemType());
                        listView.setAdapter(subCategoryFilterSpinnerAdapter);
                        CalibriTextviewLight filtername = (CalibriTextviewLight) dialog1.findViewById(R.id.filtername);
                        filtername.setText(mData.get(position).getFilterName());

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                dialog1.dismiss();
                                // Maps the tapped adapter item to a parent index by value, falling
                                // back to the tapped position.
                                int apply=pe;
                                for(int x=0;x<mData.get(position).getFilterDataHierarchyDropDownListItemType().size();x++){
                                    if(mData.get(position).getFilterDataHierarchyDropDownListItemType().get(x).getValue()==subCategoryFilterSpinnerAdapter.getData().get(pe).getValue()){
                                        apply = x;
                                        break;
                                    }
                                }
                                // Picking a parent resets the whole hierarchy. Every parent and
                                // every child of every parent is unselected, then only the chosen
                                // parent is selected, so child choices never carry over to another
                                // parent. The isapplied flags and the row's applied flag are left
                                // as they were.
                                mData.get(position).getFilterDataHierarchyDropDownListItemType().forEach(type -> {
                                    type.setSelected(false);
                                });
                                mData.get(position).getFilterDataHierarchyDropDownListItemType().forEach(type -> {
                                    if(type.getSelectListDataSource().size()>0){
                                        type.getSelectListDataSource().forEach(datasource -> {
                                            datasource.setSelected(false);
                                        });
                                    }

                                });
                                mData.get(position).getFilterDataHierarchyDropDownListItemType().get(apply).setSelected(true);
                                // The redraw moves this row into the selected-parent branch with
                                // no child selected.
                                notifyDataSetChanged();
                                dialog1.dismiss();
                            }
                        });
                        // The cancel control only closes the picker and changes nothing in the
                        // model.
                        LinearLayout drop_done = (LinearLayout) dialog1.findViewById(R.id.cancel);
                        drop_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });

                        searchBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
                            }
                            @Override
                            public void onTextChanged(CharSequence cs, int start, int b, int c) {
                                // Search text filters the parent list.
                                subCategoryFilterSpinnerAdapter.filter(cs.toString());
                            }
                            @Override
                            public void afterTextChanged(Editable ss) {
                            }
                        });
                        // The picker is not cancelable, so the back key does not close it; only a
                        // pick or the cancel control does.
                        dialog1.setCancelable(false);
                        dialog1.getWindow().setBackgroundDrawableResource(
                                R.color.projectlistcolor);
                        dialog1.show();
                    }
                });

                // Opens the child editor for the chosen parent. Taps flip child selected flags,
                // Done copies them to isapplied, and Clear rolls them back.
                dropdownMorefilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<FilterDataHierarchyDropDownListItemType> filterDataHierarchyDropDownListItemType = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                        final Dialog dialog1 = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.activity_filtermoredetails);
                        ListView listView = (ListView) dialog1.findViewById(R.id.list);
                        EditText searchBox = (EditText) dialog1.findViewById(R.id.searchBox);
                        CalibriTextviewLight filtername = (CalibriTextviewLight) dialog1.findViewById(R.id.filtername);
                        HierarchyDropDownLisAdapter subCategoryFilterSpinnerAdapter;
                        // With a selected parent, its children are reordered selected-first and
                        // shown under the parent's title. Each step rebuilds the stream of
                        // selected parents but always takes its first entry.
                        if(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).size()>0){
                            List<SelectListDataSource> datasource = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().stream().filter(data -> { return data.isSelected(); }).collect(Collectors.toList());
                            mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().removeIf(data -> data.isSelected());
                            for(int x=0;x<datasource.size();x++){ mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().add(x,datasource.get(x)); }
                            subCategoryFilterSpinnerAdapter = new HierarchyDropDownLisAdapter(mContext,mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource());
                            filtername.setText(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getText());
                        }else{
                            // Without a selected parent, the first parent's children are shown in
                            // stored order, so the hierarchy list must not be empty.
                            subCategoryFilterSpinnerAdapter = new HierarchyDropDownLisAdapter(mContext,mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getSelectListDataSource());
                            filtername.setText(mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getText());
                        }
                        listView.setAdapter(subCategoryFilterSpinnerAdapter);
                        // This effectively final copy lets the click listener read the adapter.
                        HierarchyDropDownLisAdapter finalSubCategoryFilterSpinnerAdapter = subCategoryFilterSpinnerAdapter;
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int pe, long l) {
                                // Maps the tapped adapter item to an index in the first selected
                                // parent's children by value. The outer loop runs once per
                                // selected parent, and every pass searches that same first parent.
                                // With no parent selected, the loop body never runs and the tapped
                                // position is used.
                                int apply=pe;
                                for (int y = 0; y < mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> {
                                    return type.isSelected();
                                }).collect(Collectors.toList()).size(); y++) {
                                    List<FilterDataHierarchyDropDownListItemType> ttt = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> {
                                        return type.isSelected();
                                    }).collect(Collectors.toList());
                                    if (ttt.get(0).getSelectListDataSource().size() != 0) {
                                        for (int x = 0; x < ttt.get(0).getSelectListDataSource().size(); x++) {
                                            if (ttt.get(0).getSelectListDataSource().get(x).getValue() == finalSubCategoryFilterSpinnerAdapter.getData().get(pe).getValue()) {
                                                apply = x;
                                                break;
                                            }
                                        }
                                    }
                                }
                                CheckedTextView checkedTextView = (CheckedTextView) view;
                                List<FilterDataHierarchyDropDownListItemType> selectedParents = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList());
                                // The toggle target is the first selected parent, or the first
                                // parent when none is selected, which matches the list the dialog
                                // was opened on.
                                FilterDataHierarchyDropDownListItemType parentItem = selectedParents.size()>0 ? selectedParents.get(0) : mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0);
                                checkedTextView.setChecked(!parentItem.getSelectListDataSource().get(apply).isSelected());
                                parentItem.getSelectListDataSource().get(apply).setSelected(checkedTextView.isChecked());
                                // Selecting any child marks the row applied and the parent
                                // selected. When the last child is cleared, the row is marked not
                                // applied but the parent keeps its selected flag.
                                if(parentItem.getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).size()>0){
                                    mData.get(position).setIsApplied(true);
                                    parentItem.setSelected(true);
                                }else{
                                    mData.get(position).setIsApplied(false);
                                }
                            }
                        });
                        searchBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
                            }
                            @Override
                            public void onTextChanged(CharSequence cs, int start, int b, int c) {
                                // Search text filters the child list shown in the dialog.
                                subCategoryFilterSpinnerAdapter.filter(cs.toString());
                            }
                            @Override
                            public void afterTextChanged(Editable ss) {
                            }
                        });
                        LinearLayout clearbtn = (LinearLayout)dialog1.findViewById(R.id.clearfilter);
                        clearbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the first selected parent's children get their selected
                                // flags back from isapplied. With no parent selected, Clear just
                                // redraws and closes.
                                if(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).size()>0){
                                    if(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().size()>0){
                                        mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().forEach(data -> {
                                            if(data.isIsapplied()){
                                                data.setSelected(true);
                                            }else{
                                                data.setSelected(false);
                                            }
                                        });
                                    }
                                }
                                notifyDataSetChanged();
                                dialog1.dismiss();

                            }
                        });
                        // Done commits the children of the first selected parent.
                        LinearLayout applybtn = (LinearLayout)dialog1.findViewById(R.id.donefilter);
                        applybtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).size()>0){
                                    if(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().size()>0){
                                        // Copies selected into isapplied for each child of the
                                        // first selected parent, then sets the row's applied flag
                                        // from whether any of those children is selected. With no
                                        // parent selected, no flag changes.
                                        mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().stream().forEach(data -> {
                                            if(data.isSelected()){
                                                data.setIsapplied(true);
                                            }else{
                                                data.setIsapplied(false);
                                            }
                                        });
                                        if(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).size()>0){
                                            if(mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).get(0).getSelectListDataSource().stream().filter(type -> { return type.isSelected(); }).collect(Collectors.toList()).size()>0){
                                                mData.get(position).setIsApplied(true);
                                            }else{
                                                mData.get(position).setIsApplied(false);
                                            }

                                        }
                                    }
                                }
                                notifyDataSetChanged();
                                dialog1.dismiss();
                            }
                        });
                        searchBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
                            }
                            @Override
                            public void onTextChanged(CharSequence cs, int start, int b, int c) {
                                subCategoryFilterSpinnerAdapter.filter(cs.toString());
                            }
                            @Override
                            public void afterTextChanged(Editable ss) {
                            }
                        });
                        // The back key closes the dialog, leaving child toggles in the model
                        // without updating isapplied.
                        dialog1.setCancelable(true);
                        dialog1.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                        dialog1.show();
                    }
                });

            }
        }else{
            // Collapsed rows show only the main layout and hide all four editor panels.
            riskinnerfilterlayout.setVisibility(View.GONE);
            droplayout.setVisibility(View.GONE);
            innerfilterlayout.setVisibility(View.GONE);
            datelayout.setVisibility(View.GONE);
            mainlayout.setVisibility(View.VISIBLE);
        }

        // Tapping the main layout expands this row.
        mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every model's visible flag is cleared first, so opening one row collapses any
                // other. With three rows and row 0 open, tapping row 2 leaves only row 2 visible
                // after the redraw.
                mData.stream().forEach(collect -> {
                    collect.setVisible(false);
                });
                mData.get(position).setVisible(true);
                notifyDataSetChanged();
            }
        });

        // The returned view is always the newly inflated one.
        return view;
    }
    /**
     * Converts a count of density-independent pixels to pixels for this display, using the second
     * argument directly as that count. At density 2.0, 160 gives 320. At 1.5, 130 gives 195. The
     * int cast drops the fraction, so 120 at density 1.33 gives 159 rather than 159.6.
     */
    public static int getPixelValue(Context context, int dimenId) {
        Resources resources = context.getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dimenId,
                resources.getDisplayMetrics()
        );
    }
}
