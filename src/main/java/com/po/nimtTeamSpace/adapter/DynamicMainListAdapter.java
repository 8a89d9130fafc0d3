/*
 * Builds each row of a filter list as a collapsed header that shows the filter's name; tapping the
 * header swaps it for an editing panel chosen by the model's numeric filter type. Types 42 and 41
 * edit a From/To pair, as dates or as whole numbers. Types 5, 43 and 1 edit a multi-select list
 * through up to three inline checkboxes, a two-name summary and a full-screen searchable dialog.
 * Type 10 picks one category in a dialog and then multi-selects that category's sub-items the same
 * way. Every handler writes straight into the DynamicSubDataModel objects in mData: the row's
 * applied flag, the stored range, and each item's selected and isapplied flags.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.po.nimtTeamSpace.models.DynamicFilterNew.SelectListDataSource;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Each row is bound to one model by its position in mData, and that position is also the row's id
 * and view type. The adapter keeps no per-row state of its own. Whether a panel is open lives only
 * in view visibility, and every choice the user makes is written into the model objects that the
 * list holds.
 */
public class DynamicMainListAdapter extends BaseAdapter
{
    /**
     * Source of the layout inflater, of every dialog and date picker that getView builds, and of
     * the OK string used on alert buttons. All of them are created on demand from this one
     * context.
     */
    private Context mContext;
    /**
     * The filters shown, one per row, in list order. Handlers edit these models in place, so
     * whoever holds the same list sees the user's choices without any copy-back step.
     */
    private List<DynamicSubDataModel> mData;
    LinearLayout progressRequestLayout_title;


    /**
     * Stores both arguments as they are. Nothing is inflated or wired until the ListView asks for
     * a row through getView.
     */
    public DynamicMainListAdapter(Context context, List<DynamicSubDataModel> data)
    {
        mContext = context;
        mData = data;
    }


    /**
     * Swaps the list that getCount, getItem and every handler read. Handlers built for rows bound
     * earlier look up mData when they fire, not when they were attached. After a swap they act on
     * whatever item now sits at their captured position.
     */
    public void onDataChange(List<DynamicSubDataModel> items)
    {
        mData = items;
        // Notifies the attached observers that the underlying data has been changed and any View reflecting the data set should refresh itself.
        notifyDataSetChanged();
        // Notifies the attached observers that the underlying data is no longer valid or available.
        notifyDataSetInvalidated();
    }

    /**
     * The row count is the list size, so an empty list shows no rows at all.
     */
    @Override
    public int getCount()
    {
        return mData.size();
    }

    /**
     * Hands back the stored model object, the same one the handlers edit, so reading it later
     * reflects the user's choices.
     */
    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    /**
     * The position doubles as the id. An id therefore names a slot in the list rather than a
     * particular filter, and it changes whenever items move.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Each row reports its own position as its view type, so no two rows share a type value.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    /**
     * Builds or rebinds one row. Every call shows only the header with the filter's name and
     * attaches a fresh tap handler that captures this position. The panel's contents, its inline
     * checkboxes and its dialogs are all created inside that handler, so nothing beyond the header
     * is prepared until the user opens the row.
     */
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View view = convertView;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Only a null convertView is inflated. A recycled view is collapsed below, so no panel of
        // the row it held before is shown.
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null root inflates the row without a parent, so the layout_ attributes on the
            // layout's root element are not applied and the ListView gives the row its default
            // list layout parameters.
            view = inflater.inflate(R.layout.dynamic_list_item, null);
        }

        // Header strip that shows the filter name. A tap on it hides it and shows the panel that
        // edits this filter.
        final LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
        // Panel for filter type 42, a pair of dates entered only through date pickers.
        final LinearLayout Datemoreviewlayout = (LinearLayout) view
                .findViewById(R.id.datemoreviewlayout);
        Datemoreviewlayout.setTag(position);
        // Panel for filter type 41, a pair of whole numbers typed into two fields.
        final LinearLayout Riskmoreviewlayout = (LinearLayout) view
                .findViewById(R.id.riskmoreviewlayout);
        Riskmoreviewlayout.setTag(position);
        final CalibriTextviewLight DateHeading = (CalibriTextviewLight) view
                .findViewById(R.id.dateheading);
        // From and To date fields. They are filled from the saved range each time the panel opens,
        // and after that through the date pickers wired to them.
        final CalibriEditTextLight FromDate = (CalibriEditTextLight) view
                .findViewById(R.id.fromdate_filter);
        final CalibriEditTextLight ToDate = (CalibriEditTextLight) view.findViewById(R.id.to_filter);
        final CalibriTextviewLight RiskHeading = (CalibriTextviewLight) view
                .findViewById(R.id.intheader);
        // From and To number fields for type 41. Their text reaches the model only when the Done
        // action fires on ToRisk.
        final CalibriEditTextLight FromRisk = (CalibriEditTextLight) view
                .findViewById(R.id.fromrisk);
        final CalibriEditTextLight ToRisk = (CalibriEditTextLight) view.findViewById(R.id.torisk);
        // Panel shared by filter types 5, 43 and 1. It holds a heading, up to three inline
        // checkboxes, a summary of one or two names and a More button.
        final LinearLayout ListViewLayout = (LinearLayout) view
                .findViewById(R.id.listmoreviewlayout);
        // Summary strip for the list types. Each refresh empties it and adds one or two rows
        // naming selected items.
        final LinearLayout Selectedfilter = (LinearLayout) view
                .findViewById(R.id.selectedfilter);
        // More button for the list types. It opens the full-screen searchable dialog that lists
        // every item of the filter.
        final CalibriTextviewLightBold MoreListViewFilter = (CalibriTextviewLightBold) view
                .findViewById(R.id.Morefilter);
        // More button for type 10. It is shown or hidden depending on whether the current category
        // has sub-items.
        final CalibriTextviewLightBold DropMoreViewFilter = (CalibriTextviewLightBold) view
                .findViewById(R.id.dropMorefilter);
        final CalibriTextviewLight ListHeading = (CalibriTextviewLight) view
                .findViewById(R.id.listheader);
        final CalibriTextviewLight textWrap = (CalibriTextviewLight) view.findViewById(R.id.text_wrap);
        // Shows the chosen type 10 category's text, taken from the model when the panel opens or
        // from a pick in the category dialog.
        final CalibriTextviewLight Dropspinner = (CalibriTextviewLight) view.findViewById(R.id.spinner);
        ImageView arrowImage = (ImageView) view.findViewById(R.id.imagarrow);
        // Tap target for type 10 that opens the category picker dialog.
        final RelativeLayout DropDownLayout = (RelativeLayout) view
                .findViewById(R.id.spinner_layout);
        final CalibriTextviewLight DropDownHeader = (CalibriTextviewLight) view
                .findViewById(R.id.drowdownheader);
        // Summary strip for type 10, naming at most two selected sub-items.
        final LinearLayout DropSelectedfilter = (LinearLayout) view
                .findViewById(R.id.dropselectedfilter);
        // Panel for type 10: one category, followed by a multi-select over that category's
        // sub-items.
        final LinearLayout Dropdownmoreviewlayout = (LinearLayout) view
                .findViewById(R.id.dropdownmoreviewlayout);
        // Holds the inline checkboxes of the list types. The handlers map child i of this layout
        // to element i of the list the boxes were built from, so its children must stay in build
        // order.
        final LinearLayout checkboxLayout = (LinearLayout) view
                .findViewById(R.id.checkboxLayout);
        // Holds the inline checkboxes of type 10's sub-items, with the same index mapping to the
        // sub-item list they came from.
        final LinearLayout DropDownCheckboxLayout = (LinearLayout) view
                .findViewById(R.id.dropLayout);
        // The open or closed state of a panel is kept nowhere but in these visibilities. Every
        // getView call, including one after scrolling, therefore shows the row closed with only
        // the header visible.
        mainLayout.setVisibility(View.VISIBLE);
        Datemoreviewlayout.setVisibility(View.GONE);
        Riskmoreviewlayout.setVisibility(View.GONE);
        ListViewLayout.setVisibility(View.GONE);
        Dropdownmoreviewlayout.setVisibility(View.GONE);


        // Opening a panel is the only action bound to the header. The handler is replaced on every
        // getView call, so it carries the position of the row that the view currently shows.
        mainLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The filter type picks the panel: 42 dates, 41 numbers, 5, 43 and 1 a checkbox
                // list, and 10 a category with sub-items. Any other value matches no branch, so
                // the tap leaves the row as it is.
                if (mData.get(position).getFilterType() == 42)
                {
                    // Only the date panel stays visible. The header hides itself so the panel
                    // takes its place in the row.
                    Datemoreviewlayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    Riskmoreviewlayout.setVisibility(View.GONE);
                    ListViewLayout.setVisibility(View.GONE);
                    Dropdownmoreviewlayout.setVisibility(View.GONE);
                    // The panel heading repeats the filter name that the hidden header showed.
                    DateHeading.setText(mData.get(position).getFilterName());
                    // Both calendars start at the current date each time the panel opens.
                    // myCalendar backs the From picker and myCalendar1 the To picker, and each
                    // keeps the last date picked on its side for as long as this opening lasts.
                    final Calendar myCalendar = Calendar.getInstance();
                    final Calendar myCalendar1 = Calendar.getInstance();
                    // Both formatters use a two-digit day, a two-digit month and a four-digit year
                    // with US-locale digits. The text written into the fields is therefore exactly
                    // what the parse calls below read back.
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                    final SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                    // Handles a confirmed From date. It writes the calendar and the field only;
                    // nothing here touches the model or compares the date with the To field.
                    final DatePickerDialog.OnDateSetListener FromListener = new DatePickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                        {
                            // monthOfYear arrives zero-based, which is what Calendar.MONTH
                            // expects, so it is stored unchanged. Month index 2 with day 5 formats
                            // as 05/03 followed by the four-digit year.
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            FromDate.setText(sdf.format(myCalendar.getTime()));


                        }
                    };
                    // Each tap on the From field builds a new picker dialog. Nothing carries over
                    // between taps except the date held in myCalendar.
                    FromDate.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            // The picker opens on myCalendar's date, which is today until a From
                            // date has been picked in this opening of the panel. Calendar.DATE is
                            // the same field as DAY_OF_MONTH.
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.AlertDialogTheme, FromListener, myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DATE));
                            // This listener takes over the positive button, so the picked date is
                            // delivered by the handler below, which reads the picker and calls
                            // FromListener itself.
                            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                    // The picker is read at the moment Ok is pressed. A date the
                                    // user scrolled to but left without pressing Ok is not used.
                                    DatePicker datePicker = datePickerDialog.getDatePicker();
                                    FromListener.onDateSet(datePicker,  datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                                }
                            });
                            datePickerDialog.show();
                        }
                    });
                    // Handles a confirmed To date. Unlike FromListener it also decides whether the
                    // model gets a new range: both fields must hold text, and the From date must
                    // not be later than the To date.
                    DatePickerDialog.OnDateSetListener ToListener = new DatePickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                        {
                            // The same zero-based month handling as on the From side, writing
                            // myCalendar1 and the To field.
                            myCalendar1.set(Calendar.YEAR, year);
                            myCalendar1.set(Calendar.MONTH, monthOfYear);
                            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            ToDate.setText(sdf1.format(myCalendar1.getTime()));
                            // Both fields are read as text after the To field is written, so a
                            // From field that was never filled leaves the filter not applied.
                            String FromDateCheck = FromDate.getText().toString();
                            String ToDateCheck = ToDate.getText().toString();
                            if (FromDateCheck.equalsIgnoreCase("") || ToDateCheck.equalsIgnoreCase(""))
                            {
                                mData.get(position).setIsApplied(false);
                            } else
                            {
                                try
                                {
                                    // The From date is parsed from the field rather than taken
                                    // from myCalendar. A From value that came from the saved range
                                    // and was never picked is still compared.
                                    Date firstDate = sdf.parse(FromDate.getText().toString());
                                    Date secondDate = sdf1.parse(ToDate.getText().toString());
                                    // Date.compareTo returns exactly -1, 0 or 1, so the three
                                    // branches below cover every outcome. Both parsed dates fall
                                    // at the start of their day, so only the calendar day decides
                                    // the order.
                                    int result = firstDate.compareTo(secondDate);
                                    // From earlier than To: the range is stored as date data with
                                    // the texts exactly as shown in the fields, and the filter is
                                    // marked applied.
                                    if (result == -1)
                                    {
                                        //first date is smaller then secondDate
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("date");
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromDate.getText().toString());
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToDate.getText().toString());
                                        mData.get(position).setIsApplied(true);
                                    } else if (result == 0)
                                    {
                                        //both dates are equal
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("date");
                                        // Equal dates count as a valid one-day range and are
                                        // stored the same way as an ordered pair.
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromDate.getText().toString());
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToDate.getText().toString());
                                        mData.get(position).setIsApplied(true);
                                    } else
                                    {
                                        //second date is smaller then firstDate
                                        new iOSDialogBuilder(mContext)
                                                .setTitle("Alert")
                                                .setSubtitle("From Date should be Earlier then To Date!!")
                                                .setCancelable(false)
                                                .setPositiveListener(mContext.getString(R.string.ok), new iOSDialogClickListener()
                                                {
                                                    @Override
                                                    public void onClick(iOSDialog dialog)
                                                    {
                                                        // Dismissing the alert is all that happens. The To
                                                        // field keeps the rejected date written into it
                                                        // above, while the model still holds its previous
                                                        // range and applied flag.
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();
                                    }
                                } catch (Exception e)
                                {
                                    // Parsing fails only on text that is not in dd/MM/yyyy form,
                                    // such as a saved range written in another format. The stack
                                    // trace is printed and the model stays as it was.
                                    e.printStackTrace();
                                }


                            }
                        }
                    };
                    // Mirrors the From field: a new picker on each tap, opened on myCalendar1's
                    // date.
                    ToDate.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.AlertDialogTheme, ToListener, myCalendar1.get(Calendar.YEAR),myCalendar1.get(Calendar.MONTH), myCalendar1.get(Calendar.DATE));
                            // As on the From side, the custom Ok handler delivers the date. It
                            // calls ToListener, which runs the range checks above.
                            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    DatePicker datePicker = datePickerDialog.getDatePicker();
                                    ToListener.onDateSet(datePicker,  datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                                }
                            });
                            datePickerDialog.show();
                        }
                    });
                    // The fields are refilled from the saved range each time the panel opens,
                    // after the listeners are attached. setText does not trigger the click
                    // listeners, so no picker opens here. The calendars are not set from this
                    // text, so the pickers still start at today.
                    FromDate.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getFrom());
                    ToDate.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getTo());
                    // The filter counts as not applied right after opening only when the saved
                    // range is incomplete. Picking a To date with both fields filled applies it.
                    if (FromDate.getText().toString().equalsIgnoreCase("") || ToDate.getText().toString().equalsIgnoreCase(""))
                    {
                        mData.get(position).setIsApplied(false);
                    }

                } else if (mData.get(position).getFilterType() == 41)
                {
                    // Only the number panel stays visible; the header and every other panel are
                    // hidden.
                    mainLayout.setVisibility(View.GONE);
                    Riskmoreviewlayout.setVisibility(View.VISIBLE);
                    Datemoreviewlayout.setVisibility(View.GONE);
                    RiskHeading.setText(mData.get(position).getFilterName());
                    ListViewLayout.setVisibility(View.GONE);
                    Dropdownmoreviewlayout.setVisibility(View.GONE);
                    // A saved From value that is not empty marks the filter applied as soon as the
                    // panel opens and refills both fields from the model. With an empty From, the
                    // fields keep whatever text they already held.
                    if (!mData.get(position).getFilterDataRangeTypeControlFilterType().getFrom().equalsIgnoreCase("")) {
                        mData.get(position).setIsApplied(true);
                        FromRisk.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getFrom());
                        ToRisk.setText(mData.get(position).getFilterDataRangeTypeControlFilterType().getTo());
                    }
                    // Only the Done action on the To field commits the range. Typing in either
                    // field, or moving focus away, changes nothing in the model.
                    ToRisk.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Other editor actions, such as Next, fall through to the final return
                            // without touching the model.
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                if (FromRisk.getText().toString().equalsIgnoreCase("") || ToRisk.getText().toString().equalsIgnoreCase("")) {
                                    // Either field empty resets the stored range to two empty
                                    // strings tagged as number data and clears the applied flag,
                                    // so an emptied pair counts as no filter.
                                    mData.get(position).setIsApplied(false);
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom("");
                                    mData.get(position).getFilterDataRangeTypeControlFilterType().setTo("");
                                } else {

                                    // Both texts must be base-10 ints. Text such as "1.5" or a
                                    // value beyond the int range leaves the model unchanged.
                                    int fromValue;
                                    int toValue;
                                    try {
                                        // Integer.parseInt accepts an optional sign and leading
                                        // zeros, so -3 and 007 both parse. The model later stores
                                        // the typed text, so 007 is saved as 007, not 7.
                                        fromValue = Integer.parseInt(FromRisk.getText().toString());
                                        toValue = Integer.parseInt(ToRisk.getText().toString());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        // Returning here skips every model write, so the previous
                                        // range and applied flag stay in place.
                                        return false;
                                    }

                                    if (FromRisk.getText().toString().equalsIgnoreCase("") || ToRisk.getText().toString().equalsIgnoreCase("")) {
                                        mData.get(position).setIsApplied(false);
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom("");
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setTo("");

                                    } else if (fromValue > toValue) {
                                        // Reached when From is larger than To, for example From 10
                                        // with To 5. The alert is the only effect, and the model
                                        // keeps its earlier range.
                                        new iOSDialogBuilder(mContext)
                                                .setTitle("Alert")
                                                .setSubtitle("From Risk should be greater then To Risk!!")
                                                .setCancelable(false)
                                                .setPositiveListener(mContext.getString(R.string.ok), new iOSDialogClickListener()
                                                {
                                                    @Override
                                                    public void onClick(iOSDialog dialog)
                                                    {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();
                                    } else {
                                        // A From not larger than To is stored. From 7 with To 7
                                        // becomes a one-value range, and From 5 with To 10 is
                                        // stored as the strings 5 and 10.
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setDataType("number");
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setFrom(FromRisk.getText().toString());
                                        mData.get(position).getFilterDataRangeTypeControlFilterType().setTo(ToRisk.getText().toString());
                                        mData.get(position).setIsApplied(true);
                                    }


                                }

                            }
                            // False leaves the action unconsumed, so the editor's own Done
                            // handling still runs after the model update.
                            return false;
                        }
                    });

                } else if (mData.get(position).getFilterType() == 5)
                {
                    // Type 5 opens the list panel. Types 43 and 1 below run the same steps with
                    // the same layouts and adapters.
                    Datemoreviewlayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    Riskmoreviewlayout.setVisibility(View.GONE);
                    ListViewLayout.setVisibility(View.VISIBLE);
                    Dropdownmoreviewlayout.setVisibility(View.GONE);
                    ListHeading.setText(mData.get(position).getFilterName());
                    // Boxes left from an earlier opening, or from the row this view showed before,
                    // are removed before new ones are added.
                    checkboxLayout.removeAllViews();

                    // Selected items in model order. When there are any, the inline boxes show
                    // these so current choices come first; otherwise the first items of the full
                    // list are shown.
                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                    if (TempList.size() > 0) {
                        // Size is the smaller of the count and three: five selected items give 3,
                        // two give 2, one gives 1.
                        int Size = 0;
                        if (TempList.size() >= 3) {
                            Size = 3;
                        } else if (TempList.size() == 2) {
                            Size = 2;
                        } else if (TempList.size() == 1) {
                            Size = 1;
                        } else {
                            Size = 0;
                        }

                        for (int j = 0; j < Size; j++) {
                            // Box j is built from element j of TempList, so child j of
                            // checkboxLayout and TempList.get(j) refer to the same item.
                            FilterDataDropDownListItemType Temp = TempList.get(j);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Each box is inflated from its own layout without a parent, and
                            // attached by addView only after its listener is set.
                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                            mCheckBox.setText(Temp.getText());
                            // The tick is set before the listener is attached, so building the box
                            // does not run the handler.
                            mCheckBox.setChecked(Temp.isSelected());
                            // Ids 0 to 2 repeat in every panel. The handlers find boxes by child
                            // index, not by id.
                            mCheckBox.setId(j);
                            // Any box change rewrites the state of all boxes, not just the one
                            // tapped, and then rebuilds the summary from the model.
                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    // Every child is read, so the item list is brought in line
                                    // with all boxes in one pass.
                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                        View child = checkboxLayout.getChildAt(i);
                                        if (child instanceof CheckBox) {
                                            // Both flags take the box state, so unticking a box
                                            // inline leaves its item neither selected nor applied.
                                            TempList.get(i).setIsapplied(((CheckBox) child).isChecked());
                                            TempList.get(i).setSelected(((CheckBox) child).isChecked());
                                        }
                                    }


                                    // Counted again over the full model list after the writes
                                    // above, so the summary includes selected items that have no
                                    // inline box.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    if (TempList.size() > 0) {
                                        // Any selected item marks the whole filter applied.
                                        mData.get(position).setIsApplied(true);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        // At most two names are shown: three selected items give
                                        // SubSize 2, a single one gives 1.
                                        int SubSize = 0;
                                        if (TempList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            // The separator under a name shows only when two names
                                            // are listed; with one name it is hidden.
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    } else {
                                        // With nothing selected, the filter is marked not applied
                                        // and the summary is emptied.
                                        mData.get(position).setIsApplied(false);
                                        Selectedfilter.removeAllViews();
                                    }
                                }
                            });
                            checkboxLayout.addView(mCheckBox);
                        }
                        // The summary is built once when the panel opens, from the same snapshot
                        // the boxes came from.
                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        Selectedfilter.removeAllViews();
                        // TempList is not empty in this branch, so SubSize is at least 1 and every
                        // get(i) below stays in range.
                        int SubSize = 0;
                        if (TempList.size() >= 2) {
                            SubSize = 2;
                        } else {
                            SubSize = 1;
                        }

                        for (int i = 0; i < SubSize; i++) {
                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                            mycustomTextView.setText(TempList.get(i).getText());
                            final View sperate = view.findViewById(R.id.view);
                            if (SubSize == 1) {
                                sperate.setVisibility(View.GONE);
                            } else {
                                sperate.setVisibility(View.VISIBLE);
                            }
                            Selectedfilter.addView(view);

                        }

                    }


                    else {
                        // No item is selected: the first up to three items of the full list are
                        // offered instead, and all of them start unticked.
                        int Size = 0;
                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                            Size = 3;
                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                            Size = 2;
                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                            Size = 1;
                        } else {
                            Size = 0;
                        }

                        for (int j = 0; j < Size; j++) {
                            // Here box j maps to element j of the full item list, the list the
                            // handler below writes to.
                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                            mCheckBox.setText(Temp.getText());
                            mCheckBox.setChecked(Temp.isSelected());
                            mCheckBox.setId(j);
                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                        View child = checkboxLayout.getChildAt(i);
                                        if (child instanceof CheckBox) {
                                            // Index i of checkboxLayout is index i of the full
                                            // list, because the boxes were built from that list's
                                            // first elements in order.
                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                    .setIsapplied(((CheckBox) child).isChecked());
                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                    .setSelected(((CheckBox) child).isChecked());
                                        }
                                    }


                                    // The same recount and summary rebuild as in the branch with a
                                    // selection.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    if (TempList.size() > 0) {
                                        mData.get(position).setIsApplied(true);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    } else {
                                        mData.get(position).setIsApplied(false);
                                        Selectedfilter.removeAllViews();
                                    }
                                }
                            });
                            checkboxLayout.addView(mCheckBox);
                        }

                    }

                    // Opens the full-screen dialog listing every item, with search, Done, Clear
                    // and Cancel.
                    MoreListViewFilter.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v) {
                            // The translucent no-title theme lets the dialog cover the screen. The
                            // window background is set from a colour resource just before show.
                            final Dialog projectDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                            projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            projectDialog.setContentView(R.layout.activity_filtermoredetails);
                            final ListView listView = (ListView) projectDialog.findViewById(R.id.list);
                            EditText searchEdit = (EditText) projectDialog.findViewById(R.id.searchBox);
                            // Selected items are moved to the front of the model list, in their
                            // existing order, before the dialog lists it. For items A, B*, C, D*,
                            // with * marking selected, the list becomes B*, D*, A, C. The move
                            // stays in the model even if the dialog is cancelled.
                            List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                            mData.get(position).getFilterDataDropDownListItemType().removeIf(x -> x.isSelected() == true);
                            for (int k = 0; k < TempList.size(); k++) {
                                mData.get(position).getFilterDataDropDownListItemType().add(k, TempList.get(k));
                            }

                            // The dialog adapter is given the model list itself, so a tick in the
                            // dialog is a change to the model item.
                            final FilterDataDropDownListAdapter filterViewAdapter = new FilterDataDropDownListAdapter(mContext, mData.get(position).getFilterDataDropDownListItemType());
                            listView.setAdapter(filterViewAdapter);
                            CalibriTextviewLight FilterName = (CalibriTextviewLight) projectDialog.findViewById(R.id.filtername);
                            FilterName.setText(mData.get(position).getFilterName());
                            // Done turns the dialog's selection into the applied set and rebuilds
                            // the inline boxes and summary from it.
                            LinearLayout Done = (LinearLayout) projectDialog.findViewById(R.id.donefilter);
                            Done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Old boxes are removed first, since every branch below adds
                                    // new ones.
                                    checkboxLayout.removeAllViews();
                                    // Items applied before but no longer selected lose their
                                    // applied flag.
                                    List<FilterDataDropDownListItemType> TempList1 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());
                                    if (TempList1.size() > 0)
                                    {
                                        TempList1.forEach(x -> {
                                            if (x.isSelected())
                                            {
                                                //nothing to do
                                            }
                                            else
                                            {
                                                x.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }

                                    // Every selected item is then marked applied. After both
                                    // passes, each item's applied flag equals its selected flag.
                                    List<FilterDataDropDownListItemType> TempList12 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList());
                                    if (TempList12.size() > 0)
                                    {
                                        TempList12.forEach(y -> {
                                            if (y.isSelected())
                                            {
                                                y.setIsapplied(true);
                                            }
                                            else
                                            {
                                                y.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }


                                    // The inline boxes now show the first up to three selected
                                    // items, so a selection made deep in the dialog appears
                                    // inline.
                                    if (TempList12.size() > 0)
                                    {
                                        int Size = 0;
                                        if (TempList12.size() >= 3)
                                        {
                                            Size = 3;
                                        }
                                        else if (TempList12.size() == 2)
                                        {
                                            Size = 2;
                                        }
                                        else if (TempList12.size() == 1)
                                        {
                                            Size = 1;
                                        }
                                        else
                                        {
                                            Size = 0;
                                        }

                                        // Box j is built from element j of TempList12, which the
                                        // handler below writes through.
                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = TempList12.get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            // Here the box is added before its listener is set.
                                            // The tick was already applied, so neither order runs
                                            // the handler during the build.
                                            checkboxLayout.addView(mCheckBox);
                                            // This handler rewrites both flags from the boxes and
                                            // refreshes the summary; the row's applied flag is
                                            // left untouched here.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            TempList12.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            TempList12.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }


                                                    // The recount uses the full model list, so
                                                    // selections outside the inline boxes still count
                                                    // toward the summary.
                                                    List<FilterDataDropDownListItemType> TempList3 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                    if (TempList3.size() > 0) {
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        Selectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (TempList3.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(TempList3.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            Selectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        Selectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                        }

                                        // The summary after Done: one or two of the newly applied
                                        // items.
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList12.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList12.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }
                                            Selectedfilter.addView(view);

                                        }
                                    }
                                    else {
                                        // Nothing selected after Done: the summary is emptied and
                                        // the first up to three items are offered unticked.
                                        Selectedfilter.removeAllViews();
                                        int Size = 0;
                                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                                            Size = 3;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                                            Size = 2;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            checkboxLayout.addView(mCheckBox);
                                            // Boxes in this branch only copy their ticks into both
                                            // flags; they rebuild no summary and change no applied
                                            // flag on the row.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setIsapplied(((CheckBox) child).isChecked());
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                    }


                                    // The dialog closes only after the panel has been rebuilt.
                                    projectDialog.dismiss();

                                }
                            });
                            // Clear restores the selection from the applied flags rather than
                            // wiping it, then rebuilds the inline boxes and summary.
                            LinearLayout Clear = (LinearLayout) projectDialog.findViewById(R.id.clearfilter);
                            Clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkboxLayout.removeAllViews();
                                    // Items that are currently applied, taken before any flag
                                    // changes below.
                                    List<FilterDataDropDownListItemType> TempList1 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());



                                    if (TempList1.size() > 0)
                                    {
                                        // Each applied item is marked selected again, so applied
                                        // items unticked in the dialog since the last Done come
                                        // back ticked.
                                        TempList1.forEach(x -> {
                                            if (x.isIsapplied())
                                            {
                                                x.setSelected(true);
                                            }
                                            else
                                            {
                                                x.setSelected(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // When no item is applied, every selected item is
                                        // deselected. With B and D selected and nothing applied,
                                        // both end up unselected.
                                        mData.get(position).getFilterDataDropDownListItemType().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList()).forEach(z -> {
                                            if (z.isSelected())
                                            {
                                                z.setSelected(false);
                                            }
                                        });
                                    }
                                    // The inline boxes then show the first up to three applied
                                    // items.
                                    if (TempList1.size() > 0)
                                    {

                                        int Size = 0;
                                        if (TempList1.size() >= 3)
                                        {
                                            Size = 3;
                                        }
                                        else if (TempList1.size() == 2)
                                        {
                                            Size = 2;
                                        }
                                        else if (TempList1.size() == 1)
                                        {
                                            Size = 1;
                                        }
                                        else
                                        {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++)
                                        {
                                            // Box j is built from applied item j, and its handler
                                            // writes through TempList1 at the same index.
                                            FilterDataDropDownListItemType Temp = TempList1.get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                                            {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                                                {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++)
                                                    {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox)
                                                        {
                                                            TempList1.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            TempList1.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }


                                                    // The summary recount again uses the full model
                                                    // list.
                                                    List<FilterDataDropDownListItemType> TempList3 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                    if (TempList3.size() > 0)
                                                    {
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        Selectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (TempList3.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(TempList3.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            Selectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        Selectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                            checkboxLayout.addView(mCheckBox);
                                        }

                                        // The summary after Clear lists one or two of the applied
                                        // items.
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList1.size() >= 2)
                                        {
                                            SubSize = 2;
                                        }
                                        else
                                        {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++)
                                        {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList1.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1)
                                            {
                                                sperate.setVisibility(View.GONE);
                                            }
                                            else
                                            {
                                                sperate.setVisibility(View.VISIBLE);
                                            }
                                            Selectedfilter.addView(view);

                                        }
                                    }
                                    else
                                    {
                                        // With nothing applied, the first up to three items of the
                                        // full list are shown. They are all unticked, since the
                                        // step above cleared every selection.
                                        int Size = 0;
                                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                                            Size = 3;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                                            Size = 2;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                                                {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++)
                                                    {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox)
                                                        {
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setIsapplied(((CheckBox) child).isChecked());
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }
                                                }
                                            });
                                            checkboxLayout.addView(mCheckBox);
                                        }

                                    }

                                    // Clear closes the dialog as well.
                                    projectDialog.dismiss();

                                }
                            });

                            // A tap in the dialog toggles one item's selected flag; the applied
                            // flags wait for Done.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long    l) {

                                    // The search box can filter the adapter's data, so the tapped
                                    // row index is turned back into a model index by matching
                                    // getValue.
                                    int j = 0;
                                    for (j = 0; j < mData.get(position).getFilterDataDropDownListItemType().size(); j++)
                                    {
                                        if (mData.get(position).getFilterDataDropDownListItemType().get(j).getValue() ==   filterViewAdapter.getData().get(i).getValue())
                                        {
                                            break;
                                        }
                                    }
                                    // no item with the clicked value: fall back to the clicked row
                                    if (j >= mData.get(position).getFilterDataDropDownListItemType().size())
                                        j = i;
                                    // Rows in this dialog are CheckedTextViews, so the tapped view
                                    // can be ticked directly.
                                    CheckedTextView checkedTextView = ((CheckedTextView) view);

                                    // The new tick is the inverse of the model flag, and the model
                                    // then copies the tick. A row shown unticked but stored
                                    // selected therefore goes to unselected.
                                    checkedTextView.setChecked(!mData.get(position).getFilterDataDropDownListItemType().get(j).isSelected());
                                    mData.get(position).getFilterDataDropDownListItemType().get(j).setSelected(checkedTextView.isChecked());

                                    // This handler only ever sets the row applied. A tap that
                                    // leaves nothing selected does not clear it.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                                    if (TempList.size() > 0) {
                                        mData.get(position).setIsApplied(true);
                                    }


                                }
                            });

                            // Each change in the search text is passed to the adapter's filter,
                            // and the row-tap handler above relies on value matching because of
                            // it.
                            searchEdit.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    filterViewAdapter.filter(s.toString());

                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            LinearLayout cancel = (LinearLayout) projectDialog.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel only closes the dialog. Ticks already made by row
                                    // taps and the reordering done on opening stay in the model.
                                    projectDialog.dismiss();

                                }
                            });

                            // Not cancelable, so a back press or an outside tap does nothing;
                            // Done, Clear and Cancel are the ways out.
                            projectDialog.setCancelable(false);
                            projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                            projectDialog.show();
                        }
                    });

                } else if (mData.get(position).getFilterType() == 43)
                {
                    // Type 43 follows the type 5 flow step for step, with the same panel, dialog
                    // layout and adapters.
                    Datemoreviewlayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    Riskmoreviewlayout.setVisibility(View.GONE);
                    ListViewLayout.setVisibility(View.VISIBLE);
                    Dropdownmoreviewlayout.setVisibility(View.GONE);
                    ListHeading.setText(mData.get(position).getFilterName());
                    // The inline boxes are rebuilt from scratch each time the panel opens.
                    checkboxLayout.removeAllViews();
                    // Selected items come first. With one selected item, the panel shows that
                    // single box and one summary name without a separator.
                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                    if (TempList.size() > 0) {
                        // Three or more selected items still give only three boxes; the rest are
                        // reached through More.
                        int Size = 0;
                        if (TempList.size() >= 3) {
                            Size = 3;
                        } else if (TempList.size() == 2) {
                            Size = 2;
                        } else if (TempList.size() == 1) {
                            Size = 1;
                        } else {
                            Size = 0;
                        }

                        // One box per slot, in TempList order, so the handler's child index
                        // matches TempList's index.
                        for (int j = 0; j < Size; j++) {
                            FilterDataDropDownListItemType Temp = TempList.get(j);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                            mCheckBox.setText(Temp.getText());
                            // The tick is set before the listener, as in type 5, so the build does
                            // not fire the handler.
                            mCheckBox.setChecked(Temp.isSelected());
                            mCheckBox.setId(j);
                            // Rewrites all ticks into TempList by child index, then recounts from
                            // the model.
                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                        View child = checkboxLayout.getChildAt(i);
                                        if (child instanceof CheckBox) {
                                            // Unticking inline clears both flags of that item at
                                            // once.
                                            TempList.get(i).setIsapplied(((CheckBox) child).isChecked());
                                            TempList.get(i).setSelected(((CheckBox) child).isChecked());
                                        }
                                    }


                                    // A fresh recount over the full list after the writes.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    if (TempList.size() > 0) {
                                        // At least one selected item keeps the filter applied.
                                        mData.get(position).setIsApplied(true);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        // Two or more selected give two summary names with the
                                        // separator visible.
                                        if (TempList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    } else {
                                        // Nothing left selected clears the applied flag and
                                        // empties the summary.
                                        mData.get(position).setIsApplied(false);
                                        Selectedfilter.removeAllViews();
                                    }
                                }
                            });
                            checkboxLayout.addView(mCheckBox);
                        }
                        // The initial summary, from the selected snapshot.
                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        Selectedfilter.removeAllViews();
                        int SubSize = 0;
                        if (TempList.size() >= 2) {
                            SubSize = 2;
                        } else {
                            SubSize = 1;
                        }

                        for (int i = 0; i < SubSize; i++) {
                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                            mycustomTextView.setText(TempList.get(i).getText());
                            final View sperate = view.findViewById(R.id.view);
                            if (SubSize == 1) {
                                sperate.setVisibility(View.GONE);
                            } else {
                                sperate.setVisibility(View.VISIBLE);
                            }
                            Selectedfilter.addView(view);

                        }

                    } else {
                        // No selection: up to three items from the head of the full list, none of
                        // them ticked.
                        int Size = 0;
                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                            Size = 3;
                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                            Size = 2;
                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                            Size = 1;
                        } else {
                            Size = 0;
                        }

                        for (int j = 0; j < Size; j++) {
                            // Box j comes from full-list element j.
                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                            mCheckBox.setText(Temp.getText());
                            mCheckBox.setChecked(Temp.isSelected());
                            mCheckBox.setId(j);
                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                        View child = checkboxLayout.getChildAt(i);
                                        if (child instanceof CheckBox) {
                                            // Child i writes to full-list element i.
                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                    .setIsapplied(((CheckBox) child).isChecked());
                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                    .setSelected(((CheckBox) child).isChecked());
                                        }
                                    }


                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    if (TempList.size() > 0) {
                                        mData.get(position).setIsApplied(true);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    } else {
                                        mData.get(position).setIsApplied(false);
                                        Selectedfilter.removeAllViews();
                                    }
                                }
                            });
                            checkboxLayout.addView(mCheckBox);
                        }

                    }

                    // More for type 43 opens the same dialog as for type 5.
                    MoreListViewFilter.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final Dialog projectDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                            projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            projectDialog.setContentView(R.layout.activity_filtermoredetails);
                            final ListView listView = (ListView) projectDialog.findViewById(R.id.list);
                            EditText searchEdit = (EditText) projectDialog.findViewById(R.id.searchBox);
                            // Selected items are moved to the front in their current order before
                            // listing; for A*, B, C* the dialog shows A*, C*, B.
                            List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                            mData.get(position).getFilterDataDropDownListItemType().removeIf(x -> x.isSelected() == true);
                            for (int k = 0; k < TempList.size(); k++) {
                                mData.get(position).getFilterDataDropDownListItemType().add(k, TempList.get(k));
                            }

                            // The adapter wraps the model list itself, so dialog ticks land on the
                            // model items.
                            final FilterDataDropDownListAdapter filterViewAdapter = new FilterDataDropDownListAdapter(mContext,
                                    mData.get(position).getFilterDataDropDownListItemType());
                            listView.setAdapter(filterViewAdapter);

                            CalibriTextviewLight FilterName = (CalibriTextviewLight) projectDialog.findViewById(R.id.filtername);
                            FilterName.setText(mData.get(position).getFilterName());
                            LinearLayout Done = (LinearLayout) projectDialog.findViewById(R.id.donefilter);
                            // Done syncs the applied flags with the selection and rebuilds the
                            // panel.
                            Done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The inline area is cleared before any branch below adds
                                    // boxes.
                                    checkboxLayout.removeAllViews();

                                    // Drops the applied flag from items that were unselected in
                                    // the dialog.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());
                                    if (TempList.size() > 0)
                                    {
                                        TempList.forEach(x -> {
                                            if (x.isSelected())
                                            {
                                                //nothing to do
                                            }
                                            else
                                            {
                                                x.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }

                                    // Marks every selected item applied, so applied equals
                                    // selected for every item.
                                    List<FilterDataDropDownListItemType> TempList12 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList());
                                    if (TempList12.size() > 0)
                                    {
                                        TempList12.forEach(y -> {
                                            if (y.isSelected())
                                            {
                                                y.setIsapplied(true);
                                            }
                                            else
                                            {
                                                y.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }

                                    // Any selection after Done fills the inline boxes from the
                                    // selected items.
                                    if (TempList12.size() > 0)
                                    {

                                        int Size = 0;
                                        if (TempList12.size() >= 3)
                                        {
                                            Size = 3;
                                        }
                                        else if (TempList12.size() == 2)
                                        {
                                            Size = 2;
                                        }
                                        else if (TempList12.size() == 1)
                                        {
                                            Size = 1;
                                        }
                                        else
                                        {
                                            Size = 0;
                                        }

                                        // Box j comes from TempList12 element j.
                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = TempList12.get(j);
                                            final LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            final CheckBox mCheckBox = (CheckBox)   mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            checkboxLayout.addView(mCheckBox);
                                            // Copies each tick into both flags through TempList12,
                                            // then refreshes the summary.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            TempList12.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            TempList12.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }


                                                    // Recount over the full model list for the summary.
                                                    List<FilterDataDropDownListItemType> TempList3 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                    if (TempList3.size() > 0) {
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        Selectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (TempList3.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(TempList3.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            Selectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        Selectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                        }

                                        // The summary shows one or two of the items just applied.
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList12.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight)   view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList12.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    }
                                    else {
                                        // With nothing selected the summary is cleared and the
                                        // head of the full list is offered unticked.
                                        Selectedfilter.removeAllViews();
                                        int Size = 0;
                                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                                            Size = 3;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                                            Size = 2;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            checkboxLayout.addView(mCheckBox);
                                            // These boxes only copy their ticks into the full
                                            // list's flags.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setIsapplied(((CheckBox) child).isChecked());
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                    }


                                    // The dialog closes after the rebuild.
                                    projectDialog.dismiss();

                                }
                            });
                            LinearLayout Clear = (LinearLayout) projectDialog.findViewById(R.id.clearfilter);
                            // Clear for type 43 restores ticks from the applied flags, as for type
                            // 5.
                            Clear.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v) {
                                    checkboxLayout.removeAllViews();
                                    // Applied items, read before the selected flags are changed.
                                    List<FilterDataDropDownListItemType> TempList1 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());
                                    if (TempList1.size() > 0)
                                    {
                                        // Each applied item becomes selected again.
                                        TempList1.forEach(x -> {
                                            if (x.isIsapplied())
                                            {
                                                x.setSelected(true);
                                            }
                                            else
                                            {
                                                x.setSelected(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // With nothing applied, every selection is cleared.
                                        mData.get(position).getFilterDataDropDownListItemType().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList()).forEach(z -> {
                                            if (z.isSelected())
                                            {
                                                z.setSelected(false);
                                            }
                                        });
                                    }
                                    // The inline boxes show up to three applied items.
                                    if (TempList1.size() > 0)
                                    {
                                        int Size = 0;
                                        if (TempList1.size() >= 3)
                                        {
                                            Size = 3;
                                        }
                                        else if (TempList1.size() == 2)
                                        {
                                            Size = 2;
                                        }
                                        else if (TempList1.size() == 1)
                                        {
                                            Size = 1;
                                        }
                                        else
                                        {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++)
                                        {
                                            // Box j comes from applied item j.
                                            FilterDataDropDownListItemType Temp = TempList1.get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            TempList1.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            TempList1.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }


                                                    // The summary recount uses the full model list.
                                                    List<FilterDataDropDownListItemType> TempList3 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                    if (TempList3.size() > 0) {
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        Selectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (TempList3.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(TempList3.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            Selectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        Selectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                            checkboxLayout.addView(mCheckBox);
                                        }

                                        // Summary of one or two applied items.
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList1.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList1.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }
                                            Selectedfilter.addView(view);

                                        }
                                    }
                                    else
                                    {
                                        // With nothing applied, every selection has just been
                                        // cleared, so these up to three boxes start unticked.
                                        int Size = 0;
                                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                                            Size = 3;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                                            Size = 2;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            // Boxes built on this path only copy their ticks into
                                            // both flags of the full list; the summary stays as
                                            // Clear left it.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setIsapplied(((CheckBox) child).isChecked());
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }
                                                }
                                            });
                                            checkboxLayout.addView(mCheckBox);
                                        }

                                    }
                                    // Clear then closes the dialog.
                                    projectDialog.dismiss();

                                }
                            });

                            // A dialog tap flips one item's selected flag, as for type 5.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long    l) {

                                    // The tapped row's value is matched against the full list to
                                    // find the model index.
                                    int j = 0;
                                    for (j = 0; j < mData.get(position).getFilterDataDropDownListItemType().size(); j++) {
                                        if (mData.get(position).getFilterDataDropDownListItemType().get(j).getValue() ==
                                                filterViewAdapter.getData().get(i).getValue()) {
                                            break;
                                        }
                                    }
                                    // no item with the clicked value: fall back to the clicked row
                                    if (j >= mData.get(position).getFilterDataDropDownListItemType().size())
                                        j = i;
                                    // Dialog rows are CheckedTextViews.
                                    CheckedTextView checkedTextView = ((CheckedTextView) view);

                                    // Tapping an item stored unselected ticks the row and sets the
                                    // flag; tapping it again unticks it and clears the flag.
                                    checkedTextView.setChecked(!mData.get(position).getFilterDataDropDownListItemType().get(j).isSelected());
                                    mData.get(position).getFilterDataDropDownListItemType().get(j).setSelected(checkedTextView.isChecked());

                                    // Only sets the row applied; it is not cleared from here.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                                    if (TempList.size() > 0)
                                    {
                                        mData.get(position).setIsApplied(true);
                                    }


                                }
                            });

                            // Search text narrows the adapter's data.
                            searchEdit.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    filterViewAdapter.filter(s.toString());

                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            LinearLayout cancel = (LinearLayout) projectDialog.findViewById(R.id.cancel);

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Cancel closes the dialog without undoing row-tap ticks or
                                    // the reordering.
                                    projectDialog.dismiss();

                                }
                            });



                            // Closed only through Done, Clear or Cancel.
                            projectDialog.setCancelable(false);
                            projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                            projectDialog.show();
                        }
                    });

                } else if (mData.get(position).getFilterType() == 1)
                {
                    // Type 1 repeats the same list flow with the same panel, dialog layout and
                    // adapters.
                    Datemoreviewlayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    Riskmoreviewlayout.setVisibility(View.GONE);
                    ListViewLayout.setVisibility(View.VISIBLE);
                    Dropdownmoreviewlayout.setVisibility(View.GONE);
                    ListHeading.setText(mData.get(position).getFilterName());
                    // Previous inline boxes are dropped before new ones are built.
                    checkboxLayout.removeAllViews();
                    // Selected items in model order decide which boxes appear first.
                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                    if (TempList.size() > 0) {
                        // Capped at three: four selected items give three boxes.
                        int Size = 0;
                        if (TempList.size() >= 3) {
                            Size = 3;
                        } else if (TempList.size() == 2) {
                            Size = 2;
                        } else if (TempList.size() == 1) {
                            Size = 1;
                        } else {
                            Size = 0;
                        }

                        for (int j = 0; j < Size; j++) {

                            // Box j is built from TempList element j.
                            FilterDataDropDownListItemType Temp = TempList.get(j);

                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                            mCheckBox.setText(Temp.getText());
                            // The tick comes from the model before the listener exists.
                            mCheckBox.setChecked(Temp.isSelected());
                            mCheckBox.setId(j);
                            // Rewrites every tick into TempList by child index, then recounts.
                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                        View child = checkboxLayout.getChildAt(i);
                                        if (child instanceof CheckBox) {
                                            // Both flags follow the tick.
                                            TempList.get(i).setIsapplied(((CheckBox) child).isChecked());
                                            TempList.get(i).setSelected(((CheckBox) child).isChecked());
                                        }
                                    }


                                    // Recount over the full list after the writes.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    if (TempList.size() > 0) {
                                        // Any selected item marks the filter applied.
                                        mData.get(position).setIsApplied(true);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        // One selected gives one summary name, two or more give
                                        // two.
                                        if (TempList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    } else {
                                        // No selection clears the applied flag and the summary.
                                        mData.get(position).setIsApplied(false);
                                        Selectedfilter.removeAllViews();
                                    }
                                }
                            });
                            checkboxLayout.addView(mCheckBox);
                        }
                        // The initial summary from the selected snapshot.
                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        Selectedfilter.removeAllViews();
                        int SubSize = 0;
                        if (TempList.size() >= 2) {
                            SubSize = 2;
                        } else {
                            SubSize = 1;
                        }

                        for (int i = 0; i < SubSize; i++) {
                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                            mycustomTextView.setText(TempList.get(i).getText());
                            final View sperate = view.findViewById(R.id.view);
                            if (SubSize == 1) {
                                sperate.setVisibility(View.GONE);
                            } else {
                                sperate.setVisibility(View.VISIBLE);
                            }
                            Selectedfilter.addView(view);

                        }

                    } else {
                        // No selection: the first up to three items, unticked.
                        int Size = 0;
                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                            Size = 3;
                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                            Size = 2;
                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                            Size = 1;
                        } else {
                            Size = 0;
                        }

                        for (int j = 0; j < Size; j++) {
                            // Box j comes from full-list element j.
                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                            mCheckBox.setText(Temp.getText());
                            mCheckBox.setChecked(Temp.isSelected());
                            mCheckBox.setId(j);
                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                        View child = checkboxLayout.getChildAt(i);
                                        if (child instanceof CheckBox) {
                                            // Child i writes to full-list element i.
                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                    .setIsapplied(((CheckBox) child).isChecked());
                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                    .setSelected(((CheckBox) child).isChecked());
                                        }
                                    }


                                    // Same recount and summary rebuild as above.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    if (TempList.size() > 0) {
                                        mData.get(position).setIsApplied(true);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    } else {
                                        mData.get(position).setIsApplied(false);
                                        Selectedfilter.removeAllViews();
                                    }
                                }
                            });
                            checkboxLayout.addView(mCheckBox);
                        }

                    }

                    // More for type 1 opens the same dialog.
                    MoreListViewFilter.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final Dialog projectDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                            projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            projectDialog.setContentView(R.layout.activity_filtermoredetails);
                            final ListView listView = (ListView) projectDialog.findViewById(R.id.list);
                            EditText searchEdit = (EditText) projectDialog.findViewById(R.id.searchBox);
                            // Selected items move to the front in their order: A, B*, C* becomes
                            // B*, C*, A.
                            List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                            mData.get(position).getFilterDataDropDownListItemType().removeIf(x -> x.isSelected() == true);
                            for (int k = 0; k < TempList.size(); k++) {
                                mData.get(position).getFilterDataDropDownListItemType().add(k, TempList.get(k));
                            }

                            // The adapter wraps the model list itself.
                            final FilterDataDropDownListAdapter filterViewAdapter = new FilterDataDropDownListAdapter(mContext,
                                    mData.get(position).getFilterDataDropDownListItemType());
                            listView.setAdapter(filterViewAdapter);

                            CalibriTextviewLight FilterName = (CalibriTextviewLight) projectDialog.findViewById(R.id.filtername);
                            FilterName.setText(mData.get(position).getFilterName());

                            LinearLayout Done = (LinearLayout) projectDialog.findViewById(R.id.donefilter);
                            // Done syncs applied with selected and rebuilds the panel.
                            Done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkboxLayout.removeAllViews();

                                    // Applied items no longer selected lose their applied flag.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());
                                    if (TempList.size() > 0)
                                    {
                                        TempList.forEach(x -> {
                                            if (x.isSelected())
                                            {
                                                //nothing to do
                                            }
                                            else
                                            {
                                                x.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }

                                    // Every selected item becomes applied.
                                    List<FilterDataDropDownListItemType> TempList12 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList());
                                    if (TempList12.size() > 0)
                                    {
                                        TempList12.forEach(y -> {
                                            if (y.isSelected())
                                            {
                                                y.setIsapplied(true);
                                            }
                                            else
                                            {
                                                y.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }

                                    // A selection after Done fills the inline boxes from the
                                    // selected items.
                                    if (TempList12.size() > 0)
                                    {

                                        int Size = 0;
                                        if (TempList12.size() >= 3) {
                                            Size = 3;
                                        } else if (TempList12.size() == 2) {
                                            Size = 2;
                                        } else if (TempList12.size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        // Box j comes from TempList12 element j.
                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = TempList12.get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            // Added before its listener; the tick was set already.
                                            checkboxLayout.addView(mCheckBox);
                                            // Copies ticks into both flags and refreshes the
                                            // summary.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            TempList12.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            TempList12.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }


                                                    // Summary recount over the full list.
                                                    List<FilterDataDropDownListItemType> TempList3 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                    if (TempList3.size() > 0) {
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        Selectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (TempList3.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(TempList3.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            Selectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        Selectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                        }

                                        // Summary of one or two applied items.
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList12.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList12.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            Selectedfilter.addView(view);

                                        }
                                    }
                                    else {
                                        // Nothing selected: summary cleared, head of the full list
                                        // offered unticked.
                                        Selectedfilter.removeAllViews();
                                        int Size = 0;
                                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                                            Size = 3;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                                            Size = 2;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            checkboxLayout.addView(mCheckBox);
                                            // These boxes only copy their ticks into the full
                                            // list's flags.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setIsapplied(((CheckBox) child).isChecked());
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                    }


                                    // Dialog closes after the rebuild.
                                    projectDialog.dismiss();

                                }
                            });
                            LinearLayout Clear = (LinearLayout) projectDialog.findViewById(R.id.clearfilter);
                            // Clear restores ticks from the applied flags.
                            Clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkboxLayout.removeAllViews();
                                    // Applied items before any flag changes.
                                    List<FilterDataDropDownListItemType> TempList1 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());
                                    if (TempList1.size() > 0)
                                    {
                                        // Each applied item is selected again.
                                        TempList1.forEach(x -> {
                                            if (x.isIsapplied())
                                            {
                                                x.setSelected(true);
                                            }
                                            else
                                            {
                                                x.setSelected(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // With nothing applied, every selection is cleared.
                                        mData.get(position).getFilterDataDropDownListItemType().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList()).forEach(z -> {
                                            if (z.isSelected())
                                            {
                                                z.setSelected(false);
                                            }
                                        });
                                    }
                                    // Inline boxes from up to three applied items.
                                    if (TempList1.size() > 0) {

                                        int Size = 0;
                                        if (TempList1.size() >= 3) {
                                            Size = 3;
                                        } else if (TempList1.size() == 2) {
                                            Size = 2;
                                        } else if (TempList1.size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++) {
                                            // Box j comes from applied item j.
                                            FilterDataDropDownListItemType Temp = TempList1.get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            TempList1.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            TempList1.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }


                                                    // Summary recount over the full list.
                                                    List<FilterDataDropDownListItemType> TempList3 = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                    if (TempList3.size() > 0) {
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        Selectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (TempList3.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(TempList3.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            Selectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        Selectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                            checkboxLayout.addView(mCheckBox);
                                        }

                                        // Summary of one or two applied items.
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        Selectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList1.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList1.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }
                                            Selectedfilter.addView(view);

                                        }
                                    }
                                    else
                                    {
                                        // With nothing applied, the head of the full list is shown
                                        // unticked.
                                        int Size = 0;
                                        if (mData.get(position).getFilterDataDropDownListItemType().size() >= 3) {
                                            Size = 3;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 2) {
                                            Size = 2;
                                        } else if (mData.get(position).getFilterDataDropDownListItemType().size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }

                                        for (int j = 0; j < Size; j++) {
                                            FilterDataDropDownListItemType Temp = mData.get(position).getFilterDataDropDownListItemType().get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            // These boxes only copy their ticks into the full
                                            // list's flags.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < checkboxLayout.getChildCount(); i++) {
                                                        View child = checkboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setIsapplied(((CheckBox) child).isChecked());
                                                            mData.get(position).getFilterDataDropDownListItemType().get(i)
                                                                    .setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }
                                                }
                                            });
                                            checkboxLayout.addView(mCheckBox);
                                        }

                                    }

                                    // Clear closes the dialog.
                                    projectDialog.dismiss();

                                }
                            });

                            // A dialog tap flips one item's selected flag.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long    l)
                                {

                                    // The model index is found by value because search may narrow
                                    // the rows.
                                    int j = 0;
                                    for (j = 0; j < mData.get(position).getFilterDataDropDownListItemType().size(); j++)
                                    {
                                        if (mData.get(position).getFilterDataDropDownListItemType().get(j).getValue() ==
                                                filterViewAdapter.getData().get(i).getValue()) {
                                            break;
                                        }
                                    }
                                    // no item with the clicked value: fall back to the clicked row
                                    if (j >= mData.get(position).getFilterDataDropDownListItemType().size())
                                        j = i;
                                    // Dialog rows are CheckedTextViews.
                                    CheckedTextView checkedTextView = ((CheckedTextView) view);

                                    // The new tick is the inverse of the stored flag, and the
                                    // model copies it.
                                    checkedTextView.setChecked(!mData.get(position).getFilterDataDropDownListItemType().get(j).isSelected());
                                    mData.get(position).getFilterDataDropDownListItemType().get(j).setSelected(checkedTextView.isChecked());

                                    // Only sets the row applied.
                                    List<FilterDataDropDownListItemType> TempList = mData.get(position).getFilterDataDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                                    if (TempList.size() > 0) {
                                        mData.get(position).setIsApplied(true);
                                    }


                                }
                            });

                            // Search text narrows the adapter's data.
                            searchEdit.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    filterViewAdapter.filter(s.toString());

                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            LinearLayout cancel = (LinearLayout) projectDialog.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel closes without undoing ticks or reordering.
                                    projectDialog.dismiss();
                                }
                            });
                            // Closed only through Done, Clear or Cancel.
                            projectDialog.setCancelable(false);
                            projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                            projectDialog.show();
                        }
                    });
                } else if (mData.get(position).getFilterType() == 10)
                {
                    // Type 10 opens the dropdown panel: one category chosen from a picker, then a
                    // multi-select over that category's sub-items.
                    Datemoreviewlayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    Riskmoreviewlayout.setVisibility(View.GONE);
                    ListViewLayout.setVisibility(View.GONE);
                    Dropdownmoreviewlayout.setVisibility(View.VISIBLE);
                    DropDownHeader.setText(mData.get(position).getFilterName());
                    // Sub-item boxes from an earlier opening are removed first.
                    DropDownCheckboxLayout.removeAllViews();
                    // Selected categories; only the first is used from here on.
                    List<FilterDataHierarchyDropDownListItemType> ListTemp = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                    if (ListTemp.size() > 0)
                    {
                        // The spinner shows that category's text.
                        Dropspinner.setText(ListTemp.get(0).getText());
                        // Selected sub-items of that category, in list order.
                        List<SelectListDataSource> SubListTemp = ListTemp.get(0).getSelectListDataSource().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                        // Capped at three boxes.
                        int Size = 0;
                        if (SubListTemp.size() >= 3)
                        {
                            Size = 3;
                        }
                        else if (SubListTemp.size() == 2)
                        {
                            Size = 2;
                        }
                        else if (SubListTemp.size() == 1)
                        {
                            Size = 1;
                        }
                        else
                        {
                            Size = 0;
                        }

                        for (int j = 0; j < Size; j++)
                        {
                            // Box j comes from element j of SubListTemp.
                            SelectListDataSource Temp = SubListTemp.get(j);
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                            mCheckBox.setText(Temp.getText());
                            mCheckBox.setChecked(Temp.isSelected());
                            mCheckBox.setId(j);
                            // The handler writes the ticks back and rebuilds the summary.
                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    for (int i = 0; i < DropDownCheckboxLayout.getChildCount(); i++) {
                                        View child = DropDownCheckboxLayout.getChildAt(i);
                                        if (child instanceof CheckBox) {
                                            // Writes go into SubListTemp, the snapshot of
                                            // sub-items selected when the panel opened, by child
                                            // index.
                                            SubListTemp.get(i).setIsapplied(((CheckBox) child).isChecked());
                                            SubListTemp.get(i).setSelected(((CheckBox) child).isChecked());
                                        }
                                    }


                                    // The count comes from that snapshot rather than the
                                    // category's full sub-item list, so only sub-items selected at
                                    // opening can keep the filter applied here.
                                    List<SelectListDataSource> CheckedList = SubListTemp.stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    if (CheckedList.size() > 0) {
                                        // At least one ticked sub-item marks the filter applied.
                                        mData.get(position).setIsApplied(true);
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        DropSelectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        // One or two sub-item names go into the summary.
                                        if (CheckedList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(CheckedList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }

                                            DropSelectedfilter.addView(view);

                                        }
                                    } else {
                                        // No ticked sub-item clears the applied flag and the
                                        // summary.
                                        mData.get(position).setIsApplied(false);
                                        DropSelectedfilter.removeAllViews();
                                    }
                                }
                            });
                            DropDownCheckboxLayout.addView(mCheckBox);
                        }

                        // The summary starts from the same snapshot; with no selected sub-item it
                        // is emptied.
                        if (SubListTemp.size() > 0)
                        {
                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            DropSelectedfilter.removeAllViews();
                            int SubSize = 0;
                            if (SubListTemp.size() >= 2)
                            {
                                SubSize = 2;
                            }
                            else
                            {
                                SubSize = 1;
                            }

                            for (int i = 0; i < SubSize; i++)
                            {
                                final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                mycustomTextView.setText(SubListTemp.get(i).getText());
                                final View sperate = view.findViewById(R.id.view);
                                if (SubSize == 1)
                                {
                                    sperate.setVisibility(View.GONE);
                                }
                                else
                                {
                                    sperate.setVisibility(View.VISIBLE);
                                }
                                DropSelectedfilter.addView(view);

                            }
                        }
                        else
                        {
                            DropSelectedfilter.removeAllViews();
                        }
                    }
                    else
                    {
                        // No category selected: the first category stands in, and its sub-items
                        // are shown while the category itself stays unselected.
                        List<FilterDataHierarchyDropDownListItemType> Temp = mData.get(position).getFilterDataHierarchyDropDownListItemType();
                        List<SelectListDataSource> SubListTemp = Temp.get(0).getSelectListDataSource();
                        // Only a category with sub-items gets inline boxes.
                        if (SubListTemp.size() > 0)
                        {
                            // The More button is shown only when that category has sub-items.
                            DropMoreViewFilter.setVisibility(View.VISIBLE);

                            // Capped at three boxes.
                            int Size = 0;
                            if (SubListTemp.size() >= 3)
                            {
                                Size = 3;
                            }
                            else if (SubListTemp.size() == 2)
                            {
                                Size = 2;
                            }
                            else if (SubListTemp.size() == 1)
                            {
                                Size = 1;
                            }
                            else
                            {
                                Size = 0;
                            }

                            for (int j = 0; j < Size; j++)
                            {
                                // Box j comes from element j of the category's full sub-item list.
                                SelectListDataSource Temp1 = SubListTemp.get(j);
                                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                mCheckBox.setText(Temp1.getText());
                                // Ticks come from the model, so sub-items stored as selected show
                                // ticked even though their category is not selected.
                                mCheckBox.setChecked(Temp1.isSelected());
                                mCheckBox.setId(j);
                                // Writes ticks back, then updates the applied flag and summary.
                                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        for (int i = 0; i < DropDownCheckboxLayout.getChildCount(); i++) {
                                            View child = DropDownCheckboxLayout.getChildAt(i);
                                            if (child instanceof CheckBox) {
                                                // Here SubListTemp is the category's full sub-item
                                                // list, so box i writes to sub-item i.
                                                SubListTemp.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                SubListTemp.get(i).setSelected(((CheckBox) child).isChecked());
                                            }
                                        }


                                        // Ticked sub-items among that full list.
                                        List<SelectListDataSource> CheckedList = SubListTemp.stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                        if (CheckedList.size() > 0) {
                                            // At least one ticked sub-item marks the filter
                                            // applied.
                                            mData.get(position).setIsApplied(true);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            DropSelectedfilter.removeAllViews();
                                            int SubSize = 0;
                                            if (CheckedList.size() >= 2) {
                                                SubSize = 2;
                                            } else {
                                                SubSize = 1;
                                            }

                                            for (int i = 0; i < SubSize; i++) {
                                                final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                mycustomTextView.setText(CheckedList.get(i).getText());
                                                final View sperate = view.findViewById(R.id.view);
                                                if (SubSize == 1) {
                                                    sperate.setVisibility(View.GONE);
                                                } else {
                                                    sperate.setVisibility(View.VISIBLE);
                                                }

                                                DropSelectedfilter.addView(view);

                                            }
                                        } else {
                                            // Nothing ticked clears the applied flag and the
                                            // summary.
                                            mData.get(position).setIsApplied(false);
                                            DropSelectedfilter.removeAllViews();
                                        }
                                    }
                                });
                                DropDownCheckboxLayout.addView(mCheckBox);
                            }
                        }
                        else
                        {
                            // A first category without sub-items: its name goes into the spinner
                            // and the More button is hidden, leaving only the category picker.
                            Dropspinner.setText(mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getText());
                            DropMoreViewFilter.setVisibility(View.GONE);
                        }
                    }
                    // More for type 10 lists the sub-items of one category in a searchable dialog.
                    DropMoreViewFilter.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Selected categories are read at tap time, so a category picked since
                            // the panel opened is the one listed.
                            List<FilterDataHierarchyDropDownListItemType> ListTemp = mData.get(position).getFilterDataHierarchyDropDownListItemType().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                            // Same full-screen dialog layout as the list types.
                            final Dialog projectDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                            projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            projectDialog.setContentView(R.layout.activity_filtermoredetails);
                            ListView listView = (ListView) projectDialog.findViewById(R.id.list);
                            EditText searchEdit = (EditText) projectDialog.findViewById(R.id.searchBox);
                            final CalibriTextviewLight FilterName = (CalibriTextviewLight) projectDialog.findViewById(R.id.filtername);
                            // Assigned exactly once in the branch below and used by the handlers
                            // that follow.
                            HierarchyDropDownLisAdapter subCategoryFilterSpinnerAdapter;



                            // With a selected category, its sub-items are listed.
                            if (ListTemp.size() > 0)
                            {
                                // Selected sub-items are moved to the front in their order: x, y*,
                                // z* becomes y*, z*, x.
                                List<SelectListDataSource> TempList = ListTemp.get(0).getSelectListDataSource().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                                ListTemp.get(0).getSelectListDataSource().removeIf(x -> x.isSelected() == true);
                                for (int k = 0; k < TempList.size(); k++) {
                                    ListTemp.get(0).getSelectListDataSource().add(k, TempList.get(k));
                                }

                                // The adapter lists the model's sub-item list itself, so dialog
                                // ticks change the sub-items directly.
                                subCategoryFilterSpinnerAdapter = new HierarchyDropDownLisAdapter(mContext, ListTemp.get(0).getSelectListDataSource());
                                // The dialog title is the category's text.
                                FilterName.setText(ListTemp.get(0).getText());
                            }
                            else
                            {
                                // With no category selected, the dialog lists the first category's
                                // sub-items and uses its name as the title. Clear, Done and the
                                // row taps below then work on that category.
                                subCategoryFilterSpinnerAdapter = new HierarchyDropDownLisAdapter(mContext,
                                        mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getSelectListDataSource());
                                FilterName.setText(mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0).getText());
                                ListTemp.add(mData.get(position).getFilterDataHierarchyDropDownListItemType().get(0));
                            }

                            // The adapter is attached after the branch has chosen the list.
                            listView.setAdapter(subCategoryFilterSpinnerAdapter);
                            LinearLayout Clear = (LinearLayout) projectDialog.findViewById(R.id.clearfilter);

                            // Clear restores sub-item ticks from their applied flags and rebuilds
                            // the inline area.
                            Clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed first; the rebuild below still runs
                                    // in this same handler call.
                                    projectDialog.dismiss();
                                    // Old sub-item boxes are removed before new ones are added.
                                    DropDownCheckboxLayout.removeAllViews();
                                    // Sub-items currently applied in the category the dialog
                                    // showed.
                                    List<SelectListDataSource> TempList = ListTemp.get(0).getSelectListDataSource().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());
                                    if (TempList.size() > 0)
                                    {
                                        // Each applied sub-item becomes selected again.
                                        TempList.forEach(x -> {
                                            if (x.isIsapplied())
                                            {
                                                x.setSelected(true);
                                            }
                                            else
                                            {
                                                x.setSelected(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        // With nothing applied, every selected sub-item is
                                        // deselected.
                                        ListTemp.get(0).getSelectListDataSource().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList()).forEach(z -> {
                                            if (z.isSelected())
                                            {
                                                z.setSelected(false);
                                            }
                                        });
                                    }
                                    // The inline boxes show up to three applied sub-items.
                                    if (TempList.size() > 0)
                                    {
                                        // The nested test still works out to the smaller of the
                                        // count and three.
                                        int Size = 0;
                                        if (TempList.size() >= 3)
                                        {
                                            Size = 3;
                                        }
                                        else if (TempList.size() < 3)
                                        {
                                            if (TempList.size() == 2)
                                            {
                                                Size = 2;
                                            }
                                            else if (TempList.size() == 1)
                                            {
                                                Size = 1;
                                            }
                                            else
                                            {
                                                Size = 0;
                                            }
                                        }


                                        for (int j = 0; j < Size; j++)
                                        {
                                            // Box j comes from applied sub-item j.
                                            SelectListDataSource Temp1 = TempList.get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp1.getText());
                                            mCheckBox.setChecked(Temp1.isSelected());
                                            mCheckBox.setId(j);
                                            // Copies ticks into both flags, then refreshes the
                                            // summary.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                    for (int i = 0; i < DropDownCheckboxLayout.getChildCount(); i++) {
                                                        View child = DropDownCheckboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox) {
                                                            // Both flags follow the tick.
                                                            TempList.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            TempList.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }


                                                    // Recount over the category's full sub-item list, so
                                                    // the summary includes selected sub-items that have
                                                    // no inline box.
                                                    List<SelectListDataSource> SubListTemp = ListTemp.get(0).getSelectListDataSource().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                    if (SubListTemp.size() > 0) {
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        DropSelectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (SubListTemp.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(SubListTemp.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            DropSelectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        DropSelectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                            DropDownCheckboxLayout.addView(mCheckBox);
                                        }

                                        // Summary of one or two applied sub-items.
                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        DropSelectedfilter.removeAllViews();
                                        int SubSize = 0;
                                        if (TempList.size() >= 2) {
                                            SubSize = 2;
                                        } else {
                                            SubSize = 1;
                                        }

                                        for (int i = 0; i < SubSize; i++) {
                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                            mycustomTextView.setText(TempList.get(i).getText());
                                            final View sperate = view.findViewById(R.id.view);
                                            if (SubSize == 1) {
                                                sperate.setVisibility(View.GONE);
                                            } else {
                                                sperate.setVisibility(View.VISIBLE);
                                            }
                                            DropSelectedfilter.addView(view);

                                        }
                                    }
                                    else
                                    {
                                        // Nothing applied leaves the summary empty.
                                        DropSelectedfilter.removeAllViews();
                                    }
                                }
                            });
                            // The Done button of this dialog syncs the applied flags with the
                            // ticks and rebuilds the inline area.
                            LinearLayout ok = (LinearLayout) projectDialog.findViewById(R.id.donefilter);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The dialog closes first; the rebuild still runs in this
                                    // handler call.
                                    projectDialog.dismiss();
                                    // Old boxes are removed before either branch below adds new
                                    // ones.
                                    DropDownCheckboxLayout.removeAllViews();
                                    // Applied sub-items that are no longer selected lose their
                                    // applied flag.
                                    List<SelectListDataSource> TempList = ListTemp.get(0).getSelectListDataSource().stream().filter(x -> x.isIsapplied() == true).collect(Collectors.toList());
                                    if (TempList.size() > 0)
                                    {
                                        TempList.forEach(x -> {
                                            if (x.isSelected())
                                            {
                                                //nothing to do
                                            }
                                            else
                                            {
                                                x.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }

                                    // Every selected sub-item becomes applied, so applied equals
                                    // selected for each sub-item.
                                    List<SelectListDataSource> TempList12 = ListTemp.get(0).getSelectListDataSource().stream().filter(y -> y.isSelected() == true).collect(Collectors.toList());
                                    if (TempList12.size() > 0)
                                    {
                                        TempList12.forEach(y -> {
                                            if (y.isSelected())
                                            {
                                                y.setIsapplied(true);
                                            }
                                            else
                                            {
                                                y.setIsapplied(false);
                                            }
                                        });
                                    }
                                    else
                                    {
                                        //nothing to do
                                    }


                                    // ListTemp holds at least one category by now, since the
                                    // fallback above adds the first one when none was selected, so
                                    // this test passes whenever the handler runs.
                                    if (ListTemp.size() > 0)
                                    {
                                        // Selected sub-items go inline.
                                        if (TempList12.size() > 0)
                                        {
                                            // Capped at three boxes.
                                            int Size = 0;
                                            if (TempList12.size() >= 3)
                                            {
                                                Size = 3;
                                            }
                                            else if (TempList12.size() == 2)
                                            {
                                                Size = 2;
                                            }
                                            else if (TempList12.size() == 1)
                                            {
                                                Size = 1;
                                            }
                                            else
                                            {
                                                Size = 0;
                                            }

                                            // Box j comes from TempList12 element j.
                                            for (int j = 0; j < Size; j++) {
                                                SelectListDataSource Temp1 = TempList12.get(j);
                                                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                                mCheckBox.setText(Temp1.getText());
                                                mCheckBox.setChecked(Temp1.isSelected());
                                                mCheckBox.setId(j);
                                                // Added before its listener; the tick was set
                                                // already.
                                                DropDownCheckboxLayout.addView(mCheckBox);
                                                // This handler sets selected and then applied from
                                                // each tick, mapping child i to TempList12 element
                                                // i.
                                                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                        for (int i = 0; i < DropDownCheckboxLayout.getChildCount(); i++) {
                                                            View child = DropDownCheckboxLayout.getChildAt(i);
                                                            if (child instanceof CheckBox)
                                                            {
                                                                TempList12.get(i).setSelected(((CheckBox) child).isChecked());
                                                                TempList12.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            }
                                                        }


                                                        // The summary recount uses TempList12, the sub-items
                                                        // that were selected when Done was pressed.
                                                        List<SelectListDataSource> SubListTemp = TempList12.stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                                        if (SubListTemp.size() > 0) {
                                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                            DropSelectedfilter.removeAllViews();
                                                            int SubSize = 0;
                                                            if (SubListTemp.size() >= 2) {
                                                                SubSize = 2;
                                                            } else {
                                                                SubSize = 1;
                                                            }

                                                            for (int i = 0; i < SubSize; i++) {
                                                                final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                                CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                                mycustomTextView.setText(SubListTemp.get(i).getText());
                                                                final View sperate = view.findViewById(R.id.view);
                                                                if (SubSize == 1) {
                                                                    sperate.setVisibility(View.GONE);
                                                                } else {
                                                                    sperate.setVisibility(View.VISIBLE);
                                                                }

                                                                DropSelectedfilter.addView(view);

                                                            }
                                                        } else {
                                                            DropSelectedfilter.removeAllViews();
                                                        }
                                                    }
                                                });
                                            }

                                            // Summary of one or two newly applied sub-items.
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            DropSelectedfilter.removeAllViews();
                                            int SubSize = 0;
                                            if (TempList12.size() >= 2) {
                                                SubSize = 2;
                                            } else {
                                                SubSize = 1;
                                            }

                                            for (int i = 0; i < SubSize; i++) {
                                                final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                mycustomTextView.setText(TempList12.get(i).getText());
                                                final View sperate = view.findViewById(R.id.view);
                                                if (SubSize == 1) {
                                                    sperate.setVisibility(View.GONE);
                                                } else {
                                                    sperate.setVisibility(View.VISIBLE);
                                                }

                                                DropSelectedfilter.addView(view);

                                            }
                                        }
                                        else {
                                            // Nothing selected after Done: the summary is emptied.
                                            DropSelectedfilter.removeAllViews();
                                            // Size is set only when the category has fewer than
                                            // three sub-items: two give 2, one gives 1. With three
                                            // or more, Size stays 0 and no inline boxes are built.
                                            int Size = 0;
                                            if (ListTemp.get(0).getSelectListDataSource().size() < 3) {
                                                if (ListTemp.get(0).getSelectListDataSource().size() == 2) {
                                                    Size = 2;
                                                } else if (ListTemp.get(0).getSelectListDataSource().size() == 1) {
                                                    Size = 1;
                                                } else {
                                                    Size = 0;
                                                }
                                            }

                                            for (int j = 0; j < Size; j++) {
                                                // Box j comes from element j of the category's full
                                                // sub-item list.
                                                SelectListDataSource Temp1 = ListTemp.get(0).getSelectListDataSource().get(j);
                                                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                                mCheckBox.setText(Temp1.getText());
                                                mCheckBox.setChecked(Temp1.isSelected());
                                                mCheckBox.setId(j);
                                                // Writes ticks into the full list, then rebuilds the
                                                // summary.
                                                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                        for (int i = 0; i < DropDownCheckboxLayout.getChildCount(); i++) {
                                                            View child = DropDownCheckboxLayout.getChildAt(i);
                                                            if (child instanceof CheckBox) {
                                                                ListTemp.get(0).getSelectListDataSource().get(i)
                                                                        .setIsapplied(((CheckBox) child).isChecked());
                                                                ListTemp.get(0).getSelectListDataSource().get(i)
                                                                        .setSelected(((CheckBox) child).isChecked());
                                                            }
                                                        }

                                                        // Ticked sub-items over the full list.
                                                        List<SelectListDataSource> SubListTemp = ListTemp.get(0).getSelectListDataSource().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        DropSelectedfilter.removeAllViews();
                                                        // SubSize is the count capped at two, so with
                                                        // nothing selected the loop adds no rows and the
                                                        // summary stays empty; one selected gives one name
                                                        // without a separator.
                                                        int SubSize = 0;
                                                        if (SubListTemp.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = SubListTemp.size();
                                                        }

                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(SubListTemp.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }
                                                            DropSelectedfilter.addView(view);

                                                        }
                                                    }
                                                });
                                                // The box is added after its listener is set.
                                                DropDownCheckboxLayout.addView(mCheckBox);
                                            }

                                        }
                                    }
                                }
                            });

                            // A dialog tap flips one sub-item's selected flag.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {


                                    // Position starts as the clicked row and is replaced by the
                                    // sub-item with the row's value, because the search box can
                                    // shift rows.
                                    int Position = i;
                                    for (int j = 0; j < ListTemp.get(0).getSelectListDataSource().size(); j++)
                                    {
                                        if (ListTemp.get(0).getSelectListDataSource().get(j).getValue() ==
                                                subCategoryFilterSpinnerAdapter.getData().get(i).getValue())
                                        {
                                            Position = j;
                                            break;
                                        }

                                    }

                                    // Dialog rows are CheckedTextViews, so the tapped row is
                                    // ticked directly.
                                    CheckedTextView checkedTextView = ((CheckedTextView) view);

                                    // Flips the sub-item's stored flag, and the row tick shows the
                                    // result; the applied flags wait for Done.
                                    checkedTextView.setChecked(!ListTemp.get(0).getSelectListDataSource().get(Position).isSelected());
                                    ListTemp.get(0).getSelectListDataSource().get(Position).setSelected(checkedTextView.isChecked());

                                    List<SelectListDataSource> SubListTemp = ListTemp.get(0).getSelectListDataSource().stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());

                                    // Selecting a sub-item keeps its category marked selected and
                                    // the filter applied. With no sub-item selected, the filter is
                                    // marked not applied.
                                    if (SubListTemp.size() > 0)
                                    {
                                        mData.get(position).setIsApplied(true);
                                        ListTemp.get(0).setSelected(true);
                                    }
                                    else
                                    {
                                        mData.get(position).setIsApplied(false);
                                    }

                                }
                            });

                            // The adapter's filter narrows its data, which is why the row-tap
                            // handler matches by value.
                            searchEdit.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    subCategoryFilterSpinnerAdapter.filter(s.toString());


                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            LinearLayout cancel = (LinearLayout) projectDialog.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel closes the dialog; ticks from row taps, the
                                    // category-selected flag and the reordered sub-items stay in
                                    // the model.
                                    projectDialog.dismiss();

                                }
                            });



                            // Closed only through Done, Clear or Cancel.
                            projectDialog.setCancelable(false);
                            projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                            projectDialog.show();
                        }
                    });
                    // Opens the category picker for type 10.
                    DropDownLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog projectDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
                            projectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // This dialog wires only its list, search box, title and Cancel.
                            projectDialog.setContentView(R.layout.filterfdropdown);
                            final ListView listView = (ListView) projectDialog.findViewById(R.id.list);
                            EditText searchEdit = (EditText) projectDialog.findViewById(R.id.searchBox);


                            // The picker adapter lists the model's categories themselves.
                            final DropDownFIlterAdapter subCategoryFilterSpinnerAdapter = new DropDownFIlterAdapter(mContext,
                                    mData.get(position).getFilterDataHierarchyDropDownListItemType());
                            listView.setAdapter(subCategoryFilterSpinnerAdapter);
                            CalibriTextviewLight FilterName = (CalibriTextviewLight) projectDialog.findViewById(R.id.filtername);
                            FilterName.setText(mData.get(position).getFilterName());
                            // A tap selects one category and rebuilds the inline sub-item boxes.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id)
                                {
                                    // The picker closes at once; choosing a category takes a
                                    // single tap.
                                    projectDialog.dismiss();
                                    // The tapped row is found again by value, because the search
                                    // box may have filtered the picker's list.
                                    int apply = i;
                                    for (int x = 0; x < mData.get(position).getFilterDataHierarchyDropDownListItemType().size(); x++)
                                    {
                                        if (mData.get(position).getFilterDataHierarchyDropDownListItemType().get(x).getValue() == subCategoryFilterSpinnerAdapter.getData().get(i).getValue())
                                        {
                                            apply = x;
                                            break;
                                        }
                                    }
                                    // All categories are deselected and then the tapped one
                                    // selected, so one category is selected after a pick.
                                    mData.get(position).getFilterDataHierarchyDropDownListItemType().forEach(x -> {
                                        x.setSelected(false);
                                    });
                                    mData.get(position).getFilterDataHierarchyDropDownListItemType().get(apply).setSelected(true);
                                    // The spinner shows the newly chosen category.
                                    Dropspinner.setText(mData.get(position).getFilterDataHierarchyDropDownListItemType().get(apply).getText());
                                    // The sub-items of the new category replace the old
                                    // category's inline checkboxes and drive the More button.
                                    List<SelectListDataSource> ListTemp = mData.get(position).getFilterDataHierarchyDropDownListItemType().get(apply).getSelectListDataSource();
                                    // The old category's boxes are removed.
                                    DropDownCheckboxLayout.removeAllViews();

                                    // A category with sub-items gets up to three inline boxes.
                                    if (ListTemp.size() > 0)
                                    {
                                        // More is shown for a category with sub-items.
                                        DropMoreViewFilter.setVisibility(View.VISIBLE);
                                        int Size = 0;
                                        if (ListTemp.size() >= 3) {
                                            Size = 3;
                                        } else if (ListTemp.size() == 2) {
                                            Size = 2;
                                        } else if (ListTemp.size() == 1) {
                                            Size = 1;
                                        } else {
                                            Size = 0;
                                        }
                                        for (int j = 0; j < Size; j++) {
                                            // Box j comes from sub-item j of the new category.
                                            SelectListDataSource Temp = ListTemp.get(j);
                                            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            CheckBox mCheckBox = (CheckBox) mInflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                                            mCheckBox.setText(Temp.getText());
                                            mCheckBox.setChecked(Temp.isSelected());
                                            mCheckBox.setId(j);
                                            // Writes ticks into the new category's sub-items and
                                            // updates the applied flag and summary.
                                            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                @Override
                                                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                                                {
                                                    for (int i = 0; i < DropDownCheckboxLayout.getChildCount(); i++) {
                                                        View child = DropDownCheckboxLayout.getChildAt(i);
                                                        if (child instanceof CheckBox)
                                                        {
                                                            // Both flags follow the tick.
                                                            ListTemp.get(i).setIsapplied(((CheckBox) child).isChecked());
                                                            ListTemp.get(i).setSelected(((CheckBox) child).isChecked());
                                                        }
                                                    }
                                                    // Ticked sub-items of the new category.
                                                    List<SelectListDataSource> SubListTemp = ListTemp.stream().filter(x -> x.isSelected() == true).collect(Collectors.toList());
                                                    if (SubListTemp.size() > 0) {
                                                        // At least one ticked sub-item marks the filter
                                                        // applied.
                                                        mData.get(position).setIsApplied(true);
                                                        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                        DropSelectedfilter.removeAllViews();
                                                        int SubSize = 0;
                                                        if (SubListTemp.size() >= 2) {
                                                            SubSize = 2;
                                                        } else {
                                                            SubSize = 1;
                                                        }
                                                        for (int i = 0; i < SubSize; i++) {
                                                            final View view = mInflater.inflate(R.layout.selected_filter_row, null);
                                                            CalibriTextviewLight mycustomTextView = (CalibriTextviewLight) view.findViewById(R.id.textView);
                                                            mycustomTextView.setText(SubListTemp.get(i).getText());
                                                            final View sperate = view.findViewById(R.id.view);
                                                            if (SubSize == 1) {
                                                                sperate.setVisibility(View.GONE);
                                                            } else {
                                                                sperate.setVisibility(View.VISIBLE);
                                                            }

                                                            DropSelectedfilter.addView(view);

                                                        }
                                                    } else {
                                                        // Nothing ticked clears the applied flag and the
                                                        // summary.
                                                        mData.get(position).setIsApplied(false);
                                                        DropSelectedfilter.removeAllViews();
                                                    }
                                                }
                                            });
                                            DropDownCheckboxLayout.addView(mCheckBox);
                                        }
                                    }
                                    else
                                    {
                                        // A category with no sub-items hides the More button; the
                                        // inline area stays empty after the removeAllViews above.
                                        DropMoreViewFilter.setVisibility(View.GONE);
                                    }


                                }
                            });

                            // Search text narrows the picker's categories.
                            searchEdit.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    // The row-tap handler matches by value because of this
                                    // filtering.
                                    subCategoryFilterSpinnerAdapter.filter(s.toString());
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            LinearLayout cancel = (LinearLayout) projectDialog.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel closes the picker without changing the selected
                                    // category.
                                    projectDialog.dismiss();

                                }
                            });



                            // Closed only by a category pick or Cancel.
                            projectDialog.setCancelable(false);
                            projectDialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                            projectDialog.show();
                        }
                    });

                }
            }
        });

        // The header text is set on every call, after the panel wiring, so a recycled view shows
        // this row's name.
        textWrap.setText(mData.get(position).getFilterName());
        // The view is returned with every panel hidden; whichever panel is opened later fills
        // itself at tap time.
        return view;
    }
}
