/*
 * Shows a fixed HTML page about health in a WebView, with the same booking, call and back controls
 * as the other detail screens. onCreate binds the views, attaches the listeners, then sets a
 * literal title and loads the HTML string. The banner and both book buttons go through
 * AndroidUtility.getBook with a "banner" or "about" tag. A button click is reported to
 * ClevertapAnalytics only when that button's label afterwards equals txt_book_now. Request code
 * 504 arriving at onRequestPermissionsResult leads to AndroidUtility.callCustomerCare.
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

public class VastuForHealthActivity extends AppCompatActivity {
    TextView tvAbout;
    /**
     * btnBook also serves as the view passed to getBook for banner taps, not only for its own
     * clicks.
     */
    private Button btnBook,btn_book_1;
    /**
     * health_banner is the clickable layout under imgFreePrediction, despite the image-style ID.
     */
    private LinearLayout book_appointment,health_banner;
    private WebView wv_freepred;
    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, since they search the view tree this call
        // creates.
        setContentView(R.layout.activity_vastu_for_health);

        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        health_banner = findViewById(R.id.imgFreePrediction);
        book_appointment = findViewById(R.id.book_appointment_btn);

        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the form screen directly, skipping getBook and analytics.
                Intent intent = new Intent(VastuForHealthActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });
        health_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner has no view of its own to pass, so it hands btnBook to getBook along
                // with the "banner" source tag.
                AndroidUtility.getBook(VastuForHealthActivity.this, btnBook, true,"banner");
            }
        });

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call action is left entirely to AndroidUtility; this screen only takes part
                // again through the 504 permission result.
                AndroidUtility.getCallToCustomerCare(VastuForHealthActivity.this);
            }
        });
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is read after getBook returns, so any text change made by that call
                // decides whether the event below fires.
                AndroidUtility.getBook(VastuForHealthActivity.this, btnBook, true,"about");

                // If the label is anything other than txt_book_now, ignoring case, the click is
                // not tracked.
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred", "about");
                    // The event string is shared by both buttons and matches the other detail
                    // screens, so the source page cannot be told from this event alone.
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");

                }
            }
        });

        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes btn_book_1 itself, so both getBook and the label check work on this
                // button.
                AndroidUtility.getBook(VastuForHealthActivity.this, btn_book_1, true, "about");

                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred", "about");
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");

                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The HTML mixes inline justify styles with a heading coloured through a font tag. Because
        // no stylesheet is supplied, all formatting has to be written inline like this.
        final String strData = "<p style=\"text-align: justify;\">A number of lifestyle disorders have globally impacted the people today due to imbalances in the way of living. Millions of people today across the globe, suffer from life-threatening diseases like cancer, kidney stones, mental illnesses, cardiovascular diseases, respiratory diseases and diabetes. In India, nearly 7.5 million individuals die because of diabetes, cancer, stroke, heart and lung diseases each year.<br><br>With a vision to create a healthy society and a productive workforce, Dr. Shri. Vinod Acharya has introduced the Saral Vastu Principles.<p align=“justify“><h3><font color=#7d2824>Acharya’s Saral Vastu Principles:</font></h3><ul><li>Connect with the cosmic energy with directions.</li><br><li>Balance the cosmic energy with structure.</li><br><li>Channelize the cosmic energy with Chakras.</li></ul><p style=\"text-align: justify;\">Saral Vastu Principles helps every individual to activate their self-immune system and ensure their overall health & well-being.<p style=\"text-align: justify;\">As per Acharya, the right direction for wealth creation is based only on individual’s date of birth.";
        // The title is a literal here, unlike the house screen, which reads it from a string
        // resource.
        tvTitle.setText("Vastu for Health");
        System.out.println("inside oncreateview");
        // Loads as UTF-8 HTML with no base URL or history URL, so the page has no origin to
        // resolve relative references against.
        wv_freepred.loadDataWithBaseURL(null, strData, "text/html", "utf-8", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code must match the value the call flow uses when it asks for permission, or
        // the call is never placed after the prompt.
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(VastuForHealthActivity.this);
        }
    }

    @Override
    protected void onResume() {
        // Only calls through to the base class.
        super.onResume();
    }
}
