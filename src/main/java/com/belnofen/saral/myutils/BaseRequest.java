package com.belnofen.saral.myutils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP for the meeting parsers: the URL of a meeting API and a blocking JSON POST (to be run
 * off the main thread).
 */
public class BaseRequest {

    private static final String TAG = "BaseRequest";
    private static final int TIMEOUT_MS = 30000;

    /**
     * The meeting service URL of the API, e.g. "GetallmeetingsdataByUser" ->
     * server + "meetings/GetallmeetingsdataByUser".
     */
    public static String getFinalURL(Context context, String apiName) {
        String name = apiName == null ? "" : apiName.trim();
        return Constants.MEETING_BASEURL + Uri.encode(name);
    }

    /**
     * POSTs the JSON text to the URL and returns the answer's body, or null when the request fails
     * or the server answers with an error status.
     */
    public static String getHTTPResponseByJonData(String url, String jsonData) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");

            byte[] body = (jsonData == null ? "" : jsonData).getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                Log.e(TAG, "HTTP " + code + " from " + url);
                return null;
            }
            return readAll(connection.getInputStream());
        } catch (Exception e) {
            Log.e(TAG, "request to " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }
}
