/*
 * Plays one YouTube video and lists others below it. The intent supplies a starting video link
 * under "youtublink" and a parcelable list under "YoutubeLinkList"; getData drops each list entry
 * whose link equals the start one, the player cues the start link, and the RecyclerView shows what
 * is left. Tapping a row cues that row's link and hands its model to chageArrayList, which
 * reorders the list and refreshes the adapter. getData must run before the player and the adapter
 * are built, because both read link and the list it fills.
 */
package com.belnofen.saral.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.YoutubeVideoAdapterSaralVaastu;
import com.belnofen.saral.model.YoutubeVideoModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.RecyclerViewOnClickListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;

public class SaralVaastuYoutubeVideoActivity extends AppCompatActivity {

    private final static String TAG = "SaralVaastuYoutubeVideoActivity";
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * link is the video the intent opened with; prevLink starts empty and takes link's value once
     * getData finds one, and chageArrayList reads it.
     */
    private String link = "", prevLink = "";

    // Youtube Player
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    private YouTubePlayer youTubePlayer;

    private RecyclerView recyclerView;

    /**
     * Both start as empty lists, so the adapter has a list to show even when the intent carries no
     * data.
     */
    private ArrayList<YoutubeVideoModel> staticYoutubeVideoArrayList = new ArrayList<>();
    private ArrayList<YoutubeVideoModel> dynamicYoutubeVideoArrayList = new ArrayList<>();

    private YoutubeVideoAdapterSaralVaastu adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saral_vaastu_youtube_video);
        getData();
        initUI();
        initializeYoutubePlayer();
        setUpRecyclerView();
        populateRecyclerView();
    }

    private void initUI() {
        ivBack = findViewById(R.id.iv_back);

        tvTitle = findViewById(R.id.tv_title_page);

        tvTitle.setText("VIDEOS");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getData(){
        // Both the extras and the link key must be present; otherwise link stays empty and both
        // lists stay empty.
        if(getIntent().getExtras()!=null && getIntent().getExtras().getString("youtublink")!=null) {
            link = getIntent().getExtras().getString("youtublink");
            staticYoutubeVideoArrayList = getIntent().getExtras().getParcelableArrayList("YoutubeLinkList");
            // Assigns the same list object, not a copy, so the removals below change
            // staticYoutubeVideoArrayList as well.
            dynamicYoutubeVideoArrayList = staticYoutubeVideoArrayList;
            // Walks backwards so removing index i does not shift entries still to be visited; e.g.
            // links [a, b, a] with link a: i=2 removes, i=1 keeps, i=0 removes, leaving [b].
            for (int i = dynamicYoutubeVideoArrayList.size() - 1; i >= 0; i--) {
                if (link.equals(dynamicYoutubeVideoArrayList.get(i).getLink())) {
                    dynamicYoutubeVideoArrayList.remove(i);
                }
            }
            prevLink = link;
        }
    }

    private void initializeYoutubePlayer() {

        // Null when the layout has no such fragment; the method then returns and taps on rows are
        // ignored.
        youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        if (youTubePlayerFragment == null) {
            return;
        }
        youTubePlayerFragment.initialize(Constants.YOUTUBE_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                if (!wasRestored) {
                    youTubePlayer = player;

                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    // Cues the starting link without autoplay; playback waits for the user.
                    youTubePlayer.cueVideo(link);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                Log.e(TAG, "Youtube Player View initialization failed");
            }
        });
    }

    private void setUpRecyclerView(){
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void populateRecyclerView(){
        // The adapter holds the same list object that chageArrayList edits, so
        // notifyDataSetChanged is enough to show the new order.
        adapter = new YoutubeVideoAdapterSaralVaastu(this, dynamicYoutubeVideoArrayList, false);

        // set the adapter object to the Recyclerview
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps before the player has initialized are ignored, since youTubePlayer is only
                // set in onInitializationSuccess.
                if(youTubePlayerFragment!=null && youTubePlayer!=null){
                    // With a non-empty prevLink, chageArrayList leaves the size unchanged, so this
                    // last index is where the tapped model ends up.
                    adapter.setSelectedPosition(dynamicYoutubeVideoArrayList.size() - 1);
                    // The row's link is read before chageArrayList moves models, so position still
                    // points at the tapped row.
                    youTubePlayer.cueVideo(dynamicYoutubeVideoArrayList.get(position).getLink());
                    chageArrayList(dynamicYoutubeVideoArrayList.get(position));
                }
            }
        }));
    }

    /**
     * When prevLink is non-empty, the tapped model is appended, and its earlier place is removed,
     * so it moves to the end. prevLink is then set back to link, so it stays non-empty whenever a
     * link was passed in. The whole list is redrawn because its order changes.
     */
    private void chageArrayList(YoutubeVideoModel youtubeVideoModel){
        if(!prevLink.isEmpty()){
            dynamicYoutubeVideoArrayList.add(youtubeVideoModel);
            prevLink = "";
        }
        // remove(Object) drops the first equal element, which is the earlier place since the add
        // went to the end; e.g. tapping b in [b, c] gives [b, c, b] then [c, b]. With an empty
        // prevLink nothing was added, so the model just leaves the list.
        dynamicYoutubeVideoArrayList.remove(youtubeVideoModel);
        prevLink = link;
        adapter.notifyDataSetChanged();
    }
}
