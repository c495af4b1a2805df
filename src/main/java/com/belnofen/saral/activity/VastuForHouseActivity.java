/*
 * Shows a long fixed HTML page about houses in a WebView, with booking, call and back controls.
 * onCreate binds views by ID, wires the listeners, reads the title from the tab_vhouse resource,
 * then loads the HTML. The two book buttons and the banner pass through AndroidUtility.getBook,
 * tagged "about" or "banner". Button clicks also send a ClevertapAnalytics event, but only when
 * that button's label after getBook matches txt_book_now. FreeVastuFormFillUpActivity is opened
 * directly from the appointment row. onRequestPermissionsResult places a customer-care call for
 * request code 504.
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

public class VastuForHouseActivity extends AppCompatActivity {
    TextView tvAbout;
    /**
     * The two book buttons share one click flow. btnBook is also lent to the banner listener as
     * the view that getBook receives.
     */
    private Button btnBook,btn_book_1;
    /**
     * house_banner is bound to the imgFreePrediction ID, and book_appointment to
     * book_appointment_btn.
     */
    private LinearLayout book_appointment,house_banner;
    /**
     * Renders strData, which is loaded at the end of onCreate.
     */
    private WebView wv_freepred;
    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the view tree that every findViewById below depends on. Calling them earlier would
        // return null.
        setContentView(R.layout.activity_vastu_for_house);
        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        house_banner = findViewById(R.id.imgFreePrediction);
        // All view references are bound before any listener is set, so each listener can rely on
        // non-null fields as long as the layout has these IDs.
        book_appointment = findViewById(R.id.book_appointment_btn);

        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the form screen with a plain explicit intent and no extras, bypassing
                // getBook.
                Intent intent = new Intent(VastuForHouseActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });
        house_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags the source as "banner" and passes btnBook, so getBook treats the banner as
                // the first book button. No analytics event is sent from the banner.
                AndroidUtility.getBook(VastuForHouseActivity.this, btnBook, true,"banner");
            }
        });

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handed to AndroidUtility. A permission result with code 504 comes
                // back to onRequestPermissionsResult below.
                AndroidUtility.getCallToCustomerCare(VastuForHouseActivity.this);
            }
        });
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called before the label check, so the event decision uses the text the button
                // shows after getBook.
                AndroidUtility.getBook(VastuForHouseActivity.this, btnBook, true, "about");

                // The check compares against the localized txt_book_now resource, so it follows
                // the app's language rather than a fixed English string.
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred", "about");
                    // Reads the user fields from Constants at click time. The fixed event name
                    // does not tell this button from btn_book_1 or from the other detail screens.
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");

                }
            }
        });

        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the btnBook listener, but passes and checks btn_book_1.
                AndroidUtility.getBook(VastuForHouseActivity.this, btn_book_1, true, "about");

                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))){
                    Log.e("clevertap_pred", "about");
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");

                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the standard back handling, which normally finishes this activity.
                onBackPressed();
            }
        });
        // The HTML holds lists, coloured headings and justified paragraphs, all styled inline
        // because it is loaded with no stylesheet. Non-ASCII characters such as the curly
        // apostrophes and the dash depend on the UTF-8 encoding passed below.
        final String strData = "<p style=\"text-align: justify;\">Home is a place, where one gets to rest, relax and spend time with family and friends. It is a place where we cherish many memories and emotional moments with our near and dear ones.</p><p style=\"text-align: justify;\">If your home environment is not harmonious and comfortable, it may impact your overall well-being, happiness, prosperity and health.<ul><li>Do you feel relaxed and refreshed after coming back home from work?</li><br><li>Are you in good terms with your family members?</li><br><li>Are you enjoying good health and do you get sound sleep at night?</li><br><li>Are you doing well financially?</li></ul><p style=\"text-align: justify;\">If above is true, then your house must be facing energy imbalance.<br><p style=\"text-align: justify;\">Saral Vastu for House offers personalized solutions based on scientific algorithms based on individual’s date of birth and does not involve any structural change or breakage.</p><p align=“justify“><h3><font color=#7d2824>Vastu for House (also known as Vastu for Home) involves</font></h3><ul><li>Right direction of bathroom, kitchen, bedroom.</li><br><li>Placements of cooking gas, kitchen & bathroom water tap, kitchen cylinder.</li><br><li>Various other items that are placed in the house.</li></ul><p style=\"text-align: justify;\">Acharya’s Saral Vastu Principles, helps you to identify the factors that create energy imbalance in your house. Factors related to directions and placements of various structures may be responsible for this imbalanced energy. Imbalanced energy can lead to various problems such as:<br><ul><li>Severe Health issues in family members.</li><br><li>Financial problems within the family.</li><br><li>Lack of focus and concentration in children.</li><br><li>Problems related to Career and Job.</li><br><li>Delayed Marriage / Relationship problems.</li></ul></p><p style=\"text-align: justify;\">Using Saral Vastu principles, we draw the vastu house plan which is analyzed for the presence and balance of the cosmic energy in your house After deep study of vastu house plan, we predict major problems that you might be facing in your house – without asking you! We will tell you the root cause of the problems that you are facing.<br><p style=\"text-align: justify;\">Vastu remedies for house (or Vastu remedies for home) are suggested based on date of birth and vastu plan for house. These remedies balance the energies in your house.</p><p style=\"text-align: justify;\"><h3><font color=#7d2824>Common Myths for Vastu for House</font></h3><p style=\"text-align: justify;\">Since 2000, Acharya has changed the lives of millions of his followers using Saral Vastu Principles. As per Acharya “Vastu Shastra is based on individual’s date of birth”. It’s not a set of generic guidelines applicable to all.<p style=\"text-align: justify;\">For example in an apartment, one family might earn lot of wealth and remain healthy, but living in the same apartment, some other family might lose all the money and will suffer from various illnesses.<br><br></p>";
        // The title comes from the tab_vhouse string resource, the same one
        // VastuForHouseMenuActivity uses, so both screens show the same title.
        tvTitle.setText(getResources().getString(R.string.tab_vhouse));
        System.out.println("inside oncreateview");
        // A null base URL leaves relative links without a base. The declared UTF-8 encoding
        // matches the Java string's characters once they are decoded.
        wv_freepred.loadDataWithBaseURL(null, strData, "text/html", "utf-8", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is acted on, and the call runs without reading grantResults. Any
        // other code reaches only the base implementation.
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(VastuForHouseActivity.this);
        }
    }

    @Override
    protected void onResume() {
        // No extra work on resume.
        super.onResume();
    }
}
