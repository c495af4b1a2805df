/*
 * Gson maps a tweet's JSON onto these four fields through their @SerializedName keys, so the Java
 * names can differ from the API's. Every other key of the tweet is ignored.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.SerializedName;

/**
 * One tweet of a user timeline as the Twitter REST API v1.1 returns it (keys id_str, created_at,
 * text, user).
 */
public class TwitterTweet {

    /**
     * id_str is the id as text, so large ids keep every digit.
     */
    @SerializedName("id_str")
    private String id;

    /**
     * Kept as the raw date text; nothing here parses it.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("text")
    private String text;

    @SerializedName("user")
    private TwitterUser twitterUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TwitterUser getTwitterUser() {
        return twitterUser;
    }

    public void setTwitterUser(TwitterUser twitterUser) {
        this.twitterUser = twitterUser;
    }
}
