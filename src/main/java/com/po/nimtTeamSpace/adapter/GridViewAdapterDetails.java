package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;

import java.util.List;

/**
 * The object's detail cells for the GridView of the details screen. Rows are made and filled by
 * Object_GridViewAdapter, so both show a column the same way. The offline details screen hands
 * its own row adapter to the second constructor.
 */
public class GridViewAdapterDetails extends BaseAdapter {

    private List<?> mItemList;
    private RecyclerView.Adapter rowAdapter;

    public GridViewAdapterDetails(Context context, List<BpmSubColumnDataModel> list) {
        this(list, new Object_GridViewAdapter(context, list));
    }

    protected GridViewAdapterDetails(List<?> list, RecyclerView.Adapter rowAdapter) {
        this.mItemList = list;
        this.rowAdapter = rowAdapter;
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
        RecyclerView.ViewHolder holder;
        if (convertView == null) {
            holder = rowAdapter.onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            holder = (RecyclerView.ViewHolder) convertView.getTag();
        }
        rowAdapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
