/*
 * Shows seven room cards built in the constructor, each with an icon, a title and a description.
 * Tapping a card's image opens a room-specific activity. Cards at indexes 1, 2, 3, 5 and 6 get a
 * fixed highlight color on both texts, while 0 and 4 get the colors the row layout had when the
 * holder was created. Because the holder saves those colors before any bind, a recycled holder
 * that moves from a highlighted card to a plain one returns to the layout colors.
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
import com.belnofen.saral.activity.VastuForBathroomActivity;
import com.belnofen.saral.activity.VastuForBedActivity;
import com.belnofen.saral.activity.VastuForHouseActivity;
import com.belnofen.saral.activity.VastuForKitchenActivity;
import com.belnofen.saral.activity.VastuForMainDoorActivity;
import com.belnofen.saral.activity.VastuForPoojaActivity;
import com.belnofen.saral.activity.VastuForStudyActivity;
import com.belnofen.saral.modelHome.VhMenuCards_ex;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VhmRecyclerAdapter extends RecyclerView.Adapter<VhmRecyclerAdapter.VhmViewHolder> {

    ArrayList<VhMenuCards_ex> dataSource;
    private Context context;

    /**
     * The index of each card here drives both the highlight set and the activity chosen in
     * onBindViewHolder, so inserting or reordering entries shifts both.
     */
    public VhmRecyclerAdapter(Context context) {
        this.context = context;
        dataSource = new ArrayList<>();

        dataSource.add(new VhMenuCards_ex(R.drawable.hou11, "Vastu for House", "Home is a place, where one \ngets  to rest, relax and..."));
        dataSource.add(new VhMenuCards_ex(R.drawable.vh_maindoor, "Vastu for Main Door", "The main door direction is like \nthe ‘mouth of human body’..."));
        dataSource.add(new VhMenuCards_ex(R.drawable.vh_kitchen, "Vastu for Kitchen", "Is your family facing health \nissues every now and then? "));
        dataSource.add(new VhMenuCards_ex(R.drawable.vh_bed, "Vastu for Bedroom", "Are you having regular quarrels with your family..."));
        dataSource.add(new VhMenuCards_ex(R.drawable.vh_pooja, "Vastu for Pooja Room", "Vastu for pooja room clears negative energies and..."));
        dataSource.add(new VhMenuCards_ex(R.drawable.vh_study, "Vastu for Study Room", "Studying needs a lot of attention,\nconcentration and focus..."));
        dataSource.add(new VhMenuCards_ex(R.drawable.vh_toilet, "Vastu for Bathroom", "These places are the sources of negative energy..."));

    }

    @Override
    public VhmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_vhm, parent, false);
        return new VhmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VhmViewHolder holder, int position) {

        // Example: position 4, the Pooja Room card, falls through to the else branch and keeps the
        // layout colors, while position 5, the Study Room card, is highlighted.
        if (position == 1 || position == 2 || position == 3 || position == 5 || position == 6) {
            holder.textView.setText(dataSource.get(position).getCardName());
            holder.textView.setTextColor(Color.parseColor("#840a0a"));

            holder.textView1.setText(dataSource.get(position).getDesc());
            holder.textView1.setTextColor(Color.parseColor("#840a0a"));

        } else {
            holder.textView.setText(dataSource.get(position).getCardName());
            // Restores the colors saved by the holder. Without this, a holder last bound to a
            // highlighted card would stay highlighted.
            holder.textView.setTextColor(holder.textColors);
            holder.textView1.setText(dataSource.get(position).getDesc());
            holder.textView1.setTextColor(holder.textColors1);
        }

        // The icon is a drawable resource id loaded through Picasso, with bg_img shown on failure.
        Picasso.with(context).load(dataSource.get(position).getIconResId()).error(R.drawable.bg_img).into(holder.imageView);

        // The listener is replaced on each bind and captures that bind's position. For example,
        // tapping the card at index 3 opens VastuForBedActivity.
        holder.imageView.setOnClickListener(v -> {

            // The list has seven entries, so each bound index from 0 to 6 matches one branch.
            Intent intent = null;
            if(position==0) {
                intent = new Intent(context, VastuForHouseActivity.class);
            } else if(position==1) {
                intent = new Intent(context, VastuForMainDoorActivity.class);
            } else if(position==2) {
                intent = new Intent(context, VastuForKitchenActivity.class);
            } else if(position==3) {
                intent = new Intent(context, VastuForBedActivity.class);
            } else if(position==4) {
                intent = new Intent(context, VastuForPoojaActivity.class);
            } else if(position==5) {
                intent = new Intent(context, VastuForStudyActivity.class);
            } else if(position==6) {
                intent = new Intent(context, VastuForBathroomActivity.class);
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
        ColorStateList textColors, textColors1;

        public VhmViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.vh_txt_head);
            textView1 = view.findViewById(R.id.vh_txt_desc);
            imageView = view.findViewById(R.id.img_vh);
            // The layout's own text colors are captured here, before any bind recolors the views,
            // so the plain cards can be reset to them.
            textColors = textView.getTextColors();
            textColors1 = textView1.getTextColors();

        }
    }
}
