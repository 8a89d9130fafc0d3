/*
 * Spinner adapter that shows the text of each downloaded project entry. It uses one layout for the
 * closed spinner and another for drop-down rows. onDataChange swaps in a new list and refreshes.
 * Every row is inflated fresh through the Activity's inflater, so the context must be an Activity.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadProjectListForBpmObject;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.List;

public class ProjectsOfflineSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<DownloadProjectListForBpmObject> mData;
    private Context mContext;

    public ProjectsOfflineSpinnerAdapter(Context context, List<DownloadProjectListForBpmObject> projectSpinnerModelList) {
        this.mData = projectSpinnerModelList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, both from the constructor and from onDataChange.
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

    public void onDataChange(List<DownloadProjectListForBpmObject> projectSpinnerModelList) {
        this.mData = projectSpinnerModelList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity, so any other Context throws ClassCastException;
        // convertView is not reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View view = inflater.inflate(R.layout.row_dialog_spinner, parent, false);


        CalibriTextviewLight txtName = (CalibriTextviewLight) view.findViewById(R.id.name);
        txtName.setText(mData.get(position).getText());

        return view;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // Same text as getView, but uses the drop-down row layout for the opened list.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View view = inflater.inflate(R.layout.row_dialog_spinner_dropdown, parent, false);


        CalibriTextviewLight txtName = (CalibriTextviewLight) view.findViewById(R.id.name);
        txtName.setText(mData.get(position).getText());

        return view;
    }


}
