/*
 * Lists NewDrawerModel names as drawer rows and hands the tapped model to the WebviewClick
 * callback given at construction. Each row's nested RecyclerView is hidden, so only one level of
 * names shows.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.solutionInterface.WebviewClick;
import com.belnofen.saral.solutionWebviewModels.DrawerModel;
import com.belnofen.saral.solutionWebviewModels.NewDrawerModel;

import java.util.ArrayList;

public class SolutionWebviewAdapter extends RecyclerView.Adapter<SolutionWebviewAdapter.Viewholder> {
    Context context;
    ArrayList<NewDrawerModel> newDrawerModels;
    ArrayList<DrawerModel> drawerModels;
    WebviewClick webviewClick;
    private int lastPosition = -1;
    ArrayList<String> mAuthorNameList, arrayList, mAuthorNameListtwo;
    int recyclerPosition = -1;


    /**
     * Keeps references to the given list and callback. Later edits to newDrawerModels appear only
     * after a RecyclerView notify call.
     */
    public SolutionWebviewAdapter(Context context, ArrayList<NewDrawerModel> newDrawerModels, WebviewClick webviewClick) {
        this.context = context;
        this.newDrawerModels = newDrawerModels;
        this.webviewClick = webviewClick;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_row, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        holder.txtRow.setText(newDrawerModels.get(position).getName());
        // Hidden on every bind, so a recycled row never shows a nested list.
        holder.recycler.setVisibility(View.GONE);

        holder.txtRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the model at click time by the position captured at bind, so the list
                // must still hold that index when the row is tapped.
                webviewClick.onclick(newDrawerModels.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return newDrawerModels.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        TextView txtRow;
        RecyclerView recycler;

        public Viewholder(View itemView) {
            super(itemView);
            txtRow = itemView.findViewById(R.id.txtRow);
            recycler = itemView.findViewById(R.id.recycler);
        }
    }
}
