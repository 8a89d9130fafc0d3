package com.po.nimtTeamSpace.models.newobjectlisting;

/**
 * Reply of LoadBpmObjects. No annotations, as in NewListingDataModel: the field names are the
 * JSON keys.
 */
public class NewObjectListingResponse {

    private Boolean success;
    private NewListingDataModel data;

    public Boolean getSuccess() {
        return success;
    }

    public NewListingDataModel getData() {
        return data;
    }
}
