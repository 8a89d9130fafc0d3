/*
 * String constants for connection states, plus the connectivity-change broadcast action string
 * Android uses.
 */
package com.po.nimtTeamSpace.networktest;

public class Constants {

    public static final String CONNECT_TO_WIFI = "WIFI";
    public static final String CONNECT_TO_MOBILE = "MOBILE";
    public static final String NOT_CONNECT = "NOT_CONNECT";
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

}
