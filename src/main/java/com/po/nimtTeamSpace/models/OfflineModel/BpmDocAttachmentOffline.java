package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmObject;

public class BpmDocAttachmentOffline extends RealmObject {

    private String $id;
    /**
     * Numeric fields here are boxed, so they are nullable columns. Unboxing an unset value throws
     * NullPointerException.
     */
    private Integer fmsid;
    private String filename;
    private Integer version;
    private String checkoutby;
    private String filedescription;
    private String extension;
    /**
     * size and createdby are stored as doubles while updatedby is text, so the two "by" fields
     * cannot be copied into each other without conversion.
     */
    private Double size;
    private Double createdby;
    /**
     * Dates are kept as strings and nothing here parses them, so sorting or comparing them goes by
     * text, not by time.
     */
    private String createdate;
    private String updatedby;
    private String updatedate;
    /**
     * Realm caps a single String value at 16 MB, so whatever is stored in data must fit within
     * that.
     */
    private String data;
    private String folderId;
    private Integer objid;
    private String contentType;
    private String objType;
    private String docUrl;
    private String thumbnailUrl;
    /**
     * Stored as an integer rather than a Boolean. Setting it never removes the row from Realm.
     */
    private Integer isdeleted;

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
     * @return The fmsid
     */
    public Integer getFmsid() {
        return fmsid;
    }

    /**
     * @param fmsid The fmsid
     */
    public void setFmsid(Integer fmsid) {
        this.fmsid = fmsid;
    }

    /**
     * @return The filename
     */
    public String getFilename() {
        return filename;
    }

    /**
     * @param filename The filename
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * @return The version
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * @param version The version
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * @return The checkoutby
     */
    public String getCheckoutby() {
        return checkoutby;
    }

    /**
     * @param checkoutby The checkoutby
     */
    public void setCheckoutby(String checkoutby) {
        this.checkoutby = checkoutby;
    }

    /**
     * @return The filedescription
     */
    public String getFiledescription() {
        return filedescription;
    }

    /**
     * @param filedescription The filedescription
     */
    public void setFiledescription(String filedescription) {
        this.filedescription = filedescription;
    }

    /**
     * @return The extension
     */
    public String getExtension() {
        return extension;
    }

    /**
     * @param extension The extension
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * @return The size
     */
    public Double getSize() {
        return size;
    }

    /**
     * @param size The size
     */
    public void setSize(Double size) {
        this.size = size;
    }

    /**
     * @return The createdby
     */
    public Double getCreatedby() {
        return createdby;
    }

    /**
     * @param createdby The createdby
     */
    public void setCreatedby(Double createdby) {
        this.createdby = createdby;
    }

    /**
     * @return The createdate
     */
    public String getCreatedate() {
        return createdate;
    }

    /**
     * @param createdate The createdate
     */
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * @return The updatedby
     */
    public String getUpdatedby() {
        return updatedby;
    }

    /**
     * @param updatedby The updatedby
     */
    public void setUpdatedby(String updatedby) {
        this.updatedby = updatedby;
    }

    /**
     * @return The updatedate
     */
    public String getUpdatedate() {
        return updatedate;
    }

    /**
     * @param updatedate The updatedate
     */
    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    /**
     * @return The data
     */
    public String getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @return The folderId
     */
    public String getFolderId() {
        return folderId;
    }

    /**
     * @param folderId The folderId
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * @return The objid
     */
    public Integer getObjid() {
        return objid;
    }

    /**
     * @param objid The objid
     */
    public void setObjid(Integer objid) {
        this.objid = objid;
    }

    /**
     * @return The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param contentType The contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @return The objType
     */
    public String getObjType() {
        return objType;
    }

    /**
     * @param objType The objType
     */
    public void setObjType(String objType) {
        this.objType = objType;
    }

    /**
     * @return The docUrl
     */
    public String getDocUrl() {
        return docUrl;
    }

    /**
     * @param docUrl The docUrl
     */
    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    /**
     * @return The thumbnailUrl
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * @param thumbnailUrl The thumbnailUrl
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * @return The isdeleted
     */
    public Integer getIsdeleted() {
        return isdeleted;
    }

    /**
     * @param isdeleted The isdeleted
     */
    public void setIsdeleted(Integer isdeleted) {
        this.isdeleted = isdeleted;
    }

}
