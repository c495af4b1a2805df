// Stand-in for the YouTube Android Player API (YouTubeThumbnailLoader): loads a video's thumbnail
// into its YouTubeThumbnailView. The stand-in stores the video id, has the view show it and
// reports the load on the main thread.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class YouTubeThumbnailLoader {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;
    private String videoId;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    /**
     * Loads the thumbnail of this video; the result goes to the listener set (before or right
     * after this call) on the main thread.
     */
    public void setVideo(final String videoId) {
        if (released) {
            throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
        }
        this.videoId = videoId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A later setVideo or a release wins over this one.
                if (released || !TextUtils.equals(videoId, YouTubeThumbnailLoader.this.videoId)) {
                    return;
                }
                if (TextUtils.isEmpty(videoId)) {
                    if (listener != null) {
                        listener.onThumbnailError(view, ErrorReason.NO_VIDEO_ID);
                    }
                    return;
                }
                view.showVideo(videoId);
                if (listener != null) {
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    /** Stops this loader: pending results are dropped and it takes no more videos. */
    public void release() {
        released = true;
        listener = null;
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    public enum ErrorReason {
        /** setVideo was given no id. */
        NO_VIDEO_ID
    }
}
