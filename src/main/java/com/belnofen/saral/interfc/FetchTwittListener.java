/*
 * Callback that receives the fetched tweet list once a fetch succeeds.
 */
package com.belnofen.saral.interfc;

import com.belnofen.saral.model.TwitterTweet;

import java.util.ArrayList;

public interface FetchTwittListener {
    public void onFetchSuccess(ArrayList<TwitterTweet> str );
}
