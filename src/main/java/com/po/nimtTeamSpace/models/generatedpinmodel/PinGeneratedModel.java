package com.po.nimtTeamSpace.models.generatedpinmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of PostGenratePin. The new PIN is accepted only when success is true and error_code is 0.
 */
public class PinGeneratedModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
