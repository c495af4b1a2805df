/*
 * Binds a list of DrawerItemSub entries into rows inflated from drawer_item_right_sub, each
 * showing the entry's title and icon, and forwards taps to an OnItemClickListener. The title
 * string given at construction selects per-list behaviour: the more-menu list gets tighter icon
 * padding on its first row, and the home-tab list hides the info icon. Taps on the row container
 * or the text call onItemClickedSub with the position and that title, while taps on the info icon
 * call onPopupClick with the item's own title. ViewHolderSub records the icon's layout padding
 * once, so every bind can restore it before any per-row change.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.customviews.OnItemClickListener;
import com.belnofen.saral.model.DrawerItemSub;

import java.util.List;

public class RightSideAdapterSub extends RecyclerView.Adapter<RightSideAdapterSub.ViewHolderSub> {
    List<DrawerItemSub> mylist;
    OnItemClickListener listener;
    /**
     * Compared against string resources in onBindViewHolder to choose per-list behaviour, and
     * passed back to the listener on each row click.
     */
    String title;
    Context context;

    public RightSideAdapterSub(List<DrawerItemSub> mylist, int sideoption, Context con, OnItemClickListener listener, String rlt_title) {
        Log.d("mDrawerlayout", "RightSideAdapter: constructor ");
        this.context = con;
        this.mylist = mylist;
        this.listener = listener;
        this.title = rlt_title;
    }

    @Override
    public ViewHolderSub onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_right_sub,
                parent, false);

        return new ViewHolderSub(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderSub holder, final int position) {
        // Restores the padding captured when the holder was created, because a recycled holder may
        // still carry the 3dp padding set for the first row of the more-menu list.
        holder.iv.setPadding(holder.ivPadLeft, holder.ivPadTop, holder.ivPadRight, holder.ivPadBottom);
        if (title.equals(context.getString(R.string.more_menu))) {
            if (position == 0) {
                // Density converts dp to pixels: at density 2.0 the padding is (int) (3 * 2.0) = 6
                // px on each side.
                float size = context.getResources().getDisplayMetrics().density;
                int size2 = (int) (3 * size);
                holder.iv.setPadding(size2, size2, size2, size2);
            }
        }
        // Visibility is set in both branches because holders are recycled between lists and
        // positions.
        if (title.equals(context.getString(R.string.tab_home))) {
            holder.img_info.setVisibility(View.GONE);
        } else {
            holder.img_info.setVisibility(View.VISIBLE);

        }

        holder.img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, and reports the clicked view
                // plus that item's title.
                listener.onPopupClick(v, position, mylist.get(position).getTitle());
            }
        });
        String name = mylist.get(position).getTitle();
        // Rows whose title is the literal text "null" get neither text nor icon set here, so they
        // show whatever the layout or the holder's previous bind left.
        if (!name.equals("null")) {
            holder.text.setText(name);
            holder.iv.setImageResource(mylist.get(position).getIcon());

        }
        // The row container and the text view get the same handler, so a tap on either reports the
        // position and the list title.
        holder.rlt_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClickedSub(position, title);
            }
        });
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClickedSub(position, title);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mylist.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the adapter positions, so an id changes whenever items move in the list.
        return position;
    }

    class ViewHolderSub extends RecyclerView.ViewHolder {
        TextView text;

        TextView textcounter;
        ImageView iv, img_info;
        LinearLayout rlt_click;
        int ivPadLeft, ivPadTop, ivPadRight, ivPadBottom;

        public ViewHolderSub(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txtData);
            text.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            iv = itemView.findViewById(R.id.imgView);
            // The icon's padding from the inflated layout is read once here, so onBindViewHolder
            // can reset it before applying any per-row padding.
            ivPadLeft = iv.getPaddingLeft();
            ivPadTop = iv.getPaddingTop();
            ivPadRight = iv.getPaddingRight();
            ivPadBottom = iv.getPaddingBottom();
            img_info = itemView.findViewById(R.id.img_info);
            rlt_click = itemView.findViewById(R.id.rlt_click);

        }
    }
}
