/*
 * Shows a list of YouTube videos, one per String in guideResponseList, by cueing each bound id
 * into a YouTubePlayerSupportFragment. Each holder finds that fragment in MainActivity's support
 * fragment manager under one fixed id, so all rows reach the same fragment. The player from the
 * latest successful initialization is kept in a shared field.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.myutils.Constants;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.List;

public class SaralVaastuVideoAdapter extends RecyclerView.Adapter<SaralVaastuVideoAdapter.MyViewHolder> {

    private Context context;
    private List<String> guideResponseList;
    /**
     * Overwritten by each successful, non-restored initialization, so it holds the player for the
     * most recently bound row.
     */
    private YouTubePlayer youTubePlayer;


    public SaralVaastuVideoAdapter(Context context, List<String> guideResponseList) {
        this.context = context;
        this.guideResponseList = guideResponseList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Read before the fragment check, so position must be in range even when no fragment was
        // found.
        final String guideResponse = guideResponseList.get(position);
        if (holder.youTubePlayerFragment == null) return;

        holder.youTubePlayerFragment.initialize(Constants.YOUTUBE_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // A restored player is left as it was. Only a fresh one gets the default style and
                // has the video cued, which loads it without starting playback.
                if (!wasRestored) {
                    SaralVaastuVideoAdapter.this.youTubePlayer = youTubePlayer;
                    SaralVaastuVideoAdapter.this.youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    SaralVaastuVideoAdapter.this.youTubePlayer.cueVideo(guideResponse);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Log.e("GURUJI PAGE", "Youtube Player View initialization failed");
            }
        });

    }

    @Override
    public int getItemCount() {
        return guideResponseList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run before the constructor body, so this lookup happens at holder
         * creation and needs context to be a MainActivity. If no fragment has that id, this stays
         * null and binding skips the row.
         */
        private YouTubePlayerSupportFragment youTubePlayerFragment = (YouTubePlayerSupportFragment) ((MainActivity) context).getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void initializeYoutubePlayer(String url) {
    }
}
