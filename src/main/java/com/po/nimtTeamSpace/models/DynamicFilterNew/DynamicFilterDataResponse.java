package com.po.nimtTeamSpace.models.DynamicFilterNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetDynamicFilter: the filter definitions of one form. The whole object, user
 * selections included, is also kept as Gson JSON in SavedAppliedfilter.
 */
public class DynamicFilterDataResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    @SerializedName("data")
    @Expose
    private List<DynamicSubDataModel> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<DynamicSubDataModel> getData() {
        return data;
    }

    public void setData(List<DynamicSubDataModel> data) {
        this.data = data;
    }
}
