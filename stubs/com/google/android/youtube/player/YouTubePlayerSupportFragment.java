// Stand-in for the YouTube Android Player API (YouTubePlayerSupportFragment): an androidx Fragment
// that provides a player. The player keeps the id of the video it was given (cued) and the
// fragment shows that id in a TextView; a recreated fragment restores it.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private static final String STATE_VIDEO_ID = "youtube_player_video_id";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FragmentPlayer player = new FragmentPlayer();
    private TextView videoView;
    // True while the player still holds a video restored from saved state.
    private boolean restored;

    public YouTubePlayerSupportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String id = savedInstanceState.getString(STATE_VIDEO_ID);
            if (id != null) {
                player.videoId = id;
                restored = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        videoView.setGravity(Gravity.CENTER);
        showVideo();
        return videoView;
    }

    @Override
    public void onDestroyView() {
        videoView = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player.videoId != null) {
            outState.putString(STATE_VIDEO_ID, player.videoId);
        }
    }

    /**
     * Hands the player to the listener on the main thread: wasRestored is true when the player
     * still holds the video saved with an earlier instance of this fragment. Without a developer
     * key the listener gets DEVELOPER_KEY_INVALID.
     */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerSupportFragment.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                boolean wasRestored = restored;
                restored = false;
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, wasRestored);
            }
        });
    }

    private void showVideo() {
        if (videoView != null) {
            videoView.setText(player.videoId == null ? "" : player.videoId);
            videoView.setContentDescription(player.videoId == null ? null : "YouTube video " + player.videoId);
        }
    }

    private final class FragmentPlayer implements YouTubePlayer {
        String videoId;
        PlayerStyle style = PlayerStyle.DEFAULT;

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            showVideo();
        }
    }
}
