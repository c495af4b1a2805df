// Stand-in for the YouTube Android Player API (YouTubeIntents): builds the intent that plays a
// video in whatever app handles YouTube watch links (the YouTube app or a browser).
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    /** Extra: the caller asks for fullscreen playback. */
    private static final String EXTRA_FULLSCREEN = "fullscreen";
    /** Extra: the caller asks the player to close when the video ends. */
    private static final String EXTRA_FINISH_ON_END = "finish_on_end";

    private YouTubeIntents() {
    }

    /**
     * An ACTION_VIEW intent for https://www.youtube.com/watch?v=videoId carrying the two wishes as
     * extras. A non-activity context gets FLAG_ACTIVITY_NEW_TASK so it can start it.
     */
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId,
                                                          boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + (videoId == null ? "" : videoId)));
        intent.putExtra(EXTRA_FULLSCREEN, fullscreen);
        intent.putExtra(EXTRA_FINISH_ON_END, finishOnEnd);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
