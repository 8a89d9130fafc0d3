/*
 * Shows a list of projects, each row with a code, a title and a pin toggle, and keeps the user's
 * pinned projects in POPreferences. mData is the list on screen, Data is the list given to the
 * constructor (at first the same object), and pinnedItemlist is reloaded from preferences each
 * time a row is built. Tapping a row's pin area flips getSelected, updates pinnedItemlist,
 * reorders or drops the row in mData, saves the pinned list and redraws. filter swaps mData for a
 * match list taken from the pinned list or from Data, depending on
 * TeamSpace_MenuActivity.IsPinned.
 */
package com.po.nimtTeamSpace.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.TeamSpace_MenuActivity;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProjectAdapter extends BaseAdapter {
     private Context mContext;
     /**
      * Rows being shown. They are replaced by onDataChange, onFilterResult and filter, and pin
      * clicks edit this list in place.
      */
     private List<ProjectItemListModel> mData;
     /**
      * The constructor list is the source filter searches, and it is restored when the text is
      * empty. It starts as the same object as mData, so in-place edits to mData also change it
      * until mData is replaced.
      */
     private List<ProjectItemListModel> Data = new ArrayList<>();
     /**
      * Pinned projects as last read from POPreferences in getView. filter reads whatever was
      * loaded there, or this empty list if no row has been built yet.
      */
     private List<ProjectItemListModel> pinnedItemlist = new ArrayList<>();


    /**
     * Stores the caller's list itself in both mData and Data, without making a copy.
     */
    public ProjectAdapter(Context context,List<ProjectItemListModel> lis) {
        mData = lis;
        this.Data = lis;
        mContext = context;
    }

    @Override
    public int getCount() {
        // mData must be non-null here, since size is called on it without a check.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * onDataChange and onFilterResult behave the same: each replaces the shown list reference and
     * redraws, and neither touches Data.
     */
    public void onDataChange(List<ProjectItemListModel> lstMatches) {
        mData = lstMatches;
        notifyDataSetChanged();
    }

    public void onFilterResult(List<ProjectItemListModel> lstMatches) {

        mData= lstMatches;
        notifyDataSetChanged();
    }

    public List<ProjectItemListModel> getData(){
        return mData;
    }
    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever pinning or filtering moves rows.
        return position;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // mContext must be an Activity, or this cast throws ClassCastException.
        LayoutInflater inflater= ((Activity)mContext).getLayoutInflater();

        // A new row is inflated on every call and the passed-in view is not reused, so each row
        // gets its pin state and listener set from scratch.
        View rowView= inflater.inflate(R.layout.project_list_item, parent, false);

        CalibriTextviewLight txtviewpprjCode = (CalibriTextviewLight)rowView.findViewById(R.id.projectcode);
        CalibriTextviewLight txtviewPrjTitle = (CalibriTextviewLight)rowView.findViewById(R.id.projecttitle);


        txtviewpprjCode.setText(mData.get(position).getPrjCode());
        txtviewPrjTitle.setText(mData.get(position).getPrjTitle());
        View viewstrip = rowView.findViewById(R.id.viewstrip);
        ImageView pinnedimg =(ImageView)rowView.findViewById(R.id.pinnedimg);

        // Reloaded for each row so the click handler below works on the latest saved list. The
        // handler checks for null and starts a fresh list in that case.
        pinnedItemlist = POPreferences.getPinnedModel(mContext);

        // Pinned rows get the pin icon and the primary-colour strip, and other rows get the grey
        // ones.
        if(mData.get(position).getSelected()) {
            pinnedimg.setImageResource(R.mipmap.pin);
            viewstrip.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            pinnedimg.setImageResource(R.mipmap.pingray);
            viewstrip.setBackgroundColor(mContext.getResources().getColor(R.color.graycolor));
        }

        LinearLayout pinnedview =rowView.findViewById(R.id.pinnedview);
        pinnedview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the value captured when this row was built. notifyDataSetChanged at
                // the end rebuilds every row, so captured positions match mData again.
                if(pinnedItemlist!=null){
                    // Unpin path: it finds the saved entry whose prjValue matches, ignoring case.
                    if(mData.get(position).getSelected()){
                        int selectedindex=0;
                        for (int i=0; i<pinnedItemlist.size();i++){
                            if(pinnedItemlist.get(i).getPrjValue().equalsIgnoreCase(mData.get(position).getPrjValue())){
                                selectedindex=i;
                                break;
                            }
                        }
                        mData.get(position).setSelected(false);
                        // Writes the unselected item back into every Data slot with the same
                        // prjValue. A later empty filter then shows it unpinned, even when mData
                        // is a separate filtered list.
                        for (int i=0; i<Data.size();i++){
                            if(mData.get(position).getPrjValue().equalsIgnoreCase(Data.get(i).getPrjValue())){
                                Data.set(i,mData.get(position));
                            }

                        }

                        if(mData.size()>0){
                            pinnedItemlist.remove(selectedindex);
                        }
                        // In pinned mode the unpinned row leaves the list. Otherwise it is
                        // inserted at the pinned count plus one (2 still pinned gives index 3),
                        // or at the end of a shorter list, before its old position is removed.
                        if(TeamSpace_MenuActivity.IsPinned){
                            mData.remove(position);
                        }else{
                            int target = Math.min(pinnedItemlist.size()+1, mData.size());
                            mData.add(target,mData.get(position));
                            mData.remove(target <= position ? position+1 : position);
                        }
                        // Saving after each change keeps preferences in step with pinnedItemlist,
                        // which getView reloads for the next rows.
                        POPreferences.setPinnedModelList( mContext,pinnedItemlist);
                    }else{
                        // Pin path: the row is marked selected, appended to the saved list and
                        // moved to the top. For position 3, the insert at 0 shifts the old row to
                        // index 4, which is then removed.
                        mData.get(position).setSelected(true);
                               pinnedItemlist.add(mData.get(position));
                            // The search finds at least the item just appended, and break stops at
                            // the first match.
                            for (int i=0; i<pinnedItemlist.size();i++){
                             if(pinnedItemlist.get(i).getPrjValue().equalsIgnoreCase(mData.get(position).getPrjValue())){
                                 mData.add(0,pinnedItemlist.get(i));
                                 mData.remove(position+1);
                                break;
                             }
                            }

                        POPreferences.setPinnedModelList( mContext,pinnedItemlist);
                    }
                }else{

                    // No saved list exists, so a one-item list is started and the row moves to the
                    // top the same way. The new list has one entry, so this loop runs once.
                    pinnedItemlist = new ArrayList<>();
                    mData.get(position).setSelected(true);
                    pinnedItemlist.add(mData.get(position));
                    for (int i=0; i<pinnedItemlist.size();i++){
                        if(pinnedItemlist.get(i).getPrjValue().equalsIgnoreCase(mData.get(position).getPrjValue())){
                            mData.add(0,pinnedItemlist.get(i));
                            mData.remove(position+1);
                        }
                    }

                    POPreferences.setPinnedModelList( mContext,pinnedItemlist);
                }
                // Redraws all rows, which also makes getView re-read the saved pinned list.
                notifyDataSetChanged();
            }
        });

        return rowView;
    }

    /**
     * Empty text shows the pinned list in pinned mode, and otherwise Data. Non-empty
     * text keeps items whose title or code contains it, ignoring case.
     */
    public void filter(String charText) {
        if(charText.isEmpty()){
            if(TeamSpace_MenuActivity.IsPinned){
                onDataChange(pinnedItemlist);
            }else{
                onDataChange(Data);
            }
            // SpinnerDialog.isscroll is a shared static flag. It is true while the list is
            // unfiltered and false while a search text is present.
            SpinnerDialog.isscroll=true;
        }
        else {
            List<ProjectItemListModel> list = new ArrayList<>();
            list.clear();
            SpinnerDialog.isscroll = false;
            if(TeamSpace_MenuActivity.IsPinned){
                for (int i = 0; i < pinnedItemlist.size(); i++) {

                    if (pinnedItemlist.get(i).getPrjTitle().toLowerCase().contains(charText.toLowerCase()) || pinnedItemlist.get(i).getPrjCode().toLowerCase().contains(charText.toLowerCase())) {
                        // Pinned matches are copied field by field into new models, so toggling a
                        // filtered row changes the copy, not the entry held in pinnedItemlist.
                        ProjectItemListModel pinnedItemListModel = new ProjectItemListModel();
                        pinnedItemListModel.setPrjTitle(pinnedItemlist.get(i).getPrjTitle());
                        pinnedItemListModel.setPrjValue(pinnedItemlist.get(i).getPrjValue());
                        pinnedItemListModel.setPrjCode(pinnedItemlist.get(i).getPrjCode());
                        pinnedItemListModel.set$id(pinnedItemlist.get(i).get$id());
                        pinnedItemListModel.setSelected(pinnedItemlist.get(i).getSelected());
                        list.add(pinnedItemListModel);
                     }

                }
            }else{
                // Matches from Data are the same model objects placed in a new list, so pin
                // changes made on them also show in Data.
                list = Data.stream()
                        .filter(item -> item.getPrjTitle().toLowerCase().contains(charText.toLowerCase())
                                || item.getPrjCode().toLowerCase().contains(charText.toLowerCase()))
                        .collect(Collectors.toList());
            }


            // Both branches pass the list on, so a search with no match shows an empty list.
            if (list.size() > 0)
                onFilterResult(list);
            else {

                onFilterResult(list);
            }
        }
    }
}
