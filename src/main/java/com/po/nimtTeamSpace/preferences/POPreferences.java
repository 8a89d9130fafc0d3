/*
 * Persists app state in one private SharedPreferences file named by KEY, using static setter and
 * getter pairs that each read or write a single key. Collections such as grants, pinned projects,
 * applied filters, recent objects, OBS lists and unfolded indexes are turned into JSON text with
 * Gson on write. On read they are parsed back with a TypeToken that records the full generic type.
 * Strings, ints and booleans are stored directly, and each getter supplies its own default when
 * the key is absent. Permission-prompt flags live in a second file named by PREFS_FILE_NAME, and
 * no value is cached in this class between calls.
 */
package com.po.nimtTeamSpace.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicFilterDataResponse;
import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.models.DynamicFilterNew.FilterDataDropDownListItemType;
import com.po.nimtTeamSpace.models.bpm_newlist.BpmColumnDataModel;
import com.po.nimtTeamSpace.models.obsstructureModel.OBSDataModel;
import com.po.nimtTeamSpace.models.project_list.ProjectItemListModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Helper class to make it easier to intract with the shared preferences..
 */
public class POPreferences {


    /**
     * Name of the preferences file used by every accessor here except the permission pair. It is
     * public, so code outside this class can open the same file by name.
     */
    public static final String KEY = "po_preferences.prefs";
    /**
     * The key strings below name entries in the KEY file. Changing one leaves data stored under
     * the old string unreachable, and the matching getter would then return its default.
     */
    private static final String LogoutFLag = "logoutflag";
    private static final String SAAS_ID = "saas";
    private static final String ADMIN = "admin";
    private static final String PIN = "pin";
    private static final String GETPIN = "getpin";
    private static final String FirstTimeLOGIN = "firsttimelogin";
    private static final String COLOR_PAINT = "color_paint";
    private static final String COLOR_BRUSH = "color_brush";
    private static final String COLOR_ALPHA = "color_alpha";
    /**
     * Shared Preferences file name
     */
    private static final String PREFS_FILE_NAME = "ImagePicker";
    private static final String TOKEN = "token";
    private static final String PROFILE = "profile";
    private static final String DEFAULTPROJECT = "defaultproject";
    private static final String USER_IMAGE = "user_image";
    private static final String USERNAME = "username";
    private static final String EMAIL = "email";
    private static final String PASSWORD = "password";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String COMPANY_ID = "company_id";
    private static final String URL = "url";
    private static final String COMPANYID = "companyId";
    private static final String UTEN = "uten";

    /**
     * Keys for JSON-encoded collections; each entry holds the Gson text of a list, set or map
     * written by its matching setter.
     */
    private static final String pinned_LIST = "Pinned_model";
    private static final String RecentMap = "recentmap";
    private static final String Recent_LIST = "recentlist";
    private static final String Filter_LIST = "filter_list";
    public static final String Level_Path = "levelpath";
    public static final String Level_PathID = "levelpathID";
    private static final String OBSSTRUCTURE = "obsstructure";
    private static final String NODENAME = "nodename";
    private static final String ParentPLELMENT = "plelement";
    private static final String CHILDPLELMENT = "childplelement";
    private static final String ISOBCENABLED = "isobsenabled";
    private static final String Grants_LIST = "grants_list";

    public static final String BASE_URL_SUFFIX = "/api/";
    /**
     * Parses the grant ids saved by setGrantsList. The anonymous TypeToken subclass keeps the
     * List<Integer> element type that erasure would otherwise lose. When context is null or
     * nothing was stored, json stays empty, and Gson returns null for empty input, so callers get
     * null rather than an empty list.
     */
    public static List<Integer> getGrantList(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Integer>>() {
        }.getType();
        String json = "";
        if (context != null) {
            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(Grants_LIST, "");

        }

        return gson.fromJson(json, listType);
    }
    /**
     * Serializes the list to JSON and stores it under Grants_LIST, replacing any earlier value;
     * for ids 3 and 7 the stored text is [3,7]. A null context skips the write without any error.
     */
    public static void setGrantsList(Context context, List<Integer> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(Grants_LIST, json).apply();
            editor.commit();
        }
    }

    /**
     * Uses the same JSON storage as the grants list, for pinned project items. The whole list is
     * replaced on each call, so callers must pass the complete pinned set, not only new entries.
     */
    public static void setPinnedModelList(Context context, List<ProjectItemListModel> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(pinned_LIST, json).apply();
            editor.commit();
        }
    }
    /**
     * Mirror of setPinnedModelList. It returns null, not an empty list, when nothing is stored or
     * context is null, so callers must check before iterating.
     */
    public static List<ProjectItemListModel> getPinnedModel(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ProjectItemListModel>>() {
        }.getType();
        String json = "";
        if (context != null) {
             json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(pinned_LIST, "");

        }

        return gson.fromJson(json, listType);
    }

    /**
     * Stores a map from a string key to the filter responses chosen for it; Gson writes the map as
     * a JSON object whose property names are the map keys. The key "appliedfilter" is written
     * inline rather than as a constant, so it must be spelled the same in getAppliedfilter.
     */
    public static void setappliedfilter(Context context, HashMap<String, List<DynamicFilterDataResponse>> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString("appliedfilter", json).apply();
            editor.commit();
        }
    }
    /**
     * Rebuilds the map using its declared generic type, so values come back as
     * DynamicFilterDataResponse lists rather than untyped maps. The result is null when nothing is
     * stored or context is null.
     */
    public static HashMap<String, List<DynamicFilterDataResponse>> getAppliedfilter(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<HashMap<String, List<DynamicFilterDataResponse>>>() {
        }.getType();
        String json = "";
        if (context != null) {
            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString("appliedfilter", "");

        }

        return gson.fromJson(json, listType);
    }
    /**
     * Integer map keys are written as JSON property names, for example {"12":{...}} for key 12.
     * The TypeToken in getViewedHashMap turns them back into Integer keys.
     */
    public static void setViewedHashMap(Context context, HashMap<Integer, BpmColumnDataModel> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(RecentMap, json).apply();
            editor.commit();
        }
    }
    /**
     * Returns null when the RecentMap entry is missing or context is null, since there is no
     * empty-string check here.
     */
    public static HashMap<Integer, BpmColumnDataModel> getViewedHashMap(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<HashMap<Integer, BpmColumnDataModel>>() {
        }.getType();
        String json = "";
        if (context != null) {
            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(RecentMap, "");

        }

        return gson.fromJson(json, listType);
    }


    /**
     * Replaces the whole recent list under Recent_LIST, and the JSON array keeps the list's order.
     */
    public static void setRecentObjectList(Context context, List<BpmColumnDataModel> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(Recent_LIST, json).apply();
            editor.commit();
        }
    }

    /**
     * Unlike the grants and pinned getters, this checks for an empty string first and returns a
     * new empty list. Callers can therefore iterate or add to the result without a null check.
     */
    public static List<BpmColumnDataModel> getRecentObejctList(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<BpmColumnDataModel>>() {
        }.getType();
        String json = "";

        // Default result for both a null context and an absent key, since both cases leave json as
        // the empty string.
        List<BpmColumnDataModel> list=new ArrayList<>();
        if (context != null)
        {
            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(Recent_LIST, "");
        }

        // equalsIgnoreCase against "" matches only the empty string, so this is an emptiness test
        // that keeps Gson from returning null.
        if(json.equalsIgnoreCase(""))
        {
            return list;

        }else {
            return gson.fromJson(json, listType);
        }
    }

    /**
     * Stores the list under the inline key "OBS", which getOBSList reads with the same spelling.
     * This entry is separate from the raw string kept by setOBSSTRUCTURE.
     */
    public static void setOBSList(Context context, List<OBSDataModel> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString("OBS", json).apply();
            editor.commit();
        }
    }

    /**
     * Returns an empty list rather than null when nothing is stored, using the same empty-string
     * check as getRecentObejctList.
     */
    public static List<OBSDataModel> getOBSList(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<OBSDataModel>>() {
        }.getType();
        String json = "";

        List<OBSDataModel> list=new ArrayList<>();
        if (context != null)
        {
            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString("OBS", "");
        }

        if(json.equalsIgnoreCase(""))
        {
            return list;

        }else {
            return gson.fromJson(json, listType);
        }
    }
    /**
     * Writes the project filter drop-down items under the inline key "ProjectFilterList", which
     * getProjectFilterList must match.
     */
    public static void setProjectFilterList(Context context, List<FilterDataDropDownListItemType> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString("ProjectFilterList", json).apply();
            editor.commit();
        }
    }

    /**
     * Falls back to an empty list when the key is absent or context is null; otherwise it parses
     * the stored array back into typed items.
     */
    public static List<FilterDataDropDownListItemType> getProjectFilterList(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<FilterDataDropDownListItemType>>() {
        }.getType();
        String json = "";

        List<FilterDataDropDownListItemType> list=new ArrayList<>();
        if (context != null)
        {
            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString("ProjectFilterList", "");
        }

        if(json.equalsIgnoreCase(""))
        {
            return list;

        }else {
            return gson.fromJson(json, listType);
        }
    }

    /**
     * Writes dynamic filter sub-items under Filter_LIST, apart from the applied-filter map kept by
     * setappliedfilter.
     */
    public static void setfilterList(Context context, List<DynamicSubDataModel> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(Filter_LIST, json).apply();
            editor.commit();
        }
    }

    /**
     * Follows the same pattern as getOBSList: an empty list when nothing is stored, otherwise the
     * parsed items.
     */
    public static List<DynamicSubDataModel> getfilterList(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<DynamicSubDataModel>>() {
        }.getType();
        String json = "";

        List<DynamicSubDataModel> list=new ArrayList<>();
        if (context != null)
        {
            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(Filter_LIST, "");
        }

        if(json.equalsIgnoreCase(""))
        {
            return list;

        }else {
            return gson.fromJson(json, listType);
        }
    }



    /**
     * Key for the set of unfolded indexes. It is declared beside its accessors, but its entry
     * lives in the same KEY file as the rest.
     */
    private static final String UnfoldedIndexes_LIST = "unfoldedIndexes_list";
    /**
     * A HashSet serializes as a JSON array, so the element order in the stored text follows the
     * set's iteration order and carries no meaning.
     */
    public static void setunfoldedIndexesList(Context context, HashSet<Integer> item) {
        if (context != null) {
            Gson gson = new Gson();
            String json = gson.toJson(item);
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(UnfoldedIndexes_LIST, json).apply();
            editor.commit();
        }
    }
    /**
     * Parses the stored array back into a HashSet through the TypeToken. It returns null when
     * context is null or the key was never written, because this getter has no empty-string check.
     */
    public static HashSet<Integer> getunfoldedIndexesList(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<HashSet<Integer>>() {
        }.getType();
        String json = "";
        if (context != null) {


            json = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(UnfoldedIndexes_LIST, "");

        }

        return gson.fromJson(json, listType);
    }
    /**
     * Writes with commit alone, which stores the value synchronously before returning.
     */
    public static void setLevel_Path(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(Level_Path, item);
            editor.commit();
        }
    }

    /**
     * Has two different fallbacks: "1" when the key is absent, but "" when context is null. An
     * empty result therefore means there was no Context, not an unset path.
     */
    public static String getLevel_Path(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(Level_Path, "1");
        }
        return "";
    }

    /**
     * Stores the path id string under Level_PathID, independent of the path stored by
     * setLevel_Path.
     */
    public static void setLevel_PathID(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(Level_PathID, item);
            editor.commit();
        }
    }

    /**
     * Uses the same defaults as getLevel_Path: "1" for an unset key and "" for a null context.
     */
    public static String getLevel_PathID(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(Level_PathID, "1");
        }
        return "";
    }

    /**
     * Stores the structure as one raw string under OBSSTRUCTURE, a different key from the JSON
     * list written by setOBSList.
     */
    public static void setOBSSTRUCTURE(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(OBSSTRUCTURE, item);
            editor.commit();
        }
    }

    public static String getOBSSTRUCTURE(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(OBSSTRUCTURE, "");
        }
        return "";
    }
    /**
     * Stores the flag as a real boolean under ISOBCENABLED.
     */
    public static void setISOBCENABLED(Context context, boolean item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putBoolean(ISOBCENABLED, item);
            editor.commit();
        }
    }

    /**
     * Defaults to true both when the key is unset and when context is null, so the flag reads as
     * enabled until false is explicitly stored.
     */
    public static boolean getISOBCENABLED(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getBoolean(ISOBCENABLED, true);
        }
        return true;
    }
    /**
     * Stores an int under ParentPLELMENT. It is independent of the child value kept by
     * setLastchildSelectedNodePLElement.
     */
    public static void setParentSelectedNodePLElement(Context context, int item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putInt(ParentPLELMENT, item);
            editor.commit();
        }
    }

    /**
     * Returns 0 for an unset key and for a null context alike, so callers cannot tell a stored 0
     * from no stored value.
     */
    public static int getParentSelectedNodePLElement(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getInt(ParentPLELMENT, 0);
        }
        return 0;
    }

    /**
     * Stores an int under CHILDPLELMENT, apart from the parent value.
     */
    public static void setLastchildSelectedNodePLElement(Context context, int item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putInt(CHILDPLELMENT, item);
            editor.commit();
        }
    }

    /**
     * Has the same 0 fallback as getParentSelectedNodePLElement.
     */
    public static int getLastchildSelectedNodePLElement(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getInt(CHILDPLELMENT, 0);
        }
        return 0;
    }
    /**
     * Stores the name under NODENAME; getLastSelectedNodeName returns "" when nothing is stored or
     * context is null.
     */
    public static void setLastSelectedNodeName(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(NODENAME, item);
            editor.commit();
        }
    }

    public static String getLastSelectedNodeName(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(NODENAME, "");
        }
        return "";
    }



    /**
     * Writes under PIN, a different key from the GETPIN entry used by setpin and getpin, so the
     * two values are independent.
     */
    public static void setLoginPIN(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(PIN, item);
            editor.commit();
        }
    }

    /**
     * Returns "" when no value has been saved or context is null.
     */
    public static String getLoginPIN(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(PIN, "");
        }
        return "";
    }

    /**
     * Stores the flag as text, so callers compare strings; getLogoutlfag returns "" until a value
     * is written.
     */
    public static void setLogoutflag(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(LogoutFLag, item);
            editor.commit();
        }
    }

    public static String getLogoutlfag(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(LogoutFLag, "");
        }
        return "";
    }

    /**
     * Writes under GETPIN, not PIN, so a value stored by setLoginPIN does not change what getpin
     * returns.
     */
    public static void setpin(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(GETPIN, item);
            editor.commit();
        }
    }

    public static String getpin(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(GETPIN, "");
        }
        return "";
    }

    /**
     * Stored as a string, not a boolean. An unset key or a null context reads back as "".
     */
    public static void setfirsttimelogin(Context context, String item) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
            editor.putString(FirstTimeLOGIN, item);
            editor.commit();
        }
    }

    public static String getfirsttimelogin(Context context) {
        if (context != null) {
            return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(FirstTimeLOGIN, "");
        }
        return "";
    }

    /**
     * From here on the accessors have no null check on context, so a null Context throws
     * NullPointerException; callers must pass a non-null one.
     */
    public static void setColorPaint(Context context, int item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(COLOR_PAINT, item);
        editor.commit();

    }

    /**
     * Defaults to Color.BLACK, an ARGB int, when nothing has been saved.
     */
    public static int getColorPaint(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getInt(COLOR_PAINT, Color.BLACK);

    }

    public static void setColorBrush(Context context, int item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(COLOR_BRUSH, item);
        editor.commit();

    }

    /**
     * Falls back to 10 when no brush value has been stored.
     */
    public static int getColorBrush(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getInt(COLOR_BRUSH, 10);

    }

    public static void setColorAlpha(Context context, int item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(COLOR_ALPHA, item);
        editor.commit();

    }

    /**
     * Falls back to 255 when no value has been stored, which is the top of Android's 0 to 255
     * alpha range.
     */
    public static int getColorAlpha(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getInt(COLOR_ALPHA, 255);

    }

    /**
     * Stores a server address under URL. Until this is called, getUrl returns its built-in
     * production address.
     */
    public static void setUrl(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(URL, item);
        editor.commit();

    }

    /**
     * Returns the stored address, or the hard-coded default when the key is absent.
     */
    public static String getUrl(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(URL, "https://teamspace.example/BusinessLayerAPI_TS_PROD");
    }

    /**
     * Keeps permission flags in the separate PREFS_FILE_NAME file, keyed by the permission string
     * itself. PreferenceHelper uses the same file name, so both classes read and write the same
     * flags. The write uses apply, which queues the disk write asynchronously.
     */
    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(permission, isFirstTime).apply();
    }

    /**
     * Returns true for any permission never recorded, so it reports a first request until
     * firstTimeAskingPermission stores false for that permission.
     */
    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    /**
     * Stores the token string as given under TOKEN.
     */
    public static void setToken(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, item);
        editor.commit();

    }

    /**
     * Returns "" when no token has been stored.
     */
    public static String getToken(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(TOKEN, "");
    }


    public static void setProfile(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(PROFILE, item);
        editor.commit();

    }

    /**
     * Returns null, not "", when the key is unset; getEmail, getUsername and getPassword do the
     * same, while getToken and many others fall back to "".
     */
    public static String getProfile(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(PROFILE, null);
    }

    public static void setEmail(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(EMAIL, item);
        editor.commit();

    }

    public static String getEmail(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(EMAIL, null);
    }
    /**
     * Stores the default project as a string under DEFAULTPROJECT.
     */
    public static void setDefaultProject(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(DEFAULTPROJECT, item);
        editor.commit();

    }

    /**
     * Returns "" when no default project has been saved.
     */
    public static String getDefaultProject(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(DEFAULTPROJECT, "");
    }

    /**
     * Stores the image value as a string under USER_IMAGE, and getUserImage returns "" until one
     * is written.
     */
    public static void setUserImage(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(USER_IMAGE, item);
        editor.commit();

    }

    public static String getUserImage(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(USER_IMAGE, "");
    }

    public static void setUsername(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(USERNAME, item);
        editor.commit();

    }

    public static String getUsername(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(USERNAME, null);
    }

    /**
     * Stores the caller's text unchanged under the inline key "background". getBackgroundTime
     * returns it as written, or "" if it is unset.
     */
    public static void setBackgroundTime(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString("background", item);
        editor.commit();

    }

    public static String getBackgroundTime(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString("background", "");
    }

    /**
     * Mirror of setBackgroundTime under the inline key "foreground"; the two keys are independent.
     */
    public static void setforegroundTime(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString("foreground", item);
        editor.commit();

    }

    public static String getforegroundTime(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString("foreground", "");
    }
    /**
     * Stores the string as given under PASSWORD; getPassword returns null when the key is unset.
     */
    public static void setPassword(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(PASSWORD, item);
        editor.commit();

    }

    public static String getPassword(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(PASSWORD, null);
    }

    /**
     * Stores an int under CUSTOMER_ID; getCustomerId reads 0 when it is unset.
     */
    public static void setCustomerId(Context context, int item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(CUSTOMER_ID, item);
        editor.commit();

    }

    public static int getCustomerId(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getInt(CUSTOMER_ID, 0);
    }

    /**
     * Stores the flag under SAAS_ID. The getter getsetSaasEnabled reads it back and defaults to
     * false.
     */
    public static void setSaasEnabled(Context context, boolean item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SAAS_ID, item);
        editor.commit();

    }

    public static boolean getsetSaasEnabled(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getBoolean(SAAS_ID, false);
    }

    /**
     * Stores an int under COMPANY_ID; getCompanyId falls back to 0 when it is unset.
     */
    public static void setCompanyId(Context context, int item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putInt(COMPANY_ID, item);
        editor.commit();

    }

    public static int getCompanyId(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getInt(COMPANY_ID, 0);
    }
    /**
     * Stores the string as given under UTEN.
     */
    public static void setUten(Context context, String item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putString(UTEN, item);
        editor.commit();

    }

    /**
     * Falls back to a fixed numeric string when nothing has been stored under UTEN.
     */
    public static String getUten(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getString(UTEN, "40707154155540");
    }
    /**
     * Stores the flag under ADMIN; isAdmin reads it back.
     */
    public static void setAdmin(Context context, boolean item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ADMIN, item);
        editor.commit();

    }

    /**
     * Returns a boxed Boolean built from getBoolean, so it is never null. It defaults to true when
     * the key is absent, so admin reads as granted until false is stored.
     */
    public static Boolean isAdmin(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getBoolean(ADMIN, true);
    }

    /**
     * Stores the flag under the inline key "network".
     */
    public static void setnetworkfirst(Context context, boolean item) {

        SharedPreferences.Editor editor = context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("network", item);
        editor.commit();

    }

    /**
     * Defaults to true when the "network" key has never been written.
     */
    public static Boolean isnetworkfirst(Context context) {

        return context.getSharedPreferences(POPreferences.KEY, Context.MODE_PRIVATE).getBoolean("network", true);
    }

}
