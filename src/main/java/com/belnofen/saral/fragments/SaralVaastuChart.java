/*
 * Shows the user's vaastu chart image and lets the user like or dislike it, sending the choice to
 * a server and remembering it on the device. The constructor picks a page title and a language
 * folder name from Constants.Selected_lang. onCreateView builds the image URL from that folder and
 * Constants.GLOBAL_U_LUCK_NO, loads it with Picasso, and restores the radio buttons from the
 * likeunlike preferences. A tap calls doPostAction, which queues a Volley POST; the success
 * listener writes the choice back to preferences, and both listeners close the progress dialog the
 * tap opened. doPostAction reads the preferences field, so onCreateView must have run first.
 */
package com.belnofen.saral.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.network.GsonRequestPost;
import com.belnofen.saral.network.VolleySingleton;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Use the {@link SaralVaastuChart#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SaralVaastuChart extends BaseFragment {
    private static final String ARG_PAGE_NUMBER = "page_number";

    /**
     * Static, so every instance shares it. It serves both as the preferences key for the stored
     * choice and as the currentUserId sent to the server.
     */
    public static String U_ID="";
    ImageView career, marriage, relation, wealth, health, education;
    WebView wv;
    View view;
    RadioButton like, unlike;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    File file;
    ImageView viewChart;
    TextView healthtv, wealthtv, careertv, relationtv, marriagetv, educationtv, general;
    /**
     * Folder name inserted into the chart URL path. It is set in the constructor together with the
     * title.
     */
    String language = "";

    /**
     * Use this factory method to create a new instance of
     * this fragment for the given page.
     */
    public static SaralVaastuChart newInstance(int pageNumber) {
        SaralVaastuChart fragment = new SaralVaastuChart();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public SaralVaastuChart() {
        // Required empty public constructor
        setIcon(R.drawable.ic_vastu_chart);
        setSelIcon(R.drawable.ic_vastu_chart_dark);
        MainActivity ma = new MainActivity();
        // Each language code yields both a title and a folder name. Codes 6 and 10 share the same
        // title text but load from different folders. Code 5 and every unlisted code use the
        // English folder.
        if (Constants.Selected_lang.equals("5")) {
            setPageTitle("Vaastu Chart");
            language = "English";
        } else if (Constants.Selected_lang.equals("6")) {
            setPageTitle("वास्तु चार्ट");
            language = "Hindi";
        } else if (Constants.Selected_lang.equals("7")) {
            setPageTitle("ವಾಸ್ತು ಚಾರ್ಟ್");
            language = "Kannada";
        } else if (Constants.Selected_lang.equals("10")) {
            setPageTitle("वास्तु चार्ट");
            language = "Marathi";
        } else if (Constants.Selected_lang.equals("11")) {
            setPageTitle("વાસ્તુ ચાર્ટ");
            language = "Gujarati";
        } else if (Constants.Selected_lang.equals("8")) {
            setPageTitle("వాస్తు చార్ట్");
            language = "Telugu";
        } else if (Constants.Selected_lang.equals("9")) {
            setPageTitle("\u0bb5\u0bbf\u0bb3\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bae\u0bcd");
            language = "Tamil";
        } else {
            setPageTitle("My Vaastu");
            language = "English";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_saral_vaastu_chart, container, false);

        viewChart = (ImageView) view.findViewById(R.id.img_postimage);
        like = (RadioButton) view.findViewById(R.id.iv_like);
        unlike = (RadioButton) view.findViewById(R.id.iv_dislike);
        preferences = this.getActivity().getSharedPreferences("likeunlike", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The saved value is read under the key held in U_ID. Only the exact strings like and
        // unlike check a button, so a missing entry leaves both unchecked.
        String uid = preferences.getString(U_ID, "");
        if (uid.equals("like")) {
            like.setChecked(true);
        } else if (uid.equals("unlike")) {
            unlike.setChecked(true);

        }

        // With language Hindi and a luck number of 3, the path ends in /vastuchart/Hindi/3.jpg.
        String url = "https://media-cdn.example/Images/vastuchart/" + language + "/" + Constants.GLOBAL_U_LUCK_NO + ".jpg";

        Picasso.with(getActivity())
                .load("https://media-cdn.example/Images/vastuchart/" + language + "/" + Constants.GLOBAL_U_LUCK_NO + ".jpg")
                .into(viewChart);

        // Picasso keeps one pending request per target view, so this load replaces the one started
        // just above.
        Picasso.with(getActivity()).load(url).into(viewChart);

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Action code 1 means like and 2 means dislike. The buttons change at once, before
                // the server answers, while the stored preference changes only in the success
                // listener.
                doPostAction("2918", "1", 1);
                like.setChecked(true);
                unlike.setChecked(false);
                // This dialog is dismissed when the server answers or the post fails.
                showProgressDialog(getActivity(), SplashScreen.dial);
                Log.e("Content Action", " Like The Content");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-Likes_Vaastu_Chart_Click");

            }
        });

        unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors the like path, with action code 2 and the dialDis message.
                doPostAction("2918", "2", 1);
                like.setChecked(false);
                unlike.setChecked(true);
                showProgressDialog(getActivity(), SplashScreen.dialDis);
                Log.e("Content Action", " Like The Content");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-Dislikes_Vaastu_Chart_Click");


            }
        });

        return view;
    }

    /**
     * The request body carries contentId 2918, the action code, currentUserId from U_ID, and the
     * device info from Constants.getDeviceInfo. It is posted to Constants.postFeedAction.
     * request_atPosition and request_action are handed to the success listener, and anything
     * thrown while building or queueing the request is caught and logged.
     */
    public void doPostAction(String request_contentId, String request_action, int request_atPosition) {
        try {
            JsonObject jsonObject = new JsonObject();
            JsonObject jsonObject1 = new JsonObject();
            jsonObject.addProperty("contentId", "2918");
            jsonObject.addProperty("action", request_action);
            // GLOBAL_USER_ID is overwritten here from the u_id entry of the same likeunlike
            // preferences file.
            Constants.GLOBAL_USER_ID = preferences.getString("u_id", "");
            jsonObject.addProperty("currentUserId", U_ID);

            jsonObject.add("source", Constants.getDeviceInfo());

            Log.e("Data Packet in JSON", jsonObject.toString() + "   ---->" + request_action);
            Log.e("Data JSON", jsonObject.toString() + "   ---->" + jsonObject);


            GsonRequestPost<JsonObject> jsonObjRequest = new GsonRequestPost<JsonObject>(Request.Method.POST, Constants.postFeedAction, JsonObject.class, null, successListener(request_atPosition, request_action), errorListener(request_action), jsonObject);
            // Uses a 10 second timeout, with Volley's default retry count and backoff multiplier.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued through VolleySingleton with the tag postAction. The request runs
            // asynchronously and reports back to the listeners built above.
            VolleySingleton.getInstance(getContext()).addToRequestQueue(jsonObjRequest, "postAction");
            Log.e(" Url", " link" + jsonObjRequest.toString());
        } catch (Throwable t) {
            Log.e("SaralvaastuChart", t.getMessage(), t);
        }

    }

    /**
     * Writes like or unlike under the U_ID key according to the action code, then dismisses the
     * dialog whether or not the response was null.
     */
    private Response.Listener<JsonObject> successListener(final int atPosition, final String strAction) {

        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (jsonObject != null && !jsonObject.equals("") && !jsonObject.equals("null")) {
                    // remember the user's choice under the current user key
                    if(strAction== "1")
                    {
                        editor = preferences.edit();
                        editor.putString(U_ID, "like");
                        // commit writes synchronously, so the choice is saved before the dialog
                        // closes.
                        editor.commit();
                    }

                    else if(strAction== "2"){
                        editor = preferences.edit();
                        editor.putString(U_ID, "unlike");
                        editor.commit();
                    }

                    Log.e("Action ", "" + jsonObject);

                }
                dismissDialog();
            }
        };
    }


    /**
     * A single dialog is created lazily and reused, so repeated taps update its message and show
     * it again instead of stacking new dialogs.
     */
    public void showProgressDialog(Activity mActivity, String message) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(mActivity);

        LayoutInflater inflater = progressDialog.getLayoutInflater();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Uses the dialog created in showProgressDialog, so that method must have run first.
     */
    public void dismissDialog() {
        progressDialog.dismiss();
    }

    /**
     * On failure the error is logged and the dialog closed. Nothing is written to preferences, so
     * the stored choice keeps its previous value while the buttons still show the tapped one.
     */
    private Response.ErrorListener errorListener(String strAction) {
        final String strAct =strAction;
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("Debug: MainActivity", volleyError.toString());
                dismissDialog();
                if (strAct.equalsIgnoreCase("1")) {

                }
            }
        };
    }

    /**
     * Callback that a hosting activity can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
