/*
 * Backs a Spinner whose items are FilterDataHierarchyDropDownListItemType entries. getView draws
 * the closed spinner's selected row and getDropDownView draws the rows of the open list, each from
 * its own layout, both with text in company_name. Data keeps the constructor's list. mData is the
 * list being shown, and onDataChange or onFilterResult replace it and notify observers. filter
 * searches mData rather than Data, so queries narrow the list step by step until an empty query
 * brings back Data.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataHierarchyDropDownListItemType;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;

public class DynamicSubCategoryFilterSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<FilterDataHierarchyDropDownListItemType> mData;
    private Context mContext;
    /**
     * Full list, which is the same object as the constructor argument. Only an empty query reads
     * it, to restore the spinner.
     */
    private List<FilterDataHierarchyDropDownListItemType  > Data = new ArrayList<>();

    public DynamicSubCategoryFilterSpinnerAdapter(Context context, List<FilterDataHierarchyDropDownListItemType > mCreateEditBpmResponses) {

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
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {

        view = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.row_text_spinner_list_dropdown, viewGroup, false);

     final CalibriTextviewLight datagriddname = view.findViewById(R.id.company_name);
        datagriddname.setText(this.mData.get(i).getText());

    return  view;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        view = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.row_text_spinner_list, viewGroup, false);


     final CalibriTextviewLight datagriddname = view.findViewById(R.id.company_name);
        datagriddname.setText(this.mData.get(i).getText());



    view.setPadding(0,0,0,0);
    return  view;
    }
    /**
     * Searches mData, the list being shown, not Data. If "ab" leaves 3 matches, typing "abc"
     * searches only those 3. Ignoring case comes from lowercasing both sides. An empty query
     * restores Data.
     */
    public void filter(String text) {
        final String lowerCaseText = text.toLowerCase();

        if (lowerCaseText.isEmpty()) {


          onDataChange(Data);

        } else {


            List<FilterDataHierarchyDropDownListItemType> mListProjectItemModelFilter = new ArrayList<>();
            mListProjectItemModelFilter.clear();

            for (int i=0; i<mData.size();i++) {
                if (mData.get(i).getText().toLowerCase().contains(lowerCaseText)) {
                    // Each match is copied into a new object, so later searches and selections act
                    // on copies of copies, not on Data's items.
                    FilterDataHierarchyDropDownListItemType  projectItemModel=new FilterDataHierarchyDropDownListItemType();
                    projectItemModel.setText(mData.get(i).getText());
                    projectItemModel.setValue(mData.get(i).getValue());
                    projectItemModel.set$id(mData.get(i).get$id());
                    projectItemModel.setSelectListDataSource(mData.get(i).getSelectListDataSource());
                    projectItemModel.setSelected(mData.get(i).isSelected());

                    mListProjectItemModelFilter.add(projectItemModel);

                }


            }

            // Both branches hand over the result, so no match shows an empty spinner.
            if (mListProjectItemModelFilter.size() > 0) {


                onFilterResult(mListProjectItemModelFilter);


            }

            else {

                onFilterResult(mListProjectItemModelFilter);


            }
        }
    }

}
