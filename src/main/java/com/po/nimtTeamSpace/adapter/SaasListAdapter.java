/*
 * Spinner adapter that lists customer entries by their description. It uses one layout for the
 * selected value and another for drop-down rows, and both fill the saasDesc view. onDataChange
 * replaces the list and refreshes. Rows are inflated fresh through the Activity's inflater, so the
 * context must be an Activity.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.login.LoginCustomerList;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.List;

public class SaasListAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<LoginCustomerList> mData;
    private Context mContext;

    public SaasListAdapter(Context context, List<LoginCustomerList> loginCustomerLists) {
        this.mData = loginCustomerLists;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, both from the constructor and from onDataChange.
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

    public void onDataChange(List<LoginCustomerList> loginCustomerLists) {
        this.mData = loginCustomerLists;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // The drop-down layout is used for each row of the opened list; convertView is not reused.
        View view = inflater.inflate(R.layout.row_saas_list_dropdown, parent, false);


        CalibriTextviewLight txtName = (CalibriTextviewLight) view.findViewById(R.id.saasDesc);
        txtName.setText(mData.get(position).getCustomerDescription());

        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // The closed spinner inflates row_saas_list on every call and shows the same description
        // as the drop-down row.
        View view = inflater.inflate(R.layout.row_saas_list, parent, false);


        CalibriTextviewLight txtName = (CalibriTextviewLight) view.findViewById(R.id.saasDesc);
        txtName.setText(mData.get(position).getCustomerDescription());

        return view;
    }
}
