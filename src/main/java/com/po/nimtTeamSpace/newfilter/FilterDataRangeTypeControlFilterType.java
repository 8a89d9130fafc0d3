/*
 * A from/to pair of strings for a range filter, each starting as an empty string rather than null.
 */
package com.po.nimtTeamSpace.newfilter;

public class FilterDataRangeTypeControlFilterType {

    private String From = "";
    private String To = "";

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
}
