/*
 * Holds a reply parsed by Gson from the JSON keys $id, success, message and error_code; every
 * field is boxed, so a key missing from the reply leaves its field null.
 */
package com.po.nimtTeamSpace.models.bpm_approve_reject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpmApproveRejectResponseModel {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    private String Message;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

}
