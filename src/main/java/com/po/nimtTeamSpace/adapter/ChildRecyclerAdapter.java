/*
 * Builds the rows of one form section in a RecyclerView, one row per form control, and writes user
 * edits straight back into a shared CreateEditBpmResponse. getItemViewType returns a control's
 * type and also stores its CtrlID and CtrlSubType in fields, which onCreateViewHolder then reads
 * to pick a layout within that type. onBindViewHolder fills each holder, wires pickers, dialogs
 * and listeners, and records per-field validity in the static EditBpmActivity.validMap under keys
 * built from the label and positions. The host asks checkIfValid or getData for the result, and
 * getData trims each control's options down to the selected ones. Server comments and server
 * attachments are marked with flags rather than removed, and the host hears of changes through
 * appliedInterface, of attachment picks through ChildRecyclerAttachmentUpload, and of QR scans
 * through static fields on EditBpmActivity.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.integration.android.IntentIntegrator;
import com.po.nimtTeamSpace.Activity_ShareImage;
import com.po.nimtTeamSpace.EditBpmActivity;
import com.po.nimtTeamSpace.EditImageActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmDocAttachment;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmFormControl;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmObjectFormSection;
import com.po.nimtTeamSpace.models.create_edit_bpm.CommentDataSource;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.models.create_edit_bpm.ListDataSource;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import com.po.nimtTeamSpace.widgets.MultiSelectionSpinner;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * Adapter for the controls of one form section. It creates a row holder per viewType, and for some
 * viewTypes it picks the layout from CtrlID and CtrlSubType. It also receives the comment and
 * attachment delete callbacks from the nested list adapters. Mandatory text fields report their
 * validity into EditBpmActivity.validMap, which checkIfValid later reads.
 */
public class ChildRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CommentListAdapter.CommentDeleted, AttachmentListAdapter.AttachmentDeleted {

    /**
     * View-type codes compared against each control's CtrllType as returned by getItemViewType: 0
     * builds the read-only label row, 1 a dropdown or a label depending on CtrlID, and 2 the
     * checkbox group. Types 3 to 6 are matched as bare numbers in the switches of
     * onCreateViewHolder and onBindViewHolder, so those two switches must stay in step for every
     * type.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int Attachment = 2;
    /**
     * Set once in the constructor; the choose-file icon of an attachment row calls
     * onChildAttachmentUploadClicked on it and leaves the actual file pick to the host.
     */
    ChildRecyclerAttachmentUpload attachmentUploadListener;
    /**
     * Called with true on dropdown picks, on comment add, edit and delete, and on every text
     * change seen by setEditTextListener; checkbox, radio, single-checkbox, QR-spinner and
     * attachment changes update the model without calling it.
     */
    appliedInterface AppliedInterface;
    public interface ChildRecyclerAttachmentUpload {
        void onChildAttachmentUploadClicked();

        void onChildAddComment(BpmFormControl bpmFormControl, int index);
    }
    /**
     * Notifies the host that the form has been changed.
     */
    public interface appliedInterface {
        /**
         * The argument is true at every call site in this adapter, so the host only ever learns
         * that something changed, never that a change was undone.
         */
        void Isapplied(boolean isapplied);
    }
    /**
     * Static, so every ChildRecyclerAdapter shares the response passed to the most recently
     * constructed one; the constructor assigns it through this, which still writes the single
     * class-wide field. All binding reads and writes go through it, and getData and getRawData
     * return it.
     */
    public static CreateEditBpmResponse mCreateEditBpmResponse;
    /**
     * The section whose controls are counted by getItemCount and typed by getItemViewType, and
     * into which setEditTextListener writes typed values. Binding reads section listPostion of
     * mCreateEditBpmResponse instead, so the two must be the same section object for row counts,
     * layouts and stored values to line up.
     */
    private BpmObjectFormSection bpmObjectFormSection;
    /**
     * Kept as EditBpmActivity rather than a plain Context because binding calls its
     * isNetworkAvailable and startActivityForResult, and IntentIntegrator starts the scanner from
     * it.
     */
    private EditBpmActivity context;
    /**
     * Read only by the inner ViewHolder's click handler, which indexes it with the row position
     * stored in the clicked view's tag.
     */
    private List<String> data;
    /**
     * listPostion is this section's index in the response's section list and forms part of some
     * validMap keys. CtrlID and CtrlSubType are scratch values overwritten by every
     * getItemViewType call and read by onCreateViewHolder to choose a layout inside one view type.
     */
    int listPostion, CtrlID, CtrlSubType;

    /**
     * Stores its arguments, with i becoming listPostion; nothing is bound until RecyclerView asks
     * for rows, and the passed response replaces the shared static one for every existing instance
     * as well.
     */
    public ChildRecyclerAdapter(EditBpmActivity context,
                                CreateEditBpmResponse mCreateEditBpmResponse,
                                BpmObjectFormSection bpmSectionList, int i,
                                ChildRecyclerAttachmentUpload attachmentUploadListener, appliedInterface AppliedInterface) {
        this.context = context;
        bpmObjectFormSection = bpmSectionList;
        this.mCreateEditBpmResponse = mCreateEditBpmResponse;
        this.listPostion = i;
        this.attachmentUploadListener = attachmentUploadListener;
        this.AppliedInterface = AppliedInterface;
    }

    /**
     * Swaps in a section and rebinds every row; the comment delete handler calls it with the
     * current section only to force that rebind.
     */
    public void onDataChange(BpmObjectFormSection bpmSectionList) {
        this.bpmObjectFormSection = bpmSectionList;
        notifyDataSetChanged();
    }

    /**
     * Relies on RecyclerView calling getItemViewType for a position before asking for a holder of
     * that type, so CtrlID and CtrlSubType hold the values of the control about to be shown.
     * Example: a control with CtrllType 5 and CtrlId 16 gets the attachment row, while CtrllType 4
     * with CtrlSubType 2 gets the date row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                // For view type 1, CtrlID 90001 reuses the read-only label layout and every other
                // CtrlID gets the tap-to-pick dropdown; onBindViewHolder makes the same test on
                // the control so its cast matches the holder made here.
                if (CtrlID != 90001) {
                    viewHolder = getDropdownViewHolder(parent, inflater);
                } else {
                    viewHolder = getViewHolder(parent, inflater);
                }
                break;
            case Attachment:
                viewHolder = getCheckBoxViewHolder(parent, inflater);
                break;
            // Type 3 is a choice group: CtrlSubType 1 lays out checkboxes and any other subtype a
            // radio group; binding repeats this test on the control's own subtype before casting.
            case 3:
                if (CtrlSubType == 1) {
                    viewHolder = getCheckBoxViewHolder(parent, inflater);
                } else {
                    viewHolder = getRadioViewViewHolder(parent, inflater);
                }
                break;
            // Type 4 is a single-value field picked by CtrlSubType: 0 label, 1 number field, 2
            // date, 3 single text line, 4 text area; any other subtype gets the empty default row,
            // which binding leaves untouched.
            case 4:
                switch (CtrlSubType) {
                    case 0:
                        viewHolder = getLabelViewHolder(parent, inflater);
                        break;
                    case 1:
                        viewHolder = getIntEditTextViewHolder(parent, inflater);
                        break;
                    case 2:
                        viewHolder = getDateEditTextViewHolder(parent, inflater);
                        break;
                    case 3:
                        viewHolder = getEditTextViewHolder(parent, inflater);
                        break;
                    case 4:
                        viewHolder = getTextAreaViewHolder(parent, inflater);
                        break;
                    default:
                        viewHolder = getdefaultTextAreaViewHolder(parent, inflater);
                    break;
                }
                break;
            // Type 5 is chosen by CtrlID: comments, attachments, several dropdowns, several dates,
            // a number field, a single checkbox and a QR-scan spinner share this type. Unlisted
            // IDs get the empty default row, which binding passes over through its own default
            // branch.
            case 5:
                switch (CtrlID) {
                    case 2:
                        viewHolder = getCommentViewHolder(parent, inflater);
                        break;
                    case 16:
                        viewHolder = getAttachmentHolder(parent, inflater);
                        break;
                    case 27:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 28:
                        viewHolder = getDateEditTextViewHolder(parent, inflater);
                        break;
                    case 29:
                        viewHolder = getDateEditTextViewHolder(parent, inflater);
                        break;
                    case 30:
                        viewHolder = getDateEditTextViewHolder(parent, inflater);
                        break;
                    case 31:
                        viewHolder = getDateEditTextViewHolder(parent, inflater);
                        break;
                    case 38:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 39:
                        viewHolder = getIntEditTextViewHolder(parent, inflater);
                        break;
                    case 41:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 46:
                        viewHolder = getSingleCheckBoxViewHolder(parent, inflater);
                        break;
                    case 51:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 53:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 55:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 56:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 57:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 66:
                        viewHolder = getDropdownViewHolder(parent, inflater);
                        break;
                    case 100:
                        viewHolder = QrScansetDropdownDataHolder(parent, inflater);
                        break;
                    case 242:
                        viewHolder = getDateEditTextViewHolder(parent, inflater);
                        break;
                    default:
                        viewHolder = getdefaultTextAreaViewHolder(parent, inflater);
                        break;
                }
                break;
            // Type 6 always uses the dropdown layout and is bound exactly like the dropdown IDs of
            // type 5.
            case 6:
                viewHolder = getDropdownViewHolder(parent, inflater);
                break;

        }
        return viewHolder;
    }

    /**
     * Renders the view according to the view type given in the response.
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Marking the holder non-recyclable keeps RecyclerView from returning it to its shared
        // pool, so a holder whose layout was picked from one control's CtrlID or CtrlSubType is
        // not handed to a different control of the same view type, and views added below with
        // addView are not carried into another row.
        viewHolder.setIsRecyclable(false);
        // Reads the control from section listPostion of the shared response rather than from
        // bpmObjectFormSection, so every change written through this reference lands in the object
        // that getData later returns.
        final BpmFormControl bpmFormControl = mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position);

        // Calls getItemViewType again, which also refreshes CtrlID and CtrlSubType to this
        // position's values.
        switch (getItemViewType(position)) {
            case 0: {
                final setnoeditableLabelData labelHolder = (setnoeditableLabelData) viewHolder;
                labelHolder.labelHeading.setText(bpmFormControl.getCtrllLabelDsc());
                labelHolder.labelValue.setText(bpmFormControl.getCtrlValueDsc());
                // Read-only sections get the flat section colour and a disabled row, editable ones
                // the bordered background; the same pattern repeats for most row types below.
                if (bpmFormControl.getIsReadOnlySec()) {
                    labelHolder.Main_Layout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                    labelHolder.Main_Layout.setEnabled(false);
                } else {
                    labelHolder.Main_Layout.setEnabled(true);
                    labelHolder.Main_Layout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                }
                // A mandatory control whose shown value is empty switches to the red-bordered
                // background, overriding the colour just set, so an empty required field is marked
                // even in a read-only section.
                if (bpmFormControl.getIsMandatory()) {
                    if (labelHolder.labelValue.getText().length() <= 0) {
                        labelHolder.Main_Layout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                    }
                }
                break;
            }

            case 1: {
                // Must agree with the CtrlID test in onCreateViewHolder: 90001 was given the label
                // holder, so casting it to getDropdownView would throw ClassCastException.
                if (bpmFormControl.getCtrlId() != 90001) {
                    final getDropdownView dViewHolder = (getDropdownView) viewHolder;
                    dViewHolder.spinnerHeading.setText(bpmFormControl.getCtrllLabelDsc());
                    if (bpmFormControl.getIsReadOnlySec()) {
                        dViewHolder.MainLayout.setEnabled(false);
                        dViewHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                    } else {
                        dViewHolder.MainLayout.setEnabled(true);
                        dViewHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                    }
                    // Tapping the row opens a full-screen searchable list of the control's
                    // options; setCancelable(false) blocks back-press and outside-touch dismissal,
                    // so the dialog closes only on a pick or through the cancel strip.
                    dViewHolder.MainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.autosearch_dropdowm);
                            ListView lv = (ListView) dialog.findViewById(R.id.list);
                            EditText searchBox = (EditText) dialog.findViewById(R.id.searchBox);
                            // DropDownAdapter filters its own copy of the list as the search text
                            // changes, so the position later tapped is a position in the filtered
                            // list, not in getListDataSource.
                            final DropDownAdapter bpmFormSpinnerAdapter = new DropDownAdapter(context, bpmFormControl.getListDataSource());
                            lv.setAdapter(bpmFormSpinnerAdapter);
                            CalibriTextviewLightBold dropName = (CalibriTextviewLightBold) dialog.findViewById(R.id.dropname);
                            dropName.setText(bpmFormControl.getCtrllLabelDsc());
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int posofitem, long id) {
                                    dialog.dismiss();
                                    AppliedInterface.Isapplied(true);
                                    // Maps the filtered position back to the full list by finding
                                    // the first option whose getValue() compares equal under ==
                                    // with the tapped row's. Example: a search leaves only the
                                    // option stored at index 4; tapping it gives posofitem 0 and
                                    // the loop sets index to 4. If nothing matches, index keeps
                                    // posofitem.
                                    int index = posofitem;

                                    for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                                        if (bpmFormControl.getListDataSource().get(i).getValue() == bpmFormSpinnerAdapter.getData().get(posofitem).getValue()) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    // Shows the chosen text and copies it into CtrlValueDsc, then
                                    // clears every option's selected flag before setting the
                                    // chosen one, so exactly one option ends up selected.
                                    dViewHolder.spinner.setText(bpmFormControl.getListDataSource().get(index).getText());
                                    bpmFormControl.setCtrlValueDsc(bpmFormControl.getListDataSource().get(index).getText());
                                    for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                                        bpmFormControl.getListDataSource().get(i).setSelected(false);
                                    }

                                    // The key is label plus row position; a control labelled
                                    // Priority at row 3 writes Priority3, the same key
                                    // setEditTextListener uses for that row.
                                    EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                    // Sets the flag through the full path into the shared
                                    // response; bpmFormControl was fetched from that same path at
                                    // bind time, so both refer to one object.
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().get(index).setSelected(true);
                                }
                            });
                            // Every keystroke refilters the list, which changes the positions the
                            // click handler receives.
                            searchBox.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    bpmFormSpinnerAdapter.filter(s.toString());
                                }
                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                            LinearLayout cancels = (LinearLayout) dialog.findViewById(R.id.cancel);
                            cancels.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                            dialog.show();
                        }
                    });
                    // Shows the first selected option, if any, and marks the field valid; with no
                    // selection the text keeps the layout's default and no validMap entry is made
                    // here.
                    for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().size(); i++) {
                        ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                        if (listDataSource.getSelected()) {
                            dViewHolder.spinner.setText(listDataSource.getText());
                            EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);

                            break;
                        }
                    }
                    break;
                }
                // CtrlID 90001 shows the selected option's text in the read-only label layout,
                // with no picker and no listener attached.
                final setnoeditableLabelData labelHolder = (setnoeditableLabelData) viewHolder;
                labelHolder.labelHeading.setText(bpmFormControl.getCtrllLabelDsc());
                if (bpmFormControl.getIsReadOnlySec()) {
                    labelHolder.Main_Layout.setEnabled(false);
                    labelHolder.Main_Layout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                } else {
                    labelHolder.Main_Layout.setEnabled(true);
                    labelHolder.Main_Layout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                }
                for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().size(); i++) {
                    ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                    if (listDataSource.getSelected()) {
                        labelHolder.labelValue.setText(listDataSource.getText());
                        EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                        break;
                    }
                }
                break;
            }

            case 2: {
                // View type 2 draws one checkbox per option; its code is the same as the subtype-1
                // branch of view type 3.
                final getCheckBoxView checkBoxView = (getCheckBoxView) viewHolder;
                if (bpmFormControl.getIsReadOnlySec()) {
                    checkBoxView.Main_layout.setEnabled(false);
                } else {
                    checkBoxView.Main_layout.setEnabled(true);
                }
                checkBoxView.checkboxHeading.setText(bpmFormControl.getCtrllLabelDsc());
                // Checkboxes are inflated without a parent and appended in option order, so child
                // index i of checkboxLayout is option index i, which the change listener relies
                // on.
                for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                    final ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    CheckBox checkbox = (CheckBox) inflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                    checkbox.setText(listDataSource.getText());
                    // Set before the listener is attached, so restoring the saved state does not
                    // trigger a write back.
                    checkbox.setChecked(listDataSource.getSelected());
                    // The id equals the option index; ids only need to be distinct within this one
                    // row.
                    checkbox.setId(i);
                    // Any toggle rewrites every option's selected flag from the current checkbox
                    // states, not just the toggled one, then marks the field valid whether or not
                    // any box is still checked. The key adds the section index: label Colour in
                    // section 1 at row 4 gives Colour14.
                    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            for (int i = 0; i < checkBoxView.checkboxLayout.getChildCount(); i++) {
                                View view = checkBoxView.checkboxLayout.getChildAt(i);
                                if (view instanceof CheckBox) {
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().get(i).setSelected(((CheckBox) view).isChecked());
                                }
                            }
                            EditBpmActivity.validMap.put(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getCtrllLabelDsc() + listPostion + position, true);
                        }
                    });
                    checkBoxView.checkboxLayout.addView(checkbox);
                }
                break;
            }

            case 3: {
                // Must match the CtrlSubType test in onCreateViewHolder that chose between the
                // checkbox and radio layouts.
                if (bpmFormControl.getCtrlSubType() == 1) {
                    final getCheckBoxView checkBoxHolder = (getCheckBoxView) viewHolder;
                    if (bpmFormControl.getIsReadOnlySec()) {
                        checkBoxHolder.Main_layout.setEnabled(false);
                    } else {
                        checkBoxHolder.Main_layout.setEnabled(true);
                    }
                    checkBoxHolder.checkboxHeading.setText(bpmFormControl.getCtrllLabelDsc());
                    for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                        final ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        CheckBox checkbox = (CheckBox) inflater.inflate(R.layout.row_bpm_form_checkbox_inflate, null);
                        checkbox.setText(listDataSource.getText());
                        checkbox.setChecked(listDataSource.getSelected());

                        checkbox.setId(i);
                        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                for (int i = 0; i < checkBoxHolder.checkboxLayout.getChildCount(); i++) {
                                    View view = checkBoxHolder.checkboxLayout.getChildAt(i);
                                    if (view instanceof CheckBox) {
                                        mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().get(i).setSelected(((CheckBox) view).isChecked());
                                    }
                                }
                                EditBpmActivity.validMap.put(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getCtrllLabelDsc() + listPostion + position, true);
                            }
                        });
                        checkBoxHolder.checkboxLayout.addView(checkbox);
                    }
                } else {
                    final getRadioView radioHolder = (getRadioView) viewHolder;
                    if (bpmFormControl.getIsReadOnlySec()) {
                        radioHolder.Main_layout.setEnabled(false);
                    } else {
                        radioHolder.Main_layout.setEnabled(true);
                    }
                    radioHolder.radioHeading.setText(bpmFormControl.getCtrllLabelDsc());
                    // The time-seeded draws give (0 or 1, plus 1) times 10000 plus 0 to 9999, so
                    // the base id lies between 10000 and 29999. Example: draws of 1 and 345 give
                    // 20345, and the buttons get 20345, 20346 and so on.
                    Random rand = new Random(System.currentTimeMillis());
                    // random base id for the inflated radio buttons
                    final int idNumber = (rand.nextInt(2) + 1) * 10000 + rand.nextInt(10000);
                    for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                        final ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.row_bpm_form_radio_inflate, null);
                        radioButton.setText(listDataSource.getText());
                        // Each id is base plus option index, which lets the change listener
                        // recover the index by subtraction.
                        radioButton.setId(idNumber + i);
                        // setSelected only changes the view's selected drawing state; the group's
                        // checked button is set by the check call below.
                        radioButton.setSelected(listDataSource.getSelected());
                        radioHolder.radioGroup.addView(radioButton);
                        // Checking the saved option happens before the group listener is attached,
                        // so restoring it writes nothing back; a saved selection also marks the
                        // field valid under the label, section and row key.
                        if (listDataSource.getSelected()) {
                            radioHolder.radioGroup.check(radioButton.getId());
                            EditBpmActivity.validMap.put(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getCtrllLabelDsc() + listPostion + position, true);
                        }
                    }
                    // On a user pick, the index is the checked id minus the base. Example: base
                    // 20345 and checked id 20347 give index 2, which is set selected while every
                    // other option is cleared. If the group reports no checked button,
                    // getCheckedRadioButtonId returns -1, the index is negative, and every option
                    // ends up unselected.
                    radioHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            int selectedId = radioHolder.radioGroup.getCheckedRadioButtonId();
                            EditBpmActivity.validMap.put(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getCtrllLabelDsc() + listPostion + position, true);
                            int index = selectedId - idNumber;
                            for (int j = 0; j < bpmFormControl.getListDataSource().size(); j++) {
                                if (j == index) {
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().get(index).setSelected(true);
                                } else {
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().get(j).setSelected(false);
                                }
                            }
                        }
                    });
                }

                break;
            }

            case 4: {
                switch (bpmFormControl.getCtrlSubType()) {
                    // Subtype 0 shows CtrlValueDsc as plain text; it gets no listener and adds no
                    // validMap entry.
                    case 0: {
                        getLabelView labelView = (getLabelView) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()) {
                            labelView.Main_layout.setEnabled(false);
                            labelView.Main_layout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        } else {
                            labelView.Main_layout.setEnabled(true);
                            labelView.Main_layout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        labelView.labelHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        labelView.labelValue.setText(bpmFormControl.getCtrlValueDsc());
                        if (bpmFormControl.getIsMandatory()) {
                            if (labelView.labelValue.getText().length() <= 0) {
                                labelView.Main_layout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                            }
                        }
                        break;
                    }
                    // Subtype 1 is the number field. Its saved value is set before
                    // setEditTextListener attaches the watcher, so loading it neither flags a
                    // change nor writes back; later typing updates CtrlValueDsc and, for mandatory
                    // fields, validity and border.
                    case 1: {
                        getIntEditTextView intETHolder = (getIntEditTextView) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()) {
                            intETHolder.MainLayout.setEnabled(false);
                            intETHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        } else {
                            intETHolder.MainLayout.setEnabled(true);
                            intETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        intETHolder.intETHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        intETHolder.intETValue.setText(bpmFormControl.getCtrlValueDsc().trim());
                        if (bpmFormControl.getIsMandatory()) {
                            if (intETHolder.intETValue.getText().length() <= 0) {
                                intETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                            }
                        }
                        setEditTextListener(bpmFormControl, intETHolder.MainLayout, intETHolder.intETValue, position);
                        break;
                    }
                    case 2: {
                        // CtrlID 90005 uses a four-digit year pattern and fills in today's date
                        // when empty; other subtype-2 controls use a two-digit year pattern and
                        // stay empty.
                        if (bpmFormControl.getCtrlId() == 90005) {
                            final getDateEditTextView dateEditTextHolder = (getDateEditTextView) viewHolder;
                            if (bpmFormControl.getIsReadOnlySec()) {
                                dateEditTextHolder.MainLayout.setEnabled(false);
                                dateEditTextHolder.dateETValue.setEnabled(false);
                                dateEditTextHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                            } else {
                                dateEditTextHolder.MainLayout.setEnabled(true);
                                dateEditTextHolder.dateETValue.setEnabled(true);
                                dateEditTextHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                            }
                            dateEditTextHolder.dateETHeading.setText(bpmFormControl.getCtrllLabelDsc());
                            dateEditTextHolder.dateETValue.setText(bpmFormControl.getCtrlValueDsc());
                            // A saved date marks the field valid at once, keyed by label plus row.
                            if (bpmFormControl.getCtrlValueDsc() != null) {
                                if (bpmFormControl.getCtrlValueDsc().length() > 0){
                                    EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                }
                            }
                            // myCalendar starts at now and, when the saved text parses, moves to
                            // that date so the picker opens on it; a parse failure is printed and
                            // the picker opens on today instead.
                            final Calendar myCalendar = Calendar.getInstance();
                            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            if (bpmFormControl.getCtrlValueDsc() != null && bpmFormControl.getCtrlValueDsc().length() > 0) {
                                try {
                                    Date date = sdf.parse(bpmFormControl.getCtrlValueDsc());
                                    myCalendar.setTime(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // an empty date defaults to today
                                dateEditTextHolder.dateETValue.setText(sdf.format(myCalendar.getTime()));
                                bpmFormControl.setCtrlValueDsc(sdf.format(myCalendar.getTime()));
                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                            }
                            if (bpmFormControl.getIsMandatory()) {
                                if (dateEditTextHolder.dateETValue.getText().length() <= 0) {
                                    dateEditTextHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                                }
                            }
                            // The listener moves myCalendar and rewrites the text; that setText
                            // fires the watcher from setEditTextListener, which stores the
                            // formatted date in CtrlValueDsc and calls Isapplied. DatePicker
                            // months are 0-based like Calendar.MONTH, so a March pick arrives as 2
                            // and is stored as 2.
                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    dateEditTextHolder.dateETValue.setText(sdf.format(myCalendar.getTime()));
                                }
                            };
                            // Every tap builds a new dialog opened on myCalendar's date; the
                            // positive button is replaced by one that reads the picker's current
                            // year, month and day and passes them through the same listener, so OK
                            // applies the date the picker shows.
                            dateEditTextHolder.dateETValue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final DatePickerDialog mDp = new DatePickerDialog(context, R.style.AlertDialogTheme, date, myCalendar
                                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                            myCalendar.get(Calendar.DAY_OF_MONTH));
                                    mDp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DatePicker datePicker = mDp.getDatePicker();
                                            date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                                        }
                                    });
                                    mDp.show();
                                }
                            });
                            // Attached after the saved text and the default date are set, so
                            // neither counts as a user edit.
                            setEditTextListener(bpmFormControl, dateEditTextHolder.MainLayout, dateEditTextHolder.dateETValue, position);
                            break;
                        }
                        // For other subtype-2 dates the saved text is shown as is and parsed with
                        // a two-digit year pattern. SimpleDateFormat reads a two-digit year within
                        // a window around the time the format is created and reads a longer year
                        // literally, and a picked date is written back with two digits.
                        final getDateEditTextView dateETHolder = (getDateEditTextView) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()){
                            dateETHolder.dateETValue.setEnabled(false);
                            dateETHolder.MainLayout.setEnabled(false);
                            dateETHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        }else {
                            dateETHolder.dateETValue.setEnabled(true);
                            dateETHolder.MainLayout.setEnabled(true);
                            dateETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        dateETHolder.dateETHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        dateETHolder.dateETValue.setText(bpmFormControl.getCtrlValueDsc());
                        if (bpmFormControl.getIsMandatory()) {
                            if (dateETHolder.dateETValue.getText().length() <= 0) {
                                dateETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                            }
                        }
                        // Valid as soon as a saved value exists; an empty value makes no entry
                        // here, leaving the watcher to add one on the first edit.
                        if (bpmFormControl.getCtrlValueDsc() != null){
                            if (bpmFormControl.getCtrlValueDsc().length() > 0){
                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc()+position,true);
                            }
                        }
                        final Calendar myCalendar = Calendar.getInstance();
                        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
                        if (bpmFormControl.getCtrlValueDsc() != null){
                            if (bpmFormControl.getCtrlValueDsc().length() > 0) {
                                try {
                                    Date date = sdf.parse(bpmFormControl.getCtrlValueDsc());
                                    myCalendar.setTime(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                dateETHolder.dateETValue.setText(sdf.format(myCalendar.getTime()));

                            }
                        };

                        dateETHolder.dateETValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final DatePickerDialog mDp = new DatePickerDialog(context, R.style.AlertDialogTheme, date, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH));
                                mDp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DatePicker datePicker = mDp.getDatePicker();
                                        date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                                    }
                                });
                                mDp.show();
                            }
                        });

                        setEditTextListener(bpmFormControl, dateETHolder.MainLayout, dateETHolder.dateETValue, position);
                        break;
                    }
                    case 3: {
                        // CtrlID 90002 in a read-only section shows the placeholder text when its
                        // value is empty; because the placeholder is set before the watcher is
                        // attached it is never stored, and because it is not empty the mandatory
                        // red border is not applied.
                        if (bpmFormControl.getCtrlId() == 90002){
                            getEditTextView view=(getEditTextView) viewHolder;
                            Log.e("Code Section", String.valueOf(bpmFormControl.getIsReadOnlySec()));

                            if (bpmFormControl.getIsReadOnlySec()){
                                if (bpmFormControl.getCtrlValueDsc().equalsIgnoreCase("")){
                                    view.eTValue.setText("Generate Automatically");
                                } else {
                                    view.eTValue.setText(bpmFormControl.getCtrlValueDsc().trim());
                                }
                                view.eTValue.setEnabled(false);
                                view.Linear_layout.setEnabled(false);
                                view.Linear_layout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                            }else {
                                view.eTValue.setText(bpmFormControl.getCtrlValueDsc().trim());
                                view.eTValue.setEnabled(true);
                                view.Linear_layout.setEnabled(true);
                                view.Linear_layout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));

                            }
                            if (bpmFormControl.getIsMandatory()) {
                                if (view.eTValue.getText().length() <= 0) {
                                    view.Linear_layout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                                }
                            }
                            view.eTHeading.setText(bpmFormControl.getCtrllLabelDsc());
                            setEditTextListener(bpmFormControl, view.Linear_layout, view.eTValue, position);
                        } else {

                            // Other single-line text fields: heading, enabled state and the
                            // trimmed saved value, then the watcher that stores later edits.
                            getEditTextView view=(getEditTextView) viewHolder;
                            view.eTHeading.setText(bpmFormControl.getCtrllLabelDsc());
                            if (bpmFormControl.getIsReadOnlySec()) {
                                view.Linear_layout.setEnabled(false);
                                view.Linear_layout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                            } else {
                                view.Linear_layout.setEnabled(true);
                                view.Linear_layout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                            }
                            if (bpmFormControl.getIsReadOnlySec()) {
                                view.eTValue.setEnabled(false);
                            } else {
                                view.eTValue.setEnabled(true);
                            }
                            view.eTValue.setText(bpmFormControl.getCtrlValueDsc().trim());
                            if (bpmFormControl.getIsMandatory()) {
                                if (view.eTValue.getText().length() <= 0) {
                                    view.Linear_layout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                                }
                            }
                            setEditTextListener(bpmFormControl, view.Linear_layout, view.eTValue, position);
                        }


                        break;
                    }
                    case 4: {
                        // Subtype 4 is the multi-line text area, disabled together with its row in
                        // read-only sections.
                        getTextAreaView textAreaHolder = (getTextAreaView) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()) {
                            textAreaHolder.Linear_layout.setEnabled(false);
                            textAreaHolder.textAreaValue.setEnabled(false);
                            textAreaHolder.Linear_layout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        } else {
                            textAreaHolder.Linear_layout.setEnabled(true);
                            textAreaHolder.textAreaValue.setEnabled(true);
                            textAreaHolder.Linear_layout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        // A mandatory editable text area starts as invalid and is flipped to valid
                        // just below when a saved value exists. Example: label Notes at row 5 with
                        // an empty saved value leaves Notes5 false until the user types; a saved
                        // value sets it true.
                        if (bpmFormControl.getIsMandatory()) {
                            if (!bpmFormControl.getIsReadOnlySec()) {
                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, false);
                            }
                        }
                        textAreaHolder.textAreaHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        textAreaHolder.textAreaValue.setText(bpmFormControl.getCtrlValueDsc().trim());
                        if (bpmFormControl.getIsMandatory()) {
                            if (textAreaHolder.textAreaValue.getText().length() <= 0) {
                                textAreaHolder.Linear_layout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                            }
                        }
                        if (bpmFormControl.getCtrlValueDsc() != null) {
                            if (bpmFormControl.getCtrlValueDsc().length() > 0) {
                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                            }
                        }
                        setEditTextListener(bpmFormControl, textAreaHolder.Linear_layout, textAreaHolder.textAreaValue, position);

                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case 5: {
                switch (bpmFormControl.getCtrlId()) {
                    case 2: {
                        // The comment control: a list of cards, each with edit and delete icons,
                        // plus an add icon hidden in read-only sections.
                        getCommentView view = (getCommentView) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()) {
                            view.CommentLayout.setEnabled(false);
                            view.AddComment.setVisibility(View.GONE);
                        } else {
                            view.CommentLayout.setEnabled(true);
                            view.AddComment.setVisibility(View.VISIBLE);
                        }
                        // In New mode the whole comment block is hidden, and the break skips the
                        // sort, the card list and the add-icon listener.
                        if (mCreateEditBpmResponse.getData().getMode().equalsIgnoreCase("New")) {
                            view.CommentLayout.setVisibility(View.GONE);
                            break;
                        }
                        view.CommentLayout.setVisibility(View.VISIBLE);
                        if (bpmFormControl.getCommentdatasource()!=null){
                            // newest comments first
                            Collections.sort(bpmFormControl.getCommentdatasource(), new Comparator<CommentDataSource>() {
                                @Override
                                public int compare(CommentDataSource o1, CommentDataSource o2) {
                                    // Dates are read as GMT. Each date is parsed on its own, and
                                    // one that fails keeps the time of the comparison. A comment
                                    // whose date does not parse therefore sorts as newest.
                                    SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    postFormater.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    Date strDate = new Date();
                                    Date strDate1 = strDate;
                                    try {
                                        strDate = postFormater.parse(o1.getCommentDate());
                                    } catch (Exception e) {
                                    }
                                    try {
                                        strDate1 = postFormater.parse(o2.getCommentDate());
                                    } catch (Exception e) {
                                    }
                                    // Compares the second date with the first so later dates sort
                                    // first. Example: o1 at 10:00 and o2 at 09:00 give a negative
                                    // result, placing the 10:00 comment ahead.
                                    return Long.valueOf(strDate1.getTime()).compareTo(Long.valueOf(strDate.getTime()));
                                }
                            });
                        }
                        if (bpmFormControl.getCommentdatasource() != null) {
                            view.CommentHeader.setText(bpmFormControl.getCtrllLabelDsc());
                            // Base id drawn the same way as for radio buttons, 10000 to 29999,
                            // then added to each card's index.
                            Random rand = new Random(System.currentTimeMillis());
                            int idNumber = (rand.nextInt(2) + 1) * 10000 + rand.nextInt(10000);
                            // Clearing first lets a rebind redraw the list without keeping cards
                            // from the previous bind.
                            view.CommentParentSection.removeAllViews();
                            for (int i = 0; i < bpmFormControl.getCommentdatasource().size(); i++) {
                                final CommentDataSource commentDataSource = bpmFormControl.getCommentdatasource().get(i);
                                // Cards are made only for comments whose ObjectBehaviour is not 3,
                                // the value the delete icon sets; i stays the position in the full
                                // sorted list, and both icons carry it as their tag.
                                if (commentDataSource.getObjectBehaviour() != 3) {

                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    CardView comments = (CardView) inflater.inflate(R.layout.activity_comment_view, null);
                                    comments.setId(idNumber + i);
                                    FrameLayout commentFrame = (FrameLayout) comments.findViewById(R.id.commentframelayout);
                                    CalibriTextviewLight date_text_content = (CalibriTextviewLight) comments.findViewById(R.id.commentdate);
                                    CalibriTextviewLight time_text_content = (CalibriTextviewLight) comments.findViewById(R.id.commenttime);
                                    // Comment dates are stored as GMT in yyyy-MM-dd'T'HH:mm:ss;
                                    // the card shows the date as MM/dd/yyyy and the time as
                                    // HH:mm:ss, both in the device's zone. On a parse failure the
                                    // raw string becomes the date text and the time keeps the
                                    // layout's default.
                                    SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    postFormater.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
                                    SimpleDateFormat tformat = new SimpleDateFormat("HH:mm:ss");

                                    try {
                                        String date = commentDataSource.getCommentDate();
                                        String time = commentDataSource.getCommentDate();

                                        Date strDate = postFormater.parse(date);
                                        Date time_strDate = postFormater.parse(time);

                                        date_text_content.setText(myFormat.format(strDate));

                                        tformat.setTimeZone(Calendar.getInstance().getTimeZone());
                                        String convertedTime = tformat.format(time_strDate);

                                        time_text_content.setText(convertedTime);

                                    } catch (Exception e) {
                                        date_text_content.setText(commentDataSource.getCommentDate());
                                        e.printStackTrace();
                                    }

                                    CalibriTextviewLight tc_created_by_frame = ((CalibriTextviewLight) comments.findViewById(R.id.userCode_content));
                                    tc_created_by_frame.setText(commentDataSource.getUserName());
                                    CalibriTextviewLight tc_tc_descprition_frame = ((CalibriTextviewLight) comments.findViewById(R.id.etcomment));
                                    tc_tc_descprition_frame.setText(commentDataSource.getComment());
                                    final ImageView delete_text_content = (ImageView) comments.findViewById(R.id.delete_text_content);
                                    delete_text_content.setTag(i);
                                    delete_text_content.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Marks the comment at the tagged index as deleted
                                            // rather than removing it, so the record stays in the
                                            // control's comment list. The field then stays valid
                                            // only if no remaining non-deleted comment has empty
                                            // text. Example: deleting the blank comment just
                                            // added, with every other comment filled in, sets the
                                            // key back to true.
                                            int ViewID = (int) view.getTag();
                                            AppliedInterface.Isapplied(true);
                                            bpmFormControl.getCommentdatasource().get(ViewID).setObjectBehaviour(3);
                                            List<CommentDataSource> orderIds = bpmFormControl.getCommentdatasource().stream()
                                                    .filter(it -> it.getObjectBehaviour() != 3 && it.getComment().equalsIgnoreCase(""))
                                                    .collect(Collectors.toList());
                                            if (orderIds != null) {
                                                if (orderIds.size() > 0) {
                                                    EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, false);
                                                } else {
                                                    EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                                }
                                            }
                                            // onDataChange is given the same section, only to
                                            // rebind every row and redraw the cards.
                                            onDataChange(bpmObjectFormSection);
                                        }
                                    });
                                    final ImageView edit_text_content = (ImageView) comments.findViewById(R.id.edit_text_content);
                                    edit_text_content.setTag(i);
                                    edit_text_content.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens a cancellable editor prefilled with the
                                            // comment at the tagged index and the current user's
                                            // name; cancelling leaves the comment unchanged.
                                            final int ViewID = (int) view.getTag();
                                            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(R.layout.add_edit_comment_item);
                                            CalibriTextviewLightBold username = (CalibriTextviewLightBold) dialog.findViewById(R.id.username);
                                            username.setText(POPreferences.getUsername(context));
                                            final ImageView savecomment = (ImageView) dialog.findViewById(R.id.savecomment);
                                            final CalibriEditTextLight Commenttext = (CalibriEditTextLight) dialog.findViewById(R.id.commentET);
                                            Commenttext.setText(bpmFormControl.getCommentdatasource().get(ViewID).getComment());
                                            savecomment.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    AppliedInterface.Isapplied(true);
                                                    // Both branches do the same bookkeeping: a comment
                                                    // not flagged 1, the value new comments get, becomes
                                                    // 2 and gets a fresh GMT timestamp, then the text is
                                                    // stored and validity recomputed. Whitespace-only
                                                    // input is stored as empty, which makes or keeps the
                                                    // field invalid; otherwise the text is stored
                                                    // untrimmed.
                                                    if (Commenttext.getText().toString().trim().equalsIgnoreCase("")) {
                                                        String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());

                                                        Calendar c = Calendar.getInstance();
                                                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                        dfs.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                        String formattedDate = dfs.format(c.getTime());
                                                        if (bpmFormControl.getCommentdatasource().get(ViewID).getObjectBehaviour() != 1) {
                                                            bpmFormControl.getCommentdatasource().get(ViewID).setObjectBehaviour(2);
                                                            bpmFormControl.getCommentdatasource().get(ViewID).setCommentDate(formattedDate);
                                                        }
                                                        bpmFormControl.getCommentdatasource().get(ViewID).setComment("");
                                                        List<CommentDataSource> orderIds = bpmFormControl.getCommentdatasource().stream()
                                                                .filter(it -> it.getObjectBehaviour() != 3 && it.getComment().equalsIgnoreCase(""))
                                                                .collect(Collectors.toList());
                                                        if (orderIds != null) {
                                                            if (orderIds.size() > 0) {
                                                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, false);
                                                            } else {
                                                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                                            }
                                                        }
                                                        dialog.dismiss();
                                                        notifyDataSetChanged();
                                                    } else {
                                                        String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());

                                                        Calendar c = Calendar.getInstance();
                                                        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                        dfs.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                        String formattedDate = dfs.format(c.getTime());
                                                        if (bpmFormControl.getCommentdatasource().get(ViewID).getObjectBehaviour() != 1) {
                                                            bpmFormControl.getCommentdatasource().get(ViewID).setObjectBehaviour(2);
                                                            bpmFormControl.getCommentdatasource().get(ViewID).setCommentDate(formattedDate);
                                                        }
                                                        bpmFormControl.getCommentdatasource().get(ViewID).setComment(Commenttext.getText().toString());
                                                        List<CommentDataSource> orderIds = bpmFormControl.getCommentdatasource().stream()
                                                                .filter(it -> it.getObjectBehaviour() != 3 && it.getComment().equalsIgnoreCase(""))
                                                                .collect(Collectors.toList());
                                                        if (orderIds != null) {
                                                            if (orderIds.size() > 0) {
                                                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, false);
                                                            } else {
                                                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                                            }
                                                        }
                                                        dialog.dismiss();

                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                            dialog.setCancelable(true);
                                            dialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                                            dialog.show();

                                        }
                                    });
                                    view.CommentParentSection.addView(comments);
                                }
                            }
                        }
                        // Acts only while a network is available; otherwise the tap does nothing.
                        // A new blank comment goes in with ObjectBehaviour 1, mode "1" and id 0,
                        // and the field turns invalid until that comment gets text through the
                        // edit dialog.
                        view.AddComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (context.isNetworkAvailable()) {
                                    AppliedInterface.Isapplied(true);
                                    if (bpmFormControl.getCommentdatasource() == null) {
                                        bpmFormControl.setCommentdatasource(new ArrayList<>());
                                    }

                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    dfs.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    String formattedDate = dfs.format(c.getTime());
                                    String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());
                                    CommentDataSource commentDataSource = new CommentDataSource();
                                    commentDataSource.setComment("");
                                    commentDataSource.setUserName(POPreferences.getUsername(context));
                                    // Links the comment to the current project, user, form type
                                    // and object from EditBpmActivity statics and preferences;
                                    // getUten and objId must hold numeric strings, or
                                    // Long.parseLong and Integer.parseInt throw
                                    // NumberFormatException.
                                    commentDataSource.setcProg(EditBpmActivity.projectId);
                                    commentDataSource.setcUten(Long.parseLong(POPreferences.getUten(context)));
                                    commentDataSource.setFormType(EditBpmActivity.fType);
                                    commentDataSource.setObjectBehaviour(1);
                                    commentDataSource.setMode(String.valueOf(1));
                                    commentDataSource.setObjId(Integer.parseInt(EditBpmActivity.objId));
                                    commentDataSource.setCommentDate(formattedDate);
                                    commentDataSource.setCommentId(0);
                                    EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, false);
                                    // Inserting at index 0 matches the newest-first order that the
                                    // sort produces, since the new comment's timestamp is now.
                                    bpmFormControl.getCommentdatasource().add(0, commentDataSource);
                                    notifyDataSetChanged();

                                }
                            }
                        });
                        break;
                    }

                    case 16: {
                        // The attachment control: a choose-file icon plus one row per attachment,
                        // each with preview, open and delete actions.
                        getAttachmentView attachmentView = (getAttachmentView) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()) {
                            attachmentView.Attachmentview.setEnabled(false);
                            attachmentView.chooseFile.setEnabled(false);
                        } else {
                            attachmentView.Attachmentview.setEnabled(true);
                            attachmentView.chooseFile.setEnabled(true);
                            attachmentView.Attachmentview.setBackground(context.getResources().getDrawable(R.drawable.lineshape));
                        }
                        // The pick itself is left to the host through attachmentUploadListener;
                        // the listener is attached even when the icon is disabled for a read-only
                        // section.
                        attachmentView.chooseFile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                attachmentUploadListener.onChildAttachmentUploadClicked();
                            }
                        });
                        // Attachments come from the response-level list, not from the control, so
                        // every attachment control in the form lists the same files.
                        if (mCreateEditBpmResponse.getData().getBpmDocAttachments() != null) {
                            if (mCreateEditBpmResponse.getData().getBpmDocAttachments().size() > 0) {
                                Random rand = new Random(System.currentTimeMillis());
                                rand.nextInt(2);
                                rand.nextInt(10000);
                                // The container is cleared and hidden, then shown again inside the
                                // loop when a suitable attachment is found.
                                attachmentView.AttachmentLayout.removeAllViews();
                                attachmentView.AttachmentLayout.setVisibility(View.GONE);
                                for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmDocAttachments().size(); i++) {
                                    final BpmDocAttachment bpmDocAttachment = mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i);
                                    // The layout is shown when any attachment has both a
                                    // thumbnail and a document URL.
                                    if (bpmDocAttachment.getThumbnailUrl() != null) {
                                        if (bpmDocAttachment.getDocUrl() != null) {
                                            attachmentView.AttachmentLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // Entries with Isdeleted 2, the value both delete paths set,
                                    // are skipped, but i stays their index in the full list so
                                    // each tag matches a getBpmDocAttachments position.
                                    if (bpmDocAttachment.getIsdeleted() != 2) {

                                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        final LinearLayout attachmentdoc = (LinearLayout) inflater.inflate(R.layout.row_attachment_item, null);
                                        attachmentdoc.setTag(i);
                                        // Only editable sections let a row tap open the image
                                        // editor; for non-image content types or a null document
                                        // URL the tap does nothing.
                                        if (!bpmFormControl.getIsReadOnlySec()) {

                                            attachmentdoc.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    int Viewid = (int) v.getTag();
                                                    // A local image is flagged with Isdeleted 2 before
                                                    // the editor opens, and its index goes along as
                                                    // ImagPosition; a server image instead records its
                                                    // Fmsid in EditBpmActivity.edittedFmsid. Both start
                                                    // EditImageActivity with request code 2000, so the
                                                    // result comes back to the activity's
                                                    // onActivityResult.
                                                    if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).isLocalData()) {
                                                        if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).getDocUrl() != null) {
                                                            if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).getContentType().contains("image")) {
                                                                mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).setIsdeleted(2);
                                                                Intent intent = new Intent(context, EditImageActivity.class);
                                                                intent.putExtra("IslocalData", true);
                                                                intent.putExtra("ImagPosition", Viewid);
                                                                intent.putExtra("urlStr", mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).getDocUrl());
                                                                context.startActivityForResult(intent, 2000);
                                                            }

                                                        }
                                                    } else {
                                                        if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).getDocUrl() != null) {
                                                            if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).getContentType().contains("image")) {
                                                                EditBpmActivity.edittedFmsid = mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).getFmsid();
                                                                Intent intent = new Intent(context, EditImageActivity.class);
                                                                intent.putExtra("IslocalData", false);
                                                                intent.putExtra("urlStr", mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid).getDocUrl());
                                                                context.startActivityForResult(intent, 2000);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        CalibriTextviewLight name = (CalibriTextviewLight) attachmentdoc.findViewById(R.id.name);
                                        name.setText(bpmDocAttachment.getFilename());
                                        ImageView image = (ImageView) attachmentdoc.findViewById(R.id.image);
                                        CalibriTextviewLight size = (CalibriTextviewLight) attachmentdoc.findViewById(R.id.imagesize);

                                        // A null or empty
                                        // thumbnail means the filename is read as a local file
                                        // path and decoded at full size; a missing file leaves the
                                        // image view empty.
                                        if (bpmDocAttachment.getThumbnailUrl() == null || bpmDocAttachment.getThumbnailUrl().equalsIgnoreCase("")) {
                                            File imgFile = new File(bpmDocAttachment.getFilename());
                                            if (imgFile.exists()) {
                                                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                                image.setImageBitmap(myBitmap);
                                            }
                                        } else {
                                            // Only remote attachments show a size. Glide loads the
                                            // URL built by Utils.getImageUrl, shows a half-size
                                            // thumbnail first, cross-fades in the full image and
                                            // caches both source and resized data on disk.
                                            size.setText(String.valueOf(bpmDocAttachment.getSize()));

                                            String url = Utils.getImageUrl(bpmDocAttachment.getThumbnailUrl());
                                            Glide.with(context)
                                                    .load(url)
                                                    .thumbnail(0.5f)
                                                    .crossFade()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .into(image);
                                        }

                                        ImageView progressicon = (ImageView) attachmentdoc.findViewById(R.id.progressicon);

                                        progressicon.setTag(i);
                                        // Opening needs a network: images go to
                                        // Activity_ShareImage with their URL and name, other types
                                        // are handed to any app that can view the file URL, with
                                        // the saved token appended as a query parameter. Example:
                                        // file URL u and token T become u?token=T.
                                        progressicon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                int Viewid = (int) v.getTag();
                                                BpmDocAttachment bpmDocAttachment = mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid);
                                                if (isNetworkAvailable()) {

                                                    if (bpmDocAttachment.getContentType().contains("image")) {
                                                        Intent intent = new Intent(context, Activity_ShareImage.class);
                                                        intent.putExtra("urlStr", bpmDocAttachment.getDocUrl());
                                                        intent.putExtra("imagename", bpmDocAttachment.getFilename());
                                                        context.startActivity(intent);
                                                    } else {
                                                        String url_api = Utils.getFileUrl(bpmDocAttachment.getDocUrl()) + "?" + "token" + "=" + POPreferences.getToken(context);
                                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                                        i.putExtra("imagename", bpmDocAttachment.getFilename());
                                                        i.setData(Uri.parse(url_api));
                                                        context.startActivity(i);
                                                    }

                                                }

                                            }
                                        });
                                        ImageView deleteicon = (ImageView) attachmentdoc.findViewById(R.id.deleteicon);
                                        deleteicon.setTag(i);
                                        if (bpmFormControl.getIsReadOnlySec()) {
                                            deleteicon.setVisibility(View.GONE);
                                        }
                                        // A local attachment is removed from the list, shifting
                                        // the indices of later entries; the rebind that follows
                                        // rebuilds every tag from the new positions. A server
                                        // attachment is only flagged 2, along with any other entry
                                        // carrying the same Fmsid.
                                        deleteicon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                int Viewid = (int) v.getTag();
                                                BpmDocAttachment bpmDocAttachment = mCreateEditBpmResponse.getData().getBpmDocAttachments().get(Viewid);
                                                if (bpmDocAttachment.isLocalData()) {
                                                    mCreateEditBpmResponse.getData().getBpmDocAttachments().remove(Viewid);
                                                } else {
                                                    // server-side attachments are only flagged as deleted
                                                    for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmDocAttachments().size(); i++) {
                                                        if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i).getFmsid() == bpmDocAttachment.getFmsid()) {
                                                           mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i).setIsdeleted(2);
                                                        }
                                                    }
                                                }

                                                notifyDataSetChanged();
                                            }
                                        });
                                        attachmentView.AttachmentLayout.addView(attachmentdoc);

                                    }
                                }
                            }
                        }

                        break;
                    }

                    case 46: {
                        // Stores its state in CtrlValueDsc as "1" or "0". The saved state is
                        // applied before the listener is attached, so restoring it writes nothing;
                        // every later toggle marks the field valid under the label, section and
                        // row key.
                        getSingleCheckBoxView singleCheckBoxHolder = (getSingleCheckBoxView) viewHolder;
                        singleCheckBoxHolder.singleCheckBox.setText(bpmFormControl.getCtrllLabelDsc());
                        if (bpmFormControl.getIsReadOnlySec()) {
                            singleCheckBoxHolder.singleCheckBox.setEnabled(false);
                        } else {
                            singleCheckBoxHolder.singleCheckBox.setEnabled(true);
                        }
                        if (bpmFormControl.getCtrlValueDsc().equalsIgnoreCase("1")) {
                            singleCheckBoxHolder.singleCheckBox.setChecked(true);
                            EditBpmActivity.validMap.put(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getCtrllLabelDsc() + listPostion + position, true);
                        } else {
                            singleCheckBoxHolder.singleCheckBox.setChecked(false);
                        }
                        singleCheckBoxHolder.singleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).setCtrlValueDsc("1");
                                } else {
                                    mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).setCtrlValueDsc("0");
                                }
                                EditBpmActivity.validMap.put(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getCtrllLabelDsc() + listPostion + position, true);
                            }
                        });
                        break;
                    }

                    case 100: {
                        // The QR control pairs a real Spinner of the options, fed by
                        // BpmFormSpinnerAdapter, with a scan button; a spinner pick clears every
                        // selected flag and sets the chosen one.
                        final QrScansetDropdownData qrScansetDropdownData = (QrScansetDropdownData) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()) {
                            qrScansetDropdownData.Main_layout.setEnabled(false);
                            qrScansetDropdownData.Main_layout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        } else {
                            qrScansetDropdownData.Main_layout.setEnabled(true);
                            qrScansetDropdownData.Main_layout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        qrScansetDropdownData.spinnerHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        final BpmFormSpinnerAdapter adapter = new BpmFormSpinnerAdapter(context, bpmFormControl.getListDataSource());
                        qrScansetDropdownData.spinner.setAdapter(adapter);
                        qrScansetDropdownData.Qrscan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The scan result goes to the control at position in this section.
                                EditBpmActivity.SecId = listPostion;
                                EditBpmActivity.CtrlId = position;
                                // Starts the ZXing scan limited to QR formats, using camera 0,
                                // with a beep, free rotation and the barcode image saved in the
                                // result; the result returns through the activity's
                                // onActivityResult.
                                IntentIntegrator integrator = new IntentIntegrator(context);
                                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                                integrator.setPrompt("Scan a QR Code");
                                integrator.setCameraId(0);
                                integrator.setBeepEnabled(true);
                                integrator.setOrientationLocked(false);
                                integrator.setBarcodeImageEnabled(true);
                                integrator.initiateScan();

                            }
                        });
                        qrScansetDropdownData.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int id, long l) {
                                for (int j = 0; j < bpmFormControl.getListDataSource().size(); j++) {
                                    bpmFormControl.getListDataSource().get(j).setSelected(false);
                                }
                                bpmFormControl.getListDataSource().get(id).setSelected(true);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // Restores the saved selection by moving the spinner to the first selected
                        // option; with none selected the spinner keeps its first entry.
                        for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                            ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                            if (listDataSource.getSelected()) {
                                qrScansetDropdownData.spinner.setSelection(i);
                                break;
                            }
                        }
                        break;
                    }

                    case 39: {
                        // CtrlID 39 binds exactly like the subtype-1 number field of view type 4,
                        // with the watcher attached after the saved value is shown.
                        getIntEditTextView intETHolder = (getIntEditTextView) viewHolder;
                        if (bpmFormControl.getIsReadOnlySec()) {
                            intETHolder.MainLayout.setEnabled(false);
                            intETHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        } else {
                            intETHolder.MainLayout.setEnabled(true);
                            intETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        intETHolder.intETHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        intETHolder.intETValue.setText(bpmFormControl.getCtrlValueDsc().trim());
                        if (bpmFormControl.getIsMandatory()) {
                            if (intETHolder.intETValue.getText().length() <= 0) {
                                intETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                            }
                        }
                        setEditTextListener(bpmFormControl, intETHolder.MainLayout, intETHolder.intETValue, position);

                        break;
                    }

                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 242: {
                        // The date IDs 28 to 31 and 242 bind like the non-90005 subtype-2 date:
                        // two-digit year, no default date, and validity from a saved value or from
                        // later typing.
                        final getDateEditTextView dateETHolder = (getDateEditTextView) viewHolder;
                        dateETHolder.dateETHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        if (bpmFormControl.getIsReadOnlySec()){
                            dateETHolder.MainLayout.setEnabled(false);
                            dateETHolder.dateETValue.setEnabled(false);
                            dateETHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        }else {
                            dateETHolder.MainLayout.setEnabled(true);
                            dateETHolder.dateETValue.setEnabled(true);
                            dateETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        dateETHolder.dateETValue.setText(bpmFormControl.getCtrlValueDsc());
                        if (bpmFormControl.getCtrlValueDsc() != null){
                            if (bpmFormControl.getCtrlValueDsc().length() > 0){
                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc()+position,true);
                            }
                        }
                        if (bpmFormControl.getIsMandatory()) {
                            if (dateETHolder.dateETValue.getText().length() <= 0) {
                                dateETHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                            }
                        }
                        final Calendar myCalendar = Calendar.getInstance();
                        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
                        if (bpmFormControl.getCtrlValueDsc() != null){
                            if (bpmFormControl.getCtrlValueDsc().length() > 0) {
                                try {
                                    Date date = sdf.parse(bpmFormControl.getCtrlValueDsc());
                                    myCalendar.setTime(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                dateETHolder.dateETValue.setText(sdf.format(myCalendar.getTime()));

                            }
                        };

                        dateETHolder.dateETValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final DatePickerDialog mDp = new DatePickerDialog(context, R.style.AlertDialogTheme, date, myCalendar
                                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH));
                                mDp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DatePicker datePicker = mDp.getDatePicker();
                                        date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                                    }
                                });
                                mDp.show();
                            }
                        });
                        setEditTextListener(bpmFormControl, dateETHolder.MainLayout, dateETHolder.dateETValue, position);
                        break;
                    }

                    case 27:
                    case 38:
                    case 41:
                    case 51:
                    case 53:
                    case 55:
                    case 56:
                    case 57:
                    case 66: {
                        // These dropdown IDs bind like the type-1 dropdown, except that a pick
                        // does not copy the chosen text into CtrlValueDsc; only the option's
                        // selected flag records the choice.
                        final getDropdownView dViewHolder = (getDropdownView) viewHolder;
                        dViewHolder.spinnerHeading.setText(bpmFormControl.getCtrllLabelDsc());
                        if (bpmFormControl.getIsReadOnlySec()) {
                            dViewHolder.MainLayout.setEnabled(false);
                            dViewHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                        } else {
                            dViewHolder.MainLayout.setEnabled(true);
                            dViewHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                        }
                        dViewHolder.MainLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.autosearch_dropdowm);
                                ListView lv = (ListView) dialog.findViewById(R.id.list);
                                EditText searchBox = (EditText) dialog.findViewById(R.id.searchBox);
                                final DropDownAdapter bpmFormSpinnerAdapter = new DropDownAdapter(context, bpmFormControl.getListDataSource());
                                CalibriTextviewLightBold dropName = (CalibriTextviewLightBold) dialog.findViewById(R.id.dropname);
                                dropName.setText(bpmFormControl.getCtrllLabelDsc());
                                lv.setAdapter(bpmFormSpinnerAdapter);
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int posofitem, long id) {
                                        dialog.dismiss();
                                        AppliedInterface.Isapplied(true);
                                        int index = posofitem;

                                        for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                                            if (bpmFormControl.getListDataSource().get(i).getValue() == bpmFormSpinnerAdapter.getData().get(posofitem).getValue()) {
                                                index = i;
                                                break;
                                            }
                                        }
                                        dViewHolder.spinner.setText(bpmFormControl.getListDataSource().get(index).getText());
                                        for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                                            bpmFormControl.getListDataSource().get(i).setSelected(false);
                                        }
                                        EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                        mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().get(index).setSelected(true);
                                    }
                                });
                                searchBox.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }
                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        bpmFormSpinnerAdapter.filter(s.toString());
                                    }
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                LinearLayout cancels = (LinearLayout) dialog.findViewById(R.id.cancel);
                                cancels.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setCancelable(false);
                                dialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                                dialog.show();
                            }
                        });
                        for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().size(); i++) {
                            ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                            if (listDataSource.getSelected()) {
                                dViewHolder.spinner.setText(listDataSource.getText());
                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                break;
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 6: {
                // Same dropdown binding as the type-5 dropdown IDs: searchable dialog,
                // filtered-to-full index mapping, one selected option, and validity from the label
                // plus row key.
                final getDropdownView dViewHolder = (getDropdownView) viewHolder;
                dViewHolder.spinnerHeading.setText(bpmFormControl.getCtrllLabelDsc());
                if (bpmFormControl.getIsReadOnlySec()) {
                    dViewHolder.MainLayout.setEnabled(false);
                    dViewHolder.MainLayout.setBackgroundColor(context.getResources().getColor(R.color.sectioncolor));
                } else {
                    dViewHolder.MainLayout.setEnabled(true);
                    dViewHolder.MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                }
                dViewHolder.MainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.autosearch_dropdowm);
                        ListView lv = (ListView) dialog.findViewById(R.id.list);
                        EditText searchBox = (EditText) dialog.findViewById(R.id.searchBox);
                        final DropDownAdapter bpmFormSpinnerAdapter = new DropDownAdapter(context, bpmFormControl.getListDataSource());
                        CalibriTextviewLightBold dropName = (CalibriTextviewLightBold) dialog.findViewById(R.id.dropname);
                        dropName.setText(bpmFormControl.getCtrllLabelDsc());
                        lv.setAdapter(bpmFormSpinnerAdapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int posofitem, long id) {
                                dialog.dismiss();
                                AppliedInterface.Isapplied(true);
                                int index = posofitem;

                                for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                                    if (bpmFormControl.getListDataSource().get(i).getValue() == bpmFormSpinnerAdapter.getData().get(posofitem).getValue()) {
                                        index = i;
                                        break;
                                    }
                                }
                                dViewHolder.spinner.setText(bpmFormControl.getListDataSource().get(index).getText());
                                for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                                    bpmFormControl.getListDataSource().get(i).setSelected(false);
                                }
                                EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                                mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(listPostion).getBpmFormControls().get(position).getListDataSource().get(index).setSelected(true);
                            }
                        });
                        searchBox.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                bpmFormSpinnerAdapter.filter(s.toString());
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        LinearLayout cancels = (LinearLayout) dialog.findViewById(R.id.cancel);
                        cancels.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawableResource(R.color.projectlistcolor);
                        dialog.show();
                    }
                });
                for (int i = 0; i < bpmFormControl.getListDataSource().size(); i++) {
                    ListDataSource listDataSource = bpmFormControl.getListDataSource().get(i);
                    if (listDataSource.getSelected()) {
                        dViewHolder.spinner.setText(listDataSource.getText());
                        EditBpmActivity.validMap.put(bpmFormControl.getCtrllLabelDsc() + position, true);
                        break;
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Besides returning CtrllType, writes the control's CtrlId and CtrlSubType into fields, which
     * onCreateViewHolder reads because a view type alone does not say which layout to inflate.
     * Example: a control with CtrllType 4 and CtrlSubType 2 returns 4 and leaves CtrlSubType at 2,
     * giving the date layout.
     */
    @Override
    public int getItemViewType(int position) {
        CtrlID = bpmObjectFormSection.getBpmFormControls().get(position).getCtrlId();
        CtrlSubType = bpmObjectFormSection.getBpmFormControls().get(position).getCtrlSubType();
        return bpmObjectFormSection.getBpmFormControls().get(position).getCtrllType();


    }

    /**
     * One row per control in bpmObjectFormSection; an empty section shows no rows.
     */
    @Override
    public int getItemCount() {
        return bpmObjectFormSection.getBpmFormControls().size();
    }

    /**
     * Returns the shared response as it stands, without checking validity or trimming options.
     */
    public CreateEditBpmResponse getRawData(){
        return mCreateEditBpmResponse;
    }

    /**
     * When checkIfValid passes, replaces the option list of every control in every section, not
     * just this one, with a new list of its selected options, then returns the shared response;
     * otherwise it returns null and changes nothing. Example: options A, B, C with only B selected
     * become [B]. The change is made in place, so later binding sees only the kept options.
     */
    public CreateEditBpmResponse getData() {

        if (checkIfValid()) {

            if (mCreateEditBpmResponse.getData().getBpmObjectFormSections().size() > 0) {
                for (int j = 0; j < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); j++) {
                    for (int k = 0; k < mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {
                        // Controls with no options are left untouched.
                        if (mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getListDataSource().size() > 0) {

                            List<ListDataSource> selectedList = new ArrayList<ListDataSource>();
                            for (ListDataSource listDataSource : mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getListDataSource()) {
                                if (listDataSource.getSelected())
                                    selectedList.add(listDataSource);
                            }
                            mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).setListDataSource(selectedList);

                        }
                    }
                }
            }
            return mCreateEditBpmResponse;
        } else {
            return null;
        }
    }

    /**
     * Reads the static validMap, which every adapter for the form writes, so the answer covers all
     * sections. In New mode an empty map counts as invalid; in both modes a single false entry
     * makes the form invalid. Example: {Name0=true, Date3=false} gives false, while {Name0=true}
     * gives true.
     */
    public boolean checkIfValid() {
        boolean isValid = false;

        if (mCreateEditBpmResponse.getData().getMode().equalsIgnoreCase("New")) {
            if (EditBpmActivity.validMap.size() == 0) {
                return false;
            } else {
                for (Map.Entry<String, Boolean> entry : EditBpmActivity.validMap.entrySet()) {
                    // Each entry visited is printed to standard output, and the loop stops at the
                    // first false one.
                    System.out.println(entry.getKey() + "/" + entry.getValue());
                    if (entry.getValue()) {
                        isValid = true;
                    } else {
                        isValid = false;
                        break;
                    }
                }
            }
        }
        //outside "New" mode it is valid unless an entry is invalid
        else {
            isValid = true;
            for (Map.Entry<String, Boolean> entry : EditBpmActivity.validMap.entrySet()) {
                System.out.println(entry.getKey() + "/" + entry.getValue());
                if (entry.getValue()) {
                    isValid = true;
                } else {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * Adds a watcher for every later change of the field: it calls Isapplied, and for mandatory
     * controls sets validity and border from whether the trimmed text is empty, keyed by label
     * plus listPosition, which is the row position. It always stores the trimmed text into that
     * row's control in bpmObjectFormSection. Example: typing two spaces into a mandatory field
     * stores an empty value and sets the key false.
     */
    private void setEditTextListener(final BpmFormControl bpmFormControl, final LinearLayout MainLayout, CalibriEditTextLight eTValue, final int listPosition) {

        eTValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                AppliedInterface.Isapplied(true);

                if (bpmFormControl.getIsMandatory()) {

                    if (s.toString().trim().length() > 0) {
                        EditBpmActivity.validMap.put(bpmObjectFormSection.getBpmFormControls().get(listPosition).getCtrllLabelDsc() + listPosition, true);
                        MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                    } else {
                        EditBpmActivity.validMap.put(bpmObjectFormSection.getBpmFormControls().get(listPosition).getCtrllLabelDsc() + listPosition, false);
                        MainLayout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                    }

                }
                bpmObjectFormSection.getBpmFormControls().get(listPosition).setCtrlValueDsc(s.toString().trim());

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    /**
     * Sets the list view's height to the sum of every row's measured height plus one divider
     * between each pair of rows, letting the list show all rows at once. Example: three rows of 40
     * px with a 2 px divider give 120 + 2 × 2 = 124 px. A list with no adapter is left as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        // Rows are measured in UNSPECIFIED mode on both axes, so each reports its natural height;
        // the list's width is passed only as a size hint.
        int newWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            view.measure(newWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

   /**
    * Reports a connection only when there is an active network and it is connected; attachment
    * opening checks this before starting a viewer.
    */
   public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * This adapter takes no action on this callback or on onCommentEdit; comment cards here use
     * their own delete and edit icons.
     */
    @Override
    public void onCommentDeleted(int position) {

    }

    @Override
    public void onCommentEdit(int position, String comment) {

    }

    /**
     * Each factory below inflates its row layout against parent without attaching it, as
     * RecyclerView requires, and wraps it in the matching holder class.
     */
    @NonNull
    private RecyclerView.ViewHolder getAttachmentHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.row_bpm_attachment, parent, false);
        RecyclerView.ViewHolder viewHolder = new getAttachmentView(v1);
        return viewHolder;
    }

    /**
     * With fromDialog the attachment at mDetetedAttachmentPosition is removed outright; otherwise
     * every entry whose Fmsid equals Mfsid is flagged with Isdeleted 2, the same flag the row's
     * delete icon sets. The rows are then rebound so tags match the new list.
     */
    @Override
    public void onAttachmentDeleted(int Mfsid, boolean fromDialog, int mDetetedAttachmentPosition) {
        if (fromDialog) {
            this.mCreateEditBpmResponse.getData().getBpmDocAttachments().remove(mDetetedAttachmentPosition);
        } else {
            for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmDocAttachments().size(); i++) {
                if (mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i).getFmsid().intValue() == Mfsid) {
                    mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i).setIsdeleted(2);//attachment deleted by user
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    private RecyclerView.ViewHolder QrScansetDropdownDataHolder(ViewGroup parent, LayoutInflater inflater) {
        View v13 = inflater.inflate(R.layout.row_bpm_from_qrscan_dropdown, parent, false);
        RecyclerView.ViewHolder viewHolder = new QrScansetDropdownData(v13);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getCheckBoxViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v12 = inflater.inflate(R.layout.row_bpm_form_checkbox, parent, false);
        RecyclerView.ViewHolder viewHolder = new getCheckBoxView(v12);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getRadioViewViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v11 = inflater.inflate(R.layout.row_bpm_form_radio, parent, false);
        RecyclerView.ViewHolder viewHolder = new getRadioView(v11);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getLabelViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v10 = inflater.inflate(R.layout.row_bpm_form_label, parent, false);
        RecyclerView.ViewHolder viewHolder = new getLabelView(v10);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getCommentViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v9 = inflater.inflate(R.layout.activity_comment_parent_view, parent, false);
        RecyclerView.ViewHolder viewHolder = new getCommentView(v9);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getIntEditTextViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v8 = inflater.inflate(R.layout.row_bpm_form_int_edittext, parent, false);
        RecyclerView.ViewHolder viewHolder = new getIntEditTextView(v8);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getEditTextViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v7 = inflater.inflate(R.layout.row_bpm_form_edittext, parent, false);
        RecyclerView.ViewHolder viewHolder = new getEditTextView(v7);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getdefaultTextAreaViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.default_row_bpm_form, parent, false);
        RecyclerView.ViewHolder viewHolder = new getdefaultTextAreaViewHolder(v);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getDateEditTextViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v6 = inflater.inflate(R.layout.row_bpm_form_date_edittext, parent, false);
        RecyclerView.ViewHolder viewHolder = new getDateEditTextView(v6);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getTextAreaViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v5 = inflater.inflate(R.layout.row_bpm_form_textarea, parent, false);
        RecyclerView.ViewHolder viewHolder = new getTextAreaView(v5);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getMultiSpinnerViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v4 = inflater.inflate(R.layout.row_bpm_form_multispinner, parent, false);
        RecyclerView.ViewHolder viewHolder = new getMultiSpinnerView(v4);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getSingleCheckBoxViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v3 = inflater.inflate(R.layout.row_bpm_form_checkbox_inflate, parent, false);
        RecyclerView.ViewHolder viewHolder = new getSingleCheckBoxView(v3);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getDropdownViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v2 = inflater.inflate(R.layout.activity_dropdown, parent, false);
        RecyclerView.ViewHolder viewHolder = new getDropdownView(v2);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.noeditable_row_bpm_form_label, parent, false);
        RecyclerView.ViewHolder viewHolder = new setnoeditableLabelData(v1);
        return viewHolder;
    }

    /**
     * Holds an image view; its click handler reads the row position from the view's
     * R.string.position tag and indexes data with it, so both must be set before a click arrives.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) view.getTag(R.string.position);
                    String filepath = data.get(position);
                    Utils.getImageUrl(filepath);
                }
            });
        }
    }

    /**
     * Attachment row: chooseFile starts a pick through the host, Attachmentview is the outer area
     * enabled per section, and AttachmentLayout receives one inflated row per attachment.
     */
    class getAttachmentView extends RecyclerView.ViewHolder {
        private ImageView chooseFile;
        private ListView attachmentList;
        private LinearLayout Attachmentview, AttachmentLayout;

        public getAttachmentView(View v8) {
            super(v8);
            chooseFile = (ImageView) v8.findViewById(R.id.attchfile);
            Attachmentview = (LinearLayout) v8.findViewById(R.id.attachmentview);
            AttachmentLayout = (LinearLayout) v8.findViewById(R.id.attachment_layout);
        }
    }

    /**
     * QR row: a Spinner for the options plus the Qrscan text view used as the scan button.
     */
    class QrScansetDropdownData extends RecyclerView.ViewHolder {
        private CalibriTextviewLight spinnerHeading,Qrscan;
        private Spinner spinner;
        private LinearLayout Main_layout;

        public QrScansetDropdownData(View v12) {
            super(v12);
            spinnerHeading = (CalibriTextviewLight) v12.findViewById(R.id.spinnerHeading);
            Qrscan = (CalibriTextviewLight) v12.findViewById(R.id.qrscan);
            spinner = (Spinner) v12.findViewById(R.id.spinner);
            Main_layout = (LinearLayout) v12.findViewById(R.id.MainLayout);
        }
    }

    /**
     * Comment block: CommentParentSection holds the inflated cards, AddComment inserts a blank
     * comment, and CommentLayout is hidden in New mode.
     */
    class getCommentView extends RecyclerView.ViewHolder {
        private ImageView AddComment;
        private CalibriTextviewLightBold CommentHeader;
        private LinearLayout CommentParentSection, CommentLayout;

        public getCommentView(View v) {
            super(v);
            CommentLayout = (LinearLayout) v.findViewById(R.id.commentlayout);
            CommentParentSection = (LinearLayout) v.findViewById(R.id.comment_list);
            AddComment = (ImageView) v.findViewById(R.id.addcomment);
            CommentHeader = (CalibriTextviewLightBold) v.findViewById(R.id.commentheader);
        }
    }

    /**
     * Editable-form label row for type 4 subtype 0: a bold heading over the value text.
     */
    class getLabelView extends RecyclerView.ViewHolder {
        private CalibriTextviewLightBold labelHeading;
        private CalibriTextviewLight labelValue;
        private LinearLayout Main_layout, checkboxLayout;

        public getLabelView(View v10) {
            super(v10);
            labelHeading = (CalibriTextviewLightBold) v10.findViewById(R.id.labelHeading);
            labelValue = (CalibriTextviewLight) v10.findViewById(R.id.labelValue);
            Main_layout = (LinearLayout) v10.findViewById(R.id.MainLayout);

        }
    }

    /**
     * checkboxLayout receives the inflated checkboxes in option order, which the change listener
     * depends on to map child index to option index.
     */
    class getCheckBoxView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight checkboxHeading;
        private LinearLayout checkboxLayout, Main_layout;

        public getCheckBoxView(View v12) {
            super(v12);
            checkboxHeading = (CalibriTextviewLight) v12.findViewById(R.id.checkboxHeading);
            checkboxLayout = (LinearLayout) v12.findViewById(R.id.checkboxLayout);
            Main_layout = (LinearLayout) v12.findViewById(R.id.MainLayout);
        }
    }

    /**
     * radioGroup receives the inflated buttons and reports the checked id that binding turns back
     * into an option index.
     */
    class getRadioView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight radioHeading;
        private final RadioGroup radioGroup;
        private LinearLayout Main_layout, checkboxLayout;

        public getRadioView(View v11) {
            super(v11);
            radioHeading = (CalibriTextviewLight) v11.findViewById(R.id.radioHeading);
            radioGroup = (RadioGroup) v11.findViewById(R.id.radioGroup);
            Main_layout = (LinearLayout) v11.findViewById(R.id.MainLayout);

        }
    }

    /**
     * Empty holder for unsupported types; binding never touches it.
     */
    class getdefaultTextAreaViewHolder extends RecyclerView.ViewHolder {
        public getdefaultTextAreaViewHolder(View v) {
            super(v);

        }
    }

    class getIntEditTextView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight intETHeading;
        private CalibriEditTextLight intETValue;
        private LinearLayout MainLayout;

        public getIntEditTextView(View v8) {
            super(v8);
            intETHeading = (CalibriTextviewLight) v8.findViewById(R.id.intETHeading);
            intETValue = (CalibriEditTextLight) v8.findViewById(R.id.intETValue);
            MainLayout = (LinearLayout) v8.findViewById(R.id.mainLayout);

        }
    }

    /**
     * Read-only label layout used for view type 0 and for type 1 with CtrlID 90001.
     */
    class setnoeditableLabelData extends RecyclerView.ViewHolder {
        private CalibriTextviewLight labelHeading;
        private CalibriTextviewLight labelValue;
        private LinearLayout Main_Layout;

        public setnoeditableLabelData(View itemView) {
            super(itemView);
            labelHeading = (CalibriTextviewLight) itemView.findViewById(R.id.labelHeading);
            labelValue = (CalibriTextviewLight) itemView.findViewById(R.id.labelValue);
            Main_Layout = (LinearLayout) itemView.findViewById(R.id.MainLayout);
        }
    }

    /**
     * spinner here is a text view showing the chosen option's text; MainLayout, the
     * spinner_layout, is the tap target that opens the search dialog.
     */
    class getDropdownView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight spinnerHeading;
        private CalibriTextviewLight spinner;
        private ImageView ArrowDown;
        private RelativeLayout MainLayout;
        private LinearLayout DropdownMain_Layout;

        public getDropdownView(View itemView) {
            super(itemView);
            spinnerHeading = (CalibriTextviewLight) itemView.findViewById(R.id.spinnerHeading);
            spinner = (CalibriTextviewLight) itemView.findViewById(R.id.spinner);
            ArrowDown = (ImageView) itemView.findViewById(R.id.imagarrow);
            MainLayout = (RelativeLayout) itemView.findViewById(R.id.spinner_layout);
            DropdownMain_Layout = (LinearLayout) itemView.findViewById(R.id.dropdownlayout);
        }
    }

    /**
     * Holds the single checkbox used by CtrlID 46, whose text is the control's label.
     */
    class getSingleCheckBoxView extends RecyclerView.ViewHolder {
        private CheckBox singleCheckBox;
        private Spinner spinner;

        public getSingleCheckBoxView(View itemView) {
            super(itemView);
            singleCheckBox = (CheckBox) itemView.findViewById(R.id.singleCheckBox);
        }
    }

    class getTextAreaView extends RecyclerView.ViewHolder {
        private LinearLayout Linear_layout;
        private CalibriTextviewLightBold textAreaHeading;
        private CalibriEditTextLight textAreaValue;

        public getTextAreaView(View itemView) {
            super(itemView);
            textAreaHeading = (CalibriTextviewLightBold) itemView.findViewById(R.id.textAreaHeading);
            textAreaValue = (CalibriEditTextLight) itemView.findViewById(R.id.textAreaValue);
            Linear_layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    /**
     * dateETValue is an edit text that also opens the date picker on tap, and its watcher stores
     * the picked date.
     */
    class getDateEditTextView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight dateETHeading;
        private CalibriEditTextLight dateETValue;
        private LinearLayout MainLayout;

        public getDateEditTextView(View itemView) {
            super(itemView);
            dateETHeading = (CalibriTextviewLight) itemView.findViewById(R.id.dateETHeading);
            dateETValue = (CalibriEditTextLight) itemView.findViewById(R.id.dateETValue);
            MainLayout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
        }
    }

    class getEditTextView extends RecyclerView.ViewHolder {
        private LinearLayout Linear_layout;
        private CalibriTextviewLight eTHeading;
        private CalibriEditTextLight eTValue;

        public getEditTextView(View itemView) {
            super(itemView);
            eTHeading = (CalibriTextviewLight) itemView.findViewById(R.id.eTHeading);
            eTValue = (CalibriEditTextLight) itemView.findViewById(R.id.eTValue);
            Linear_layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    class getMultiSpinnerView extends RecyclerView.ViewHolder {

        private CalibriTextviewLight multiSpinnerHeading;
        private LinearLayout MainLayout;
        private MultiSelectionSpinner multiSpinner;

        public getMultiSpinnerView(View view) {
            super(view);
            this.multiSpinnerHeading = (CalibriTextviewLight) view.findViewById(R.id.multiSpinnerHeading);

            this.multiSpinner = (MultiSelectionSpinner) view.findViewById(R.id.multiSpinner);
            this.MainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);

        }

    }

}
