/*
 * Holds the expansion mode choice: one row open at a time, or several.
 */
package com.po.nimtTeamSpace.widgets.swipe_listview.util;

public class Attributes {

    public static enum Mode {
        /**
         * 一个时间只能展开一条
         */
        Single,
        /**
         * 多条同时展开
         */
        Multiple
    }
}
