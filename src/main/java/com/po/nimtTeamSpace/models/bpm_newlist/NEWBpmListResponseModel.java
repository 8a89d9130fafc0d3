package com.po.nimtTeamSpace.models.bpm_newlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the list rows. The screens build it themselves from a NewObjectListingResponse.
 */
public class NEWBpmListResponseModel {

    @SerializedName("data")
    @Expose
    private BpmDataItemModel data;

    public BpmDataItemModel getData() {
        return data;
    }

    public void setData(BpmDataItemModel data) {
        this.data = data;
    }
}
