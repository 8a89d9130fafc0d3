/*
 * Feeds a spinner with customer rows, showing each row's description, and narrows them by typed
 * text. The constructor keeps the given list both as the shown list and as the full list that
 * filter searches. filter builds a new list of matches and swaps it in through onFilterResult,
 * while an empty query swaps the full list back through onDataChange. getData returns whichever
 * list is shown at that moment.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.NewLoginModel.CustomerList;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;

public class NewSaasListAdapter extends BaseAdapter implements SpinnerAdapter {
	private List<CustomerList> mData;
	/**
	 * Full unfiltered list; filter always searches this one, never the shown list, so a second
	 * query does not narrow the first one's result.
	 */
	private List<CustomerList> Data = new ArrayList<CustomerList>();

	private Context mContext;

	public void onFilterResult( List<CustomerList> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	public NewSaasListAdapter(Context mContext, List<CustomerList> row) {
		this.mData = row;
		this.Data = row;
		this.mContext =mContext;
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
		return  position;
	}

	public void onDataChange(List<CustomerList> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	public List<CustomerList> getData() {
		return mData;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and casts the context to Activity, so the adapter
		// must be built with an Activity.
		View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.row_saas_list,
				parent, false);
		CalibriTextviewLight CalibriTextviewLight = (CalibriTextviewLight) view.findViewById(R.id.saasDesc);
		CalibriTextviewLight.setText(mData.get(position).getCUSTOMERDESCRIPTION());
		return view;
	}

	public void filter(String charText){
		// Matching ignores case, so "acme" finds "ACME Corp".
		charText = charText.toLowerCase();
		if (charText.isEmpty()) {
			onDataChange(Data);
		} else {
			List<CustomerList> tempArrayList = new ArrayList<>();
			tempArrayList.clear();
			for (int i = 0; i < Data.size(); i++) {
				if (Data.get(i).getCUSTOMERDESCRIPTION().toLowerCase().contains(charText)) {
					// Matches are new objects that carry only the description, customer ID and
					// $id, not the original rows.
					CustomerList row = new CustomerList();
					row.setCUSTOMERDESCRIPTION(Data.get(i).getCUSTOMERDESCRIPTION());
					row.setCUSTOMERID(Data.get(i).getCUSTOMERID());
					row.set$id(Data.get(i).get$id());
					tempArrayList.add(row);
				}
			}
			// Both branches hand the list on, so a query with no match leaves the spinner empty.
			if (tempArrayList.size()>0){
				onFilterResult(tempArrayList);

			}else{
				onFilterResult(tempArrayList);

			}

		}
	}
}
