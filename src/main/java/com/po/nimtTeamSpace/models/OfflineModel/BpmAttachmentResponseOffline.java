package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmObject;

/**
 * Realm-stored form of an attachment response. Adding, removing or retyping a field changes the
 * Realm schema and needs a migration.
 */
public class BpmAttachmentResponseOffline extends RealmObject {

    private String $id;
    private Boolean success;
    private Integer errorCode;
    private String message;
    /**
     * Link to another row of this same class, null when unset. Deleting this row does not delete
     * the linked one.
     */
    private BpmAttachmentResponseOffline data;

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
     * @return The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * @return The errorCode
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The errorCode
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The data
     */
    public BpmAttachmentResponseOffline getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(BpmAttachmentResponseOffline data) {
        this.data = data;
    }

}
