/*
 * Persists, through Realm, an integer id together with one JSON string and a list of JSON strings,
 * each list entry wrapped in a RealmString object.
 */
package com.po.nimtTeamSpace.models.bpm_list;

import io.realm.RealmList;
import io.realm.RealmObject;

public class OfflineBPMModel extends RealmObject {

    private RealmList<RealmString> mdataJson;

    private String jsonstring;

    private int ObjID;


    /**
     * Starts with an empty list, so getMdataJson on an instance created with new returns a list
     * rather than null.
     */
    public OfflineBPMModel() {
        mdataJson = new RealmList<>();
    }

    public int getObjID() {
        return ObjID;
    }

    public void setObjID(int objID) {
        ObjID = objID;
    }


    public RealmList<RealmString> getMdataJson() {
        return mdataJson;
    }

    public void setMdataJson(RealmList<RealmString> mdataJson) {
        this.mdataJson = mdataJson;
    }

    public String getJsonstring() {
        return jsonstring;
    }

    public void setJsonstring(String jsonstring) {
        this.jsonstring = jsonstring;
    }
}
