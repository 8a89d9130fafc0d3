/*
 * Fills a RecyclerView with one swipeable row per team-space menu item, showing the form name, a
 * type icon chosen from the numeric form id, and three object counts. Every row is built from the
 * same layout and held by MyViewHolder. onBindViewHolder sets the texts, the icon, the visibility
 * and the click listeners each time a row is bound. All user actions go back to the owner through
 * the DownloadTemplate callbacks, each given the row's bind-time position: downloading a template
 * after a confirm dialog, adding a new object, or opening the next screen with a flag for the
 * chosen count.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.team_space_menu_list.TeamSpaceMenuItem;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;
import com.po.nimtTeamSpace.widgets.swipe_listview.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamSpaceMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private Context context;
    private boolean isLoadingAdded = false;
    /**
     * Holds the caller's list itself, not a copy; the constructor and onDataChange both replace it
     * by reference.
     */
    private List<TeamSpaceMenuItem> mData = new ArrayList<>();
    Boolean checkFlag = false;
    int check = 0;
    DownloadTemplate downloadTemplate;
    private Context mContext;

    /**
     * The callback object given here is what every row listener calls, so it must be non-null
     * before any row is tapped.
     */
    public TeamSpaceMenuAdapter(Context mContext, List<TeamSpaceMenuItem> mData, DownloadTemplate downloadTemplate) {
        this.mContext = mContext;
        this.mData = mData;
        this.downloadTemplate = downloadTemplate;
    }


    /**
     * Replaces the menu items and the listener, then refreshes the list.
     *
     * @param mData
     * @param downloadTemplate
     */
    public void onDataChange(List<TeamSpaceMenuItem> mData, DownloadTemplate downloadTemplate) {

        this.mData = mData;
        this.downloadTemplate = downloadTemplate;
        // A full refresh rebinds each visible row, which both shows the new items and rewires
        // every listener to the new callback object.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType is ignored, so ITEM and LOADING rows get the same layout.
        return getViewHolder(parent, LayoutInflater.from(parent.getContext()));
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {

        RecyclerView.ViewHolder viewHolder = null;
            View v = inflater.inflate(R.layout.row_menu_item, parent, false);
            viewHolder = new MyViewHolder(v);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        // Keeps RecyclerView from putting this holder in its reuse pool when it scrolls off, so
        // each row keeps the listeners and swipe state set in this bind.
        holder1.setIsRecyclable(false);
        final TeamSpaceMenuItem name = mData.get(position);
        final MyViewHolder holder = (MyViewHolder) holder1;
        // A rebound row starts with its swipe closed rather than keeping any earlier open state.
        holder.swipeLayout.close();
        // The trimmed name picks the text size: "Change Requests" (15 characters) gets 20, while a
        // 16-character name drops to 14. The text shown is still the untrimmed name.
        if (name.getMenuName().trim().length() > 15) {

            holder.FormTYPE.setTextSize(14);
        } else {
            holder.FormTYPE.setTextSize(20);
        }
        holder.FormTYPE.setText(name.getMenuName());
        // The form id is a string parsed as an int, so a null or non-numeric id throws
        // NumberFormatException and the row fails to bind. Ids 1, 3, 4, 5, 6 and 11 each pick an
        // icon, and any other id leaves the image untouched.
        int id = Integer.parseInt(name.getfId());
        switch (id) {
            case 1:
                holder.FormImage.setImageResource(R.mipmap.tabticket);
                break;
            case 3:
                holder.FormImage.setImageResource(R.mipmap.tabaction);
                break;
            case 4:
                holder.FormImage.setImageResource(R.mipmap.tabissue);
                break;
            case 5:
                holder.FormImage.setImageResource(R.mipmap.tabchange);
                break;
            case 6:
                holder.FormImage.setImageResource(R.mipmap.tabdoc);
                break;
            case 11:
                holder.FormImage.setImageResource(R.mipmap.tabrisk);
                break;
        }

        // to check the download option
        if (name.getObjectCreator()) {
            holder.DownloadForm.setVisibility(View.VISIBLE);
        } else {
            holder.DownloadForm.setVisibility(View.GONE);
        }


        holder.DownloadForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With setCancelable(false), the dialog is meant to close only through its two
                // buttons. Cancel just dismisses it.
                new iOSDialogBuilder(mContext)
                        .setTitle("Alert")
                        .setSubtitle("Do you want to download this form template? This will allow you to create/edit objects in offline mode.")
                        .setCancelable(false)
                        .setPositiveListener(mContext.getString(R.string.ok), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {

                                // OK closes the row's swipe, asks the owner to download the
                                // template for the position captured at bind time, then dismisses
                                // the dialog.
                                holder.swipeLayout.close();
                                downloadTemplate.onDownloadTemplateclick(position);
                                dialog.dismiss();

                            }
                        })
                        .setNegativeListener(mContext.getString(R.string.cancel), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();


            }
        });
        // each count shows beside its word
        holder.ActivityPROJ.setText("Active " + name.getActiveObjCount());
        holder.MyPROJ.setText("My " + name.getMyObjCount());
        holder.AllPROJ.setText("All " + name.getTotalObjCount());

        // flag 1 for the activity count
        holder.ActivityPROJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                downloadTemplate.goToNextScreen(position, 1);


            }
        });

        // flag 2 for the "my" count
        holder.MyPROJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadTemplate.goToNextScreen(position, 2);

            }
        });

        // flag 3 for the "all" count
        holder.AllPROJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadTemplate.goToNextScreen(position, 3);

            }
        });






        // The add area follows the same getObjectCreator rule as the download icon, and its
        // listener is attached only when the area is shown.
        if (name.getObjectCreator()) {
            holder.ADDfrm_layout.setVisibility(View.VISIBLE);

            holder.ADDfrm_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadTemplate.OnAddNewObject(position);

                }
            });
        } else {
            holder.ADDfrm_layout.setVisibility(View.GONE);

        }

    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so RecyclerView binds no rows and asks for no view types in
        // that case.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // LOADING is returned only for the last row while isLoadingAdded is true. With 5 items
        // that would be position 4, and positions 0 to 3 stay ITEM.
        return (position == mData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The hosting screen implements this interface. Each row listener calls into the instance held
     * in downloadTemplate and passes the row's position.
     */
    public interface DownloadTemplate {
        public void onDownloadTemplateclick(int position);

        public void OnAddNewObject(int position);

        // opens the next screen for the item at position, flag tells which count was clicked
        public void goToNextScreen(int position,int flag);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CalibriTextviewLight FormTYPE;
        public CalibriTextviewLight ActivityPROJ;
        public CalibriTextviewLight MyPROJ;
        public CalibriTextviewLight AllPROJ;
        public ImageView FormImage;
        public ImageView AddNewObject;
        public ImageView DownloadForm;
        public LinearLayout ADDfrm_layout;
        public SwipeLayout swipeLayout;
        public View Strip;

        /**
         * Finds each child view once by id, so binding only sets values on these fields.
         */
        public MyViewHolder(View view) {
            super(view);
            FormTYPE = (CalibriTextviewLight) view.findViewById(R.id.titleText);
            ActivityPROJ = (CalibriTextviewLight) view.findViewById(R.id.activecount);
            MyPROJ = (CalibriTextviewLight) view.findViewById(R.id.mycount);
            AllPROJ = (CalibriTextviewLight) view.findViewById(R.id.allcount);
            AddNewObject = (ImageView) view.findViewById(R.id.addnewobject);
            DownloadForm = (ImageView) view.findViewById(R.id.downloadform);
            FormImage = (ImageView) view.findViewById(R.id.imgListHeader1);
            Strip = view.findViewById(R.id.strip);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            ADDfrm_layout = (LinearLayout) view.findViewById(R.id.addfrm_layout);
        }
    }
}
