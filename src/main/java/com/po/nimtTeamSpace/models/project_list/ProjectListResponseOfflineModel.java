/*
 * Realm-stored record holding one String in jsonstring. Realm needs the public no-argument
 * constructor to create instances.
 */
package com.po.nimtTeamSpace.models.project_list;

import io.realm.RealmObject;

public class ProjectListResponseOfflineModel extends RealmObject {

    private String jsonstring;

    public ProjectListResponseOfflineModel() {

    }

    public String getJsonstring() {
        return jsonstring;
    }

    public void setJsonstring(String jsonstring) {
        this.jsonstring = jsonstring;
    }
}
