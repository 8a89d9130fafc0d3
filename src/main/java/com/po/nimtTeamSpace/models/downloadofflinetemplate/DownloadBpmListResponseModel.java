package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetBpmObjectsTemplets. It is stored as Gson JSON in TemplateOfflineDb and read back
 * for offline use.
 */
public class DownloadBpmListResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    @SerializedName("data")
    @Expose
    private DownloadDataModel data;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public DownloadDataModel getData() {
        return data;
    }
}
