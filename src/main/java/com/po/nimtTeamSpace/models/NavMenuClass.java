/*
 * Pairs an Android Menu with an untyped list of items. Both references are stored exactly as
 * given, and the raw ArrayList means element types are not checked when the code compiles.
 */
package com.po.nimtTeamSpace.models;

import android.view.Menu;

import java.util.ArrayList;

public class NavMenuClass {
    private Menu menuData;
    /**
     * Because this is a raw ArrayList, readers must cast each element, and a wrong element type
     * only shows up as a ClassCastException when the element is read.
     */
    private ArrayList items;

    public NavMenuClass(Menu menuData, ArrayList items) {
        this.menuData = menuData;
        this.items = items;
    }

    public Menu getMenuData() {
        return menuData;
    }

    public void setMenuData(Menu menuData) {
        this.menuData = menuData;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
