/*
 * Shows filter options as check boxes in a RecyclerView, with an optional progress row at the end
 * of the list. The list passed to the constructor, onDataChange or onFilterResult is held by
 * reference and changed in place. Clicks write the selected flag back into its items, and add,
 * remove, clear and the footer methods edit that same list and notify the view. The last row
 * renders as a progress row only while isLoadingAdded is set. addLoadingFooter sets that flag
 * before appending a blank item, and removeLoadingFooter clears it before dropping the last item.
 */
package com.po.nimtTeamSpace.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;

import java.util.ArrayList;
import java.util.List;

public class ProjectRecyclerFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    public static final int ITEM = 0;
    public static final int LOADING = 1;
    /**
     * When true, getItemViewType treats the last position as the progress footer rather than a
     * check box row.
     */
    private boolean isLoadingAdded = false;
    private List<FilterDataDropDownListItemType> mData;
    private List<FilterDataDropDownListItemType> Data = new ArrayList<>();
    private List<FilterDataDropDownListItemType> pinnedItemlist = new ArrayList<>();

    public ProjectRecyclerFilterAdapter(Context context, List<FilterDataDropDownListItemType> mData) {
        this.mData = mData;
        this.Data = mData;
        mContext = context;

    }

    public void onDataChange(List<FilterDataDropDownListItemType> projectSpinnerModelList) {
        this.mData = projectSpinnerModelList;
        // The replacement list does not hold the blank footer item, so a stale flag would turn its
        // real last item into a progress row; onFilterResult keeps the flag as it is.
        isLoadingAdded = false;
        notifyDataSetChanged();
    }

    public void onFilterResult(List<FilterDataDropDownListItemType> projectSpinnerModelList) {
        this.mData = projectSpinnerModelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType comes from getItemViewType, so only ITEM and LOADING occur; any other value
        // would return a null holder.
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
        View v1 = inflater.inflate(R.layout.filtercheckview, parent, false);
        viewHolder = new MyViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        switch (getItemViewType(position)) {
            case ITEM:
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The holder is kept out of recycling, so each bound row keeps its own view
                // together with the listener that captured this position.
                myViewHolder.setIsRecyclable(false);
                myViewHolder.codeListHeader.setText(mData.get(position).getText());
                myViewHolder.codeListHeader.setChecked(mData.get(position).isSelected());
                // The item view is the check box itself; toggle it and store the new state
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox checkBox = (CheckBox) view;
                        // The new state comes from the stored flag rather than the box, so the
                        // view and the model end up equal, e.g. stored true gives unchecked and
                        // false is saved.
                        checkBox.setChecked(!mData.get(position).isSelected());
                        mData.get(position).setSelected(checkBox.isChecked());


                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but getItemViewType and the mutators read mData without
        // this check.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with ten items and the footer flag set, position 9 is LOADING and positions 0
        // to 8 are ITEM; with the flag clear, every row is ITEM.
        return (position == mData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(FilterDataDropDownListItemType r) {
        mData.add(r);
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(FilterDataDropDownListItemType r) {
        // indexOf matches by equals, so only the first equal item is removed, and an absent item
        // (index -1) changes nothing.
        int position = mData.indexOf(r);
        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Each pass removes the current first item and notifies removal at index 0, until the
        // count reaches zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The flag is set before the empty model is appended, so the new last row binds as
        // LOADING.
        add(new FilterDataDropDownListItemType());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // The footer is assumed to be the last item; on an empty list, getItem(-1) throws.
        int position = mData.size() - 1;
        FilterDataDropDownListItemType result = getItem(position);
        if (result != null) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public FilterDataDropDownListItemType getItem(int position) {
        return mData.get(position);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Given the item and index that removeItem took, this puts it back and shifts later rows down
     * by one.
     */
    public void restoreItem(FilterDataDropDownListItemType item, int position) {
        mData.add(position, item);
        notifyItemInserted(position);
    }



    /**
     * Footer holder with no bound data; its layout is item_progress.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox codeListHeader;

        public MyViewHolder(View view) {
            super(view);
            // onBindViewHolder sets both the label and the checked state on this one CheckBox.
            codeListHeader = view.findViewById(R.id.text_wrap);
        }
    }

    public interface IProjectListener {
        void projectclick(String key, String value);
    }


}// End of RecyclerView.Adapter
