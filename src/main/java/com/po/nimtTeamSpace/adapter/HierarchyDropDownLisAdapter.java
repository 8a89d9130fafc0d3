package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.SelectListDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkable, searchable list of the children of a hierarchy filter group. mData is the list on
 * screen; Data keeps the list given at construction.
 */
public class HierarchyDropDownLisAdapter extends BaseAdapter {

    private List<SelectListDataSource> mData;
    private Context mContext;
    private List<SelectListDataSource> Data;

    public HierarchyDropDownLisAdapter(Context context, List<SelectListDataSource> dataSource) {
        this.mData = dataSource;
        this.Data = dataSource;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<SelectListDataSource> getData() {
        return mData;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // mContext must be an Activity. The row itself is the CheckedTextView that the item click
        // handlers toggle.
        view = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.row_project_subcategory_filter_list, viewGroup, false);

        final CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.text_wrap);
        checkedTextView.setText(this.mData.get(i).getText());
        checkedTextView.setChecked(this.mData.get(i).isSelected());

        view.setPadding(0, 0, 0, 0);
        return view;
    }

    /**
     * Case-insensitive substring match on the text of every child in Data. The matches are the
     * children themselves, so a row ticked in a search result ticks the child in the group. An
     * empty query restores Data.
     */
    public void filter(String text) {
        final String lowerCaseText = text.toLowerCase();

        if (lowerCaseText.isEmpty()) {
            mData = Data;
        } else {
            List<SelectListDataSource> matches = new ArrayList<>();
            for (int i = 0; i < Data.size(); i++) {
                if (Data.get(i).getText().toLowerCase().contains(lowerCaseText)) {
                    matches.add(Data.get(i));
                }
            }
            mData = matches;
        }
        notifyDataSetChanged();
    }

}
