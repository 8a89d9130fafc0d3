/*
 * Stores one form record in the local Realm database. It holds numeric ids for form, company,
 * version, workflow and step; form type, project id and mode strings; two boxed flags; and two
 * lists, one of BpmObjectFormSectionOffline sections and one of BpmDocAttachmentOffline
 * attachments. Each section holds its own control list, so the form content forms a tree under
 * this object. CreateEditBpmResponseOffline points to one of these records through its data field.
 * Every member is a plain getter and setter pair with no checks.
 */
package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmList;
import io.realm.RealmObject;

public class DataOffline extends RealmObject {

    private String $id;
    /**
     * Numeric ids are held as Double, so a whole id such as 12 prints as 12.0, and callers that
     * need an integer must convert it.
     */
    private Double formId;
    private String formType;
    private Double companyId;
    private Double formVersion;
    private Double workFlowId;
    private Double stepId;
    private String projectId;
    private String mode;
    /**
     * These flags are boxed Boolean, so they may be null as well as true or false, and unboxing
     * them directly can throw a NullPointerException.
     */
    private Boolean isReleaseAvilable;
    private Boolean isRejectAvilable;

    private RealmList<BpmObjectFormSectionOffline> bpmObjectFormSections = null;
    private RealmList<BpmDocAttachmentOffline> bpmDocAttachments = null;

    /**
     * Both lists start as null, so code that reads sections or attachments from a new object must
     * check for null first.
     */
    public DataOffline() {
        this.bpmObjectFormSections = null;
        this.bpmDocAttachments = null;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String id) {
        this.$id = id;
    }

    public Double getFormId() {
        return formId;
    }

    public void setFormId(Double formId) {
        this.formId = formId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public Double getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Double companyId) {
        this.companyId = companyId;
    }

    public Double getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(Double formVersion) {
        this.formVersion = formVersion;
    }

    public Double getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(Double workFlowId) {
        this.workFlowId = workFlowId;
    }

    public Double getStepId() {
        return stepId;
    }

    public void setStepId(Double stepId) {
        this.stepId = stepId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Boolean getIsReleaseAvilable() {
        return isReleaseAvilable;
    }

    public void setIsReleaseAvilable(Boolean isReleaseAvilable) {
        this.isReleaseAvilable = isReleaseAvilable;
    }

    public Boolean getIsRejectAvilable() {
        return isRejectAvilable;
    }

    public void setIsRejectAvilable(Boolean isRejectAvilable) {
        this.isRejectAvilable = isRejectAvilable;
    }

    public RealmList<BpmObjectFormSectionOffline> getBpmObjectFormSections() {
        return bpmObjectFormSections;
    }

    public void setBpmObjectFormSections(RealmList<BpmObjectFormSectionOffline> bpmObjectFormSections) {
        this.bpmObjectFormSections = bpmObjectFormSections;
    }

    public RealmList<BpmDocAttachmentOffline> getBpmDocAttachments() {
        return bpmDocAttachments;
    }

    public void setBpmDocAttachments(RealmList<BpmDocAttachmentOffline> bpmDocAttachments) {
        this.bpmDocAttachments = bpmDocAttachments;
    }
}
