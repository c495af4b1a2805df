/*
 * Hosts a WebView that stays blank until the chat button is pressed. Pressing the button
 * configures the WebView and loads a fixed chat link with a prefilled greeting.
 */
package com.belnofen.saral.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;

public class ChatWebZendeskActivity extends AppCompatActivity {
    private WebView wv_chat;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_web_zendesk);
        wv_chat = findViewById(R.id.wv_chat_web_zendesk);
        btn = findViewById(R.id.btn_chat);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadurl();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs again on every button press, so the clients and settings are reapplied and the page
     * reloads each time. A plain WebViewClient keeps link navigation inside this WebView instead
     * of handing it to an external browser. JavaScript is switched on so the chat page's scripts
     * can run, and the WebChromeClient lets the page use browser features such as dialogs.
     */
    public void loadurl(){

        wv_chat.setWebViewClient(new WebViewClient());
        wv_chat.getSettings().setJavaScriptEnabled(true);
        wv_chat.setWebChromeClient(new WebChromeClient() );
        String url ="https://wa.me/910000000000?text=Hello";
          wv_chat.loadUrl(url);

    }

}
