package com.po.nimtTeamSpace.models.bpm_list;

/**
 * Reply type of the two status-bar requests in ApiInterface. Nothing calls them, so no member is
 * read.
 */
public class BpmStatusListModel {
}
