package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored form control with its list options. Changing fields needs a schema migration.
 */
public class BpmFormControlOffline extends RealmObject {

    private String $id;
    /**
     * assId, ctrlSeq and ctrllVCAID are doubles while ctrlId is an integer. Equality on the
     * doubles is exact floating-point comparison.
     */
    private Double assId;
    private Integer ctrlId;
    private Integer ctrllType;
    private Integer ctrlSubType;
    private Double ctrlSeq;
    /**
     * Boxed flags are nullable. Unboxing a null one throws, so null has to be handled before using
     * it as true or false.
     */
    private Boolean isMandatory;
    private Boolean isBulkEdit;
    private Double ctrllVCAID;
    private String ctrllLabelDsc;
    private String ctrlValueDsc;
    private Boolean isReadOnlySec;
    /**
     * Unmanaged instances keep this null until setListDataSource is called, so adding items needs
     * a null check first. A managed object's getter returns a live list instead of null.
     */
    private RealmList<ListDataSourceOffline> listDataSource = null;

    /**
     * Realm needs a public no-argument constructor, so this must stay and take no arguments.
     */
    public BpmFormControlOffline() {
        listDataSource = null;
    }

    /**
     * @return The $id
     */
    public String get$id() {
        return $id;
    }

    /**
     * @param $id The $id
     */
    public void set$id(String $id) {
        this.$id = $id;
    }

    /**
     * @return The assId
     */
    public Double getAssId() {
        return assId;
    }

    /**
     * @param assId The assId
     */
    public void setAssId(Double assId) {
        this.assId = assId;
    }

    /**
     * @return The ctrlId
     */
    public Integer getCtrlId() {
        return ctrlId;
    }

    /**
     * @param ctrlId The ctrlId
     */
    public void setCtrlId(Integer ctrlId) {
        this.ctrlId = ctrlId;
    }

    /**
     * @return The ctrllType
     */
    public Integer getCtrllType() {
        return ctrllType;
    }

    /**
     * @param ctrllType The ctrllType
     */
    public void setCtrllType(Integer ctrllType) {
        this.ctrllType = ctrllType;
    }

    /**
     * @return The ctrlSubType
     */
    public Integer getCtrlSubType() {
        return ctrlSubType;
    }

    /**
     * @param ctrlSubType The ctrlSubType
     */
    public void setCtrlSubType(Integer ctrlSubType) {
        this.ctrlSubType = ctrlSubType;
    }

    /**
     * @return The ctrlSeq
     */
    public Double getCtrlSeq() {
        return ctrlSeq;
    }

    /**
     * @param ctrlSeq The ctrlSeq
     */
    public void setCtrlSeq(Double ctrlSeq) {
        this.ctrlSeq = ctrlSeq;
    }

    /**
     * @return The isMandatory
     */
    public Boolean getIsMandatory() {
        return isMandatory;
    }

    /**
     * @param isMandatory The isMandatory
     */
    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    /**
     * @return The isBulkEdit
     */
    public Boolean getIsBulkEdit() {
        return isBulkEdit;
    }

    /**
     * @param isBulkEdit The isBulkEdit
     */
    public void setIsBulkEdit(Boolean isBulkEdit) {
        this.isBulkEdit = isBulkEdit;
    }

    /**
     * @return The ctrllVCAID
     */
    public Double getCtrllVCAID() {
        return ctrllVCAID;
    }

    /**
     * @param ctrllVCAID The ctrllVCAID
     */
    public void setCtrllVCAID(Double ctrllVCAID) {
        this.ctrllVCAID = ctrllVCAID;
    }

    /**
     * @return The ctrllLabelDsc
     */
    public String getCtrllLabelDsc() {
        return ctrllLabelDsc;
    }

    /**
     * @param ctrllLabelDsc The ctrllLabelDsc
     */
    public void setCtrllLabelDsc(String ctrllLabelDsc) {
        this.ctrllLabelDsc = ctrllLabelDsc;
    }

    /**
     * @return The ctrlValueDsc
     */
    public String getCtrlValueDsc() {
        return ctrlValueDsc;
    }

    /**
     * @param ctrlValueDsc The ctrlValueDsc
     */
    public void setCtrlValueDsc(String ctrlValueDsc) {
        this.ctrlValueDsc = ctrlValueDsc;
    }

    /**
     * @return The isReadOnlySec
     */
    public Boolean getIsReadOnlySec() {
        return isReadOnlySec;
    }

    /**
     * @param isReadOnlySec The isReadOnlySec
     */
    public void setIsReadOnlySec(Boolean isReadOnlySec) {
        this.isReadOnlySec = isReadOnlySec;
    }

    /**
     * @return The listDataSource
     */
    public RealmList<ListDataSourceOffline> getListDataSource() {
        return listDataSource;
    }

    /**
     * @param listDataSource The listDataSource
     */
    public void setListDataSource(RealmList<ListDataSourceOffline> listDataSource) {
        this.listDataSource = listDataSource;
    }

}
