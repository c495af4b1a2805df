// Stand-in for the AppsFlyer Android SDK (AppsFlyerLib): in-app event tracking. Nothing leaves
// the device: events are kept in memory and logged.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<Object[]> events = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Records an in-app event with its values (a copy of the map, taken now). */
    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> values = eventValues == null
                ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(eventValues);
        events.add(new Object[]{System.currentTimeMillis(), eventName, values});
        Log.i(TAG, "event #" + events.size() + " '" + eventName + "' " + values);
    }
}
