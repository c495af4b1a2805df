/*
 * Supplies grid cells for a list of solution apps, each showing the app's name and icon. On tap, a
 * cell passes its model to the OnclickAdapterSolutions callback, or shows a "Coming Soon.." toast
 * when the website URL is the literal text "null". Icons come from Picasso's cache first and from
 * the network on a miss.
 */
package com.belnofen.saral.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnofen.saral.R;
import com.belnofen.saral.interfc.OnclickAdapterSolutions;
import com.belnofen.saral.modelOurSolutions.OurSolutionsModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OurSolutionsAppListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this initial list with the caller's list, which is kept by
     * reference and read directly by getCount and getView.
     */
    ArrayList<OurSolutionsModel> appList = new ArrayList<>();

    private Activity activity;
    private LayoutInflater inflater = null;
    OnclickAdapterSolutions onclickAdapterSolutions;
    public OurSolutionsAppListAdapter(Activity activity, ArrayList<OurSolutionsModel> appList, OnclickAdapterSolutions onclickAdapterSolutions) {
        this.activity = activity;
        this.appList = appList;
        this.onclickAdapterSolutions = onclickAdapterSolutions;
        // Each instance holds its own inflater, taken from its activity.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed, not the model, so callers that need the OurSolutionsModel
        // must index appList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell is reused when given, and only a missing one is inflated. Every cell,
        // new or reused, has its text, image and click listener set again below, so nothing from
        // its previous position remains.
        if (convertView == null)
            view = inflater.inflate(R.layout.row_grid_our_solutions, null);

        TextView name = (TextView) view.findViewById(R.id.title);
        name.setText(appList.get(position).getAppName());
        final ImageView icon = (ImageView) view.findViewById(R.id.list_image);

        Picasso.with(activity)
                .load(appList.get(position).getAppIcon())
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(icon, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                        // On a cache miss, the icon is reloaded with network allowed, and
                        // list_item is shown while loading and if this load fails too.
                        Picasso.with(activity)
                                .load(appList.get(position).getAppIcon())
                                .placeholder(R.drawable.list_item)
                                .error(R.drawable.list_item)
                                .into(icon);

                    }
                });

        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);

        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only entries holding the four-letter text "null" are treated as not yet
                // available. Any other value, including an empty one, goes to the callback.
                if (!appList.get(position).getWebsite_url().equals("null")) {
                    OurSolutionsModel ourSolutionsModel = appList.get(position);
                    onclickAdapterSolutions.onClick(ourSolutionsModel);
                } else {
                    Toast.makeText(activity, "Coming Soon..", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }
}
