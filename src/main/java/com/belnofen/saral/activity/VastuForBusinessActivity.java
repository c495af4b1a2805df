/*
 * Shows a fixed business-themed article in a WebView and wires the screen's controls to booking,
 * the appointment form, a phone call and back navigation. onCreate does all setup once: it
 * inflates the layout, finds the views, attaches the listeners and loads in-code HTML. The two
 * book buttons call the booking helper and then, depending on their label, send an analytics event
 * that uses the static user details in Constants. A permission-result callback carries on the
 * customer-care call flow for one request code.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;

public class VastuForBusinessActivity extends AppCompatActivity {

    TextView tvAbout;
    private LinearLayout book_appointment;
    private Button btn_book_1,btnBook;
    private WebView wv_freepred;
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout business_banner;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before the findViewById calls; otherwise they return null and attaching
        // listeners throws.
        setContentView(R.layout.activity_vastu_for_business);

        tvAbout = (TextView)findViewById(R.id.tvAbout);
        wv_freepred = (WebView) findViewById(R.id.wv_about);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        tvTitle = (TextView)findViewById(R.id.tv_title_page);
        btnBook = (Button)findViewById(R.id.btn_book);
        btn_book_1 = (Button)findViewById(R.id.btn_book_1);
        business_banner=findViewById(R.id.imgFreePrediction);
        book_appointment=findViewById(R.id.book_appointment_btn);

        // Starts the form screen with no extras and leaves this screen on the back stack.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(VastuForBusinessActivity.this,FreeVastuFormFillUpActivity.class);
                startActivity(i);
            }
        });

        // The banner passes btnBook and the "banner" tag, and it sends no analytics event.
        business_banner.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForBusinessActivity.this, btnBook, true, "banner");
        });
        findViewById(R.id.call_logo).setOnClickListener(v -> {
            AndroidUtility.getCallToCustomerCare(VastuForBusinessActivity.this);
        });
        // The label is checked after getBook returns; only a case-insensitive match with
        // txt_book_now sends the event, and the user details are read from Constants at click
        // time.
        btnBook.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForBusinessActivity.this, btnBook, true, "about");
            if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        // Mirrors btnBook's handler, but each button passes and checks its own view.
        btn_book_1.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForBusinessActivity.this, btn_book_1, true, "about");
            if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Unlike the bedroom and career screens, the title comes from a string resource, so it
        // follows the app's localized strings.
        tvTitle.setText(getResources().getString(R.string.Vaastu_for_Business));
        System.out.println("inside oncreateview");

        // The article is an in-memory literal with no base URL, so nothing is fetched; the "utf-8"
        // argument decides how its characters are decoded, and the text is the same in every
        // locale.
        wv_freepred.loadDataWithBaseURL(null, "<p style=\"text-align: justify;\">Corporates deploy different strategies to stay relevant and overcome their challenges. Most of the strategies focus on people, product, price, place, promotion and less or no focus is given on the cosmic energy surrounding different resources deployed. It is very important to have a motivated workforce and optimal resource utilization for enabling growth of the company across different areas.</p>" +
                "<p style=\"text-align: justify;\">Having worked with corporates in the last 2 decades, Dr. Shri. Arun Deshpande has showcased that the challenges faced by corporates are due to the imbalance in the energy across different resources and infrastructure deployed like their factory, retail outlets, office complexes, warehouses and others.</p>" +
                "<p style=\"text-align: justify;\">You can overcome the challenges in business by following the guidance given by Dr. Shri. Arun Deshpande which will bring a positive transformation in your business and enhance your growth. Implementing vastu in your office/workplace will balance the energy inside the structure and remove the defects.</p><p style=\"text-align: justify;\"><h3><font color=#7d2824>Vastu for Business Focus Areas</font></h3><ul >"+
                "<li style=\"text-align: justify;\">Ensure relationship amongst different stake holders.</li><br>"+
                "<li style=\"text-align: justify;\">Experience business growth and profitability.</li><br>"+
                "<li style=\"text-align: justify;\">Ensure harmonious workplace and professional relationships.</li><br>"+
                "<li style=\"text-align: justify;\">Enhance brand reputation.</li><br>"+
                "<li style=\"text-align: justify;\">Revival of bankrupt business.</li><br>"+
                "<li style=\"text-align: justify;\">Favourable resolution of legal matters.</li></ul>"

               ,"text/html", "utf-8", null);

    }

    /**
     * Adds nothing beyond the superclass; the content is not refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 504 triggers callCustomerCare, and grantResults is not examined before
        // the call.
        switch (requestCode) {
            case 504:
                AndroidUtility.callCustomerCare(this);
                break;
        }
    }
}
