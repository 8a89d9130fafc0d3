/*
 * Holds the bounds of a range filter, From and To, plus a DataType label. All three are strings,
 * so the caller that reads this model has to parse and compare the bounds according to DataType.
 */
package com.po.nimtTeamSpace.models.DynamicFilterNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterDataRangeTypeControlFilterType {

    @SerializedName("$id")
    @Expose
    private String $id;

    @SerializedName("From")
    @Expose
    private String from;

    @SerializedName("DataType")
    @Expose
    private String DataType;

    @SerializedName("To")
    @Expose
    private String to;

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
