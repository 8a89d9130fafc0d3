/*
 * Holds one status summary row parsed by Gson: an id, a status name, a count of objects and a
 * colour code. All fields are boxed, so absent keys give null instead of defaults.
 */
package com.po.nimtTeamSpace.models.bpm_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpmStatusListResponseModel {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("WfsId")
    @Expose
    private Integer wfsId;
    /**
     * Gson reads ObjectCount as an integral number. A null here means the key was absent, not a
     * count of zero.
     */
    @SerializedName("ObjectCount")
    @Expose
    private Integer objectCount;
    @SerializedName("WFStatus")
    @Expose
    private String wFStatus;
    @SerializedName("ColorCode")
    @Expose
    private String colorCode;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public Integer getWfsId() {
        return wfsId;
    }

    public void setWfsId(Integer wfsId) {
        this.wfsId = wfsId;
    }

    public Integer getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(Integer objectCount) {
        this.objectCount = objectCount;
    }

    public String getWFStatus() {
        return wFStatus;
    }

    public void setWFStatus(String wFStatus) {
        this.wFStatus = wFStatus;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    @Override
    public String toString() {
        // Builds a debug string from every field. Null fields print as the text null, for example
        // wfsId=null, and string fields appear inside single quotes.
        return "BpmStatusListResponseModel{" +
                "$id='" + $id + '\'' +
                ", wfsId=" + wfsId +
                ", objectCount=" + objectCount +
                ", wFStatus='" + wFStatus + '\'' +
                ", colorCode='" + colorCode + '\'' +
                '}';
    }
}
