/*
 * Describes one list view offered with the listing: its name, a numeric type code and a count. A
 * map collects extra properties one entry at a time.
 */
package com.po.nimtTeamSpace.models.newobjectlisting;

import java.util.HashMap;
import java.util.Map;

public class NewBpmObjectListViewType {

    private String $id;
    private String LstViewName;
    private Integer LstViewType;
    private Integer LstViewCount;

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getLstViewName() {
        return LstViewName;
    }

    public void setLstViewName(String lstViewName) {
        this.LstViewName = lstViewName;
    }

    public Integer getLstViewType() {
        return LstViewType;
    }

    public void setLstViewType(Integer lstViewType) {
        this.LstViewType = lstViewType;
    }

    public Integer getLstViewCount() {
        return LstViewCount;
    }

    public void setLstViewCount(Integer lstViewCount) {
        this.LstViewCount = lstViewCount;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Puts one entry into the live map, and a repeated name overwrites the earlier value. No
     * method replaces the map itself, so it starts as the empty HashMap created here.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
