package com.belnofen.saral.model;

/**
 * An action the user took on a post (DataController's content action table): the post id and
 * the action code ("1" like, "2" dislike, as postFeedAction takes it).
 */
public class Content_Action {

    private String contentId;
    private String action;

    public Content_Action(String contentId, String action) {
        this.contentId = contentId;
        this.action = action;
    }

    public String getContentId() {
        return contentId;
    }

    public String getAction() {
        return action;
    }
}
