package com.po.nimtTeamSpace.models.project_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GetProjectList. Offline it is filled from the projects of a downloaded template.
 */
public class ProjectListResponse {

    @SerializedName("data")
    @Expose
    private List<ProjectItemListModel> data = null;

    public List<ProjectItemListModel> getData() {
        return data;
    }

    public void setData(List<ProjectItemListModel> data) {
        this.data = data;
    }
}
