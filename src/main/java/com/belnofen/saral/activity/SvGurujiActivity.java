/*
 * Shows a page whose back arrow acts like the system back button and whose title is the FAQ
 * string. When a permission request with code 504 comes back, it hands off to
 * AndroidUtility.callCustomerCare with this activity.
 */
package com.belnofen.saral.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.myutils.AndroidUtility;

public class SvGurujiActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvTitle;

    private TextView concate_text;
    private WebView tvPolicy1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sv_guruji);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);

        // The arrow leaves this page the same way the system back button does.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        // The title reuses the FAQ string resource.
        tvTitle.setText(getResources().getString(R.string.frag_faq));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 504 is acted on; any other code does nothing here.
        switch (requestCode) {

            // call permission request
            case 504:
                AndroidUtility.callCustomerCare(SvGurujiActivity.this);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
