/*
 * Represents one key/value cell in a row's ColumnData list, filled from the ColumnKey and
 * ColumnValue JSON keys, plus a title and a list of thumbnail URL strings that have no Gson
 * annotations.
 */
package com.po.nimtTeamSpace.models.bpm_newlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BpmSubColumnDataModel {
    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("ColumnKey")
    @Expose
    private String columnKey;
    @SerializedName("ColumnValue")
    @Expose
    private String columnValue;

    private String Obj_Title;
    private List<String> thumbnil_url;
    public String getObj_Title() {
        return Obj_Title;
    }

    public void setObj_Title(String obj_Title) {
        Obj_Title = obj_Title;
    }

    public List<String> getThumbnil_url() {
        return thumbnil_url;
    }

    public void setThumbnil_url(List<String> thumbnil_url) {
        this.thumbnil_url = thumbnil_url;
    }
    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getColumnKey() {
        return columnKey;
    }

    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

}
