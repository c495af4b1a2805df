/*
 * Shows a fixed page of justified HTML text in a WebView, surrounded by several views that start a
 * booking. onCreate sets the layout, binds each view by ID, attaches click listeners, and then
 * sets the title and loads the HTML. The two book buttons and the banner all call
 * AndroidUtility.getBook with a source tag. After a button click, an analytics event is sent only
 * if that button's label then matches the txt_book_now string. The appointment row opens
 * FreeVastuFormFillUpActivity directly, and a permission result with request code 504 places a
 * customer-care call.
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

public class VastuForEducationActivity extends AppCompatActivity {
    TextView tvAbout;
    /**
     * Both buttons are handled the same way. btnBook is also the view passed to getBook when the
     * banner is tapped.
     */
    private Button btnBook,btn_book_1;
    private LinearLayout book_appointment,education_banner;
    /**
     * Bound to the wv_about ID, and shows strData once onCreate finishes.
     */
    private WebView wv_freepred;
    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. Otherwise every lookup returns
        // null and the setOnClickListener calls throw.
        setContentView(R.layout.activity_vastu_for_education);

        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        // The view under imgFreePrediction is assigned to a LinearLayout field, so the layout must
        // declare that type at this ID or the assignment fails at runtime.
        education_banner = findViewById(R.id.imgFreePrediction);
        book_appointment = findViewById(R.id.book_appointment_btn);

        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the form screen with no extras, so it gets nothing from this page.
                Intent intent = new Intent(VastuForEducationActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });
        education_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A banner tap passes btnBook rather than a view of its own and tags the source as
                // "banner". No analytics event is sent on this path.
                AndroidUtility.getBook(VastuForEducationActivity.this, btnBook, true,"banner");
            }
        });

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtility.getCallToCustomerCare(VastuForEducationActivity.this);
            }
        });
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getBook runs first, so the label check below reads whatever text the button
                // holds after that call.
                AndroidUtility.getBook(VastuForEducationActivity.this, btnBook, true,"about");

                // The text is compared case-insensitively with the txt_book_now resource. Any
                // other label skips the event, so a click is reported only while the button reads
                // as book-now.
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred", "about");
                    // The event name is the same for both buttons, so the analytics data cannot
                    // tell which one was clicked. The user fields come from the static values in
                    // Constants as they stand at click time.
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");

                }
            }
        });

        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as btnBook, but this button passes itself, so the label check below
                // reads its own text.
                AndroidUtility.getBook(VastuForEducationActivity.this, btn_book_1, true, "about");

                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred", "about");
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");

                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon does the same as the system back action.
                onBackPressed();
            }
        });
        // Each paragraph carries its own inline justify style because the HTML is loaded with no
        // stylesheet.
        final String strData = "<p style=\"text-align: justify;\">Our education system predominantly focuses on just academic excellence and less importance is given to other overall aspects of development. The stress and pressure of today’s fast-paced life takes a heavy toll on their mental health.<br><p style=\"text-align: justify;\">Dr. Shri. Vinod Acharya firmly believes that today’s children and youth are the key to create a happy society of the future. In today’s hyper competitive world, students have to be fit mentally, physically & emotionally.<p style=\"text-align: justify;\"> According to Dr. Shri. Vinod Acharya there is abundant cosmic energy everywhere, your child will be able to realize the presence of this omnipresent energy be it home, hostel, dormitory etc.<p style=\"text-align: justify;\">With Saral vaastu, the children will learn how to connect, balance and channelize the cosmic energy and get enabled to achieve their full potential. The commonly faced problems like lack of concentration or focus in their studies could be attributed to the imbalance of energies in their house or hostel.";
        // The leading space and trailing newline become part of the title text that is displayed.
        tvTitle.setText(" Vastu for Education\n");
        System.out.println("inside oncreateview");
        // With a null base URL, relative references in the HTML have nothing to resolve against.
        // UTF-8 decoding keeps the curly apostrophes in strData readable.
        wv_freepred.loadDataWithBaseURL(null, strData, "text/html", "utf-8", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 504 triggers a call, and it does so whatever grantResults contain.
        // Other codes go to the base class only.
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(VastuForEducationActivity.this);
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base onResume.
        super.onResume();
    }
}
