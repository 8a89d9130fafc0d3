/*
 * Renders one grid cell for each column of a list entry. The column key, compared
 * case-insensitively, decides whether the label/value block is hidden and which title and value it
 * shows. Views are reused through a ViewHolder stored in each view's tag. The WF_STATUS and
 * WF_OWNER cells also depend on the static NewBpmListActivity.isWF_Available flag, read at bind
 * time.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.po.nimtTeamSpace.NewBpmListActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.util.List;

public class ProjectSubListAdapter extends BaseAdapter {

    Context mContext;
    List<BpmSubColumnDataModel> mItemList;

    public ProjectSubListAdapter(Context mContext, List<BpmSubColumnDataModel> itemList) {
        this.mContext = mContext;
        mItemList = itemList;

    }

    @Override
    public int getCount() {
        // The item list must be non-null; it is held by reference from the constructor.
        return mItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's layout_ attributes are not applied
            // against the grid.
            view = inflater.inflate(R.layout.objectgrid_itemlist, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();

        }
        // The value view is made visible again first, because a reused view may come from a WF_ID
        // cell that hid it.
        viewHolder.tvvalue.setVisibility(View.VISIBLE);
        // Hidden cells set only the block's visibility; old text from a reused view stays in place
        // but is not shown.
        if (mItemList.get(position).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("CAx34x4")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }
        else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("PROGRESS_DATA")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("Thumbnail_Url")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }
        else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("FORM_VERSION")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }
        else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("OBJ_ID")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_ID")){
            // WF_ID shows only a title, taken from getObj_Title, and hides the value view.
            viewHolder.Layout_to_hide.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(mItemList.get(position).getObj_Title());
            viewHolder.tvvalue.setVisibility(View.GONE);
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_STEP")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("C_PROG")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("isDeleteAvilable")){
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("OBJ_DATE") ||
                mItemList.get(position).getColumnKey().
                        equalsIgnoreCase("Forecast Finish Date")||mItemList.get(position)
                .getColumnKey().equalsIgnoreCase("Actual Finish Date")){
            // The three date keys are all hidden in the same way.
            viewHolder.Layout_to_hide.setVisibility(View.GONE);
        }
        else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("S_NOM")){
            // S_NOM uses the fixed label "Request By" in place of the column title.
            viewHolder.Layout_to_hide.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText("Request By");
            viewHolder.tvvalue.setText(mItemList.get(position).getColumnValue());
        }

        else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_STATUS")){
            // When the flag is true, the status cell is hidden; otherwise it shows the title and
            // value like the default case.
            if (NewBpmListActivity.isWF_Available) {
                viewHolder.Layout_to_hide.setVisibility(View.GONE);
            } else {
                viewHolder.Layout_to_hide.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(mItemList.get(position).getObj_Title());
                viewHolder.tvvalue.setText(mItemList.get(position).getColumnValue());
            }
        }else if(mItemList.get(position).getColumnKey().equalsIgnoreCase("WF_OWNER")){
            if (NewBpmListActivity.isWF_Available) {
                viewHolder.Layout_to_hide.setVisibility(View.GONE);
            } else {
                viewHolder.Layout_to_hide.setVisibility(View.VISIBLE);
                // Unlike the other cells, WF_OWNER is labelled with its raw column key rather than
                // getObj_Title.
                viewHolder.tvTitle.setText(mItemList.get(position).getColumnKey());
                viewHolder.tvvalue.setText(mItemList.get(position).getColumnValue());
            }
        }
        else {
        // Any key not matched above shows its title and value.
        viewHolder.Layout_to_hide.setVisibility(View.VISIBLE);
        viewHolder.tvTitle.setText(mItemList.get(position).getObj_Title());
        // The literal text "null", in any case, is shown as "NA"; a value that is actually null
        // would throw on this call.
        if(mItemList.get(position).getColumnValue().equalsIgnoreCase("null")){
            viewHolder.tvvalue.setText("NA");
        }else{
            viewHolder.tvvalue.setText(mItemList.get(position).getColumnValue());
        }
        }
        return view;
    }
    /**
     * Caches the title, value and container views found once per inflated cell.
     */
    static class ViewHolder{
        CalibriTextviewLightBold tvTitle;
        CalibriTextviewLight tvvalue;
        LinearLayout Layout_to_hide;
        GridView gridView;
        ViewHolder(View v){
            tvTitle = v.findViewById(R.id.columnkey);
            tvvalue = v.findViewById(R.id.columnvalue);
            Layout_to_hide = v.findViewById(R.id.layout_to_hide);
        }
    }
}
