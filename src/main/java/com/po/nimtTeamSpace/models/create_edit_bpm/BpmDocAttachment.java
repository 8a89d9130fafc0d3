/*
 * Describes one file attached to an object form: its file-store id, name, version, size, creator
 * and updater, dates, URLs and a deleted marker. Each of these is mapped to a JSON key by
 * @SerializedName. Every field except IsLocalData carries @Expose, so a Gson instance limited to
 * exposed fields never reads or writes that flag and it lives only in memory. The class has no
 * logic beyond its accessors.
 */
package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpmDocAttachment {
    @Expose
    @SerializedName("$id")
    private String $id;
    @Expose
    @SerializedName("fmsid")
    private Integer fmsid;
    @Expose
    @SerializedName("filename")
    private String filename;
    @Expose
    @SerializedName("version")
    private Integer version;
    @Expose
    @SerializedName("checkoutby")
    private String checkoutby;
    @Expose
    @SerializedName("filedescription")
    private String filedescription;
    @Expose
    @SerializedName("extension")
    private String extension;
    /**
     * Size is kept as a floating-point number, and this class fixes no unit, so display code has
     * to decide how to format it.
     */
    @Expose
    @SerializedName("size")
    private Double size;
    /**
     * createdby is a Double while updatedby is a String, so the two cannot be compared without
     * converting one of them.
     */
    @Expose
    @SerializedName("createdby")
    private Double createdby;
    @Expose
    @SerializedName("createdate")
    private String createdate;
    @Expose
    @SerializedName("updatedby")
    private String updatedby;
    @Expose
    @SerializedName("updatedate")
    private String updatedate;
    /**
     * Filled from the key Data with a capital D, unlike the lowercase keys around it. Gson matches
     * keys case-sensitively, so the spelling must stay exact.
     */
    @Expose
    @SerializedName("Data")
    private String data;
    @Expose
    @SerializedName("folderId")
    private String folderId;
    @Expose
    @SerializedName("objid")
    private Integer objid;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("objType")
    private String objType;
    @Expose
    @SerializedName("docUrl")
    private String docUrl;
    @Expose
    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;
    /**
     * An Integer rather than a boolean, so checks must compare its numeric value, and a missing
     * isdeleted key leaves it null.
     */
    @Expose
    @SerializedName("isdeleted")
    private Integer isdeleted;
    /**
     * A primitive boolean that defaults to false and has no JSON key annotation. Unless the JSON
     * carries a key spelled IsLocalData and Gson is not limited to exposed fields, it stays false
     * until setLocalData is called.
     */
    private boolean IsLocalData;

    /**
     * Returns a primitive that can never be null, unlike the boxed values most other getters here
     * return.
     */
    public boolean isLocalData() {
        return IsLocalData;
    }

    public void setLocalData(boolean localData) {
        IsLocalData = localData;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public Integer getFmsid() {
        return fmsid;
    }

    public void setFmsid(Integer fmsid) {
        this.fmsid = fmsid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getCheckoutby() {
        return checkoutby;
    }

    public void setCheckoutby(String checkoutby) {
        this.checkoutby = checkoutby;
    }

    public String getFiledescription() {
        return filedescription;
    }

    public void setFiledescription(String filedescription) {
        this.filedescription = filedescription;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Double getSize() {
        return size;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public Double getCreatedby() {
        return createdby;
    }

    public void setCreatedby(Double createdby) {
        this.createdby = createdby;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedby() {
        return updatedby;
    }

    public void setUpdatedby(String updatedby) {
        this.updatedby = updatedby;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public Integer getObjid() {
        return objid;
    }

    public void setObjid(Integer objid) {
        this.objid = objid;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Integer getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(Integer isdeleted) {
        this.isdeleted = isdeleted;
    }

}
