/*
 * Shows one label/value row for each column of a single offline record, with a few keys shown
 * under fixed labels. S_NOM is labelled "Request By:". WF_STATUS and WF_OWNER rows are hidden when
 * NewBpmListActivity.isWF_Available is true; otherwise WF_OWNER is labelled "Project:". Any other
 * key is shown as the key plus a colon, with the text "null" replaced by "NA".
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.po.nimtTeamSpace.NewBpmListActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadSubColumnDatum;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.util.List;

public class OfflineObject_GridViewAdapter extends RecyclerView.Adapter<OfflineObject_GridViewAdapter.ViewHolder> {

    private Context activity;
    List<DownloadSubColumnDatum> mItemList;

    public OfflineObject_GridViewAdapter(Context mactivity, List<DownloadSubColumnDatum> mItemList) {
        this.activity = mactivity;
        this.mItemList = mItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.objectgrid_itemlist, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every branch sets the row's visibility because holders are recycled, and a row hidden
        // for a workflow key must reappear when rebound to another key.
        if (mItemList.get(position).getColumnKey().equalsIgnoreCase("S_NOM")) {
            holder.Layout_to_hide.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("Request By:");
            holder.tvvalue.setText(mItemList.get(position).getColumnValue());
        } else if (mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_STATUS")) {

            // The static flag is read on each bind, so a change only takes effect for rows bound
            // afterwards.
            if (NewBpmListActivity.isWF_Available) {
                holder.Layout_to_hide.setVisibility(View.GONE);
            } else {
                holder.Layout_to_hide.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(mItemList.get(position).getColumnKey() + ":");
                holder.tvvalue.setText(mItemList.get(position).getColumnValue());
            }

        } else if (mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_OWNER")) {
            if (NewBpmListActivity.isWF_Available) {
                holder.Layout_to_hide.setVisibility(View.GONE);
            } else {
                holder.Layout_to_hide.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("Project" + ":");
                holder.tvvalue.setText(mItemList.get(position).getColumnValue());
            }

        } else {
            holder.Layout_to_hide.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(mItemList.get(position).getColumnKey() + ":");
            // Only the literal text "null", in any case, becomes "NA"; a real null value would
            // throw here.
            if (mItemList.get(position).getColumnValue().equalsIgnoreCase("null")) {
                holder.tvvalue.setText("NA");
            } else {
                holder.tvvalue.setText(mItemList.get(position).getColumnValue());
            }

        }
    }


    @Override
    public int getItemCount() {

        return mItemList.size();

    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private CalibriTextviewLightBold tvTitle;
        private CalibriTextviewLight tvvalue;
        private LinearLayout Layout_to_hide;


        public ViewHolder(final View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.columnkey);
            tvvalue = itemView.findViewById(R.id.columnvalue);
            Layout_to_hide = itemView.findViewById(R.id.layout_to_hide);


        }
    }


}
