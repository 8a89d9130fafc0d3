/*
 * Backs a spinner with ListDataSource items and shows each item's text in one layout for the
 * closed spinner and another for the open dropdown. Both view methods cast the context to Activity
 * to reach its inflater, so the adapter must be built with an Activity. onDataChange swaps the
 * list reference and refreshes.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.ListDataSource;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.List;

public class BpmFormSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context mContext;
    private List<ListDataSource> mData;

    public BpmFormSpinnerAdapter(Context context, List<ListDataSource> data) {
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
     * Replaces the reference rather than copying, so later edits to newData show after the next
     * refresh.
     */
    public void onDataChange(List<ListDataSource> newData) {
        mData = newData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        // convertView is ignored and a new row is inflated each call; the parent is passed only
        // for layout parameters, and the row is not attached to it.
        View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.row_dialog_spinner, group, false);
        CalibriTextviewLight header = (CalibriTextviewLight) v.findViewById(R.id.name);

        header.setText(mData.get(position).getText());
        return v;
    }

    public View getDropDownView(int position, View view, ViewGroup group) {
        // Uses a separate layout so the open dropdown rows can look different from the selected
        // item shown in the closed spinner.
        View v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.row_dialog_spinner_dropdown, group, false);
        CalibriTextviewLight header = (CalibriTextviewLight) v.findViewById(R.id.name);
        header.setText(mData.get(position).getText());
        return v;
    }
}
