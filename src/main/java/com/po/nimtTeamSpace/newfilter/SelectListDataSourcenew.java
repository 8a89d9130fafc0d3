/*
 * Wraps one string value for a select-list entry; it starts null.
 */
package com.po.nimtTeamSpace.newfilter;

public class SelectListDataSourcenew {
    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
