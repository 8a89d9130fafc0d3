package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a downloaded form control. Only Gson reads it: it must keep the JSON keys of
 * create_edit_bpm.ListDataSource, into which it is converted through JSON.
 */
public class DownloadListDataSource {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("Selected")
    @Expose
    private Boolean selected;
    @SerializedName("Disabled")
    @Expose
    private Boolean disabled;
    @SerializedName("Group")
    @Expose
    private Object group;
}
