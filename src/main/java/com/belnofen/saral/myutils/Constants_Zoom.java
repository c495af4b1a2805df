/*
 * Holds Zoom connection and REST API settings as interface fields, which Java makes implicitly
 * public, static and final, so code reads them as Constants_Zoom.NAME and cannot reassign them.
 */
package com.belnofen.saral.myutils;

public interface Constants_Zoom
{
    public static String ZOOM_TOKEN = "YOUR_ZOOM_TOKEN";
    public static String WEB_DOMAIN = "zoom.us";
    public static String APP_KEY = "YOUR_APP_KEY";
    public static String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * These four storage entries are null, so any reader must check for null before using them.
     */
    public static String GOOGLE_DRIVE_CLIENT_ID = null;
    public static String ONEDRIVE_CLIENT_ID = null;
    public static String DROPBOX_APP_KEY = null;
    public static String DROPBOX_APP_SECRET = null;
    public static String USER_ID = "YOUR_USER_ID";
    //For rest API meetings
    public static String REST_API_APP_KEY = "YOUR_REST_API_APP_KEY";
    public static String REST_API_APP_SECRET = "YOUR_REST_API_APP_SECRET";
    public static String REST_API_USER_ID = "YOUR_USER_ID";
    public static String REST_API_DATA_TYPE = "JSON";
}
