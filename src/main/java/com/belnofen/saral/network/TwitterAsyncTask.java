/*
 * Fetches the tweets for one screen name off the main thread and hands them to a listener.
 * doInBackground builds a TwitterAPI from the two class constants and returns what
 * getTwitterTweets gives back. onPostExecute then passes that list on the UI thread.
 */
package com.belnofen.saral.network;

import android.content.Context;
import android.os.AsyncTask;

import com.belnofen.saral.interfc.FetchTwittListener;
import com.belnofen.saral.model.TwitterTweet;
import com.belnofen.saral.social.helper.TwitterAPI;

import java.util.ArrayList;

public class TwitterAsyncTask
        extends AsyncTask<Void, Void, ArrayList<TwitterTweet>> {

    // Twitter api Keys//
    static final String TWITTER_API_KEY = "YOUR_TWITTER_API_KEY";
    static final String TWITTER_API_SECRET = "YOUR_TWITTER_API_SECRET";
    private String screen_name;
    private Context mContext;
    private FetchTwittListener fetchTwittListener = null;

    public TwitterAsyncTask(Context context, String screen_name, FetchTwittListener listener) {
        this.screen_name = screen_name;
        this.mContext = context;
        this.fetchTwittListener = listener;
    }

    protected ArrayList<TwitterTweet> doInBackground(Void... params) {
        TwitterAPI objAPI = new TwitterAPI(TWITTER_API_KEY, TWITTER_API_SECRET);
        ArrayList<TwitterTweet> twitterTweetsList = objAPI.getTwitterTweets(screen_name);
        return twitterTweetsList;
    }

    /**
     * The list reaches the listener exactly as doInBackground returned it, with no null check on
     * the list or on the listener.
     */
    protected void onPostExecute(ArrayList<TwitterTweet> twitterTweets) {
        fetchTwittListener.onFetchSuccess(twitterTweets);
    }
}
