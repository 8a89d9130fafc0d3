package com.po.nimtTeamSpace.widgets;

/**
 * State shared by the searchable project and drop-down lists.
 */
public class SpinnerDialog {

    /**
     * True while the full, unfiltered list is shown (empty search text), false while a search
     * narrows it. The list starts unfiltered.
     */
    public static boolean isscroll = true;
}
