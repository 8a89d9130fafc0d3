package com.po.nimtTeamSpace.models.team_space_menu_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetAllTeamSpaceMenu. It is stored as Gson JSON in TeamSpaceMenuOfflineModel for the
 * offline menu.
 */
public class TSMenuListResponseModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    @SerializedName("data")
    @Expose
    private List<TSMenuListItemModel> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<TSMenuListItemModel> getData() {
        return data;
    }
}
