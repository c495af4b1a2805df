// Stand-in for the CleverTap Android SDK (CleverTapAPI): analytics events and the user profile.
// Nothing leaves the device: events and profile properties are kept in memory and logged.
package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CleverTapAPI {

    private static final String TAG = "CleverTap";
    private static CleverTapAPI defaultInstance;

    private final List<Object[]> events = new ArrayList<>();
    private final Map<String, Object> profile = new LinkedHashMap<>();
    private String loginId;

    private CleverTapAPI() {
    }

    /** The one instance of the app. */
    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new CleverTapAPI();
        }
        return defaultInstance;
    }

    /** Records an event with its properties (a copy of the map, taken now). */
    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        Map<String, Object> properties = eventActions == null
                ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(eventActions);
        events.add(new Object[]{System.currentTimeMillis(), eventName, properties});
        Log.i(TAG, "event #" + events.size() + " '" + eventName + "' " + describe(properties));
    }

    /** Adds the properties to the current user's profile; a property given again is replaced. */
    public synchronized void pushProfile(Map<String, Object> profileUpdate) {
        if (profileUpdate == null) {
            return;
        }
        profile.putAll(profileUpdate);
        Log.i(TAG, "profile " + describe(profile));
    }

    /**
     * A user logs in: when the identity ("Identity", else "Email") differs from the one of the
     * current profile, a new profile starts; the properties are then pushed to it.
     */
    public synchronized void onUserLogin(Map<String, Object> profileUpdate, String cleverTapId) {
        if (profileUpdate == null) {
            return;
        }
        Object identity = profileUpdate.containsKey("Identity") ? profileUpdate.get("Identity") : profileUpdate.get("Email");
        Object current = profile.containsKey("Identity") ? profile.get("Identity") : profile.get("Email");
        if (identity != null && current != null && !identity.equals(current)) {
            profile.clear();
            Log.i(TAG, "login of another user: new profile");
        }
        loginId = cleverTapId;
        profile.putAll(profileUpdate);
        Log.i(TAG, "login (id " + cleverTapId + ") profile " + describe(profile));
    }

    // Prints a map one level deep, so a map that holds itself prints as "(this Map)".
    private static String describe(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            Object value = entry.getValue();
            sb.append(entry.getKey()).append('=').append(value == map ? "(this Map)"
                    : value instanceof Map ? "{...}" : String.valueOf(value));
        }
        return sb.append('}').toString();
    }
}
