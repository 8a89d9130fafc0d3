package com.po.nimtTeamSpace.models.ContextMenuModel;

/**
 * Reply of CheckBpmObjectContextMenu. Like ContextMenuDataModel it has no annotations, so the
 * field names are the JSON keys.
 */
public class ContextMenuResponseModel {

    private Boolean success;

    /**
     * Read when success is false; "Object no longer available." marks a removed object.
     */
    private String message;

    private ContextMenuDataModel data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ContextMenuDataModel getData() {
        return data;
    }
}
