/*
 * Holds a downloaded register response as Gson reads it: the "$id" string plus two lists,
 * PrListViewType entries and DownloadMainColumnDatum entries, each bound to its capitalised JSON
 * key. Both lists start null and stay null when their key is absent, so each needs a null check
 * before iterating. The get/set pairs only read and write these fields.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadBpmObjectsRegisterData {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("PrListViewType")
    @Expose
    private List<PrListViewType> prListViewType = null;
    @SerializedName("ListColumnData")
    @Expose
    private List<DownloadMainColumnDatum> listColumnData = null;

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

    public List<DownloadMainColumnDatum> getListColumnData() {
        return listColumnData;
    }

    public void setListColumnData(List<DownloadMainColumnDatum> listColumnData) {
        this.listColumnData = listColumnData;
    }


}
