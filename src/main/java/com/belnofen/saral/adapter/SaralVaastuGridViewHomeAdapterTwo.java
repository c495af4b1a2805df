/*
 * Binds HomeCards into promotion grid cells from saral_vaastu_grid_view_permotion_row, splitting
 * each card name across two text views: the first line goes into title and the second into
 * titleNumber. Cells get no click handling, and the icon id is read but never displayed.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.modelHome.HomeCards;

import java.util.List;

public class SaralVaastuGridViewHomeAdapterTwo extends RecyclerView.Adapter<SaralVaastuGridViewHomeAdapterTwo.MyViewHolder> {
    private Context context;
    private List<HomeCards> listHomeCard;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, titleNumber;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            titleNumber = view.findViewById(R.id.txt_title_number);
        }
    }


    public SaralVaastuGridViewHomeAdapterTwo(Context context, List<HomeCards> listHomeCard) {
        this.context = context;
        this.listHomeCard = listHomeCard;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saral_vaastu_grid_view_permotion_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final int iconResId = listHomeCard.get(position).getIconResId();
        String myCardName = listHomeCard.get(position).getCardName();
        // Splits on "\n" or "\r\n"; for example, "Line one\nLine two" gives "Line one" and "Line
        // two", and any lines after the second are ignored. Each name must contain at least one
        // line break, because a name with none yields a one-element array and reading split1[1]
        // throws ArrayIndexOutOfBoundsException.
        String[] split1 = myCardName.split("\\r?\\n");
        String firstLine = split1[0];
        String secondLine = split1[1];
        holder.title.setText(firstLine);
        holder.titleNumber.setText(secondLine);

    }

    @Override
    public int getItemCount() {
        return listHomeCard.size();
    }
}
