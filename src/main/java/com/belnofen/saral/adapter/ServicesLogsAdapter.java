/*
 * Binds each ServiceLogModel's name to a row. A tap copies that log's details into the static
 * mData and sends them as the "mylist" extra to ServiceLogDetailsActivity, which is started from
 * the ServiceLogsActivity that owns the adapter.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ServiceLogDetailsActivity;
import com.belnofen.saral.activity.ServiceLogsActivity;
import com.belnofen.saral.interfc.OnclickAdapter;
import com.belnofen.saral.model.ServiceLogModel;
import com.belnofen.saral.model.ServiceStatusModel;

import java.util.ArrayList;

/**
 * Lists service log names; a row opens ServiceLogDetailsActivity with that log's details.
 */
public class ServicesLogsAdapter extends RecyclerView.Adapter<ServicesLogsAdapter.Viewholder> {
   /**
    * Static, so it is shared by every instance and holds the last tapped row's details until the
    * next tap.
    */
   public static ArrayList<ServiceStatusModel> mData ;
    Context context;
    ArrayList<ServiceLogModel> arrayList;
    OnclickAdapter onclickAdapter;
    private ServiceLogsActivity mActivity;

    public ServicesLogsAdapter(Context context, ArrayList<ServiceLogModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // Construction throws ClassCastException unless context is a ServiceLogsActivity.
        mActivity = (ServiceLogsActivity) context;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_log_parent, parent, false);

        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, final int page) {
        holder.txtTitle.setText(arrayList.get(page).getName());
        holder.lnr_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at tap time using the position captured at bind, so that index
                // must still exist.
                mData = arrayList.get(page).getLogDetails();
                Intent intent = new Intent(mActivity, ServiceLogDetailsActivity.class);
                // Goes through putExtra's Serializable overload, since ArrayList is Serializable.
                intent.putExtra("mylist", mData);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        LinearLayout lnr_click;

        Viewholder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            lnr_click = itemView.findViewById(R.id.lnr_click);
        }
    }
}
