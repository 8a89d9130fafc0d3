/*
 * Plain value holder for a menu entry with no Gson or Realm annotations, so its fields are filled
 * only through the setters. It keeps ids, type, name, description and version as Strings, holds a
 * drawable and a count as int, and has a download flag plus object counts and Boolean flags in
 * wrapper types.
 */
package com.po.nimtTeamSpace.models.team_space_menu_list;

public class TeamSpaceMenuItem {


    private String fId;

    private String fType;

    private String menuName;
    /**
     * drawable and count are primitives, so they read 0 until set. The object counts below are
     * Integer and read null until set.
     */
    private int drawable;
    private int count;

    private String fDsc;

    private String version;

    private boolean isDownload;

    /**
     * isWfdiable, isObjectCreator and IsGalleryAvailable are Boolean objects and may be null, so
     * callers that unbox them must check first.
     */
    private Boolean isWfdiable;
    private Boolean isObjectCreator;

    private Integer TotalObjCount;

    private Integer ActiveObjCount;


    private Integer MyObjCount;


    private Boolean IsGalleryAvailable;


    public Integer getTotalObjCount() {
        return TotalObjCount;
    }

    public void setTotalObjCount(Integer totalObjCount) {
        TotalObjCount = totalObjCount;
    }

    public Integer getActiveObjCount() {
        return ActiveObjCount;
    }

    public void setActiveObjCount(Integer activeObjCount) {
        ActiveObjCount = activeObjCount;
    }

    public Integer getMyObjCount() {
        return MyObjCount;
    }

    public void setMyObjCount(Integer myObjCount) {
        MyObjCount = myObjCount;
    }

    public Boolean getGalleryAvailable() {
        return IsGalleryAvailable;
    }

    public void setGalleryAvailable(Boolean galleryAvailable) {
        IsGalleryAvailable = galleryAvailable;
    }

    public Boolean getWfdiable() {
        return isWfdiable;
    }

    public void setWfdiable(Boolean wfdiable) {
        isWfdiable = wfdiable;
    }

    public Boolean getObjectCreator() {
        return isObjectCreator;
    }

    public void setObjectCreator(Boolean objectCreator) {
        isObjectCreator = objectCreator;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getfDsc() {
        return fDsc;
    }

    public void setfDsc(String fDsc) {
        this.fDsc = fDsc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
