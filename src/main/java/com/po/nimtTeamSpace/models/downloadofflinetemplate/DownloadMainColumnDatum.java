/*
 * Holds one row as a list of DownloadSubColumnDatum cells read from the "ColumnData" key, plus an
 * offline flag that is set only in code.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadMainColumnDatum {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("ColumnData")
    @Expose
    private List<DownloadSubColumnDatum> columnData = null;
    private boolean isOffline;

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public List<DownloadSubColumnDatum> getColumnData() {
        return columnData;
    }

    public void setColumnData(List<DownloadSubColumnDatum> columnData) {
        this.columnData = columnData;
    }
}
