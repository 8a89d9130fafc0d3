/*
 * Holds one row of a list view: a list of key/value cells plus per-row identifiers and flags, read
 * and written through plain getters and setters. Only $id and ColumnData carry Gson annotations
 * that name their JSON keys. The remaining fields have none, so when Gson includes them at all it
 * matches them by their exact Java field names. Each method only reads or writes its own field, so
 * there is no shared state and no call order to keep.
 */
package com.po.nimtTeamSpace.models.bpm_newlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BpmColumnDataModel {
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("ColumnData")
    @Expose
    private List<BpmSubColumnDataModel> columnData = null;
    private String Objectcode;
    private int ViewType;
    private String fId;
    private String fType;
    private String menuName;
    private String version;
    private Boolean ISObjectCreator;
    private Boolean isGalllery;
    private Boolean isWF_Available;
    private int OBJID;
    private int CPROG;
    private Boolean IsRelease;
    private Boolean IsReject;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public List<BpmSubColumnDataModel> getColumnData() {
        return columnData;
    }

    public void setColumnData(List<BpmSubColumnDataModel> columnData) {
        this.columnData = columnData;
    }

    public String getObjectcode() {
        return Objectcode;
    }

    public void setObjectcode(String objectcode) {
        Objectcode = objectcode;
    }

    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int viewType) {
        ViewType = viewType;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getISObjectCreator() {
        return ISObjectCreator;
    }

    public void setISObjectCreator(Boolean ISObjectCreator) {
        this.ISObjectCreator = ISObjectCreator;
    }

    /**
     * Returns the boxed Boolean as it is, so a flag that was never set yields null rather than
     * false, and unboxing it in a condition would throw.
     */
    public Boolean getGalllery() {
        return isGalllery;
    }

    public void setGalllery(Boolean galllery) {
        isGalllery = galllery;
    }

    public Boolean getWF_Available() {
        return isWF_Available;
    }

    public void setWF_Available(Boolean WF_Available) {
        isWF_Available = WF_Available;
    }

    public int getOBJID() {
        return OBJID;
    }

    public void setOBJID(int OBJID) {
        this.OBJID = OBJID;
    }

    public int getCPROG() {
        return CPROG;
    }

    public void setCPROG(int CPROG) {
        this.CPROG = CPROG;
    }

    public Boolean getRelease() {
        return IsRelease;
    }

    public void setRelease(Boolean release) {
        IsRelease = release;
    }

    public Boolean getReject() {
        return IsReject;
    }

    public void setReject(Boolean reject) {
        IsReject = reject;
    }
}
