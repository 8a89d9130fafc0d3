/*
 * Stores, in the local Realm database, a text value held in jsonstring together with an identifier
 * string held in SaveFID, each with a plain getter and setter.
 */
package com.po.nimtTeamSpace.models.OfflineModel;

import io.realm.RealmObject;

public class OfflineAttcachmentModel extends RealmObject {

    private String jsonstring;

    private String SaveFID;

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
}
