/*
 * Builds one Vastu article screen from seven resource ids kept in final fields, so the same
 * onCreate serves any subclass that passes its own ids. onCreate inflates the layout, finds its
 * views, hooks the buttons to the AndroidUtility booking and calling helpers, sets the title, and
 * only then renders the article HTML into the WebView. buildArticle and its two static helpers
 * write the intro paragraphs, a heading, the tip list, a second heading and the closing
 * paragraphs, in that order. A permission result with request code 504 places the customer care
 * call.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;

/**
 * Screen that shows a short HTML article on kitchen Vastu in a WebView. Like the bedroom screen it
 * has two booking buttons, a banner, a link to the free form, a call shortcut and a back arrow.
 * The texts come from string resources (vastu_kitchen_*) and are put into HTML once in onCreate;
 * VastuForMainDoorActivity is the same screen with its own layout and texts.
 */
public class VastuForKitchenActivity extends AppCompatActivity {

    /**
     * Set once per instance; Android creates activities through the public no-argument
     * constructor, so each subclass needs its own no-argument constructor that passes its ids, as
     * VastuForMainDoorActivity does.
     */
    private final int layout, title, intro, tipsHeading, tipsList, mythHeading, myth;

    public VastuForKitchenActivity() {
        this(R.layout.activity_vastu_for_kitchen, R.string.vastu_kitchen_title, R.array.vastu_kitchen_intro,
                R.string.vastu_kitchen_tips_heading, R.array.vastu_kitchen_tips,
                R.string.vastu_kitchen_myth_heading, R.array.vastu_kitchen_myth);
    }

    /**
     * The layout must contain every view id that onCreate looks up, or findViewById returns null
     * and the setOnClickListener calls throw; intro, tipsList and myth must be string arrays, the
     * others strings.
     */
    protected VastuForKitchenActivity(int layout, int title, int intro, int tipsHeading, int tipsList, int mythHeading, int myth) {
        this.layout = layout;
        this.title = title;
        this.intro = intro;
        this.tipsHeading = tipsHeading;
        this.tipsList = tipsList;
        this.mythHeading = mythHeading;
        this.myth = myth;
    }

    TextView tvAbout;
    private LinearLayout book_appointment;
    private Button btn_book_1, btnBook;
    private WebView wv_freepred;
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout banner;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        tvAbout = (TextView) findViewById(R.id.tvAbout);
        wv_freepred = (WebView) findViewById(R.id.wv_about);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_page);
        btnBook = (Button) findViewById(R.id.btn_book);
        btn_book_1 = (Button) findViewById(R.id.btn_book_1);
        banner = findViewById(R.id.imgFreePrediction);
        book_appointment = findViewById(R.id.book_appointment_btn);
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(VastuForKitchenActivity.this, FreeVastuFormFillUpActivity.class);
                startActivity(i);
            }
        });

        // The banner passes btnBook as the button for getBook, with "banner" in place of "about".
        banner.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForKitchenActivity.this, btnBook, true, "banner");
        });
        findViewById(R.id.call_logo).setOnClickListener(v -> {
            AndroidUtility.getCallToCustomerCare(VastuForKitchenActivity.this);
        });
        // getBook runs first, so the label check sees the text getBook left on the button.
        btnBook.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForKitchenActivity.this, btnBook, true, "about");
            if (btnBook.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        // Same flow as btnBook, except that the label checked is the one getBook left on
        // btn_book_1.
        btn_book_1.setOnClickListener(v -> {
            AndroidUtility.getBook(VastuForKitchenActivity.this, btn_book_1, true, "about");
            if (btn_book_1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txt_book_now))) {
                Log.e("clevertap_pred", "about");
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The int overload resolves the string resource in the current locale.
        tvTitle.setText(title);

        // The HTML is self-contained, so no base URL is given; encoding is stated because the
        // resource texts may hold non-ASCII script.
        wv_freepred.loadDataWithBaseURL(null, buildArticle(), "text/html", "utf-8", null);
    }

    /**
     * Puts the resource texts into the same HTML shape as the other Vastu screens: justified
     * paragraphs, maroon headings and a bullet list of tips. Texts are HTML-escaped.
     */
    private String buildArticle() {
        StringBuilder html = new StringBuilder();
        appendParagraphs(html, getResources().getStringArray(intro));
        appendHeading(html, getString(tipsHeading));
        html.append("<ul>");
        String[] tips = getResources().getStringArray(tipsList);
        // Example: tips {"A","B","C"} give <li>A</li><br><li>B</li><br><li>C</li>, so a <br> goes
        // only between items; an empty array leaves just <ul></ul>.
        for (int i = 0; i < tips.length; i++) {
            if (i > 0) {
                html.append("<br>");
            }
            // htmlEncode escapes &, <, > and quotes, so resource text cannot add markup; for
            // example "Fire & water" becomes "Fire &amp; water".
            html.append("<li>").append(TextUtils.htmlEncode(tips[i])).append("</li>");
        }
        html.append("</ul>");
        appendHeading(html, getString(mythHeading));
        appendParagraphs(html, getResources().getStringArray(myth));
        return html.toString();
    }

    private static void appendParagraphs(StringBuilder html, String[] paragraphs) {
        // One justified paragraph per array entry, in array order; an empty array adds nothing.
        for (String paragraph : paragraphs) {
            html.append("<p style=\"text-align: justify;\">").append(TextUtils.htmlEncode(paragraph)).append("</p>");
        }
    }

    private static void appendHeading(StringBuilder html, String heading) {
        // Same maroon heading style as the other Vastu screens; the heading text is escaped like
        // the paragraphs.
        html.append("<h3><font color=#7d2824>").append(TextUtils.htmlEncode(heading)).append("</font></h3>");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 504 is handled; any other code falls through the switch and nothing
        // happens.
        switch (requestCode) {
            case 504:
                AndroidUtility.callCustomerCare(this);
                break;
        }
    }
}
