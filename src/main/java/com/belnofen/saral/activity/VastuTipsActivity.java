/*
 * Hosts the tips content as a GuideFragmentVastuTips placed in the tab_blog_menu container, under
 * a header with a back arrow, a fixed title and a call icon. onCreate inflates the layout, swaps
 * the fragment in and then wires the click handlers. The booking button opens
 * FreeVastuFormFillUpActivity. A customer-care call is finished in onRequestPermissionsResult once
 * the permission prompt returns.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.fragments.GuideFragmentVastuTips;
import com.belnofen.saral.myutils.AndroidUtility;

public class VastuTipsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    LinearLayout book_appointment;
    private TextView tvTitle;
    private ImageView ivBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saral_vastu_tips);

        // initialize UI
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        book_appointment = findViewById(R.id.book_appointment_btn);


        FragmentManager fragmentmanager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();

        GuideFragmentVastuTips regionFragment = new GuideFragmentVastuTips();

        // replace removes whatever fragment is already in the container. When the activity is
        // recreated, the restored fragment is swapped for this new instance rather than kept.
        fragmentTransaction.replace(R.id.tab_blog_menu,regionFragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass and is
        // not yet in place when the next lines run.
        fragmentTransaction.commit();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Unlike the other screens, this title is a hard-coded literal rather than a string
        // resource, so it does not change with the locale.
        tvTitle.setText("Vastu Tips");
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtility.getCallToCustomerCare(VastuTipsActivity.this);
            }
        });
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VastuTipsActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 504 triggers callCustomerCare without checking grantResults, so it runs on
        // a grant or a denial. Other codes only reach the superclass.
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(VastuTipsActivity.this);
        }
    }



}
