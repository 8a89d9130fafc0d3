/*
 * Lists a chain of FilterOBSModel items with an icon and name each, and on a tap reports to a
 * ViewClick callback which items to show next and which prefix of the chain to keep. Data arrives
 * through setData, which also sets the static isShared flag, or setfilterdataData; both store the
 * caller's list itself and refresh the whole view. The static dp/pixel helpers use the display's
 * densityDpi.
 */
package com.po.nimtTeamSpace;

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

import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;

public class SelectedObsAdapter extends RecyclerView.Adapter<SelectedObsAdapter.ViewHolder> {
    int OBS_PLELEMENT;
    private List<FilterOBSModel> modelsAll = new ArrayList<>();
    private Context mcontext;
    ViewClick loadcurrentview;
    private Snackbar snackbar;
    /**
     * Static, so shared by every instance; set true by setData and never reset in this class.
     */
    public static boolean isShared;

    public SelectedObsAdapter(Context context,ViewClick loadcurrentview) {
        this.mcontext = context;

        this.loadcurrentview = loadcurrentview;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mcontext).inflate(R.layout.obs_selected_view_item, parent, false);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        FilterOBSModel item = modelsAll.get(position);

        holder.textView.setText(item.name);
        // Model and position are stored as tags so the click listener reads them back from the
        // tapped view.
        holder.itemView.setTag(R.string.MODEL, item);
        holder.itemView.setTag(R.string.position, position);

        try {
            // Icon priority: a non-empty Base64 image decoded and scaled to 60x60 px (an
            // undecodable one clears the icon), then ParentID -1 for the root icon, then tabelId
            // -1 for the folder icon and 1 for the facility icon. Other items get a null drawable
            // so a recycled row does not keep an old icon.
            if (item.ImgUrl != null && !item.ImgUrl.equalsIgnoreCase("")) {
                byte[] imageAtBytes = Base64.decode(item.ImgUrl, Base64.DEFAULT);
                Bitmap mIcon = BitmapFactory.decodeByteArray(imageAtBytes, 0, imageAtBytes.length);
                holder.imgIcon.setImageBitmap(mIcon == null ? null : Bitmap.createScaledBitmap(mIcon, 60, 60, false));
            }else  if(item.ParentID == -1) {
                holder.imgIcon.setImageResource(R.mipmap.rooticon);
            }else if (item.tabelId==-1){
                holder.imgIcon.setImageResource(R.mipmap.foldericon);
            }
            else if (item.tabelId==1){
                holder.imgIcon.setImageResource(R.mipmap.facilityicon);
            } else {
                holder.imgIcon.setImageDrawable(null);
            }



            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Position 0 sends [item 0] and an empty list. Any other position p sends the
                    // children of item p-1 first and items 0 to p-1 second: tapping position 2
                    // sends item 1's filterOBSModels and [item 0, item 1]. The argument order
                    // differs between the two branches.
                    int pos = (int) v.getTag(R.string.position);
                    FilterOBSModel item = (FilterOBSModel) v.getTag(R.string.MODEL);
                    List<FilterOBSModel> modelsAll = new ArrayList<>();
                    if (pos ==0){
                         modelsAll = new ArrayList<>();
                        List<FilterOBSModel> modelsDelete = new ArrayList<>();
                        modelsAll.add(SelectedObsAdapter.this.modelsAll.get(pos));
                        loadcurrentview.loadcurrentview(modelsAll,modelsDelete);
                    }else {
                        modelsAll = new ArrayList<>();
                        modelsAll.clear();
                        for (int i = 0; i <pos; i++) {
                            modelsAll.add(SelectedObsAdapter.this.modelsAll.get(i));
                        }
                        List<FilterOBSModel> modelsAll12 = new ArrayList<>();

                        modelsAll12.addAll(SelectedObsAdapter.this.modelsAll.get(pos -1).filterOBSModels);

                        loadcurrentview.loadcurrentview(modelsAll12,modelsAll);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return modelsAll.size();
    }


    public void setData(List<FilterOBSModel> modelsAll) {
        // The caller's list is kept by reference, so later changes to it show after the next
        // notify.
        this.modelsAll = modelsAll;
        isShared = true;
        notifyDataSetChanged();
    }

    public void setfilterdataData(List<FilterOBSModel> modelsAll) {
        this.modelsAll = modelsAll;
        notifyDataSetChanged();
    }

    public interface ViewClick {
        void loadcurrentview(List<FilterOBSModel> filterOBSModels, List<FilterOBSModel> filterOBSModels1);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CalibriTextviewLight textView;
        ImageView Imgopen,imgIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (CalibriTextviewLight) itemView.findViewById(R.id.obsitemname);
            imgIcon = (ImageView) itemView.findViewById(R.id.obsicon);
        }

    }

    /**
     * Scales by densityDpi / 160: 10 dp at 320 dpi gives 20 px; convertPixelsToDp divides by the
     * same factor.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

}
