/*
 * Gson mapping for one project entry, reading PrjTitle, PrjCode, PrjValue and Selected from the
 * JSON keys named in each annotation.
 */
package com.po.nimtTeamSpace.models.project_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectItemListModel {

    /**
     * $id is matched by its literal key, dollar sign included, and Java allows $ in identifiers,
     * so the field and its accessors keep it.
     */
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
     * Primitive boolean, so a missing Selected key leaves it false rather than null. Its accessor
     * is named getSelected.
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
