/*
 * Describes one grid column: the column name, a display label and two Boolean options. A map
 * collects extra properties one entry at a time.
 */
package com.po.nimtTeamSpace.models.newobjectlisting;

import java.util.HashMap;
import java.util.Map;

public class NewGridColumn {
    private String $id;
    private String ColumnName;
    private String ColumnLabel;
    /**
     * Boolean wrappers, so either flag can be null when unset and must not be unboxed directly.
     */
    private Boolean IsSummary;
    private Boolean IsRegister;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        this.ColumnName = columnName;
    }

    public String getColumnLabel() {
        return ColumnLabel;
    }


    public void setColumnLabel(String ColumnLabel) {
        this.ColumnLabel = ColumnLabel;
    }

    public Boolean getIsSummary() {
        return IsSummary;
    }

    public void setIsSummary(Boolean IsSummary) {
        this.IsSummary = IsSummary;
    }

    public Boolean getIsRegister() {
        return IsRegister;
    }

    public void setIsRegister(Boolean IsRegister) {
        this.IsRegister = IsRegister;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or overwrites one entry in the same live map that getAdditionalProperties() returns, so
     * a duplicate name keeps only the last value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
