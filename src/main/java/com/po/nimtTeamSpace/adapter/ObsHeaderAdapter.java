/*
 * Lists OBS nodes as headers, each showing the node's OBSCODE, and passes a tapped node to the
 * ViewClick listener. The adapter starts empty until setData or setfilterdataData supplies a list.
 * setData also sets the static isShared flag, which is one value shared by all instances of the
 * class.
 */
package com.po.nimtTeamSpace.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.widgets.CalibriTextviewLight;

import java.util.ArrayList;
import java.util.List;

public class ObsHeaderAdapter extends RecyclerView.Adapter<ObsHeaderAdapter.ViewHolder> {
    private List<OBSDataModel> modelsAll = new ArrayList<>();
    private Context mcontext;
    ViewClick loadheaderview;
    /**
     * Static, so every instance sees the same value. setData sets it to true, and nothing in this
     * class clears it.
     */
    public static boolean isShared;

    public interface ViewClick{
       public void loadheaderview(OBSDataModel model);
    }

    /**
     * No list is given here, so getItemCount returns 0 until setData or setfilterdataData runs.
     */
    public ObsHeaderAdapter(Context mcontext, ViewClick loadheaderdata) {
        this.mcontext = mcontext;
        this.loadheaderview=loadheaderdata;

    }



    private Snackbar snackbar;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mcontext).inflate((R.layout.headeritem_list),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final OBSDataModel filterOBSModel = modelsAll.get(position);

        holder.textView.setText(filterOBSModel.getOBSCODE());
        holder.itemView.setTag(R.string.MODEL,filterOBSModel);
        holder.itemView.setTag(R.string.position, position);

        // The listener uses the model captured at bind time; it does not read the tags set above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadheaderview.loadheaderview(filterOBSModel);
            }
        });



    }




    @Override
    public int getItemCount() {
        return modelsAll.size();
    }

    public void setData(List<OBSDataModel> Data)
    {
        this.modelsAll = Data;
        isShared=true;
                notifyDataSetChanged();



    }

    /**
     * Works like setData but leaves isShared unchanged.
     */
    public void setfilterdataData(List<OBSDataModel> new_list) {
        this.modelsAll = new_list;
        notifyDataSetChanged();
    }



    /**
     * px = dp × densityDpi / 160, so at 320 dpi, 8 dp gives 16 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Inverse of convertDpToPixel: at 320 dpi, 16 px gives 8 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CalibriTextviewLight textView;

        public ViewHolder(View view) {
            super(view);
            textView =  view.findViewById(R.id.textView);

        }
    }




}
