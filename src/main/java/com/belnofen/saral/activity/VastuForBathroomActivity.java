/*
 * Presents a static article on bathroom placement in a WebView and offers several ways to book or
 * call. onCreate binds the views, attaches click handlers, sets the title and loads the article
 * HTML. The two book buttons and the banner all go through AndroidUtility.getBook, each passing a
 * button and a source label. The book buttons also log an analytics event when their label reads
 * as the book-now text. The call icon and the permission result both lead to AndroidUtility call
 * helpers.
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

public class VastuForBathroomActivity extends AppCompatActivity {


    private TextView txtslide;
    private LinearLayout bathroom_banner, book_appointment;
    private ImageView ivBack;
    private TextView tvTitle;
    private WebView wv_freepred;
    private Button btnBook, btn_book_1;
    TextView tvAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastu_for_bathroom);

        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        bathroom_banner = findViewById(R.id.imgFreePrediction);
        book_appointment = findViewById(R.id.book_appointment_btn);
        // The appointment strip skips getBook and opens the free form screen directly.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VastuForBathroomActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });

        bathroom_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner passes btnBook as the button to act on and "banner" as the source.
                // getBook therefore works on the same button as the about-section button, only
                // with a different label.
                AndroidUtility.getBook(VastuForBathroomActivity.this, btnBook, true, "banner");
            }
        });

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtility.getCallToCustomerCare(VastuForBathroomActivity.this);
            }
        });

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBook runs first, and the check below reads the button text afterwards. It
                // compares that text to txt_book_now ignoring case, so the event is sent only when
                // the label matches at that moment.
                AndroidUtility.getBook(VastuForBathroomActivity.this, btnBook, true, "about");
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred", "about");
                    // The event carries the user's id, name, contact number and email from the
                    // global fields in Constants, plus a fixed event name.
                    ClevertapAnalytics.sendInfoCleverTap(
                            Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,
                            "get_free_prediction-click_aboutus");
                }
            }
        });

        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as btnBook but acting on btn_book_1. It sends the same "about" source
                // and the same event name, so the recorded data cannot tell the two buttons apart.
                AndroidUtility.getBook(VastuForBathroomActivity.this, btn_book_1, true, "about");
                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred", "about");
                    ClevertapAnalytics.sendInfoCleverTap(
                            Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,
                            "get_free_prediction-click_aboutus");
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Here the title is a literal rather than a string resource.
        tvTitle.setText("Vastu For Bathroom");

        System.out.println("inside oncreateview");
        // With a null base URL the markup loads with no origin, so any relative links or images
        // would not resolve; the article holds only inline text and formatting tags. Declaring
        // utf-8 keeps the curly quotes and apostrophes in the text intact.
        wv_freepred.loadDataWithBaseURL(null, "<p style=\"text-align: justify;\">Toilets and bathrooms are places, where we wash and cleanse ourselves. These places are the sources of negative energy in your home. If toilets and bathrooms are not well-positioned in your home then it may lead to causing obstacles in life.<br></p>"
                        + "<p style=\"text-align: justify;\">Saral Vastu for Toilet and Bathroom or Toilet Vastu identifies the causes of negative energies due to improper placement of toilets and bathrooms and other directional factors. Simple and easy to implement remedies are suggested for enhancing positive energies without any breakage or structural change.</p>"
                        + "<p style=\"text-align: justify;\">Vastu for attached bathroom and toilet states that the door of the toilet should always be closed, the lid of toilet pot should remain closed, plants should be kept in the toilet, rock salt should be kept at the corners of the toilet etc.</p>"
                        + "<p align=“justify“><h3><font color=#7d2824>Toilet as per Vastu</font></h3>"
                        + "<p style=\"text-align: justify;\">In olden days, our ancestors built toilets outside the house because they knew the negative impact of  attached toilets on the family members. Now a days we construct the toilet inside the house. This physically and mentally impacts the family members. For such problems, Saral Vastu Principles helps to nullify the negative impact of the energy. Guruji says that “Toilet as per vastu should be built based on the individual date of birth”.</p>"
                        + "<p align=“justify“><h3><font color=#7d2824>5 Highly Effective Vastu Tips for Toilet & Bathroom</font></h3></p>"
                        + "<p align=“justify“><h4>As per Guruji’s  , Saral Vastu Principles:</h4></p>"
                        + "<ul><li>Construct toilet 1-2 feet higher than ground level.</li><br>"
                        + "<li>Colour of the toilet walls should prefer light colours.</li><br>"
                        + "<li>Avoid having a water closet, in the toilet, above or under pooja room, fire or bed place.</li><br>"
                        + "<li>Avoid toilets in the centre of the home.</li><br>"
                        + "<li>Toilets should not be near to the kitchen due to hygienic reasons.</li></ul>"
                        + "<p style=\"text-align: justify;\">Saral Vaastu provides remedies of problems without any breakages or reconstruction of the house. So that family members have a healthy, peaceful, satisfied and content life with a ‘livable lifestyle’, rather than a forceful lifestyle thrust upon us by contemporary circumstance.</p>"
                        + "<p align=“justify“><h3><font color=#7d2824>Common Myth’s for Vastu for Toilet & Bathroom</font></h3>"
                        + "<p style=\"text-align: justify;\">For 19 years, Guruji, thru Saral Vastu Principles, has created positive impact in the lives of millions of his followers.  According to Guruji, vastu shastra is based on date of birth of each individual and it is not a set of generic guidelines that is applicable to everyone.</p>"
                        + "<p align=“justify“><h4>As per “Guruji” following common myth’s must be debunked:</h4></p>"
                        + "<ul><li>Toilet commode should be in North South alignment.</li><br>"
                        + "<li>While using the toilet pot, an individual should never faces East or West.</li><br>"
                        + "<li>Toilet should be constructed 2 feet higher than ground.</li><br>"
                        + "<li>Entrance door of the toilet should be in East or North wall.</li><br>"
                        + "<li>Water taps should be East , North or North East.</li><br>"
                        + "<li>Toilet should not be built in South East.</li><br>"
                        + "<li>The Toilet should never come in front of bathroom door.</li></ul>"
                , "text/html", "utf-8", null);
    }

    /**
     * Receives the outcome of runtime permission requests made from this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // call permission request
        if (requestCode == 504) {
            // The value 504 must match the request code passed when the call permission was
            // requested. The call helper runs whenever that code comes back, and this method never
            // reads grantResults.
            AndroidUtility.callCustomerCare(VastuForBathroomActivity.this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
