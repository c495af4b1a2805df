// Stand-in for the YouTube Android Player API (YouTubePlayer): the player a Provider hands to its
// OnInitializedListener. Here it records the video it is given and shows its id.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Sets the look of the player's controls. */
    void setPlayerStyle(PlayerStyle style);

    /** Prepares the video with this id for playing, without starting it. */
    void cueVideo(String videoId);

    enum PlayerStyle {
        DEFAULT
    }

    /** Something that can hand out a player (the player fragment). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
