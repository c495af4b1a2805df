/*
 * Fetches a Facebook Graph API page feed with one Volley GET request each time the fragment's view
 * is created, and lists the posts in a ListView. onCreateView builds the request with the
 * listeners from successListener and errorListener and queues it through VolleySingleton, so the
 * reply arrives after the view has been returned. On success, each post in the response's data
 * array becomes a map of strings holding its message, picture link, like, comment and share
 * counts, and formatted date and time, and the whole list goes to setData. On failure,
 * handleVolleyError picks a toast message from the error type. onDestroyView cancels the request
 * held in myReq.
 */
package com.belnofen.saral.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belnofen.saral.R;
import com.belnofen.saral.adapter.ListViewAdapter;
import com.belnofen.saral.myutils.User;
import com.belnofen.saral.network.VolleySingleton;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facebook_Fragment extends Fragment {

    /**
     * Passed with the feed request to VolleySingleton.addToRequestQueue.
     */
    private final String VOLLEY_TAG = "getFeeds";
    /**
     * Kept as a field so onDestroyView can cancel the same request that onCreateView queued.
     */
    JsonObjectRequest myReq;
    ListView listview;
    private ProgressBar progBar;
    /**
     * Rebuilt on every successful response; each map holds one post, keyed as in onResponse, for
     * ListViewAdapter.
     */
    ArrayList<HashMap<String, String>> arraylist = null;
    private TextView btnLogin;
    private LoginButton loginButton;
    private CallbackManager callbackManager;
    private Context context;
    private ProgressDialog progressDialog;
    private static final long SPLASH_TIME_OUT = 10;
    AccessTokenTracker accessTokenTracker;
    ListViewAdapter adapter;
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FacebookSdk.sdkInitialize(getActivity());
        View rootView = inflater.inflate(R.layout.facebook_activity_login, null);
        listview = (ListView) rootView.findViewById(R.id.listview);
        progBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Shown while the request is pending; the success path hides it only after the whole data
        // array has been parsed, and the error path hides it after the toast.
        progBar.setVisibility(View.VISIBLE);

        // The fields listed in the query decide which keys a post can carry; onResponse reads
        // message, object_id, created_time, likes, comments and shares from them, and the null
        // body makes this a plain GET.
        myReq = new JsonObjectRequest(Request.Method.GET, "https://graph.facebook.com/ExamplePage/feed?fields=id,message,story,comments,likes,object_id,created_time,shares&access_token=YOUR_APP_ID|YOUR_APP_SECRET", null, successListener(), errorListener());
        int socketTimeout = 50000;//50 seconds
        // With zero retries, a request that passes the 50000 ms socket timeout fails once and goes
        // straight to errorListener, so the backoff multiplier never applies.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        myReq.setRetryPolicy(policy);

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(myReq, VOLLEY_TAG);

        return rootView;

    }

    private Response.Listener<JSONObject> successListener() {
        return new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonobj) {

                // A null reply is ignored, which leaves the progress bar visible.
                if (jsonobj != null) {

                    JSONArray arrvalue;

                    try {
                        Log.e("json obj", "" + jsonobj);

                        // A reply without a data array throws JSONException, so the catch below
                        // skips the whole list and setData is never called.
                        arrvalue = jsonobj.getJSONArray("data");
                        arraylist = new ArrayList<HashMap<String, String>>();

                        for (int i = 0; i < arrvalue.length(); i++) {

                            // optString does not throw on a missing key, so a post without a name
                            // or message still yields an entry.
                            String name = arrvalue.getJSONObject(i).optString("name");
                            String id = arrvalue.getJSONObject(i).optString("id");
                            String message = arrvalue.getJSONObject(i).optString("message");
                            String object_id = arrvalue.getJSONObject(i).optString("object_id");
                            Log.e("json object_id ", "" + object_id);
                            String fullpic = "https://graph.facebook.com/" + object_id + "/picture?type=normal";

                            // created_time is "yyyy-MM-ddTHH:mm:ss..."; split into date and time parts
                            String created_date_time = convertToDateForCal(arrvalue.getJSONObject(i).optString("created_time").substring(0, 10));
                            // Indexes 11 to 18 skip the date and the T separator and take the
                            // eight characters of HH:mm:ss, which convertToTime cuts down to
                            // HH:mm.
                            String created_time = convertToTime(arrvalue.getJSONObject(i).optString("created_time").substring(11, 19));

                            JSONObject likecounts;
                            JSONArray likeDataArray;
                            // Stays 0 when the post has no likes key.
                            String countval = "0";
                            // Likes and comments are counted as the length of the data array
                            // embedded in the post, so the count only reflects the entries the
                            // response includes.
                            if (arrvalue.getJSONObject(i).has("likes")) {
                                likecounts = arrvalue.getJSONObject(i).optJSONObject("likes");
                                likeDataArray = likecounts.getJSONArray("data");
                                countval = String.valueOf(likeDataArray.length());
                            }

                            String shareval = "0";
                            String share_count ="0";
                            // The comment count is held in shareval and stored under the comments
                            // key.
                            if (arrvalue.getJSONObject(i).has("comments")) {
                                likecounts = arrvalue.getJSONObject(i).optJSONObject("comments");
                                likeDataArray = likecounts.getJSONArray("data");
                                shareval = String.valueOf(likeDataArray.length());
                            }

                            // Shares carry a count field instead of a data array, and getString
                            // keeps it as text.
                            if (arrvalue.getJSONObject(i).has("shares")) {
                                likecounts = arrvalue.getJSONObject(i).optJSONObject("shares");
                                share_count =likecounts.getString("count");
                            }

                            HashMap<String, String> map = new HashMap<>();
                            map.clear();
                            map.put("name", name);
                            map.put("id", id);
                            map.put("message", message);
                            map.put("full_picture", fullpic);
                            map.put("likes", countval);
                            map.put("comments", shareval);
                            map.put("date", created_date_time);
                            map.put("time", created_time);
                            map.put("id", id);
                            map.put("object_id", object_id);
                            map.put("share_count", share_count);

                            arraylist.add(map);

                        }

                        progBar.setVisibility(View.GONE);
                        // Runs only after every post has parsed; one bad post throws out the whole
                        // batch.
                        setData(arraylist);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Debug: MainActivity", error.toString());
                handleVolleyError(error);

                // Hidden after the toast so the spinner does not stay up once the request has
                // failed.
                progBar.setVisibility(View.GONE);

            }
        };
    }

    private void handleVolleyError(VolleyError error) {
        String errorMessage = "";
        // The checks run in order and the first match wins; NoConnectionError is a subclass of
        // NetworkError in Volley, so it has to be tested first to get the timeout text.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            errorMessage = getString(R.string.error_timeout);
        } else if (error instanceof AuthFailureError) {
            errorMessage = getString(R.string.error_auth_failure);
        } else if (error instanceof ServerError) {
            errorMessage = getString(R.string.error_auth_failure);
        } else if (error instanceof NetworkError) {
            errorMessage = getString(R.string.error_network);
        } else if (error instanceof ParseError) {
            errorMessage = getString(R.string.error_parser);
        }

        // An error type that matches no branch shows the toast with errorMessage still at its
        // initial value.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The feed request was made for this view; once cancelled, it answers no detached fragment.
        myReq.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        btnLogin.setVisibility(View.VISIBLE);
        // callbackManager receives the result after the superclass has handled it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    private String convertToDateForCal(String dateString) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // The input is parsed in English, but the output uses the default locale, so the month
        // abbreviation follows the device language; month 03 and day 05 render as Mar 05, followed
        // by a comma and the year, under English.
        DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date parsed = null;
        try {
            parsed = inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String outputText = outputFormat.format(parsed);
        return outputText;
    }

    /**
     * For example, "15:09:42" becomes "15:09"; the hour stays on the 24-hour clock and the seconds
     * are dropped.
     */
    private String convertToTime(String dateString) {
        // Both formats use the default locale and time zone, and because the same zone is used on
        // both sides, the hour and minute come out unchanged.
        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("HH:mm");
        Date parsed = null;
        try {
            parsed = inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String outputText = outputFormat.format(parsed);
        return outputText;
    }

    public void setData(ArrayList<HashMap<String, String>> feedInfo) {

        // A null or empty list leaves the current adapter in place, so a feed with no posts keeps
        // whatever the list already shows.
        if (feedInfo != null && feedInfo.size() > 0) {
            // Each call builds a new adapter rather than updating the existing one.
            listview.setAdapter(new ListViewAdapter(getActivity(), feedInfo));


        }
    }


}
