/*
 * Declares a callback that receives the PhotoFilter a user picks.
 */
package com.po.nimtTeamSpace.ImageEditor;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
