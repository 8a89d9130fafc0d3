/*
 * Top-level container for a listing, holding the available view types, the grid's column
 * definitions and its row data as lists of NewBpmObjectListViewType, NewGridColumn and
 * GridRowDatum. The three lists start null, so callers must check each one before use.
 */
package com.po.nimtTeamSpace.models.newobjectlisting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewListingDataModel {

    private String $id;
    private List<NewBpmObjectListViewType> BpmObjectListViewType = null;
    private List<NewGridColumn> GridColumns = null;
    private List<GridRowDatum> GridRowData = null;
    /**
     * Unlike the other listing models, this one allows both replacing the whole map and adding
     * single entries. After setAdditionalProperties(null), setAdditionalProperty throws
     * NullPointerException.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<GridRowDatum> getGridRowData() {
        return GridRowData;
    }

    public void setGridRowData(List<GridRowDatum> gridRowData) {
        this.GridRowData = gridRowData;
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

    public List<NewBpmObjectListViewType> getBpmObjectListViewType() {
        return BpmObjectListViewType;
    }

    public void setBpmObjectListViewType(List<NewBpmObjectListViewType> bpmObjectListViewType) {
        this.BpmObjectListViewType = bpmObjectListViewType;
    }

    public List<NewGridColumn> getGridColumns() {
        return GridColumns;
    }

    public void setGridColumns(List<NewGridColumn> gridColumns) {
        this.GridColumns = gridColumns;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
