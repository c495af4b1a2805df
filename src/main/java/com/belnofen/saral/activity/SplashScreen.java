package com.belnofen.saral.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.SaralApplication;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.Constants;

import java.util.HashMap;

public class SplashScreen extends AppCompatActivity {

    // The launching intent's Uri (deep links http://com.belnofen.saral/...), read by the fragments.
    public static Uri data;
    public static String action;
    public static boolean showflag = false;
    // Texts of the progress dialogs shown while a post is liked or disliked.
    public static String dial = "Please wait...";
    public static String dialDis = "Please wait...";
    // Error texts that PostsAdapter shows for a failed like or dislike.
    public String timeout = "The server took too long to answer. Please try again.";
    public String authfailure = "The request was not authorised.";
    public String authfailure1 = "The server could not handle the request.";
    public String errornetwork = "No network connection.";
    public String parseerror = "The answer could not be read.";

    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_new);

        Log.i("Splash","screen");
        data = getIntent().getData();
        action = getIntent().getAction();

       sp= getSharedPreferences("UserContact",0);

        // A missing or empty "mobileNo" counts as unregistered and goes to the prediction screen;
        // any stored number skips straight to MainActivity.
        if(sp.getString("mobileNo","").isEmpty()) {
            startActivity(new Intent(getApplicationContext(), VastuFreePredictionYesNoActivity.class));
            // Finishing keeps the splash off the back stack, so Back from the next screen never
            // returns here.
            finish();
        }else {

            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Name", Constants.GLOBAL_USER_NAME);    // String
            profileUpdate.put("EmailID", Constants.GLOBAL_USER_EMAIL);

            // The profile and event go out only on the registered path, using whatever the
            // Constants globals hold at this point.
            SaralApplication.cleverTap.pushProfile(profileUpdate);
            ClevertapAnalytics.sendInfoCleverTap1(
                    Constants.GLOBAL_USER_NAME,
                    Constants.GLOBAL_USER_EMAIL,
                    "mobile registered, direct home"
            );

            // The main page's one-shot profile prompt; a deep link is handled there instead.
            showflag = data == null;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


    }



}
