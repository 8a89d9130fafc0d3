/*
 * Holds one set of context menu switches plus a "$id" string. Every flag is a nullable Boolean
 * except IsDiscussion, which is an Integer, so callers must handle null and must not treat
 * discussion as a true/false value.
 */
package com.po.nimtTeamSpace.models.ContextMenuModel;

public class ContextMenuDataModel {

    /**
     * "$id" is a legal Java identifier, and its accessors keep the dollar sign in their names.
     */
    private String $id;

    private Boolean IsAssigment;

    private Boolean IsDelete;

    private Integer IsDiscussion;

    private Boolean IsEdit;


    private Boolean IsLink;

    private Boolean IsReject;

    private Boolean IsRelease;


    /**
     * The accessors drop the "Is" prefix (getDelete, getEdit and so on); getIsDiscussion is the
     * one exception that keeps it.
     */
    public Boolean getDelete() {
        return IsDelete;
    }

    public void setDelete(Boolean delete) {
        IsDelete = delete;
    }

    public Boolean getEdit() {
        return IsEdit;
    }

    public void setEdit(Boolean edit) {
        IsEdit = edit;
    }

    public Boolean getRelease() {
        return IsRelease;
    }

    public void setRelease(Boolean release) {
        IsRelease = release;
    }

    public Boolean getLink() {
        return IsLink;
    }

    public void setLink(Boolean link) {
        IsLink = link;
    }

    public Boolean getAssigment() {
        return IsAssigment;
    }

    public void setAssigment(Boolean assigment) {
        IsAssigment = assigment;
    }

    public Integer getIsDiscussion() {
        return IsDiscussion;
    }

    public void setIsDiscussion(Integer isDiscussion) {
        IsDiscussion = isDiscussion;
    }

    public Boolean getReject() {
        return IsReject;
    }

    public void setReject(Boolean reject) {
        IsReject = reject;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }
}
