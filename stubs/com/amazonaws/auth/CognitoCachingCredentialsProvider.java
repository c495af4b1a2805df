// Stand-in for the AWS Mobile SDK (CognitoCachingCredentialsProvider): the credentials an S3 client
// signs with. The stub server's S3 objects need no credentials, so this only keeps the identity
// pool and region it was made for.
package com.amazonaws.auth;

import android.content.Context;

public class CognitoCachingCredentialsProvider {

    private final Context context;
    private final String identityPoolId;
    private final String region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, String region) {
        this.context = context == null ? null : context.getApplicationContext();
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
