package com.belnofen.saral.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows one post image full screen. The image address comes in the "ImageUrl" extra (PostsAdapter
 * puts the post's media path there). Tapping the back arrow, or the system back key, closes it.
 */
public class DetailedMedia extends AppCompatActivity {

    private static final String TAG = "DetailedMedia";
    private ImageView imgMedia;
    private ImageView ivBack;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detailed_media);

        imgMedia = (ImageView) findViewById(R.id.img_detailed_media);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        progressBar = (ProgressBar) findViewById(R.id.progress_detailed_media);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String imageUrl = null;
        if (getIntent().getExtras() != null) {
            imageUrl = getIntent().getExtras().getString("ImageUrl");
        }
        Log.e(TAG, "ImageUrl " + imageUrl);

        // Picasso refuses an empty path, so a missing address shows the error image straight away.
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            progressBar.setVisibility(View.GONE);
            imgMedia.setImageResource(R.drawable.bg_img);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load(imageUrl.trim())
                .error(R.drawable.bg_img)
                .into(imgMedia, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                        Log.e(TAG, "Image could not be loaded");
                    }
                });
    }
}
