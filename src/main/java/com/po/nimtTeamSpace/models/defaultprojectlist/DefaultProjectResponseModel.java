package com.po.nimtTeamSpace.models.defaultprojectlist;

/**
 * Reply type of ApiInterface.getLoadProjectListForDefaultProject. Nothing calls that request, so
 * no member is read.
 */
public class DefaultProjectResponseModel {
}
