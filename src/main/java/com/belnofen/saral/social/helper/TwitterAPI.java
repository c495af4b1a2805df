/*
 * Fetches a user's recent tweets as TwitterTweet objects over plain HttpURLConnection.
 * getTwitterTweets first gets a bearer token through requestBearerToken and keeps it in
 * bearerToken for later calls on the same instance, then sends the timeline GET with it. Both
 * requests go through readBody, which rejects any non-2xx status, reads the body as UTF-8 and
 * disconnects in every case. Every address is built by baseUrl at call time. An error in either
 * step ends in getTwitterTweets' catch, so that method returns an empty list instead of throwing.
 */
package com.belnofen.saral.social.helper;

import android.util.Base64;
import android.util.Log;

import com.belnofen.saral.model.TwitterTweet;
import com.belnofen.saral.myutils.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Reads a user's timeline with the Twitter REST API v1.1 and application-only authentication:
 * the consumer key and secret are exchanged for a bearer token (POST oauth2/token,
 * grant_type=client_credentials), which then authorises GET 1.1/statuses/user_timeline.json.
 * The API is reached under the app's server root (Constants.FREEPREDICTION_BASEURL + "twitter/"),
 * like every other address of the app. Blocking: call it off the main thread.
 */
public class TwitterAPI {

    private static final String TAG = "TwitterAPI";
    /**
     * Sent as the count parameter of every timeline request.
     */
    private static final int TWEET_COUNT = 20;

    private final String consumerKey;
    private final String consumerSecret;
    /**
     * Null until the first token exchange succeeds. After that, every later getTwitterTweets call
     * on this instance reuses it, and nothing here resets it.
     */
    private String bearerToken;

    public TwitterAPI(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    /**
     * The latest tweets of screenName, newest first. Any failure is logged and gives an empty
     * list, so callers can always show the result.
     */
    public ArrayList<TwitterTweet> getTwitterTweets(String screenName) {
        ArrayList<TwitterTweet> tweets = new ArrayList<>();
        try {
            // A failed exchange throws before the field is assigned, so the next call tries the
            // exchange again.
            if (bearerToken == null) {
                bearerToken = requestBearerToken();
            }
            // The screen name is URL-encoded so that a space or '&' cannot break the query string.
            String url = baseUrl() + "1.1/statuses/user_timeline.json?screen_name="
                    + URLEncoder.encode(screenName, "UTF-8") + "&count=" + TWEET_COUNT;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Authorization", "Bearer " + bearerToken);
            String body = readBody(connection);
            // Gson gives null for an empty body; the check below then keeps the empty list instead
            // of returning null.
            ArrayList<TwitterTweet> parsed = new Gson().fromJson(body, new TypeToken<ArrayList<TwitterTweet>>() {
            }.getType());
            if (parsed != null) {
                tweets = parsed;
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to read the timeline of " + screenName, e);
        }
        return tweets;
    }

    private String requestBearerToken() throws IOException {
        // The key and the secret are each URL-encoded and then joined with ':', the form the
        // client-credentials Basic header takes.
        String credentials = URLEncoder.encode(consumerKey, "UTF-8") + ":" + URLEncoder.encode(consumerSecret, "UTF-8");
        // NO_WRAP keeps the Base64 value on one line; a wrapped value would put a line break
        // inside the Authorization header.
        String basic = Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);

        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + "oauth2/token").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Basic " + basic);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        // The stream is closed in finally so the form body is complete before readBody asks for
        // the response code.
        OutputStream out = connection.getOutputStream();
        try {
            out.write("grant_type=client_credentials".getBytes("UTF-8"));
        } finally {
            out.close();
        }
        JsonObject token = new Gson().fromJson(readBody(connection), JsonObject.class);
        // A reply that is empty or has no access_token becomes an IOException, which
        // getTwitterTweets catches and logs.
        if (token == null || !token.has("access_token")) {
            throw new IOException("No bearer token in the reply");
        }
        return token.get("access_token").getAsString();
    }

    private static String baseUrl() {
        return Constants.FREEPREDICTION_BASEURL + "twitter/";
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        try {
            int code = connection.getResponseCode();
            // Any status outside 200–299 throws before the body is read; for example, a 401 gives
            // "HTTP 401 from" followed by the request URL.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                // The bytes are decoded only after all chunks are gathered, so a multi-byte UTF-8
                // character split across two 4096-byte reads stays whole.
                return buffer.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs on success and on failure alike, so each connection is released once its body
            // has been read or rejected.
            connection.disconnect();
        }
    }
}
