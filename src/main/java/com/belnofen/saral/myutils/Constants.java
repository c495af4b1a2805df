package com.belnofen.saral.myutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.belnofen.saral.model.AvailableTimeSlots;
import com.belnofen.saral.model.BookingTimeSlots;
import com.belnofen.saral.model.StatesModel;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;

/**
 * App-wide values: the user globals that the screens share, the server addresses, and small
 * helpers (progress dialog, device info block of the requests, key lookups of the spinner maps).
 *
 * Every server address is built from one setting, the Java system property "saral.server"
 * (default http://127.0.0.1:8089/). The addresses are plain static fields; {@link #reload()}
 * reads the property again and re-assigns them, so a test that sets the property after this class
 * was loaded calls reload() before it starts a screen.
 */
public class Constants {

    private static final String TAG = "Constants";

    public static final String SERVER_PROPERTY = "saral.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8089/";

    /** Preference key (default preferences) under which the GCM registration token is kept. */
    public static final String PREF_GCM_TOKEN = "gcm_token";

    // ---- user globals -------------------------------------------------------------------------
    public static String GLOBAL_USER_NAME = "";
    public static String GLOBAL_USER_EMAIL = "";
    public static String GLOBAL_USER_ID = "";
    public static String GLOBAL_USER_CONT_NO = "";
    public static String GLOBAL_USER_CONT = "";
    public static String GLOBAL_STATE = "";
    public static String GLOBAL_U_LUCK_NO = "";
    public static String GLOBAL_Service_custID = "";
    public static String GLOBAL_Service_VisitID = "";

    /** Language id of the content ("5" English, "6" Hindi, "7" Kannada, "8" Telugu, "9" Tamil,
     * "10" Marathi, "11" Gujarati). */
    public static String Selected_lang = "5";
    /** Locale code that matches Selected_lang; also the language node of the Firebase tree. */
    public static String langValue = "en";

    public static boolean postFargData = false;
    public static boolean vasstuChartFlag = false;
    public static boolean isYoutubeInstalled = false;

    /** Application context, set by the Application at start. */
    public static Context ctx;
    /** Last known location as text ("lat,long"), sent in the device info block. */
    public static String location = "";

    public static String campaignId = "SaralApp";

    // ---- rate dialog ----------------------------------------------------------------------------
    public static String Ratetitel = "Rate this app";
    public static String Ratemsg = "If you enjoy using the app, please take a moment to rate it. Thanks for your support!";
    public static String Rateno = "No, thanks";
    public static String Rateyes = "Rate now";

    // ---- media stand-ins ----------------------------------------------------------------------
    /** Bucket of the S3 stand-in (objects live under server + "s3/" + bucket + "/"). */
    public static String AWS_BUCKET = "service-images";
    /** Identity pool of the credentials provider; the S3 stand-in needs no real credentials. */
    public static String AWS_IDENTITYPOOLID = "local-pool";
    /** Region name as the AWS client takes it (Regions / Region.getRegion by name). */
    public static String AWS_REGION = "ap-south-1";
    /** The YouTube stand-in ignores the key. */
    public static String YOUTUBE_KEY = "local-youtube-key";

    // ---- server addresses (see reload) --------------------------------------------------------
    public static String FREEPREDICTION_BASEURL;
    public static String SFBaseUrl;
    public static String saralVaastuLeadsBaseUrl;
    public static String homeData;
    public static String messageBoardFeeds;
    public static String postFeedAction;
    public static String URL_VALIDATE_USER;
    public static String URL_GET_FAVOURABLE_DIRECTION;
    public static String SEEK_SOLUTION_API_URL;
    public static String URL_UPLOAD_IMAGES;
    /** Meeting service; BaseRequest appends the API name. */
    public static String MEETING_BASEURL;
    /** Vaastu book chapters: BOOK_BASEURL + language + "/" + chapter file. */
    public static String BOOK_BASEURL;

    static {
        reload();
    }

    /**
     * The server root from the "saral.server" property, always ending with '/'.
     */
    public static String server() {
        String s = System.getProperty(SERVER_PROPERTY);
        if (s == null || s.trim().isEmpty()) {
            s = DEFAULT_SERVER;
        }
        s = s.trim();
        if (!s.endsWith("/")) {
            s = s + "/";
        }
        return s;
    }

    /**
     * Reads the "saral.server" property again and rebuilds every server address from it.
     */
    public static void reload() {
        String s = server();
        FREEPREDICTION_BASEURL = s;
        SFBaseUrl = s;
        saralVaastuLeadsBaseUrl = s;
        homeData = s + "homeData";
        messageBoardFeeds = s + "messageBoardFeeds";
        postFeedAction = s + "postFeedAction";
        URL_VALIDATE_USER = s + "URL_VALIDATE_USER";
        URL_GET_FAVOURABLE_DIRECTION = s + "URL_GET_FAVOURABLE_DIRECTION";
        SEEK_SOLUTION_API_URL = s + "SEEK_SOLUTION_API_URL";
        URL_UPLOAD_IMAGES = s + "URL_UPLOAD_IMAGES";
        MEETING_BASEURL = s + "meetings/";
        BOOK_BASEURL = s + "book/";
    }

    /**
     * Content type codes of the message board posts.
     */
    public enum ContentType {
        GURUJIONTV("600001"),
        BLOGS("600002"),
        TESTIMONIALS("600003"),
        FOOTERCONTENT("600012"),
        VASTUTIPS("600004"),
        BUSINESS("600005"),
        CAREER("600006"),
        EDUCATION("600007"),
        HEALTH("600008"),
        WEALTH("600009"),
        MARRIAGE("600010"),
        RELATION("600011"),
        FAQ("600020");

        private final String value;

        ContentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // ---- progress dialog ----------------------------------------------------------------------

    private static ProgressDialog progressDialog;

    public static void showProgressDialogWhileSending(Context context) {
        showProgressDialog(context, "Sending...");
    }

    public static void showProgressDialogWhileOpening(Context context) {
        showProgressDialog(context, "Opening...");
    }

    public static void showProgressDialogWhileFetching(Context context) {
        showProgressDialog(context, "Fetching...");
    }

    /**
     * One dialog at a time: a new one replaces the one still showing. A context that cannot
     * carry a window (finishing activity, no activity) shows nothing.
     */
    private static void showProgressDialog(Context context, String message) {
        hideProgressDialog();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "progress dialog not shown: " + e.getMessage());
            progressDialog = null;
        }
    }

    public static void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "progress dialog not dismissed: " + e.getMessage());
        }
        progressDialog = null;
    }

    // ---- Firebase ------------------------------------------------------------------------------

    public static FirebaseDatabase getDatabase(Context context) {
        return FirebaseDatabase.getInstance();
    }

    // ---- device info ---------------------------------------------------------------------------

    /**
     * The "source" block of the requests: device, user, location and the GCM token when one was
     * registered.
     */
    public static JsonObject getDeviceInfo() {
        JsonObject devinfo = getDeviceInfoWithoutGcm();
        String token = "";
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            token = prefs.getString(PREF_GCM_TOKEN, "");
        }
        devinfo.addProperty("GCMId", token);
        return devinfo;
    }

    public static JsonObject getDeviceInfoWithoutGcm() {
        JsonObject devinfo = new JsonObject();
        devinfo.addProperty("DeviceName", getDeviceName());
        devinfo.addProperty("UserId", GLOBAL_USER_ID == null ? "" : GLOBAL_USER_ID);
        devinfo.addProperty("GPSLocation", location == null ? "" : location);
        devinfo.addProperty("SourceType", "Mobile");
        devinfo.addProperty("OSVersion", "Android " + Build.VERSION.RELEASE);
        devinfo.addProperty("IPAddress", "");
        devinfo.addProperty("MACAddress", "");
        return devinfo;
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 4"; the model alone when it already starts with
     * the manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    // ---- dates ---------------------------------------------------------------------------------

    /**
     * Midnight (local time) of the given day as epoch milliseconds; month is zero-based as in
     * Calendar.
     */
    public static Long Date_to_MilliSeconds(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ---- key lookups in the spinner maps -------------------------------------------------------
    // Each returns the key (as text) of the first entry whose value matches, or "" if none does.

    public static String getValue(String value, Map<Integer, String> map) {
        return getdata(value, map);
    }

    public static String getdata(String value, Map<Integer, String> map) {
        if (value == null || map == null) {
            return "";
        }
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return String.valueOf(entry.getKey());
            }
        }
        return "";
    }

    public static String getStateModel(String label, Map<Integer, StatesModel> map) {
        if (label == null || map == null) {
            return "";
        }
        for (Map.Entry<Integer, StatesModel> entry : map.entrySet()) {
            if (entry.getValue() != null && label.equals(entry.getValue().getLabel())) {
                return String.valueOf(entry.getKey());
            }
        }
        return "";
    }

    public static String getTime(String value, Map<Integer, AvailableTimeSlots> map) {
        if (value == null || map == null) {
            return "";
        }
        for (Map.Entry<Integer, AvailableTimeSlots> entry : map.entrySet()) {
            if (entry.getValue() != null && value.equals(entry.getValue().getValue())) {
                return String.valueOf(entry.getKey());
            }
        }
        return "";
    }

    public static String getdataFreePred(String time, Map<Integer, BookingTimeSlots> map) {
        if (time == null || map == null) {
            return "";
        }
        for (Map.Entry<Integer, BookingTimeSlots> entry : map.entrySet()) {
            if (entry.getValue() != null && time.equals(entry.getValue().getTime())) {
                return String.valueOf(entry.getKey());
            }
        }
        return "";
    }

    public static String getDateFreePred(String date, Map<Integer, BookingTimeSlots> map) {
        if (date == null || map == null) {
            return "";
        }
        for (Map.Entry<Integer, BookingTimeSlots> entry : map.entrySet()) {
            if (entry.getValue() != null && date.equals(entry.getValue().getDate())) {
                return String.valueOf(entry.getKey());
            }
        }
        return "";
    }

    // ---- installed apps ------------------------------------------------------------------------

    public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    /**
     * Whether the YouTube app is installed.
     */
    public static boolean appInstalledOrNot(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
