/*
 * Gson binding for one list-view entry holding a "$id" string, a view name, a numeric view type
 * and a count. It has only getters and setters.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrListViewType {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("LstViewName")
    @Expose
    private String lstViewName;
    /**
     * Integer rather than int, so an absent key yields null. A JSON number outside the int range,
     * such as 3000000000, makes Gson throw instead of wrapping. LstViewCount below follows the
     * same rules.
     */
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
