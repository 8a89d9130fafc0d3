/*
 * Range bounds as from/to strings plus a data-type string; all three start empty, not null, and
 * FilterNew embeds one of these for its range value.
 */
package com.po.nimtTeamSpace.newfilter;

public class FilterDataRangeTypeControlFilterTypePost {

    private String From = "";
    private String To = "";
    private String DataType ="";

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }
}
