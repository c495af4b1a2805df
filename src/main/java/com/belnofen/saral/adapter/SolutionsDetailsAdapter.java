/*
 * Shows video solutions as rows with a title and a thumbnail loaded by Picasso. Tapping either the
 * text area or the image frame opens that video through a YouTube play intent. Thumbnails are
 * first requested from Picasso's cache only; a second request, with list_item as placeholder and
 * error image, runs only if that fails.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.interfc.OnclickAdapter;
import com.belnofen.saral.modelOurSolutions.VideoSolutionsModel;
import com.google.android.youtube.player.YouTubeIntents;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SolutionsDetailsAdapter extends RecyclerView.Adapter<SolutionsDetailsAdapter.Viewholder> {
    Context context;
    ArrayList<VideoSolutionsModel> arrayList;
    OnclickAdapter onclickAdapter;
    private int lastPosition = -1;
    int recyclerPosition = -1;


    public SolutionsDetailsAdapter(Context context, ArrayList<VideoSolutionsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oursolutions_details_row_layout, parent, false);
        return new Viewholder(view);
    }

    /**
     * page is fixed when the row is bound. It is read again later inside the Picasso callback and
     * both click listeners.
     */
    @Override
    public void onBindViewHolder(final Viewholder holder, final int page) {
            holder.txtTitle.setText(arrayList.get(page).getTitle());
            // try the cached image first, fall back to loading it from the network
            Picasso.with(context)
                    .load(arrayList.get(page).getImage_url())
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.imgVideo, new Callback() {
                        // A cache hit needs no further work.
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // Without the OFFLINE policy, this request may go to the network.
                            // list_item shows while loading and stays if loading fails.
                            Picasso.with(context)
                                    .load(arrayList.get(page).getImage_url())
                                    .placeholder(R.drawable.list_item)
                                    .error(R.drawable.list_item)
                                    .into(holder.imgVideo);
                        }
                    });

        holder.lnr_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value from getVideo_url is passed where the YouTube API expects a video id.
                // The two true flags are fullscreen and finish-on-end, so playback starts
                // fullscreen and the player closes when the video ends.
                Intent intent =
                        YouTubeIntents.createPlayVideoIntentWithOptions(
                                context, arrayList.get(page).getVideo_url(), true, true);
                context.startActivity(intent);
            }
        });

        // Builds the same intent as the text area, so both clickable areas play the same video.
        holder.frm_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =
                        YouTubeIntents.createPlayVideoIntentWithOptions(
                                context, arrayList.get(page).getVideo_url(), true, true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the four views once per holder, so binds do not search the layout again.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        LinearLayout lnr_click;
        ImageView imgVideo;
        FrameLayout frm_click;

        Viewholder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            lnr_click = itemView.findViewById(R.id.lnr_click);
            imgVideo = itemView.findViewById(R.id.imgVideo);
            frm_click = itemView.findViewById(R.id.frm_click);
        }
    }
}
