/*
 * Shows an about screen: onCreateView inflates the layout, binds the text view, fills it with
 * HTML-formatted text and wires a button that opens an FAQ list, and onViewCreated then cues a
 * video in the embedded YouTube player child fragment. Both the button handler and onResume cast
 * the host to MainActivity, so this fragment only works inside that activity. The static abtFlag
 * is shared by every instance and is cleared when any instance is destroyed.
 */
package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class AboutUsFragment extends Fragment {

    /**
     * Key under which newInstance stores the page number; nothing in this class reads it back.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";
    String title;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    Button btnFAQ;

    View view;

    private YouTubePlayerSupportFragment youTubePlayerFragment;
    private YouTubePlayer youTubePlayer;

    /**
     * Factory that passes the page number through the arguments bundle, which the system keeps
     * when it recreates the fragment.
     */
    public static AboutUsFragment newInstance(int pageNumber) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public AboutUsFragment() {
        // Required empty public constructor
    }

    /**
     * Static, so it is shared by every instance and any other class; this class only ever sets it
     * to false.
     */
    public static boolean abtFlag = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the player child fragment declared in the inflated layout
        // can be found by id.
        initializeYoutubePlayer();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.about_us, container, false);
        // Must run before tvAbout is used, or tvAbout stays null and the setText call below
        // throws.
        ButterKnife.bind(this, view);

        System.out.println("inside oncreateview");

        // Html.fromHtml turns the p and sup tags into styled spans, so the text shows as
        // paragraphs with a superscript.
        tvAbout.setText(Html.fromHtml("<p>Problems are part and parcel of everyone’s life and can impact us across any of our life stages from birth till old age. Dr. Shri. Chandrashekhar Guruji has been showing unique life path to help individuals and their families to lead a happy and prosperous life. As per Guruji we spend 2/3<sup>rd</sup> of our time in a day in house or office (vastu). According to him, the root cause of the problems faced by individuals is due to improper flow of energy in the house of stay (owned or rented) or office premises.</p>\n" +
                "\n" +
                "<p>Saral Vaastu is a unique blend of ancient Indian wisdom and principles of Vastu Shastra. The energy surrounding us plays a critical role defining our thoughts and actions. Each one of us can get connected to this energy once you are born with the help of directions. You can tune to the cosmic energy simply and forever by connecting through direction, balancing the energy in your house and workplace (vastu) and channelize through seven chakras. Each one of us has a unique life path and is dependent on the date of birth of every individual staying in the house or date of birth of Owner / Directors or key stakeholders in any organisation. Guruji has been guiding millions of people through unique and scientific Saral Vaastu and showing them their unique life path through 3 Steps and has helped them lead a happy and prosperous life in 7 – 180 days.</p>"));
        //Loading FAQ fragment
        btnFAQ = view.findViewById(R.id.btnFAQ);
        btnFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws ClassCastException if the host is not MainActivity.
                MainActivity activity = (MainActivity) getActivity();
                PostsFragment fragmentPosts = new PostsFragment();
                fragmentPosts.setContentType(Constants.ContentType.FAQ.getValue());
                // Sets a shared static flag on Constants before the transaction starts.
                Constants.postFargData = true;
                activity.startTransaction(fragmentPosts, "FAQ");
                // This local title shadows the unused title field.
                String title = getString(R.string.frag_faq);

                // Sends an analytics event built from the global user fields held in Constants.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "About_Us-FAQ_Click");

                activity.setTitle(title);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the shared flag, even if another instance set it.
        abtFlag = false;
        System.out.println("inside onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        System.out.println("inside opause");
        super.onPause();
    }

    @Override
    public void onResume() {
        MainActivity activity = (MainActivity) getActivity();
        System.out.println("inside onResume");
        // Reapplied on every resume, so the About Us title replaces another one, such as the FAQ
        // title set by the button handler.
        activity.setTitle(getString(R.string.frag_about_us));
        super.onResume();
    }

    private void initializeYoutubePlayer() {
        youTubePlayerFragment =
                (YouTubePlayerSupportFragment) getChildFragmentManager().
                        findFragmentById(R.id.youtube_player_fragment);

        // If the layout has no player fragment with this id, setup is skipped silently.
        if (youTubePlayerFragment == null) return;

        // Initialization is asynchronous, and the result arrives in one of the two callbacks
        // below.
        youTubePlayerFragment.initialize(Constants.YOUTUBE_KEY,
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer
                            player, boolean wasRestored) {
                        // A restored player keeps its earlier state, so the video is cued only on
                        // a fresh start; cueing again would reset playback.
                        if (!wasRestored) {
                            youTubePlayer = player;
                            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                            // cueVideo loads the video without starting it; the video id comes
                            // from a global settings field in Utils.
                            youTubePlayer.cueVideo(Utils.GLOBAL_SETTINGS_aboutUs);
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult
                            youTubeInitializationResult) {
                        // Failure is only logged, and the player area stays empty with no retry.
                        Log.e("GURUJI PAGE", "Youtube Player View initialization failed");
                    }
                });
    }
}
