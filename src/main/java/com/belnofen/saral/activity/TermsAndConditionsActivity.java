/*
 * Shows terms text read from the Firebase database node saralapp/en/feedback_terms. onCreate binds
 * the views, builds the reference and registers a value listener. Each time the node's data
 * arrives or changes, the listener turns the snapshot into a JSON string with Gson, reads its
 * "key" field, replaces every "_b" marker with a blank line and puts the result in the text view.
 * onDestroy detaches that same listener, so the reference and listener fields set in onCreate are
 * shared by both lifecycle calls.
 */
package com.belnofen.saral.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.saral.R;
import com.belnofen.saral.model.TermsAndCondition;
import com.belnofen.saral.myutils.Constants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class TermsAndConditionsActivity extends Activity {
    ImageView iv_back;
    private WebView mWebview;
    private DatabaseReference firebaseDataTermsAndConditions;
    private ValueEventListener termsListener;
    DatabaseReference db;
    ArrayList<TermsAndCondition> TermsAndCondArray;
    String reqJson = "";
    TermsAndCondition termsAndCondition;
    TextView termsAndConditin;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        termsAndConditin = (TextView) findViewById(R.id.terms_and_condi);

        // The database instance comes from Constants.getDatabase, and the path is fixed to the
        // "en" subtree.
        db = Constants.getDatabase(this).getReference().child("saralapp").child("en");
        // terms and conditions
        firebaseDataTermsAndConditions = db.child("feedback_terms");

        TermsAndCondArray = new ArrayList<>();
        termsAndCondition = new TermsAndCondition();
        // onDataChange runs for the first read and again on every later change, so the text stays
        // current while the screen is open.
        termsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Gson gson = new Gson();
                    // Re-serializing the snapshot value lets org.json read the "key" string. If
                    // the node is absent, Gson writes "null", the JSONObject constructor throws,
                    // and the catch leaves the view's text unchanged.
                    reqJson = gson.toJson(dataSnapshot.getValue());
                    System.out.print("json texmmxx : " + reqJson);
                    Log.d("Service : firebase", "Success");
                    JSONObject jsonObject = new JSONObject(reqJson);
                    String key = jsonObject.getString("key");
                    // Example: "Intro_bRules" becomes "Intro", a blank line, then "Rules".
                    String newKey = key.replace("_b", "\n\n");
                    termsAndConditin.setText(newKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        firebaseDataTermsAndConditions.addValueEventListener(termsListener);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops callbacks into this destroyed activity's text view.
        if (firebaseDataTermsAndConditions != null && termsListener != null) {
            firebaseDataTermsAndConditions.removeEventListener(termsListener);
        }
        super.onDestroy();
    }
}
