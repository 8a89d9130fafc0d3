/*
 * Persists a single JSON text string as a Realm object. The value is kept as one string field,
 * with no parsing done here.
 */
package com.po.nimtTeamSpace.models.create_edit_bpm;

import io.realm.RealmObject;

public class CreateBpmResponseOffline extends RealmObject {
    private String jsonstring;

    public String getJsonstring() {
        return jsonstring;
    }

    public void setJsonstring(String jsonstring) {
        this.jsonstring = jsonstring;
    }

}
