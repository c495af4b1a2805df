// Stand-in for the YouTube Android Player API (YouTubeInitializationResult): why a player or a
// thumbnail view could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /** initialize was called without a developer key. */
    DEVELOPER_KEY_INVALID
}
