/*
 * Describes one selectable list view by name, type code and item count, mapped from the
 * LstViewName, LstViewType and LstViewCount JSON keys.
 */
package com.po.nimtTeamSpace.models.bpm_newlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrListViewType {
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("LstViewName")
    @Expose
    private String lstViewName;
    @SerializedName("LstViewType")
    @Expose
    private Integer lstViewType;
    @SerializedName("LstViewCount")
    @Expose
    private Integer lstViewCount;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getLstViewName() {
        return lstViewName;
    }

    public void setLstViewName(String lstViewName) {
        this.lstViewName = lstViewName;
    }

    public Integer getLstViewType() {
        return lstViewType;
    }

    public void setLstViewType(Integer lstViewType) {
        this.lstViewType = lstViewType;
    }

    public Integer getLstViewCount() {
        return lstViewCount;
    }

    public void setLstViewCount(Integer lstViewCount) {
        this.lstViewCount = lstViewCount;
    }

}
