/*
 * Describes one control on a form section: its ids, type and subtype codes, order, the mandatory,
 * bulk-edit and read-only flags, and label and value text. It also holds two nested lists, one of
 * comments and one of selectable list values. Every field is mapped to a JSON key through
 * @SerializedName and @Expose, and each accessor only reads or writes its own field.
 * CtrlCodeConfigType and listDataSource are declared after some accessors. That order does not
 * matter to Gson, which works from the declared fields.
 */
package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BpmFormControl {
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("AssId")
    @Expose
    private Double assId;
    @SerializedName("CtrlId")
    @Expose
    private Integer ctrlId;
    /**
     * The JSON key is CtrllType with a double l, and the field name follows it. The key string
     * must stay exactly as written for the value to be filled.
     */
    @SerializedName("CtrllType")
    @Expose
    private Integer ctrllType;
    @SerializedName("CtrlSubType")
    @Expose
    private Integer ctrlSubType;
    /**
     * The sequence is a Double, so ordering controls by it compares floating-point values. A
     * missing CtrlSeq leaves null, which any numeric sort has to handle.
     */
    @SerializedName("CtrlSeq")
    @Expose
    private Double ctrlSeq;
    /**
     * A boxed Boolean, so an absent IsMandatory stays null, which is neither true nor false.
     * Testing with Boolean.TRUE.equals(getIsMandatory()) treats null as not mandatory.
     */
    @SerializedName("IsMandatory")
    @Expose
    private Boolean isMandatory;
    @SerializedName("IsBulkEdit")
    @Expose
    private Boolean isBulkEdit;
    @SerializedName("CtrllVCAID")
    @Expose
    private Double ctrllVCAID;
    @SerializedName("CtrllLabelDsc")
    @Expose
    private String ctrllLabelDsc;
    @SerializedName("CtrlValueDsc")
    @Expose
    private String ctrlValueDsc;
    @SerializedName("IsReadOnlySec")
    @Expose
    private Boolean isReadOnlySec;
    @SerializedName("UctrCommentDataSource")
    @Expose
    private List<CommentDataSource>commentdatasource=null;

    public Integer getCtrlCodeConfigType() {
        return CtrlCodeConfigType;
    }

    public void setCtrlCodeConfigType(Integer ctrlCodeConfigType) {
        CtrlCodeConfigType = ctrlCodeConfigType;
    }

    public List<CommentDataSource> getCommentdatasource() {
        return commentdatasource;
    }

    public void setCommentdatasource(List<CommentDataSource> commentdatasource) {
        this.commentdatasource = commentdatasource;
    }

    @SerializedName("CtrlCodeConfigType")
    @Expose
    private Integer CtrlCodeConfigType;

    @SerializedName("listDataSource")
    @Expose
    private List<ListDataSource>listDataSource=null;
    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public Double getAssId() {
        return assId;
    }

    public void setAssId(Double assId) {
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

    public Double getCtrlSeq() {
        return ctrlSeq;
    }

    public void setCtrlSeq(Double ctrlSeq) {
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

    public Double getCtrllVCAID() {
        return ctrllVCAID;
    }

    public void setCtrllVCAID(Double ctrllVCAID) {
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

    public List<ListDataSource> getListDataSource() {
        return listDataSource;
    }

    public void setListDataSource(List<ListDataSource> listDataSource) {
        this.listDataSource = listDataSource;
    }
}
