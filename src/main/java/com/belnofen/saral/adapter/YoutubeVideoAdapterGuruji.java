/*
 * Binds a list of YouTube video entries to a RecyclerView, using one of two item layouts chosen
 * once by the state flag. For each row, onBindViewHolder sets the title from the summary and the
 * header from the description, then starts asynchronous initialization of the thumbnail view with
 * the API key from Constants. When initialization succeeds, a thumbnail loader is pointed at the
 * entry's link. Once the image arrives the play button is shown. The loader is released after a
 * load, after an error, or at once if the row was rebound in the meantime. setSelectedPosition
 * stores a position and forces a full rebind.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.model.YoutubeVideoModel;
import com.belnofen.saral.myutils.Constants;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

public class YoutubeVideoAdapterGuruji extends RecyclerView.Adapter<YoutubeViewHolder> {

    private static final String TAG = "YoutubeVideoAdapterGuruji";
    private Context context;
    private ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList;

    private int selectedPosition = 0;
    /**
     * Fixed at construction, so every row of one adapter uses the same layout.
     */
    private boolean state;// true = main card layout, false = child layout

    /**
     * The list is kept by reference, so changes the caller makes to it appear after a notify call.
     */
    public YoutubeVideoAdapterGuruji(Context context, ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList, boolean state) {
        this.context = context;
        this.youtubeVideoModelArrayList = youtubeVideoModelArrayList;
        this.state = state;
    }

    @Override
    public YoutubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // Both layouts need the ids that YoutubeViewHolder looks up, because onBindViewHolder uses
        // each of those views directly.
        if (state) {
            view = layoutInflater.inflate(R.layout.youtube_video_custom_layout, parent, false);

        } else {
            view = layoutInflater.inflate(R.layout.youtube_video_child_custom_layout, parent, false);
        }

        YoutubeViewHolder youtubeViewHolder = new YoutubeViewHolder(view);

        return youtubeViewHolder;
    }

    @Override
    public void onBindViewHolder(final YoutubeViewHolder holder, final int position) {
        // The title is written only when the item and its summary are non-null. Otherwise the view
        // is cleared.
        if (youtubeVideoModelArrayList.get(position) != null && youtubeVideoModelArrayList.get(position).getSummary() != null) {
            holder.tvTitle.setText(youtubeVideoModelArrayList.get(position).getSummary());
        } else {
            holder.tvTitle.setText("");
        }
        // Initialization is asynchronous, so the listener may run after this holder has been
        // recycled and bound to another row.
        holder.videoThumbnailImageView.initialize(Constants.YOUTUBE_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // position is captured at bind time; a holder since bound elsewhere is skipped.
                if (holder.getAdapterPosition() != position) {
                    youTubeThumbnailLoader.release();
                    return;
                }
                // The model's link value goes to setVideo, which takes a YouTube video id.
                youTubeThumbnailLoader.setVideo(youtubeVideoModelArrayList.get(position).getLink());
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                        // Only a successfully drawn thumbnail reveals the play button.
                        holder.ivYoutubeButton.setVisibility(View.VISIBLE);
                        // Each loader serves a single thumbnail and is released once that load
                        // ends.
                        youTubeThumbnailLoader.release();
                    }

                    @Override
                    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        Log.e(TAG, "Youtube Thumbnail Error");
                        youTubeThumbnailLoader.release();
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure only a log entry is written, and the play button is not shown for
                // this bind.
                Log.e(TAG, "Youtube Initialization Failure");
            }
        });
        // This runs right after initialization is started, so the header is set before any
        // thumbnail callback can fire.
        holder.tv_postheader.setText(youtubeVideoModelArrayList.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return youtubeVideoModelArrayList != null ? youtubeVideoModelArrayList.size() : 0;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which also restarts thumbnail initialization
     * for each of them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
