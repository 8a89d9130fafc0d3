/*
 * Wraps a single String in a Realm object so that it can be stored inside a RealmList.
 */
package com.po.nimtTeamSpace.models.bpm_list;

import io.realm.RealmObject;

public class RealmString extends RealmObject {

    private String json;

    public RealmString() {
    }


    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
