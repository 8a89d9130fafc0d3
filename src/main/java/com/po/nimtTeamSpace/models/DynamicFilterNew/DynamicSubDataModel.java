/*
 * Describes one dynamic filter as Gson maps it from JSON: the filter's name, form type, company,
 * type code, whether it is applied, and its value. The value arrives in an untyped filterData
 * field, and the model also has four typed slots for it: a dropdown list, a hierarchy dropdown
 * list, a from/to range and a single-line text. Each slot left out of the JSON stays null. Two
 * extra booleans, isopenlayout and IsVisible, have no annotations and hold screen state for the
 * filter. They start false.
 */
package com.po.nimtTeamSpace.models.DynamicFilterNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicSubDataModel {

    @SerializedName("$id")
    @Expose
    private String $id;

    /**
     * Because the type is Object, Gson fills it with whatever the JSON holds: a LinkedTreeMap for
     * an object, an ArrayList for an array, a Double for a number, or a String or Boolean. Callers
     * have to check the runtime type before they cast.
     */
    @SerializedName("FilterData")
    @Expose
    private Object filterData;

    @SerializedName("FilterName")
    @Expose
    private String filterName;

    @SerializedName("FormType")
    @Expose
    private String formType;

    @SerializedName("CompanyId")
    @Expose
    private Integer companyId;

    @SerializedName("FilterType")
    @Expose
    private Integer filterType;

    @SerializedName("CaId")
    @Expose
    private Integer caId;

    @SerializedName("IsApplied")
    @Expose
    private Boolean isApplied;

    /**
     * The JSON key "ID" lands in the field DivID, so a name search for "id" will not find it.
     */
    @SerializedName("ID")
    @Expose
    private String DivID;

    private boolean  isopenlayout;

    /**
     * IsVisible works the same way, and its accessors isVisible and setVisible make the bean
     * property "visible".
     */
    private boolean  IsVisible;

    public boolean isVisible() {
        return IsVisible;
    }

    public void setVisible(boolean visible) {
        IsVisible = visible;
    }

    /**
     * The getter is named isIsopenlayout because the field name already starts with "is".
     */
    public boolean isIsopenlayout() {
        return isopenlayout;
    }

    public void setIsopenlayout(boolean isopenlayout) {
        this.isopenlayout = isopenlayout;
    }

    public String getDivID() {
        return DivID;
    }

    public void setDivID(String divID) {
        DivID = divID;
    }

    /**
     * Setting this to null explicitly is the same as the default. When the key is absent Gson
     * leaves it null, so callers must null-check it before they iterate.
     */
    @SerializedName("FilterDataDropDownListItemType")
    @Expose
    private List<FilterDataDropDownListItemType> filterDataDropDownListItemType = null;

    @SerializedName("FilterDataHierarchyDropDownListItemType")
    @Expose
    private List<FilterDataHierarchyDropDownListItemType> filterDataHierarchyDropDownListItemType = null;

    /**
     * This holds range bounds as strings together with a data type. It is one typed form of the
     * filter value, next to the two lists above and the text below.
     */
    @SerializedName("FilterDataRangeTypeControlFilterType")
    @Expose
    private FilterDataRangeTypeControlFilterType filterDataRangeTypeControlFilterType;

    /**
     * The single-line text filter value arrives as a plain String.
     */
    @SerializedName("FilterDataSingleLineTextBox")
    @Expose
    private String filterDataSingleLineTextBox;

    /**
     * This returns the untyped value as Gson built it, with no conversion to any of the typed
     * slots.
     */
    public Object getFilterData() {
        return filterData;
    }

    public void setFilterData(Object filterData) {
        this.filterData = filterData;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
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

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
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

    public Boolean getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(Boolean isApplied) {
        this.isApplied = isApplied;
    }

    public List<FilterDataDropDownListItemType> getFilterDataDropDownListItemType() {
        return filterDataDropDownListItemType;
    }

    public void setFilterDataDropDownListItemType(List<FilterDataDropDownListItemType> filterDataDropDownListItemType) {
        this.filterDataDropDownListItemType = filterDataDropDownListItemType;
    }

    public List<FilterDataHierarchyDropDownListItemType> getFilterDataHierarchyDropDownListItemType() {
        return filterDataHierarchyDropDownListItemType;
    }

    public void setFilterDataHierarchyDropDownListItemType(List<FilterDataHierarchyDropDownListItemType> filterDataHierarchyDropDownListItemType) {
        this.filterDataHierarchyDropDownListItemType = filterDataHierarchyDropDownListItemType;
    }

    public FilterDataRangeTypeControlFilterType getFilterDataRangeTypeControlFilterType() {
        return filterDataRangeTypeControlFilterType;
    }

    public void setFilterDataRangeTypeControlFilterType(FilterDataRangeTypeControlFilterType filterDataRangeTypeControlFilterType) {
        this.filterDataRangeTypeControlFilterType = filterDataRangeTypeControlFilterType;
    }

    public String getFilterDataSingleLineTextBox() {
        return filterDataSingleLineTextBox;
    }

    public void setFilterDataSingleLineTextBox(String filterDataSingleLineTextBox) {
        this.filterDataSingleLineTextBox = filterDataSingleLineTextBox;
    }
}
