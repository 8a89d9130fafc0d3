package com.po.nimtTeamSpace;

import java.util.ArrayList;

/**
 * One node of the OBS tree, with its children nested in filterOBSModels. The fields are stored by
 * Gson under their own names as the JSON rows of SaveFilterOBSOffline. state tells whether
 * LoadObsDataAdapter shows the node's children.
 */
public class FilterOBSModel {

    public enum STATE {
        OPENED,
        CLOSED
    }

    public String LEVEL_ID_PATH;
    public int tabelId;
    /**
     * Base64 image data, or null/"" for the default icons.
     */
    public String ImgUrl;
    public String name;
    public int level;
    public int PLelemnt;
    /**
     * -1 for a root node.
     */
    public int ParentID;
    public String OBSCODE;
    public ArrayList<FilterOBSModel> filterOBSModels = new ArrayList<>();
    public STATE state = STATE.CLOSED;

    /**
     * Used by Gson, which then sets the fields found in the JSON. A node starts closed and without
     * children.
     */
    public FilterOBSModel() {
    }

    public FilterOBSModel(String LEVEL_ID_PATH, int tabelId, String ImgUrl, String name, Integer level,
                          Integer PLelemnt, Integer ParentID, String OBSCODE) {
        this.LEVEL_ID_PATH = LEVEL_ID_PATH;
        this.tabelId = tabelId;
        this.ImgUrl = ImgUrl;
        this.name = name;
        this.level = level;
        this.PLelemnt = PLelemnt;
        this.ParentID = ParentID;
        this.OBSCODE = OBSCODE;
    }
}
