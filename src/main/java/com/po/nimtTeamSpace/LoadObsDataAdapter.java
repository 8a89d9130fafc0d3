/*
 * Shows a tree of OBS nodes as a flat RecyclerView list. Expanding a row splices its child list in
 * after it, collapsing removes the deeper rows that follow it, and each row is indented by its
 * level. After setData the shown list (modelsAll) and the full list (arraylist) are one shared
 * object. filter instead gives modelsAll a separate flat list of name matches drawn from
 * LoadOBSFromDataBaseActivity.ExtendedList, and an empty query restores the full list. Tapping a
 * row finds the tapped node's root through ExtendedList, stores the root's and the tapped node's
 * PLelemnt in POPreferences, sets isShared and finishes the host, so the context must be an
 * Activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.po.nimtTeamSpace.preferences.POPreferences;

import java.util.ArrayList;

public class LoadObsDataAdapter extends RecyclerView.Adapter<LoadObsDataAdapter.ViewHolder> {

    /**
     * Reassigned on every long press, so only the most recent Snackbar is kept.
     */
    private Snackbar snackbar;

    private Context context;
    /**
     * PLelemnt of the last tapped row, kept so SearchNode can store it as the last selected child
     * once it reaches the root.
     */
    int OBS_PLELEMENT;
    /**
     * The list the RecyclerView shows; expand and collapse edit it in place, and getItemCount
     * reads its size.
     */
    private ArrayList<FilterOBSModel> modelsAll = new ArrayList<>();
    /**
     * Full tree list kept so filter can restore it; after setData it is the same object as
     * modelsAll, so an edit to one is an edit to both.
     */
    private ArrayList<FilterOBSModel> arraylist = new ArrayList<>();

    /**
     * Static, so it is shared by every adapter instance; set to true by setData and whenever a
     * selection finishes the activity.
     */
    public static boolean isShared;

    public LoadObsDataAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.obs_item_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Model and position are also stored as view tags below, because the click listeners read
        // them from the tapped view at click time rather than from this call.
        final FilterOBSModel filterOBSModel = modelsAll.get(position);
        holder.textView.setText(filterOBSModel.name);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                snackbar = Snackbar.make(v, filterOBSModel.name, Snackbar.LENGTH_SHORT);
                snackbar.show();
                return true;
            }
        });
        holder.Imgopen.setTag(R.string.MODEL, filterOBSModel);
        holder.Imgopen.setTag(R.string.position, position);

        holder.itemView.setTag(R.string.MODEL, filterOBSModel);
        holder.itemView.setTag(R.string.position, position);
        try {
            // An inline Base64 image takes priority over the type icons. Rows that match none of
            // the branches show no icon.
            Bitmap bitmap = null;
            if (filterOBSModel.ImgUrl != null && !filterOBSModel.ImgUrl.equalsIgnoreCase("")) {

                byte[] imageAsBytes = Base64.decode(filterOBSModel.ImgUrl, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            }
            // A null bitmap from decodeByteArray means the bytes were not an image, so the checks
            // below choose the icon: ParentID -1 gives the root icon, then tabelId -1 the folder
            // icon and tabelId 1 the facility icon.
            if (bitmap != null) {
                // Decoded images are scaled to 60x60 pixels without filtering, whatever their
                // original size or aspect.
                holder.imgIcon.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 60, 60, false));
            } else if (filterOBSModel.ParentID == -1) {
                holder.imgIcon.setImageResource(R.mipmap.rooticon);
            } else if (filterOBSModel.tabelId == -1) {
                holder.imgIcon.setImageResource(R.mipmap.foldericon);
            } else if (filterOBSModel.tabelId == 1) {
                holder.imgIcon.setImageResource(R.mipmap.facilityicon);
            } else {
                holder.imgIcon.setImageDrawable(null);
            }
        } catch (Exception e) {
            // An exception from decoding is only printed, and binding of the indent, toggle and
            // listeners below still runs.
            e.printStackTrace();
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlContent.getLayoutParams();
        // The left margin is 10dp per level, cut to whole pixels before the multiply. At
        // densityDpi 320 that is 20px, so a level 3 row is indented 60px and a level 0 row not at
        // all. The other margins are kept.
        params.setMargins((int) convertDpToPixel(10, context) * filterOBSModel.level, params.topMargin, params.rightMargin, params.bottomMargin);

        switch (filterOBSModel.state) {
            case CLOSED:
                holder.Imgopen.setImageResource(R.drawable.plus);
                break;
            case OPENED:
                holder.Imgopen.setImageResource(R.drawable.sub);
                break;
        }

        // INVISIBLE rather than GONE keeps the toggle's space, so leaf rows stay aligned with rows
        // that have children.
        if (filterOBSModel.filterOBSModels.isEmpty()) {
            holder.Imgopen.setVisibility(View.INVISIBLE);
        } else {
            holder.Imgopen.setVisibility(View.VISIBLE);
        }
        holder.Imgopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local position shadows the bound one and is the tag written at the last
                // bind.
                final int position = (int) v.getTag(R.string.position);
                final FilterOBSModel itemModel = (FilterOBSModel) v.getTag(R.string.MODEL);
                if (itemModel.filterOBSModels.isEmpty()) {
                    return;
                }
                switch (itemModel.state) {
                    case CLOSED:
                        // Only the direct child list is inserted, right after this row;
                        // grandchildren appear only when a child is expanded in turn.
                        modelsAll.addAll(position + 1, itemModel.filterOBSModels);
                        notifyItemRangeInserted(position + 1, itemModel.filterOBSModels.size());
                        // Rows after the change are rebound so the position tags they carry match
                        // their new indexes; stale tags would make later taps act on the wrong
                        // row.
                        notifyItemRangeChanged(itemModel.filterOBSModels.size() + position, modelsAll.size() - (itemModel.filterOBSModels.size() + position));
                        notifyItemRangeChanged(position, modelsAll.size() - position);
                        itemModel.state = FilterOBSModel.STATE.OPENED;
                        break;
                    case OPENED:
                        final int startPosition = position + 1;
                        // Defaults to the end of the list, so when no later row is at this node's
                        // level or shallower, every row after the node is removed.
                        int endPosition = modelsAll.size();
                        // Collapse every deeper node up to the next sibling of this one
                        for (int i = startPosition; i < modelsAll.size(); i++) {
                            FilterOBSModel _itemModel = modelsAll.get(i);
                            if (_itemModel.level <= itemModel.level) {
                                // Example: the node is at position 2 with level 1, rows 3 and 4
                                // are at levels 2 and 3, and row 5 is at level 1. The loop stops
                                // at 5, and rows 3 to 4 (a count of 2) are removed.
                                endPosition = i;
                                break;
                            }
                            if (_itemModel.state == FilterOBSModel.STATE.OPENED) {
                                _itemModel.state = FilterOBSModel.STATE.CLOSED;
                            }
                        }
                        if (endPosition != -1) {
                            modelsAll.subList(startPosition, endPosition).clear();
                            notifyItemRangeRemoved(startPosition, endPosition - startPosition);
                            notifyItemRangeChanged(startPosition, endPosition - startPosition);
                            notifyItemRangeChanged(position, modelsAll.size() - position);
                        }
                        // Reference comparison: while a filtered list is shown, the node's
                        // descendants are also removed from the full list, so the full list
                        // matches when the filter is cleared.
                        if (modelsAll != arraylist) {
                            collapseInFullList(itemModel);
                        }
                        itemModel.state = FilterOBSModel.STATE.CLOSED;
                        break;
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.string.position);
                FilterOBSModel temp = (FilterOBSModel) v.getTag(R.string.MODEL);

                FilterOBSModel filterOBSModel = LoadOBSFromDataBaseActivity.ExtendedList.get(position);

                int nextnodeid = temp.ParentID;

                OBS_PLELEMENT = temp.PLelemnt;
                POPreferences.setLastSelectedNodeName(context, temp.name);
                // A level 0 row is its own root; any other row starts the upward search from its
                // parent's id.
                if (temp.level == 0) {
                    POPreferences.setParentSelectedNodePLElement(context, temp.PLelemnt);
                    POPreferences.setLastchildSelectedNodePLElement(context, temp.PLelemnt);
                    isShared = true;
                    ((Activity) context).finish();
                } else {
                    // SearchNode stores OBS_PLELEMENT as the last child, so it must be set before
                    // this call.
                    SearchNode(nextnodeid);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return modelsAll.size();
    }

    public void setData(ArrayList<FilterOBSModel> modelsAll) {
        this.modelsAll = modelsAll;
        this.arraylist = modelsAll;
        isShared = true;
        // A full refresh is needed because the list object itself is replaced, not edited.
        LoadObsDataAdapter.this.notifyDataSetChanged();
    }

    /**
     * Replaces only the shown list, while arraylist keeps the full tree for filter to restore.
     */
    public void setfilterdataData(ArrayList<FilterOBSModel> modelsAll) {
        this.modelsAll = modelsAll;
        LoadObsDataAdapter.this.notifyDataSetChanged();
    }

    // Removes the deeper rows that follow the node in arraylist and closes them
    private void collapseInFullList(FilterOBSModel itemModel) {
        // If the node is not in the full list, which indexOf reports as -1, nothing changes.
        int start = arraylist.indexOf(itemModel);
        if (start == -1) {
            return;
        }
        int end = start + 1;
        // Only the unbroken run of deeper rows right after the node is cleared; the first row at
        // the node's level or shallower ends it.
        while (end < arraylist.size() && arraylist.get(end).level > itemModel.level) {
            arraylist.get(end).state = FilterOBSModel.STATE.CLOSED;
            end++;
        }
        arraylist.subList(start + 1, end).clear();
    }

    // Walks up the parent chain until the root node is found and stores it as the selected parent
    private void SearchNode(int nextnodeid) {

        for (int k = 0; k < LoadOBSFromDataBaseActivity.ExtendedList.size(); k++) {

            // Rows are matched by PLelemnt against the parent id. A level 0 match stops the walk
            // and finishes the activity; any other match recurses with that row's own ParentID. If
            // nothing matches, nothing is stored and the activity stays open.
            if (nextnodeid == LoadOBSFromDataBaseActivity.ExtendedList.get(k).PLelemnt) {
                if (LoadOBSFromDataBaseActivity.ExtendedList.get(k).level == 0) {
                    POPreferences.setParentSelectedNodePLElement(context, LoadOBSFromDataBaseActivity.ExtendedList.get(k).PLelemnt);
                    // The last child is the tapped node saved in OBS_PLELEMENT, not the root.
                    POPreferences.setLastchildSelectedNodePLElement(context, OBS_PLELEMENT);
                    isShared = true;
                    ((Activity) context).finish();
                    break;
                } else {
                    SearchNode(LoadOBSFromDataBaseActivity.ExtendedList.get(k).ParentID);
                }
            }

        }
    }

    public void filter(String charText) {
        // The name is lower-cased as well below, so the substring match ignores case: "pump" finds
        // "Main PUMP".
        charText = charText.toLowerCase();
        if (charText.isEmpty()) {
            // An empty query restores the full tree through setData, which also sets isShared.
            setData(arraylist);
        } else {
            ArrayList<FilterOBSModel> filterRecord = new ArrayList<>();
            // Matches come from ExtendedList rather than the shown rows, so nodes inside collapsed
            // parents can match. Results are flat but keep their own level, so they stay indented.
            for (FilterOBSModel pl : LoadOBSFromDataBaseActivity.ExtendedList) {
                ArrayList<FilterOBSModel> filterOBSModels = pl.filterOBSModels;
                if (pl.name.toLowerCase().contains(charText)) {

                    filterRecord.add(pl);
                }

            }
            // An empty result still replaces the list, leaving the view with no rows.
            if (filterRecord.size() > 0) {
                setfilterdataData(filterRecord);
            } else {
                setfilterdataData(filterRecord);
            }
        }
    }

    public static float convertDpToPixel(float dp, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by density against the 160 dpi baseline: 10dp at densityDpi 480 gives 30px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;

    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: 30px at densityDpi 480 gives 10dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Holds the row views looked up once from the obs_item_list layout, so binding does not search
     * the row again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView tvDesignation;
        ImageView imgIcon, Imgopen;

        View viewDashed;

        RelativeLayout rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvName);
            imgIcon = itemView.findViewById(R.id.arrow_icon);
            rlContent = itemView.findViewById(R.id.rlContent);
            Imgopen = itemView.findViewById(R.id.open);

        }
    }
}
