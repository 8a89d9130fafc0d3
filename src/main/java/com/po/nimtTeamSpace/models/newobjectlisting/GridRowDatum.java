/*
 * Represents one row of the object listing grid: the object's id, code and title, its creator,
 * workflow step and id, a progress value, thumbnail URLs, a raw JSON string and per-row action
 * flags. It has no mapping annotations, so under Gson's default naming each field binds to a JSON
 * key spelled exactly like it, such as obj_id, $id or IsRelease. All methods just read or write a
 * single field.
 */
package com.po.nimtTeamSpace.models.newobjectlisting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridRowDatum {


    private String $id;
    private Integer obj_id;
    private String   obj_code;
    private String   obj_title;
    private String MyProperty;
    private Long obj_creator;
    private Integer wf_step;
    private Integer wf_id;
    /**
     * Holds JSON as plain text and nothing here parses it, so callers must decode it themselves.
     */
    private String json_value;
    private Integer c_prog;
    /**
     * May be null when the row carries no thumbnail list, so check it before iterating.
     */
    private List<String> thumbnil_url;

    /**
     * The action flags are Strings, not booleans, so callers compare their text, and a missing
     * value is null.
     */
    private String IsRelease;
    private String IsReject;
    private String IsEdit;
    private String IsDelete;



    /**
     * Starts as an empty HashMap. getAdditionalProperties() returns this live map, and
     * setAdditionalProperties() replaces it outright, including with null.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getIsRelease() {
        return IsRelease;
    }

    public void setIsRelease(String isRelease) {
        IsRelease = isRelease;
    }

    public String getIsReject() {
        return IsReject;
    }

    public void setIsReject(String isReject) {
        IsReject = isReject;
    }

    public String getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(String isEdit) {
        IsEdit = isEdit;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }



    public Integer getObj_id() {
        return obj_id;
    }

    public void setObj_id(Integer obj_id) {
        this.obj_id = obj_id;
    }

    public String getObj_code() {
        return obj_code;
    }

    public void setObj_code(String obj_code) {
        this.obj_code = obj_code;
    }

    public String getObj_title() {
        return obj_title;
    }

    public void setObj_title(String obj_title) {
        this.obj_title = obj_title;
    }

    public String getMyProperty() {
        return MyProperty;
    }

    public void setMyProperty(String myProperty) {
        MyProperty = myProperty;
    }

    public Long getObj_creator() {
        return obj_creator;
    }

    public void setObj_creator(Long obj_creator) {
        this.obj_creator = obj_creator;
    }

    public Integer getWf_step() {
        return wf_step;
    }

    public void setWf_step(Integer wf_step) {
        this.wf_step = wf_step;
    }

    public Integer getWf_id() {
        return wf_id;
    }

    public void setWf_id(Integer wf_id) {
        this.wf_id = wf_id;
    }

    public String getJson_value() {
        return json_value;
    }

    public void setJson_value(String json_value) {
        this.json_value = json_value;
    }

    public Integer getC_prog() {
        return c_prog;
    }

    public void setC_prog(Integer c_prog) {
        this.c_prog = c_prog;
    }

    public List<String> getThumbnil_url() {
        return thumbnil_url;
    }

    public void setThumbnil_url(List<String> thumbnil_url) {
        this.thumbnil_url = thumbnil_url;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }
}
