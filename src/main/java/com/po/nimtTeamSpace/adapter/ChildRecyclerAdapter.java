package com.po.nimtTeamSpace.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import com.po.nimtTeamSpace.EditBpmActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmDocAttachment;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmFormControl;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmObjectFormSection;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriEditTextLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import java.util.List;

/**
 * Adapter for the controls of one form section. It creates a row holder per viewType, and for some
 * viewTypes it picks the layout from CtrlID and CtrlSubType. It also receives the comment and
 * attachment delete callbacks from the nested list adapters.
 */
public class ChildRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NewCommentListAdapter.CommentDeleted, AttachmentListAdapter.AttachmentDeleted {

    /**
     * onCreateViewHolder handles viewType values 0 to 6. Only 0, 1 and 2 have names here; 3 to 6
     * are written as literals in the switch.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int Attachment = 2;
    ChildRecyclerAttachmentUpload attachmentUploadListener;
    appliedInterface AppliedInterface;
    /**
     * Callbacks the row holders use to reach the host, so the host can upload an attachment or add
     * a comment for a given control and index.
     */
    public interface ChildRecyclerAttachmentUpload {
        void onChildAttachmentUploadClicked();

        void onChildAddComment(BpmFormControl bpmFormControl, int index);
    }
    public interface appliedInterface {
        void Isapplied(boolean applied);
    }
    /**
     * This field is static, so every instance of this adapter shares one response. Each
     * constructor call replaces it for all instances, including those already attached to a
     * RecyclerView.
     */
    public static CreateEditBpmResponse mCreateEditBpmResponse;
    private BpmObjectFormSection bpmObjectFormSection;
    private EditBpmActivity context;
    private List<String> data;
    /**
     * CtrlID and CtrlSubType are read in onCreateViewHolder, not passed in. They must already hold
     * the values for the row being created when RecyclerView asks for a holder. Both default to 0
     * until assigned.
     */
    int listPostion, CtrlID, CtrlSubType;

    public ChildRecyclerAdapter(EditBpmActivity context,
                                CreateEditBpmResponse mCreateEditBpmResponse,
                                BpmObjectFormSection bpmSectionList, int i,
                                ChildRecyclerAttachmentUpload attachmentUploadListener, appliedInterface AppliedInterface) {
        this.context = context;
        bpmObjectFormSection = bpmSectionList;
        // This writes the shared static field through "this", so the most recently built adapter
        // decides which response all adapters see.
        this.mCreateEditBpmResponse = mCreateEditBpmResponse;
        this.listPostion = i;
        this.attachmentUploadListener = attachmentUploadListener;
        this.AppliedInterface = AppliedInterface;
    }

    /**
     * This replaces the whole section and redraws every row. No item-level change notification is
     * sent, so RecyclerView cannot animate individual rows.
     */
    public void onDataChange(BpmObjectFormSection bpmSectionList) {
        this.bpmObjectFormSection = bpmSectionList;
        notifyDataSetChanged();
    }

    /**
     * The layout depends on viewType together with the current CtrlID and CtrlSubType.
     * RecyclerView reuses holders by viewType alone, so a holder built under one CtrlID can later
     * be bound to a row whose CtrlID would have chosen a different layout. Any viewType outside 0
     * to 6 leaves viewHolder null.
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
                // For viewType 1, CtrlID 90001 gets the non-editable label row. Every other CtrlID
                // gets the dropdown.
                if (CtrlID != 90001) {
                    viewHolder = getDropdownViewHolder(parent, inflater);
                } else {
                    viewHolder = getViewHolder(parent, inflater);
                }
                break;
            case Attachment:
                viewHolder = getCheckBoxViewHolder(parent, inflater);
                break;
            case 3:
                // For viewType 3, CtrlSubType 1 gets the checkbox list. Any other subtype,
                // including the default 0, gets a radio group.
                if (CtrlSubType == 1) {
                    viewHolder = getCheckBoxViewHolder(parent, inflater);
                } else {
                    viewHolder = getRadioViewViewHolder(parent, inflater);
                }
                break;
            case 4:
                // For viewType 4, CtrlSubType selects the input kind. Subtypes 0 to 4 each have a
                // layout, and anything else falls back to the empty default row.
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
            case 5:
                // For viewType 5, the CtrlID alone decides the layout. Several IDs share the
                // dropdown or date layout, and IDs not listed here get the empty default row.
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
            case 6:
                viewHolder = getDropdownViewHolder(parent, inflater);
                break;

        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getAttachmentHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.row_bpm_attachment, parent, false);
        RecyclerView.ViewHolder viewHolder = new getAttachmentView(v1);
        return viewHolder;
    }

    /**
     * With fromDialog set, the attachment is removed from the list by position, so
     * mDetetedAttachmentPosition must be inside the list or remove throws
     * IndexOutOfBoundsException. Otherwise nothing is removed. Every attachment whose Fmsid equals
     * Mfsid is flagged with isdeleted 2, so the list keeps its size.
     */
    @Override
    public void onAttachmentDeleted(int Mfsid, boolean fromDialog, int mDetetedAttachmentPosition) {
        if (fromDialog) {
            this.mCreateEditBpmResponse.getData().getBpmDocAttachments().remove(mDetetedAttachmentPosition);
        } else {
            for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmDocAttachments().size(); i++) {
                // The loop does not stop at the first match, so duplicate Fmsid entries are all
                // flagged. getFmsid() is unboxed here, so an attachment with a null Fmsid throws
                // NullPointerException.
                if (((BpmDocAttachment) mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i)).getFmsid().intValue() == Mfsid) {
                    ((BpmDocAttachment) mCreateEditBpmResponse.getData().getBpmDocAttachments().get(i)).setIsdeleted(2);//attachment deleted by user
                }
            }
        }
        // The whole list is redrawn, because either a position was removed or any number of
        // entries were flagged.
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
     * Image row holder. On click it looks up a file path in data by the position stored as a tag
     * on the view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag must have been set as an Integer under R.string.position before the
                    // click. If it is missing, unboxing null throws NullPointerException.
                    int position = (Integer) view.getTag(R.string.position);
                    String filepath = data.get(position);
                    Utils.getImageUrl(filepath);
                }
            });
        }
    }

    /**
     * Holds the attachment picker icon and its containers. The attachment ListView field is
     * declared but not looked up here.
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
     * Dropdown row that also shows a QR scan text view. It is used for CtrlID 100 under viewType
     * 5.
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
     * Comment section holder: a header, an add button and the layout the comment list is placed
     * in.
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
     * This holder keeps no view references. It shares its name with the factory method that
     * inflates default_row_bpm_form.
     */
    class getdefaultTextAreaViewHolder extends RecyclerView.ViewHolder {
        public getdefaultTextAreaViewHolder(View v) {
            super(v);

        }
    }

    /**
     * Integer entry row. The root is looked up as R.id.mainLayout, lower case, unlike the
     * MainLayout id the other holders use.
     */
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

}
