/*
 * Shows FilterDataHierarchyDropDownListItemType items as single-line text rows in a list with
 * search. Data keeps the list given to the constructor. mData is the list that is displayed, and
 * filter swaps it for a list of matching copies, or for Data again, through onFilterResult or
 * onDataChange. Both of those methods only replace the reference and notify observers. getData
 * returns whatever is displayed at the moment. The context must be an Activity for getView's cast
 * to succeed.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataHierarchyDropDownListItemType;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;

public class DropDownFIlterAdapter extends BaseAdapter {

    private List<FilterDataHierarchyDropDownListItemType> mData;
    private Context mContext;
    /**
     * Same list object as the constructor argument. filter searches it and restores it, so later
     * changes to that list show up here.
     */
    private List<FilterDataHierarchyDropDownListItemType > Data = new ArrayList<>();


    public DropDownFIlterAdapter(Context context, List<FilterDataHierarchyDropDownListItemType > mCreateEditBpmResponses) {

        this.mData = mCreateEditBpmResponses;
        this.Data = mCreateEditBpmResponses;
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

    public List<FilterDataHierarchyDropDownListItemType> getData() {
        return mData;
    }

    public void onDataChange(List<FilterDataHierarchyDropDownListItemType> obj){


        this.mData=obj;
        notifyDataSetChanged();
    }

    public void onFilterResult (List<FilterDataHierarchyDropDownListItemType> obj){

        this.mData=obj;
        notifyDataSetChanged();

    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Inflates a new dropdown_filter row on every call and ignores the recycled view. This
        // throws if mContext is not an Activity.
        view = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.dropdown_filter, viewGroup, false);


     final CalibriTextviewLight datagriddname = view.findViewById(R.id.name);
        datagriddname.setText(this.mData.get(i).getText());



    // Clears any padding that the inflated row brings, so the text sits against the row edges.
    view.setPadding(0,0,0,0);
    return  view;
    }
    /**
     * Case-insensitive substring match against Data, the list given at construction, so each
     * query is matched against the full list. An empty query goes back to Data.
     */
    public void filter(String text) {
        final String lowerCaseText = text.toLowerCase();

        if (lowerCaseText.isEmpty()) {


          onDataChange(Data);

        } else {


            List<FilterDataHierarchyDropDownListItemType> mListProjectItemModelFilter = new ArrayList<>();
            mListProjectItemModelFilter.clear();

            for (int i=0; i<Data.size();i++) {
                if (Data.get(i).getText().toLowerCase().contains(lowerCaseText)) {
                    // A new item is built for each match and only the listed fields are copied.
                    // Toggling selection on a filtered row does not change the matching item in
                    // Data.
                    FilterDataHierarchyDropDownListItemType  projectItemModel=new FilterDataHierarchyDropDownListItemType();
                    projectItemModel.setText(Data.get(i).getText());
                    projectItemModel.setValue(Data.get(i).getValue());
                    projectItemModel.set$id(Data.get(i).get$id());
                    projectItemModel.setSelectListDataSource(Data.get(i).getSelectListDataSource());
                    projectItemModel.setSelected(Data.get(i).isSelected());

                    mListProjectItemModelFilter.add(projectItemModel);

                }


            }

            // Both branches pass the filtered list, so no match leaves the list empty.
            if (mListProjectItemModelFilter.size() > 0) {


                onFilterResult(mListProjectItemModelFilter);


            }

            else {

                onFilterResult(mListProjectItemModelFilter);


            }
        }
    }

}
