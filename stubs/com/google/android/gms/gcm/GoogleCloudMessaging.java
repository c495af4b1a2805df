// Stand-in for Google Cloud Messaging (GoogleCloudMessaging): only the scope name under which an
// InstanceID token is asked for GCM messages.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    /** The scope of an InstanceID token that receives GCM messages. */
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
