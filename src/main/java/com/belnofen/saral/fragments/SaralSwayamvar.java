/*
 * Shows a matrimony web portal inside a WebView, under a page title chosen from the current
 * language code. The constructor reads the shared setting Constants.Selected_lang and passes the
 * matching title to setPageTitle. onCreate copies two optional string arguments. onCreateView then
 * inflates the layout and points the embedded WebView at the portal. Because the title is fixed at
 * construction, it comes from whatever language code is set when the instance is built.
 */
package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnofen.saral.R;
import com.belnofen.saral.myutils.Constants;

public class SaralSwayamvar extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PAGE_NUMBER = "page_number";

    private String mParam1;
    private String mParam2;
    View view;
    WebView wv;

    /**
     * Use this factory method to create a new instance of
     * this fragment for the given page.
     *
     * @param pageNumber Page number stored in the arguments.
     * @return A new instance of fragment SaralSwayamvar.
     */
    public static SaralSwayamvar newInstance(int pageNumber) {
        // The page number goes into the arguments bundle under page_number, which the framework
        // keeps when it re-creates the fragment.
        SaralSwayamvar fragment = new SaralSwayamvar();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public SaralSwayamvar() {

        // Language codes are compared as strings. Codes 5 through 11 each pick their own title,
        // and any code not listed falls through to the last branch.
        if(Constants.Selected_lang.equals("5"))
        {
            setPageTitle("SARAL MARRIAGE");
        }
        else if(Constants.Selected_lang.equals("6"))
        {
            setPageTitle("सरल स्वयंवर");
            Constants.Selected_lang = "6";
        }
        else if(Constants.Selected_lang.equals("7"))
        {
            setPageTitle("ಸರಳ ಸ್ವಯಂವರ");
            Constants.Selected_lang = "7";
        }
        else if(Constants.Selected_lang.equals("10"))
        {
            setPageTitle("सरळ मैरिज");
            Constants.Selected_lang = "10";
        }
        else if(Constants.Selected_lang.equals("11"))
        {
            setPageTitle("સરળ સ્વયંવર");
            Constants.Selected_lang = "11";
        }
        else if(Constants.Selected_lang.equals("8"))
        {
            setPageTitle("సరళ  స్వయంవర");
            Constants.Selected_lang = "8";
        }
        else if(Constants.Selected_lang.equals("9"))
        {
            setPageTitle("\u0b9a\u0bb0\u0bb3\u0bbe \u0bb8\u0bcd\u0bb5\u0baf\u0bae\u0bcd\u0bb5");
            Constants.Selected_lang = "9";
        }
        else {
            setPageTitle("SARAL SWAYAMVAR");

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_saral_swayamvar, container, false);
        wv = (WebView) view.findViewById(R.id.saralswayamvar);
        // JavaScript is enabled so the portal's scripted pages run. A plain WebViewClient keeps
        // link navigation inside this WebView instead of handing it to an external browser.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());

        wv.loadUrl("https://matrimony-portal.example/");

        return view;
    }

}
