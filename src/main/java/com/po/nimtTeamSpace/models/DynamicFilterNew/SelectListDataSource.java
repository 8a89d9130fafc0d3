package com.po.nimtTeamSpace.models.DynamicFilterNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One child option of a hierarchy filter group.
 */
public class SelectListDataSource {

    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("Selected")
    @Expose
    private boolean selected;

    /**
     * Not sent by the server: the selection as it was at the last Apply.
     */
    private boolean isapplied;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isIsapplied() {
        return isapplied;
    }

    public void setIsapplied(boolean isapplied) {
        this.isapplied = isapplied;
    }
}
