package com.po.nimtTeamSpace.models.obsstructureModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The image of one OBS table, copied onto every node whose TABLE_ID equals Tableid.
 */
public class TreeNodelImgMapData {

    @SerializedName("Tableid")
    @Expose
    private int tableid;
    /**
     * Base64 image data rather than a URL.
     */
    @SerializedName("Imgurl")
    @Expose
    private String imgurl;

    public int getTableid() {
        return tableid;
    }

    public String getImgurl() {
        return imgurl;
    }
}
