/*
 * Shows the problems of one chosen category and asks whether the problem is the user's own or a
 * relative's, then moves on to the second step. onCreate reads the category title and index from
 * the intent, builds the problem list and the relation list from them, wires the views, and hands
 * the problem list to the row adapter. Picking any row but the last goes straight on through
 * getVisibleOther, while the last row, the "others" entry in every known category, opens a
 * free-text box that the Next button checks and sends instead. Both paths pack the same extras,
 * log an analytics event for the category and the relation, start ProblemDetailsStepTwoActivity
 * and finish this screen. personRelation is the shared state that the Self and Not Self buttons,
 * the relation spinner and both paths read and write.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.ProblemListAdapter;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * The activity is also the relation spinner's listener, so relation picks arrive in onItemSelected
 * below.
 */
public class ProblemDetailsStepOneActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rv_problem;
    private Button btnNext, btnSelf, btnNotSelf;
    /**
     * Problem labels for the current category, filled by getList. The last entry is the "others"
     * label, and getVisibleOther uses its index to tell the free-text choice from the listed ones.
     */
    private ArrayList<String> problemList = new ArrayList<>();
    private EditText etOtherProblem;
    /**
     * Category title from the intent. It is shown as the page title, forwarded to step two, and
     * compared with "education" when the relation list is built.
     */
    String data = "";
    String cleverTapEventHelperString = "";
    /**
     * Category index from the intent, 0 to 8 for the known categories. It picks both the problem
     * list and the analytics event name. It stays -1 when there are no extras, which leaves the
     * problem list empty and sends no category event.
     */
    int problemPos = -1;
    private LinearLayout llOthersProblem;
    private ArrayList<String> relationList = new ArrayList<>();
    /**
     * Says who the problem is for: "You" for self, "Your " plus a relation label for a relative,
     * and empty while a relative is still to be chosen. Step two gets the whole string, and for
     * relatives also the label without its five-character "Your " prefix.
     */
    private String personRelation = "You";
    Spinner spinnerRelation ;
    TextInputLayout textInputLayoutRelation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_details_step_one);
        // getList must run first because it loads data and problemPos from the intent, and
        // setRelationList reads data to decide which relations to offer.
        getList();
        setRelationList();
        initUI();
        // The adapter gets problemList itself, so it shows exactly the labels getList loaded
        // above.
        rv_problem.setAdapter(new ProblemListAdapter(ProblemDetailsStepOneActivity.this, problemList));
    }


    /**
     * Builds the spinner's relation labels. The education category gets only the four child and
     * grandchild labels. Any other category gets the four parent and spouse labels first, eight in
     * all. The comparison ignores case, so "Education" also matches.
     */
    private void setRelationList(){
        relationList.clear();
        if(!data.equalsIgnoreCase("education")) {
            relationList.add(getResources().getString(R.string.txt_father));
            relationList.add(getResources().getString(R.string.txt_mother));
            relationList.add(getResources().getString(R.string.txt_wife));
            relationList.add(getResources().getString(R.string.txt_husband));
        }
        relationList.add(getResources().getString(R.string.txt_son));
        relationList.add(getResources().getString(R.string.txt_daughter));



        relationList.add(getResources().getString(R.string.txt_grand_daughter));
        relationList.add(getResources().getString(R.string.txt_grand_son));
    }

    private void initUI() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        rv_problem = findViewById(R.id.rv_problem);
        btnNext = findViewById(R.id.btn_next);
        btnSelf = findViewById(R.id.btn_self);
        btnNotSelf = findViewById(R.id.btn_not_self);
        etOtherProblem = findViewById(R.id.et_other_problem);
        llOthersProblem = findViewById(R.id.ll_others_problem);
        spinnerRelation = findViewById(R.id.input_relation);
        textInputLayoutRelation = findViewById(R.id.til_relation);
        // The call icon hands off to AndroidUtility to reach customer care.
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtility.getCallToCustomerCare(ProblemDetailsStepOneActivity.this);
            }
        });


        // Spinner picks go to onItemSelected, which overwrites personRelation with "Your " plus
        // the picked label.
        spinnerRelation.setOnItemSelectedListener(this);
        // The spinner adapter wraps relationList itself, so a spinner position is also an index
        // into relationList. onItemSelected and the Not Self button both rely on this.
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, relationList);
        //setting the view of array to dropdown
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //adding the adapter to spinner
        spinnerRelation.setAdapter(aa);

        // The free-text box starts hidden and appears only when getVisibleOther sees the last,
        // "others" row picked.
        llOthersProblem.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Self hides the relation picker, highlights this button over Not Self and resets
        // personRelation to "You". Step two then receives isSelf true and an empty selfDeatils.
        btnSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Problem_Details_btn_SElF");
                textInputLayoutRelation.setVisibility(View.GONE);
                btnSelf.setBackgroundColor(getResources().getColor(R.color.dark_red));
                btnSelf.setTextColor(getResources().getColor(R.color.white));
                btnNotSelf.setBackgroundColor(getResources().getColor(R.color.light_to_light_gray));
                btnNotSelf.setTextColor(getResources().getColor(R.color.dark_red));
                personRelation = "You";
            }
        });

        // Not Self shows the relation picker and swaps the two buttons' colours the other way
        // round.
        btnNotSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Problem_Details_btn_Not_SElF");
                textInputLayoutRelation.setVisibility(View.VISIBLE);
                btnNotSelf.setBackgroundColor(getResources().getColor(R.color.dark_red));
                btnNotSelf.setTextColor(getResources().getColor(R.color.white));
                btnSelf.setBackgroundColor(getResources().getColor(R.color.light_to_light_gray));
                btnSelf.setTextColor(getResources().getColor(R.color.dark_red));
                // The relation already shown in the spinner is taken at once, since choosing it
                // again fires no callback. An empty value marks "not self, relation still to be
                // chosen". The Next button and getVisibleOther both refuse to continue while it
                // stays empty.
                int pos = spinnerRelation.getSelectedItemPosition();
                personRelation = pos != AdapterView.INVALID_POSITION ? "Your " + relationList.get(pos) : "";
            }
        });

        // data is already set here because getList ran before initUI.
        tvTitle.setText(data);

        // Next is the path for the "others" choice, and it sends the typed text in place of a list
        // label. A relation must be set before the text length is checked.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Problem_Details_btn_next");
                // This check comes first, so a missing relation is reported before any problem
                // with the text.
                if(!personRelation.isEmpty()) {
                    // The emptiness check and the 150-character limit below are both checked on
                    // the trimmed text. The text is passed on exactly as typed.
                    if (etOtherProblem.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_content_should_not_be_empty), Toast.LENGTH_SHORT).show();
                    } else if (etOtherProblem.getText().toString().trim().length() > 150) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_content_lenght_should_not_be_in_more_than_150_character), Toast.LENGTH_SHORT).show();
                    } else {

                        // The extras mirror those sent by getVisibleOther, except that
                        // problemPosData and otherProblemDetails both carry the typed text and
                        // isOtherProblem is true.
                        Intent mIntent = new Intent(ProblemDetailsStepOneActivity.this, ProblemDetailsStepTwoActivity.class);
                        mIntent.putExtra("data", data);
                        mIntent.putExtra("cleverTapEventHelperString", cleverTapEventHelperString);
                        mIntent.putExtra("problemPos", problemPos);
                        mIntent.putExtra("problemPosData", etOtherProblem.getText().toString());
                        mIntent.putExtra("personRelation", personRelation);
                        mIntent.putExtra("isOtherProblem", true);
                        mIntent.putExtra("otherProblemDetails", etOtherProblem.getText().toString());
                        // isSelf is true only for the word "you" in any case, which only the Self
                        // button sets, since every relation string starts with "Your ".
                        mIntent.putExtra("isSelf", personRelation.equalsIgnoreCase("you"));
                        if (personRelation.equalsIgnoreCase("you")){
                            mIntent.putExtra("selfDeatils", "");
                            getCleverTapEventForYou(problemPos);
                        }
                        else{
                            // substring(5) strips the five characters of "Your ", so a stored
                            // "Your Son" is sent as "Son".
                            mIntent.putExtra("selfDeatils", personRelation.substring(5));
                            getCleverTapEventForYourFamily(problemPos);
                        }

                        // finish removes this screen, so going back from step two does not land
                        // here.
                        startActivity(mIntent);
                        finish();
                    }
                }
                else {
                    // An empty personRelation means Not Self was pressed with no relation shown in
                    // the spinner, so the user is asked for a valid relation.
                    Toast.makeText(ProblemDetailsStepOneActivity.this, getResources().getString(R.string.txt_valid_relation), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A vertical list with a divider line between problem rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ProblemDetailsStepOneActivity.this, LinearLayoutManager.VERTICAL, false);
        rv_problem.setLayoutManager(mLayoutManager);
        rv_problem.setItemAnimator(new DefaultItemAnimator());
        rv_problem.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Reads the intent extras and fills problemList for the category index. Without extras, data
     * stays empty and problemPos stays -1, so no case matches and the list stays empty.
     */
    private void getList() {
        problemList.clear();
        if (getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("data");
            cleverTapEventHelperString = getIntent().getExtras().getString("cleverTapEventHelperString");
            problemPos = getIntent().getExtras().getInt("problemPos");
        }

        // Each case ends with the "others" label, so its index is problemList.size() - 1. New
        // entries must go before it, or getVisibleOther will treat the wrong row as the free-text
        // choice.
        switch (problemPos) {
            case 0:
                problemList.add(getResources().getString(R.string.unable_to_buy_or_sell_property));
                problemList.add(getResources().getString(R.string.lack_of_Saving));
                problemList.add(getResources().getString(R.string.loss_in_business));
                problemList.add(getResources().getString(R.string.unable_to_repay_loan));
                problemList.add(getResources().getString(R.string.property_Disputes));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 1:
                problemList.add(getResources().getString(R.string.blood_pressure));
                problemList.add(getResources().getString(R.string.diabetes_Obesity));
                problemList.add(getResources().getString(R.string.anxiety_Stress_Depression));
                problemList.add(getResources().getString(R.string.kidney_and_Liver_issues));
                problemList.add(getResources().getString(R.string.heart_related_Cancer));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 2:
                problemList.add(getResources().getString(R.string.unemployment_problems));
                problemList.add(getResources().getString(R.string.not_getting_Job_as_per_qualification));
                problemList.add(getResources().getString(R.string.no_Job_Satisfaction));
                problemList.add(getResources().getString(R.string.no_Career_growth));
                problemList.add(getResources().getString(R.string.legal_problem_in_career));
                problemList.add(getResources().getString(R.string.name_and_fame_problem_in_career));
                problemList.add(getResources().getString(R.string.relationship_problem_at_work_place));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 3:
                problemList.add(getResources().getString(R.string.not_getting_expected_academic_scores));
                problemList.add(getResources().getString(R.string.failure_in_exams));
                problemList.add(getResources().getString(R.string.unable_to_concentrate));
                problemList.add(getResources().getString(R.string.poor_Memory));
                problemList.add(getResources().getString(R.string.stress));
                problemList.add(getResources().getString(R.string.anxiety_and_Depression));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 4:
                problemList.add(getResources().getString(R.string.Delayed_marriage));
                problemList.add(getResources().getString(R.string.Seperation_Divorce));
                problemList.add(getResources().getString(R.string.Second_Marriage));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 5:
                problemList.add(getResources().getString(R.string.Husband_and_wife_relationship_problems));
                problemList.add(getResources().getString(R.string.Relationship_problems_with_family_members));
                problemList.add(getResources().getString(R.string.Property_Disputes));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 6:
                problemList.add(getResources().getString(R.string.Decreasing_income));
                problemList.add(getResources().getString(R.string.Business_growth));
                problemList.add(getResources().getString(R.string.Reducing_customer_visits));
                problemList.add(getResources().getString(R.string.Unable_to_get_business_loans));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 7:
                problemList.add(getResources().getString(R.string.Brand_Reputation));
                problemList.add(getResources().getString(R.string.Reducing_profitability_and_income));
                problemList.add(getResources().getString(R.string.Employee_Disputes));
                problemList.add(getResources().getString(R.string.Business_Partner_Disputes));
                problemList.add(getResources().getString(R.string.Bankruptcy));
                problemList.add(getResources().getString(R.string.Property_Disputes));
                problemList.add(getResources().getString(R.string.Delay_in_projects));
                problemList.add(getResources().getString(R.string.others));
                break;
            case 8:
                problemList.add(getResources().getString(R.string.Direction_of_main_door));
                problemList.add(getResources().getString(R.string.Direction_of_plot));
                problemList.add(getResources().getString(R.string.Direction_of_office));
                problemList.add(getResources().getString(R.string.others));
                break;
        }
    }

    /**
     * Handles a pick of the problem row at position. The last row opens the free-text box and
     * waits for the Next button. Any other row goes straight to step two with its label, as long
     * as personRelation is set.
     */
    public void getVisibleOther(int position) {
        // Example: category 4 has four rows, so only position 3 shows the box. With an empty list,
        // size() - 1 is -1 and no row index matches.
        if (problemList.size() - 1 == position) {
            llOthersProblem.setVisibility(View.VISIBLE);
        } else {
            if(!personRelation.isEmpty()) {
                // Hides the box in case an earlier pick of the last row had opened it.
                llOthersProblem.setVisibility(View.GONE);
                Intent mIntent = new Intent(ProblemDetailsStepOneActivity.this, ProblemDetailsStepTwoActivity.class);
                mIntent.putExtra("data", data);
                mIntent.putExtra("cleverTapEventHelperString", cleverTapEventHelperString);
                mIntent.putExtra("problemPos", problemPos);
                // The picked label is itself the problem text. isOtherProblem false and an empty
                // otherProblemDetails mark it as a listed choice.
                mIntent.putExtra("problemPosData", problemList.get(position));
                mIntent.putExtra("personRelation", personRelation);
                mIntent.putExtra("isOtherProblem", false);
                mIntent.putExtra("otherProblemDetails", "");
                mIntent.putExtra("isSelf", personRelation.equalsIgnoreCase("you"));
                if (personRelation.equalsIgnoreCase("you")){
                    mIntent.putExtra("selfDeatils", "");
                    getCleverTapEventForYou(problemPos);
                }
                else{
                    getCleverTapEventForYourFamily(problemPos);
                    // The same five-character "Your " strip as on the Next path.
                    mIntent.putExtra("selfDeatils", personRelation.substring(5));
                }

                startActivity(mIntent);
                // As with Next, this screen finishes once step two starts.
                finish();
            }
                else {
                    Toast.makeText(ProblemDetailsStepOneActivity.this, getResources().getString(R.string.txt_valid_relation), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Sends the self variant of the category event for problemPos 0 to 8. Any other index sends
     * nothing.
     */
    private void getCleverTapEventForYou(int problemPos) {
        switch (problemPos) {
            case 0:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Wealth-Self");
                break;
            case 1:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Health-Self");
                break;
            case 2:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Career-Self");
                break;
            case 3:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Education-Self");
                break;
            case 4:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Marriage-Self");
                break;
            case 5:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Relationship-Self");
                break;
            case 6:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Small-Business-Self");
                break;
            case 7:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Corporates-Self");
                break;
            case 8:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"NewHouse-Self");
                break;
        }
    }

    /**
     * The family variant of the same event, used whenever personRelation is not "You". Again only
     * indices 0 to 8 send an event.
     */
    private void getCleverTapEventForYourFamily(int problemPos) {
        switch (problemPos) {
            case 0:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Wealth-Your_Family");
                break;
            case 1:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Health-Your_Family");
                break;
            case 2:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Career-Your_Family");
                break;
            case 3:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Education-YourFamily");
                break;
            case 4:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Marriage-Your_Family");
                break;
            case 5:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Relationship-Your_Family");
                break;
            case 6:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Small-Business-Your_Family");
                break;
            case 7:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Corporates-Your_Family");
                break;
            case 8:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"NewHouse-Your_Family");
                break;
        }
    }



    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // The superclass call keeps the default handling, such as passing the result on to
        // fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // request code of the call permission
        if (requestCode == 504) {
            // For that request code, the customer care call is placed through AndroidUtility.
            AndroidUtility.callCustomerCare(this);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A pick replaces personRelation with "Your " plus the label at the same index in
        // relationList. For example, position 0 in any category but education gives "Your " plus
        // the father label.
        if(position!=-1){
            personRelation = "Your "+relationList.get(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
