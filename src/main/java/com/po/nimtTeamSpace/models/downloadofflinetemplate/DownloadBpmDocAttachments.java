/*
 * Describes one attachment of a downloaded form as Gson reads it from JSON, with one field per key
 * and plain get/set pairs. Instances sit in the bpmDocAttachments list of
 * DownloadBpmObjectFormData. Every field is a boxed or String type, so a key missing from the JSON
 * leaves its field null. Callers must therefore null-check fmsid, version, objid and isdeleted
 * before unboxing them.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadBpmDocAttachments {

    @SerializedName("$id")
    @Expose
    private String $id;
    /**
     * Integer, so Gson rejects a fractional number here with JsonSyntaxException instead of
     * truncating it; version, objid and isdeleted follow the same rule.
     */
    @SerializedName("fmsid")
    @Expose
    private Integer fmsid;
    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("checkoutby")
    @Expose
    private String checkoutby;
    @SerializedName("filedescription")
    @Expose
    private String filedescription;
    @SerializedName("extension")
    @Expose
    private String extension;
    /**
     * Double, so a whole-number size such as 2048 comes back as 2048.0, and no unit conversion
     * happens here.
     */
    @SerializedName("size")
    @Expose
    private Double size;
    /**
     * Read as a Double while updatedby is a String, so one of the two must be converted before
     * they can be compared.
     */
    @SerializedName("createdby")
    @Expose
    private Double createdby;
    /**
     * Kept as the raw JSON string; nothing here parses or checks the format of createdate or
     * updatedate.
     */
    @SerializedName("createdate")
    @Expose
    private String createdate;
    @SerializedName("updatedby")
    @Expose
    private String updatedby;
    @SerializedName("updatedate")
    @Expose
    private String updatedate;
    /**
     * Bound to the capitalised key "Data" while the other keys in this class are lower or camel
     * case. Renaming the Java field is harmless, but the annotation value must stay as it is.
     */
    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("folderId")
    @Expose
    private String folderId;
    @SerializedName("objid")
    @Expose
    private Integer objid;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("objType")
    @Expose
    private String objType;
    /**
     * Kept exactly as received; this URL and thumbnailUrl are not checked or resolved here.
     */
    @SerializedName("docUrl")
    @Expose
    private String docUrl;
    @SerializedName("thumbnailUrl")
    @Expose
    private String thumbnailUrl;
    /**
     * An Integer rather than a Boolean, so the deleted state arrives as a number that the reading
     * code interprets.
     */
    @SerializedName("isdeleted")
    @Expose
    private Integer isdeleted;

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
