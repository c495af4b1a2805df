/*
 * Shows the Vastu for Marriage info page: a title, an HTML article in a WebView, and tappable
 * views that lead to booking, a customer-care call or back navigation. All wiring happens once in
 * onCreate, where each view is looked up before its listener is attached. The banner and both book
 * buttons call AndroidUtility.getBook with this activity, one of the two buttons, true and a
 * source tag of "banner" or "about". Only the two buttons then send an analytics event. A
 * permission result with request code 504 leads to AndroidUtility.callCustomerCare.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;

public class VastuForMarriageActivity extends AppCompatActivity {

    //----------------View-------------------------
    TextView tvAbout;
    private Button btnBook, btn_book_1;
    private WebView wv_freepred;
    private TextView tvTitle;
    private ImageView ivBack;
    /**
     * marriage_banner is bound to the view id imgFreePrediction and acts as a tappable banner.
     */
    private LinearLayout book_appointment, marriage_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastu_for_marriage);

        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        marriage_banner = findViewById(R.id.imgFreePrediction);
        book_appointment = findViewById(R.id.book_appointment_btn);
        // Opens the free Vastu form screen without finishing this one, so back returns here.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VastuForMarriageActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(i);
            }
        });
        marriage_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner passes btnBook as the button argument and tags the source "banner".
                // Unlike the two book buttons, it sends no analytics event.
                AndroidUtility.getBook(VastuForMarriageActivity.this, btnBook,true,  "banner");
            }
        });

        // call_logo is looked up inline and not kept in a field. A tap hands the whole call flow
        // to AndroidUtility.getCallToCustomerCare.
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AndroidUtility.getCallToCustomerCare(VastuForMarriageActivity.this);
            }
        });

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getBook(VastuForMarriageActivity.this, btnBook, true, "about");
                // The label is read after getBook has run, so the event fires only if the button
                // shows txt_book_now at that moment. The match ignores letter case, so a label
                // differing only in case still counts.
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred", "about");

                    // User details come from static values in Constants. Both book buttons send
                    // the same event name, so analytics cannot tell the two clicks apart.
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
                }
            }
        });
        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as btnBook, except getBook receives btn_book_1 and the label check
                // reads btn_book_1.
                AndroidUtility.getBook(VastuForMarriageActivity.this, btn_book_1, true,  "about");
                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred", "about");

                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like the system back action.
                onBackPressed();
            }


        });



        tvTitle.setText("Vastu for Marriage ");

        System.out.println("inside oncreateview");
        // A null base URL means relative links in the HTML have no base; Android uses about:blank.
        // The "utf-8" encoding lets the curly quotes and apostrophes render correctly.
        wv_freepred.loadDataWithBaseURL(null, "<p style=\"text-align: justify;\">" +
                "In today’s fast-paced life individuals face challenges in seeking a suitable life-partner and in their relationships after marriage. There is an increasing trend among couples for separation and divorce,Dr.Shri. Ravindra Acharya is pained to see the suffering and unhappiness of people in the life sphere of marriage and relationships.<br>" +
                "<p style=\"text-align: justify;\">With the help of Saral Vastu Principles, Dr. Shri. Ravindra Acharya has showcased that marital problems arise as a result of an imbalance in cosmic energy within individuals and their surroundings." +
                "<p align=“justify“><h3><font color=#7d2824>Acharya’s Saral Vastu Principles:</font></h3><ul><li>Connect with the cosmic energy with directions.</li><br><li>Balance the cosmic energy with structure.</li><br><li>Channelize the cosmic energy with Chakras.</li></ul>" +
                "<p style=\"text-align: justify;\">Acharya’s Saral Vastu Principles helps individuals to find the suitable life partner by enhancing their Heart Chakra (Anhath Chakra) and helps them to create good bonding resulting in successful relationships." +
                "<p style=\"text-align: justify;\">As per Acharya, the right direction for wealth creation is based only on individual’s date of birth.","text/html", "utf-8", null);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 504 is acted on, and it calls customer care whatever grantResults holds. Every
        // other code only reaches the superclass.
        if(requestCode == 504){

            AndroidUtility.callCustomerCare(VastuForMarriageActivity.this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }




}
