/*
 * Drives a RecyclerView of projects with a pin toggle, a row-tap callback and a paging footer.
 * Rows are bound from mData. pinnedItemlist is reloaded from POPreferences on every bind, and the
 * pin toggle updates it, reorders mData, saves it and redraws. addLoadingFooter appends a blank
 * model and sets isLoadingAdded, so getItemViewType reports LOADING for the last position until
 * removeLoadingFooter, clear or onDataChange resets the flag. filter swaps mData for matches from
 * the pinned list or from Data.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.TeamSpace_MenuActivity;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProjectRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. LOADING applies only to the last row, and only while
     * the footer flag is set.
     */
    public static final int ITEM = 0;
    public static final int LOADING = 1;

     private Context mContext;
     private List<ProjectItemListModel> mData;
     /**
      * The constructor list is the search source and is the list restored by empty filter text. It
      * starts as the same object as mData.
      */
     private List<ProjectItemListModel> Data = new ArrayList<>();
     /**
      * The pinned list last read from POPreferences while binding. filter uses it, so before any
      * bind it is this empty list.
      */
     private List<ProjectItemListModel> pinnedItemlist = new ArrayList<>();
      /**
       * Receives the project code and value when a row body is tapped. It is called without a null
       * check.
       */
      IProjectListener mListerner;

    /**
     * When true, the last element of mData is the footer placeholder.
     */
    private boolean isLoadingAdded = false;

    /**
     * Keeps references to the caller's list and listener, and makes no copy.
     */
    public ProjectRecycleAdapter(Context context,List<ProjectItemListModel> lis,IProjectListener listener) {
        mData = lis;
        this.Data = lis;
        mContext = context;
        mListerner=listener;

    }

    /**
     * Unlike onFilterResult, this also clears the footer flag, so the last row of the new list
     * binds as an ITEM.
     */
    public void onDataChange(List<ProjectItemListModel> lstMatches) {
        mData = lstMatches;
        isLoadingAdded=false;
        notifyDataSetChanged();
    }

    /**
     * Leaves isLoadingAdded unchanged. If the flag is true, the last match is drawn as the loading
     * row.
     */
    public void onFilterResult(List<ProjectItemListModel> lstMatches) {

        mData= lstMatches;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than ITEM or LOADING leaves viewHolder null.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.project_list_item, parent, false);
        viewHolder = new MyViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ITEM rows are bound here, since the loading row has no data to fill in.
        switch (getItemViewType(position)) {
            case ITEM:
                final MyViewHolder myViewHolder = ( MyViewHolder ) holder;
                // The holder is marked non-recyclable, so RecyclerView does not reuse it for
                // another position.
                myViewHolder.setIsRecyclable(false);

                myViewHolder.PrjCode.setText(mData.get(position).getPrjCode());
                myViewHolder.PrjTitle .setText(mData.get(position).getPrjTitle());

                // Re-read on every bind so the toggle below starts from the saved list.
                pinnedItemlist = POPreferences.getPinnedModel( mContext);


                if(mData.get(position).getSelected()) {
                    myViewHolder.PinnedImage.setImageResource(R.mipmap.pin);
                    myViewHolder.viewStripe .setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                }else {
                    myViewHolder.PinnedImage.setImageResource(R.mipmap.pingray);
                    myViewHolder.viewStripe.setBackgroundColor(mContext.getResources().getColor(R.color.graycolor));
                }

                // position is fixed when this listener is set. notifyDataSetChanged at the end
                // rebinds every row, so the listeners are reset to match the new order.
                myViewHolder.PinnedItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(pinnedItemlist!=null){
                            // Unpin: finds the saved entry with the same prjValue, ignoring case.
                            if(mData.get(position).getSelected()){
                                int selectedindex=0;
                                for (int i=0; i<pinnedItemlist.size();i++){
                                    if(pinnedItemlist.get(i).getPrjValue().equalsIgnoreCase(mData.get(position).getPrjValue())){
                                        selectedindex=i;
                                        break;
                                    }
                                }
                                mData.get(position).setSelected(false);
                                // Puts the unselected model into every matching slot of Data, so
                                // clearing the search later shows it unpinned.
                                for (int i=0; i<Data.size();i++){
                                    if(mData.get(position).getPrjValue().equalsIgnoreCase(Data.get(i).getPrjValue())){
                                        Data.set(i,mData.get(position));
                                    }

                                }

                                if(mData.size()>0){
                                    pinnedItemlist.remove(selectedindex);
                                }
                                if(TeamSpace_MenuActivity.IsPinned){
                                    mData.remove(position);
                                }else{
                                    // Removed from its old position first, then inserted at the
                                    // pinned count, for example index 2 when 2 remain pinned, or at
                                    // the end of a shorter list.
                                    ProjectItemListModel unpinnedItem = mData.remove(position);
                                    mData.add(Math.min(pinnedItemlist.size(), mData.size()), unpinnedItem);
                                }
                                // Saved after each toggle, so the next bind reads the new list.
                                POPreferences.setPinnedModelList( mContext,pinnedItemlist);
                            }else{
                                // Pin: the row is appended to the saved list and moved to the top.
                                // With position 2, the insert at 0 pushes the old row to index 3,
                                // which is then removed.
                                mData.get(position).setSelected(true);
                                pinnedItemlist.add(mData.get(position));
                                for (int i=0; i<pinnedItemlist.size();i++){
                                    if(pinnedItemlist.get(i).getPrjValue().equalsIgnoreCase(mData.get(position).getPrjValue())){
                                        mData.add(0,pinnedItemlist.get(i));
                                        mData.remove(position+1);
                                        break;
                                    }
                                }

                                POPreferences.setPinnedModelList( mContext,pinnedItemlist);
                            }
                        }else{

                            // Nothing is saved yet, so a one-item list is started and the row
                            // moves to the top.
                            pinnedItemlist = new ArrayList<>();
                            mData.get(position).setSelected(true);
                            pinnedItemlist.add(mData.get(position));
                            for (int i=0; i<pinnedItemlist.size();i++){
                                if(pinnedItemlist.get(i).getPrjValue().equalsIgnoreCase(mData.get(position).getPrjValue())){
                                    mData.add(0,pinnedItemlist.get(i));
                                    mData.remove(position+1);
                                }
                            }

                            POPreferences.setPinnedModelList( mContext,pinnedItemlist);
                        }
                        notifyDataSetChanged();
                    }
                });

                // Tapping the row body reports its code and value through the listener.
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListerner.projectclick(mData.get(position).getPrjCode(),mData.get(position).getPrjValue());
                    }
                });


                break;
        }
    }


    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null mData counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // For example, 10 rows with the footer flag set give LOADING for position 9 and ITEM for
        // positions 0 to 8.
        return (position == mData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }



    /**
     * Callback for row taps, supplied to the constructor.
     */
    public interface IProjectListener {

        void projectclick(String prjCode,String prjValue);
    }


    /**
     * Looks up the row's views once at creation, so binding only sets text, images and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CalibriTextviewLight PrjCode;
        CalibriTextviewLight PrjTitle;
        View viewStripe;
        ImageView PinnedImage;
        LinearLayout PinnedItem;

        public MyViewHolder(View itemView) {

            super(itemView);

            PrjCode = (CalibriTextviewLight)itemView.findViewById(R.id.projectcode);
            PrjTitle = (CalibriTextviewLight)itemView.findViewById(R.id.projecttitle);
            viewStripe = itemView.findViewById(R.id.viewstrip);
            PinnedImage =(ImageView)itemView.findViewById(R.id.pinnedimg);
            PinnedItem =itemView.findViewById(R.id.pinnedview);

        }

    }



    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public void add(ProjectItemListModel movie) {
        // Appends the item and notifies only the new last position, without a full redraw.
        mData.add(movie);
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(ProjectItemListModel movie) {
        // Removes the first element that indexOf finds equal to movie. An item that is not in the
        // list is ignored.
        int position = mData.indexOf(movie);
        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag first, then removes row 0 repeatedly, sending a removal notice each
     * time, until getItemCount is 0.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank model appended as the last row, and the flag makes getItemViewType
     * draw it with the progress layout.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ProjectItemListModel());
    }

    /**
     * Assumes the footer is still the last row. The list must not be empty, because position would
     * then be -1.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = mData.size() - 1;
        ProjectItemListModel item = getItem(position);

        if (item != null) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * A plain index lookup that throws for positions outside mData.
     */
    public ProjectItemListModel getItem(int position) {
        return mData.get(position);
    }

    /**
     * Edits by index and notifies only that one position. restoreItem below does the same when it
     * puts a model back at a given index.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void restoreItem(ProjectItemListModel movie, int position) {
        mData.add(position, movie);
        notifyItemInserted(position);
    }


    /**
     * Same rules as ProjectAdapter.filter. Empty text shows the pinned list in pinned mode, or
     * else Data, the constructor list. isscroll is true only while the text is empty.
     */
    public void filter(String charText) {
        if(charText.isEmpty()){
            if(TeamSpace_MenuActivity.IsPinned){
                onDataChange(pinnedItemlist);
            }else{
                onDataChange(Data);
            }
            // Empty text sets isscroll to true, and any search text sets it to false.
            SpinnerDialog.isscroll=true;

        }
        else {
            List<ProjectItemListModel> list = new ArrayList<>();
            list.clear();
            SpinnerDialog.isscroll = false;
            if(TeamSpace_MenuActivity.IsPinned){
                for (int i = 0; i < pinnedItemlist.size(); i++) {

                    if (pinnedItemlist.get(i).getPrjTitle().toLowerCase().contains(charText.toLowerCase()) || pinnedItemlist.get(i).getPrjCode().toLowerCase().contains(charText.toLowerCase())) {
                        // Pinned matches are new copies, so toggling a filtered row changes the
                        // copy rather than the saved entry.
                        ProjectItemListModel pinnedItemListModel = new ProjectItemListModel();
                        pinnedItemListModel.setPrjTitle(pinnedItemlist.get(i).getPrjTitle());
                        pinnedItemListModel.setPrjValue(pinnedItemlist.get(i).getPrjValue());
                        pinnedItemListModel.setPrjCode(pinnedItemlist.get(i).getPrjCode());
                        pinnedItemListModel.set$id(pinnedItemlist.get(i).get$id());
                        pinnedItemListModel.setSelected(pinnedItemlist.get(i).getSelected());
                        list.add(pinnedItemListModel);
                    }

                }
            }
            else{
                // Matches from Data are the same objects, collected into a new list.
                list = Data.stream()
                        .filter(item -> item.getPrjTitle().toLowerCase().contains(charText.toLowerCase())
                                || item.getPrjCode().toLowerCase().contains(charText.toLowerCase()))
                        .collect(Collectors.toList());
            }



            // An empty match list is shown as well, which leaves no rows.
            if (list.size() > 0)
                onFilterResult(list);
            else {

                onFilterResult(list);
            }
        }

    }




}
