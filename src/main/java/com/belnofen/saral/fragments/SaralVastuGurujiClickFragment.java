/*
 * Shows a static "About" page as a fragment: it inflates a layout that holds two WebViews, a back
 * arrow and a title, fills one WebView with an embedded video player page and the other with a
 * long hard-coded HTML biography. All the work happens in onCreateView, which wires each view,
 * loads both pages and hooks the back arrow to the host activity. No state is shared with other
 * code except the public static abtFlag, which onDestroy clears; nothing in this class ever sets
 * it to true.
 */
package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnofen.saral.R;

/**
 * A public no-argument constructor, which the framework needs to recreate the fragment after a
 * configuration change or process death, is declared below; state must therefore not be passed
 * through constructor arguments.
 */
public class SaralVastuGurujiClickFragment extends Fragment {

    /**
     * WebView bound to R.id.wv_about; it receives the biography HTML and keeps the default WebView
     * settings, so JavaScript stays off for it.
     */
    private WebView wv_freepred;
    /**
     * Back arrow in the page header; its click is forwarded to the host activity.
     */
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Second WebView, bound to R.id.webview4, which hosts the iframe video player and is the only
     * one with JavaScript enabled.
     */
    private WebView webview4;

    /**
     * Root view from the latest onCreateView; it is replaced each time the view hierarchy is
     * rebuilt, so an old value must not be kept after the view is destroyed.
     */
    View view;
    /**
     * Static flag shared across the app through the class itself rather than any instance; it
     * lives as long as the process, and this class only resets it to false in onDestroy.
     */
    public static boolean abtFlag = false;

    public SaralVastuGurujiClickFragment() {

    }

    /**
     * Adds nothing beyond the superclass; the parameter named view shadows the field of the same
     * name, so code added here that touches view uses the parameter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself; attaching here as well would try to add the same view twice.
        view = inflater.inflate(R.layout.activity_saral_vastu_click_here_guruji, container, false);// Defines the xml file for the fragment
        // get reference to WebView
        wv_freepred = (WebView) view.findViewById(R.id.wv_about);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title_page);
        webview4= view.findViewById(R.id.webview4);
        // Setting a plain WebViewClient keeps any navigation started in this WebView inside it
        // instead of handing the URL to an external browser app.
        webview4.setWebViewClient(new WebViewClient());
        // The embedded player page relies on scripts, so without this it would load but not play.
        webview4.getSettings().setJavaScriptEnabled(true);
        // The wrapper div uses the padding-bottom trick to keep a 16:9 box: padding-bottom 56.25%
        // is 9/16 of the width, so a 400px wide container becomes 225px tall, and the absolutely
        // positioned iframe at 100% width and height fills that box.
        String iFrame="<div style=\"position:relative; overflow:hidden; padding-bottom:56.25%\"> <iframe src=\"https://cdn.jwplayer.com/players/DcIZvoqd-1ioDEf5x.html\" width=\"100%\" height=\"100%\" frameborder=\"0\" scrolling=\"auto\" title=\"Guruji Biogrophy-v 16.1 Conv\" style=\"position:absolute;\" allowfullscreen></iframe> </div>";
        // loadData gives the page no base URL, which works here because the iframe src is an
        // absolute URL; the "utf-8" argument is the encoding label for the data, not base64.
        webview4.loadData(iFrame,"text/html", "utf-8");

        // The header arrow is wired to the activity's back handling so it behaves the same as the
        // system Back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // getActivity() is only non-null while the fragment is attached, which holds while
               // its views can receive clicks.
               getActivity().onBackPressed();
            }
        });
        // The header title is fixed text set in code, not from a string resource.
        tvTitle.setText("About Guruji");
        // On Android, System.out output is routed to logcat under the System.out tag.
        System.out.println("inside oncreateview");
        // The biography is one HTML string built by concatenation: justified paragraphs, centred
        // h4 section headings in a fixed colour, and images with width 100% and a fixed pixel
        // height per image. Each img carries both src and srcset so the WebView can pick a smaller
        // file on narrow screens, while the data-src and data-srcset attributes are ignored
        // because no script runs in this WebView.
        String data="<p style=\"text-align: justify;\">Guruji is an evolved soul and just by getting connected " +
                "with him, you can begin your “Path to Happiness”. Every individual has a unique life journey" +
                " and obstacles are a part and parcel in one’s life. Guruji has provided guidance to" +
                " millions of people to lead a happy life." +
                "<p style=\"text-align: justify;\">Over 50 lakh followers have experienced positive " +
                "transformation in their life within 7 – 180 days. Get guidance on your unique path to " +
                "happiness through Guruji." +
                "<h4 class=\"heading-title text-center\" style=\"text-align: center;\"><font color=#7d2824><span style=\"font-family: verdana, geneva;\">Young Guruji</span></font></h4>\n" +
                "<img width=\"100%\" height=\"198\" alt=\"Dr Shri Anandraj Guruji\" data-srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/young-guruji.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/young-guruji-300x175.jpg 300w\" sizes=\"(max-width: 600px) 100vw, 600px\" data-src=\"https://assets.media-site.example/wp-content/uploads/2019/04/young-guruji.jpg\" class=\"vc_single_image-img attachment-full lazyloaded\" src=\"https://assets.media-site.example/wp-content/uploads/2019/04/young-guruji.jpg\" srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/young-guruji.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/young-guruji-300x175.jpg 300w\">" +
                "<p style=\"text-align: justify;\">Over 50 lakh followers have experienced positive " +
                "transformation in their life within 7 – 180 days. Get guidance on your unique path to " +
                "happiness through Guruji." +
                "<p style=\"text-align: justify;\">Dr. Shri. Anandraj Guruji, was born in " +
                "Bagalkot district of Karnataka to Late Shri. Mohanappa & Smt. Kamala Hosmani. " +
                "Since childhood, he was always motivated and wanted to do something for the nation " +
                "and make his life worth." +
                "<p style=\"text-align: justify;\">At the age of 16, Dr. Shri. Anandraj Guruji " +
                "wanted to join the Indian army and dedicate his life for the nation. He could not get " +
                "selected as he did not meet the required criteria. He was destined for a greater cause " +
                "impacting the entire humanity. After completing his Bachelor of Civil Engineering, he " +
                "came to Mumbai in the year 1989." +
                "<h4 class=\"heading-title text-center\" style=\"text-align: center;\"><font color=#7d2824><span style=\"font-family: verdana, geneva;\">Successful Businessman</span></font></h4>" +
                "<img width=\"100%\" height=\"144\" alt=\"Dr Shri Anandraj Guruji\" data-srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Successful.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Successful-300x128.jpg 300w\" sizes=\"(max-width: 600px) 100vw, 600px\" data-src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Successful.jpg\" class=\"vc_single_image-img attachment-full ls-is-cached lazyloaded\" src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Successful.jpg\" srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Successful.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Successful-300x128.jpg 300w\">" +
                "<p style=\"text-align: justify;\">After working for a few years with a " +
                "construction company, Guruji went on to start his own company. " +
                "He was running a successful construction business till in early 1999" +
                " when he faced challenges in his business and faced " +
                "financial loss, despite running it in an ethical manner." +
                " He was wondering why he got cheated, when he did not cheat anybody in his life." +
                "<h4 class=\"heading-title text-center\" style=\"text-align: center;\"><font color=#7d2824><span style=\"font-family: verdana, geneva;\">Guruji Divine Awakening</span></font></h4>" +
                "<img width=\"100%\" height=\"226\" alt=\"Dr Shri Anandraj Guruji\" data-srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Compassionate.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Compassionate-300x200.jpg 300w\" sizes=\"(max-width: 600px) 100vw, 600px\" data-src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Compassionate.jpg\" class=\"vc_single_image-img attachment-full ls-is-cached lazyloaded\" src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Compassionate.jpg\" srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Compassionate.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Compassionate-300x200.jpg 300w\">" +
                "<p style=\"text-align: justify;\">Guruji has always been intrigued by the challenges faced by people since his childhood. " +
                "He once visited Tata Memorial Hospital in Mumbai and was disturbed to see the " +
                "children, who were suffering from cancer. He thought that if these children " +
                "had to suffer so much pain, then why they were brought into this world." +
                "<p style=\"text-align: justify;\">At the same time he faced challenges in his business. " +
                "During this period he started getting repeated dreams of a compass and a dwelling plan. " +
                "He wondered why he was getting this dream repeatedly. A divine awakening struck him in " +
                "the year 2000 that gave him the answer that the root cause of the life challenges is due" +
                " to the imbalance and impurity of cosmic energy within us and our surroundings. " +
                "We should not blame anything else for it." +
                "<h4 class=\"heading-title text-center\" style=\"text-align: center;\"><font color=#7d2824><span style=\"font-family: verdana, geneva;\">Humanitarian</span></font></h4>" +
                "<img width=\"100%\" height=\"340\" alt=\"Dr Shri Anandraj Guruji\" data-srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1-150x150.jpg 150w, https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1-300x300.jpg 300w\" sizes=\"(max-width: 600px) 100vw, 600px\" data-src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1.jpg\" class=\"vc_single_image-img attachment-full ls-is-cached lazyloaded\" src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1.jpg\" srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1-150x150.jpg 150w, https://assets.media-site.example/wp-content/uploads/2019/04/Humanitarian-1-300x300.jpg 300w\">" +
                "<p style=\"text-align: justify;\">Manava Abhivruddhi Abhiyaan: Guruji has transformed lives of " +
                "50 lakh followers by showing them their unique “Path to Happiness” across life stages from education," +
                " career, marriage, business, wealth and health" +
                "<p style=\"text-align: justify;\">Large scale village adoption programme: The objective of " +
                "the programme is to uplift rural communities and achieve Manava Abhivruddhi" +
                " (1st village adopted in Godachi, Belagavi District, Karnataka). According" +
                " to Guruji, we can reap the benefits of Grama Abhivruddhi only if the " +
                "community is enabled for Manava Abhivruddhi" +
                "<p style=\"text-align: justify;\">School for underprivileged in rural areas: " +
                "Started a school providing an unique environment, where the focus is to ensure overall " +
                "development of the children – academically, mentally, socially, physically and emotionally" +
                "<p style=\"text-align: justify;\">Pioneered India’s 1st regional infotainment channel in Kannada" +
                ": The philosophy is to educate people on art, culture, tradition across India through informative and positive content programming" +
                "<p style=\"text-align: justify;\">Awards for Progressive Farmers: Initiated an award program to " +
                "recognize and felicitate Progressive Farmers" +
                "<p style=\"text-align: justify;\">Samuhik Vivah: The objective is to conduct mass marriage for less privileged couples " +
                "so that they can marry with dignity and lead a happy life" +
                "<h4 class=\"heading-title text-center\" style=\"text-align: center;\"><font color=#7d2824><span style=\"font-family: verdana, geneva;\">Philosophy</span></font></h4>" +
                "<img width=\"100%\" height=\"181\" alt=\"Dr Shri Anandraj Guruji\" data-srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Philosophy.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Philosophy-300x160.jpg 300w\" sizes=\"(max-width: 600px) 100vw, 600px\" data-src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Philosophy.jpg\" class=\"vc_single_image-img attachment-full ls-is-cached lazyloaded\" src=\"https://assets.media-site.example/wp-content/uploads/2019/04/Philosophy.jpg\" srcset=\"https://assets.media-site.example/wp-content/uploads/2019/04/Philosophy.jpg 600w, https://assets.media-site.example/wp-content/uploads/2019/04/Philosophy-300x160.jpg 300w\">" +
                "<p style=\"text-align: justify;\">Dr. Shri. Anandraj Guruji has always believed in the core" +
                " philosophy of Vasudhaiva Kutumbakam, which means whole universe is one family." +
                "<p style=\"text-align: justify;\">He firmly believes that most of the individuals spend their life " +
                "focusing on just ‘Me and my family’, few spend on ‘Me, my family and my society’ and just a handful on " +
                "‘Me, my family, my society and my nation’. As per Dr. Shri. Anandraj Guruji, every person should at" +
                "least focus on ‘Me, my family and my society’. This can help them to achieve ultimate happiness in their lives.</p>";

        // A null base URL is accepted; the images still load because every image URL in the string
        // is absolute, while any relative link added to the HTML would have nothing to resolve
        // against. The trailing null leaves no history URL.
        wv_freepred.loadDataWithBaseURL(null, data, "text/html", "utf-8",null);
        // The returned view becomes this fragment's view and is passed to onViewCreated right
        // after.
        return view;
    }

    /**
     * Runs when the fragment itself is destroyed, which can be later than the destruction of its
     * view, for example while the fragment sits on the back stack.
     */
    @Override
    public void onDestroy() {
        // Clearing the static flag before calling super means other code checking abtFlag sees
        // false from this point on, even if the same fragment class is opened again later.
        abtFlag = false;
        System.out.println("inside onDestroy");
        // super.onDestroy() is required by the Fragment contract and must still run after any code
        // added above it.
        super.onDestroy();
    }
}
