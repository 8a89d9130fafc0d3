package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a form control. DownloadListDataSource uses the same JSON keys, so a downloaded
 * form converts into Data through JSON.
 */
public class ListDataSource {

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
     * Boxed and unboxed by the callers, so every option needs a Selected value.
     */
    @SerializedName("Selected")
    @Expose
    private Boolean selected;
    @SerializedName("Disabled")
    @Expose
    private Boolean disabled;
    /**
     * Only copied along, so it keeps whatever JSON the server sends.
     */
    @SerializedName("Group")
    @Expose
    private Object group;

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

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public Object getGroup() {
        return group;
    }

    public void setGroup(Object group) {
        this.group = group;
    }
}
