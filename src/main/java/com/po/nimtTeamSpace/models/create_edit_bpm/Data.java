/*
 * Holds one create/edit form payload as Gson reads and writes it: scalar form and workflow keys,
 * release and reject flags, and two child lists of sections and attachments that make up the form
 * body. Callers fill it from JSON or through setters and read it back through getters, and each
 * method reads or writes one field only. Numeric ids are Double or double, so a JSON whole number
 * such as 12 comes back as 12.0.
 */
package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * The JSON key "$id" is kept as both key and field name, since Java allows $ in identifiers.
     */
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId;
    @SerializedName("ApiStatus")
    @Expose
    private Boolean ApiStatus;
    private boolean IsOffline;

    @SerializedName("obsStur")
    @Expose
    private String obsStur;
    @SerializedName("obsNodeId0thLavel")
    @Expose
    private String obsNodeId0thLavel;
    @SerializedName("obsNodeIdChild")
    @Expose
    private String obsNodeIdChild;
    /**
     * Primitive, so it reads false when the key is absent. Both
     * getReleaseAvilable/setReleaseAvilable and getIsReleaseAvilable/setIsReleaseAvilable read and
     * write this same field.
     */
    @SerializedName("isReleaseAvilable")
    @Expose
    private boolean isReleaseAvilable;
    /**
     * Follows the same rules as the release flag: false when absent, and shared by two accessor
     * pairs.
     */
    @SerializedName("isRejectAvilable")
    @Expose
    private boolean isRejectAvilable;

    public Boolean getApiStatus() {
        return ApiStatus;
    }

    public void setApiStatus(Boolean apiStatus) {
        ApiStatus = apiStatus;
    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public boolean isOffline() {
        return IsOffline;
    }

    public void setOffline(boolean offline) {
        IsOffline = offline;
    }

    @SerializedName("FormId")

    @Expose
    private Double formId;
    @SerializedName("FormType")
    @Expose
    private String formType;
    @SerializedName("CompanyId")
    @Expose
    private Double companyId;
    @SerializedName("FormVersion")
    @Expose
    private Double formVersion;
    /**
     * Primitive, unlike FormId and CompanyId, so a missing or JSON-null WorkFlowId reads 0.0
     * rather than null; StepId below behaves the same way.
     */
    @SerializedName("WorkFlowId")
    @Expose
    private double workFlowId;
    @SerializedName("StepId")
    @Expose
    private double stepId;
    @SerializedName("ProjectId")
    @Expose
    private String projectId;
    @SerializedName("Mode")
    @Expose
    private String mode;

    /**
     * Stays null when the key is absent and becomes an empty list for an empty JSON array, so a
     * null check is needed before iterating; bpmDocAttachments follows the same rule.
     */
    @SerializedName("bpmObjectFormSections")
    @Expose
    private List<BpmObjectFormSection> bpmObjectFormSections = null;
    @SerializedName("bpmDocAttachments")
    @Expose
    private List<BpmDocAttachment> bpmDocAttachments = null;


    public String getObsStur() {
        return obsStur;
    }

    public void setObsStur(String obsStur) {
        this.obsStur = obsStur;
    }

    public String getObsNodeId0thLavel() {
        return obsNodeId0thLavel;
    }

    public void setObsNodeId0thLavel(String obsNodeId0thLavel) {
        this.obsNodeId0thLavel = obsNodeId0thLavel;
    }

    public String getObsNodeIdChild() {
        return obsNodeIdChild;
    }

    public void setObsNodeIdChild(String obsNodeIdChild) {
        this.obsNodeIdChild = obsNodeIdChild;
    }

    public Boolean getReleaseAvilable() {
        return isReleaseAvilable;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException;
     * setIsReleaseAvilable takes a primitive and cannot receive null.
     */
    public void setReleaseAvilable(Boolean releaseAvilable) {
        isReleaseAvilable = releaseAvilable;
    }

    public Boolean getRejectAvilable() {
        return isRejectAvilable;
    }

    /**
     * Follows the same unboxing rule as setReleaseAvilable: a null argument throws
     * NullPointerException.
     */
    public void setRejectAvilable(Boolean rejectAvilable) {
        isRejectAvilable = rejectAvilable;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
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

    public double getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(double workFlowId) {
        this.workFlowId = workFlowId;
    }

    public double getStepId() {
        return stepId;
    }

    public void setStepId(double stepId) {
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


    public boolean getIsReleaseAvilable() {
        return isReleaseAvilable;
    }

    public void setIsReleaseAvilable(boolean isReleaseAvilable) {
        this.isReleaseAvilable = isReleaseAvilable;
    }

    /**
     * Boxes the primitive field, so the result is never null even though the return type is
     * Boolean.
     */
    public Boolean getIsRejectAvilable() {
        return isRejectAvilable;
    }

    public void setIsRejectAvilable(boolean isRejectAvilable) {
        this.isRejectAvilable = isRejectAvilable;
    }

    public List<BpmObjectFormSection> getBpmObjectFormSections() {
        return bpmObjectFormSections;
    }

    public void setBpmObjectFormSections(List<BpmObjectFormSection> bpmObjectFormSections) {
        this.bpmObjectFormSections = bpmObjectFormSections;
    }

    public List<BpmDocAttachment> getBpmDocAttachments() {
        return bpmDocAttachments;
    }

    public void setBpmDocAttachments(List<BpmDocAttachment> bpmDocAttachments) {
        this.bpmDocAttachments = bpmDocAttachments;
    }



}
