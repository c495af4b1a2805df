/*
 * Shows the Vastu for Pooja Room info page: a title, an HTML article in a WebView, and tappable
 * views for booking, calling customer care and going back. onCreate inflates the layout, looks up
 * each view, attaches its listener, then sets the title and loads the article. The banner and both
 * book buttons go through AndroidUtility.getBook with this activity and btnBook or btn_book_1.
 * Only the two buttons follow up with an analytics event, and only while the clicked button reads
 * txt_book_now. A permission result with request code 504 leads to
 * AndroidUtility.callCustomerCare.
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

public class VastuForPoojaActivity extends AppCompatActivity {

    //----------------View-------------------------
    TextView tvAbout;
    private Button btnBook, btn_book_1;
    private WebView wv_freepred;
    private TextView tvTitle;
    private ImageView ivBack;
    /**
     * pooja_banner is bound to the view id imgFreePrediction and is used as a clickable banner.
     */
    private LinearLayout book_appointment, pooja_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the findViewById calls below, or each lookup would
        // return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastu_for_pooja);

        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        pooja_banner = findViewById(R.id.imgFreePrediction);
        book_appointment = findViewById(R.id.book_appointment_btn);
        // Starts the free Vastu form screen on top of this one; pressing back there returns to
        // this page.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VastuForPoojaActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(i);
            }
        });
        pooja_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner reuses btnBook as the button argument with source tag "banner". It
                // skips the analytics step the book buttons perform.
                AndroidUtility.getBook(VastuForPoojaActivity.this, btnBook,true,  "banner");
            }
        });
        // The call icon is never stored. Its only job is to pass this activity to
        // AndroidUtility.getCallToCustomerCare.
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AndroidUtility.getCallToCustomerCare(VastuForPoojaActivity.this);
            }
        });

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getBook(VastuForPoojaActivity.this, btnBook, true, "about");
                // This check runs after getBook, so it sees the button label as it stands after
                // that call. The event is sent only when the label equals txt_book_now, ignoring
                // case.
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred", "about");

                    // Sends the shared user id, name, contact number and email from Constants. The
                    // event name is identical for both buttons, so clicks on either are recorded
                    // the same way.
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
                }
            }
        });
        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the btnBook listener, but getBook receives btn_book_1 and the label test
                // reads btn_book_1.
                AndroidUtility.getBook(VastuForPoojaActivity.this, btn_book_1,true,  "about");
                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred", "about");

                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates the back arrow to the normal back handling, which closes this screen.
                onBackPressed();
            }


        });



        // This title is a literal string rather than a resource, so it is not localised.
        tvTitle.setText("Vastu For Pooja Room");
        System.out.println("inside oncreateview");
        // The pieces are concatenated into one HTML document before loading. loadDataWithBaseURL
        // is used because, unlike loadData, it does not need a '#' such as in color=#7d2824 to be
        // percent-encoded. The "utf-8" encoding lets the curly quotes and apostrophes display
        // correctly.
        wv_freepred.loadDataWithBaseURL(null, "<p style=\"text-align: justify;\">Pooja room as per vastu helps to energize ‘Ajna Chakra’ for knowledge & intelligence and ‘Sahasra Chakra’ for better health , good bonding among family members and peaceful life.</p>" +
                "<p style=\"text-align: justify;\">The place that is most sacred and auspicious in your home is the Pooja room or the Prayer room. It is a place where one finds peace of mind. This is a place where we offer prayers to God for fulfilment of our wishes. Hence any kind of negativity around this auspicious place could impact our well-being, luck, prosperity and success." +
                "<p style=\"text-align: justify;\">Vastu for Pooja Room also known as Vastu Shastra for Pooja Room involves placement of idols, direction of worshiping place and various items that are placed in the pooja room.</p>" +
                "<p style=\"text-align: justify;\">Saral Vastu for pooja room clears negative energies and also enhances positive energies by making simple and easy to implement solutions.</p>" +
                "<p style=\"text-align: justify;\">Pooja Room is one of those several things that should be taken care of according to Vastu as it is one of the major sources of positive energy. The correct placement of Pooja Room Vastu not only brings positivity, but also helps in meditating and relaxing.</p>" +
                "<p align=“justify“><h3><font color=#7d2824>7 Most Effective Vastu Tips for Pooja Room</font></h3>" +
                "<p align=“justify“><h4>As per Acharya’s, Saral Vastu Principles:</font></h4><ul> " +
                "<p style=\\\"text-align: justify;\\\"><li>The shape of the Pooja room slab should be Dome or Pyramid so that cosmic energy is uniformly distributed.</li><br><li>Avoid placing Pooja Chamber in your bedroom or wall adjacent to your bedroom.</li><br><li>The Pooja Room should not touch bathroom and toilets.</li><br><li>The pooja room should not be below bath room or toilet.</li><br><li>Do not keep dustbin or any kind of dirt inside or near the Pooja room.</li><br><li>Never keep broken idols or images of God.</li><br><li>The idols should not be kept on the floor, instead idol must be kept on a raised platform.</li></ul>" +
                "<p align=“justify“><h3><font color=#7d2824>Common Myth’s for Vastu for Pooja Room</font></h3>" +
                "<p style=\"text-align: justify;\">For 19 years, Acharya, thru Saral Vastu Principles, has created positive impact in the lives of millions of his followers.  According to Acharya, vastu shastra is based on date of birth of each individual and it is not a set of generic guidelines that is applicable to everyone. For example in a house one family might have earned lot of healthy and happy life, but living in the same house, next generation family might lose all the money and fame and face multiple health issues." +
                "<p align=“justify“><h4>As per “Acharya” following common myth’s must be debunked:</h4>" +
                "<ul><li>We should not keep idols in the worship room.</li><br><li>AWe should face NORTH or EAST while performing the prayers or worshipping.</li><br><li>If we need to keep idols then the height of the idol should not be more than certain height eg 9 cm/inch and less than 2 cm/inch.</li><br><li>Yellow and White is the right color for pooja room walls.</li><br><li>Length of the idol must be at the chest level of the person who is worshipping.</li><br><li>The direction of the Agnikund must be in the SOUTH EAST.</li><br><li>The colors of the pooja room must be blue or white.</li><br><li>In factories, the pooja ghar must be at the center.</li></ul>" +
                "<p style=\"text-align: justify;\">Saral Vaastu is one of the best Vastu consultants that will help you maintain the positivity and harmony in your house with the easy, unique and scientific Vastu remedies. Your house doesn’t require any sort of structural changes or alterations. Just few easy solutions and you are good to go.</p>","text/html", "utf-8", null);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is left to the superclass. Code 504 triggers the customer-care
        // call whether or not the permission was granted.
        if(requestCode == 504){

            AndroidUtility.callCustomerCare(VastuForPoojaActivity.this);
        }

    }

    /**
     * Adds nothing beyond super, so the page is not refreshed on returning from the form or call
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
