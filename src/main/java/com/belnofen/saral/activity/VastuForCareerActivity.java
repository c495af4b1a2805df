/*
 * Shows a fixed career-themed article in a WebView and wires the screen's controls to booking, the
 * appointment form, a phone call and back navigation. All views are looked up and all listeners
 * attached once in onCreate, after the layout is inflated, and the HTML comes from a string
 * literal in code. The book buttons call the booking helper and then send an analytics event if
 * the inspected button's label matches the book-now text, using user details read at click time
 * from the static fields in Constants. A permission-result callback carries on the customer-care
 * call flow for one request code.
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

public class VastuForCareerActivity extends AppCompatActivity {

    TextView tvAbout;
    private LinearLayout book_appointment;
    private Button btn_book_1,btnBook;
    private WebView wv_freepred;
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout career_banner;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout first is what lets the following findViewById calls return views
        // instead of null.
        setContentView(R.layout.activity_vastu_for_career);

        tvAbout = (TextView)findViewById(R.id.tvAbout);
        wv_freepred = (WebView) findViewById(R.id.wv_about);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        tvTitle = (TextView)findViewById(R.id.tv_title_page);
        btnBook = (Button)findViewById(R.id.btn_book);
        btn_book_1 = (Button)findViewById(R.id.btn_book_1);
        career_banner=findViewById(R.id.imgFreePrediction);
        book_appointment=findViewById(R.id.book_appointment_btn);

        // Opens the form screen with a bare explicit Intent; this activity remains underneath it.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(VastuForCareerActivity.this,FreeVastuFormFillUpActivity.class);
                startActivity(i);
            }
        });
        // Banner clicks go through getBook with btnBook and the "banner" tag, and they send no
        // analytics event.
        career_banner.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForCareerActivity.this, btnBook, true, "banner");
        });
        findViewById(R.id.call_logo).setOnClickListener(v -> {
            AndroidUtility.getCallToCustomerCare(VastuForCareerActivity.this);
        });
        // The comparison with txt_book_now ignores case and is made after getBook has run, so it
        // sees the label as it stands at that moment; on a mismatch only the booking call happens.
        btnBook.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForCareerActivity.this, btnBook, true, "about");
            if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        btn_book_1.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForCareerActivity.this, btnBook, true, "about");
            if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        // onBackPressed is not overridden here, so this matches the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // A literal title, so it does not change with the device locale.
        tvTitle.setText("Vastu for Career");
        System.out.println("inside oncreateview");

        // The embedded "\n" characters are treated as ordinary whitespace by HTML and do not break
        // lines; visible breaks come only from the <br>, <p>, <h3> and list tags. With a null base
        // URL there is no site for relative links to resolve against.
        wv_freepred.loadDataWithBaseURL(null, "<p style=\"text-align: justify;\">Guruji firmly believes that productive and educated workforce\n" +
                " is the foundation for the progress of any nation. With the help of in-depth research," +
                "Guruji has showcased that the challenges faced by individuals in their jobs and career are predominantly \n" +
                "due to the imbalance in the cosmic energy within and around them.</p>" +
                "<p style=\"text-align: justify;\">The obstacles faced by individuals and families with respect to career or job is due to the imbalance of cosmic energy within and around them.<p style=\"text-align: justify;\"> As per Guruji, the right direction for career and job is based only on individual’s date of birth.<p align=“justify“><h3><font color=#7d2824>You should always follow your suitable directions while</font></h3>" +
                "<ul><li>Working.</li>" +
                "<br><li>Interview Preparation.</li>" +
                "<br><li>Attending Interviews.</li>" +
                "<br><li>Participating in Meetings.</li>" +
                "<br><li>Conducting Meetings.</li>" +
                "<br><li>Giving Official Presentations.</li>" +
                "<br><li>Interacting with Co-workers.</li></ul>" +

                "<p style=\"text-align: justify;\"> You can overcome the career and job related problems by following Guruji’s Saral Vastu Principles which will bring a positive transformation in your life and enhance your career growth. </p>"+

                "<p align=“justify“><h3><font color=#7d2824>Guruji’s Saral Vastu Principles:</font></h3>" +
                "<ul><li>Connect with the cosmic energy with directions.</li>"+
                "<br><li>Balance the cosmic energy with structure.</li>" +
                "<br><li>Channelize the cosmic energy with Chakras.</li></ul>" +
                "<p style=\"text-align: justify;\">Guruji’s Saral Vastu Principles helps individuals to find the suitable job, get right career growth, get job promotion etc by enhancing 7 Chakras."

               ,"text/html", "utf-8", null);

    }

    /**
     * Only calls the superclass; nothing on screen is reloaded when the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 504 alone leads to callCustomerCare, whether or not the permission was
        // granted; other codes are left to the superclass.
        switch (requestCode) {
            case 504:
                AndroidUtility.callCustomerCare(this);
                break;
        }
    }
}
