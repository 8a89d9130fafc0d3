/*
 * Stores one entry of a selectable list in the local Realm database: its shown text, its value, a
 * group name, and disabled and selected flags. Every member is a plain getter and setter pair.
 */
package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmObject;

public class ListDataSourceOffline extends RealmObject {

    private String $id;

    /**
     * Both flags are boxed Boolean, so each may be null and not only true or false.
     */
    private Boolean disabled;
    private String group;
    private Boolean selected;
    private String text;
    private String value;

    public String get$id() {
        return $id;
    }

    public void set$id(String id) {
        this.$id = id;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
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

}
