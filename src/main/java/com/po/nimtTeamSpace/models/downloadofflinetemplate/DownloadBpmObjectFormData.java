/*
 * Root of a downloaded form as Gson reads it. It holds scalar form and workflow keys, release and
 * reject flags, and an offline marker. It also holds two lists: bpmObjectFormSections of
 * DownloadBpmObjectFormSection items, each with its controls, and bpmDocAttachments of
 * DownloadBpmDocAttachments. Data uses the same JSON keys, but here FormId, CompanyId,
 * FormVersion, WorkFlowId and StepId are Integer, so a value such as 12.5 fails with
 * JsonSyntaxException where Data would accept it. Getters and setters each read or write a single
 * field.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadBpmObjectFormData {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("FormId")
    @Expose
    private Integer formId;
    @SerializedName("FormType")
    @Expose
    private String formType;
    @SerializedName("CompanyId")
    @Expose
    private Integer companyId;
    @SerializedName("FormVersion")
    @Expose
    private Integer formVersion;
    @SerializedName("WorkFlowId")
    @Expose
    private Integer workFlowId;
    @SerializedName("StepId")
    @Expose
    private Integer stepId;
    @SerializedName("ProjectId")
    @Expose
    private String projectId;
    @SerializedName("Mode")
    @Expose
    private String mode;
    /**
     * A Boolean here, unlike the primitive boolean in Data, so an absent key leaves it null and
     * callers must check before unboxing; isRejectAvilable behaves the same way.
     */
    @SerializedName("isReleaseAvilable")
    @Expose
    private Boolean isReleaseAvilable;
    @SerializedName("isRejectAvilable")
    @Expose
    private Boolean isRejectAvilable;
    private boolean IsOffline;

    /**
     * Null rather than empty when the key is missing, so a null check is needed before iterating.
     */
    @SerializedName("bpmObjectFormSections")
    @Expose
    private List<DownloadBpmObjectFormSection> bpmObjectFormSections = null;
    /**
     * Follows the same rule as the sections list: null when the key is absent, and empty only for
     * an empty JSON array.
     */
    @SerializedName("bpmDocAttachments")
    @Expose
    private List<DownloadBpmDocAttachments> bpmDocAttachments = null;

    public boolean isOffline() {
        return IsOffline;
    }

    public void setOffline(boolean offline) {
        IsOffline = offline;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public Integer getFormId() {
        return formId;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(Integer formVersion) {
        this.formVersion = formVersion;
    }

    public Integer getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(Integer workFlowId) {
        this.workFlowId = workFlowId;
    }

    public Integer getStepId() {
        return stepId;
    }

    public void setStepId(Integer stepId) {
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


    public List<DownloadBpmObjectFormSection> getBpmObjectFormSections() {
        return bpmObjectFormSections;
    }

    public void setBpmObjectFormSections(List<DownloadBpmObjectFormSection> bpmObjectFormSections) {
        this.bpmObjectFormSections = bpmObjectFormSections;
    }

    public List<DownloadBpmDocAttachments> getBpmDocAttachments() {
        return bpmDocAttachments;
    }

    public void setBpmDocAttachments(List<DownloadBpmDocAttachments> bpmDocAttachments) {
        this.bpmDocAttachments = bpmDocAttachments;
    }

}
