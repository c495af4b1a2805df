package com.belnofen.saral.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.VhmRecyclerAdapter;
import com.belnofen.saral.myutils.AndroidUtility;

public class VastuSettingsMenuActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private TextView tvTitle;
    private ImageView ivBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastuhousemenu);

        // initialize UI
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);

        recyclerView = findViewById(R.id.recycler_view_vhm);
        // The layout manager must be present before runAnimation attaches the adapter and
        // schedules the animation, or no rows are laid out to animate.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        runAnimation(recyclerView);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title comes from a string resource, so the header text follows the device locale.
        tvTitle.setText(getResources().getString(R.string.tab_vhouse));
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getCallToCustomerCare(VastuSettingsMenuActivity.this);
            }
        });
    }


    /**
     * Sets the adapter, then the layout animation controller, then notifies and schedules. The
     * animation is consumed on the next layout pass, so the controller has to be in place before
     * scheduleLayoutAnimation is called.
     */
    private void runAnimation(RecyclerView recyclerView){
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(recyclerView.getContext(),
                        R.anim.layout_slide_from_right);

        VhmRecyclerAdapter adapter = new VhmRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }




}
