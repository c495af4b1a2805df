/*
 * Shows a list of tweets for a fixed account. onCreateView inflates the layout and finds the
 * progress bar and list, then initializeviews starts a TwitterAsyncTask for that account. When its
 * listener reports success, a TwitterViewAdapter is built over the returned tweets and attached to
 * the list, and the progress bar is hidden.
 */
package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.TwitterViewAdapter;
import com.belnofen.saral.interfc.FetchTwittListener;
import com.belnofen.saral.model.TwitterTweet;
import com.belnofen.saral.network.TwitterAsyncTask;

import java.util.ArrayList;

public class Twitter_Fragment extends Fragment
{

    private ListView androidlist;
    TwitterViewAdapter mTwitterViewAdapter;
    private ProgressBar progBar;
    /**
     * Account handle passed to TwitterAsyncTask.
     */
    private String  twitter_id="Saral_Vaastu";
     private final static String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private final static String TWITTER_SECRET = "YOUR_TWITTER_SECRET";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so layout params on the XML root are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.twitter_login_activity, null);
        progBar = (ProgressBar) rootView.findViewById(R.id.twitt_progressBar);
        androidlist = (ListView)rootView.findViewById(R.id.tweet_list);

        initializeviews(rootView);



        return rootView;
    }

    private void initializeviews(View rootView)
    {
        // Shown before the task starts and hidden only in onFetchSuccess, so it stays visible
        // until results arrive.
        progBar.setVisibility(View.VISIBLE);
        TwitterAsyncTask mTwitterAsyncTask= new TwitterAsyncTask(getActivity(), twitter_id, new FetchTwittListener() {
            @Override
            public void onFetchSuccess(ArrayList<TwitterTweet> result) {

                // Replaces any previous adapter with one over this result list.
                mTwitterViewAdapter = new TwitterViewAdapter(getActivity(), result);
                androidlist.setAdapter(mTwitterViewAdapter);
                progBar.setVisibility(View.GONE);
            }
        });
        mTwitterAsyncTask.execute();

    }
}
