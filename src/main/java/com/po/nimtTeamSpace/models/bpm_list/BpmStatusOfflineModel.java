/*
 * Stores one raw JSON string as a Realm object, so the text can be saved in a Realm database and
 * parsed again later.
 */
package com.po.nimtTeamSpace.models.bpm_list;

import io.realm.RealmObject;

public class BpmStatusOfflineModel extends RealmObject {

    private String jsonstring;

    public BpmStatusOfflineModel() {
    }

    public String getJsonstring() {
        return jsonstring;
    }

    public void setJsonstring(String jsonstring) {
        this.jsonstring = jsonstring;
    }

}
