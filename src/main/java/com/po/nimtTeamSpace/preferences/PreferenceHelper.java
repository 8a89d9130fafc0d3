package com.po.nimtTeamSpace.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class to make it easier to intract with the shared preferences..
 */
public class PreferenceHelper {

    /**
     * Shared Preferences file name
     */
    private static final String PREFS_FILE_NAME = "ImagePicker";

    /**
     * Uses the same ImagePicker file and permission-name keys as POPreferences, so both classes
     * share one set of flags.
     */
    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(permission, isFirstTime).apply();
    }

    /**
     * Returns true for any permission never recorded.
     */
    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(permission, true);
    }
}
