/*
 * Keeps a list position and a flag as static state that every caller in the process shares.
 * setListPosition writes both values at once, and until it is first called they read 0 and false.
 */
package com.po.nimtTeamSpace.models.defaultprojectlist;

public class DefaultGlobalPosition {

public static int mListPosition;

    public static boolean IsselectedProjectAvailable = false;

    public static int getListPosition() {
        return mListPosition;
    }

    public static boolean getflagPosition() {
        return IsselectedProjectAvailable;
    }

    public static void setListPosition(int position, boolean flag) {
        mListPosition = position;
        IsselectedProjectAvailable = flag;
    }

}
