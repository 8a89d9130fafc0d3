package com.po.nimtTeamSpace.models.bpm_list;

/**
 * Reply type of ApiInterface.getBpmListResponse. Nothing calls that request, so no member is read.
 */
public class BpmListResponseModel {
}
