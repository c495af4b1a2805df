/*
 * Shows an about page: a title, a block of inline HTML in a WebView, an embedded YouTube video,
 * and buttons for booking, calling and leaving. onCreate binds the views, wires each click
 * handler, starts the player set-up and loads the HTML, all in one pass. The player is not ready
 * when onCreate returns; it arrives later through the initialization listener and is kept in a
 * field. A permission result with request code 504 leads to a customer-care call through
 * AndroidUtility.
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
import com.belnofen.saral.myutils.Utils;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class SaralVaastuAboutUsActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private Button btnBook;
    private WebView wv_freepred_about_us;
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    private YouTubePlayer youTubePlayer;
    LinearLayout book_appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saral_vaastu_about_us);
        ivBack = findViewById(R.id.iv_back);
        book_appointment = findViewById(R.id.book_appointment_btn);
        tvTitle = findViewById(R.id.tv_title_page);
        btnBook = findViewById(R.id.btn_book);
        wv_freepred_about_us = (WebView) findViewById(R.id.wv_about_us);
        // Null when the layout has no fragment with this id; initializeYoutubePlayer then returns
        // early and youTubePlayer stays null.
        youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);

        // Opens FreeVastuFormFillUpActivity on top of this screen without finishing it, so Back
        // returns here.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SaralVaastuAboutUsActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }

        });

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Placing the call is left to AndroidUtility; a later permission result with code
                // 504 reaches onRequestPermissionsResult below.
                AndroidUtility.getCallToCustomerCare(SaralVaastuAboutUsActivity.this);
            }
        });

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the button itself and the source tag "about"; the same tag is written to
                // the log on the next line.
                AndroidUtility.getBook(SaralVaastuAboutUsActivity.this, btnBook, true, "about");
                Log.e("clevertap_pred", "about");
                // The user's id, name, contact number and email are read from Constants globals at
                // click time, so they carry whatever was last stored there, sent with a fixed
                // event name.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText(getResources().getString(R.string.ABOUT_SARAL_VAASTU));
        // Only starts set-up; the player object is delivered later in onInitializationSuccess.
        initializeYoutubePlayer();
        {

            System.out.println("inside oncreateview");

            // Inline HTML with justified paragraphs and HTML entities; the text lives in this
            // literal rather than in resources, so changing it means editing the string here.
            String pargraph = "<p style=\"text-align: justify;\">Problems are part and parcel of everyone&rsquo;s life and can impact us across any of our life stages from birth till old age. Dr. Shri. Ramesh Acharya has been showing unique life path to help individuals and their families to lead a happy and prosperous life. As per Acharya we spend 2/3<sup>rd</sup> of our time in a day in house or office (vastu). According to him, the root cause of the problems faced by individuals is due to improper flow of energy in the house of stay (owned or rented) or office premises.</p>\n" +
                    "<p style=\"text-align: justify;\">Saral Vaastu is a unique blend of ancient Indian wisdom and principles of Vastu Shastra. The energy surrounding us plays a critical role defining our thoughts and actions. Each one of us can get connected to this energy once you are born with the help of directions. You can tune to the cosmic energy simply and forever by connecting through direction, balancing the energy in your house and workplace (vastu) and channelize through seven chakras. Each one of us has a unique life path and is dependent on the date of birth of every individual staying in the house or date of birth of Owner / Directors or key stakeholders in any organisation. Acharya has been guiding millions of people through unique and scientific Saral Vaastu and showing them their unique life path through 3 Steps and has helped them lead a happy and prosperous life in 7 &ndash; 180 days.</p>";
            // A null base URL makes relative URLs in the HTML resolve against about:blank; the
            // content is declared as text/html in UTF-8.
            wv_freepred_about_us.loadDataWithBaseURL(null, pargraph, "text/html", "utf-8", null);

        }

    }

    private void initializeYoutubePlayer() {
        if (youTubePlayerFragment == null) {
            return;
        }
        youTubePlayerFragment.initialize(Constants.YOUTUBE_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // When wasRestored is true the player keeps its saved state, so the field is set
                // and the video cued only on a fresh start.
                if (!wasRestored) {
                    youTubePlayer = player;
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    // cueVideo loads the video id from Utils.GLOBAL_SETTINGS_aboutUs without
                    // starting playback; the user presses play.
                    youTubePlayer.cueVideo(Utils.GLOBAL_SETTINGS_aboutUs);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // Failure is only logged; the rest of the page, the HTML and the buttons still
                // work.
                Log.e("ACHARYA PAGE", "Youtube Player View initialization failed");
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for request code 504 leads straight to AndroidUtility.callCustomerCare; other
        // codes reach only the superclass.
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(SaralVaastuAboutUsActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
