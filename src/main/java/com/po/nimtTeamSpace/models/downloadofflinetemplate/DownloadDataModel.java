/*
 * Gson binding for a JSON object with four keys: a "$id" string, one BpmObjectsRegisterData
 * object, a ProjectListForBpmObjects array and one BpmObjectFormData object. Each nested value
 * binds to its own Download class, so Gson fills the whole tree in one pass when reading it and
 * walks it the same way when writing. The class has no logic: getters return the held references
 * and setters replace them.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadDataModel {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("BpmObjectsRegisterData")
    @Expose
    private DownloadBpmObjectsRegisterData bpmObjectsRegisterData;
    @SerializedName("ProjectListForBpmObjects")
    @Expose
    private List<DownloadProjectList> projectListForBpmObjects = null;
    @SerializedName("BpmObjectFormData")
    @Expose
    private DownloadBpmObjectFormData bpmObjectFormData;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public DownloadBpmObjectsRegisterData getBpmObjectsRegisterData() {
        return bpmObjectsRegisterData;
    }

    public void setBpmObjectsRegisterData(DownloadBpmObjectsRegisterData bpmObjectsRegisterData) {
        this.bpmObjectsRegisterData = bpmObjectsRegisterData;
    }

    public List<DownloadProjectList> getProjectListForBpmObjects() {
        return projectListForBpmObjects;
    }

    public void setProjectListForBpmObjects(List<DownloadProjectList> projectListForBpmObjects) {
        this.projectListForBpmObjects = projectListForBpmObjects;
    }

    public DownloadBpmObjectFormData getBpmObjectFormData() {
        return bpmObjectFormData;
    }

    public void setBpmObjectFormData(DownloadBpmObjectFormData bpmObjectFormData) {
        this.bpmObjectFormData = bpmObjectFormData;
    }

}
