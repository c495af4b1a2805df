/*
 * Shows the free prediction explanation and FAQ as static HTML in a WebView. Around the page are
 * buttons that start the booking form, the phone dialer, the customer-care helper or the getBook
 * flow in AndroidUtility. onCreate binds every view first and then attaches one click handler to
 * each. The hidden text view and both book buttons report events through
 * ClevertapAnalytics.sendInfoCleverTap, reading the user fields held statically in Constants.
 * onRequestPermissionsResult finishes a customer-care call that waited on a permission prompt.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.net.Uri;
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

public class WhatIsFreePredictionActivity extends AppCompatActivity {

    private Button btnBook,btn_book_1;
    private TextView invisible_text;

    LinearLayout book_appointment;

    // About Page//
    TextView tvAbout;
    private WebView wv_freepred;

    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_free_pred);

        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);


        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);


        // about Page //
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to AndroidUtility.getCallToCustomerCare. If that helper raises a
                // permission request, the result comes back through onRequestPermissionsResult at
                // the end of this class.
                AndroidUtility.getCallToCustomerCare(WhatIsFreePredictionActivity.this);
            }
        });

        // Let's Open Calling Intent
        invisible_text= (TextView) findViewById(R.id.invisible_text);
        invisible_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with this number filled in but does not place the
                // call, so no call permission is needed here. This number is also printed inside
                // the WebView markup below, so a change must be made in both places.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel","555-010-0002", null));
                // Let's clevertap
                startActivity(intent);
                // The event name matches the one the solution screen sends for its hidden dial
                // text, so analytics cannot tell which screen the dial came from.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"sv_gurujiactivity_concat");


            }
        });

        // Let's open Book Appointment Form //
        book_appointment= (LinearLayout) findViewById(R.id.book_appointment_btn);
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen's booking button opens FreeVastuFormFillUpActivity, the same form
                // the services menu and tips screens use.
                Intent intent = new Intent(WhatIsFreePredictionActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);

            }
        });


        //book function
        btnBook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getBook is called first and the button text is checked afterwards. The event
                // fires only if, after getBook returns, the text still equals the txt_book_now
                // string, ignoring case.
                AndroidUtility.getBook(WhatIsFreePredictionActivity.this, btnBook,true,"about");
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred","about");
                    // The event name and the "about" tag passed to getBook are the same values the
                    // solution screen uses, so both screens report the same event.
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME,
                            Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,
                            "get_free_prediction-click_aboutus");
                }
            }
        });

        //book_1 function
         btn_book_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same flow as btnBook with the same event name, so the two buttons are
                // indistinguishable in the analytics data.
                AndroidUtility.getBook(WhatIsFreePredictionActivity.this, btn_book_1,true,"about");
                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred","about");

                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME,
                            Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,
                            "get_free_prediction-click_aboutus");
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        // The title comes from a string resource, so it follows the device locale.
        tvTitle.setText(getResources().getString(R.string.tab_freepred));

        System.out.println("inside oncreateview");
        // A null base URL gives the page no origin, so any relative link or image in it would fail
        // to load. Each FAQ question is its own one-item ordered list with an explicit start
        // value, so the second and third questions show 2 and 3 even though unordered answer lists
        // sit between them. Adding a question means setting its start value by hand.
        wv_freepred.loadDataWithBaseURL(null, "<p style=\"text-align: justify;\">For those who are facing life related problems, Saral Vaastu provides FREE Vastu “Prediction”.</p>" +
                        "<p style=\"text-align: justify;\">We will tell you the root cause of the problems that you are facing.</p>" +
                        "<p align=“justify“>" +
                        "<h3><font color=#215ca0>How it works?</font></h3>" +
                        "<ol type=“1”>" +
                        "<li>Fill Book Appointment Form.</li><br>" +
                        "<li>Our Team will book your appointment.</li><br>" +
                        "<li style=\"text-align: justify;\">As per your appointment date, we will call you using video call and create your house plan.</li><br>" +
                        "<li style=\"text-align: justify;\">After in depth analyzing your house plan, we will tell you the root cause of the problems that you are facing.</li>" +
                        "</ol>" +
                        "</p>" +
                        "<p style=\"text-align: justify;\"><h3><font color=#215ca0>FAQs</font></h3>" +
                        "<ol style=\"color:#215ca0\" start=\"\"><li style=\"text-align: justify;\" >Do I need to be at home to take the video call?</li></ol>" +
                        "<ul><li style=\"text-align: justify;\">Yes. You need to be at your home so that we can create your house plan via Video Call at the date & time of your appointment.</li></ul>" +
                        "<ol style=\"color:#215ca0\" start=\"2\"><li style=\"text-align: justify;\" >Do I need to have internet in my phone for the call?</li></ol>" +
                        "<ul><li style=\"text-align: justify;\">Yes. Because we will call you via Video.</li></ul>" +
                        "<ol style=\"color:#215ca0\" start=\"3\"><li style=\"text-align: justify;\" >Do you also provide solution to the problems?</li></ol>" +
                        "<ul><li style=\"text-align: justify;\">Yes.</li></ul>" +
                        "<p style=\"text-align: justify;\">" +
                        "<h3><font color=#215ca0>For any other query please call<br><font color=#2196f3>555-010-0002</font></h3>" +
                        "</font></p>" +
                        "<p style=\"text-align: justify;\">This service is a part of “Manava Abhivruddhi Abhiyaan” led by Dr. Shri. Arun Deshpande who is also known as “Jan Mitra”.</p>" +
                        "<p style=\"text-align: justify;\">Arun Deshpande has been serving humanity for last 20 years and has transformed lives of millions of people all across India.</p>",
                "text/html", "utf-8", null);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 504 is handled, and the grant results are not read, so
        // callCustomerCare runs after any answer to that prompt. Other codes only go to the
        // superclass.
        if (requestCode == 504) {
           AndroidUtility.callCustomerCare(WhatIsFreePredictionActivity.this);
        }
    }
}
