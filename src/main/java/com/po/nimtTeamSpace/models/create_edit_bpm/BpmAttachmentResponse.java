package com.po.nimtTeamSpace.models.create_edit_bpm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the attachment upload; data describes the stored file.
 */
public class BpmAttachmentResponse {

    @SerializedName("data")
    @Expose
    private BpmDocAttachment data;

    public BpmDocAttachment getData() {
        return data;
    }
}
