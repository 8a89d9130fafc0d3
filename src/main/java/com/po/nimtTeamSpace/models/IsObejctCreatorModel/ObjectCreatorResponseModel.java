package com.po.nimtTeamSpace.models.IsObejctCreatorModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of IsobjectCreator: data is true when the user may create an object in the project.
 */
public class ObjectCreatorResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Boolean data;

    public Boolean getSuccess() {
        return success;
    }

    public Boolean getData() {
        return data;
    }
}
