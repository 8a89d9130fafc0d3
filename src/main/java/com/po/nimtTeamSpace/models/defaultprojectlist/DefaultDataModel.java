/*
 * Plain bean for one entry with display text, a value, a selected flag and a "$id" string. It has
 * no Gson annotations, so Gson maps it under the field names Text, Value and Selected as they
 * stand. Selected is a Boolean and may be null.
 */
package com.po.nimtTeamSpace.models.defaultprojectlist;

public class DefaultDataModel {

    private String $id;
    private String Text;
    private String Value;
    private Boolean Selected;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public Boolean getSelected() {
        return Selected;
    }

    public void setSelected(Boolean selected) {
        Selected = selected;
    }


}
