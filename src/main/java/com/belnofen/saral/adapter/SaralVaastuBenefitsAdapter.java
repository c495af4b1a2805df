/*
 * Shows HomeCards as rows from saral_vaastu_benefits_row, with the card name as text and an icon
 * loaded through Picasso from a resource id. Tapping a row sends two CleverTap events through
 * ClevertapAnalytics, first a general benefits-click event and then one chosen by the row's
 * position, and opens BenefitDetailsActivity with the card name and position as extras. The user
 * identity attached to every event comes from static fields in Constants, so those must be set
 * before any tap for the events to carry it.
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
import com.belnofen.saral.activity.BenefitDetailsActivity;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.modelHome.HomeCards;
import com.belnofen.saral.myutils.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SaralVaastuBenefitsAdapter extends RecyclerView.Adapter<SaralVaastuBenefitsAdapter.MyViewHolder> {

    private Context context;
    private List<HomeCards> listHomeCard;


    /**
     * Caches the title text, the icon view and the clickable row container looked up once per
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private ImageView iv_benefit;
        private LinearLayout main_linear_benefits;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_benefits_title);
            iv_benefit = view.findViewById(R.id.iv_benefit);
            main_linear_benefits = view.findViewById(R.id.main_linear_benefits);
        }
    }


    public SaralVaastuBenefitsAdapter(Context context, List<HomeCards> listHomeCard) {
        this.context = context;
        this.listHomeCard = listHomeCard;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saral_vaastu_benefits_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The icon is a drawable resource id handed to Picasso; if loading fails, the ic_launcher
        // drawable is shown instead.
        final int iconResId = listHomeCard.get(position).getIconResId();
        final String title = listHomeCard.get(position).getCardName();
        holder.title.setText(title);
        Picasso.with(context).load(iconResId)
                .error(R.drawable.ic_launcher).into(holder.iv_benefit);

        // title and position are final copies from this bind, so the handler uses the values the
        // row had when it was last bound.
        holder.main_linear_benefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The general event goes out on every tap, before the position-specific event
                // below.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "home_fragments_benefits_feature_click");
                getCleverTapEvent(position);
                Intent intent = new Intent(context, BenefitDetailsActivity.class);
                // The card name is passed under "data" and the adapter position under
                // "problemPos".
                intent.putExtra("data", title);
                intent.putExtra("problemPos", position);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Maps positions 0 to 4 to fixed event names, so the event depends on list order and not on
     * the card's content; for example, position 2 sends "Home-AdoptOnce". Positions 5 and above
     * match no case and send nothing.
     */
    private void getCleverTapEvent(int position) {
        switch (position) {
            case 0:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-Personalised");

                break;
            case 1:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-ImplementProperty");
                break;
            case 2:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-AdoptOnce");
                break;
            case 3:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-ExperinceHappiness");
                break;
            case 4:
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME
                        , Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL
                        , "Home-StructureChange");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per HomeCards entry in the list given to the constructor.
        return listHomeCard.size();
    }
}
