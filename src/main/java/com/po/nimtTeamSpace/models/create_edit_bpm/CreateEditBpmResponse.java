package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetBpmCreateObject and GetBpmEditObject: the form in data. Offline forms are stored as
 * this object's Gson JSON and read back the same way.
 */
public class CreateEditBpmResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
