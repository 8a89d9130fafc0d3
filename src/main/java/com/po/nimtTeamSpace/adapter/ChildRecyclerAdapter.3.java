package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.po.nimtTeamSpace.EditBpmActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmFormControl;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmObjectFormSection;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.models.create_edit_bpm.ListDataSource;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import com.po.nimtTeamSpace.widgets.MultiSelectionSpinner;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter that renders one row per form control of a single BPM form section, choosing the row
 * layout from each control's type. Mandatory text fields report their validity into
 * EditBpmActivity.validMap, which checkIfValid later reads.
 */
public class ChildRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewCommentListAdapter.CommentDeleted,AttachmentListAdapter.AttachmentDeleted {

    private EditBpmActivity context;

    /**
     * Static, so every adapter instance and every caller of getRawData or getData share and mutate
     * the same response.
     */
    public static CreateEditBpmResponse mCreateEditBpmResponse;
    private BpmObjectFormSection bpmObjectFormSection;

    appliedInterface AppliedInterface;
    int CtrlID,CtrlSubType;

    private List<String> data;

    @Override
    public int getItemViewType(int position) {
        // Besides returning the view type, this records the control's id and subtype in fields.
        // Those fields always hold the values of the position queried last, not necessarily the
        // row being bound.
        CtrlID = bpmObjectFormSection.getBpmFormControls().get(position).getCtrlId();
        CtrlSubType = bpmObjectFormSection.getBpmFormControls().get(position).getCtrlSubType();
        // The control type doubles as the RecyclerView view type, so equal control types share
        // recycled holders.
        return bpmObjectFormSection.getBpmFormControls().get(position).getCtrllType();


    }

    @Override
    public int getItemCount() {
        // One row per form control of this section; an empty control list shows nothing.
        return bpmObjectFormSection.getBpmFormControls().size();
    }

    public interface appliedInterface {
        void Isapplied(boolean isapply);
    }

    public interface ChildRecyclerAttachmentUpload {
        void onChildAttachmentUploadClicked();

        void onChildAddComment(BpmFormControl bpmFormControl, int position);

    }

    public CreateEditBpmResponse getRawData(){
        return mCreateEditBpmResponse;
    }

    /**
     * Returns null whenever checkIfValid fails. On success it rewrites every control's list data
     * source in place so only selected entries remain. Because the response is static and shared,
     * a second call sees only the already-filtered lists and getRawData no longer returns the
     * unfiltered options.
     */
    public CreateEditBpmResponse getData() {

        if (checkIfValid()) {

            if (mCreateEditBpmResponse.getData().getBpmObjectFormSections().size() > 0) {
                for (int j = 0; j < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); j++) {
                    for (int k = 0; k < mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(j).getBpmFormControls().size(); k++) {
                        if (mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getListDataSource().size() > 0) {

                            List<ListDataSource> selectedList = new ArrayList<ListDataSource>();
                            for (ListDataSource listDataSource : mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(j).getBpmFormControls().get(k).getListDataSource()) {
                                if (listDataSource.getSelected())
                                    selectedList.add(listDataSource);
                            }
                            // A control with an empty source list is skipped and keeps its empty
                            // list. One whose entries are all unselected ends with a new empty
                            // list.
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

    public boolean checkIfValid() {
        boolean isValid = false;

        // The mode is compared ignoring case, so "new" and "NEW" also count as New mode.
        if (mCreateEditBpmResponse.getData().getMode().equalsIgnoreCase("New")) {
            // In New mode an empty map is invalid, so at least one tracked field must have been
            // edited before the form can pass. A map holding only true values gives true, and the
            // first false ends the loop with false.
            if (EditBpmActivity.validMap.size() == 0) {
                return false;
            } else {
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

    private void setEditTextListener(final BpmFormControl bpmFormControl, final LinearLayout MainLayout, CalibriEditTextLight eTValue, final int listPosition) {

        eTValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including clearing the field, marks the form as applied.
                AppliedInterface.Isapplied(true);

                if (bpmFormControl.getIsMandatory()) {

                    if (s.toString().trim().length() > 0) {
                        // The key is the control label followed by the row position, e.g. label
                        // "Name" at position 3 gives "Name3". A blank or whitespace-only entry
                        // stores false and shows the red border; anything else stores true and the
                        // blue one.
                        EditBpmActivity.validMap.put(bpmObjectFormSection.getBpmFormControls().get(listPosition).getCtrllLabelDsc() + listPosition, true);
                        MainLayout.setBackground(context.getResources().getDrawable(R.drawable.bluewhite_border_bg));
                    } else {
                        EditBpmActivity.validMap.put(bpmObjectFormSection.getBpmFormControls().get(listPosition).getCtrllLabelDsc() + listPosition, false);
                        MainLayout.setBackground(context.getResources().getDrawable(R.drawable.white_red_bg));
                    }

                }
                // The trimmed text is stored for every control, mandatory or not, so leading and
                // trailing spaces never reach the model.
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
     * Sizes a ListView to the full height of all its rows, so a list nested in a scrolling parent
     * shows every item instead of scrolling on its own.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the list keeps its current height.
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        // The width is taken from the list but packed with UNSPECIFIED mode, so rows are measured
        // without a fixed width constraint.
        int newWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the recycled view, letting the adapter reuse
            // it between measurements.
            view = listAdapter.getView(i, view, listView);
            // Only the first row gets explicit layout params; later rows are measured as the
            // adapter returns them.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            view.measure(newWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one. For example, three rows of 40 px
        // with a 2 px divider give 120 + 2 × 2 = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

   public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so that case reports
        // false before isConnected is consulted.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onCommentDeleted(int position) {

    }

    @Override
    public void onCommentEdit(int position, String comment) {

    }

    class getAttachmentView extends RecyclerView.ViewHolder {

        private LinearLayout Attachmentview;
        private ImageView chooseFile;
        private LinearLayout AttachmentLayout;

        private ListView attachmentList;

        public getAttachmentView(View view) {
            super(view);
            chooseFile = (ImageView) view
                    .findViewById(R.id.attchfile);
            Attachmentview = (LinearLayout) view.findViewById(R.id.attachmentview);
            AttachmentLayout=(LinearLayout)view.findViewById(R.id.attachment_layout);
        }
    }

    class QrScansetDropdownData extends RecyclerView.ViewHolder {
        private CalibriTextviewLight spinnerHeading,Qrscan;
        private Spinner spinner;
        private LinearLayout Main_layout;

        public QrScansetDropdownData(View view) {
            super(view);
            this.spinnerHeading = (CalibriTextviewLight) view.findViewById(R.id.spinnerHeading);
            this.Qrscan= (CalibriTextviewLight)view.findViewById(R.id.qrscan);
            this.spinner = (Spinner) view.findViewById(R.id.spinner);
            this.Main_layout = (LinearLayout) view.findViewById(R.id.MainLayout);

        }
    }

    class getCommentView extends RecyclerView.ViewHolder {

        private LinearLayout CommentLayout,CommentParentSection;
        private ImageView AddComment;
        private CalibriTextviewLightBold CommentHeader;


        public getCommentView(View view) {
            super(view);
            CommentLayout = (LinearLayout)view.findViewById(R.id.commentlayout);
            CommentParentSection=(LinearLayout)view.findViewById(R.id.comment_list);
            AddComment = (ImageView) view.findViewById(R.id.addcomment);
            CommentHeader=(CalibriTextviewLightBold)view.findViewById(R.id.commentheader);
        }
    }

    class getEditTextView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight eTHeading;
        private CalibriEditTextLight eTValue;
        private LinearLayout Linear_layout;

        public getEditTextView(View view) {
            super(view);
            this.eTHeading = (CalibriTextviewLight) view.findViewById(R.id.eTHeading);

            this.eTValue = (CalibriEditTextLight) view.findViewById(R.id.eTValue);
            this.Linear_layout=(LinearLayout)view.findViewById(R.id.linear_layout);

        }
    }

    class getIntEditTextView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight intETHeading;
        private CalibriEditTextLight intETValue;
        private LinearLayout MainLayout;

        public getIntEditTextView(View view) {
            super(view);
            this.intETHeading = (CalibriTextviewLight) view.findViewById(R.id.intETHeading);

            this.intETValue = (CalibriEditTextLight) view.findViewById(R.id.intETValue);
            this.MainLayout=(LinearLayout)view.findViewById(R.id.mainLayout);

        }
    }

    class getDateEditTextView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight dateETHeading;
        private CalibriEditTextLight dateETValue;
        private LinearLayout MainLayout;

        public getDateEditTextView(View view) {
            super(view);
            this.dateETHeading = (CalibriTextviewLight) view.findViewById(R.id.dateETHeading);

            this.dateETValue = (CalibriEditTextLight) view.findViewById(R.id.dateETValue);
            this.MainLayout=(LinearLayout)view.findViewById(R.id.mainLayout);


        }
    }

    class getdefaultTextAreaViewHolder extends RecyclerView.ViewHolder {
        public getdefaultTextAreaViewHolder(View itemView) {
            super(itemView);
        }
    }

    class getTextAreaView extends RecyclerView.ViewHolder {

        private CalibriTextviewLightBold textAreaHeading;

        private CalibriEditTextLight textAreaValue;
        private LinearLayout Linear_layout;


        public getTextAreaView(View view) {
            super(view);
            this.textAreaHeading = (CalibriTextviewLightBold) view.findViewById(R.id.textAreaHeading);
            this.textAreaValue = (CalibriEditTextLight) view.findViewById(R.id.textAreaValue);

            this.Linear_layout=(LinearLayout)view.findViewById(R.id.linear_layout);



        }
    }

    class getCheckBoxView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight checkboxHeading;

        private LinearLayout checkboxLayout;
        private LinearLayout Main_layout;


        public getCheckBoxView(View view) {
            super(view);
            this.checkboxHeading = (CalibriTextviewLight) view.findViewById(R
                    .id.checkboxHeading);
            this.checkboxLayout = (LinearLayout) view.findViewById(R.id.checkboxLayout);
            this.Main_layout = (LinearLayout) view.findViewById(R.id.MainLayout);

        }

    }

    class getRadioView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight radioHeading;
        private final RadioGroup radioGroup;
        private LinearLayout Main_layout;

        private LinearLayout checkboxLayout;

        public getRadioView(View view) {
            super(view);
            this.radioHeading = (CalibriTextviewLight) view.findViewById(
                    R.id.radioHeading);
            this.radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
            this.Main_layout = (LinearLayout) view.findViewById(R.id.MainLayout);
        }
    }

    class getLabelView extends RecyclerView.ViewHolder {
        private CalibriTextviewLightBold labelHeading;
        private CalibriTextviewLight labelValue;
        private LinearLayout Main_layout;
        private LinearLayout checkboxLayout;

        public getLabelView(View view) {
            super(view);
            this.labelHeading = (CalibriTextviewLightBold) view.findViewById(R.id.labelHeading);
            this.labelValue = (CalibriTextviewLight) view.findViewById(R.id.labelValue);
            this.Main_layout = (LinearLayout) view.findViewById(R.id.MainLayout);
        }
    }

    class getDropdownView extends RecyclerView.ViewHolder {
        private CalibriTextviewLight spinnerHeading;
        private RelativeLayout MainLayout;
        private CalibriTextviewLight spinner;
        private ImageView ArrowDown;
        private LinearLayout DropdownMain_Layout;


        public getDropdownView(View view) {
            super(view);
            this.spinnerHeading = (CalibriTextviewLight) view.findViewById(R.id.spinnerHeading);


            this.spinner = (CalibriTextviewLight) view.findViewById(R.id.spinner);
            this.ArrowDown = (ImageView) view.findViewById(R.id.imagarrow);
            this.MainLayout = (RelativeLayout) view.findViewById(R.id.spinner_layout);
            this.DropdownMain_Layout = (LinearLayout) view.findViewById(R.id.dropdownlayout);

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

    class getSingleCheckBoxView extends RecyclerView.ViewHolder {

        private CheckBox singleCheckBox;
        private Spinner spinner;

        public getSingleCheckBoxView(View view) {
            super(view);
            this.singleCheckBox = (CheckBox) view.findViewById(R.id.singleCheckBox);

        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public ViewHolder(View itemView) {

            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked item view must carry its position as an Integer tag under
                    // R.string.position; that value indexes data.
                    int itemPosition = (int) v.getTag(R.string.position);
                    Utils.getImageUrl(data.get(itemPosition));
                }
            });
        }
    }

    class setnoeditableLabelData extends RecyclerView.ViewHolder {
        private CalibriTextviewLight labelHeading;
        private CalibriTextviewLight labelValue;
        private LinearLayout Main_Layout;

        public setnoeditableLabelData(View view) {
            super(view);
            this.labelHeading= (CalibriTextviewLight) view.findViewById(R.id.labelHeading);
            this.labelValue = (CalibriTextviewLight) view.findViewById(R.id.labelValue);
            this.Main_Layout=(LinearLayout)view.findViewById(R.id.MainLayout);


        }
    }
}
