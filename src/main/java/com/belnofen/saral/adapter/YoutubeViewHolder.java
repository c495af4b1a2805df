/*
 * Holds the four views that both video adapters fill: the thumbnail, the header text, the
 * play-button image and the title. They are looked up once when a row is created, and each lookup
 * gives null if the inflated layout lacks that id.
 */
package com.belnofen.saral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class YoutubeViewHolder extends RecyclerView.ViewHolder {
    public YouTubeThumbnailView videoThumbnailImageView;
    public TextView tv_postheader;
    public ImageView ivYoutubeButton;
    public TextView tvTitle;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        videoThumbnailImageView = (YouTubeThumbnailView) itemView.findViewById(R.id.video_thumbnail_image_view);
        tv_postheader = (TextView) itemView.findViewById(R.id.tv_postheader);
        ivYoutubeButton = (ImageView) itemView.findViewById(R.id.iv_youtube_button);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    }

}
