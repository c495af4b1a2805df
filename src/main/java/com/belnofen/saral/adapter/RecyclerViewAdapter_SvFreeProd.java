/*
 * Shows a fixed set of free-content cards, each with a thumbnail and a title whose tail is
 * enlarged and coloured. Tapping the thumbnail sends a CleverTap analytics event with the user's
 * global id, name, contact number and email from Constants. It then opens one of four Vastu
 * activities, chosen by the card's position. Tapping elsewhere on the card only writes a log line.
 * The order of the list must therefore match the position-to-activity mapping in onBindViewHolder.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.VastuForBedActivity;
import com.belnofen.saral.activity.VastuForHouseMenuActivity;
import com.belnofen.saral.activity.VastuForKitchenActivity;
import com.belnofen.saral.activity.VastuForMainDoorActivity;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.SvFreeProd;
import com.belnofen.saral.myutils.Constants;

import java.util.List;

public class RecyclerViewAdapter_SvFreeProd extends  RecyclerView.Adapter<RecyclerViewAdapter_SvFreeProd.MyViewHolder> {

    private Context mContext ;
    private List<SvFreeProd> mData ;


    public  RecyclerViewAdapter_SvFreeProd(Context mContext, List<SvFreeProd> mData ) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.cardveiw_item_sv_free,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each title must have at least 10 characters, since both spans run from index 10 to the
        // end and setSpan throws when the start is past the end. A 20-character title gets its
        // last 10 characters styled; a title of exactly 10 gets empty spans.
        SpannableString ss = new SpannableString(mData.get(position).getTitle());

        // Enlarge and colour the title from the 11th character to the end
        ss.setSpan(new RelativeSizeSpan(1.5f), 10, mData.get(position).getTitle().length(), 0);

        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark)), 10, mData.get(position).getTitle().length(), 0);
        holder.tv_book_title.setText(ss);
        // The thumbnail value is used as a drawable resource id.
        holder.img_book_thumbnail.setImageResource(mData.get(position).getThumbnail());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Sv Free","Free product clicked");
            }
        });
        // The lambda captures the position from this bind, so if items move without being rebound,
        // a tap still acts on the old position.
        holder.img_book_thumbnail.setOnClickListener(view -> {
            Intent intent = null;
            // Positions 0 to 3 map to the house menu, main door, kitchen and bedroom screens, each
            // with its own event name; only these four positions set an intent.
            if (position == 0) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "vastu_for_house_menu_card");
                intent = new Intent(mContext, VastuForHouseMenuActivity.class);
            } else if (position == 1) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "vastu_for_maindoor_card");
                intent = new Intent(mContext, VastuForMainDoorActivity.class);
            } else if (position == 2) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "vastu_for_kitchen_card");
                intent = new Intent(mContext, VastuForKitchenActivity.class);
            } else if (position == 3) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "vastu_for_bedroom_card");
                intent = new Intent(mContext, VastuForBedActivity.class);
            }

            mContext.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it only keeps the three views found once
     * for each inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_book_title;
        ImageView img_book_thumbnail;
        CardView cardView;

        public MyViewHolder(View itemView){
            super(itemView);

            tv_book_title = (TextView) itemView.findViewById(R.id.sv_free_title_id) ;
            img_book_thumbnail = (ImageView) itemView.findViewById(R.id.sv_free_img_id);
            cardView = (CardView) itemView.findViewById(R.id.cardview_sv_free_id);
        }
    }
}
