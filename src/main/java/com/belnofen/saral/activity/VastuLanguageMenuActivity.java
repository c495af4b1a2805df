/*
 * Shows a vertical list screen. onCreate binds the header views and gives the RecyclerView a
 * LinearLayoutManager. runAnimation then attaches a VhmRecyclerAdapter and plays a
 * slide-from-right layout animation over the items. The screen uses the activity_vastuhousemenu
 * layout, its title comes from the tab_vhouse string, and the phone icon goes to
 * AndroidUtility.getCallToCustomerCare.
 */
package com.belnofen.saral.activity;

import android.content.Context;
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

public class VastuLanguageMenuActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvTitle;


    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastuhousemenu);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        recyclerView = findViewById(R.id.recycler_view_vhm);
        // The layout manager is set before runAnimation attaches the adapter, so the first layout
        // pass can place and animate the items.
        recyclerView.setLayoutManager(new LinearLayoutManager(VastuLanguageMenuActivity.this));
        runAnimation(recyclerView);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText(getResources().getString(R.string.tab_vhouse));
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getCallToCustomerCare(VastuLanguageMenuActivity.this);
            }
        });
    }

    private void runAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_slide_from_right);
        recyclerView.setAdapter(new VhmRecyclerAdapter(this));
        recyclerView.setLayoutAnimation(controller);
        // notifyDataSetChanged followed by scheduleLayoutAnimation makes the next layout pass
        // rebind the items and run the slide animation over them.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onResume() {

        // Only defers to the base class.
        super.onResume();

    }
}
