package com.belnofen.saral;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.SharedPreferenceManager;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;

/**
 * The application: sets up what the screens take for granted (the analytics instance, the cache
 * preferences, the application context in Constants) and tracks screen loads.
 */
public class SaralApplication extends Application {

    private static final String TAG = "SaralApplication";

    /** The analytics instance every screen pushes events and profile updates to. */
    public static CleverTapAPI cleverTap;

    @Override
    public void onCreate() {
        super.onCreate();
        Constants.ctx = getApplicationContext();
        SharedPreferenceManager.init(this);
        cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
    }

    /**
     * Records that a page of the given activity did something (e.g. "Fragment" / "Load") as an
     * analytics event named category + " " + action, with the page title and screen.
     */
    public void trackEvent(Activity activity, String pageTitle, String category, String action) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        properties.put("Page", pageTitle == null ? "" : pageTitle);
        properties.put("Screen", activity == null ? "" : activity.getClass().getSimpleName());
        properties.put("Category", category);
        properties.put("Action", action);
        if (cleverTap == null) {
            cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        }
        cleverTap.pushEvent(category + " " + action, properties);
        Log.i(TAG, "track " + category + " " + action + " " + pageTitle);
    }
}
