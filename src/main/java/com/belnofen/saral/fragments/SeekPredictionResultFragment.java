/*
 * Shows one page of a seek prediction result: a prediction image scaled to the screen width, plus
 * a testimonial video thumbnail whose play button opens the video in the YouTube app. onCreateView
 * binds the views and sizes the image from display metrics. It then reads a serialized
 * SeekPredictionResult from the fragment arguments under the key "response", reports the result to
 * AppsFlyer and CleverTap, and loads both images through the shared Picasso instance. Any failure
 * during this setup is logged and shown as a toast, and the inflated view is still returned.
 */
package com.belnofen.saral.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.belnofen.saral.R;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.seekprediction.Data;
import com.belnofen.saral.model.seekprediction.SeekPredictionResult;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.network.PicassoSingleton;
import com.google.android.youtube.player.YouTubeIntents;

import java.util.HashMap;
import java.util.Map;

public class SeekPredictionResultFragment extends Fragment  {
    /**
     * Key under which newInstance stores the page number in the arguments bundle.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";
    private final static String TAG = "SeekPredictionFragment";
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.videoThum)
    ImageView videoThum;
    @BindView(R.id.videoPlay)
    ImageView videoPlay;
    View view;
    /**
     * Ratio of the screen width to a 960-pixel base, set in onCreateView before resizeImages reads
     * it.
     */
    Double widthFactor = 1.0;
    int width;
    int height;
    private boolean resizeDone = false;

    /**
     * Only the page number goes into the arguments here. The "response" entry read in onCreateView
     * has to be put into the same bundle by the caller; otherwise onCreateView fails and falls
     * into its catch block.
     */
    public static SeekPredictionResultFragment newInstance(int pageNumber) {
        SeekPredictionResultFragment fragment = new SeekPredictionResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seekpredictionresult, container, false);
        try {

            ButterKnife.bind(this, view);
            DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
            width = displaymetrics.widthPixels;
            height = displaymetrics.heightPixels;
            // Linear scale against a 960-pixel-wide reference: a width of 1080 gives 1 + 120/960 =
            // 1.125, and 720 gives 0.75. The 960.0 literal keeps the division in floating point.
            widthFactor = 1 + (width - 960.0) / 960;
            // Runs before the arguments are read, so the image is sized even when the result data
            // below is missing.
            resizeImages();


            Context context = getContext();
               Bundle bundle = getArguments();
            SeekPredictionResult response = (SeekPredictionResult) bundle.getSerializable("response");
            Data data = response.getGetPredictionResult().getData();
            String youtubeUrl = data.getTestimonialUrl();
            final String prediction_ResultURL = data.getPredictionUrl();
            data.getGenericdetailsUrl();
            String thumbNailURL = data.getTestimonialThumbnailUrl();

            //AppsFlyer event tracking - prediction result received
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("Prediction Result", "Done");
            eventValues.put("User Id", Constants.GLOBAL_USER_ID);
            AppsFlyerLib.getInstance().trackEvent(getActivity(), "af_Prediction_result", eventValues);
            System.out.println("appsflyer Event of af_Callback_created : " + "af_Prediction_result");
            ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Prediction_Result-Received_Successful");


            // Reduces a YouTube link to the text after its first '=', so a query of v=abc123
            // yields abc123. A link with no '=' is kept whole, because indexOf returns -1 and
            // substring(0) copies everything. Values that do not mention youtube are used
            // unchanged as the video id.
            if (youtubeUrl.contains("youtube"))
                youtubeUrl = youtubeUrl.substring(youtubeUrl.indexOf('=') + 1, youtubeUrl.length());
            // Final copy so the click listener below can capture the id.
            final String youtubeVideoId = youtubeUrl;


            // Only the video thumbnail gets a placeholder; the prediction image shows the fallback
            // drawable only when loading fails.
            PicassoSingleton.getPicassoInstance(context).load(prediction_ResultURL).error(R.drawable.list_item).into(img1);
            PicassoSingleton.getPicassoInstance(context).load(thumbNailURL).placeholder(R.drawable.list_item).error(R.drawable.list_item).into(videoThum);

//on video click, play it in the YouTube app if installed, otherwise show a message
                    videoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked on every click rather than once, so installing the app
                                // while this page is open takes effect.
                                boolean appinstalledornot = Constants.appInstalledOrNot(getActivity());
                                if (appinstalledornot) {
                                    Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(getContext(), youtubeVideoId, true, true);
                                    getActivity().startActivity(intent);
                                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Prediction_Result-Video_Click");
                                } else {
                                    Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                                }
                            }
                        });




        } catch (Throwable e) {
            // Catching Throwable covers a missing response, a failed bind and analytics errors
            // alike, and the user sees one generic message for all of them.
            Log.e("Seek prediction Result", e.getMessage(), e);
            Toast.makeText(inflater.getContext(), "Unable to load prediction result", Toast.LENGTH_LONG).show();
        }
        return view;

    }


    public void resizeImages() {
        // At the 960-pixel reference the image is 1725 pixels tall. At 1080 pixels wide, 1725 ×
        // 1.125 = 1940.625, which the int cast truncates to 1940.
        int heightImg = (int) (1725 * widthFactor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, heightImg);
        img1.setLayoutParams(params);
        resizeDone = true;
    }
}
