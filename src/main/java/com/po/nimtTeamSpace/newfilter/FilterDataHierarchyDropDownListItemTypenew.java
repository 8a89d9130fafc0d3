/*
 * Holds one selected value and a list of select-list entries for a hierarchy drop-down filter,
 * both non-null at start (empty string, empty list).
 */
package com.po.nimtTeamSpace.newfilter;

import java.util.ArrayList;
import java.util.List;

public class FilterDataHierarchyDropDownListItemTypenew {
    private String Value = "";
    private List<SelectListDataSourcenew> SelectListDataSource = new ArrayList<>();

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public List<SelectListDataSourcenew> getSelectListDataSource() {
        return SelectListDataSource;
    }

    /**
     * Swaps the list reference; the getter returns this same mutable list, not a copy.
     */
    public void setSelectListDataSource(List<SelectListDataSourcenew> selectListDataSource) {
        SelectListDataSource = selectListDataSource;
    }
}
