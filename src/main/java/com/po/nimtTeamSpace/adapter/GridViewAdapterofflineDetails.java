package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadSubColumnDatum;

import java.util.List;

/**
 * The offline object's detail cells for the GridView of the details screen. Rows are made and
 * filled by OfflineObject_GridViewAdapter, so both show a column the same way.
 */
public class GridViewAdapterofflineDetails extends BaseAdapter {

    private List<DownloadSubColumnDatum> mItemList;
    private OfflineObject_GridViewAdapter rowAdapter;

    public GridViewAdapterofflineDetails(Context context, List<DownloadSubColumnDatum> list) {
        this.mItemList = list;
        this.rowAdapter = new OfflineObject_GridViewAdapter(context, list);
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineObject_GridViewAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = rowAdapter.onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            holder = (OfflineObject_GridViewAdapter.ViewHolder) convertView.getTag();
        }
        rowAdapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
