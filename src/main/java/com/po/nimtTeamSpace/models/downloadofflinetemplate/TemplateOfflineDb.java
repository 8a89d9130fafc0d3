/*
 * Realm-persisted record that stores a template string together with an FID, an FType, a menu
 * position, a group position, a child position and availability flags. No field is marked @Ignore,
 * so Realm stores each one as a column, and renaming or retyping a field changes the stored
 * schema. On a managed instance, the setters must run inside a Realm write transaction.
 */
package com.po.nimtTeamSpace.models.downloadofflinetemplate;

import io.realm.RealmObject;

public class TemplateOfflineDb extends RealmObject {

    private String FID;
    private int MenuItemPos;
    private String offlinetemplate;
    private boolean Isavailable;
    private int grouppos;
    private int childpos;
    private String FType;
    private boolean Isavailable1;

    public String getOfflinetemplate() {
        return offlinetemplate;
    }

    public void setOfflinetemplate(String mylist) {
        this.offlinetemplate = mylist;
    }

    public int getGrouppos() {
        return grouppos;
    }

    public void setGrouppos(int grouppos) {
        this.grouppos = grouppos;
    }

    public int getChildpos() {
        return childpos;
    }

    public void setChildpos(int childpos) {
        this.childpos = childpos;
    }

    public String getFType() {
        return FType;
    }

    public void setFType(String FType) {
        this.FType = FType;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public boolean isIsavailable() {
        return Isavailable;
    }

    public void setIsavailable(boolean isavailable) {
        Isavailable = isavailable;
    }

    public int getMenuItemPos() {
        return MenuItemPos;
    }

    public void setMenuItemPos(int menuItemPos) {
        MenuItemPos = menuItemPos;
    }
}
