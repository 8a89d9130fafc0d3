/*
 * Shows FilterDataDropDownListItemType items as checkable text rows, each row's checked state
 * taken from isSelected, with a search over the list. Data holds the list given at construction,
 * and mData holds the list being displayed. filter replaces mData with matching copies through
 * onFilterResult, or restores Data through onDataChange; both methods swap the reference and
 * notify observers. getData returns the displayed list, which may be filtered copies. getView
 * casts the context to Activity.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;

import java.util.ArrayList;
import java.util.List;

public class FilterDataDropDownListAdapter extends BaseAdapter {

    private List<FilterDataDropDownListItemType > mData;
    private Context mContext;
    /**
     * Same list object the constructor received. filter reads and restores it.
     */
    private List<FilterDataDropDownListItemType  > Data = new ArrayList<>();

    public FilterDataDropDownListAdapter(Context context, List<FilterDataDropDownListItemType> mCreateEditBpmResponses) {

        this.mData = mCreateEditBpmResponses;
        this. Data = mCreateEditBpmResponses;
        this. mContext = context;
    }

    @Override
    public int getCount() {
      return   mData.size();

    }

    @Override
    public Object getItem(int i) {
        return this.mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public List<FilterDataDropDownListItemType> getData() {
        return mData;
    }

    public void onDataChange(List<FilterDataDropDownListItemType> obj){


        this.mData=obj;
        notifyDataSetChanged();
    }

    public void onFilterResult (List<FilterDataDropDownListItemType> obj){

        this.mData=obj;
        notifyDataSetChanged();

    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on each call and the recycled view is discarded. This needs an
        // Activity context.
        view = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.row_project_subcategory_filter_list, viewGroup, false);


     final CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(R.id.text_wrap);

        checkedTextView.setText(this.mData.get(i).getText());
        // The checked state is applied on every bind, so each row shows its own item's selected
        // flag.
        checkedTextView.setChecked(this.mData.get(i).isSelected());


        view.setPadding(0,0,0,0);
        return  view;
    }
    /**
     * Case-insensitive substring match against Data, the list given at construction, so each
     * query searches the full list. An empty query restores Data.
     */
    public void filter(String text) {
        final String lowerCaseText = text.toLowerCase();

        if (lowerCaseText.isEmpty()) {


          onDataChange(Data);

        } else {


            List<FilterDataDropDownListItemType> mListProjectItemModelFilter = new ArrayList<>();
            mListProjectItemModelFilter.clear();

            for (int i=0; i<Data.size();i++) {
                if (Data.get(i).getText().toLowerCase().contains(lowerCaseText)) {
                    // Matches become new objects with copied text, value, id and selected flag. A
                    // check made on a filtered row updates the copy only, not the item in Data.
                    FilterDataDropDownListItemType projectItemModel=new FilterDataDropDownListItemType();
                    projectItemModel.setText(Data.get(i).getText());
                    projectItemModel.setValue(Data.get(i).getValue());
                    projectItemModel.set$id(Data.get(i).get$id());
                    projectItemModel.setSelected(Data.get(i).isSelected());

                    mListProjectItemModelFilter.add(projectItemModel);

                }


            }

            // Either branch installs the filtered list, so no match empties the list.
            if (mListProjectItemModelFilter.size() > 0) {


                onFilterResult(mListProjectItemModelFilter);


            }

            else {

                onFilterResult(mListProjectItemModelFilter);


            }
        }
    }

}
