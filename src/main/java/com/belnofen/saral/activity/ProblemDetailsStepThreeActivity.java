/*
 * Displays a recommendation screen: a topic title, an HTML solution built around a direction
 * passed in by the caller, an HTML note, a cued YouTube video, and buttons to book or call.
 * onCreate starts the player fragment. getData then copies the Intent extras into fields and uses
 * the problem position to pick a video ID and build the solution and note HTML. initUI then pushes
 * those fields into the views and wires the click handlers. The text builders share
 * personRelation, which switches verb forms when it is "You", while the topic label in
 * cleverTapEventHelperString picks which analytics event the book and call buttons send.
 */
package com.belnofen.saral.activity;

import android.os.Bundle;
import android.text.Html;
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
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

/**
 * Everything is filled once in onCreate from the launching Intent, apart from the book button
 * label, which is refreshed again on every resume.
 */
public class ProblemDetailsStepThreeActivity extends AppCompatActivity {

    /**
     * Topic label from the "data" extra; it drives the page title, the book caption and the video
     * caption, and each of those is set only when the label is non-null and non-empty.
     */
    String data = "";
    String problemPosData = "";
    /**
     * HTML for the note TextView, built by getProblemSolutionAndNoteData; it stays empty when the
     * position matches no case, so initUI leaves the note view untouched.
     */
    String noteData = "";
    /**
     * HTML loaded into the WebView; like noteData it stays empty for an unmatched position.
     */
    String solutionData = "";
    /**
     * Topic label compared by exact, case-sensitive match in the two analytics methods to choose
     * an event name.
     */
    String cleverTapEventHelperString = "";
    /**
     * -1 marks "no position received"; it survives only when the Intent has no extras at all,
     * because Bundle.getInt returns 0 for a missing key.
     */
    int problemPos = -1;
    /**
     * Subject of the generated sentences, such as "You" or another person's label; the grammar
     * helpers compare it with "You" ignoring case.
     */
    private String personRelation = "";
    /**
     * Direction text placed in the centred h2 heading of every solution template.
     */
    private String responseString = "";
    private TextView tvNote;
    private WebView tvSolution;
    private ImageView ivBack;
    private ImageView ivBook;
    private TextView tvBook;
    private TextView tvTitle;
    private TextView tv_video_title;
    private ImageView ivCallNow;
    private Button btnBook;
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    private YouTubePlayer youTubePlayer;
    /**
     * YouTube video ID cued once the player initialises; it stays empty unless getCurrentVideoId
     * matched the position.
     */
    private String currentVideoID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: getData must fill the fields before initUI reads them, and
        // initUI assigns btnBook before onResume uses it.
        setContentView(R.layout.activity_problem_details_step_three);
        // The player callback reads currentVideoID when it runs, not when initialize is called, so
        // the ID set by getData on the next line is the one it cues.
        initializeYoutubePlayer();
        getData();
        initUI();
    }

    /**
     * Looks up every view, fills the text from fields prepared by getData, and attaches the click
     * listeners.
     */
    private void initUI() {

        ivBack = findViewById(R.id.iv_back);
        ivBook = findViewById(R.id.iv_book);
        tvBook = findViewById(R.id.tv_book);
        tvTitle = findViewById(R.id.tv_title_page);
        tv_video_title = findViewById(R.id.tv_video_title);
        tvNote = findViewById(R.id.tv_note);
        tvSolution = findViewById(R.id.tv_solution);
        ivCallNow = findViewById(R.id.iv_call_now);
        btnBook = findViewById(R.id.btn_book);

        // The call logo dials customer care directly and sends no analytics event, unlike
        // ivCallNow below.
        findViewById(R.id.call_logo)
                .setOnClickListener(v -> AndroidUtility.getCallToCustomerCare(this));

        if (data != null)
            if (!data.isEmpty()) {
                tvTitle.setText(data);
                // Exact label match, ignoring case; every other topic gets a caption built as the
                // label plus "-Vaastu for House".
                if (data.equalsIgnoreCase("Get Your Main Direction"))
                    tvBook.setText("Your house is responsible for bringing prosperity or adversity in your life");
                else
                    tvBook.setText(data + "-Vaastu for House");
            }

        if (solutionData != null)
            if (!solutionData.isEmpty()) {
                // loadData renders the HTML string directly in the WebView, so markup and the
                // inserted responseString are interpreted as HTML.
                tvSolution.loadData(solutionData, "text/html", "UTF-8");
            }

        if (noteData != null)
            if (!noteData.isEmpty()) {
                // Html.fromHtml turns the note markup into styled text for a plain TextView; it
                // does not use the WebView.
                tvNote.setText(Html.fromHtml(noteData));
            }
        // Sets the button's label through the shared helper; the listener below checks that label
        // to decide whether to log an event.
        AndroidUtility.getBookNowName(ProblemDetailsStepThreeActivity.this, btnBook);

        btnBook.setOnClickListener(v -> {
            // The label is read after getBook returns, so the free-prediction event fires only if
            // the button then shows the txt_book_now string.
            AndroidUtility.getBook(ProblemDetailsStepThreeActivity.this, btnBook,true, cleverTapEventHelperString);
            if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now)))
                getCleverTapEventOnFreePreductionButton(cleverTapEventHelperString);
        });

        ivBack.setOnClickListener(v -> onBackPressed());

        ivCallNow.setOnClickListener(v -> {
            // The event is sent before the call starts, so it is recorded even if placing the call
            // does not go ahead.
            getCleverTapEventOnCallNowButton(cleverTapEventHelperString);
            AndroidUtility.getCallToCustomerCare(ProblemDetailsStepThreeActivity.this);

        });

        if (data != null)
            if (!data.isEmpty()) {
                // Builds the caption from the label with only its first letter kept as given, e.g.
                // "WEALTH" gives 'W' + "ealth", producing the string resource, a space, "Wealth?".
                // The surrounding empty check keeps charAt(0) from failing.
                if (data.equalsIgnoreCase("Get Your Main Direction"))
                    tv_video_title.setText("Create your house plan in simple steps. Check the video below.");
                else
                    tv_video_title.setText(getResources().getString(R.string.How_Saral_Vastu_positively_impacts) + " " + data.charAt(0) + data.substring(1).toLowerCase() + "?");
            }


    }

    /**
     * Copies the Intent extras into fields, then derives the video ID and the solution and note
     * HTML from problemPos. getString yields null for a missing key, so the string fields may
     * become null here.
     */
    private void getData() {
        if (getIntent().getExtras() != null) {
            cleverTapEventHelperString = getIntent().getExtras().getString("cleverTapEventHelperString");
            data = getIntent().getExtras().getString("data");
            problemPosData = getIntent().getExtras().getString("problemPosData");
            problemPos = getIntent().getExtras().getInt("problemPos");
            // Read under the key "personReation"; the sender must use that exact spelling or
            // personRelation becomes null.
            personRelation = getIntent().getExtras().getString("personReation");
            responseString = getIntent().getExtras().getString("responseString");

            // With extras present but no "problemPos" key, getInt gives 0, so the case-0 video is
            // chosen.
            if (problemPos != -1)
                getCurrentVideoId(problemPos);
        }
        // Runs even without extras; problemPos then stays -1, which matches no case, so
        // solutionData and noteData stay empty and initUI skips both views.
        getProblemSolutionAndNoteData(problemPos);
    }

    /**
     * Request code 504 starts a customer-care call whenever its result arrives; grantResults is
     * not inspected here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(ProblemDetailsStepThreeActivity.this);
        }
    }

    private void getImageList() {


    }

    /**
     * Fills solutionData and noteData for the chosen position. Each template frames responseString
     * in an h2 heading and mixes personRelation with a verb from the grammar helpers. For example,
     * personRelation "Your father" with case 2 gives "Ensure Your father faces" and later "if Your
     * father is the breadwinner". Positions other than 0–8 and 100 change nothing.
     */
    private void getProblemSolutionAndNoteData(int problemPos) {
        switch (problemPos) {
            // Position 100 uses neither personRelation nor the grammar helpers; its note reuses
            // txt_result_note_eight, the same note as case 8.
            case 100:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure the main door faces " +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong> direction. \n" +
                        " If your main door is not in your suitable direction then don't worry!!!.We will help you.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_eight) + "</span></p>";
                break;
            // Cases 0 and 1 share one template and differ only in the final word, "wealth" or
            // "health", and in the note resource.
            case 0:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure " + personRelation + getFacesString() +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong> direction while working in office, sleeping or doing any important activity. Also if the breadwinner, then ensure the main door is in the above direction. We wish " + personRelation + getExperiencesString() + " positive changes in wealth prospects.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_six) + "</span></p>";
                break;
            case 1:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure " + personRelation + getFacesString() +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong> direction while working in office, sleeping or doing any important activity. Also if the breadwinner, then ensure the main door is in the above direction. We wish " + personRelation + getExperiencesString() + " positive changes in health prospects.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_seven) + "</span></p>";
                break;
            case 2:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure " + personRelation + getFacesString() +
                        "</strong></p>" +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong> direction while working in office, during job interview, attending important meetings, sleeping in your house or doing any other important activity. Also if " + personRelation + getisAreString() + "the breadwinner, ensure your house main door is facing the same direction. We wish " + personRelation + getisAreString() + " able to experience some positive changes in your career or job.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_one) + "</span></p> ";
                break;
            case 3:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure " + personRelation + getFacesString() +
                        "</strong></p><h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong>direction while studying, writing exams, sleeping or doing any important learning activity. We wish " + personRelation + getExperiencesString() + " positive changes in your education prospects.</strong></p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_zero) + "</span></p>";
                break;
            case 4:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure " + personRelation + getFacesString() +
                        "</strong></p><h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2> " +
                        "<p style=\"text-align: justify;\"> <strong>direction while meeting prospective life partner. We wish " + personRelation + getisAreString() + " able to find suitable life partner by following the directions.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_two) + "</span></p>";
                break;
            // The direction here concerns the main door rather than the person facing it;
            // personRelation appears only in the conditional and closing sentences.
            case 5:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure the main door is facing " +
                        "</strong></p>" +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2> " +
                        "<p style=\"text-align: justify;\"> <strong>direction if " + personRelation + getisAreString() + " the main earner of the house. Also ensure that your family members sleep with their head in their concerned direction.  We wish " + personRelation + getisAreString() + " able to experience some positive changes in the relationship aspect by following the directions.</p> ";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_three) + "</span></p>";
                break;
            case 6:
                solutionData = "<p style=\"text-align: center;\"><strong>If " + personRelation + getisAreString() + "the owner of the business then ensure the main door of your shop or clinic or office and house is in " +
                        "</strong></p>" +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong> direction. We wish your business experiences some relief from the current challenges by following the direction.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_four) + "</span></p>";
                break;
            // Adds the " have "/" has " form for the multiple-offices sentence; the other
            // templates never use getHaveHasString.
            case 7:
                solutionData = "<p style=\"text-align: center;\"><strong>If " + personRelation + getisAreString() + "the owner of the business then ensure the main door of your office " +
                        "and house is in " +
                        "</strong></p>" +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong> direction. If " + personRelation + getHaveHasString() + " multiple offices, then ensure that main door of the offices are as per the key personnel responsible for that location. Also ensure that the Heads of different business " +
                        "functions also follow their direction. We wish your business experiences some relief from the current challenges by following the direction.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_five) + "</span></p>";
                break;
            // personRelation is used bare, followed by a comma, so no verb helper is needed here.
            case 8:
                solutionData = "<p style=\"text-align: center;\"><strong>Ensure the main door of your house or office or new construction on the plot faces " +
                        "<h2 style=\"text-align: center;\"><font color='black'>" + responseString + "</font> </h2>" +
                        "<p style=\"text-align: justify;\"> <strong> direction. We wish " + personRelation + ", your family and business experience happiness by following the direction.</p>";
                noteData = "<p style=\"text-align: justify;\"><span style=\"font-family: 'times new roman', times;\">" + getResources().getString(R.string.txt_result_note_eight) + "</span></p>";
                break;
        }

    }

    /**
     * Finds the player fragment in the layout and starts asynchronous initialisation; without that
     * fragment the method returns and the rest of the screen works without video.
     */
    private void initializeYoutubePlayer() {

        // Constants.YOUTUBE_KEY is passed as the API key; the fragment reports its result through
        // the listener below.
        youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        if (youTubePlayerFragment == null) {
            return;
        } else {
            youTubePlayerFragment.initialize(Constants.YOUTUBE_KEY, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayers, boolean wasRestored) {
                    // When the player is restored, the new player is not stored and nothing is
                    // cued, so youTubePlayer stays as it was.
                    if (!wasRestored) {
                        youTubePlayer = youTubePlayers;
                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                        // cueVideo loads the video without starting it; the user starts playback.
                        youTubePlayer.cueVideo(currentVideoID);
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    // A failure is only logged; the rest of the page stays usable.
                    Log.e("GURUJI PAGE", "Youtube Player View initialization failed");
                }
            });
        }
    }

    /**
     * Maps each supported position to a video ID. Some positions share one, for example 4 and 5, 6
     * and 7, and 1 and 8, and any other position leaves currentVideoID empty.
     */
    private void getCurrentVideoId(int problemPos) {

        switch (problemPos) {
            case 100:
                currentVideoID = "7lTBK-eshGE";
                break;
            case 0:
                currentVideoID = "jyB8N2rvw8Y";
                break;
            case 1:
                currentVideoID = "inrZM2zxYpE";
                break;
            case 2:
                currentVideoID = "jLLY0xku3g0";
                break;
            case 3:
                currentVideoID = "4BFTFsLVSEY";
                break;
            case 4:
                currentVideoID = "b4mFv3l0LZg";
                break;
            case 5:
                currentVideoID = "b4mFv3l0LZg";
                break;
            case 6:
                currentVideoID = "yWsqAF__maQ";
                break;
            case 7:
                currentVideoID = "yWsqAF__maQ";
                break;
            case 8:
                currentVideoID = "inrZM2zxYpE";
                break;
        }
    }

    /**
     * Returns the verb with a space on each side so it can sit between personRelation and the next
     * literal: "You" gives "You face ", anything else "… faces ". The check calls equalsIgnoreCase
     * on personRelation, so personRelation must be non-null here, as in the three helpers below.
     */
    private String getFacesString() {
        if (personRelation.equalsIgnoreCase("You"))
            return " face ";
        else
            return " faces ";
    }

    /**
     * Same pattern as getFacesString: " are " for "You", " is " for any other subject.
     */
    private String getisAreString() {
        if (personRelation.equalsIgnoreCase("You"))
            return " are ";
        else
            return " is ";
    }

    /**
     * " have " for "You", " has " otherwise; only case 7 uses it.
     */
    private String getHaveHasString() {
        if (personRelation.equalsIgnoreCase("You"))
            return " have ";
        else
            return " has ";
    }

    /**
     * " experience " for "You", " experiences " otherwise; used in the "We wish …" sentences of
     * cases 0, 1 and 3.
     */
    private String getExperiencesString() {
        if (personRelation.equalsIgnoreCase("You"))
            return " experience ";
        else
            return " experiences ";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the book button label each time the screen returns to the foreground; btnBook
        // is already assigned by initUI during onCreate.
        AndroidUtility.getBookNowName(ProblemDetailsStepThreeActivity.this, btnBook);
    }
    /**
     * Sends one analytics event for the Book button, chosen by an exact, case-sensitive match on
     * the topic label; an unmatched label sends nothing. A String switch throws on a null
     * argument, so callers must pass a non-null label.
     */
    public void getCleverTapEventOnFreePreductionButton(String cleverTapEventHelperString) {
        switch (cleverTapEventHelperString) {
            case "Wealth":
                // Every case passes the same global user fields and differs only in the event
                // name; a new topic needs a new case here and in getCleverTapEventOnCallNowButton.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_wealth");
                // Logged at error level under the tag "clevertap_pred", so the sent label shows up
                // in logcat with that tag.
                Log.e("clevertap_pred",cleverTapEventHelperString);

                break;

            case "Health":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_health");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "Relationship":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_relation");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "Education":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_edu");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "Corporates":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_corporates");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "Jobs & Career":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_career");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "Get Your Main Direction":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_maindoordirection");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "Marriage":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_marriage");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "New House or Office Plan":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_NewHouse");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

            case "Small Business":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"get_free_prediction-click_smallbusiness");
                Log.e("clevertap_pred",cleverTapEventHelperString);
                break;

        }
    }
    /**
     * Mirrors the free-prediction method for the call icon: the same labels map to
     * "Home-PhoneIcon_" event names, unmatched labels send nothing, and a null label throws from
     * the switch.
     */
    public void getCleverTapEventOnCallNowButton(String cleverTapEventHelperString) {
        switch (cleverTapEventHelperString) {
            case "Wealth":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_wealth");
                // Logged under the tag "clevertap_call", which keeps call events apart from the
                // prediction events in logcat.
                Log.e("clevertap_call",cleverTapEventHelperString);

                break;

            case "Health":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_health");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            case "Relationship":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_relation");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            case "Education":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_edu");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            case "Corporates":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_corporates");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            case "Jobs & Career":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_career");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            case "Get Your Main Direction":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_maindoordirection");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            case "Marriage":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_marriage");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            case "New House or Office Plan":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_NewHouse");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

            // The last label handled; any topic beyond these ten falls through without an event or
            // a log line.
            case "Small Business":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL,"Home-PhoneIcon_smallbusiness");
                Log.e("clevertap_call",cleverTapEventHelperString);
                break;

        }
    }


}
