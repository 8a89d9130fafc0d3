/*
 * Feeds a RecyclerView with offline records, where each record is a list of key/value columns, and
 * picks one of three row layouts for each record. getItemViewType looks at the first column's
 * thumbnail list to choose a thumbnail row or an attachment row, or reports the loading footer
 * while isLoadingAdded is set. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder copies the known column keys into that row's views. Delete and edit taps go
 * back to the IActionListener with the row's current position, and a tap on the details area
 * stores that record's columns in the static ProjectDetails before opening the details screen. The
 * add, remove, footer and removeItem/restoreItem helpers all change mData in place and send the
 * matching item-level notification.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.po.nimtTeamSpace.Activity_offlineDetails;
import com.po.nimtTeamSpace.NewBpmListActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadMainColumnDatum;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadSubColumnDatum;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;
import com.po.nimtTeamSpace.widgets.swipe_listview.SwipeLayout;

import java.io.File;
import java.util.List;

public class OfflineNewBpmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    public static final int Attachment = 2;
    public static final int ITEM = 0;
    public static final int LOADING = 1;
    Boolean checkFlag = false;
    int check = 0;
    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so add, remove, removeItem and
     * restoreItem change the caller's list too.
     */
    private List<DownloadMainColumnDatum> mData;
    IActionListener mListerner;
    /**
     * While true, getItemViewType reports the last row as LOADING; addLoadingFooter sets it, and
     * removeLoadingFooter and clear reset it.
     */
    private boolean isLoadingAdded = false;
    /**
     * Static, so the columns of the last tapped record can be read after the details screen
     * starts; it is assigned just before startActivity.
     */
    public static List<DownloadSubColumnDatum> ProjectDetails;

    public OfflineNewBpmListAdapter(Context context, List<DownloadMainColumnDatum> itemList, IActionListener listener) {
        this.mContext = context;
        this.mData = itemList;
        this.mListerner = listener;

    }

    /**
     * Swaps in a new list reference and redraws every row, unlike the item-level notifications the
     * other mutators send.
     */
    public void onDataChange(List<DownloadMainColumnDatum> downloadMainColumnData) {
        this.mData = downloadMainColumnData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only returns these three codes, so each case maps one type to its own
        // layout and holder class.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
            case Attachment:
                viewHolder = getViewHolder1(parent, inflater);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.offlineobjlist, parent, false);
        viewHolder = new MyViewHolder(v1);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder1(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.offlineobjectlist, parent, false);
        viewHolder = new MyViewHolder1(v1);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        // The record's columns are fetched before the view type is known, so this runs for footer
        // rows as well.
        List<DownloadSubColumnDatum> data = mData.get(position).getColumnData();
        switch (getItemViewType(position)) {
            case ITEM:
                final MyViewHolder viewHolder = (MyViewHolder) holder;
                // Recycled holders may have been left swiped open by another row, so each bind
                // starts with the swipe layout closed.
                viewHolder.swipeLayout.close();
                for (int j = 0; j < data.size(); j++) {
                    // Keys are matched case-insensitively, and the scan runs over every column, so
                    // when a key appears twice its last value is the one shown.
                    if (data.get(j).getColumnKey().equalsIgnoreCase("Project")) {

                        String owner_text = data.get(j).getColumnValue();
                        viewHolder.Obj_Owner.setText(Html.fromHtml(owner_text));

                    }


                    if (data.get(j).getColumnKey().equalsIgnoreCase("Thumbnail_Url")) {

                        // The thumbnail column's value is used as a local file path. The full
                        // image is decoded only when that file exists; otherwise the image view is
                        // left as it was.
                        File imgFile = new File(data.get(j).getColumnValue());

                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            viewHolder.Obj_Attachment.setImageBitmap(myBitmap);
                        }

                    } else if (data.get(j).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                        String title_text = data.get(j).getColumnValue();
                        viewHolder.Obj_Title.setText(Html.fromHtml(title_text));
                    } else if (data.get(j).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                        // Puts a bold black localized label in front of the raw code value, and
                        // Html.fromHtml renders that markup as styled text.
                        String code_text = " <b><font color='black'>" + mContext.getString(R.string.code) + "</font></b> " + data.get(j).getColumnValue();
                        viewHolder.Obj_Code.setText(Html.fromHtml(code_text));

                    } else if (data.get(j).getColumnKey().equalsIgnoreCase("OBJ_DATE")) {
                        viewHolder.Obj_Date.setText(data.get(j).getColumnValue());
                    }
                }
                // Listeners are set again on each bind and capture the holder, not the bind-time
                // position, so a click reports where the row is at that moment.
                viewHolder.DeleteObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.swipeLayout.close();
                        // Reports the row's current adapter position.
                        int pos = viewHolder.getAdapterPosition();
                        // NO_POSITION means the row has no current adapter position, as during a
                        // removal, so the tap is ignored instead of passing -1 to the listener.
                        if (pos == RecyclerView.NO_POSITION) return;
                        mListerner.deleteOfflineBpmObject(pos);

                    }
                });

                viewHolder.EditObejct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.swipeLayout.close();
                        int pos = viewHolder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        mListerner.editOfflineBpmObject(pos);

                    }
                });

                viewHolder.Details_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.swipeLayout.close();
                        int pos = viewHolder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        // The record is read again with the current position so the details screen
                        // gets the row that was actually tapped, even after inserts or removals.
                        ProjectDetails = mData.get(pos).getColumnData();
                        Intent details_intent = new Intent(mContext, Activity_offlineDetails.class);
                        details_intent.putExtra("MenuName", NewBpmListActivity.menuName);
                        // Sends the same index as an extra alongside the static column list.
                        details_intent.putExtra("Position", pos);
                        mContext.startActivity(details_intent);
                    }
                });
                break;
            case LOADING:
                // Do nothing
                break;
            case Attachment:
                // Attachment rows never set an image, because MyViewHolder1 does not look up the
                // image view.
                final MyViewHolder1 viewHolder1 = (MyViewHolder1) holder;
                viewHolder1.swipeLayout.close();
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getColumnKey().equalsIgnoreCase("Project")) {

                        String owner_text = data.get(j).getColumnValue();
                        viewHolder1.Obj_Owner.setText(Html.fromHtml(owner_text));

                    } else if (data.get(j).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                        String title_text = data.get(j).getColumnValue();
                        // Unlike thumbnail rows, the title here is set as plain text, so any HTML
                        // in the value is shown literally.
                        viewHolder1.Obj_Title.setText(title_text);
                    } else if (data.get(j).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {

                        String code_text = " <b><font color='black'>" + mContext.getString(R.string.code) + "</font></b> NA";
                        // The code value is shown raw, with no label prefix.
                        viewHolder1.Obj_Code.setText(data.get(j).getColumnValue());

                    } else if (data.get(j).getColumnKey().equalsIgnoreCase("OBJ_DATE")) {
                        viewHolder1.Obj_Date.setText(data.get(j).getColumnValue());
                    }
                }

                viewHolder1.DeleteObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder1.swipeLayout.close();
                        int pos = viewHolder1.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        mListerner.deleteOfflineBpmObject(pos);

                    }
                });

                viewHolder1.EditObejct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder1.swipeLayout.close();
                        int pos = viewHolder1.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        mListerner.editOfflineBpmObject(pos);

                    }
                });

                viewHolder1.Details_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder1.swipeLayout.close();
                        int pos = viewHolder1.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        ProjectDetails = mData.get(pos).getColumnData();
                        Intent details_intent = new Intent(mContext, Activity_offlineDetails.class);
                        details_intent.putExtra("MenuName", NewBpmListActivity.menuName);
                        details_intent.putExtra("Position", pos);
                        mContext.startActivity(details_intent);
                    }
                });

                break;
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so isEmpty and clear work before any data arrives.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The last row is LOADING while the footer flag is set. Otherwise the first column decides
        // the type: a non-empty thumbnail list gives ITEM, else Attachment. Every other row
        // needs at least one column, or get(0) throws.
        if (isLoadingAdded && position == mData.size() - 1) return LOADING;
        List<DownloadSubColumnDatum> subColumnData = mData.get(position).getColumnData();
        if (subColumnData.get(0).getThumbnil_url() != null) {


            if (mData.get(position).getColumnData().get(0).getThumbnil_url().size() > 0) {

                return (position == mData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
            } else {
                return Attachment;
            }

        } else {
            return Attachment;
        }
    }


    /**
     * Appends at the end and notifies the new last index; addLoadingFooter relies on this to put
     * the footer last.
     */
    public void add(DownloadMainColumnDatum downloadmColumnData) {
        mData.add(downloadmColumnData);
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(DownloadMainColumnDatum downloadSubColumnData) {
        // Finds the first element equal to the argument; when none matches, the list and the view
        // stay unchanged.
        int position = mData.indexOf(downloadSubColumnData);
        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Clears the footer flag first, so nothing reports the last row as LOADING while rows are
        // being removed.
        isLoadingAdded = false;
        // Removes from the front one row at a time, sending a removal notification for each row
        // rather than one full refresh.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The flag is set before the empty record is appended, so the new last row is typed
        // LOADING when it is laid out.
        add(new DownloadMainColumnDatum());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever row is last without checking that it is the footer, so call it only
        // after addLoadingFooter. On an empty list, getItem(-1) throws.
        int position = mData.size() - 1;
        DownloadMainColumnDatum result = getItem(position);

        if (result != null) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }


    public DownloadMainColumnDatum getItem(int position) {
        // Throws for positions outside 0 to size minus 1.
        return mData.get(position);
    }


    /**
     * Holder for thumbnail rows. Only the views looked up in the constructor are assigned; the
     * other fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CalibriTextviewLight Obj_Description;
        public CalibriTextviewLightBold Obj_Title1;
        public CalibriTextviewLightBold Obj_Title;
        public CalibriTextviewLight Obj_Code;
        public CalibriTextviewLight Obj_Date;
        public CalibriTextviewLight Obj_Owner;


        public LinearLayout ReleaseLayout;
        public ImageView ReleaseObject;

        public LinearLayout RejectLayout;
        public RelativeLayout viewBackground;
        public LinearLayout Details_Layout;


        public ImageView RejectObject;
        public SwipeLayout swipeLayout;
        public LinearLayout Release_Layout;
        public RelativeLayout viewForeground;
        public ImageView Obj_Attachment;
        public ImageView DeleteObject;
        public ImageView EditObejct;

        public MyViewHolder(View view) {
            super(view);
            Obj_Title = view.findViewById(R.id.objTitle_title);
            Obj_Code = view.findViewById(R.id.objCode_title);
            Obj_Date = view.findViewById(R.id.date_text_title);
            Obj_Owner = view.findViewById(R.id.onwer_text_content);
            Obj_Attachment = view.findViewById(R.id.bpm_image);
            swipeLayout = view.findViewById(R.id.swipe);
            DeleteObject = view.findViewById(R.id.delete);
            EditObejct = view.findViewById(R.id.edit);
            Details_Layout = view.findViewById(R.id.details_layout);

        }
    }

    /**
     * Holder for attachment rows. It is built from the same view ids as MyViewHolder, minus the
     * image view, so Obj_Attachment stays null.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder {

        public CalibriTextviewLight Obj_Code, Obj_Date, Obj_Owner, Obj_Description, Descriptiontext;
        public CalibriTextviewLightBold Obj_Title1;
        public CalibriTextviewLightBold Obj_Title;
        public LinearLayout ReleaseLayout;
        public ImageView ReleaseObject;
        public LinearLayout RejectLayout;
        public ImageView RejectObject;
        public SwipeLayout swipeLayout;
        public LinearLayout Details_Layout;
        public ImageView DeleteObject, EditObejct, Obj_Attachment;


        public MyViewHolder1(View view) {
            super(view);
            Obj_Title = view.findViewById(R.id.objTitle_title);
            Obj_Code = view.findViewById(R.id.objCode_title);
            Obj_Date = view.findViewById(R.id.date_text_title);
            Obj_Owner = view.findViewById(R.id.onwer_text_content);
            swipeLayout = view.findViewById(R.id.swipe);
            DeleteObject = view.findViewById(R.id.delete);
            EditObejct = view.findViewById(R.id.edit);
            Details_Layout = view.findViewById(R.id.details_layout);

        }
    }

    /**
     * Both callbacks receive the row's current adapter position.
     */
    public interface IActionListener {
        void deleteOfflineBpmObject(int postion);

        void editOfflineBpmObject(int postion);

    }

    /**
     * Position must be within 0 to size minus 1. Removes the row with an animation; restoreItem
     * can put the same record back at that index.
     */
    public void removeItem(int position) {
        mData.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * Position may range from 0 to size. Inserting the item back at the index it was removed from
     * restores the original order; for example, removing index 3 and restoring at 3 leaves the
     * rows as they were.
     */
    public void restoreItem(DownloadMainColumnDatum item, int position) {
        mData.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }


    /**
     * Holder for the progress footer; it wraps the inflated progress layout, and onBindViewHolder
     * binds nothing to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }

    }
}
