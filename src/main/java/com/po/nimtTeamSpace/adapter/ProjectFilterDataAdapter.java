/*
 * Backs a list of checkable filter options, drawing each option's text and isSelected state in a
 * CheckedTextView row. mData is the list on screen and Data is the constructor list. filter
 * rebuilds mData from Data by a case-insensitive text match, or restores Data when the text is
 * empty, and getData hands the shown list to callers.
 */
package com.po.nimtTeamSpace.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;

import java.util.ArrayList;
import java.util.List;

public class ProjectFilterDataAdapter extends BaseAdapter {
     private Context mContext;
     private List<FilterDataDropDownListItemType> mData;
     /**
      * The constructor list is the search source. It starts as the same object as mData and is
      * never reassigned after the constructor.
      */
     private List<FilterDataDropDownListItemType> Data = new ArrayList<>();


    public ProjectFilterDataAdapter(Context context, List<FilterDataDropDownListItemType> lis) {
        mData = lis;
        this.Data = lis;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the shown list itself. After a search, that list holds copies rather than the items
     * in Data.
     */
    public List<FilterDataDropDownListItemType> getData(){
        return mData;
    }
    /**
     * This and onFilterResult do the same thing: each swaps the shown list and redraws.
     */
    public void onDataChange(List<FilterDataDropDownListItemType> lstMatches) {
        mData = lstMatches;
        notifyDataSetChanged();
    }

    public void onFilterResult(List<FilterDataDropDownListItemType> lstMatches) {

        mData= lstMatches;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it shifts whenever the shown list changes.
        return position;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Requires mContext to be an Activity, or the cast throws.
        LayoutInflater inflater= ((Activity)mContext).getLayoutInflater();

        // Each call inflates a new row and does not reuse the passed-in view.
        View rowView= inflater.inflate(R.layout.filtercheckview, parent, false);

        CheckedTextView txtViewPrjTitle = (CheckedTextView)rowView.findViewById(R.id.text_wrap);

        txtViewPrjTitle.setText(mData.get(position).getText());
        // The checked state comes only from the model, and this adapter sets no click handling. A
        // changed isSelected shows only after a redraw such as notifyDataSetChanged.
        txtViewPrjTitle.setChecked(mData.get(position).isSelected());

        return rowView;
    }

    public void filter(String charText) {
        // The text is lowercased once here, so the loop only lowercases each option's text. For
        // example, "ABC" and "abc" match the same options.
        charText = charText.toLowerCase();
        if (charText.isEmpty()) {
            onDataChange(Data);
        } else {
            List<FilterDataDropDownListItemType> list = new ArrayList<>();
            list.clear();
            // The search runs over Data, the full constructor list, so each text is matched
            // against every option. Matches are new objects, so toggling one does not change the item
            // held in Data.
            for (int i = 0; i < Data.size(); i++) {

                if (Data.get(i).getText().toLowerCase().contains(charText)) {
                    FilterDataDropDownListItemType dropDownListItemType = new FilterDataDropDownListItemType();
                    dropDownListItemType.setText(Data.get(i).getText());
                    dropDownListItemType.setValue(Data.get(i).getValue());
                    dropDownListItemType.set$id(Data.get(i).get$id());
                    dropDownListItemType.setSelected(Data.get(i).isSelected());
                    list.add(dropDownListItemType);
                }
            }
            // An empty result is passed on as well, which leaves no rows.
            if (list.size() > 0)
                onFilterResult(list);
            else {
                onFilterResult(list);
            }
        }
    }
}
