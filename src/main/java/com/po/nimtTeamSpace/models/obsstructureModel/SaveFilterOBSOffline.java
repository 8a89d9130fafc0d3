/*
 * Realm-stored record with a single String column. Realm builds instances through the public
 * no-argument constructor, so it must stay.
 */
package com.po.nimtTeamSpace.models.obsstructureModel;

import io.realm.RealmObject;

public class SaveFilterOBSOffline extends RealmObject {

    private String filterObs_offline;

    public SaveFilterOBSOffline() {

    }


    public String getFilterObs_offline() {
        return filterObs_offline;
    }

    public void setFilterObs_offline(String filterObs_offline) {
        this.filterObs_offline = filterObs_offline;
    }

}
