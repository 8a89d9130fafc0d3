package com.po.nimtTeamSpace.models;

/**
 * Generic class for icon tree view item
 * All icon tree view items will have filed with icon and text
 */
public class IconTreeItem{
    public int icon;
    public String text;
    public Integer PL_ELEMENT;


    /**
     * element is boxed into PL_ELEMENT, so the field is never null after this constructor.
     */
    public IconTreeItem(int icon, String text, int element) {
        this.icon = icon;
        this.text = text;
        this.PL_ELEMENT = element;
    }
}
