/*
 * Lays out a BPM create or edit form as a vertical list with one row per form section. Each row
 * shows the section label and holds a nested RecyclerView run by its own ChildRecyclerAdapter,
 * built from the same response. The adapter holds a CreateEditBpmResponse, which onDataChange
 * replaces, and it reads the static EditBpmActivity.validMap to validate. getData runs
 * checkIfValid first and returns null on failure, with the failing key or label left in the static
 * SectionName. getRawData returns the response with no check.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.po.nimtTeamSpace.EditBpmActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmFormControl;
import com.po.nimtTeamSpace.models.create_edit_bpm.BpmObjectFormSection;
import com.po.nimtTeamSpace.models.create_edit_bpm.CreateEditBpmResponse;
import com.po.nimtTeamSpace.models.create_edit_bpm.ListDataSource;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditBpmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int Attachment = 2;

    /**
     * Static field holding the key of the first validMap entry that checkIfValid found false, or
     * the first mandatory label when the map is empty in "New" mode. It is not cleared when
     * validation passes.
     */
    public static String SectionName;
    /**
     * Source of every section row. getItemCount and onBindViewHolder index its section list by
     * adapter position, so it must hold data with a section list before the adapter is attached.
     */
    private CreateEditBpmResponse mCreateEditBpmResponse;
    private List<String> data;

    private EditBpmActivity context;

    public EditBpmAdapter(EditBpmActivity context,
                          CreateEditBpmResponse mCreateEditBpmResponses)
    {

        this.mCreateEditBpmResponse = mCreateEditBpmResponses;
        this.context = context;
    }

    public void onDataChange(     CreateEditBpmResponse obj) {
        this.mCreateEditBpmResponse = obj;
        notifyDataSetChanged();
    }
    public CreateEditBpmResponse getRawData() {
        return this.mCreateEditBpmResponse;
    }

    /**
     * Returns the held response only when checkIfValid passes, and null otherwise. Before
     * returning, each control with a non-empty list data source gets a new list with the same
     * items in the same order. Both branches of the selected test add the item, so every item is
     * kept, selected or not.
     */
    public  CreateEditBpmResponse getData() {


        if (checkIfValid()) {

            if (mCreateEditBpmResponse.getData().getBpmObjectFormSections().size() > 0) {
                for (int i = 0; i < mCreateEditBpmResponse.getData().getBpmObjectFormSections().size(); i++) {
                    for(int inP=0;inP<mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(i).getBpmFormControls().size();inP++)
                    {
                        if( mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(i).getBpmFormControls().get(inP).getListDataSource().size()>0) {
                            List<ListDataSource> mListDataSources = new ArrayList<>();
                            for(ListDataSource mListDataSource : mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(i).getBpmFormControls().get(inP).getListDataSource())
                            {
                                if(mListDataSource.getSelected())
                                {
                                    mListDataSources.add(mListDataSource);
                                }
                                else
                                {
                                    mListDataSources.add(mListDataSource);
                                }
                            }
                            mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(i).getBpmFormControls().get(inP).setListDataSource(mListDataSources);
                        }

                    }
                }
            }
            return mCreateEditBpmResponse;
        } else {
            return null;
        }
    }

    /**
     * Fails on the first entry whose value is false, in the map's iteration order, and records its
     * key in SectionName. For example, {A=true, B=false} gives SectionName "B". In "New" mode,
     * compared ignoring case, an empty map also fails. In any other mode an empty map passes.
     */
    public boolean checkIfValid() {



        if (this.mCreateEditBpmResponse.getData().getMode().equalsIgnoreCase("New")) {
            if (EditBpmActivity.validMap.size() == 0) {
                // Walks the sections in order and the controls within them for the first control
                // whose isMandatory is TRUE. A null flag does not count. If no control qualifies,
                // the label falls back to an empty string.
                SectionName = this.mCreateEditBpmResponse.getData().getBpmObjectFormSections().stream().flatMap(t -> t.getBpmFormControls().stream()).filter(c -> Boolean.TRUE.equals(c.getIsMandatory())).map(BpmFormControl::getCtrllLabelDsc).findFirst().orElse("");
                return false;
            }
            for (Map.Entry m : EditBpmActivity.validMap.entrySet()) {
                System.out.println(m.getKey() + "/" + m.getValue());
                // Values are cast from a raw Map.Entry, so each one must be a non-null Boolean or
                // the check throws.
                if (!(Boolean) m.getValue()) {
                    SectionName = (String) m.getKey();

                    return false;
                }
            }

            return true;

        } else {
            // Outside "New" mode an empty map skips this loop and validation passes.
            for (Map.Entry m : EditBpmActivity.validMap.entrySet()) {
                System.out.println(m.getKey() + "/" + m.getValue());
                if (!(Boolean) m.getValue()) {
                    SectionName = (String) m.getKey();

                    return false;
                }
            }

            return true;


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        viewHolder = getViewHolder(parent, inflater);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.nestedrecyclerview, parent, false);
        viewHolder = new setnoeditableLabelData(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Marks this holder as not recyclable, so RecyclerView does not reuse a section row and
        // its nested list for another position.
        holder.setIsRecyclable(false);

        final setnoeditableLabelData labelDataVh = (setnoeditableLabelData) holder;

        labelDataVh.HeaderSection.setText(mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(position).getSectLblDsc());

        // A new child adapter is built on every bind from the whole response, this section and its
        // position. The activity fills three argument slots.
        final ChildRecyclerAdapter mChildRecyclerAdapter = new ChildRecyclerAdapter(context, mCreateEditBpmResponse, mCreateEditBpmResponse.getData().getBpmObjectFormSections().get(position),position, context, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        labelDataVh.recyclerView.setLayoutManager(linearLayoutManager);


        labelDataVh.recyclerView.setAdapter(mChildRecyclerAdapter);
    }

    @Override
    public int getItemCount() {

        // One row per form section. Adapter position equals the section's index.
        return mCreateEditBpmResponse.getData().getBpmObjectFormSections().size();
    }

    /**
     * Holds the section header text view and the nested list found in the nestedrecyclerview
     * layout.
     */
    class setnoeditableLabelData extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private CalibriTextviewLightBold HeaderSection;


        private CalibriTextviewLightBold HeaderSection1;
        private CalibriTextviewLightBold HeaderSection2;
        private CalibriTextviewLightBold HeaderSection3;
        private CalibriTextviewLightBold HeaderSection4;
        private CalibriTextviewLightBold HeaderSection5;
        private CalibriTextviewLightBold HeaderSection6;
        private CalibriTextviewLightBold HeaderSection7;
        private CalibriTextviewLightBold HeaderSection8;
        private CalibriTextviewLightBold HeaderSection9;
        private CalibriTextviewLightBold HeaderSection10;
        private CalibriTextviewLightBold HeaderSection11;
        private CalibriTextviewLightBold HeaderSection12;
        private CalibriTextviewLightBold HeaderSection13;
        private CalibriTextviewLightBold HeaderSection14;
        private CalibriTextviewLightBold HeaderSection15;
        public setnoeditableLabelData(View viewtaskcomment) {
            super(viewtaskcomment);
            recyclerView = (RecyclerView) viewtaskcomment.findViewById(R.id.rv_child);
            HeaderSection = (CalibriTextviewLightBold) viewtaskcomment.findViewById(R.id.headerSection);
        }
    }

    /**
     * Returns true only when the system reports an active network that is connected. A null active
     * network, as when there is no connection, gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
