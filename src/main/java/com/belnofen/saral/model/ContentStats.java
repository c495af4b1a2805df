/*
 * Holds the like and dislike totals of one post. It has no logic of its own, and it stays
 * Serializable because Datum embeds it and the feed list is cached.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

/**
 * Counts of one post ("ContentStats"), kept as numeric strings.
 */
public class ContentStats implements Serializable {

    private String Likes;
    private String DisLikes;

    public String getLikes() {
        return Likes;
    }

    public void setLikes(String likes) {
        Likes = likes;
    }

    public String getDisLikes() {
        return DisLikes;
    }

    public void setDisLikes(String disLikes) {
        DisLikes = disLikes;
    }
}
