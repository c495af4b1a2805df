/*
 * Shows one benefit. Its title comes from the "data" extra, and its text is chosen by the
 * "problemPos" extra and rendered as a justified HTML paragraph in a WebView. onCreate reads the
 * extras through getData before initUI, because initUI fills the views from the fields getData
 * sets. The book button and the call logo send analytics events keyed by the exact title string.
 * The book button's label is refreshed on create and again on every resume through
 * AndroidUtility.getBookNowName.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;

public class BenefitDetailsActivity extends AppCompatActivity {

    private ImageView ivBack, ivCallNow;
    private Button btnBook;
    private TextView tvTitle;
    private WebView tvSolution;
    /**
     * The benefit title from the extras. It stays "" with no extras; a bundle without the key
     * gives null, which initUI's check skips.
     */
    String data = "";
    String problemPosData = "";
    /**
     * Matched in onRequestPermissionsResult to continue the customer-care call.
     */
    private static final int REQUEST_PERMISSION_CALL = 504;
    private TextView tvSolutionTitle, tv_website_link;
    /**
     * Filled by getBenefitsData. It stays empty for positions outside 0 to 4, so the WebView is
     * then left without content.
     */
    String benefitsString = "";

    /**
     * Stays -1 when there are no extras, which matches no case and shows no text. A bundle that
     * lacks "problemPos" gives 0 from getInt, which shows the first benefit.
     */
    int problemPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_details);

        tv_website_link = findViewById(R.id.tv_benifits_website);
        //Opens the website in a browser
        tv_website_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse("https://www.benefits-site.example/"));
                startActivity(myIntent);
            }
        });
        // Must come before initUI, which reads data and benefitsString as soon as it runs.
        getData();
        initUI();
    }

    private void initUI() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        tvSolution = findViewById(R.id.tv_solution);
        tvSolutionTitle = findViewById(R.id.tv_solution_title);
        ivCallNow = findViewById(R.id.iv_call_now);

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call logo uses getCallToCustomerCare and then sends a title-specific event.
                // The iv_call_now button below uses callCustomerCare and sends one fixed event.
                AndroidUtility.getCallToCustomerCare(BenefitDetailsActivity.this);
                //clever tap event send on benefits Call Now Button
                getCleverTapEventOnCallNowButton(data);

            }
        });

        // With no title, the layout's own text is kept.
        if (data != null && !data.isEmpty()) {
            tvSolutionTitle.setText(data);
        }

        tvTitle.setText(getResources().getString(R.string.Benefits_Of_Saral_Vaastu));

        if (benefitsString != null && !benefitsString.isEmpty()) {
            tvSolution.loadData(benefitsString, "text/html", "UTF-8");
        }
        btnBook = findViewById(R.id.btn_book);
        // Sets the button's label; onResume calls this again so the label can change after
        // returning to this screen.
        AndroidUtility.getBookNowName(this, btnBook);

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBook runs first. The event is then sent only if the button's current label
                // equals the book-now text, ignoring case.
                AndroidUtility.getBook(BenefitDetailsActivity.this, btnBook, true, data);
                String buttontext=btnBook.getText().toString();
                if (buttontext.equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                    //This is the clevertap event send on benefit Free Prediction button
                    getCleverTapEventOnFreePreductionButton(data);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtility.callCustomerCare(BenefitDetailsActivity.this);


                // This event name is the same whatever benefit is shown.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "BenefitDetails_Call_now_btn");

            }
        });
    }

    private void getData() {
        // With no extras, data stays "" and problemPos stays -1.
        if (BenefitDetailsActivity.this.getIntent().getExtras() != null) {
            data = BenefitDetailsActivity.this.getIntent().getExtras().getString("data");
            problemPos = getIntent().getExtras().getInt("problemPos");
        }
        getBenefitsData(problemPos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the call request code, callCustomerCare is called again once the result arrives,
        // without reading grantResults; other request codes do nothing.
        switch (requestCode) {
            case REQUEST_PERMISSION_CALL:
                AndroidUtility.callCustomerCare(BenefitDetailsActivity.this);
                break;
        }
    }

    private void getBenefitsData(int position) {
        // For example, position 2 wraps txt_sol_no_structural_changes in the justified paragraph,
        // while -1 or 5 leaves benefitsString unchanged.
        switch (position) {
            case 0:
                benefitsString = "<p style=\"text-align: justify;\">"+getResources().getString(R.string.txt_sol_personalised_guidance)+"</p>";
                break;
            case 1:
                benefitsString = "<p style=\"text-align: justify;\">"+ getResources().getString(R.string.txt_sol_implemented_in_any_property_type_)+"</p>";
                break;
            case 2:
                benefitsString = "<p style=\"text-align: justify;\">"+getResources().getString(R.string.txt_sol_no_structural_changes)+"</p>";
                break;
            case 3:
                benefitsString = "<p style=\"text-align: justify;\">"+getResources().getString(R.string.txt_sol_adopt_once_benefits_for_lifetime)+"</p>";
                break;
            case 4:
                benefitsString = "<p style=\"text-align: justify;\">"+getResources().getString(R.string.txt_sol_experience_happiness)+"</p>";
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // btnBook is already set by initUI in onCreate, which runs before the first resume.
        AndroidUtility.getBookNowName(this, btnBook);
    }

    //This is the Clever Tap event for benefits Free Prediction button

    public void getCleverTapEventOnFreePreductionButton(String data){
        // Titles must match exactly, including case; any other title sends no event. For example,
        // "No Structural Changes" sends the _NoStructuralChange prediction event.
        switch (data){
            case "Personalised Guidance":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_PersonalisedGuidance");
                Log.e("clevertap_pred",data);
                break;

            case "Implement in any property type":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_PropertyType");
                Log.e("clevertap_pred",data);
                break;

            case "No Structural Changes":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_NoStructuralChange");
                Log.e("clevertap_pred",data);
                break;

            case "Adopt once, benefit for lifetime":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_AdoptOnce");
                Log.e("clevertap_pred",data);
                break;

            case "Experience happiness":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_ExpHappiness");
                Log.e("clevertap_pred",data);
                break;
        }
    }

    //This is the Clever Tap event for benefits Call Now Button

    public void getCleverTapEventOnCallNowButton(String data){
        // Uses the same five titles as the prediction events, but maps them to the Home-PhoneIcon
        // event names.
        switch (data){
            case "Personalised Guidance":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-PhoneIcon_PersonalisedGuidance");
                Log.e("clevertap_call",data);
                break;

            case "Implement in any property type":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-PhoneIcon_PropertyType");
                Log.e("clevertap_call",data);
                break;

            case "No Structural Changes":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-PhoneIcon_NoStructuralChange");
                Log.e("clevertap_call",data);
                break;

            case "Adopt once, benefit for lifetime":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-PhoneIcon_AdoptOnce");
                Log.e("clevertap_call",data);
                break;

            case "Experience happiness":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-PhoneIcon_ExpHappiness");
                Log.e("clevertap_call",data);
                break;
        }
    }
}
