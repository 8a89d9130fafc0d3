/*
 * Shows each SelectListDataSource as a checkable row whose text and tick come from the item's
 * getText and isSelected. onDataChange swaps in a new list and redraws, and getData returns
 * whichever list is on screen at that moment. Rows are positional: getItemId is simply the row
 * index.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.SelectListDataSource;

import java.util.List;

/**
 * Checkable preview rows of the children of a hierarchy filter group.
 */
public class HierachyCheckBoxLayoutViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<SelectListDataSource> mData;

    public HierachyCheckBoxLayoutViewAdapter(Context context, List<SelectListDataSource> data) {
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
     * Stores the given list itself, not a copy, so later changes to it appear on the next redraw.
     */
    public void onDataChange(List<SelectListDataSource> newData) {
        mData = newData;
        notifyDataSetChanged();
    }

    public List<SelectListDataSource> getData() {
        return mData;
    }

    @Override
    public View getView(final int position, View view, ViewGroup group) {
        // A fresh row is inflated on every call and the recycled view is ignored. mContext must be
        // an Activity, or this cast fails.
        View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listviewcheckbox_item, group, false);
        CheckedTextView header = (CheckedTextView) v.findViewById(R.id.singleCheckBox);
        header.setText(mData.get(position).getText());
        header.setChecked(mData.get(position).isSelected());

        return v;
    }
}
