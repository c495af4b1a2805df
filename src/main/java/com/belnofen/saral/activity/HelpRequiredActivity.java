/*
 * Help screen with cards for terms and conditions, a how-to-use video and customer support.
 * onCreate attaches two realtime database listeners: one stores a YouTube video key in
 * howToUsekey, the other stores the first support-contact record in feedback_contacts. The click
 * handlers read those fields, so until data arrives the video card does nothing and the support
 * card shows a "Please wait..." toast. onDestroy detaches both listeners, and showDialog displays
 * whichever contact text the support card builds.
 */
package com.belnofen.saral.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.belnofen.saral.R;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.feedback_contacts;
import com.belnofen.saral.modelGender.YoutubeModel;
import com.belnofen.saral.myutils.Constants;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class HelpRequiredActivity extends AppCompatActivity {
    CardView card_view,card_viewVideo,card_viewTC;
    ImageView iv_back;
    feedback_contacts feedback_contacts,feedback_contactsobj;
    DatabaseReference db,db_Contacts;
    SharedPreferences pref;
    private DatabaseReference firebaseDataAboutSV,firebaseDataFeedBack;
    private ValueEventListener aboutSVListener,feedBackListener;
    /**
     * An empty howToUsekey means the video key has not arrived yet; the video card checks for that
     * before launching anything.
     */
    String howToUsekey="",Language="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_required);
        card_viewTC=findViewById(R.id.card_viewTC);
        card_viewVideo=findViewById(R.id.card_viewVideo);
        card_view=findViewById(R.id.card_view);
        iv_back=findViewById(R.id.iv_back);
        pref = getSharedPreferences("state", Activity.MODE_PRIVATE);
        Language=pref.getString("language","");
        // Picks the language node from Constants.Selected_lang: "5" maps to en, "6" to hi, "7" to
        // kn, and any other value falls back to en.
        if (Constants.Selected_lang.equals("5")) {
            db = Constants.getDatabase(HelpRequiredActivity.this).getReference().child("saralapp").child("en");
        } else if (Constants.Selected_lang.equals("6")) {
            db = Constants.getDatabase(HelpRequiredActivity.this).getReference().child("saralapp").child("hi");
        } else if (Constants.Selected_lang.equals("7")) {
            db = Constants.getDatabase(HelpRequiredActivity.this).getReference().child("saralapp").child("kn");
        } else {
            db = Constants.getDatabase(HelpRequiredActivity.this).getReference().child("saralapp").child("en");
        }
        // The contacts and video nodes always come from the en branch, whatever language was
        // selected above.
        db_Contacts=Constants.getDatabase(HelpRequiredActivity.this).getReference().child("saralapp").child("en");
        firebaseDataAboutSV = Constants.getDatabase(HelpRequiredActivity.this).getReference().child("saralapp").child("en").child("youtube_videos").child("how_to_use_feedback");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        card_viewTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HelpRequiredActivity.this,TermsAndConditionsActivity.class);
                // The analytics event is sent before the activity starts, so it is recorded even
                // if the user leaves the next screen at once.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Help-Terms_Conditions_Click");
                startActivity(intent);
            }
        });

      //____________________________________________________________For getting the Youtube ID for HowToUse Video____________________________________________________________
        aboutSVListener = firebaseDataAboutSV.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                YoutubeModel post = null;
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // This deserializes the parent snapshot, not postSnapshot, so every pass
                    // yields the same key. With no children the loop never runs, post stays null
                    // and howToUsekey keeps its previous value.
                    post = dataSnapshot.getValue(YoutubeModel.class);
                    howToUsekey = post.getKey();
                }
                if (post != null) {
                    post.getImage_url();
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Reads saralapp/en/feedback_contacts. The listener fires once with the current data and
        // again on every change.
        firebaseDataFeedBack = db_Contacts.child("feedback_contacts");
        feedback_contactsobj = new feedback_contacts();
        // The list is created once, outside the listener, and is cleared on every data change, so
        // index 0 always holds the first current contact.
        final ArrayList<feedback_contacts> FeedBackContactArray = new ArrayList<feedback_contacts>();

        feedBackListener = firebaseDataFeedBack.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                FeedBackContactArray.clear();

                        try {
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                feedback_contacts key = postSnapshot.getValue(feedback_contacts.class);
                                FeedBackContactArray.add(key);
                                Log.d("Service : firebase","Success");
                            }
                            // A fresh object is assigned before the lookup. If the list is empty,
                            // get(0) throws, the catch swallows it, and feedback_contacts ends up
                            // as this empty object rather than null.
                            feedback_contacts = new feedback_contacts();
                        feedback_contacts = FeedBackContactArray.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        card_viewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video only opens once the listener has filled howToUsekey; taps before that
                // are silently ignored.
                if (!howToUsekey.equals("")){
                    // The two true flags ask the YouTube player to play full screen and to close
                    // when the video ends.
                    Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(HelpRequiredActivity.this, howToUsekey, true, true);
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Help-How_to_use_video_Click");
                startActivity(intent);
            }
            }
        });



        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Help-Customer_Support_Click");
                // feedback_contacts stays null until the contacts listener has run through at
                // least once.
                if (feedback_contacts == null) {
                    Toast.makeText(HelpRequiredActivity.this, "Please wait...", Toast.LENGTH_LONG).show();
                    return;
                }

                // Chooses the regional number from Constants.GLOBAL_STATE: "9" uses the Karnataka
                // getter, "7" Maharashtra, "12" Gujarat, and "38", "39" or "22" Goa. For example,
                // with state "39" the dialog shows the tech number, a newline, then the Goa
                // contact. String concatenation prints a null getter result as the text "null".
                if (Constants.GLOBAL_STATE.equals("9")) {
                    showDialog(feedback_contacts.getTech_Number() +" \n" + feedback_contacts.getKaranataka());
                } else if (Constants.GLOBAL_STATE.equals("7")) {
                    showDialog(feedback_contacts.getTech_Number() +" \n" + feedback_contacts.getMaharashtra());
                } else if (Constants.GLOBAL_STATE.equals("12")) {
                    showDialog(feedback_contacts.getTech_Number() +" \n" + feedback_contacts.getGujarat());
                } else if (Constants.GLOBAL_STATE.equals("38") ||Constants.GLOBAL_STATE.equals("39") ||Constants.GLOBAL_STATE.equals("22")) {
                    showDialog(feedback_contacts.getTech_Number() +" \n" + feedback_contacts.getGoa());
                } else {
                    // Only the fallback branch checks the tech number for null; it shows the wait
                    // toast instead of a dialog missing that number.
                    if (feedback_contacts.getTech_Number() != null){
                        showDialog(feedback_contacts.getTech_Number() +" \n" + feedback_contacts.getDefaultContact());
                    }else {
                        Toast.makeText(HelpRequiredActivity.this, "Please wait...", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops database callbacks from writing fields of an activity that
        // has been destroyed. The null checks cover the case where a listener was never attached.
        if (aboutSVListener != null) {
            firebaseDataAboutSV.removeEventListener(aboutSVListener);
        }
        if (feedBackListener != null) {
            firebaseDataFeedBack.removeEventListener(feedBackListener);
        }
    }

    /**
     * Builds a title-less dialog from help_dialog and puts the given text in its mobile-number
     * view. Back still closes it because it is cancelable. setCanceledOnTouchOutside(false) stops
     * taps outside from closing it, so only OK or back dismiss it.
     */
    public void showDialog(String number){
        final Dialog dialog = new Dialog(HelpRequiredActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.help_dialog);
        dialog.setCancelable(true);
        TextView title= dialog.findViewById(R.id.tech_tv);
        TextView content = dialog.findViewById(R.id.mob_tv);
        Button ok =dialog.findViewById(R.id.ok);
        ok.setText("Ok");

        content.setText(number);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Returns the index of the first element equal to value once both are trimmed, or -1 if none
     * match. For example, the list ["a ", " b"] with value "b " returns 1. A null element or a
     * null value throws when trim() is called.
     */
    public static int getColumnIdex(List<String> stringList, String value) {

        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.get(i).trim().equals(value.trim()))
                return i;
        }
        return -1;
    }
}
