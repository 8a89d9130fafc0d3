/*
 * Gson model of one hierarchy filter group. The JSON keys "$id", "Text", "Value", "Selected" and
 * "SelectListDataSource" map onto these fields, and @Expose marks each one for Gson. The group's
 * child options are held in selectListDataSource.
 */
package com.po.nimtTeamSpace.models.DynamicFilterNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of a hierarchy filter, with its child options.
 */
public class FilterDataHierarchyDropDownListItemType {

    @SerializedName("$id")
    @Expose
    private String $id;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Value")
    @Expose
    private String value;
    /**
     * A primitive field, so if "Selected" is missing from the JSON the group starts unselected
     * (false).
     */
    @SerializedName("Selected")
    @Expose
    private boolean selected;
    /**
     * Stays null when the JSON has no "SelectListDataSource" key, so code that loops over the
     * children must check for null first.
     */
    @SerializedName("SelectListDataSource")
    @Expose
    private List<SelectListDataSource> selectListDataSource = null;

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

    public List<SelectListDataSource> getSelectListDataSource() {
        return selectListDataSource;
    }

    public void setSelectListDataSource(List<SelectListDataSource> selectListDataSource) {
        this.selectListDataSource = selectListDataSource;
    }
}
