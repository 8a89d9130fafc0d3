/*
 * Adapts a list of BPM objects, each a list of key/value columns, into RecyclerView rows with
 * swipe-revealed edit, delete, release and reject actions. getItemViewType picks a layout from
 * whether the first column carries thumbnail URLs, or reports the trailing loading footer.
 * onBindViewHolder walks a row's columns and fills the matching views by column key, then wires
 * the action buttons to the IActionListener callbacks. Tapping a row's details area records the
 * object in TeamSpace_MenuActivity's recent list and map, persists both through POPreferences, and
 * opens Activity_ObjectDetails. Static state on NewBpmListActivity (workflow flag, menu name and
 * others) is read during binding and clicks, so that activity must have set it first.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.po.nimtTeamSpace.Activity_ObjectDetails;
import com.po.nimtTeamSpace.NewBpmListActivity;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.TeamSpace_MenuActivity;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.preferences.POPreferences;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.StringTokenizer;

public class NewBpmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: rows whose first column has thumbnail URLs use
     * ITEM, rows without use Attachment, and the trailing placeholder added by addLoadingFooter
     * uses LOADING.
     */
    public static final int ITEM = 0;
    public static final int LOADING = 1;
    public static final int Attachment = 2;
    Boolean checkFlag = false;
    int check = 0;
    IActionListener mListerner;
    /**
     * Filled by the details click with the tapped row's column list just before
     * Activity_ObjectDetails starts; the intent itself carries only the menu name, so this shared
     * static is the other route to the row's columns.
     */
    public static List<BpmSubColumnDataModel> ProjectDetails;
    /**
     * Overwritten with the OBJ_CODE value of whichever row was bound most recently, so it reflects
     * bind order, not a particular row.
     */
    String CODE="";
    /**
     * The adapter keeps the caller's list reference rather than a copy, so add, remove and the
     * footer methods mutate that same list.
     */
    private List<BpmColumnDataModel> mData;
    private Context mContext;
    /**
     * True while the last element of mData is the placeholder from addLoadingFooter;
     * getItemViewType uses it to report that last position as LOADING.
     */
    private boolean isLoadingAdded = false;
    /**
     * Tracks open or closed swipe state per string key; rows are keyed by their bound position,
     * and the constructor limits it to one open row at a time.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    /**
     * Every callback receives an adapter position of the row.
     */
    public interface IActionListener{
         void approveRejectBpm(int position);

         void RejectBpm(int position);

         void editBpmObject(int position );

         void deleteBpmObject(int position );
    }


    /**
     * Holds the views of objectlist_row, which includes the bpm_image thumbnail filled for ITEM
     * rows; the layouts wrapping each action button are shown or hidden per row flags.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout viewBackground, viewForeground;
        public CalibriTextviewLightBold Obj_Title1;
        public LinearLayout ProgressData;
        public CalibriTextviewLightBold Obj_Title;
        public CalibriTextviewLight Obj_Code,Obj_Date,Obj_Owner,Obj_Description;
        public ImageView  Obj_Attachment;
        public SwipeRevealLayout swipeLayout;
        public ImageView DeleteObject,EditObejct,ReleaseObject,RejectObject;
        public LinearLayout Release_Layout,Details_Layout,ReleaseLayout,RejectLayout,EditLayout,DeleteLayout;

        public MyViewHolder(View view) {
            super(view);
            ProgressData= (LinearLayout) view.findViewById(R.id.progressLayout_title);
            Obj_Title = (CalibriTextviewLightBold) view.findViewById(R.id.objTitle_title);
            Obj_Code = (CalibriTextviewLight) view.findViewById(R.id.objCode_title);
            Obj_Date = (CalibriTextviewLight) view.findViewById(R.id.date_text_title);
            Obj_Owner = (CalibriTextviewLight) view.findViewById(R.id.onwer_text_content);
            Obj_Description = (CalibriTextviewLight) view.findViewById(R.id.description);
            Obj_Attachment = (ImageView) view.findViewById(R.id.bpm_image);
            swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipe);
            DeleteObject = (ImageView) view.findViewById(R.id.delete);
            EditObejct = (ImageView) view.findViewById(R.id.edit);
            ReleaseObject = (ImageView) view.findViewById(R.id.release);
            RejectObject = (ImageView) view.findViewById(R.id.reject);
            Details_Layout = (LinearLayout) view.findViewById(R.id.details_layout);
            ReleaseLayout = (LinearLayout) view.findViewById(R.id.releaselayout);
            RejectLayout = (LinearLayout) view.findViewById(R.id.rejectlayout);
            EditLayout = (LinearLayout) view.findViewById(R.id.editLayout);
            DeleteLayout = (LinearLayout) view.findViewById(R.id.deleteLayout);
        }
    }

    /**
     * Holds the views of newobjectlist_row for Attachment rows, adding the destext label that is
     * made visible when a description column is present.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder{

        public CalibriTextviewLightBold Obj_Title,Obj_Title1;
        public CalibriTextviewLight Obj_Code,Obj_Date,Obj_Owner,Obj_Description,Descriptiontext;
        public LinearLayout Details_Layout,ReleaseLayout,RejectLayout,EditLayout,DeleteLayout,ProgressData;
        public ImageView Obj_Attachment,DeleteObject,EditObejct,ReleaseObject,RejectObject;
        public SwipeRevealLayout swipeLayout;

        public MyViewHolder1(View itemView) {
            super(itemView);
            ProgressData= (LinearLayout) itemView.findViewById(R.id.progressLayout_title);
            Obj_Title = (CalibriTextviewLightBold) itemView.findViewById(R.id.objTitle_title);
            Obj_Code = (CalibriTextviewLight) itemView.findViewById(R.id.objCode_title);
            Obj_Date = (CalibriTextviewLight) itemView.findViewById(R.id.date_text_title);
            Obj_Owner = (CalibriTextviewLight) itemView.findViewById(R.id.onwer_text_content);
            Obj_Description = (CalibriTextviewLight) itemView.findViewById(R.id.description);
            Descriptiontext = (CalibriTextviewLight) itemView.findViewById(R.id.destext);
            Obj_Attachment = (ImageView) itemView.findViewById(R.id.bpm_image);
            swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe);
            DeleteObject = (ImageView) itemView.findViewById(R.id.delete);
            EditObejct = (ImageView) itemView.findViewById(R.id.edit);
            ReleaseObject = (ImageView) itemView.findViewById(R.id.release);
            Details_Layout = (LinearLayout) itemView.findViewById(R.id.details_layout);
            RejectObject = (ImageView) itemView.findViewById(R.id.reject);
            ReleaseLayout = (LinearLayout) itemView.findViewById(R.id.releaselayout);
            RejectLayout = (LinearLayout) itemView.findViewById(R.id.rejectlayout);
            EditLayout = (LinearLayout) itemView.findViewById(R.id.editLayout);
            DeleteLayout = (LinearLayout) itemView.findViewById(R.id.deleteLayout);
         }
    }

    /**
     * Swaps in a new list, drops any loading-footer state and redraws every row; the flag reset
     * matters because the new list is assumed not to end in a placeholder.
     */
    public void onDataChange(List<BpmColumnDataModel> data) {
        this.mData = data;
        isLoadingAdded = false;
        notifyDataSetChanged();
    }

    /**
     * setOpenOnlyOne(true) makes opening one row's swipe menu close any other open row, so at most
     * one action panel is visible.
     */
    public NewBpmListAdapter(Context context, List<BpmColumnDataModel>data, IActionListener listener) {
        this.mData = data;
        this.mContext = context;
        mListerner = listener;
        binderHelper.setOpenOnlyOne(true);

    }

    /**
     * Inflates the layout for the view type; a type other than the three constants leaves the
     * holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case Attachment:
                viewHolder = getViewHolder1(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    /**
     * Builds the thumbnail row holder from objectlist_row without attaching it to the parent, as
     * RecyclerView requires.
     */
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.objectlist_row, parent, false);
        viewHolder = new MyViewHolder(v1);
        return viewHolder;
    }

    /**
     * Builds the non-thumbnail row holder from newobjectlist_row, again without attaching it to
     * the parent.
     */
    @NonNull
    private RecyclerView.ViewHolder getViewHolder1(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.newobjectlist_row, parent, false);
        viewHolder = new MyViewHolder1(v1);
        return viewHolder;
    }

    /**
     * Both row types follow the same order: reset swipe state, apply workflow defaults to release
     * and reject, apply each column by key, wire the buttons, then bind the swipe layout under the
     * position key.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Fetched before the switch even though only the ITEM and Attachment branches use it.
            List<BpmSubColumnDataModel> ColumnData = mData.get(position).getColumnData();

        switch (getItemViewType(position)) {
            case ITEM:
                final MyViewHolder  item = (MyViewHolder ) holder;
                // Closing without animation first ensures a reused holder does not show a previous
                // row's open menu before binderHelper restores this key's state.
                item.swipeLayout.close(true);
                // Keeps this holder out of the recycle pool, so each row gets its own holder and
                // views added to ProgressData are not shared across rows.
                item.setIsRecyclable(false);
                // Workflow default: release and reject are hidden when
                // NewBpmListActivity.isWF_Available is set; isRelease or isReject columns later in
                // the loop can still override this, because they are applied afterwards.
                if(NewBpmListActivity.isWF_Available)
                {
                    item.ReleaseLayout.setVisibility(View.GONE);
                    item.RejectLayout.setVisibility(View.GONE);

                }else {
                    item.ReleaseLayout.setVisibility(View.VISIBLE);
                    item.RejectLayout.setVisibility(View.VISIBLE);
                }
                // Each column goes into at most one branch; the first matching key wins, and the
                // Description test runs only for columns whose key matched none of the earlier
                // ones.
                for (int i = 0 ; i < ColumnData.size();i++){
                    if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("Thumbnail_Url")) {
                        // Only the first thumbnail URL is used, resolved through Utils.getImageUrl
                        // and loaded by Glide into the row image; a null or empty list leaves the
                        // image as it is.
                        if(ColumnData.get(i).getThumbnil_url()!=null && ColumnData.get(i).getThumbnil_url().size()>0) {
                            String url = Utils.getImageUrl(ColumnData.get(i).getThumbnil_url().get(0));
                            Glide.with(mContext).load(url).into(item.Obj_Attachment);
                        }
                    }else  if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                        // The code label is rendered bold black via Html.fromHtml, followed by the
                        // raw value, which is also kept in CODE.
                        String s = " <b><font color='black'>"+mContext.getString(R.string.code)+"</font></b> " + ColumnData.get(i).getColumnValue();
                        item.Obj_Code.setText(Html.fromHtml(s));
                        CODE = (ColumnData.get(i).getColumnValue());

                    }else  if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                        String cc = ColumnData.get(i).getColumnValue();
                        // The title string is parsed as HTML, so any markup inside the value is
                        // rendered rather than shown literally.
                        item.Obj_Title.setText(Html.fromHtml(cc));
                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("OBJ_DATE")) {
                        // The value is read as year-month-day and shown as full month name,
                        // two-digit day and four-digit year; month names follow the device's
                        // default locale.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd yyyy");

                        String  formattedDate = null;
                        // On a ParseException the date view is cleared.
                        // SimpleDateFormat is lenient by default, so out-of-range parts roll over
                        // instead of failing.
                        try {
                            // Every occurrence of the literal text datedate is removed before
                            // parsing; a ParseException clears the date text instead of leaving a
                            // previous value.
                            formattedDate = outputFormat.format(inputFormat.parse(ColumnData.get(i).getColumnValue().replaceAll("datedate","")));
                            item.Obj_Date.setText(formattedDate);

                        } catch (ParseException e) {
                            item.Obj_Date.setText("");
                            e.printStackTrace();
                        }

                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("s_prog")) {
                        // The s_prog value is shown in the owner view behind a bold project label.
                        String cc =   "<b>  <font color='black'>"+mContext.getString(R.string.project)+"</font></b> " + ColumnData.get(i).getColumnValue();
                        item.Obj_Owner.setText(Html.fromHtml(cc));
                    }else if(ColumnData.get(i).getObj_Title().contains("Description")) {
                        // A value equal to the text null in any case is shown as NA after the
                        // label.
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("null")){

                            String cc =  "<b>  <font color='black'>"+mContext.getString(R.string.description)+"</font></b> "+"NA";
                            item.Obj_Description.setText(Html.fromHtml(cc));

                        }else {

                            String cc =  "<b>  <font color='black'>"+mContext.getString(R.string.description)+"</b> " + ColumnData.get(i).getColumnValue();
                            item.Obj_Description.setText(Html.fromHtml(cc));
                        }
                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("PROGRESS_DATA")) {

                        if(NewBpmListActivity.isWF_Available)
                        {
                            item.ProgressData.setVisibility(View.GONE);

                        }else {
                            item.ProgressData.setVisibility(View.VISIBLE);

                            String[]tempArray  = ColumnData.get(i).getColumnValue().split("/>");
                            // Cleared first so a repeat bind does not stack a second set of
                            // progress icons onto the first.
                            item.ProgressData.removeAllViews();
                            // StringTokenizer treats '/' and '>' each as a separate delimiter
                            // character and skips empty tokens, so a value such as a/>b/> yields
                            // the two tokens a and b.
                            StringTokenizer st = new StringTokenizer(ColumnData.get(i).getColumnValue(),"/>");
                            while (st.hasMoreTokens())
                            {
                                ImageView  img = new ImageView(mContext);
                                int resId = Utils.getProgressDrawable(st.nextToken());
                                // Tokens that Utils.getProgressDrawable maps to resource id 0 add
                                // no icon, so unknown tokens are silently dropped.
                                if(resId!=0) {
                                    img.setImageResource(resId);
                                    item.ProgressData.addView(img);
                                }

                            }
                        }}else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isEdit")){

                        // Each of the isEdit, isRelease, isReject and isDelete flags shows its
                        // action only when the value is exactly 1 ignoring case; any other value
                        // hides it.
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){

                            item.EditLayout.setVisibility(View.VISIBLE);
                        }else {
                            item.EditLayout.setVisibility(View.GONE);

                        }
                    }
                    else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isRelease")){
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){
                            item.ReleaseLayout.setVisibility(View.VISIBLE);
                        }else {
                            item.ReleaseLayout.setVisibility(View.GONE);
                        }
                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isReject")){
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){
                            item.RejectLayout.setVisibility(View.VISIBLE);
                        }else {
                            item.RejectLayout.setVisibility(View.GONE);
                        }
                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isDelete")){

                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){
                            item.DeleteLayout.setVisibility(View.VISIBLE);
                        }else {
                            item.DeleteLayout.setVisibility(View.GONE);
                        }
                    }

                }


                // Each action button closes this row's swipe menu, then reports the holder's
                // current adapter position rather than the bound one, so the callback gets the
                // right index after earlier rows were inserted or removed.
                item.DeleteObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key passed here is the position captured at bind time, matching the
                        // key used in binderHelper.bind for this row.
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item.getAdapterPosition();
                        // NO_POSITION means the holder is no longer tied to an adapter item, so
                        // the click is ignored.
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.deleteBpmObject(current);

                    }
                });
                item.ReleaseObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.approveRejectBpm(current);
                    }
                });
                item.RejectObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.RejectBpm(current);
                    }
                });
                item.EditObejct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.editBpmObject(current);

                    }
                });
                // Details click: locate OBJ_ID, record the row as recently viewed if it is not yet
                // in the stored viewed map, then open the details screen.
                item.Details_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        // Uses the position captured at bind time, not getAdapterPosition, for
                        // ProjectDetails and every mData access in this handler.
                        ProjectDetails = mData.get(position).getColumnData();
                        // Stays 0 when the row has no OBJ_ID column, so such rows all share the
                        // key 0 in the recent map.
                        int OBJD = 0;
                        for(int j = 0 ; j <mData.get(position).getColumnData().size();j++){
                            if(mData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID")){
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // value, which would escape this click handler.
                                OBJD = Integer.parseInt(mData.get(position).getColumnData().get(j).getColumnValue());
                                break;

                            }
                        }

                        // The membership test reads the map stored in preferences, while the
                        // insert below goes to the in-memory TeamSpace_MenuActivity.RecentHashMap,
                        // which is then written back.
                        if(POPreferences.getViewedHashMap(mContext)!=null) {
                            if (!POPreferences.getViewedHashMap(mContext).containsKey(OBJD)) {
                                mData.get(position).setfId(NewBpmListActivity.fId);
                                mData.get(position).setfType(NewBpmListActivity.fType);
                                mData.get(position).setGalllery(NewBpmListActivity.isGalllery);
                                mData.get(position).setVersion(NewBpmListActivity.version);
                                mData.get(position).setMenuName(NewBpmListActivity.menuName);
                                mData.get(position).setWF_Available(NewBpmListActivity.isWF_Available);
                                // The model is stamped with the list screen's current folder,
                                // version, menu and workflow values plus view type 3 before it
                                // joins the recent list.
                                mData.get(position).setViewType(3);
                                mData.get(position).setOBJID(OBJD);
                                // The list append and the map put are both followed by writing
                                // each collection to preferences, so the stored copies match the
                                // in-memory ones.
                                TeamSpace_MenuActivity.RecentData.add(mData.get(position));
                                TeamSpace_MenuActivity.RecentHashMap.put(OBJD, mData.get(position));
                                POPreferences.setRecentObjectList(mContext, TeamSpace_MenuActivity.RecentData);
                                POPreferences.setViewedHashMap(mContext, TeamSpace_MenuActivity.RecentHashMap);
                            }
                        }else
                        {
                            // With no stored viewed map the row is always added, even if an entry
                            // for the same OBJD already sits in RecentData.
                            mData.get(position).setfId(NewBpmListActivity.fId);
                            mData.get(position).setfType(NewBpmListActivity.fType);
                            mData.get(position).setGalllery(NewBpmListActivity.isGalllery);
                            mData.get(position).setVersion(NewBpmListActivity.version);
                            mData.get(position).setMenuName(NewBpmListActivity.menuName);
                            mData.get(position).setWF_Available(NewBpmListActivity.isWF_Available);
                            mData.get(position).setViewType(3);
                            mData.get(position).setOBJID(OBJD);
                            TeamSpace_MenuActivity.RecentData.add(mData.get(position));
                            TeamSpace_MenuActivity.RecentHashMap.put(OBJD, mData.get(position));
                            POPreferences.setRecentObjectList(mContext, TeamSpace_MenuActivity.RecentData);
                            POPreferences.setViewedHashMap(mContext, TeamSpace_MenuActivity.RecentHashMap);
                        }
                        // Only the menu name travels in the intent; the row's columns reach the
                        // next screen through the static ProjectDetails set above.
                        final Intent intent = new Intent(mContext, Activity_ObjectDetails.class);
                        intent.putExtra("MenuName",NewBpmListActivity.menuName);
                        mContext.startActivity(intent);
                    }
                });
                // Binding after the listeners restores the saved open or closed state for this
                // position key; with setOpenOnlyOne, opening it closes any other row.
                binderHelper.bind(((MyViewHolder) holder).swipeLayout, String.valueOf(position));
                break;
            case Attachment:
                // Same flow as ITEM except there is no thumbnail branch and most values are shown
                // as plain text without labels.
                final MyViewHolder1 item1 = (MyViewHolder1  ) holder;
                item1.setIsRecyclable(false);
                // Close without animation, as in the ITEM branch, before binderHelper restores
                // this key's state.
                item1.swipeLayout.close(true);
                if(NewBpmListActivity.isWF_Available)
                {
                    item1.ReleaseLayout.setVisibility(View.GONE);
                    item1.RejectLayout.setVisibility(View.GONE);

                }else {
                    item1.ReleaseLayout.setVisibility(View.VISIBLE);
                    item1.RejectLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0 ; i < ColumnData.size();i++){
                    if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE"))
                    {
                        String s = "<b>"+mContext.getString(R.string.code)+"</b> " + ColumnData.get(i).getColumnValue();
                        // Here the raw code value is set directly, with no label and no HTML
                        // parsing.
                        item1.Obj_Code.setText(ColumnData.get(i).getColumnValue());
                        CODE = (ColumnData.get(i).getColumnValue());

                    }else  if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE"))
                    {
                        String cc =ColumnData.get(i).getColumnValue();
                        item1.Obj_Title.setText(Html.fromHtml(cc));

                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("OBJ_DATE"))
                    {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd yyyy");

                        String  formattedDate = null;
                        try {
                            // Same parsing as the ITEM branch: datedate is removed, then
                            // year-month-day becomes month name, day and year, or empty text on
                            // failure.
                            formattedDate = outputFormat.format(inputFormat.parse(ColumnData.get(i).getColumnValue().replaceAll("datedate","")));
                            item1.Obj_Date.setText(formattedDate);

                        } catch (ParseException e) {
                            item1.Obj_Date.setText("");
                            e.printStackTrace();
                        }

                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("s_prog"))
                    {
                        String cc =   "<b>"+mContext.getString(R.string.project)+"</b> " + ColumnData.get(i).getColumnValue();
                        // The project value is shown as plain text in the owner view.
                        item1.Obj_Owner.setText(ColumnData.get(i).getColumnValue());

                    }else if(ColumnData.get(i).getObj_Title().contains("Description"))
                    {
                        // The separate destext label is shown only when a description column is
                        // present.
                        item1.Descriptiontext.setVisibility(View.VISIBLE);
                        String cc =   "<b>"+mContext.getString(R.string.description)+"</b> " + ColumnData.get(i).getColumnValue();
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("null")){
                            // The text null in any case becomes NA; otherwise the raw value is
                            // shown as plain text.
                            item1.Obj_Description.setText("NA");

                        }else {

                            item1.Obj_Description.setText(ColumnData.get(i).getColumnValue());
                        }

                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("PROGRESS_DATA")) {
                        if(NewBpmListActivity.isWF_Available)
                        {
                            item1.ProgressData.setVisibility(View.GONE);

                        }else {
                            item1.ProgressData.setVisibility(View.VISIBLE);
                            String[]tempArray  = ColumnData.get(i).getColumnValue().split("/>");
                            item1.ProgressData.removeAllViews();
                            // Same tokenizing as the ITEM branch: '/' and '>' are single-character
                            // delimiters, empty tokens are skipped and unmapped tokens add no
                            // icon.
                            StringTokenizer st = new StringTokenizer(ColumnData.get(i).getColumnValue(),"/>");
                            while (st.hasMoreTokens())
                            {
                                ImageView  img = new ImageView(mContext);
                                int resId1 = Utils.getProgressDrawable(st.nextToken());
                                if(resId1!=0) {
                                    img.setImageResource(resId1);
                                    item1.ProgressData.addView(img);
                                }

                            }
                        }}
                    else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isEdit")){
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){
                            item1.EditLayout.setVisibility(View.VISIBLE);
                        }else {
                            item1.EditLayout.setVisibility(View.GONE);
                        }
                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isRelease")){
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){
                            item1.ReleaseLayout.setVisibility(View.VISIBLE);
                        }else {
                            item1.ReleaseLayout.setVisibility(View.GONE);
                        }
                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isReject")){
                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){
                            item1.RejectLayout.setVisibility(View.VISIBLE);
                        }else {
                            item1.RejectLayout.setVisibility(View.GONE);
                        }
                    }else if(ColumnData.get(i).getColumnKey().equalsIgnoreCase("isDelete")){

                        if(ColumnData.get(i).getColumnValue().equalsIgnoreCase("1")){
                            item1.DeleteLayout.setVisibility(View.VISIBLE);
                        }else {
                            item1.DeleteLayout.setVisibility(View.GONE);
                        }
                    }

                }
                // Same pattern as the ITEM buttons: close the bound-key menu, re-read the adapter
                // position, skip NO_POSITION, then call the listener.
                item1.DeleteObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item1.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.deleteBpmObject(current);

                    }
                });
                item1.ReleaseObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item1.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.approveRejectBpm(current);
                    }
                });
                item1.RejectObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item1.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.RejectBpm(current);
                    }
                });
                item1.EditObejct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        int current = item1.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        mListerner.editBpmObject(current);

                    }
                });
                // Identical recent-item bookkeeping and navigation to the ITEM details handler,
                // again indexed by the bound position.
                item1.Details_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binderHelper.closeLayout(String.valueOf(position));
                        ProjectDetails = mData.get(position).getColumnData();
                        int OBJD = 0;
                        for(int j = 0 ; j <mData.get(position).getColumnData().size();j++){

                            if(mData.get(position).getColumnData().get(j).getColumnKey().equalsIgnoreCase("OBJ_ID")){
                                OBJD = Integer.parseInt(mData.get(position).getColumnData().get(j).getColumnValue());
                                break;

                            }
                        }

                        if(POPreferences.getViewedHashMap(mContext)!=null) {
                            if (!POPreferences.getViewedHashMap(mContext).containsKey(OBJD)) {
                                mData.get(position).setfId(NewBpmListActivity.fId);
                                mData.get(position).setfType(NewBpmListActivity.fType);
                                mData.get(position).setGalllery(NewBpmListActivity.isGalllery);
                                mData.get(position).setVersion(NewBpmListActivity.version);
                                mData.get(position).setMenuName(NewBpmListActivity.menuName);
                                mData.get(position).setWF_Available(NewBpmListActivity.isWF_Available);
                                mData.get(position).setViewType(3);
                                mData.get(position).setOBJID(OBJD);
                                TeamSpace_MenuActivity.RecentData.add(mData.get(position));
                                TeamSpace_MenuActivity.RecentHashMap.put(OBJD, mData.get(position));
                                POPreferences.setRecentObjectList(mContext, TeamSpace_MenuActivity.RecentData);
                                POPreferences.setViewedHashMap(mContext, TeamSpace_MenuActivity.RecentHashMap);
                            }
                        }else
                        {
                            mData.get(position).setfId(NewBpmListActivity.fId);
                            mData.get(position).setfType(NewBpmListActivity.fType);
                            mData.get(position).setGalllery(NewBpmListActivity.isGalllery);
                            mData.get(position).setVersion(NewBpmListActivity.version);
                            mData.get(position).setMenuName(NewBpmListActivity.menuName);
                            mData.get(position).setWF_Available(NewBpmListActivity.isWF_Available);
                            mData.get(position).setViewType(3);
                            mData.get(position).setOBJID(OBJD);
                            TeamSpace_MenuActivity.RecentData.add(mData.get(position));
                            TeamSpace_MenuActivity.RecentHashMap.put(OBJD, mData.get(position));
                            POPreferences.setRecentObjectList(mContext, TeamSpace_MenuActivity.RecentData);
                            POPreferences.setViewedHashMap(mContext, TeamSpace_MenuActivity.RecentHashMap);
                        }
                        final Intent intent = new Intent(mContext, Activity_ObjectDetails.class);
                        intent.putExtra("MenuName",NewBpmListActivity.menuName);
                        mContext.startActivity(intent);

                    }
                });
                // Restores this position key's swipe state after the listeners are wired, as in
                // the ITEM branch.
                binderHelper.bind(((MyViewHolder1) holder).swipeLayout, String.valueOf(position));


                break;
            // The footer row has nothing to bind; its item_progress layout is shown as inflated.
            case LOADING:

                break;
        }
    }

    /**
     * A null list counts as empty, so RecyclerView shows no rows before data arrives.
     */
    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

    /**
     * The layout choice depends only on the first column's thumbnail list; when the footer flag is
     * set, the last position is LOADING regardless of its content.
     */
    @Override
    public int getItemViewType(int position) {
        if(mData.get(position).getColumnData()!=null) {
            // Both outcomes still return LOADING for the last position while isLoadingAdded is
            // true; otherwise a non-empty thumbnail list gives ITEM and an empty one gives
            // Attachment.
            if (mData.get(position).getColumnData().get(0).getThumbnil_url().size() > 0) {
                return (position == mData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
            } else {
                return (position == mData.size() - 1 && isLoadingAdded) ? LOADING : Attachment;

            }
        }
        // A row whose column list is null gets type 1, the same value as LOADING.
        return 1;
    }


    /**
     * Appends and notifies only the new last index, so existing rows are not rebound.
     */
    public void add(BpmColumnDataModel obj) {
        mData.add(obj);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Looks up the index with indexOf, so removal depends on the model's equals; an object not in
     * the list is ignored.
     */
    public void remove(BpmColumnDataModel city) {
        int position = mData.indexOf(city);
        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag first, then removes index 0 repeatedly, issuing one removal notice
     * per row until getItemCount reaches 0.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * True when the list is null or has no elements, via getItemCount.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The flag is set before the placeholder is added, so the insert notice already sees the last
     * position as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new BpmColumnDataModel());
    }

    /**
     * Removes whatever element is last, so it expects the placeholder from addLoadingFooter to
     * still be at the end of the list.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = mData.size() - 1;
        BpmColumnDataModel result = getItem(position);

        // A null last element stays in the list and no removal is notified; the footer flag is
        // cleared either way.
        if (result != null) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Direct list access; an index outside 0 to size minus 1 throws IndexOutOfBoundsException from
     * the list.
     */
    public BpmColumnDataModel getItem(int position) {
        return mData.get(position);
    }


    /**
     * Removes by index and notifies just that row; later rows shift down by one.
     */
    public void removeItem(int position) {
        mData.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    /**
     * Reverses removeItem by reinserting the model at the given index, which must lie between 0
     * and the current size inclusive.
     */
    public void restoreItem(BpmColumnDataModel model, int position) {
        mData.add(position, model);
        // notify item added by position
        notifyItemInserted(position);
    }


    /**
     * Holder for the item_progress footer row; it keeps no view references because nothing is
     * bound to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
