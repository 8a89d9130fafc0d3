package com.po.nimtTeamSpace.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetVersion, carrying the current app versions in data.
 */
public class ValidateUrlModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private ValidateDataModel data;

    public Boolean getSuccess() {
        return success;
    }

    public ValidateDataModel getData() {
        return data;
    }
}
