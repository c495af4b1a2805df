/*
 * Binds a RecyclerView of video entries. Each row shows a title and a thumbnail, and opens the
 * entry's video through YouTubeIntents when either of two areas is tapped. The thumbnail is first
 * looked up only in Picasso's cache and fetched with network access only if that attempt fails.
 * The activity and list come from the constructor and are kept by reference.
 */
package com.belnofen.saral.adapter;

import android.app.Activity;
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
import com.belnofen.saral.modelOurScience.OurScienceModel;
import com.google.android.youtube.player.YouTubeIntents;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OurScienceAdapter extends RecyclerView.Adapter<OurScienceAdapter.Viewholder> {
    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.our_science_row, parent, false);
        return new Viewholder(v);
    }
    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        // The listeners and the Picasso callback capture this bind's position. A recycled holder
        // is bound again with fresh listeners, so each click reads the row currently shown.
        holder.txtTitle.setText(arrayList.get(position).getTitle());
        Picasso.with(activity)
                .load(arrayList.get(position).getImage_url())
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.imgVideo, new Callback() {
                    @Override
                    public void onSuccess() {
                    }
                    @Override
                    public void onError() {
                        // On a cache miss or failure, the image is reloaded with network allowed,
                        // showing list_item while it loads and if that load also fails.
                        Picasso.with(activity)
                                .load(arrayList.get(position).getImage_url())
                                .placeholder(R.drawable.list_item)
                                .error(R.drawable.list_item)
                                .into(holder.imgVideo);
                    }
                });
        holder.lnr_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both click areas build the same intent, and the two true flags ask for
                // full-screen playback and for the player to close when the video ends.
                Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(activity, arrayList.get(position).getVideo_url(), true, true);
                activity.startActivity(intent);
            }
        });
        holder.frm_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(activity, arrayList.get(position).getVideo_url(), true, true);
                activity.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    class Viewholder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        LinearLayout lnr_click;
        ImageView imgVideo;
        FrameLayout frm_click;
        /**
         * The four views are looked up once per holder, so each bind only sets data.
         */
        Viewholder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            lnr_click = (LinearLayout) itemView.findViewById(R.id.lnr_click);
            imgVideo = (ImageView) itemView.findViewById(R.id.imgVideo);
            frm_click = (FrameLayout) itemView.findViewById(R.id.frm_click);
        }
    }
    private static LayoutInflater inflater = null;
    private Activity activity;
    ArrayList<OurScienceModel> arrayList;
    public OurScienceAdapter(Activity activity, ArrayList<OurScienceModel> arr) {
        this.activity = activity;
        this.arrayList = arr;
    }
    /**
     * The id is the row position, so ids follow row order rather than identifying a particular
     * entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
