/*
 * Stores a response record in the local Realm database: a success flag, an error code, a message
 * and one linked DataOffline record with the form content. Each value has only a plain getter and
 * setter, with no checks.
 */
package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmObject;

public class CreateEditBpmResponseOffline extends RealmObject {

    private String $id;

    private Boolean success;
    private Integer errorCode;
    private String message;

    /**
     * A single link to the form record, which stays null until setData is called.
     */
    private DataOffline data;

    public String get$id() {
        return $id;
    }

    public void set$id(String id) {
        this.$id = id;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataOffline getData() {
        return data;
    }

    public void setData(DataOffline data) {
        this.data = data;
    }
}
