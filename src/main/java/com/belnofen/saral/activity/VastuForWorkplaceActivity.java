/*
 * Shows a fixed wealth information page, built the same way as the study-room screen. onCreate
 * wires the banner, two book buttons, the appointment row, the phone icon and the back arrow, then
 * loads inline HTML into the WebView. Banner and button taps go through AndroidUtility.getBook
 * with a source tag. The two buttons send an analytics event only when their label matches
 * txt_book_now. The title set here reads Vastu for Wealth.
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

public class VastuForWorkplaceActivity extends AppCompatActivity {
    private Button btnBook, btn_book_1;
    private ImageView ivBack;
    private TextView tvTitle;
    TextView tvAbout;
    private WebView wv_freepred;
    /**
     * wealth_banner is bound to the imgFreePrediction view and serves as the banner tap target;
     * book_appointment is the row that opens the form screen.
     */
    private LinearLayout wealth_banner,book_appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastu_for_workplace);
        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        wealth_banner = findViewById(R.id.imgFreePrediction);
        book_appointment=findViewById(R.id.book_appointment_btn);
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VastuForWorkplaceActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });
        wealth_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over btnBook with the tag banner. The banner and the main button therefore
                // reach getBook with the same button and differ only in the tag.
                AndroidUtility.getBook(VastuForWorkplaceActivity.this, btnBook, true,"banner");
            }

        });
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getCallToCustomerCare(VastuForWorkplaceActivity.this);
            }
        });

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getBook(VastuForWorkplaceActivity.this,btnBook,true,"about");
                // The text check runs after getBook, against the label as it then stands. Only a
                // case-insensitive match with txt_book_now sends the event.
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred","about");
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
                }
            }
        });

        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the btnBook handler for the second button using its own label; both
                // buttons send the same event name.
                AndroidUtility.getBook(VastuForWorkplaceActivity.this,btn_book_1,true,"about");
                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred","about");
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

        // Literal title, not taken from resources.
        tvTitle.setText("Vastu for Wealth");
        System.out.println("inside oncreateview");

        // The HTML is built by joining string pieces with no added separators. A word split across
        // two pieces needs its space inside one of them, as in "goes" followed by " through
        // financial crisis".
        String mystring="<p style=\"text-align: justify;\">Wealth plays an important role in everyone’s life. If the main earning member of the family goes" +
                " through financial crisis, the entire family has to bear the impact of it.<br>" +
                "<p style=\"text-align: justify;\"> Due to financial constraints a family or an organization may go through stress, tension, conflicts and resentment." +
                " In the pursuit of acquiring wealth, not all of us are able to accomplish our goals.<p style=\"text-align: justify;\"> Through the experience of the last 2 decades, Dr. Shri. " +
                "Ravi Arora has created Saral Vastu Principles. The obstacles faced by individuals and families with respect to wealth creation is due to the imbalance of cosmic energy within and around them.<p " +
                "style=\"text-align: justify;\">You can overcome the wealth problems by following Guruji’s Saral Vastu Principles which will bring a positive transformation in your life and enhance your growth.<p align=“justify“>" +
                "<h3><font color=#7d2824>Guruji’s Saral Vastu Principles:</font></h3><ul><li>Connect with the cosmic energy with directions.</li><br><li>Balance the cosmic energy with structure." +
                "</li><br><li>Channelize the cosmic energy with Chakras.</li></ul><p style=\"text-align: justify;\">As per Guruji, the right direction for wealth creation is based only on individual’s date of birth.";

        // Null base URL and utf-8 encoding, as on the study page, so the curly quotes in the text
        // render as written.
        wv_freepred.loadDataWithBaseURL(null,mystring,"text/html", "utf-8", null);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Place the customer-care call once the permission request with code 504 returns
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(VastuForWorkplaceActivity.this);
        }
    }
    @Override
    protected void onResume() {

        // Only calls through to the base class.
        super.onResume();

    }

}
