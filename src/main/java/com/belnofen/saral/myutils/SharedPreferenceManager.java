package com.belnofen.saral.myutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file for cached data (home page, news feeds). The Application calls
 * {@link #init(Context)} at start; getSharedInstance() then gives the one instance.
 */
public class SharedPreferenceManager {

    public static final String PREFS_NAME = "saral_cache";

    private static SharedPreferenceManager sharedInstance;

    private final SharedPreferences preferences;

    private SharedPreferenceManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        sharedInstance = new SharedPreferenceManager(context);
    }

    /**
     * Throws IllegalStateException when init was not called, i.e. there is no Application context.
     */
    public static synchronized SharedPreferenceManager getSharedInstance() {
        if (sharedInstance == null) {
            if (Constants.ctx != null) {
                sharedInstance = new SharedPreferenceManager(Constants.ctx);
            } else {
                throw new IllegalStateException("SharedPreferenceManager.init was not called");
            }
        }
        return sharedInstance;
    }

    /**
     * The stored text, or null when the key was never stored.
     */
    public String getStringFromPreferances(String key) {
        return preferences.getString(key, null);
    }

    public void setStringInPreferences(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
