/*
 * Hosts the blogs screen. onCreate inflates the layout, places a GuideFragment in the
 * tab_blog_menu container and wires the header and action buttons. The booking strip opens
 * FreeVastuFormFillUpActivity, the back icon runs the normal back handling, and the call icon
 * hands off to AndroidUtility's customer-care call.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.fragments.GuideFragment;
import com.belnofen.saral.myutils.AndroidUtility;

public class VastuBlogsMenuActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    RecyclerView recyclerView;
    LinearLayout book_appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastublogsmenu);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        book_appointment = findViewById(R.id.book_appointment_btn);
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VastuBlogsMenuActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);
            }
        });

        // Using replace rather than add means only the fresh GuideFragment occupies the container,
        // including when onCreate runs again after the activity is recreated.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.tab_blog_menu, new GuideFragment());
            ft.commit();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed makes the icon behave like the system back key.
                onBackPressed();
            }
        });

        tvTitle.setText(getResources().getString(R.string.frag_blogs));

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtility.getCallToCustomerCare(VastuBlogsMenuActivity.this);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
