package com.po.nimtTeamSpace.adapter;

import android.content.Context;

import com.po.nimtTeamSpace.models.downloadofflinetemplate.DownloadSubColumnDatum;

import java.util.List;

/**
 * The offline object's detail cells for the GridView of the details screen. Rows are made and
 * filled by OfflineObject_GridViewAdapter, so both show a column the same way.
 */
public class GridViewAdapterofflineDetails extends GridViewAdapterDetails {

    public GridViewAdapterofflineDetails(Context context, List<DownloadSubColumnDatum> list) {
        super(list, new OfflineObject_GridViewAdapter(context, list));
    }
}
