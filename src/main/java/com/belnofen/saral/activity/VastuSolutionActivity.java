/*
 * Shows an information page about the solution service as static HTML in a WebView. Around the
 * page are several entry points that start other screens or the phone dialer. onCreate binds the
 * header, both book buttons, a hidden text view, the booking layout and the WebView, then attaches
 * one click handler to each. Three handlers report an event through
 * ClevertapAnalytics.sendInfoCleverTap, using the user fields held statically in Constants.
 * onRequestPermissionsResult finishes a customer-care call once the permission prompt started from
 * AndroidUtility returns.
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

public class VastuSolutionActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_vastu_solution);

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
                // Delegates to AndroidUtility.getCallToCustomerCare. Any permission prompt it
                // raises comes back through onRequestPermissionsResult below.
                AndroidUtility.getCallToCustomerCare(VastuSolutionActivity.this);
            }
        });

        // Let's Open Calling Intent
        invisible_text= (TextView) findViewById(R.id.invisible_text);
        invisible_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a tel URI only opens the dialer with the number filled in, and
                // the user still has to press call, so this path needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel","555-010-0001", null));
                // Let's clevertap
                startActivity(intent);
                // The analytics event is sent after startActivity returns, because startActivity
                // only queues the dialer launch, so it is recorded even though the dialer then
                // takes the foreground.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"sv_gurujiactivity_concat");


            }
        });

        // Let's open Book Appointment Form //
        book_appointment= (LinearLayout) findViewById(R.id.book_appointment_btn);
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking from this screen opens BookAppointmentActivity, not the free form that
                // the other screens open, so changes to one booking path do not carry over to the
                // other.
                Intent intent = new Intent(VastuSolutionActivity.this, BookAppointmentActivity.class);
                startActivity(intent);

            }
        });


        //book function
        btnBook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getBook runs before the text check. Whether the event is sent therefore depends
                // on the button's text after getBook returns, compared case-insensitively with the
                // txt_book_now string.
                AndroidUtility.getBook(VastuSolutionActivity.this, btnBook,true,"about");
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred","about");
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
                // The same flow as btnBook, and it sends the same event name, so analytics records
                // the two buttons identically.
                AndroidUtility.getBook(VastuSolutionActivity.this, btn_book_1,true,"about");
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
        tvTitle.setText(getResources().getString(R.string.tab_vastu_solution));

        System.out.println("inside oncreateview");
        // With a null base URL the WebView treats the page as having no origin, so relative links
        // or images in this markup would not resolve. The customer-care number in this markup
        // matches the one the hidden text view dials, so the two must be edited together.
        wv_freepred.loadDataWithBaseURL(null, "" +
                        "<p align=“justify“>" +
                        "<h3><font color=#215ca0>Saral Vaastu provides Vastu Solution</font></h3>" +
                        "<p style=\"text-align: justify;\">We will tell you the root cause of the problems that you are facing.</p>" +
                        "<p align=“justify“>" +
                        "<h3><font color=#215ca0>How it works?</font></h3>" +
                        "<ol type=“1”>" +
                        "<li>Select your preferred date and time</li><br>" +
                        "<li>Our team will call you at your preferred time</li><br>" +
                        "<li style=\"text-align: justify;\">We will analyze the problem you are facing</li><br>" +
                        "<li style=\"text-align: justify;\">We will tell you the root cause of the problem</li>" +
                        "</p>" +
                        "<li style=\"text-align: justify;\">We will explain how saral vaastu can help you</li>" +
                        "</ol>" +
                        "</p>" +
                        "<p style=\"text-align: justify;\">" +
                        "<h3><font color=#215ca0>For any other query please call<br><font color=#2196f3>555-010-0001</font></h3>" +
                        "</font></p>" +
                        "<p style=\"text-align: justify;\">This service is led by Dr. Shri. Arun Deshpande who is also known as “Jan Mitra”.</p>" +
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

        // Only request code 504 is acted on, and grantResults is not inspected, so
        // callCustomerCare runs whether the permission was granted or denied. Every other code
        // stops at the superclass call.
        if (requestCode == 504) {
           AndroidUtility.callCustomerCare(VastuSolutionActivity.this);
        }
    }


}
