/*
 * Shows a list of HomeCards as RecyclerView rows. Each row has the card's name as its title and
 * its icon drawn from a drawable resource id.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.modelHome.HomeCards;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IntroPageAdapter extends RecyclerView.Adapter<IntroPageAdapter.MyViewHolder> {

    private Context context;
    private List<HomeCards> listHomeCard;

    public IntroPageAdapter(Context context, List<HomeCards> listHomeCard) {
        this.context = context;
        this.listHomeCard = listHomeCard;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.intro_page_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The icon is a resource id, not a URL. Picasso loads it into the row and shows sv_bg_new
        // instead if loading fails.
        int iconId = listHomeCard.get(position).getIconResId();
        String cardName = listHomeCard.get(position).getCardName();
        holder.title.setText(cardName);
        Picasso.with(this.context).load(iconId).error(R.drawable.sv_bg_new).into(holder.iv_benefit);

    }


    @Override
    public int getItemCount() {
        return listHomeCard.size();
    }

    /**
     * Caches the title and icon views once per inflated row so each bind only sets content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private ImageView iv_benefit;

        public MyViewHolder(View main_view) {
            super(main_view);
            title = (TextView) main_view.findViewById(R.id.tv_benefits_title);
            iv_benefit = main_view.findViewById(R.id.iv_benefit);
        }
    }
}
