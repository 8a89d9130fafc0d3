package com.po.nimtTeamSpace.models.url_list;

/**
 * Reply type of ApiInterface.getURLList. Nothing calls that request, so no member is read.
 */
public class UrlResponseModel {
}
