package com.po.nimtTeamSpace.models.url_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One server address offered by UrlAdapter, shown by its text.
 */
public class UrlDataModel {

    @SerializedName("Text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
