/*
 * Binds a list of SelectListDataSource items to checkable rows. Each CheckedTextView shows the
 * item's text, and its checked state comes from isSelected. Both list fields point at the list
 * given to the constructor or to onDataChange. getCount, getItem, getView and getData all read
 * mFilterData. The adapter keeps no copy of the list, so changing an item's selected flag shows up
 * on the next redraw.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.DynamicFilterNew.SelectListDataSource;

import java.util.List;

public class DyanmicSubCategoryFilterAdapter extends BaseAdapter {


    private List<SelectListDataSource> mOriginalData;
    private Context mContext;
    private List<SelectListDataSource> mFilterData;
    private boolean flag;

    public DyanmicSubCategoryFilterAdapter(Context context, List<SelectListDataSource> actualData, boolean flag) {
        this.mContext = context;
        this.mOriginalData = actualData;
        this.mFilterData = actualData;
        this.flag=flag;
    }

    public List<SelectListDataSource> getData() {
        return this.mFilterData;
    }

    /**
     * Points both references at obj, then sends a data-changed notice and an invalidated notice to
     * the registered observers.
     */
    public void onDataChange(List<SelectListDataSource> obj) {
        this.mOriginalData = obj;
        this.mFilterData = obj;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return mFilterData.size();
    }

    @Override
    public Object getItem(int i) {
        return mFilterData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is passed and inflates only when it is null. Inflating
        // with a null parent means the root layout params in the XML are not applied.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_project_subcategory_filter_list, null);

        }

        // GET SUBCATEGORY CHECK TEXTVIEW
        final CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.text_wrap);
        checkedTextView.setText(mFilterData.get(position).getText());
        // The checked state is set on every bind, because a reused row still carries the check
        // mark of the item it showed before.
        checkedTextView.setChecked(mFilterData.get(position).isSelected());
        return view;
    }
}
