/*
 * Gson binding for one entry of a project list: a "$id" string, a title, a code, a value and a
 * "Selected" flag. Every field is plain storage with a matching getter and setter, and nothing
 * here checks or converts the values.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadProjectList {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("PrjTitle")
    @Expose
    private String prjTitle;
    @SerializedName("PrjCode")
    @Expose
    private String prjCode;
    @SerializedName("PrjValue")
    @Expose
    private String prjValue;

    /**
     * Primitive boolean, so a missing "Selected" key leaves it false rather than null. The getter
     * is named getSelected, not isSelected.
     */
    @SerializedName("Selected")
    @Expose
    private boolean selected;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getPrjTitle() {
        return prjTitle;
    }

    public void setPrjTitle(String prjTitle) {
        this.prjTitle = prjTitle;
    }

    public String getPrjCode() {
        return prjCode;
    }

    public void setPrjCode(String prjCode) {
        this.prjCode = prjCode;
    }

    public String getPrjValue() {
        return prjValue;
    }

    public void setPrjValue(String prjValue) {
        this.prjValue = prjValue;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
