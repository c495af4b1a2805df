/*
 * Shows the activity_items layout and keeps its header, body text and image views in fields.
 * onCreate only looks these views up and sets no content on them.
 */
package com.belnofen.saral.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.saral.R;

public class ItemsActivity extends Activity {
    TextView header,itemData;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);
        header = findViewById(R.id.header_item);
        itemData = findViewById(R.id.item_text);
        image = findViewById(R.id.imag);
    }
}
