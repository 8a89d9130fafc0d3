/*
 * Shows filter dropdown items as checked-text rows whose tick mirrors each item's selected flag.
 * getView casts the context to Activity for its inflater, so the adapter needs an Activity
 * context. getData returns the same list the adapter reads, so a caller can change selected flags
 * on it and then refresh the adapter to redraw the ticks.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;

import java.util.List;

public class CheckBoxLayoutViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<FilterDataDropDownListItemType> mData;

    public CheckBoxLayoutViewAdapter(Context context, List<FilterDataDropDownListItemType> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list reference and asks the attached view to redraw.
     */
    public void onDataChange(List<FilterDataDropDownListItemType> newData) {
        mData = newData;
        notifyDataSetChanged();
    }

    public List<FilterDataDropDownListItemType> getData() {
        return mData;
    }

    @Override
    public View getView(final int position, View view, ViewGroup group) {
        // A new row is inflated on every call and the recycled view is never used.
        View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listviewcheckbox_item, group, false);
        CheckedTextView header = (CheckedTextView) v.findViewById(R.id.singleCheckBox);
        header.setText(mData.get(position).getText());
        // The check state comes only from the model; nothing in this class writes a tap on the row
        // back to isSelected.
        header.setChecked(mData.get(position).isSelected());

        return v;
    }
}
