/*
 * Container that bundles form id and version, a sorting key, paging values, OBS settings, a token,
 * a list view type, a company id and a form type with a list of FilterNew entries. Only the
 * filters list has an initial value. The other object fields start null, and the primitive OBS
 * fields start false or 0.
 */
package com.po.nimtTeamSpace.newfilter;

import java.util.ArrayList;
import java.util.List;

public class TopFilterNew {
    private String formId;
    private String formVersion;
    private String shortingKey;
    /**
     * The paging values are boxed and start null; a caller that unboxes them before they are set
     * gets a NullPointerException.
     */
    private Integer pageSize;
    private Integer pageNumber;
    /**
     * Primitive flag that defaults to false, so "not set" and "disabled" look the same. The
     * accessors are isObsEnabled/setObsEnabled.
     */
    private boolean isObsEnabled;
    private String obsStru;
    /**
     * The primitive ints default to 0, so an unset node id cannot be told apart from id 0.
     */
    private int obsNodeId0thLavel;
    private int obsNodeIdChildLavel;
    private String token;
    private Integer itemListViewType;
    private Integer companyId;
    private String formType;

    /**
     * Starts as an empty list, so callers can append filters without creating one first.
     */
    private List<FilterNew> filters = new ArrayList<>();

    public boolean isObsEnabled() {
        return isObsEnabled;
    }

    public void setObsEnabled(boolean obsEnabled) {
        isObsEnabled = obsEnabled;
    }

    public String getObsStru() {
        return obsStru;
    }

    public void setObsStru(String obsStru) {
        this.obsStru = obsStru;
    }

    public int getObsNodeId0thLavel() {
        return obsNodeId0thLavel;
    }

    public void setObsNodeId0thLavel(int obsNodeId0thLavel) {
        this.obsNodeId0thLavel = obsNodeId0thLavel;
    }

    public int getObsNodeIdChildLavel() {
        return obsNodeIdChildLavel;
    }

    public void setObsNodeIdChildLavel(int obsNodeIdChildLavel) {
        this.obsNodeIdChildLavel = obsNodeIdChildLavel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getItemListViewType() {
        return itemListViewType;
    }

    public void setItemListViewType(Integer itemListViewType) {
        this.itemListViewType = itemListViewType;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(String formVersion) {
        this.formVersion = formVersion;
    }

    public String getShortingKey() {
        return shortingKey;
    }

    public void setShortingKey(String shortingKey) {
        this.shortingKey = shortingKey;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Returns the live list, so changes through it alter this object's filters directly.
     */
    public List<FilterNew> getFilters() {
        return filters;
    }

    /**
     * Replaces the list reference; passing null leaves getFilters returning null.
     */
    public void setFilters(List<FilterNew> filters) {
        this.filters = filters;
    }
}
