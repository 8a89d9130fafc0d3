package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;

import java.util.List;

/**
 * Checkable list of FilterDataDropDownListItemType rows.
 */
public class FilterViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<FilterDataDropDownListItemType> mFilterData;

    /**
     * managerFlag is true for the filter named "Manager"; its rows are shown like any other.
     */
    public FilterViewAdapter(Context context, List<FilterDataDropDownListItemType> actualData, boolean managerFlag) {
        this.mContext = context;
        this.mFilterData = actualData;
    }

    public List<FilterDataDropDownListItemType> getData() {
        return this.mFilterData;
    }

    public void onDataChange(List<FilterDataDropDownListItemType> obj) {
        this.mFilterData = obj;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFilterData.size();
    }

    @Override
    public Object getItem(int i) {
        return mFilterData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled row is reused; a row is inflated only when none is passed in. The row itself
        // is the CheckedTextView, which the item click handler toggles.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.row_project_subcategory_filter_list, viewGroup, false);
        }

        final CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.text_wrap);
        checkedTextView.setText(mFilterData.get(position).getText());
        // The check state is set on every bind, so a reused row never keeps an old tick.
        checkedTextView.setChecked(mFilterData.get(position).isSelected());
        return view;
    }
}
