/*
 * Realm-stored record pairing a String in jsonstring with an int ObsNodeId, so each stored String
 * is tagged with a node id. Realm requires the empty constructor.
 */
package com.po.nimtTeamSpace.models.team_space_menu_list;

import io.realm.RealmObject;

public class TeamSpaceMenuOfflineModel extends RealmObject {

    private String jsonstring;
    /**
     * Primitive int, so a record saved without calling setObsNodeId holds 0.
     */
    private int ObsNodeId;



    public TeamSpaceMenuOfflineModel() {

    }


    public String getJsonstring() {
        return jsonstring;
    }

    public void setJsonstring(String jsonstring) {
        this.jsonstring = jsonstring;
    }

    public int getObsNodeId() {
        return ObsNodeId;
    }

    public void setObsNodeId(int obsNodeId) {
        ObsNodeId = obsNodeId;
    }
}
