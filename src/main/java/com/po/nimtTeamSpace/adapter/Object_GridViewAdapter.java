/*
 * Binds the label and value pairs of one BPM item, one row per column entry. onBindViewHolder
 * chooses each row's label and visibility from the column key, compared without regard to case.
 * For the workflow status and owner rows it also reads the static
 * NewBpmListActivity.isWF_Available flag. The list is kept as given, and no method here replaces
 * it.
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
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.util.List;

public class Object_GridViewAdapter  extends RecyclerView.Adapter<Object_GridViewAdapter.ViewHolder> {

    private Context activity;
    List<BpmSubColumnDataModel> mItemList;

    public Object_GridViewAdapter(Context activity, List<BpmSubColumnDataModel> list) {
        this.activity = activity;
        this.mItemList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.objectgrid_itemlist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Key S_NOM gets the fixed label "Request By:" instead of its own title, and its value is
        // shown as received, even the text "null".
        if (mItemList.get(position).getColumnKey().equalsIgnoreCase("S_NOM")){
            holder.Layout_to_hide.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("Request By:");
            holder.tvvalue.setText(mItemList.get(position).getColumnValue());

        }else if (mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_STATUS")){
            // When the flag is true, WF_STATUS and WF_OWNER rows are set to GONE so they take no
            // space. When it is false, they show like any other column.
            if (NewBpmListActivity.isWF_Available){
                holder.Layout_to_hide.setVisibility(View.GONE);

            }else{
                holder.Layout_to_hide.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(mItemList.get(position).getObj_Title()+":");
                holder.tvvalue.setText(mItemList.get(position).getColumnValue());

            }
        }  else if (mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_OWNER")){
            if (NewBpmListActivity.isWF_Available){
                holder.Layout_to_hide.setVisibility(View.GONE);

            }else{
                holder.Layout_to_hide.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(mItemList.get(position).getObj_Title()+":");
                holder.tvvalue.setText(mItemList.get(position).getColumnValue());
            }
        } else{
            // Each branch sets visibility itself because a recycled holder may still be GONE from
            // a hidden workflow row.
            holder.Layout_to_hide.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(mItemList.get(position).getObj_Title()+":");
           // Only this last branch turns the literal text "null" (in any case) into "NA"; the
           // other branches show it unchanged.
           if (mItemList.get(position).getColumnValue().equalsIgnoreCase("null")){
               holder.tvvalue.setText("NA");
           }else {
               holder.tvvalue.setText(mItemList.get(position).getColumnValue());
            }


        }

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Holds the title, the value and the container that is collapsed for workflow rows.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private CalibriTextviewLightBold tvTitle;
        private CalibriTextviewLight tvvalue;
        private LinearLayout Layout_to_hide;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (CalibriTextviewLightBold) view.findViewById(R.id.columnkey);
            tvvalue = (CalibriTextviewLight) view.findViewById(R.id.columnvalue);
            Layout_to_hide = (LinearLayout) view.findViewById(R.id.layout_to_hide);
        }
    }
}
