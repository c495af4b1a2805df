package com.belnofen.saral.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnofen.saral.myutils.Constants;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/**
 * Gets the GCM registration token of this install in the background, keeps it (the device info of
 * the requests carries it) and tells the app by a local broadcast: REGISTRATION_SUCCESS with the
 * "token" extra, or REGISTRATION_ERROR.
 */
public class GCMRegistrationIntentService extends IntentService {

    private static final String TAG = "GCMRegIntentService";

    public static final String REGISTRATION_SUCCESS = "RegistrationSuccess";
    public static final String REGISTRATION_ERROR = "RegistrationError";

    /** The sender (project) the token is asked for. */
    public static final String SENDER_ID = "saral-meetings";

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent result;
        try {
            InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
            String token = instanceID.getToken(SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString(Constants.PREF_GCM_TOKEN, token).apply();
            Log.i(TAG, "registration token: " + token);
            result = new Intent(REGISTRATION_SUCCESS);
            result.putExtra("token", token);
        } catch (Exception e) {
            Log.e(TAG, "registration failed: " + e);
            result = new Intent(REGISTRATION_ERROR);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
