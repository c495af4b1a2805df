/*
 * Shows a fixed article about bedroom placement in a WebView and wires the screen's controls to
 * booking, the appointment form, a phone call and back navigation. All setup happens once in
 * onCreate: the layout is inflated, views are looked up by id, click listeners are attached, and
 * the HTML is loaded from an in-code string with no network fetch. The click handlers share only
 * the activity's view fields and the static user details in Constants, which are read when a click
 * happens rather than at creation. A permission-result callback carries on the customer-care call
 * flow for one request code.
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

/**
 * Holds only view references and saves nothing to the Bundle, so a recreated activity rebuilds the
 * same screen from onCreate.
 */
public class VastuForBedActivity extends AppCompatActivity {

    TextView tvAbout;
    private LinearLayout book_appointment;
    private Button btn_book_1,btnBook;
    /**
     * Shows the article; its content is set once, at the end of onCreate, and never changed
     * afterwards.
     */
    private WebView wv_freepred;
    private ImageView  ivBack;
    private TextView tvTitle;
    /**
     * Clickable banner container; its click goes through the same booking helper as the book
     * buttons.
     */
    private LinearLayout bedroom_banner;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, because with no inflated layout the lookups
        // return null and the first setOnClickListener call would throw.
        setContentView(R.layout.activity_vastu_for_bed);

        tvAbout = (TextView)findViewById(R.id.tvAbout);
        wv_freepred = (WebView) findViewById(R.id.wv_about);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        tvTitle = (TextView)findViewById(R.id.tv_title_page);
        btnBook = (Button)findViewById(R.id.btn_book);
        btn_book_1 = (Button)findViewById(R.id.btn_book_1);
        // No cast here: the generic findViewById infers LinearLayout from the field type, so if
        // the layout used an incompatible view for this id, assignment would fail with
        // ClassCastException at runtime.
        bedroom_banner=findViewById(R.id.imgFreePrediction);
        book_appointment=findViewById(R.id.book_appointment_btn);
        // Opens the form screen with an explicit Intent that carries no extras; this activity
        // stays on the back stack beneath it, so back returns here.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(VastuForBedActivity.this,FreeVastuFormFillUpActivity.class);
                startActivity(i);
            }
        });

        // Banner clicks pass the "banner" tag together with btnBook, and unlike the two book
        // buttons they send no analytics event.
        bedroom_banner.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForBedActivity.this, btnBook, true, "banner");
        });
        // The call icon is not kept in a field because it is needed only to attach this listener.
        findViewById(R.id.call_logo).setOnClickListener(v -> {
            AndroidUtility.getCallToCustomerCare(VastuForBedActivity.this);
        });
        // getBook runs first and the button's label is read only after it returns; the event goes
        // out only when that label equals the txt_book_now resource ignoring case, so a label that
        // differs only in letter case still counts. The user fields are static values from
        // Constants read at click time, so they hold whatever was stored before the click.
        btnBook.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForBedActivity.this, btnBook, true, "about");
            if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        // Same flow as btnBook, but this handler passes and reads btn_book_1 itself, so this
        // button's own label decides whether the event is sent.
        btn_book_1.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForBedActivity.this, btn_book_1, true, "about");
            if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        // onBackPressed is not overridden in this class, so the icon behaves like the system back
        // key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // The title is a literal, so unlike a string resource it shows the same English text in
        // every locale.
        tvTitle.setText("Vastu For Bedroom");
        System.out.println("inside oncreateview");

        // The whole article is one concatenated literal held in memory. The null base URL leaves
        // relative links with no site to resolve against, the "utf-8" argument lets the
        // typographic quotes and apostrophes in the text display, and the last null sets no
        // history URL. Editing the text means editing this Java string, with every inner double
        // quote escaped.
        wv_freepred.loadDataWithBaseURL(null, "<p style=\"text-align: justify;\">Did you know relationships problems could be linked to the way your bedrooms are placed and the furniture and items placed in it? Are you having regular quarrels with your family members? Is your relationship with spouse not harmonious or are there disturbances in your married life?</p>" +
                "<p style=\"text-align: justify;\">Don’t blame yourself or anybody. The root cause of it may be in your bedroom or the interior set up of it. Saral Vastu for bedrooms helps to diagnose the root cause of your relationship issues. Our experts look at the floor plan of your house and the interior set up. Based on these observations, they figure out the causes that disturb the free flow of natural energy in your bedroom, impacting your happiness and well-being.</p>" +
                "<p style=\"text-align: justify;\">Vastu for Bedroom also known as Vastu Shastra for Bedroom involves the direction of the bed, various items that we place in the bedroom, the position of the toilet door etc. The columns, beams, corners and furniture should not have the sharp edges.</p>" +
                "<h3><font color=#7d2824> Highly Effective Vastu Tips for Bedroom</font></h3>" +
                "<ul><li>Your bedroom should be built to experience peace and amicability.</li>" +
                "<br><li>Maintain the tidiness in the bedroom.</li>" +
                "<br><li>The photo of aggressive animals or beings should not be present. Bedroom should also not have any pictures  idols of Gods and Goddesses in ‘terrifying aggressive poses’.</li>" +
                "<br><li>In fact there should not be a mirror in the bedroom.</li>" +
                "<br><li>There shouldn’t be any obstructions while entering in the bedroom.</li>" +
                "<br><li>Bed should not be right below the beam.</li>" +
                "<br><li>The Bed room should not be in uneven shape (eg Circle, Semicircle, Octagonal, Pentagonal etc).</li>" +
                "<br><li>The Bed Room shape should be in square or rectangle.</li>" +
                "<br><li>Light and soothing colours on your bedroom walls.</li>" +
                "<br><li>Mirror should not be in front of the bed room door because it rebounds the energy.</li>" +
                "<br><li>Wardrobe should not obstruct the entry of the door.</li>" +
                "<br><li>Don’t put aquarium or plants inside bedroom.</li>" +
                "<br><li>Acquaint your bedroom with delicate and soothing lights.</li>" +
                "<br><li>The corner of your bedroom must not have windows or entrance; this will introduce a positive energy and will discharge all the negativity in the house.</li></ul>" +

                "<h3><font color=#7d2824>Few quick and simple Vastu tips for your bedroom:</font></h3>" +
                "<ul><p style=\\\"text-align: justify;\\\"><li>Your bedroom should be built to experience peace and amicability.</li>" +
                " <li> <p style=\\\"text-align: justify;\\\">Bedroom should not have any pictures  idols of Gods and Goddesses, being depicted in ‘terrifying aggressive poses’.</li>" +
                "<li>Avoid placing the Pooja Ghar (Worship Place).</li>" +
                "<br><li>Square and rectangle shaped beds are regarded as an ideal place for achieving peace and concordance.</li>" +
                "<br><li>Vastu advices sleeping with your head positioned towards your most favourable direction.</li>" +
                "<br><li>Light and soothing colours on your bedroom walls.</li>" +
                "<br><li>Do not place mirror in-front of your bed. It’s considered inauspicious.</li>" +
                "<br><li>Abstain from having an aquarium or plants inside bedroom.</li>" +
                "<br><li>Acquaint your bedroom with delicate and soothing lights.</li>" +
                "<br><li>The corner of your bedroom must not have windows or entrance; this will introduce a positive energy and will discharge all the negativity in the house.</li></ul>" +

                "<p style=\"text-align: justify;\">Now a days most of the Bedrooms include attached toilet. According to Master Bedroom Vastu, the door of the toilet should always be closed.</p><p align=“justify“><h3><font color=#7d2824>Bed Position as Per vastu</font></h3>"+
                "<p style=\"text-align: justify;\">In general, people think that bed position as per vastu should be in EAST or SOUTH side.</p>"+
                "<p style=\"text-align: justify;\">As per Guruji’s Saral Vastu Principles, the position of the bed is based on the individual’s date of birth.It helps to enhance the 7 Chakras channelizing with the cosmic energy.</p><p align=“justify“><h3><font color=#7d2824>Sleeping direction as per Saral Vastu</font></h3>"+
                "<p style=\"text-align: justify;\">The direction of bed must be determined based on the date of birth of the individual who will be sleeping on that bed.</p><p align=“justify“><h3><font color=#7d2824>How Vastu will have an impact on your bedrooms?</font></h3>"+
                "<p style=\"text-align: justify;\">Bedrooms are of significant concern as per Vastu. The atmosphere of your bedroom is supposed to be soothing and relaxing in order to sleep well. Relying on correct Vastu for bedroom is important to maintain peace and harmony in that place, as you retire from your worries and sleep without any tension.</p>"+
                "<p style=\"text-align: justify;\">Vastu for bedrooms guarantees sound sleep which is crucial to lead an anxiety-free living. Vastu considers several variables while building and outlining rooms. There are several guidelines in the science and methodology of Vastu to create healthy vibes in your bedroom and create positivity around you.</p>"+
                "<p style=\"text-align: justify;\">In general, everyone think that the right position of the bedroom is on SOUTH WEST.</p>"+
                "<p style=\"text-align: justify;\">As per Guruji’s Saral Vastu Principles, the position of the bedroom is based on the individual’s date of birth. For example, it may happen that based on Rajesh’s Date of Birth, the right position of bedroom is EAST but as per Shyam’s data of birth the right position of bedroom is SOUTH WEST.</p><p align=“justify“><h3><font color=#7d2824>Common Myth’s for Vastu for Bedroom</font></h3>"+
                "<p style=\"text-align: justify;\">For 19 years, Guruji, thru Saral Vastu Principles, has created positive impact in the lives of millions of his followers.</p>"+
                "<p style=\"text-align: justify;\">According to Guruji, vastu shastra is based on date of birth of each individual and it is not a set of generic guidelines that is applicable to everyone.</p>"+
                "<p style=\"text-align: justify;\">For example in a house father might have earned lot of wealth and fame, but living in the same house, his son might lose all the money and fame.</p><p align=“justify“><h4>As per “Guruji” following common myth’s must be debunked:</h4>"+
                      "<ul><li>Master bedroom can only be used by married couples.</li>"+
                     "<br><li>Attached bathroom should be in WEST or NORTH Side.</li>"+
                     "<br><li>Bed should not face the bathroom directly.</li>"+
                      "<br><li>SOUTH wall entrance must be avoided.</li>"+
                     "<br><li>Bedroom door must be of single shutter.</li>"+
                     "<br><li>EAST and NORTH walls are good for bedroom windows.</li>"+
                     "<br><li>SOUTH WEST corner of the bedroom is best place for wardrobes.</li>"+
                     "<br><li>Dressing table must be placed in the NORTH or EAST WALL.</li>"+
                     "<br><li>Bedroom should not be in SOUTH EAST direction.</li>"+
                     "<br><li>TV or Electrical instruments should not be placed in Bedroom.</li></ul>"
               ,"text/html", "utf-8", null);
    }

    /**
     * Only delegates to the superclass; nothing is reloaded when the screen returns to the
     * foreground, so the article stays as loaded in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the outcome of runtime permission requests made with this activity; the superclass
     * call comes first so fragments and the support library still get their share of the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 504 is acted on, and callCustomerCare runs whatever grantResults
        // holds; any other code does nothing beyond the superclass call.
        switch (requestCode) {
            case 504:
                AndroidUtility.callCustomerCare(this);
                break;
        }
    }
}
