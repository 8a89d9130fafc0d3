package com.po.nimtTeamSpace.models.obsstructureModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetObsNode. The "data" key is bound to dataModel.
 */
public class OBSResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    @SerializedName("data")
    @Expose
    private ObsDataModelMain dataModel;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public ObsDataModelMain getDataModel() {
        return dataModel;
    }
}
