/*
 * Shows a scrolling list of tips, each row with a title and an image loaded from the tip's URL.
 * When a row is tapped, the tapped tip goes back to the OnclickAdapter the caller supplied. The
 * list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.interfc.OnclickAdapter;
import com.belnofen.saral.modalTips.TipsModel;
import com.belnofen.saral.network.PicassoSingleton;

import java.util.ArrayList;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.Viewholder> {
    Context context;
    int recyclerPosition = -1;
    ArrayList<TipsModel> arrayList;
    private int lastPosition = -1;
    OnclickAdapter onclickAdapter;

    public TipsAdapter(Context context, ArrayList<TipsModel> arrayList, OnclickAdapter onclickAdapter) {
        this.context = context;
        this.arrayList = arrayList;
        this.onclickAdapter = onclickAdapter;
    }

    @Override
    public TipsAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tips_row, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, int position) {
        viewholder.txtTitle.setText(arrayList.get(position).getTitle());
        // Picasso shows list_item while loading and again if the load fails, so a recycled row
        // shows the placeholder rather than its old image until the new one arrives.
        PicassoSingleton.getPicassoInstance(context).load(arrayList.get(position).getImage_url())
                .placeholder(R.drawable.list_item)
                .error(R.drawable.list_item)
                .into(viewholder.imgTips);

        // A new listener is set on each bind and replaces the one from the row's previous item. It
        // looks the item up at click time using the index captured at bind, so a list changed
        // without rebinding hands over whatever now sits at that index.
        viewholder.lnr_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsModel tipsModel = arrayList.get(position);
                onclickAdapter.onClick(tipsModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created so that binding does not
     * repeat findViewById.
     */
    class Viewholder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        LinearLayout lnr_click;
        ImageView imgTips;


        Viewholder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            lnr_click = itemView.findViewById(R.id.lnr_click);
            imgTips = itemView.findViewById(R.id.imgTips);
        }
    }
}
