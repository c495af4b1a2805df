/*
 * Shows a vertical RecyclerView backed by VhmRecyclerAdapter, which animates in using the
 * layout_slide_from_right layout animation. onCreate binds the views, sets a LinearLayoutManager,
 * and then calls runAnimation to attach the adapter and schedule the animation. The appointment
 * row, back icon and call icon are wired the same way as on the detail screens.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.VhmRecyclerAdapter;
import com.belnofen.saral.myutils.AndroidUtility;

public class VastuForHouseMenuActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout book_appointment;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastuhousemenu);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        book_appointment = findViewById(R.id.book_appointment_btn);

        recyclerView = findViewById(R.id.recycler_view_vhm);
        // The layout manager is set before runAnimation attaches the adapter, so items can be laid
        // out as soon as data is bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        runAnimation(recyclerView);

        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VastuForHouseMenuActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Uses the same tab_vhouse title resource as VastuForHouseActivity.
        tvTitle.setText(getResources().getString(R.string.tab_vhouse));
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handled entirely by AndroidUtility. Unlike the detail screens, this
                // activity does not override onRequestPermissionsResult.
                AndroidUtility.getCallToCustomerCare(VastuForHouseMenuActivity.this);
            }
        });

    }


    /**
     * Sets the adapter and the layout animation together, then schedules the animation so it plays
     * on the children at the next layout pass.
     */
    private void runAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_slide_from_right);

        // The adapter is built from this activity alone, so whatever items it lists are set up
        // inside VhmRecyclerAdapter.
        VhmRecyclerAdapter adapter = new VhmRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(controller);
        // Forces a full rebind right after the adapter is attached, so the scheduled animation
        // covers every visible row.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onResume() {
        // Only calls through to the base class.
        super.onResume();
    }
}
