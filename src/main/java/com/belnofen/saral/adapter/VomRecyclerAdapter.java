/*
 * Shows a fixed two-card menu in a RecyclerView. The constructor fills an in-memory list with a
 * drawable, heading and short description for each card, and onCreateViewHolder inflates one item
 * layout. onBindViewHolder copies the card's texts into the holder, loads its drawable with
 * Picasso and attaches a click handler to the image. Clicking the image at position 0 opens
 * VastuForBusinessActivity inside the app, while position 1 opens a web page through an
 * ACTION_VIEW intent. The context passed in is kept for both image loading and starting
 * activities.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.VastuForBusinessActivity;
import com.belnofen.saral.modelHome.VhMenuCards_ex;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VomRecyclerAdapter extends RecyclerView.Adapter<VomRecyclerAdapter.VhmViewHolder> {

    private Context context;
    ArrayList<VhMenuCards_ex> dataSource;

    /**
     * Looks up the heading, description and image views once when the item is inflated, so binding
     * needs no further lookups.
     */
    public static class VhmViewHolder extends RecyclerView.ViewHolder {
        TextView   textView, textView1;
        ImageView  imageView1;

        public VhmViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.vh_txt_head);
            textView1 = itemView.findViewById(R.id.vh_txt_desc);
            imageView1 = itemView.findViewById(R.id.img_vh);
        }
    }


    public VomRecyclerAdapter(Context context1) {
        context = context1;
        dataSource = new ArrayList<>();
        // List order decides the click target: index 0 opens the business screen and index 1 the
        // web page, so reordering or inserting cards changes which action each image triggers.
        dataSource.add(new VhMenuCards_ex(R.drawable.office1, "Vastu for Business", "Every businessman’s ultimate \ngoal is to create substantial..."));
        dataSource.add(new VhMenuCards_ex(R.drawable.vh_corporate,  "Vastu for Corporate", "Corporate Saral Vaastu is the \npractice of analyzing and..."));

    }

    @Override
    public VhmViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_vhm, viewGroup,false);
        VhmViewHolder viewHolder = new VhmViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VhmViewHolder vhmViewHolder, final int position) {

        vhmViewHolder.textView.setText(dataSource.get(position).getCardName());
        vhmViewHolder.textView1.setText(dataSource.get(position).getDesc());
        // Loads by drawable resource id and shows bg_img instead if loading fails.
        Picasso.with(context)
                .load(dataSource.get(position).getIconResId())
                .error(R.drawable.bg_img)
                .into(vhmViewHolder.imageView1);

       // The listener is set again on every bind, so a recycled holder acts on its new position.
       // Positions other than 0 and 1 do nothing.
       vhmViewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                {
                    if(position == 0){
                        Intent intent = new Intent( context, VastuForBusinessActivity.class);
                        context.startActivity(intent);
                    }

                    else if (position == 1){
                        // This is an implicit intent, so startActivity throws
                        // ActivityNotFoundException if no installed app handles ACTION_VIEW for
                        // the URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.business-portal.example/"));

                        context.startActivity(intent);
                    }

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Only the constructor adds items, so this is two.
        return dataSource.size();
    }
}
