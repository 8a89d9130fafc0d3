/*
 * One filter entry: identifying fields, plus one slot for each kind of filter value (single-line
 * text, range, hierarchy drop-down, plain drop-down list). TopFilterNew keeps a list of these
 * entries. The text slot and the three nested holders start as empty, non-null objects, so callers
 * can fill them without null checks. Id, name, form type, filter type, caId and the applied flag
 * start as null.
 */
package com.po.nimtTeamSpace.newfilter;

import java.util.ArrayList;
import java.util.List;

public class FilterNew {
    private String id;
    private String filterDataSingleLineTextBox = "";

    /**
     * The field's type is the Post variant, so a range value here also carries a data-type string
     * besides from/to.
     */
    private FilterDataRangeTypeControlFilterTypePost filterDataRangeTypeControlFilterType = new FilterDataRangeTypeControlFilterTypePost();

    private String filterName;
    private String formType;
    /**
     * Boxed Integer that starts null; unboxing it to int before it is set throws
     * NullPointerException.
     */
    private Integer filterType;
    private Integer caId;
    /**
     * Boxed Boolean that starts null. Its accessors are getApplied/setApplied, which drop the
     * field's "is" prefix.
     */
    private Boolean isApplied;
    private FilterDataHierarchyDropDownListItemTypenew filterDataHierarchyDropDownListItemType = new FilterDataHierarchyDropDownListItemTypenew();
    /**
     * Selected drop-down strings; the list is empty by default.
     */
    private List<String> filterDataDropDownListItemType = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilterDataSingleLineTextBox() {
        return filterDataSingleLineTextBox;
    }

    public void setFilterDataSingleLineTextBox(String filterDataSingleLineTextBox) {
        this.filterDataSingleLineTextBox = filterDataSingleLineTextBox;
    }

    public FilterDataRangeTypeControlFilterTypePost getFilterDataRangeTypeControlFilterType() {
        return filterDataRangeTypeControlFilterType;
    }

    public void setFilterDataRangeTypeControlFilterType(FilterDataRangeTypeControlFilterTypePost filterDataRangeTypeControlFilterType) {
        this.filterDataRangeTypeControlFilterType = filterDataRangeTypeControlFilterType;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public Integer getCaId() {
        return caId;
    }

    public void setCaId(Integer caId) {
        this.caId = caId;
    }

    public Boolean getApplied() {
        return isApplied;
    }

    public void setApplied(Boolean applied) {
        isApplied = applied;
    }

    public FilterDataHierarchyDropDownListItemTypenew getFilterDataHierarchyDropDownListItemType() {
        return filterDataHierarchyDropDownListItemType;
    }

    public void setFilterDataHierarchyDropDownListItemType(FilterDataHierarchyDropDownListItemTypenew filterDataHierarchyDropDownListItemType) {
        this.filterDataHierarchyDropDownListItemType = filterDataHierarchyDropDownListItemType;
    }

    /**
     * Returns the live list, so adding to it changes this filter directly.
     */
    public List<String> getFilterDataDropDownListItemType() {
        return filterDataDropDownListItemType;
    }

    public void setFilterDataDropDownListItemType(List<String> filterDataDropDownListItemType) {
        this.filterDataDropDownListItemType = filterDataDropDownListItemType;
    }
}
