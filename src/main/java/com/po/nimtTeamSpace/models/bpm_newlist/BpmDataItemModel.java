/*
 * Top-level container that pairs the available list view types, read from the
 * BpmObjectListViewType key, with the rows of column data read from ListColumnData. Both lists are
 * only stored and handed back.
 */
package com.po.nimtTeamSpace.models.bpm_newlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BpmDataItemModel {
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("BpmObjectListViewType")
    @Expose
    private List<PrListViewType> prListViewType = null;
    @SerializedName("ListColumnData")
    @Expose
    private List<BpmColumnDataModel> columnData = null;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }


    public List<PrListViewType> getPrListViewType() {
        return prListViewType;
    }

    public void setPrListViewType(List<PrListViewType> prListViewType) {
        this.prListViewType = prListViewType;
    }

    public List<BpmColumnDataModel> getColumnData() {
        return columnData;
    }

    public void setColumnData(List<BpmColumnDataModel> columnData) {
        this.columnData = columnData;
    }

}
