/*
 * Binds a list of YouTube video entries to a RecyclerView. The main card layout here is the Saral
 * Vaastu variant, and the child layout is shared with the other video adapter. Binding writes the
 * summary as title and the description as header, then initializes the thumbnail view
 * asynchronously with the key from Constants. On success a loader fetches the thumbnail for the
 * entry's link, reveals the play button when it is drawn and is then released. A row rebound
 * before the callback releases its loader without loading. setSelectedPosition records a position
 * and rebinds every row.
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

public class YoutubeVideoAdapterSaralVaastu extends RecyclerView.Adapter<YoutubeViewHolder> {

    private static final String TAG = "YoutubeVideoAdapterSaralVaastu";
    private Context context;
    private ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList;

    private int selectedPosition = 0;
    /**
     * Set once in the constructor, so a given adapter always inflates the same layout for all
     * rows.
     */
    private boolean state;// true = main card layout, false = child layout

    /**
     * The caller's list is held directly, and items added to it show only after a notify call.
     */
    public YoutubeVideoAdapterSaralVaastu(Context context, ArrayList<YoutubeVideoModel> youtubeVideoModelArrayList, boolean state) {
        this.context = context;
        this.youtubeVideoModelArrayList = youtubeVideoModelArrayList;
        this.state = state;
    }

    @Override
    public YoutubeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // Either layout must contain the ids YoutubeViewHolder looks up, since binding uses those
        // views directly.
        if (state) {
            view = layoutInflater.inflate(R.layout.youtube_video_svaastu_layout, parent, false);

        } else {
            view = layoutInflater.inflate(R.layout.youtube_video_child_custom_layout, parent, false);
        }

        YoutubeViewHolder youtubeViewHolder = new YoutubeViewHolder(view);

        return youtubeViewHolder;
    }

    @Override
    public void onBindViewHolder(final YoutubeViewHolder holder, final int position) {
        // Title text is set only for a non-null item with a non-null summary. Otherwise the
        // title is cleared.
        if (youtubeVideoModelArrayList.get(position) != null && youtubeVideoModelArrayList.get(position).getSummary() != null) {
            holder.tvTitle.setText(youtubeVideoModelArrayList.get(position).getSummary());
        } else {
            holder.tvTitle.setText("");
        }
        // The callback arrives later, possibly after the holder was recycled, which is why the
        // position check below exists.
        holder.videoThumbnailImageView.initialize(Constants.YOUTUBE_KEY, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // position is captured at bind time; a holder since bound elsewhere is skipped.
                if (holder.getAdapterPosition() != position) {
                    youTubeThumbnailLoader.release();
                    return;
                }
                // The link field is passed as the video id that setVideo expects.
                youTubeThumbnailLoader.setVideo(youtubeVideoModelArrayList.get(position).getLink());
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                        // The play button appears only after a thumbnail has actually loaded.
                        holder.ivYoutubeButton.setVisibility(View.VISIBLE);
                        // The loader handles one thumbnail, so it is released as soon as the load
                        // completes.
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
                // Failure is only logged, so the row shows no thumbnail and no play button from
                // this bind.
                Log.e(TAG, "Youtube Initialization Failure");
            }
        });
        // Set synchronously during binding, before any thumbnail callback runs.
        holder.tv_postheader.setText(youtubeVideoModelArrayList.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // Yields zero rows when the list is null.
        return youtubeVideoModelArrayList != null ? youtubeVideoModelArrayList.size() : 0;
    }

    /**
     * Triggers a full rebind, and each visible row starts thumbnail initialization again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
