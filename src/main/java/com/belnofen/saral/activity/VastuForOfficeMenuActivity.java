/*
 * Shows the office Vastu menu as an animated list, plus booking, call and back actions. onCreate
 * binds the views, gives the RecyclerView a vertical LinearLayoutManager, then calls runAnimation
 * to attach a VomRecyclerAdapter and play a slide-from-right layout animation. The layout manager
 * must be set before this, since a RecyclerView without one lays out no items.
 */
package com.belnofen.saral.activity;

import android.content.Context;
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
import com.belnofen.saral.adapter.VomRecyclerAdapter;
import com.belnofen.saral.myutils.AndroidUtility;

public class VastuForOfficeMenuActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    RecyclerView recyclerView;

 LinearLayout book_appointment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastuofficemenu);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        book_appointment = findViewById(R.id.book_appointment_btn);
        recyclerView = findViewById(R.id.recycler_view_vom);
        recyclerView.setLayoutManager(new LinearLayoutManager(VastuForOfficeMenuActivity.this));
        // sets the adapter and runs its slide-in layout animation
        runAnimation(recyclerView);
        // Opens the free Vastu form screen; this menu stays on the back stack beneath it.
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VastuForOfficeMenuActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(i);
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }


        });

        // The title comes from the tab_voffice string resource, so it follows the app's localised
        // strings, unlike the hard-coded marriage and pooja titles.
        tvTitle.setText(getResources().getString(R.string.tab_voffice));

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getCallToCustomerCare(VastuForOfficeMenuActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both the adapter and the layout animation are set before scheduleLayoutAnimation. This lets
     * the slide-in apply to the first items on the next layout pass.
     */
    private void runAnimation(RecyclerView recyclerView) {
        // The context comes from the view, which here is this same activity.
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context,
                R.anim.layout_slide_from_right);
        VomRecyclerAdapter adapter = new VomRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(controller);
        // Asks the newly attached adapter to rebind all its items, which requests the layout pass
        // that the scheduled animation plays on.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
