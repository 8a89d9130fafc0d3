/*
 * Gson model of a reply whose only field is the success flag, read from the key "success".
 */
package com.po.nimtTeamSpace.models.bpm_delete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpmDeleteResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
