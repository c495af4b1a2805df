package com.belnofen.saral.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app (made on the application context).
 */
public class VolleySingleton {

    public static final String TAG = "VolleySingleton";

    private static VolleySingleton instance;

    private final Context appContext;
    private RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext);
        }
        return requestQueue;
    }

    /**
     * Queues the request under the tag (so it can be cancelled with cancelAll(tag)); an empty tag
     * becomes {@link #TAG}.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }
}
