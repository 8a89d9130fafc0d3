/*
 * Describes one entry of a workflow item list as Gson reads it. Each field is bound by
 * @SerializedName to an exact JSON key, so renaming a Java field is harmless but changing an
 * annotation string breaks the mapping. Every member is a boxed type or Object, so any key missing
 * from the response leaves its field null rather than zero or false, and callers must check before
 * unboxing. The accessors only read and write fields; nothing here validates or converts values.
 */
package com.po.nimtTeamSpace.models.bpm_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpmListItemModel {

    /**
     * Taken from the JSON key $id; Java allows the dollar sign in identifiers, so the field and
     * accessor names keep it.
     */
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("TS_MENU")
    @Expose
    private String tSMENU;
    @SerializedName("WF_TYPE")
    @Expose
    private String wFTYPE;
    @SerializedName("PROCESS")
    @Expose
    private String pROCESS;
    @SerializedName("WORKFLOW")
    @Expose
    private String wORKFLOW;
    /**
     * STEP_ID, like the other Integer fields, must be an integral JSON number in int range or a
     * numeric string. A value such as 2.5 makes Gson throw a JsonSyntaxException for the whole
     * item.
     */
    @SerializedName("STEP_ID")
    @Expose
    private Integer sTEPID;
    @SerializedName("STEP_DESC")
    @Expose
    private String sTEPDESC;
    /**
     * IS_REJECT is read as a number, while IS_DELETE and the availability flags are Boolean. A
     * JSON true here, or a 1 in one of those, fails to parse.
     */
    @SerializedName("IS_REJECT")
    @Expose
    private Integer iSREJECT;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a string becomes
     * String, a number Double, true or false Boolean, an array ArrayList and an object a map.
     * Callers must test with instanceof before casting.
     */
    @SerializedName("ACCESS_TYPE")
    @Expose
    private Object aCCESSTYPE;
    @SerializedName("S_NOM")
    @Expose
    private String sNOM;
    @SerializedName("S_PROG")
    @Expose
    private String sPROG;
    @SerializedName("OBJ_ID")
    @Expose
    private Integer oBJID;
    @SerializedName("F_ID")
    @Expose
    private Integer fID;
    @SerializedName("F_TYPE")
    @Expose
    private String fTYPE;
    @SerializedName("C_PROG")
    @Expose
    private Integer cPROG;
    @SerializedName("OBJ_CODE")
    @Expose
    private String oBJCODE;
    /**
     * OBJ_DATE keeps the raw string from the response; nothing here parses it as a date.
     */
    @SerializedName("OBJ_DATE")
    @Expose
    private String oBJDATE;
    @SerializedName("OBJ_TITLE")
    @Expose
    private String oBJTITLE;
    @SerializedName("TASK_UID")
    @Expose
    private Integer tASKUID;
    /**
     * OBJ_CREATOR is a Double, so a JSON integer such as 42 reads back as 42.0. intValue() gives
     * 42, but concatenating the value into text yields "42.0".
     */
    @SerializedName("OBJ_CREATOR")
    @Expose
    private Double oBJCREATOR;
    @SerializedName("WF_ID")
    @Expose
    private Integer wFID;
    @SerializedName("WF_STEP")
    @Expose
    private Integer wFSTEP;
    @SerializedName("FLAG_ID")
    @Expose
    private Integer fLAGID;
    /**
     * Gson fills this String field from a JSON string, and turns a number or boolean into text. An
     * object or array under PROGRESS_DATA fails to parse.
     */
    @SerializedName("PROGRESS_DATA")
    @Expose
    private String pROGRESSDATA;
    @SerializedName("FORM_VERSION")
    @Expose
    private Integer fORMVERSION;
    @SerializedName("IS_DELETE")
    @Expose
    private Boolean iSDELETE;
    /**
     * REQUEST_BY is an Object like ACCESS_TYPE and follows the same token-driven typing; a JSON
     * null or a missing key leaves it null.
     */
    @SerializedName("REQUEST_BY")
    @Expose
    private Object rEQUESTBY;
    /**
     * Thumbnail_Url and WorkFlowStatus use mixed-case keys, unlike the upper-case keys above. Gson
     * matches names case-sensitively, so the annotation strings must match the response exactly.
     */
    @SerializedName("Thumbnail_Url")
    @Expose
    private String thumbnailUrl;
    @SerializedName("WorkFlowStatus")
    @Expose
    private String workFlowStatus;
    /**
     * The key spelling Avilable must match the response letter for letter. Gson ignores keys it
     * cannot map, which would leave the flag null.
     */
    @SerializedName("isReleaseAvilable")
    @Expose
    private Boolean isReleaseAvilable;
    @SerializedName("isRejectAvilable")
    @Expose
    private Boolean isRejectAvilable;
    @SerializedName("isEditAvilable")
    @Expose
    private Boolean isEditAvilable;
    @SerializedName("isDeleteAvilable")
    @Expose
    private Boolean isDeleteAvilable;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getTSMENU() {
        return tSMENU;
    }

    public void setTSMENU(String tSMENU) {
        this.tSMENU = tSMENU;
    }

    public String getWFTYPE() {
        return wFTYPE;
    }

    public void setWFTYPE(String wFTYPE) {
        this.wFTYPE = wFTYPE;
    }

    public String getPROCESS() {
        return pROCESS;
    }

    public void setPROCESS(String pROCESS) {
        this.pROCESS = pROCESS;
    }

    public String getWORKFLOW() {
        return wORKFLOW;
    }

    public void setWORKFLOW(String wORKFLOW) {
        this.wORKFLOW = wORKFLOW;
    }

    public Integer getSTEPID() {
        return sTEPID;
    }

    public void setSTEPID(Integer sTEPID) {
        this.sTEPID = sTEPID;
    }

    public String getSTEPDESC() {
        return sTEPDESC;
    }

    public void setSTEPDESC(String sTEPDESC) {
        this.sTEPDESC = sTEPDESC;
    }

    public Integer getISREJECT() {
        return iSREJECT;
    }

    public void setISREJECT(Integer iSREJECT) {
        this.iSREJECT = iSREJECT;
    }

    public Object getACCESSTYPE() {
        return aCCESSTYPE;
    }

    public void setACCESSTYPE(Object aCCESSTYPE) {
        this.aCCESSTYPE = aCCESSTYPE;
    }

    public String getSNOM() {
        return sNOM;
    }

    public void setSNOM(String sNOM) {
        this.sNOM = sNOM;
    }

    public String getSPROG() {
        return sPROG;
    }

    public void setSPROG(String sPROG) {
        this.sPROG = sPROG;
    }

    public Integer getOBJID() {
        return oBJID;
    }

    public void setOBJID(Integer oBJID) {
        this.oBJID = oBJID;
    }

    public Integer getFID() {
        return fID;
    }

    public void setFID(Integer fID) {
        this.fID = fID;
    }

    public String getFTYPE() {
        return fTYPE;
    }

    public void setFTYPE(String fTYPE) {
        this.fTYPE = fTYPE;
    }

    public Integer getCPROG() {
        return cPROG;
    }

    public void setCPROG(Integer cPROG) {
        this.cPROG = cPROG;
    }

    public String getOBJCODE() {
        return oBJCODE;
    }

    public void setOBJCODE(String oBJCODE) {
        this.oBJCODE = oBJCODE;
    }

    public String getOBJDATE() {
        return oBJDATE;
    }

    public void setOBJDATE(String oBJDATE) {
        this.oBJDATE = oBJDATE;
    }

    public String getOBJTITLE() {
        return oBJTITLE;
    }

    public void setOBJTITLE(String oBJTITLE) {
        this.oBJTITLE = oBJTITLE;
    }

    public Integer getTASKUID() {
        return tASKUID;
    }

    public void setTASKUID(Integer tASKUID) {
        this.tASKUID = tASKUID;
    }

    public Double getOBJCREATOR() {
        return oBJCREATOR;
    }

    public void setOBJCREATOR(Double oBJCREATOR) {
        this.oBJCREATOR = oBJCREATOR;
    }

    public Integer getWFID() {
        return wFID;
    }

    public void setWFID(Integer wFID) {
        this.wFID = wFID;
    }

    public Integer getWFSTEP() {
        return wFSTEP;
    }

    public void setWFSTEP(Integer wFSTEP) {
        this.wFSTEP = wFSTEP;
    }

    public Integer getFLAGID() {
        return fLAGID;
    }

    public void setFLAGID(Integer fLAGID) {
        this.fLAGID = fLAGID;
    }

    public String getPROGRESSDATA() {
        return pROGRESSDATA;
    }

    public void setPROGRESSDATA(String pROGRESSDATA) {
        this.pROGRESSDATA = pROGRESSDATA;
    }

    public Integer getFORMVERSION() {
        return fORMVERSION;
    }

    public void setFORMVERSION(Integer fORMVERSION) {
        this.fORMVERSION = fORMVERSION;
    }

    public Boolean getISDELETE() {
        return iSDELETE;
    }

    public void setISDELETE(Boolean iSDELETE) {
        this.iSDELETE = iSDELETE;
    }

    public Object getREQUESTBY() {
        return rEQUESTBY;
    }

    public void setREQUESTBY(Object rEQUESTBY) {
        this.rEQUESTBY = rEQUESTBY;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getWorkFlowStatus() {
        return workFlowStatus;
    }

    public void setWorkFlowStatus(String workFlowStatus) {
        this.workFlowStatus = workFlowStatus;
    }

    /**
     * Returns the boxed flag. An if test on a null value throws NullPointerException, so use
     * Boolean.TRUE.equals(...) when the key may be absent.
     */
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

    public Boolean getIsEditAvilable() {
        return isEditAvilable;
    }

    public void setIsEditAvilable(Boolean isEditAvilable) {
        this.isEditAvilable = isEditAvilable;
    }

    public Boolean getIsDeleteAvilable() {
        return isDeleteAvilable;
    }

    public void setIsDeleteAvilable(Boolean isDeleteAvilable) {
        this.isDeleteAvilable = isDeleteAvilable;
    }

}
