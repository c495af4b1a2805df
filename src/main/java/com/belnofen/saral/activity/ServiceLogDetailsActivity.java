/*
 * Reads a serialized list of service status entries from the launching intent, shows it as a
 * vertical scrolling list, and closes the screen when the back image is tapped.
 */
package com.belnofen.saral.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.ServiceLogDetailsAdapter;
import com.belnofen.saral.model.ServiceStatusModel;

import java.util.ArrayList;

/**
 * Shows the service log entries passed in the "mylist" intent extra.
 */
public class ServiceLogDetailsActivity extends AppCompatActivity {
    ImageView iv_back;
    ServiceLogDetailsAdapter adapter;
    /**
     * Static, so the list loaded in onCreate stays reachable through the class after this activity
     * ends; each new launch overwrites it.
     */
    public static ArrayList<ServiceStatusModel> mData;
    RecyclerView            recyclerview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_log_details);

        //Initialization
        recyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        // The cast is unchecked; if the intent has no "mylist" extra, getSerializableExtra returns
        // null and that null goes to the adapter.
        mData=(ArrayList<ServiceStatusModel>)getIntent().getSerializableExtra("mylist");
        adapter =new ServiceLogDetailsAdapter(ServiceLogDetailsActivity.this,mData,0);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ServiceLogDetailsActivity.this);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not coordinate its scrolling with a scrolling
        // parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
        //back from this Activity
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ends only this activity, so the user returns to the screen below it in
                // the back stack.
                ServiceLogDetailsActivity.this.finish();
            }
        });
    }
    }
