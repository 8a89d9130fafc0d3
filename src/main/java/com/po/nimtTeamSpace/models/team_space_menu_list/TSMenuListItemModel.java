/*
 * Gson mapping for one menu entry. Each annotated field takes the JSON key named in its
 * @SerializedName, covering ids, type and description strings, a form version, several object
 * counts and three Boolean flags. Every numeric and flag field is a wrapper type, so any key
 * missing from the JSON leaves it null, and callers that unbox it must check first. isDownload is
 * the one field without annotations, and its value comes from setDownload.
 */
package com.po.nimtTeamSpace.models.team_space_menu_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TSMenuListItemModel {

    @SerializedName("$id")
    @Expose
    private String $id;
    /**
     * ID, F_ID and LONG_F_ID are three separate keys. LONG_F_ID also maps to an Integer, so a JSON
     * value outside the int range makes Gson reject the whole parse.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("F_ID")
    @Expose
    private Integer fID;
    @SerializedName("LONG_F_ID")
    @Expose
    private Integer lONGFID;
    @SerializedName("F_TYPE")
    @Expose
    private String fTYPE;
    @SerializedName("MENU_NAME")
    @Expose
    private String mENUNAME;
    @SerializedName("FORM_VERSION")
    @Expose
    private Integer fORMVERSION;
    @SerializedName("F_DSC")
    @Expose
    private String fDSC;
    @SerializedName("F_TYPE_DSC")
    @Expose
    private String fTYPEDSC;

    /**
     * MENU_ID is read as a String while ID is an Integer, so the two cannot be compared without a
     * conversion.
     */
    @SerializedName("MENU_ID")
    @Expose
    private String mENUID;

    private boolean isDownload;


    /**
     * pendingWorkFlowCount uses a camel-case key unlike the upper-case keys around it. Gson
     * matches keys by exact case, so the annotation value must keep that casing.
     */
    @SerializedName("pendingWorkFlowCount")
    @Expose
    private Integer pendingWorkFlowCount;

    @SerializedName("TotalObjCount")
    @Expose
    private Integer TotalObjCount;

    @SerializedName("ActiveObjCount")
    @Expose
    private Integer ActiveObjCount;


    @SerializedName("MyObjCount")
    @Expose
    private Integer MyObjCount;


    /**
     * IsGalleryAvailable, IsObjectCreator and IS_WF_DISABLE are Boolean objects with three states:
     * true, false, or null when the key was absent. Boolean.TRUE.equals tests them without risking
     * a NullPointerException.
     */
    @SerializedName("IsGalleryAvailable")
    @Expose
    private Boolean IsGalleryAvailable;

    @SerializedName("IsObjectCreator")
    @Expose
    private Boolean IsObjectCreator;


    @SerializedName("IS_WF_DISABLE")
    @Expose
    private Boolean is_WF_DISABLE;

    public Boolean getIs_WF_DISABLE() {
        return is_WF_DISABLE;
    }

    public void setIs_WF_DISABLE(Boolean is_WF_DISABLE) {
        this.is_WF_DISABLE = is_WF_DISABLE;
    }

    public Boolean getObjectCreator() {
        return IsObjectCreator;
    }

    public void setObjectCreator(Boolean objectCreator) {
        IsObjectCreator = objectCreator;
    }

    public Boolean getGalleryAvailable() {
        return IsGalleryAvailable;
    }

    public void setGalleryAvailable(Boolean galleryAvailable) {
        IsGalleryAvailable = galleryAvailable;
    }

    public Integer getTotalObjCount() {
        return TotalObjCount;
    }

    public void setTotalObjCount(Integer totalObjCount) {
        TotalObjCount = totalObjCount;
    }

    public Integer getActiveObjCount() {
        return ActiveObjCount;
    }

    public void setActiveObjCount(Integer activeObjCount) {
        ActiveObjCount = activeObjCount;
    }

    public Integer getMyObjCount() {
        return MyObjCount;
    }

    public void setMyObjCount(Integer myObjCount) {
        MyObjCount = myObjCount;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public Integer getFID() {
        return fID;
    }

    public void setFID(Integer fID) {
        this.fID = fID;
    }

    public Integer getLONGFID() {
        return lONGFID;
    }

    public void setLONGFID(Integer lONGFID) {
        this.lONGFID = lONGFID;
    }

    public String getFTYPE() {
        return fTYPE;
    }

    public void setFTYPE(String fTYPE) {
        this.fTYPE = fTYPE;
    }

    public String getMENUNAME() {
        return mENUNAME;
    }

    public void setMENUNAME(String mENUNAME) {
        this.mENUNAME = mENUNAME;
    }

    public Integer getFORMVERSION() {
        return fORMVERSION;
    }

    public void setFORMVERSION(Integer fORMVERSION) {
        this.fORMVERSION = fORMVERSION;
    }

    public String getFDSC() {
        return fDSC;
    }

    public void setFDSC(String fDSC) {
        this.fDSC = fDSC;
    }

    public String getFTYPEDSC() {
        return fTYPEDSC;
    }

    public void setFTYPEDSC(String fTYPEDSC) {
        this.fTYPEDSC = fTYPEDSC;
    }

    public String getMENUID() {
        return mENUID;
    }

    public void setMENUID(String mENUID) {
        this.mENUID = mENUID;
    }

    public Integer getPendingWorkFlowCount() {
        return pendingWorkFlowCount;
    }

    public void setPendingWorkFlowCount(Integer pendingWorkFlowCount) {
        this.pendingWorkFlowCount = pendingWorkFlowCount;
    }

}
