/*
 * Supplies a spinner's rows from a list of URL data models, showing each model's text in one
 * layout for the closed spinner and another for the drop-down list.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.url_list.UrlDataModel;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.List;

public class UrlAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<UrlDataModel> mData;
    private Context mContext;

    public UrlAdapter(Context context, List<UrlDataModel> mData) {

        this.mData = mData;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {

        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id points to a different model once the list is
        // replaced.
        return position;
    }


    public void onDataChange(List<UrlDataModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Inflates a fresh row on every call and ignores convertView. mContext must be an Activity,
     * because it is cast to get the inflater, or this throws ClassCastException.
     */
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        View row = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.row_saas_list_dropdown, parent, false);

        CalibriTextviewLight spnCateories = (CalibriTextviewLight) row.findViewById(R.id.saasDesc);
        spnCateories.setText(mData.get(position).getText());


        return row;
    }

    /**
     * Works like getDropDownView but uses the closed-spinner row layout.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = ((Activity) mContext).getLayoutInflater()
                .inflate(R.layout.row_saas_list, parent, false);

        CalibriTextviewLight spnCateories = (CalibriTextviewLight) row.findViewById(R.id.saasDesc);
        spnCateories.setText(mData.get(position).getText());


        return row;
    }


}
