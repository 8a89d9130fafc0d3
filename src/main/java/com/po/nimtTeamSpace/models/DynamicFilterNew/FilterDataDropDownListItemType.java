package com.po.nimtTeamSpace.models.DynamicFilterNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a flat multi-select filter. A Value of "-1" is the "select all" row.
 */
public class FilterDataDropDownListItemType {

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
    private boolean selected;

    /**
     * Not sent by the server: the selection as it was at the last Apply, which Clear and Back
     * restore. It is saved with the rest when the filters are stored as JSON.
     */
    private boolean isapplied;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
