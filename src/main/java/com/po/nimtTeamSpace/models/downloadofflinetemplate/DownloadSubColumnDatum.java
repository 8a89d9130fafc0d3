/*
 * Gson binding for one cell of a row: a ColumnKey and ColumnValue string pair with two nullable
 * flags. It also has two fields with no JSON annotations, thumbnil_url and Obj_Title, which exist
 * only for code that sets them. It holds no logic beyond getters and setters.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadSubColumnDatum {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("ColumnKey")
    @Expose
    private String columnKey;
    @SerializedName("ColumnValue")
    @Expose
    private String columnValue;
    /**
     * Boxed Boolean: a missing key or a JSON null leaves it null, so using it directly in a
     * condition throws NullPointerException on unboxing. isRegister below behaves the same way.
     */
    @SerializedName("IsSummary")
    @Expose
    private Boolean isSummary;
    @SerializedName("IsRegister")
    @Expose
    private Boolean isRegister;

    private List<String> thumbnil_url ;
    private String Obj_Title ;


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

    public Boolean getIsSummary() {
        return isSummary;
    }

    public void setIsSummary(Boolean isSummary) {
        this.isSummary = isSummary;
    }

    public Boolean getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(Boolean isRegister) {
        this.isRegister = isRegister;
    }

}
