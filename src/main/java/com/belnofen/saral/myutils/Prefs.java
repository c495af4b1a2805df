/*
 * Keeps one token string in the app's default shared preferences through a process-wide instance
 * that init must create before getInstance is called, since getInstance otherwise throws
 * InstantiationError.
 */
package com.belnofen.saral.myutils;

import android.content.Context;
import android.preference.PreferenceManager;

public class Prefs {

    Context mContext;

    private String TOKEN = "token";

    private static Prefs instance;

    public Prefs(Context c) {
        this.mContext = c;
    }

    public static void init(Context ctx) {
        instance = new Prefs(ctx);
    }

    public static Prefs getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new InstantiationError("Null instance. Should instantiate first with application context");
        }
    }

    public void clearPrefs() {
        // Writes an empty string, so getToken afterwards returns the same value as when no token
        // was ever stored.
        setToken("");
    }

    public String setToken(String token) {
        setString(TOKEN, token);
        return token;
    }

    public String getToken() {
        return getString(TOKEN, "");
    }

    protected void setString(String key, String value) {
        // commit writes to disk synchronously on the calling thread.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(key, value).commit();
    }

    protected String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, defaultValue);
    }
}
