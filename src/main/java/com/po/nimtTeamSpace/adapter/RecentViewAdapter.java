/*
 * Binds a list of BpmColumnDataModel rows to a RecyclerView, where each row is a list of key/value
 * columns that fill one swipe-to-reveal card. getItemViewType picks the layout from whether the
 * row's first column carries thumbnail URLs, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder walks the columns by key to fill text, date and progress icons and to show or
 * hide the release, reject, edit and delete buttons. Button taps go to an IActionListener with the
 * row's current position, while a tap on the card body copies the row into static fields and opens
 * Recent_ObjectDetails. A ViewBinderHelper keyed by each row's OBJ_CODE value tracks the swipe
 * layouts, and the add, remove and footer methods change the list and send the matching item
 * notifications.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.RecentActivity;
import com.po.nimtTeamSpace.Recent_ObjectDetails;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmSubColumnDataModel;
import com.po.nimtTeamSpace.utils.Utils;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLightBold;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class RecentViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Column data of the row whose card body was last tapped, set just before Recent_ObjectDetails
     * is started; being static, it outlives the adapter and is shared by every instance.
     */
    public static List<BpmSubColumnDataModel> ProjectDetails;

    /**
     * Used for string resources, Glide loads, the progress ImageViews built during binding and
     * startActivity.
     */
    private Context mContext;
    private List<BpmColumnDataModel> mData;
    /**
     * True while the placeholder footer added by addLoadingFooter is expected at the end of the
     * list; getItemViewType uses it to report LOADING for the last row.
     */
    private boolean isLoadingAdded = false;
    /**
     * Receives the delete, release, reject and edit taps together with the row's position.
     */
    IActionListener mListerner;
    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int ITEM = 0;
    public static final int LOADING = 1;
    public static final int Attachment = 2;

    /**
     * Last OBJ_CODE value seen during a bind, shared by all rows, so a row with no OBJ_CODE column
     * keeps the key of the row bound before it; it is copied into a final local before the click
     * listeners capture it.
     */
    String CODE = "";
    Boolean checkFlag = false;
    int check = 0;
    /**
     * Keeps each swipe layout's open or closed state under its row key; with setOpenOnlyOne(true)
     * in the constructor, opening one row's actions closes any other open row.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    /**
     * The caller's list is kept by reference, not copied, so add, remove and the other mutators
     * below change that same list.
     */
    public RecentViewAdapter(Context mContext, List<BpmColumnDataModel> data, IActionListener listerner) {
        this.mContext = mContext;
        this.mData = data;
        this.mListerner = listerner;
        binderHelper.setOpenOnlyOne(true);
    }

    /**
     * Swaps in a new list and redraws everything; unlike add or remove, no per-item animation
     * runs.
     */
    public void onDataChange(List<BpmColumnDataModel> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Attachment inflates newobjectlist_row, ITEM inflates objectlist_row and LOADING inflates
     * item_progress; any other type leaves the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case Attachment:
                viewHolder = getViewHolder1(parent, layoutInflater);
                break;
            case ITEM:
                viewHolder = getViewHolder(parent, layoutInflater);
                break;
            case LOADING:
                View v2 = layoutInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;

    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.objectlist_row, parent, false);
        viewHolder = new MyViewHolder(v1);
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder1(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.newobjectlist_row, parent, false);
        viewHolder = new MyViewHolder1(v1);
        return viewHolder;
    }


    /**
     * Columns are visited in list order and each one changes only the views its key matches, so a
     * later column can override an earlier step: the WF_Available check hides Release and Reject
     * first, but an isRelease column with value "1" shows Release again. Keys are compared
     * ignoring case.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the switch, so even the LOADING case calls getColumnData on its row.
        final List<BpmSubColumnDataModel> data = mData.get(position).getColumnData();

        switch (getItemViewType(position)) {
            case Attachment:
                final MyViewHolder1 myViewHolder1 = (MyViewHolder1) holder;
                // Closes the swipe layout of a reused holder with animation so the card does not
                // come up already open; binderHelper.bind at the end of this case then ties the
                // layout to the row's key.
                myViewHolder1.swipeLayout.close(true);
                // When getWF_Available is true the Release and Reject actions start hidden,
                // otherwise visible; isRelease and isReject columns, if present, decide
                // afterwards.
                if (mData.get(position).getWF_Available()) {
                    myViewHolder1.ReleaseLayout.setVisibility(View.GONE);
                    myViewHolder1.RejectLayout.setVisibility(View.GONE);
                } else {
                    myViewHolder1.ReleaseLayout.setVisibility(View.VISIBLE);
                    myViewHolder1.RejectLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                        String CODE= "<b>" +mContext.getString(R.string.code)+ "</b> " + data.get(i).getColumnValue();
                        myViewHolder1.Obj_Code.setText(data.get(i).getColumnValue());
                        // Stored in the shared field so the listeners and binderHelper.bind below
                        // use this row's code as its swipe key.
                        RecentViewAdapter.this.CODE = data.get(i).getColumnValue();
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                        String HtmlTitle = data.get(i).getColumnValue();
                        // Html.fromHtml renders tags in the title text, so markup such as bold
                        // shows as formatting instead of literal tags.
                        myViewHolder1.Obj_Title.setText(Html.fromHtml(HtmlTitle));
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("OBJ_DATE")) {
                        SimpleDateFormat originalformat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat targetFormat = new SimpleDateFormat("MMMM dd yyyy");
                        try {
                            // Every "datedate" is removed before parsing. The output is the full
                            // month name, a two-digit day and a four-digit year in the default
                            // locale. Text after the date is ignored by parse. On a ParseException
                            // the date view is cleared.
                            Date date = originalformat.parse(data.get(i).getColumnValue().replaceAll("datedate", ""));
                            String formattedDate = targetFormat.format(date);
                            myViewHolder1.Obj_Date.setText(formattedDate);
                        } catch (ParseException e) {
                            myViewHolder1.Obj_Date.setText("");
                            e.printStackTrace();
                        }

                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("s_prog")) {
                        String ONWER = "<b>" +mContext.getString(R.string.project)+ "</b> " + data.get(i).getColumnValue();
                        myViewHolder1.Obj_Owner.setText(data.get(i).getColumnValue());

                    } else if (data.get(i).getObj_Title().contains("Description")) {
                        // The description label is made visible only when such a column exists in
                        // the row.
                        myViewHolder1.Descriptiontext.setVisibility(View.VISIBLE);
                        String Description = "<b>" +mContext.getString(R.string.description) + "</b>" +" " + data.get(i).getColumnValue();

                        // The literal string "null", in any case, is shown as "NA".
                        if (data.get(i).getColumnValue().equalsIgnoreCase("null")) {
                            myViewHolder1.Obj_Description.setText("NA");
                        } else {
                            myViewHolder1.Obj_Description.setText(data.get(i).getColumnValue());
                        }


                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("PROGRESS_DATA")) {
                        // Progress icons are hidden when getWF_Available is true.
                        if (mData.get(position).getWF_Available()) {
                            myViewHolder1.ProgressData.setVisibility(View.GONE);
                        } else {
                            myViewHolder1.ProgressData.setVisibility(View.VISIBLE);
                            data.get(i).getColumnValue().split("/>");
                            // Clears icons left from an earlier bind of this holder so they do not
                            // pile up.
                            myViewHolder1.ProgressData.removeAllViews();
                            // StringTokenizer treats '/' and '>' each as a separate delimiter, not
                            // as a pair, and drops empty tokens: "a/>b/>c" yields "a", "b", "c",
                            // and "a/b" also splits in two. Each token goes through
                            // Utils.getProgressDrawable, and a result of 0 adds no icon.
                            StringTokenizer tokens = new StringTokenizer(data.get(i).getColumnValue(), "/>");
                            while (tokens.hasMoreTokens()) {
                                ImageView img = new ImageView(mContext);
                                int resId = Utils.getProgressDrawable(tokens.nextToken());
                                if (resId != 0) {
                                    img.setImageResource(resId);
                                    myViewHolder1.ProgressData.addView(img);
                                }
                            }
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isRelease")) {
                        // Only the text "1", ignoring case, shows the button; any other value,
                        // including empty, hides it. The same rule holds for isReject, isEdit and
                        // isDelete.
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder1.ReleaseLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder1.ReleaseLayout.setVisibility(View.GONE);
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isReject")) {
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder1.RejectLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder1.RejectLayout.setVisibility(View.GONE);
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isEdit")) {
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder1.EditLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder1.EditLayout.setVisibility(View.GONE);
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isDelete")) {
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder1.DeleteLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder1.DeleteLayout.setVisibility(View.GONE);
                        }
                    }
                }


                // Copied to a final local because the anonymous listeners need an effectively
                // final value and the CODE field changes on the next bind.
                final String rowCode1 = CODE;
                myViewHolder1.DeleteObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // rowCode1 is this row's key copied at bind, and position is read from
                        // the holder when clicked.
                        int position = myViewHolder1.getAdapterPosition();
                        // NO_POSITION means the holder is no longer tied to a row, for example
                        // after removal or during a pending update, so the tap is dropped.
                        if (position == RecyclerView.NO_POSITION) return;
                        // The swipe layout is closed before the listener runs so the row does not
                        // stay open after its action.
                        binderHelper.closeLayout(rowCode1);
                        mListerner.deleteBpmObject(position);
                    }
                });

                myViewHolder1.ReleaseObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder1.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode1);
                        // The release icon calls approveRejectBpm, while the reject icon below
                        // calls RejectBpm.
                        mListerner.approveRejectBpm(position);

                    }
                });

                myViewHolder1.RejectObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder1.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode1);
                        mListerner.RejectBpm(position);
                    }
                });

                myViewHolder1.EditObejct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder1.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode1);
                        mListerner.editBpmObject(position);
                    }
                });

                myViewHolder1.Details_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder1.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode1);
                        // Row data reaches the next screen through the static ProjectDetails and
                        // RecentActivity fields, which are set before startActivity; only MenuName
                        // and isWF_Available go in the Intent extras.
                        ProjectDetails = mData.get(position).getColumnData();
                        RecentActivity.fId = mData.get(position).getfId();
                        RecentActivity.fType = mData.get(position).getfType();
                        RecentActivity.menuName = mData.get(position).getMenuName();
                        RecentActivity.version = mData.get(position).getVersion();
                        RecentActivity.OBJID = mData.get(position).getOBJID();
                        RecentActivity.viewType = mData.get(position).getViewType();
                        Intent intent = new Intent(mContext, Recent_ObjectDetails.class);

                        intent.putExtra("MenuName", mData.get(position).getMenuName());
                        intent.putExtra("isWF_Available", mData.get(position).getWF_Available());
                        mContext.startActivity(intent);
                    }
                });
                // Links the swipe layout to the row's code, the same key the listeners pass to
                // closeLayout.
                binderHelper.bind(myViewHolder1.swipeLayout, CODE);
                break;

            case ITEM:
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.swipeLayout.close(true);
                // This holder is never returned to the pool for reuse by another row of this type.
                myViewHolder.setIsRecyclable(false);
                if (mData.get(position).getWF_Available()) {
                    myViewHolder.RejectLayout.setVisibility(View.GONE);
                    myViewHolder.ReleaseLayout.setVisibility(View.GONE);
                } else {
                    myViewHolder.RejectLayout.setVisibility(View.VISIBLE);
                    myViewHolder.ReleaseLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getColumnKey().equalsIgnoreCase("Thumbnail_Url")) {
                        // Only the first thumbnail URL is loaded; Utils.getImageUrl builds the
                        // address, and DiskCacheStrategy.ALL makes Glide cache both the source and
                        // the resized image on disk. With a null or empty list nothing is loaded.
                        if (data.get(i).getThumbnil_url() != null && data.get(i).getThumbnil_url().size() > 0) {
                            String imageUrl = Utils.getImageUrl(data.get(i).getThumbnil_url().get(0));
                            Glide.with(mContext).load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(myViewHolder.Obj_Attachment);
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("OBJ_CODE")) {
                        // Unlike the Attachment layout, the code, owner and description texts here
                        // carry a bold black label from string resources, rendered by
                        // Html.fromHtml.
                        String CODE = " <b><font color='black'>"+mContext.getString(R.string.code)+"</font></b> " + data.get(i).getColumnValue();
                        myViewHolder.Obj_Code.setText(Html.fromHtml(CODE));
                        RecentViewAdapter.this.CODE = data.get(i).getColumnValue();
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("OBJ_TITLE")) {
                        String HtmlTitle = data.get(i).getColumnValue();
                        myViewHolder.Obj_Title.setText(Html.fromHtml(HtmlTitle));
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("OBJ_DATE")) {
                        SimpleDateFormat originalformat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat targetFormat = new SimpleDateFormat("MMMM dd yyyy");
                        try {
                            Date date = originalformat.parse(data.get(i).getColumnValue().replaceAll("datedate", ""));
                            String formattedDate = targetFormat.format(date);
                            myViewHolder.Obj_Date.setText(formattedDate);
                        } catch (ParseException e) {
                            myViewHolder.Obj_Date.setText("");
                            e.printStackTrace();
                        }

                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("s_prog")) {
                        String ONWER = "<b>  <font color='black'>"+mContext.getString(R.string.project)+"</font></b> " + data.get(i).getColumnValue();
                        myViewHolder.Obj_Owner.setText(Html.fromHtml(ONWER));
                    } else if (data.get(i).getObj_Title().contains("Description")) {

                        // The literal string "null", in any case, is shown as NA after the label.
                        if (data.get(i).getColumnValue().equalsIgnoreCase("null")) {
                            String Description = "<b>  <font color='black'>"+mContext.getString(R.string.description)+"</font></b> NA";
                            myViewHolder.Obj_Description.setText(Html.fromHtml(Description));
                        } else {
                            String Description = "<b>  <font color='black'>"+mContext.getString(R.string.description)+"</b> " + data.get(i).getColumnValue();
                            myViewHolder.Obj_Description.setText(Html.fromHtml(Description));

                        }


                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("PROGRESS_DATA")) {
                        if (mData.get(position).getWF_Available()) {
                            myViewHolder.ProgressData.setVisibility(View.GONE);
                        } else {
                            myViewHolder.ProgressData.setVisibility(View.VISIBLE);
                            data.get(i).getColumnValue().split("/>");
                            myViewHolder.ProgressData.removeAllViews();
                            // Same tokenizing as in the Attachment case: '/' and '>' are separate
                            // delimiters and a drawable id of 0 adds no icon.
                            StringTokenizer tokens = new StringTokenizer(data.get(i).getColumnValue(), "/>");
                            while (tokens.hasMoreTokens()) {
                                ImageView img = new ImageView(mContext);
                                int resId = Utils.getProgressDrawable(tokens.nextToken());
                                if (resId != 0) {
                                    img.setImageResource(resId);
                                    myViewHolder.ProgressData.addView(img);
                                }
                            }
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isEdit")) {
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder.EditLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder.EditLayout.setVisibility(View.GONE);
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isRelease")) {
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder.ReleaseLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder.ReleaseLayout.setVisibility(View.GONE);
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isReject")) {
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder.RejectLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder.RejectLayout.setVisibility(View.GONE);
                        }
                    } else if (data.get(i).getColumnKey().equalsIgnoreCase("isDelete")) {
                        if (data.get(i).getColumnValue().equalsIgnoreCase("1")) {
                            myViewHolder.DeleteLayout.setVisibility(View.VISIBLE);
                        } else {
                            myViewHolder.DeleteLayout.setVisibility(View.GONE);
                        }
                    }
                }


                // The ITEM listeners mirror the Attachment ones: each reads the adapter position
                // at click time, closes the row by this key and then forwards the position.
                final String rowCode = CODE;
                myViewHolder.DeleteObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode);
                        mListerner.deleteBpmObject(position);
                    }
                });

                myViewHolder.ReleaseObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode);
                        mListerner.approveRejectBpm(position);
                    }
                });

                myViewHolder.RejectObject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode);
                        mListerner.RejectBpm(position);
                    }
                });

                myViewHolder.EditObejct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode);
                        mListerner.editBpmObject(position);
                    }
                });

                myViewHolder.Details_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = myViewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        binderHelper.closeLayout(rowCode);
                        // Same static hand-off as in the Attachment case; the two extras are put
                        // in the other order, which makes no difference to the Intent.
                        ProjectDetails = mData.get(position).getColumnData();
                        RecentActivity.fId = mData.get(position).getfId();
                        RecentActivity.fType = mData.get(position).getfType();
                        RecentActivity.menuName = mData.get(position).getMenuName();
                        RecentActivity.version = mData.get(position).getVersion();
                        RecentActivity.OBJID = mData.get(position).getOBJID();
                        RecentActivity.viewType = mData.get(position).getViewType();
                        Intent intent = new Intent(mContext, Recent_ObjectDetails.class);
                        intent.putExtra("isWF_Available", mData.get(position).getWF_Available());
                        intent.putExtra("MenuName", mData.get(position).getMenuName());

                        mContext.startActivity(intent);
                    }
                });
                binderHelper.bind(myViewHolder.swipeLayout, CODE);
                break;

            // The footer only shows the item_progress layout, so it has nothing to bind.
            case LOADING:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first column's thumbnail list decides the layout: a non-empty list gives ITEM,
        // or LOADING when this is the last row and the footer flag is set, and an empty list gives
        // Attachment even for the last row. With 10 rows, the flag set and thumbnails present,
        // position 9 returns LOADING and positions 0 to 8 return ITEM. The first column must exist
        // and have a non-null thumbnail list.
        List<BpmSubColumnDataModel> data = mData.get(position).getColumnData();

        if (data.get(0).getThumbnil_url().size() > 0) {
            return (position == (mData.size() - 1) && isLoadingAdded) ? LOADING : ITEM;
        } else {
            return Attachment;
        }
    }

    /**
     * Appends at the end and notifies only that index; on a list of 4 the new row is inserted at
     * position 4.
     */
    public void add(BpmColumnDataModel pcd1) {
        mData.add(pcd1);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Finds the row with indexOf, which compares by equals; a row not in the list (index -1) is
     * ignored.
     */
    public void remove(BpmColumnDataModel r) {
        int position = mData.indexOf(r);
        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Resets the footer flag first, then removes row 0 until the count reaches zero, sending one
     * removal notice per row rather than a single data-set change.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Sets the flag before adding so the new last row is reported as LOADING; the placeholder is
     * an empty BpmColumnDataModel.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new BpmColumnDataModel());
    }

    /**
     * Removes the last element on the assumption that it is the footer; the list must not be
     * empty, because the position is the size minus one.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = mData.size() - 1;
        BpmColumnDataModel result = getItem(position);
        if (result != null) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Reads the list directly; an index outside 0 to size minus one throws from List.get.
     */
    public BpmColumnDataModel getItem(int position) {
        return mData.get(position);
    }

    /**
     * Holder for the objectlist_row layout (ITEM type); every view is looked up once in the
     * constructor, so binding makes no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CalibriTextviewLightBold Obj_Title, Obj_Title1;
        public LinearLayout ProgressData, Details_Layout, ReleaseLayout, RejectLayout, EditLayout, DeleteLayout;
        public CalibriTextviewLight Obj_Description, Obj_Code, Obj_Date, Obj_Owner;
        public ImageView Obj_Attachment, ReleaseObject, RejectObject, DeleteObject, EditObejct;
        public RelativeLayout viewBackground, viewForeground;
        public SwipeRevealLayout swipeLayout;

        public MyViewHolder(View view) {
            super(view);
            ProgressData = (LinearLayout) view.findViewById(R.id.progressLayout_title);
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
     * Holder for newobjectlist_row (Attachment type), with the same ids as MyViewHolder plus the
     * destext label that is shown when a description column is bound.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder {
        public CalibriTextviewLightBold Obj_Title, Obj_Title1;
        public LinearLayout ProgressData, Details_Layout, ReleaseLayout, RejectLayout, EditLayout, DeleteLayout;
        public CalibriTextviewLight Obj_Description, Obj_Code, Obj_Date, Obj_Owner, Descriptiontext;
        public ImageView Obj_Attachment, ReleaseObject, RejectObject, DeleteObject, EditObejct;
        public SwipeRevealLayout swipeLayout;

        public MyViewHolder1(View view) {
            super(view);
            ProgressData = (LinearLayout) view.findViewById(R.id.progressLayout_title);
            Obj_Title = (CalibriTextviewLightBold) view.findViewById(R.id.objTitle_title);
            Obj_Code = (CalibriTextviewLight) view.findViewById(R.id.objCode_title);
            Obj_Date = (CalibriTextviewLight) view.findViewById(R.id.date_text_title);
            Obj_Owner = (CalibriTextviewLight) view.findViewById(R.id.onwer_text_content);
            Obj_Description = (CalibriTextviewLight) view.findViewById(R.id.description);
            Descriptiontext = (CalibriTextviewLight) view.findViewById(R.id.destext);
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
     * Holder for the item_progress footer; it has no views to bind.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Every callback receives the clicked row's adapter position at the time of the click.
     */
    public interface IActionListener {
        /**
         * Called from the delete icon.
         */
        void deleteBpmObject(int position);

        /**
         * Called from the release icon.
         */
        void approveRejectBpm(int position);

        /**
         * Called from the edit icon.
         */
        void editBpmObject(int position);

        /**
         * Called from the reject icon.
         */
        void RejectBpm(int position);
    }

    /**
     * Removes by index, moving later rows up by one; an index out of range throws before any
     * notice is sent.
     */
    public void removeItem(int position) {
        mData.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    /**
     * Inserts at the given index, moving the row there and all after it down by one; a position
     * equal to the size appends.
     */
    public void restoreItem(BpmColumnDataModel item, int position) {
        mData.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}
