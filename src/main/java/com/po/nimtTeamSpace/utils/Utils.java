package com.po.nimtTeamSpace.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.po.nimtTeamSpace.R;
import com.po.nimtTeamSpace.preferences.POPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for server file URLs, the camera and storage permissions and the workflow
 * progress icons.
 */
public class Utils {

    /**
     * The only request code the screens handle in onRequestPermissionsResult.
     */
    private static final int CAMERA_WRITE_PERMISSIONS_REQUEST = 9921;
    private static final String[] CAMERA_WRITE_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The same callback as the top-level WorkFinish, so either kind can be passed to
     * checkForCamaraWritePermissions.
     */
    public interface WorkFinish extends com.po.nimtTeamSpace.WorkFinish {
    }

    /**
     * URL of an image on the server: the stored server URL followed by the path, for example
     * "/Docs/1.png" gives "https://host/BusinessLayerAPI_TS_PROD/Docs/1.png". A full http(s) URL is
     * returned as it is.
     */
    public static String getImageUrl(String path) {
        return getServerUrl(path, "");
    }

    /**
     * URL of a document on the server, served under /api of the stored server URL. Callers add
     * "?token=" and the session token.
     */
    public static String getFileUrl(String path) {
        return getServerUrl(path, "/api");
    }

    private static String getServerUrl(String path, String folder) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = POPreferences.getUrl(getApplicationContext()) + folder;
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    /**
     * The callers have no Context, so the running application is asked for it.
     */
    private static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application context", e);
        }
    }

    /**
     * Runs workFinish with true at once when the camera and storage permissions are held.
     * Otherwise asks for the missing ones under request code 9921, and the activity's
     * onRequestPermissionsResult carries on from there.
     */
    public static void checkForCamaraWritePermissions(Activity activity, com.po.nimtTeamSpace.WorkFinish workFinish) {
        List<String> missing = new ArrayList<>();
        for (String permission : CAMERA_WRITE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            workFinish.onWorkFinish(true);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), CAMERA_WRITE_PERMISSIONS_REQUEST);
        }
    }

    /**
     * True when the camera and storage permissions are already granted. Nothing is requested.
     */
    public static boolean checkPermission(Context context) {
        for (String permission : CAMERA_WRITE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Icon of one step state of PROGRESS_DATA ("Completed", "InProgress", "Pending" or
     * "Rejected", in any case). Any other token gives 0, and the callers then add no icon.
     */
    public static int getProgressDrawable(String state) {
        switch (state.trim().toLowerCase(Locale.ROOT)) {
            case "completed":
                return R.drawable.progress_completed;
            case "inprogress":
                return R.drawable.progress_inprogress;
            case "pending":
                return R.drawable.progress_pending;
            case "rejected":
                return R.drawable.progress_rejected;
            default:
                return 0;
        }
    }
}
