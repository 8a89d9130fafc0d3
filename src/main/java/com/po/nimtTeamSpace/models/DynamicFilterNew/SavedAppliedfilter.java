/*
 * Realm stores each instance of this class as a row with three string columns: a JSON string, a
 * form id and a form type. It declares no primary key, so Realm accepts several rows with the same
 * id and type.
 */
package com.po.nimtTeamSpace.models.DynamicFilterNew;

import io.realm.RealmObject;

public class SavedAppliedfilter extends RealmObject {

    /**
     * jsonstring holds the applied filters as serialized text. Realm does not check its content.
     */
    private String jsonstring;
    private String SaveFID;
    private String SaveFtype;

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
}
