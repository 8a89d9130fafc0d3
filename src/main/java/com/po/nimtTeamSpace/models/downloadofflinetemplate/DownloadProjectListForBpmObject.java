package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A project offered for an offline object, shown by its text.
 */
public class DownloadProjectListForBpmObject {

    @SerializedName("Text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
