/*
 * A RecyclerView adapter that shows one level of an OBS node tree and lets the user drill down or
 * pick a node. setData installs the level to show, and filter swaps in matches from
 * Activity_OBS.ExtendedList while a search is active. Tapping a row's button hands that node's
 * children to the ButtonClick callback to load the next level. Tapping a row walks up ParentID
 * links through ExtendedList to the level-0 root, stores the choice in POPreferences and finishes
 * the host Activity. The static lists and isShared flag are shared by every instance.
 */
package com.po.nimtTeamSpace;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;

public class obsadapter extends RecyclerView.Adapter<obsadapter.ViewHolder> {
    private Context mcontext;
    /**
     * Static, so it outlives the adapter; after setData it refers to the same list object as
     * modelsAll.
     */
    public static List<FilterOBSModel> arraylist=new ArrayList<>();
    public static List<FilterOBSModel> selectedlist=new ArrayList<>();
    private List<FilterOBSModel> modelsAll = new ArrayList<>();
    private List<FilterOBSModel> filterList = new ArrayList<>();
    /**
     * Set to true on each setData call and whenever a node is chosen; only ever set to true here.
     */
    public static boolean isShared;
    /**
     * Hold the clicked node's PLelemnt and level path until SearchNode reaches the root, so they
     * must be set before SearchNode runs.
     */
    int OBS_PLELEMENT;
    String LEVELPATH;
    private Snackbar snackbar;
    /**
     * True while a non-empty search is shown; it hides the drill-down buttons.
     */
    boolean Issearch=false;
    ButtonClick loadnextobsdata;


    public obsadapter(Context mcontext, ButtonClick  loadnextobsdata) {
        this.mcontext = mcontext;
        // This assigns the static field, so building a new adapter empties the selection list for
        // every instance.
        this.selectedlist = new ArrayList<>();
        this.loadnextobsdata = loadnextobsdata;

    }

    @NonNull
    @Override
    public obsadapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new obsadapter.ViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.row_obs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull obsadapter.ViewHolder holder, int position) {
        final FilterOBSModel filterOBSModel = modelsAll.get(position);

        // Highlights the row whose level path matches the one saved at the last selection.
        if(filterOBSModel.LEVEL_ID_PATH.equalsIgnoreCase(POPreferences.getLevel_PathID(mcontext))){
            holder.textView.setTextColor(mcontext.getResources().getColor(R.color.colorAccent));
        } else{
            holder.textView.setTextColor(mcontext.getResources().getColor(R.color.black));
        }
        holder.textView.setText(filterOBSModel.name);
        // Position and model are stored on the row layout so the click handler can read them back
        // from the clicked view.
        holder.OBSLAYOUT.setTag(R.string.position,  position);
        holder.OBSLAYOUT.setTag(R.string.MODEL,  filterOBSModel);
        try {
            // Icon order: an embedded Base64 image wins, then ParentID -1 gives the root icon,
            // then tabelId -1 gives a folder and tabelId 1 a facility. Any other node gets no
            // icon.
            if (filterOBSModel.ImgUrl != null && !filterOBSModel.ImgUrl.equalsIgnoreCase("")) {

                byte[] decodedString = Base64.decode(filterOBSModel.ImgUrl, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                // decodeByteArray returns null for undecodable bytes, so such rows get no image
                // instead of failing in createScaledBitmap.
                holder.imgIcon.setImageBitmap(decodedByte == null ? null : Bitmap.createScaledBitmap(decodedByte, 60, 60, false));
            } else if (filterOBSModel.ParentID == -1) {
                holder.imgIcon.setImageResource(R.mipmap.rooticon);
            } else if (filterOBSModel.tabelId == -1) {
                holder.imgIcon.setImageResource(R.mipmap.foldericon);
            }
            else if (filterOBSModel.tabelId == 1) {
                holder.imgIcon.setImageResource(R.mipmap.facilityicon);
            } else {
                holder.imgIcon.setImageDrawable(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Issearch) {
            holder.ButtonLayout.setVisibility(View.GONE);
        } else {
            if (filterOBSModel.filterOBSModels.size() > 0) {
                holder.ButtonLayout.setVisibility(View.VISIBLE);
            } else {
                holder.ButtonLayout.setVisibility(View.GONE);
            }
        }
        holder.ButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If arraylist refers to the same list as modelsAll, clearing it and adding the
                // children also replaces what this adapter is showing.
                arraylist.clear();
                List<FilterOBSModel> list1 = new ArrayList<>();
                list1.add(filterOBSModel);
                arraylist.addAll(filterOBSModel.filterOBSModels);
                loadnextobsdata.loadnextobsdata(arraylist,list1);
            }
        });

        holder.OBSLAYOUT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int pos = (int) view.getTag(R.string.position);
                final FilterOBSModel model = (FilterOBSModel) view.getTag(R.string.MODEL);
                final FilterOBSModel orignalmodel = Activity_OBS.ExtendedList.get(pos);
                int Id = model.ParentID;
                OBS_PLELEMENT = model.PLelemnt;
                LEVELPATH = model.LEVEL_ID_PATH;

                POPreferences.setLastSelectedNodeName(mcontext, model.name);
                  // A level-0 node is its own root, so it is stored as both the parent and the
                  // last child without searching.
                  if (model.level == 0) {
                      POPreferences.setParentSelectedNodePLElement(mcontext, model.PLelemnt);
                    POPreferences.setLastchildSelectedNodePLElement(mcontext, model.PLelemnt);
                      POPreferences.setLevel_PathID(mcontext, model.LEVEL_ID_PATH);
                    isShared = true;
                    ((Activity) mcontext).finish();
                    } else {
                      SearchNode(Id);
                  }
            }

        });
    }

    /**
     * Recursively climbs ParentID links. Example: a clicked node at level 2 has ParentID 7, entry
     * 7 is at level 1 with ParentID 3, and entry 3 is at level 0. The root is then saved as
     * PLelemnt 3, and the last child as the clicked node's PLelemnt.
     */
    private void SearchNode(int Id) {
          //check parent Id.
        for (int i = 0; i < Activity_OBS.ExtendedList.size(); i++) {
            if (Id == Activity_OBS.ExtendedList.get(i).PLelemnt) {

                if (Activity_OBS.ExtendedList.get(i).level == 0) {

                    POPreferences.setParentSelectedNodePLElement(mcontext, Activity_OBS.ExtendedList.get(i).PLelemnt);
                    POPreferences.setLastchildSelectedNodePLElement(mcontext, OBS_PLELEMENT);
                    POPreferences.setLevel_PathID(mcontext, LEVELPATH);
                    isShared = true;
                    ((Activity) mcontext).finish();
                    return;

                  } else {
                    SearchNode(Activity_OBS.ExtendedList.get(i).ParentID);
                  }
            }
        }

      }

    @Override
    public int getItemCount() {
        return modelsAll.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CalibriTextviewLight textView;
        ImageView imgIcon, Imgopen;
        LinearLayout OBSLAYOUT,ButtonLayout;
        View view_strip;
        RelativeLayout rlContent;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tvName);
            imgIcon = view.findViewById(R.id.arrow_icon);
            Imgopen = view.findViewById(R.id.open);
            ButtonLayout = view.findViewById(R.id.buttonsContainer);
            view_strip = view.findViewById(R.id.viewstrip);
            OBSLAYOUT = view.findViewById(R.id.Obstext_layout);
        }
    }
    /**
     * The same list object becomes the shown list, the static arraylist and the list that clearing
     * a search restores.
     */
    public void setData(List<FilterOBSModel> modelsAll) {
        this.modelsAll = modelsAll;
        arraylist = modelsAll;
        filterList = modelsAll;
        isShared = true;
        notifyDataSetChanged();
    }

    public void filter(String text) {
        text = text.toLowerCase();
        if (text.isEmpty()) {
            Issearch = false;
            setData(filterList);
        } else {
            Issearch = true;
            ArrayList<FilterOBSModel> result = new ArrayList<>();
            // Searches Activity_OBS.ExtendedList rather than only the rows shown, matching names
            // by case-insensitive substring.
            for (FilterOBSModel model : Activity_OBS.ExtendedList) {
                ArrayList<FilterOBSModel> modelList = model.filterOBSModels;
                if (model.name.toLowerCase().contains(text))
                    result.add(model);

            }
            // Both branches show the result, so a search with no match shows an empty list.
            if (result.size() > 0) {
                setfilterdataData(result);
            } else {
                setfilterdataData(result);
            }
        }
    }

    /**
     * Leaves filterList untouched, so clearing the search restores the list from the last setData
     * call.
     */
    public void setfilterdataData(ArrayList<FilterOBSModel> list) {
        this.modelsAll = list;
        notifyDataSetChanged();
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi / 160; at 480 dpi the factor is 3, so 20 dp gives 60 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 60 px gives 20 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
    public interface ButtonClick{
        /**
         * The first argument holds the tapped node's children; the second holds only the tapped
         * node.
         */
        void loadnextobsdata(List<FilterOBSModel> FilterOBSModels, List<FilterOBSModel> FilterTailsModels1);
    }
}
