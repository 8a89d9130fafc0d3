/*
 * Backs a searchable project picker that shows each project's text. Data keeps the full
 * constructor list, while mData is what the spinner displays. filter builds a list of matches from
 * Data and swaps it into mData, or restores Data when the query is empty. filter also sets the
 * static SpinnerDialog.isscroll flag, which getView reads together with DefaultGlobalPosition to
 * decide whether to highlight the default project's row.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.defaultprojectlist.DefaultGlobalPosition;
import com.po.nimtTeamSpace.models.project_list.ProjectItemModel;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class ProjectsSpinnerAdapter extends BaseAdapter  {

    private Context mContext;
    private List<ProjectItemModel> mData;
    /**
     * Full list from the constructor; onDataChange and onFilterResult replace only mData, so every
     * search starts from this list.
     */
    private List<ProjectItemModel> Data = new ArrayList<>();

    public ProjectsSpinnerAdapter(Context context, List<ProjectItemModel> projectSpinnerModelList) {
        this.mData = projectSpinnerModelList;
        this.Data = projectSpinnerModelList;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void onDataChange(List<ProjectItemModel> projectSpinnerModelList) {
        // Behaves the same as onFilterResult: the list is replaced and the view redrawn.
        this.mData = projectSpinnerModelList;
        notifyDataSetChanged();
    }


    public void onFilterResult(List<ProjectItemModel> projectSpinnerModelList) {
        this.mData = projectSpinnerModelList;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // A new view is inflated on every call, so a highlight background never carries over from
        // a reused row.
        View view = inflater.inflate(R.layout.project_list_item, parent, false);

        TextView txtName1 = (TextView) view.findViewById(R.id.text1);
        // Highlight the default project only while the full, unfiltered list is shown
        if(position == DefaultGlobalPosition.getListPosition() && DefaultGlobalPosition.IsselectedProjectAvailable){
            if(SpinnerDialog.isscroll) {
                txtName1.setText(mData.get(position).getText());
                // Example: if the default project is at index 3 and the query is empty, row 3
                // turns blue; after typing, rows shift and isscroll is false, so row 3 stays
                // plain.
                view.setBackgroundColor(Color.parseColor("#0091C7"));
            }else {
                txtName1.setText(mData.get(position).getText());
            }
        }
        else{
            txtName1.setText(mData.get(position).getText());
        }

        return view;
    }


    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View view = inflater.inflate(R.layout.row_dialog_spinner_dropdown, parent, false);

        CalibriTextviewLight txtName = (CalibriTextviewLight) view.findViewById(R.id.name);
        txtName.setText(mData.get(position).getText());

        return view;
    }

    public void filter(String charText) {
        // Lowercased with the default locale; a null query throws here.
        charText = charText.toLowerCase();
        if (charText.isEmpty()) {
            // An empty query restores the full list and re-enables the default-row highlight.
            this.onDataChange(Data);
            SpinnerDialog.isscroll = true;
        } else {

            List<ProjectItemModel> mDataTemp = new ArrayList<>();
            mDataTemp.clear();
            SpinnerDialog.isscroll = false;
            for (int i = 0; i < Data.size(); i++) {
                // Matching is a case-insensitive substring test, e.g. "ab" matches "Lab Build".
                if ((Data.get(i).getText().toLowerCase()).contains(charText)) {
                    // Each match is copied into a new model with its text, value, disabled flag,
                    // $id and group, so the filtered rows are separate objects from those in Data.
                    ProjectItemModel model = new ProjectItemModel();
                    model.setText(Data.get(i).getText());
                    model.setValue(Data.get(i).getValue());
                    model.setDisabled(Data.get(i).getDisabled());
                    model.set$id(Data.get(i).get$id());
                    model.setGroup(Data.get(i).getGroup());
                    mDataTemp.add(model);
                }

            }
            // Both branches pass the result on, so an empty match list leaves the spinner with no
            // rows.
            if (mDataTemp.size() > 0) {

                this.onFilterResult(mDataTemp);

            } else {

                this.onFilterResult(mDataTemp);

            }
        }
    }

}
