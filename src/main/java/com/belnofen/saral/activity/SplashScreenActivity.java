package com.belnofen.saral.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.SaralApplication;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.Constants;

import java.util.HashMap;

public class SplashScreenActivity extends AppCompatActivity {

    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_new);

        Log.i("Splash","screen");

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

            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


    }



}
