/*
 * Displays seven icon cards built in the constructor, each from a drawable resource id with empty
 * title and description strings. Each bind puts the string form of the card object in the head
 * text view and loads the icon through Picasso. If the icon fails to load, bg_img is shown. No
 * click handling is set on the rows.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.modelHome.VhMenuCards;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VhmLabelMenuRecyclerAdapter extends RecyclerView.Adapter<VhmLabelMenuRecyclerAdapter.VhmViewHolder> {

    ArrayList<VhMenuCards>dataSource;
    private Context context;

    public VhmLabelMenuRecyclerAdapter(Context context) {
        this.context = context;
        dataSource=new ArrayList<>();
        // Only the icon id carries content, and the order here is the display order.
        dataSource.add(new VhMenuCards(R.drawable.vh,"",""));
        dataSource.add(new VhMenuCards(R.drawable.vh_maindoor,"",""));
        dataSource.add(new VhMenuCards(R.drawable.vh_kitchen,"",""));
        dataSource.add(new VhMenuCards(R.drawable.vh_bed,"",""));
        dataSource.add(new VhMenuCards(R.drawable.vh_pooja,"",""));
        dataSource.add(new VhMenuCards(R.drawable.vh_study,"",""));
        dataSource.add(new VhMenuCards(R.drawable.vh_toilet,"",""));

    }

    @Override
    public VhmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_vhm,parent,false);
        return new VhmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VhmViewHolder holder, int position) {
        // String.valueOf gives the card object's toString result, not its empty name field.
        holder.textView.setText(String.valueOf(dataSource.get(position)));
        // The drawable resource id is loaded through Picasso, and bg_img is shown if that fails.
        Picasso.with(context).load(dataSource.get(position).getIconResId()).error(R.drawable.bg_img).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public static class VhmViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView,textView_desc;
        ImageView imageView;

        /**
         * Looks up the row's views once for each created holder.
         */
        public VhmViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.vh_txt_head);
            textView_desc = view.findViewById(R.id.vh_txt_desc);
            imageView = view.findViewById(R.id.img_vh);
        }
    }
}
