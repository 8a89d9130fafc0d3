/*
 * Models one control within a section of a downloaded form, as Gson binds it from JSON. Sections
 * hold these in their bpmFormControls list, and each control may carry its own listDataSource list
 * of DownloadListDataSource items, which completes the section → control → data-source tree.
 * Fields are read and written only through get/set pairs. Because the types are boxed, a field
 * stays null when its key is absent.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadBpmFormControl {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("AssId")
    @Expose
    private Integer assId;
    @SerializedName("CtrlId")
    @Expose
    private Integer ctrlId;
    /**
     * The key is spelled "CtrllType" with a double l, as are "CtrllVCAID" and "CtrllLabelDsc".
     * Annotation values must match the JSON exactly, so only the Java names may be changed.
     */
    @SerializedName("CtrllType")
    @Expose
    private Integer ctrllType;
    @SerializedName("CtrlSubType")
    @Expose
    private Integer ctrlSubType;
    /**
     * Nothing here sorts by this value, so controls keep the order they had in the JSON array.
     */
    @SerializedName("CtrlSeq")
    @Expose
    private Integer ctrlSeq;
    /**
     * A Boolean, so it can be null as well as true or false when the key is missing. Unboxing it
     * straight into a boolean would then throw NullPointerException, and isBulkEdit and
     * isReadOnlySec carry the same risk.
     */
    @SerializedName("IsMandatory")
    @Expose
    private Boolean isMandatory;
    @SerializedName("IsBulkEdit")
    @Expose
    private Boolean isBulkEdit;
    @SerializedName("CtrllVCAID")
    @Expose
    private Integer ctrllVCAID;

    @SerializedName("CtrllLabelDsc")
    @Expose
    private String ctrllLabelDsc;
    @SerializedName("CtrlValueDsc")
    @Expose
    private String ctrlValueDsc;
    @SerializedName("IsReadOnlySec")
    @Expose
    private Boolean isReadOnlySec;

    /**
     * Stays null when the key is absent and becomes an empty list for an empty JSON array, so
     * callers must handle both cases before iterating.
     */
    @SerializedName("listDataSource")
    @Expose
    private List<DownloadListDataSource> listDataSource = null;


    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public Integer getAssId() {
        return assId;
    }

    public void setAssId(Integer assId) {
        this.assId = assId;
    }

    public Integer getCtrlId() {
        return ctrlId;
    }

    public void setCtrlId(Integer ctrlId) {
        this.ctrlId = ctrlId;
    }

    public Integer getCtrllType() {
        return ctrllType;
    }

    public void setCtrllType(Integer ctrllType) {
        this.ctrllType = ctrllType;
    }

    public Integer getCtrlSubType() {
        return ctrlSubType;
    }

    public void setCtrlSubType(Integer ctrlSubType) {
        this.ctrlSubType = ctrlSubType;
    }

    public Integer getCtrlSeq() {
        return ctrlSeq;
    }

    public void setCtrlSeq(Integer ctrlSeq) {
        this.ctrlSeq = ctrlSeq;
    }

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public Boolean getIsBulkEdit() {
        return isBulkEdit;
    }

    public void setIsBulkEdit(Boolean isBulkEdit) {
        this.isBulkEdit = isBulkEdit;
    }

    public Integer getCtrllVCAID() {
        return ctrllVCAID;
    }

    public void setCtrllVCAID(Integer ctrllVCAID) {
        this.ctrllVCAID = ctrllVCAID;
    }


    public String getCtrllLabelDsc() {
        return ctrllLabelDsc;
    }

    public void setCtrllLabelDsc(String ctrllLabelDsc) {
        this.ctrllLabelDsc = ctrllLabelDsc;
    }

    public String getCtrlValueDsc() {
        return ctrlValueDsc;
    }

    public void setCtrlValueDsc(String ctrlValueDsc) {
        this.ctrlValueDsc = ctrlValueDsc;
    }

    public Boolean getIsReadOnlySec() {
        return isReadOnlySec;
    }

    public void setIsReadOnlySec(Boolean isReadOnlySec) {
        this.isReadOnlySec = isReadOnlySec;
    }

    public List<DownloadListDataSource> getListDataSource() {
        return listDataSource;
    }

    public void setListDataSource(List<DownloadListDataSource> listDataSource) {
        this.listDataSource = listDataSource;
    }


}
