/*
 * Shows a fixed study-room information page. onCreate inflates the layout, looks up its views,
 * wires the tap handlers and then loads an inline HTML article into a WebView. Taps on the banner
 * and on both book buttons go to AndroidUtility.getBook with this activity, a button and a source
 * tag. The appointment row opens FreeVastuFormFillUpActivity, the phone icon goes to
 * AndroidUtility.getCallToCustomerCare and the back arrow to onBackPressed. The analytics events
 * carry whatever user id, name, contact number and email the static Constants fields hold at the
 * moment of the tap.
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

public class VastuForStudyActivity extends AppCompatActivity {
    /**
     * Two booking buttons with identical handlers; each one passes itself to getBook and then
     * checks its own label.
     */
    private Button btnBook, btn_book_1;
    private ImageView ivBack;
    /**
     * study_banner is bound to the imgFreePrediction view and book_appointment to the appointment
     * row; both are LinearLayouts used only as tap targets.
     */
    private LinearLayout study_banner, book_appointment;
    private TextView tvTitle;
    TextView tvAbout;
    /**
     * The WebView that renders the HTML article built at the end of onCreate; its layout id is
     * wv_about.
     */
    private WebView wv_freepred;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before any findViewById below. Otherwise each lookup returns
        // null and the first setOnClickListener throws a NullPointerException.
        setContentView(R.layout.activity_vastu_for_study);
        tvAbout = findViewById(R.id.tvAbout);
        wv_freepred = findViewById(R.id.wv_about);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        btn_book_1 = findViewById(R.id.btn_book_1);
        study_banner = findViewById(R.id.imgFreePrediction);
        book_appointment=findViewById(R.id.book_appointment_btn);
        // Opens the free form screen directly, with no analytics event and no extras.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VastuForStudyActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });
        study_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes btnBook, not the banner, together with the tag banner. getBook therefore
                // receives the same button here as in the main book handler, and only the tag
                // tells the two routes apart.
                AndroidUtility.getBook(VastuForStudyActivity.this, btnBook, true,"banner");
            }

        });
        // The phone icon is looked up inline and not stored in a field.
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getCallToCustomerCare(VastuForStudyActivity.this);
            }
        });

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getBook(VastuForStudyActivity.this,btnBook,true,"about");
                // The label is read after getBook returns, so the check sees the text as it stands
                // after that call. The event is sent only when that text equals txt_book_now,
                // ignoring case; any other label sends nothing.
                if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred","about");
                    // The event name get_free_prediction-click_aboutus is the same whichever
                    // source tag was passed to getBook.
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
                }
            }
        });

        btn_book_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the btnBook handler, but it passes btn_book_1 and tests that
                // button's own label. Because both handlers send the same event name, analytics
                // cannot tell which button was tapped.
                AndroidUtility.getBook(VastuForStudyActivity.this,btn_book_1,true,"about");
                if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    Log.e("clevertap_pred","about");
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the standard back handling, so the arrow acts like the system back
                // key.
                onBackPressed();
            }
        });

        // The title is a literal string rather than a resource, so it is not switched with the
        // app's string resources.
        tvTitle.setText("Vastu For Study Room");
        System.out.println("inside oncreateview");

        // Inline HTML article. All styling comes from tags and inline attributes inside the
        // string, since no stylesheet or base URL is supplied.
        String mystring="<p style=\"text-align: justify;\">Studying needs a lot of attention, concentration and focus. If your children or anybody in your home pursuing any kind studies, is unable to concentrate on studies or unable to excel in academics, the reason could be the imbalance of energy at study room.<br></p><p><font color=#7d2824><h3>Best Direction for study</font></h3></p><p style=\"text-align: justify;\">In general the best direction of the study room is NORTH EAST, but according to “Guruji”, it is not mandatory. The best direction of study room depends on the date of birth of each student.<p><font color=#7d2824><h3>How does Vastu Impacts your Study Room</font></h3></p><p style=\"text-align: justify;\">Studying needs a lot of attention, concentration and focus. The study room must be a place where you can sit with a calm, composed and an open mind. The study room is a place where the grasping power of the mind increases; a place where one sits gently to focus on studies.</p><p><h4>If your study room is not vastu compliant then you/your child can face following issues:</h4></p><ul><li>Lack of focus and concentration.</li><br><li>Difficulty in retaining learnings/concepts.</li><br><li>Difficulties in reading.</li><br><li>Difficulty in sitting for studies.</li><br><li>Confusion during the exam.</li><br><li>Difficulty in understanding the subject.</li><br><li>Study discontinuation.</li><br><li>Weak Memory.</li></ul><h3><font color=#7d2824>Vastu for Study Room and The Directions</font></h3><p style=\"text-align: justify;\">Vastu for study room or Vastu Shastra for Study room includes placement of the study table , table lamp, the photo frames, bed, other objects in the study room and also direction of study table.</p><p style=\"text-align: justify;\">As per Saral Vastu Principles, students facing their favourable directions will feel energised in the right way and boost concentration levels enabling their Ajna Chakra.</p><p><h4>Vastu for study table states that:</h4></p><ul><li>Study table should be square or rectangular in shape.</li><br><li>Study table should not have any sharp edges. This is because arrows of the energy will negatively impact anyone who is studying.</li><br><li>Study table should not be below the beam of the house.</li></ul><p><font color=#7d2824><h3>13 Highly Effective Vastu Tips for Study Room</font></h3></p><p><h4>As per Guruji’s, Saral Vastu Principles:</h4></p><ul><li>There should be open space in the study room as it helps proper flow of cosmic energy.</li><br><li>The walls of study room should be painted in light and soothing colors. This helps to create good mood for study.</li><br><li>Avoid using dark colors for the study room. It disturbs the study intent.</li><br><li>Use the posters such as dense forest, flowing water etc as it helps in generating new ideas.</li><br><li>Books and other objects must be placed in an orderly manner on the study table.</li><br><li>You should not sit under a beam as  it will affect your concentration.</li><br><li>The student should not sit in the line of study room door. The massive flow of energy coming from the door may impact his concentration and focus.</li><br><li>The bookshelf should never be located over or above study table.</li><br><li>The study room should have images of Lord Ganesha and Goddess Saraswati.</li><br><li>Placing a pyramid in study place balances energies and increases memory power.</li><br><li>Keep the study place clutter and noise free.</li><br><li>A solid wall behind student signifies support.</li><br><li>Avoid toilets in study place as far as possible.</li></ul><p><font color=#7d2824><h3>Common Myths for Vastu for Study Room</font></h3></p><p style=\"text-align: justify;\">For 19 years, Guruji, thru Saral Vastu Principles, has created positive impact in the lives of millions of his followers.  According to Guruji, vastu shastra is based on date of birth of each individual and it is not a set of generic guidelines that is applicable to everyone.</p><p style=\"text-align: justify;\">For example in a house, children from one family might excel in studies but living in the same house, children from another family might face study issues in terms of focus, concentration, memory etc.</p><p><h4>As per “Guruji” following common myth’s must be debunked:</h4></p><ul><li>You need to have bathroom in the study room.</li><br><li>Students should never face the wall or window while studying.</li><br><li>Doors of the living room can only be in North East,North,East,West.</li><br><li>Students while studying should face only North or East directions.</li><br><li>The book shelf should never be placed on top of study table.</li><br><li>Using pendulum clocks helps in studies.</li><br><li>The ratio of length and breadth on the study table should be in 1:2.</li></ul>";

        // A null base URL gives the content no origin for resolving relative links or assets. The
        // text/html MIME type and utf-8 encoding let the curly quotes and apostrophes in the
        // article render as written.
        wv_freepred.loadDataWithBaseURL(null,mystring,"text/html", "utf-8", null);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Place the customer-care call once the permission request with code 504 returns
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(VastuForStudyActivity.this);
        }
    }
    @Override
    protected void onResume() {

        // Only calls through to the base class.
        super.onResume();

    }

}
