/*
 * Shows one level of an OBS tree in a picker screen and lets the user drill down, search or choose
 * a node. Rows come from modelsAll, while child lookups, ancestor walks and searches run over the
 * static ActivityOBS.obsDataModelList. Tapping a row's button hands the node to the NextOBSClick
 * listener to load its children. Tapping the row's text saves the node and its level-0 ancestor to
 * POPreferences and finishes the activity with RESULT_OK. filter swaps modelsAll for search hits
 * inside the current scope node, and an empty query restores the last list given to setData.
 */
package com.po.nimtTeamSpace.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.po.nimtTeamSpace.ActivityOBS;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ObsAdapter extends RecyclerView.Adapter<ObsAdapter.ViewHolder> {
    /**
     * List on screen; replaced both by setData and by search results.
     */
    private List<OBSDataModel> modelsAll = new ArrayList<>();
    /**
     * Last list given through the constructor or setData. filter restores it when the query is
     * cleared, since search results replace only modelsAll.
     */
    private List<OBSDataModel> OriginalfilterList= new ArrayList<>();
    /**
     * Scope node for searches. It is set by setfilterdata, by the expand button, and by filter
     * itself before matching.
     */
    OBSDataModel filter_OBSModel = new OBSDataModel();
    private Context mcontext;
    NextOBSClick loadnextobsdata;
    /**
     * True while a non-empty query is showing; it hides the expand button on every row.
     */
    boolean Issearch=false;
    private List<OBSDataModel> SelectedfilterList = new ArrayList<>();
    /**
     * Callback that loads the children of a node whose expand button was tapped.
     */
    public interface NextOBSClick{
       public void loadnextobsdata(OBSDataModel model);
    }

    public ObsAdapter(Context mcontext,List<OBSDataModel> modelsAll,NextOBSClick loadnextobsdata ) {
        this.mcontext = mcontext;
        this.modelsAll = modelsAll;
        this.OriginalfilterList = modelsAll;
        this.loadnextobsdata=loadnextobsdata;
        this.SelectedfilterList = ActivityOBS.obsDataModelList;

    }

    public void setfilterdata(OBSDataModel model) {
        this.filter_OBSModel = model;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mcontext).inflate((R.layout.row_obs_item),parent,false));
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final OBSDataModel filterOBSModel = modelsAll.get(position);
        // A node's children are the nodes whose parentId equals its pELMNT, compared as strings.
        // With none, the expand button is hidden.
        List<OBSDataModel> filteredList  = ActivityOBS.obsDataModelList.stream()
                .filter(p -> String.valueOf(p.getParentId()).equalsIgnoreCase(String.valueOf(filterOBSModel.getpELMNT()))).collect(Collectors.toList());
        if (Issearch){
            holder.ButtonLayout.setVisibility(View.GONE);

        }else {
            if (filteredList.size()>0){
                holder.ButtonLayout.setVisibility(View.VISIBLE);

            }else{
                holder.ButtonLayout.setVisibility(View.GONE);
            }

        }
        // The node saved as selected, whose LEVEL_ID_PATH equals the stored one, is drawn in the
        // accent colour and all others in black.
        if(filterOBSModel.getLEVEL_ID_PATH().equalsIgnoreCase(POPreferences.getLevel_PathID(mcontext)))
        {
            holder.textView.setTextColor(mcontext.getResources().getColor(R.color.colorAccent));
        }
        else
        {
            holder.textView.setTextColor(mcontext.getResources().getColor(R.color.black));

        }
        holder.textView.setText(filterOBSModel.getName());
        // Model and position travel on the row view as tags, so the click listener below reads
        // them from the tapped view.
        holder.OBSLAYOUT.setTag(R.string.MODEL,filterOBSModel);
        holder.OBSLAYOUT.setTag(R.string.position, position);



            // A non-empty base64 image is used first, scaled to 60x60 px. Without one, parentId -1
            // gets the root icon, tabelID -1 the folder icon and tabelID 1 the facility icon. Any
            // other tabelID clears the icon. Decoding failures
            // are caught and also leave the icon unchanged.
            try {
                if (filterOBSModel.getImgURl() != null && !filterOBSModel.getImgURl().equalsIgnoreCase("")) {
                    byte[] decodedString = Base64.decode(filterOBSModel.getImgURl(), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    holder.imgIcon.setImageBitmap(Bitmap.createScaledBitmap(decodedByte, 60, 60, false));

                } else {
                    if (filterOBSModel.getParentId() == -1) {
                        holder.imgIcon.setImageResource(R.mipmap.rooticon);

                    } else {
                        if (filterOBSModel.getTabelID() == -1) {
                            holder.imgIcon.setImageResource(R.mipmap.foldericon);

                        } else if (filterOBSModel.getTabelID() == 1) {
                            holder.imgIcon.setImageResource(R.mipmap.facilityicon);

                        } else {
                            holder.imgIcon.setImageDrawable(null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        holder.ButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The listener receives the node first; then the node becomes the scope for a later
               // search.
               loadnextobsdata.loadnextobsdata(filterOBSModel);
                filter_OBSModel = filterOBSModel;

            }
        });
        holder.OBSLAYOUT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag(R.string.position);
                OBSDataModel obsDataModel = (OBSDataModel)view.getTag(R.string.MODEL);
                POPreferences.setLastSelectedNodeName(mcontext,obsDataModel.getName());
                // The clicked node's pELMNT, level and LEVEL_ID_PATH are kept in fields because
                // SearchNode, which may recurse several times, writes them only when it reaches
                // the root.
                int elemt=obsDataModel.getParentId();
                 OBS_PLELEMENT=obsDataModel.getpELMNT();
                LEVELPATH=String.valueOf(obsDataModel.getLevel());
                LEVELIDPATH=obsDataModel.getLEVEL_ID_PATH();
                    // A level-0 node is its own root, so it is saved as both parent and last
                    // child, and the screen closes at once.
                    if (obsDataModel.getLevel() == 0){
                        POPreferences.setParentSelectedNodePLElement(mcontext, obsDataModel.getpELMNT());
                        POPreferences.setLastchildSelectedNodePLElement(mcontext, obsDataModel.getpELMNT());
                        POPreferences.setLevel_Path(mcontext, String.valueOf(obsDataModel.getLevel()));
                        POPreferences.setLevel_PathID(mcontext,String.valueOf(obsDataModel.getLEVEL_ID_PATH()));
                        ((Activity) mcontext).setResult(Activity.RESULT_OK);
                        ((Activity) mcontext).finish();
                    }else{
                        SearchNode(elemt);
                    }


            }
        });
    }
    /**
     * Values from the last row click, read by SearchNode. LEVELPATH holds the level number as
     * text.
     */
    int OBS_PLELEMENT;
    String LEVELPATH;
    String LEVELIDPATH;

    // Walks up the parent chain until the root-level node is found
    private void SearchNode(int elements) {
        // Finds a node whose pELMNT equals the given id. Example: tap node 30 with parent 20,
        // where node 20 is level 1 with parent 10 and node 10 is level 0. The walk recurses to 20,
        // then to 10, and saves parent 10 and last child 30. If no node matches, nothing is saved
        // and the screen stays open.
        OBSDataModel filteredList = ActivityOBS.obsDataModelList.stream()
                .filter(p ->String.valueOf(p.getpELMNT()).equalsIgnoreCase(String.valueOf(elements)))
                .findAny().orElse(null);
        if (filteredList != null ) {
            if (filteredList.getLevel() == 0){
                POPreferences.setParentSelectedNodePLElement(mcontext, filteredList.getpELMNT());
                POPreferences.setLastchildSelectedNodePLElement(mcontext,OBS_PLELEMENT);
                POPreferences.setLevel_Path(mcontext, LEVELPATH);
                POPreferences.setLevel_PathID(mcontext, LEVELIDPATH);
                ((Activity) mcontext).setResult(Activity.RESULT_OK);
                ((Activity) mcontext).finish();
            }else{
                SearchNode(filteredList.getParentId());
            }




        }

    }


    @Override
    public int getItemCount() {
        return modelsAll.size();
    }

    public void setData(List<OBSDataModel> Data)
    {
        this.modelsAll = Data;
        this.OriginalfilterList = Data;
        notifyDataSetChanged();
    }
    public void filter(String charText) {
        // An empty query ends search mode and brings back the list from the last setData or the
        // constructor.
        if (charText.isEmpty()) {
            Issearch=false;
                    setData(OriginalfilterList);

        }
        else {
            Issearch=true;
            List<OBSDataModel> tempArrayList = new ArrayList<>();

                // Scope is the last entry of ActivityOBS.POPUP_SelectedLevelList. Failing that, it
                // is the first node in the full list with level 0 or more, so the list must hold
                // at least one such node.
                if(ActivityOBS.POPUP_SelectedLevelList.size()>0) {
                    filter_OBSModel = ActivityOBS.POPUP_SelectedLevelList.get(ActivityOBS.POPUP_SelectedLevelList.size() - 1);
                }
                else
                {
                    List<OBSDataModel> topLevelItems = ActivityOBS.obsDataModelList.stream()
                            .filter(p -> p.getLevel()>=0).collect(Collectors.toList());
                     filter_OBSModel =topLevelItems.get(0);

                }
            // A hit has the trimmed query inside its lowercased name, contains the scope's
            // LEVEL_ID_PATH in its own path, and has a level no lower than the scope's. Example: "
            // Pump " becomes "pump" and matches "Main PUMP". The whole tree is searched, not just
            // the rows on screen.
            List<OBSDataModel> filteredList = ActivityOBS.obsDataModelList.stream()
                    .filter(p -> p.getName().toLowerCase().contains(charText.toLowerCase().trim()) && p.getLEVEL_ID_PATH().contains(filter_OBSModel.getLEVEL_ID_PATH()) && p.getLevel()>=filter_OBSModel.getLevel()).collect(Collectors.toList());
            setfilterdataData(filteredList);

       }
    }
    /**
     * Replaces only the shown list and leaves OriginalfilterList for the empty-query restore.
     */
    public void setfilterdataData(List<OBSDataModel> new_list) {
        this.modelsAll = new_list;
        notifyDataSetChanged();
    }



    /**
     * px = dp × densityDpi / 160, so at 480 dpi, 10 dp gives 30 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Views of one row: name text, icon, expand-button container and the tappable text area.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CalibriTextviewLight textView;
        ImageView imgIcon, Imgopen;
        RelativeLayout rlContent;
        View view_strip;

        LinearLayout ButtonLayout,OBSLAYOUT;


        public ViewHolder(View view) {
            super(view);
            textView =  view.findViewById(R.id.tvName);
            imgIcon =  view.findViewById(R.id.arrow_icon);
            Imgopen =  view.findViewById(R.id.open);
            ButtonLayout = view.findViewById(R.id.buttonsContainer);
            view_strip = view.findViewById(R.id.viewstrip);
            OBSLAYOUT = view.findViewById(R.id.Obstext_layout);
        }
    }




}
