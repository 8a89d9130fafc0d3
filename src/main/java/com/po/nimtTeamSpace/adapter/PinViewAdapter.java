/*
 * Builds an 11-cell PIN keypad for a grid: cells 0 to 8 show mData at that index, cell 9 is hidden
 * and cell 10 shows 0. A click parses the button's text back to an int and hands it to the
 * NumberClicked callback.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.widgets.CalibriButtonLight;

public class PinViewAdapter extends BaseAdapter {

    private int[] mData;

    Context context;
    NumberClicked Clicked;

    public interface NumberClicked{
        public void IsClicked(int Number);
    }


    public PinViewAdapter(Context context, int[] data,NumberClicked clicked) {
        this.context = context;
        mData = data;
        this.Clicked  = clicked;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // A new view is inflated on every call, and the context must be an Activity for this cast
        // to succeed.
        View itemView = ((Activity)context).getLayoutInflater().inflate(R.layout.pin_btn_item, parent, false);
        final CalibriButtonLight image = (CalibriButtonLight) itemView.findViewById(R.id.button);

        // Cell 9 is hidden to leave a blank gap, so 0 sits in the middle of the last row of a
        // three-column grid.
        if (position==9){
            image.setVisibility(View.GONE);
        }
        else if (position==10){
            image.setVisibility(View.VISIBLE);
            image.setText(String.valueOf(0));
        }else {
            image.setVisibility(View.VISIBLE);
            // mData needs at least 9 entries; for example, if it holds 1 to 9, cell 4 shows 5.
            image.setText(String.valueOf(mData[position]));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // The digit comes from the displayed text, so the callback gets exactly what the
            // button shows.
            String number =  image.getText().toString();

            Clicked.IsClicked(Integer.parseInt(number));

            }
        });



        return itemView;
    }

    @Override
    public int getCount() {
        // The count is fixed at 11 whatever the length of mData.
        return 11;
    }
}
