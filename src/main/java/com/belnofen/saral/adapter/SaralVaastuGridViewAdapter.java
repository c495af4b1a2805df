/*
 * Shows HomeCards as grid cells from saral_vaastu_grid_view_problem_row, each with the card name
 * and an icon loaded through Picasso from a resource id. Tapping a cell opens
 * ProblemDetailsStepOneActivity with the name and position as extras, then sends one CleverTap
 * event chosen by the cell's position. Unlike the benefits list, no general click event is sent;
 * only the position-specific one. The user identity for the event comes from the static fields in
 * Constants.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ProblemDetailsStepOneActivity;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.modelHome.HomeCards;
import com.belnofen.saral.myutils.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SaralVaastuGridViewAdapter extends RecyclerView.Adapter<SaralVaastuGridViewAdapter.MyViewHolder> {
    private Context context;
    /**
     * The order of this list fixes both which cell is at each position and which analytics event a
     * tap at that position sends.
     */
    private List<HomeCards> listHomeCard;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        private ImageView imageView;
        private LinearLayout row;

        public MyViewHolder(View view) {
            super(view);
            // Looks up the name text, the icon image and the clickable row container for each
            // inflated cell.
            txtTitle = view.findViewById(R.id.txt_title);
            imageView = view.findViewById(R.id.image_view);
            row = view.findViewById(R.id.main_linear);
        }
    }


    public SaralVaastuGridViewAdapter(Context context, List<HomeCards> listHomeCard) {
        this.context = context;
        this.listHomeCard = listHomeCard;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saral_vaastu_grid_view_problem_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final int iconResId = listHomeCard.get(position).getIconResId();
        final String title = listHomeCard.get(position).getCardName();
        holder.txtTitle.setText(title);
        // Loads the drawable by resource id, falling back to bg_img if loading fails.
        Picasso.with(context).load(iconResId)
                .error(R.drawable.bg_img).into(holder.imageView);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProblemDetailsStepOneActivity.class);
                // The name goes upper-cased under "data" and unchanged under
                // "cleverTapEventHelperString"; for example, "Career" becomes "CAREER" while the
                // helper keeps "Career".
                intent.putExtra("data", title.toUpperCase());
                intent.putExtra("cleverTapEventHelperString", title);
                // This is the position captured when the cell was bound.
                intent.putExtra("problemPos", position);
                context.startActivity(intent);
                // startActivity only queues the launch and returns, so the event is still sent
                // from this handler after the new screen is requested.
                sendClevetapEvent(position);
            }
        });
    }

    /**
     * Maps positions 0 to 8 to fixed event names, so they stay correct only while the caller
     * supplies the cards in that order; for example, position 6 sends "Home-Wealth". Positions 9
     * and above match no case and send nothing.
     */
    private void sendClevetapEvent(int position) {
        switch (position) {
            case 0:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Education");
                break;
            case 1:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Career");
                break;
            case 2:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Marriage");
                break;
            case 3:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Relationship");
                break;
            case 4:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Small_Business");
                break;
            case 5:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Corporates");
                break;
            case 6:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Wealth");
                break;
            case 7:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Health");
                break;
            case 8:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-New_House");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One cell per HomeCards entry in the list given to the constructor.
        return listHomeCard.size();
    }
}
