/*
 * Shows a menu screen whose vertical list comes from VServicesRecyclerAdapter and slides in from
 * the right. It also sets up a header with a back arrow, a title and a call icon. onCreate
 * inflates the layout and binds the views, then builds and animates the list through runAnimation.
 * It then wires the click handlers: the booking button opens FreeVastuFormFillUpActivity, the back
 * arrow defers to onBackPressed, and the call icon hands off to
 * AndroidUtility.getCallToCustomerCare.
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
import com.belnofen.saral.adapter.VServicesRecyclerAdapter;
import com.belnofen.saral.myutils.AndroidUtility;

public class VastuServicesMenuActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout book_appointment;
    private TextView tvTitle;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastuofficemenu);

        // initialize UI
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        book_appointment = findViewById(R.id.book_appointment_btn);

        recyclerView = findViewById(R.id.recycler_view_vom);
        // The layout manager is set before runAnimation because a RecyclerView lays out no
        // children without one, so the scheduled animation would have nothing to play on.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runAnimation(recyclerView);


        // Let's open Book Appointment Form //
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VastuServicesMenuActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(getResources().getString(R.string.tab_vservices));
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getCallToCustomerCare(VastuServicesMenuActivity.this);
            }
        });
    }


    /**
     * Attaches a new adapter, then the slide-from-right layout animation, then schedules it.
     * scheduleLayoutAnimation only marks the animation to run on the next layout pass, so the
     * controller must already be set when it is called.
     */
    private void runAnimation(RecyclerView recyclerView){
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(recyclerView.getContext(),
                        R.anim.layout_slide_from_right);

        VServicesRecyclerAdapter adapter = new VServicesRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(controller);
        // Forcing a full rebind makes every visible row go through the next layout pass, so each
        // row gets the staggered slide-in.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }




}
