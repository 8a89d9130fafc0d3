/*
 * Plain bean of eight fields: a token, two view-type codes, a company id, an OBS structure string
 * with two node ids, and an OBS-enabled flag. It has no Gson annotations, so serialization uses
 * the field names themselves. Some of these names differ from the matching keys in Data, such as
 * obsStru against obsStur and obsNodeIdChildLavel against obsNodeIdChild, so values copied between
 * the two classes must be mapped by hand. Every field is a reference type and starts null.
 */
package com.po.nimtTeamSpace.models.defaultprojectlist;

public class GetDefaultProjectList {

    private String token;
    private Integer itemListViewType;
    private Integer viewType;
    private String obsStru;
    private Integer companyId;
    private String obsNodeId0thLevel;
    private String obsNodeIdChildLavel;
    private Boolean isObsEnabled;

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

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Boolean getIsObsEnabled() {
        return isObsEnabled;
    }

    public void setIsObsEnabled(Boolean isObsEnabled) {
        this.isObsEnabled = isObsEnabled;
    }

    public String getObsStru() {
        return obsStru;
    }

    public void setObsStru(String obsStru) {
        this.obsStru = obsStru;
    }

    public String getObsNodeId0thLevel() {
        return obsNodeId0thLevel;
    }

    public void setObsNodeId0thLevel(String obsNodeId0thLevel) {
        this.obsNodeId0thLevel = obsNodeId0thLevel;
    }

    public String getObsNodeIdChildLavel() {
        return obsNodeIdChildLavel;
    }

    public void setObsNodeIdChildLavel(String obsNodeIdChildLavel) {
        this.obsNodeIdChildLavel = obsNodeIdChildLavel;
    }


}
