/*
 * Shows five service cards, each with an icon, a title and a short description, built in the
 * constructor. The first card's texts get a fixed highlight color. The other cards are reset to
 * the colors the row layout had when their holder was made, which matters because a recycled
 * holder may last have shown the highlighted card. Tapping a card's image opens an activity chosen
 * by the card's index.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.VastuForCareerActivity;
import com.belnofen.saral.activity.VastuForEducationActivity;
import com.belnofen.saral.activity.VastuForHealthActivity;
import com.belnofen.saral.activity.VastuForMarriageActivity;
import com.belnofen.saral.activity.VastuForWorkplaceActivity;
import com.belnofen.saral.modelHome.VhMenuCards;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VServicesRecyclerAdapter extends RecyclerView.Adapter<VServicesRecyclerAdapter.VhmViewHolder> {

    ArrayList<VhMenuCards> dataSource;
    private Context context;

    /**
     * The order of the cards here sets both the display order and, through the index checks in
     * onBindViewHolder, which activity each tap opens. Reordering one without the other changes
     * which screen a card opens.
     */
    public VServicesRecyclerAdapter(Context context) {
        this.context = context;
        dataSource = new ArrayList<>();
        dataSource.add(new VhMenuCards(R.drawable.service1, "Vastu for Career", "Guruji firmly believes that \nproductive and  educated... "));
        dataSource.add(new VhMenuCards(R.drawable.service2, "Vastu for Wealth", "Wealth plays an important \nrole in everyone’s life..."));
        dataSource.add(new VhMenuCards(R.drawable.service3, "Vastu for Health", "Saral Vastu Principles helps \nevery individual to activate..."));
        dataSource.add(new VhMenuCards(R.drawable.service4, "Vastu for Marriage ", "In today’s fast-paced life \nindividuals face challenges in..."));
        dataSource.add(new VhMenuCards(R.drawable.service5, "Vastu for Education", "Our education system predominantly \nfocuses on just academic... "));

    }

    @Override
    public VhmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_vhm, parent, false);
        return new VhmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VhmViewHolder holder, int position) {

        if (position == 0) {
            holder.textView.setText(dataSource.get(position).getCardName());
            // Fixed highlight color, applied only to index 0.
            holder.textView.setTextColor(Color.parseColor("#840a0a"));

            holder.textView1.setText(dataSource.get(position).getDesc());
            holder.textView1.setTextColor(Color.parseColor("#840a0a"));

        } else {
            holder.textView.setText(dataSource.get(position).getCardName());
            // Restores the saved layout colors. Without this, a holder first bound at index 0 and
            // later recycled would keep the highlight.
            holder.textView.setTextColor(holder.headColors);
            holder.textView1.setText(dataSource.get(position).getDesc());
            holder.textView1.setTextColor(holder.descColors);
        }




        // The icon is a drawable resource id loaded through Picasso, with bg_img shown if loading
        // fails.
        Picasso.with(context).load(dataSource.get(position).getIconResId()).error(R.drawable.bg_img).into(holder.imageView);

        // The lambda captures the bind position to pick the target, e.g. index 2 opens
        // VastuForHealthActivity and index 1 opens VastuForWorkplaceActivity.
        holder.imageView.setOnClickListener(v -> {

            // The list holds five cards, so each bound index from 0 to 4 matches one branch.
            Intent intent = null;
            if(position==0) {
                intent = new Intent(context, VastuForCareerActivity.class);
            } else if(position==1) {
                intent = new Intent(context, VastuForWorkplaceActivity.class);
            } else if(position==2) {
                intent = new Intent(context, VastuForHealthActivity.class);
            } else if(position==3) {
                intent = new Intent(context, VastuForMarriageActivity.class);
            } else if(position==4) {
                intent = new Intent(context, VastuForEducationActivity.class);
            }
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public static class VhmViewHolder extends RecyclerView.ViewHolder {
        TextView textView, textView1;
        ImageView imageView;
        ColorStateList headColors, descColors;

        public VhmViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.vh_txt_head);
            textView1 = view.findViewById(R.id.vh_txt_desc);
            imageView = view.findViewById(R.id.img_vh);
            // The text colors are saved from the freshly inflated layout before any bind changes
            // them, so onBindViewHolder can restore them.
            headColors = textView.getTextColors();
            descColors = textView1.getTextColors();

        }
    }
}
