/*
 * Feeds a dropdown of ListDataSource rows, each showing its text in the primary color when
 * selected and in gray otherwise, and adds a text search over the rows. The constructor stores the
 * given list twice. Data stays as the full list. mData is the list that getCount, getItem and
 * getView read. filter builds a list of copies from Data and swaps it into mData through
 * onFilterResult, or puts Data back through onDataChange when the query is empty. Both setters
 * only swap the reference and notify observers. The context must be an Activity, because getView
 * casts it to get a layout inflater.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.ListDataSource;
import com.po.nimtTeamSpace.models.project_list.ProjectItemModel;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class DropDownAdapter extends BaseAdapter {

    private List<ListDataSource > mData;
    private Context mContext;
    /**
     * Full list that filter searches. The constructor points it at the same list object it was
     * given; no copy is made.
     */
    private List<ListDataSource  > Data = new ArrayList<>();
    private List<ProjectItemModel> pinnedItemlist=new ArrayList<>();


    public DropDownAdapter(Context context, List<ListDataSource > mCreateEditBpmResponses) {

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
    public void onDataChange (List<ListDataSource> obj){


        this.mData=obj;
        notifyDataSetChanged();
    }

    public List<ListDataSource> getData() {
        return mData;
    }

    public void onFilterResult (List<ListDataSource> obj){

        this.mData=obj;
        notifyDataSetChanged();

    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view argument is overwritten, so no
        // row is reused.
        view = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.row_dialog_spinner, viewGroup, false);

        final CalibriTextviewLight mdorpdownname = view.findViewById(R.id.name);



        mdorpdownname.setText(this.mData.get(i).getText());
        if (this.mData.get(i).getSelected()==true){
            mdorpdownname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

        }
        else {
            mdorpdownname.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));

        }

    return  view;
    }
    public void filter(String text) {
        // Lowercasing both the query and each item's text makes the match ignore case: the query
        // "Ab" finds an item named "Lab".
        final String lowerCaseText = text.toLowerCase();

        if (lowerCaseText.isEmpty()) {


          onDataChange(Data);
          // SpinnerDialog.isscroll is a static flag. It is set true when the full list is restored
          // and false while a filtered list is shown.
          SpinnerDialog.isscroll=true;
        } else {

            List<ListDataSource> mListProjectItemModelFilter = new ArrayList<>();
            mListProjectItemModelFilter.clear();
            SpinnerDialog.isscroll=false;

            for (int i=0; i<Data.size();i++) {
                if (Data.get(i).getText().toLowerCase().contains(lowerCaseText)) {
                    // Each match is copied field by field into a new object. A selection changed
                    // on a filtered row therefore changes the copy, not the item in Data.
                    ListDataSource  projectItemModel=new ListDataSource();
                    projectItemModel.setText(Data.get(i).getText());
                    projectItemModel.setValue(Data.get(i).getValue());
                    projectItemModel.setDisabled(Data.get(i).getDisabled());
                    projectItemModel.set$id(Data.get(i).get$id());
                    projectItemModel.setGroup(Data.get(i).getGroup());
                    projectItemModel.setSelected(Data.get(i).getSelected());

                    mListProjectItemModelFilter.add(projectItemModel);

                }


            }

            // Both branches pass the filtered list on, so a query with no match leaves the
            // dropdown empty, with getCount returning 0.
            if (mListProjectItemModelFilter.size() > 0) {


             onFilterResult(mListProjectItemModelFilter);
            }

            else {

                onFilterResult(mListProjectItemModelFilter);
            }
        }
    }

}
