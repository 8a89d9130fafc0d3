/*
 * Stores a saved record in the local Realm database: a text value in jsonstring, an identifier
 * string, a type string and an availability flag, each with a plain getter and setter.
 */
package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmObject;

public class SavedOfflineData extends RealmObject {

    private String jsonstring;

    private String SaveFID;

    private String SaveFtype;
    /**
     * This flag is a primitive boolean, so it can never be null and is false on a new object until
     * set.
     */
    private boolean Isavailable;

    public String getJsonstring() {
        return jsonstring;
    }

    public void setJsonstring(String jsonstring) {
        this.jsonstring = jsonstring;
    }

    public String getSaveFID() {
        return SaveFID;
    }

    public void setSaveFID(String saveFID) {
        SaveFID = saveFID;
    }

    public String getSaveFtype() {
        return SaveFtype;
    }

    public void setSaveFtype(String saveFtype) {
        SaveFtype = saveFtype;
    }

    public boolean isIsavailable() {
        return Isavailable;
    }

    public void setIsavailable(boolean isavailable) {
        Isavailable = isavailable;
    }
}
