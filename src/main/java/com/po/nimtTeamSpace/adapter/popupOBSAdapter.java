/*
 * Lists OBS nodes in a RecyclerView, each row showing the node's name and an icon taken from an
 * embedded image or from the node's ids. The list starts empty and is replaced whole by setData or
 * setfilterdataData. Only setData also sets the static isShared flag, which every instance shares.
 * Each bound row stores its model and position as view tags, and a tap hands the model to the
 * ViewClick callback. Two static helpers convert between dp and pixels using the screen density.
 */
package com.po.nimtTeamSpace.adapter;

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

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;

public class popupOBSAdapter extends RecyclerView.Adapter<popupOBSAdapter.ViewHolder> {

    ViewClick loadcurrentview;
    private Context mcontext;
    private List<OBSDataModel> modelsAll = new ArrayList<>();
    int OBS_PLELEMENT;
    private Snackbar snackbar;
    public static boolean isShared;

    public popupOBSAdapter(Context context, ViewClick onClick) {
        this.mcontext = context;
        this.loadcurrentview = onClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the stored context, not the parent's, and every row uses one layout.
        return new ViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.obs_selected_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The click listener below passes this model object itself rather than the position.
        final OBSDataModel filterOBSModel = modelsAll.get(position);
        holder.textView.setText(filterOBSModel.getName());

        // The tags are keyed by resource ids, so code that holds only the row view can get back
        // its model and position.
        holder.itemView.setTag(R.string.MODEL, filterOBSModel);
        holder.itemView.setTag(R.string.position, position);

        // Icon precedence: an embedded Base64 image comes first, then parentId -1 for the root,
        // then table id -1 for a folder, then table id 1 for a facility. Any other node shows
        // no icon.
        holder.imgIcon.setImageDrawable(null);
        try {
            if (filterOBSModel.getImgURl() != null && !filterOBSModel.getImgURl().equalsIgnoreCase("")) {
                byte[] decodedString = Base64.decode(filterOBSModel.getImgURl(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


                // The image is scaled to 60x60 pixels without filtering. Bad Base64 throws in
                // decode. An undecodable image makes decodeByteArray return null and this call
                // throw. In both cases the catch leaves the icon empty.
                Bitmap newbitmap = Bitmap.createScaledBitmap(decodedByte, 60, 60, false);

                holder.imgIcon.setImageBitmap(newbitmap);
            } else if (filterOBSModel.getParentId() == -1) {
                holder.imgIcon.setImageResource(R.mipmap.rooticon);
            } else if (filterOBSModel.getTabelID() == -1) {
                holder.imgIcon.setImageResource(R.mipmap.foldericon);
            } else if (filterOBSModel.getTabelID() == 1) {
                holder.imgIcon.setImageResource(R.mipmap.facilityicon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the bound node itself to the callback.
                loadcurrentview.loadcurrentview(filterOBSModel);
            }
        });


    }


    @Override
    public int getItemCount() {
        return modelsAll.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CalibriTextviewLight textView;
        ImageView imgIcon;
        ImageView Imgopen;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (CalibriTextviewLight) itemView.findViewById(R.id.obsitemname);
            imgIcon = (ImageView) itemView.findViewById(R.id.obsicon);
        }
    }

    /**
     * Sets isShared to true for all instances, keeps the given list by reference and rebinds every
     * row.
     */
    public void setData(List<OBSDataModel> modelsAll) {
        this.modelsAll = modelsAll;
        isShared = true;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list in the same way as setData but leaves isShared unchanged.
     */
    public void setfilterdataData(List<OBSDataModel> filterModelsAll) {
        this.modelsAll = filterModelsAll;
        notifyDataSetChanged();
    }

    public interface ViewClick {
        public void loadcurrentview(OBSDataModel model);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor. At 480 dpi, 10 dp becomes 10 × 3 = 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Reverses convertDpToPixel. At 480 dpi, 30 px gives 30 / 3 = 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }


}
