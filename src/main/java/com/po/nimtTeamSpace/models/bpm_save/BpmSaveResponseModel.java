package com.po.nimtTeamSpace.models.bpm_save;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.po.nimtTeamSpace.models.create_edit_bpm.Data;

/**
 * Reply of the save and release/reject posts. data is the saved form, of which only ApiStatus and
 * ObjectId are read.
 */
public class BpmSaveResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
