/*
 * Presents an about page. onCreateView loads a fixed HTML biography into a WebView and sets a text
 * line, rendered from HTML with one coloured phrase. Tapping that line opens another screen
 * through an Intent. Both pieces of content are built from string literals inside onCreateView, so
 * changing the text means editing those literals; the only network traffic here is what the
 * WebView issues for the banner image named in the markup.
 */
package com.belnofen.saral.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;

import java.util.ArrayList;
import java.util.List;

public class SaralVaastuGurujiFragment extends Fragment {

    View view;
    private TextView concate_text;
    private TextView tvTitle, tvDescription, about_txt_1;
    private WebView tvPolicy1, tvPolicy2;
    private ImageView iv_guruji;
    private RecyclerView rvAboutUs;
    private int[] aboutUsImageList;
    private List<String> aboutUsTitleList = new ArrayList<>();
    private List<String> icons;
    private List<String> aboutUsURLList = new ArrayList<>();
    private Button click_here;
    private LinearLayout linearLayout_clickhere;
    private ImageView ivBack;
    private TextView click_here_text;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_saral_vaastu_guruji, container, false);
        // Holds the biography markup. A WebView is used because the markup relies on inline
        // styles, lists and a sized image.
        tvPolicy1 = (WebView) view.findViewById(R.id.tv_policy_1);

        // The img element lists several srcset widths, so the WebView can pick an image size to
        // match the screen.
        String about_guruji = "<h1 class=\"heading-title text-center\" style=\"text-align: justify;\"><font color=#7d2824><span style=\"font-family: verdana, geneva;\">About Guruji</span></font></h1>\n" +
                "<p style=\"text-align: justify;\">Dr. Shri. Ravi Desai “Guruji” is divine soul who has been helping individuals lead a happy and prosperous life for last 20 years.\n" +
                "<p style=\"text-align: justify;\">Millions of his followers have experienced positivity in their lives and have got enlightened.</p>" +
                "<ul><li>Families overcame Financial problems</li>" +
                "</br><li style=\"text-align: justify;\">People have experienced better health and got cured of various diseases</li>" +
                "</br><li style=\"text-align: justify;\">People found right career opportunities and got the right job promotions</li>" +
                "</br><li style=\"text-align: justify;\">Businessman experienced business growth resulting in higher revenues</li>" +
                "</br><li style=\"text-align: justify;\">People found right life partners leading to happy married lives</li>" +
                "</br><li style=\"text-align: justify;\">Children found increased concentration, memory and intellect levels</li>" +
                "</br><li style=\"text-align: justify;\">Families finally bought their dream homes</li>" +
                "</br><li style=\"text-align: justify;\">Relationships improved among family members</li></ul>" +
                "<p style=\"text-align: justify;\">Guruji , also known as “Lok Acharya”, has adopted a Godachi Village in Belagavi District, " +
                "Karnataka helping the native people to achieve path to happiness. He is running" +
                " schools for underprivileged children and initiated programs to help farmers. " +
                "He has delivered more than 2,000 seminars around the world.</p>" +
                "<img width=\"100%\" height=\"130\" alt=\"\" data-srcset=\"https://static-assets.example/wp-content/uploads/2019/12/Banner.jpg 800w, https://static-assets.example/wp-content/uploads/2019/12/Banner-300x115.jpg 300w, https://static-assets.example/wp-content/uploads/2019/12/Banner-768x294.jpg 768w\" sizes=\"(max-width: 800px) 100vw, 800px\" data-src=\"https://static-assets.example/wp-content/uploads/2019/12/Banner.jpg\" class=\"vc_single_image-img attachment-full retinized lazyloaded\" src=\"https://static-assets.example/wp-content/uploads/2019/12/Banner.jpg\" srcset=\"https://static-assets.example/wp-content/uploads/2019/12/Banner.jpg 800w, https://static-assets.example/wp-content/uploads/2019/12/Banner-300x115.jpg 300w, https://static-assets.example/wp-content/uploads/2019/12/Banner-768x294.jpg 768w\">" +
                "<p style=\"text-align: justify;\">The beauty of the Saral Vaastu is that just by seeing the house, the energy level in the house is assessed and problems faced by you are predicted (life problems related to education, career, marriage, business, wealth and health)</p>" +
                "<p style=\"text-align: justify;\">“The root cause of problems that we face in our life is due to the imbalance of cosmic energy within us and our surroundings. Saral Vaastu helps you to connect, balance and channelize the cosmic energy which can solve your life problems within 7-180 days”</p>";

        // With a null base URL, relative links would have no origin. Every image source in the
        // markup is absolute, so the images still load. UTF-8 keeps the curly quotes intact.
        tvPolicy1.loadDataWithBaseURL(null, about_guruji, "text/html", "UTF-8", null);
        concate_text = (TextView) view.findViewById(R.id.concate_text1_click_here);

        String concate_text_vale = "Everyone thinks about “Me and My Family”. Guruji believes that every person should focus on “My Society” along with ‘Me and my family’ for the greater good of the mankind and to achieve ultimate happiness in his/her life.";
        // The phrase is only coloured, not made into a link span. The whole TextView is therefore
        // the tap target, through the listener below.
        String Myexceptext1 = concate_text_vale + "<font color='#0000A0'>" + "Click here" + "</font>" + " to read about Guruji’s journey from childhood";

        // fromHtml turns the font tag into a colour span inside the resulting text.
        concate_text.setText(Html.fromHtml(Myexceptext1));

        concate_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an explicit Intent from the hosting activity to the
                // SaralVastuGurujiClickFragment class. startActivity succeeds only if that class
                // is a registered Activity.
                Intent intent = new Intent(SaralVaastuGurujiFragment.this.getActivity(), SaralVastuGurujiClickFragment.class);
                startActivity(intent);

            }
        });
        return view;
    }

    private void initUI(View view) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
