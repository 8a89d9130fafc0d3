/*
 * Realm-stored record keeping one String in Obs_offline. Realm uses the empty constructor to
 * create instances.
 */
package com.po.nimtTeamSpace.models.obsstructureModel;

import io.realm.RealmObject;

public class SaveOBSOffline extends RealmObject {

    private String Obs_offline;

    public SaveOBSOffline() {

    }

    public String getObs_offline() {
        return Obs_offline;
    }

    public void setObs_offline(String obs_offline) {
        this.Obs_offline = obs_offline;
    }

}
