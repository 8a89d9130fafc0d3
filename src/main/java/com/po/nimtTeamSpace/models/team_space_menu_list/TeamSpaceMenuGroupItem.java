package com.po.nimtTeamSpace.models.team_space_menu_list;

/**
 * Only the element type of an unused list in TeamSpace_MenuActivity; no member is read.
 */
public class TeamSpaceMenuGroupItem {
}
