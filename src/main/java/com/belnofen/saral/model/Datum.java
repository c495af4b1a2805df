package com.belnofen.saral.model;

import java.io.Serializable;
import java.util.List;

/**
 * One post of a messageBoardFeeds reply. Field names are the JSON keys. Serializable because the
 * feed list is cached in the preferences through Java serialization.
 */
public class Datum implements Serializable {

    /** Numeric post id, sent back as "contentId" by like/dislike. */
    private String Id;
    private String Summary;
    private String Description;
    private String Url;
    /** Date text that java.util.Date(String) can parse, e.g. "Mon, 12 Aug 2019 10:00:00 GMT". */
    private String ApprovalDate;
    /** Language id, compared with the ids of the language spinner. */
    private String Language;
    /** "true" or "false". */
    private String YouLiked;
    /** "true" or "false". */
    private String YouDisliked;
    private List<ContentDetail> ContentDetails;
    private ContentStats ContentStats;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getApprovalDate() {
        return ApprovalDate;
    }

    public void setApprovalDate(String approvalDate) {
        ApprovalDate = approvalDate;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getYouLiked() {
        return YouLiked;
    }

    public void setYouLiked(String youLiked) {
        YouLiked = youLiked;
    }

    public String getYouDisliked() {
        return YouDisliked;
    }

    public void setYouDisliked(String youDisliked) {
        YouDisliked = youDisliked;
    }

    public List<ContentDetail> getContentDetails() {
        return ContentDetails;
    }

    public void setContentDetails(List<ContentDetail> contentDetails) {
        ContentDetails = contentDetails;
    }

    public com.belnofen.saral.model.ContentStats getContentStats() {
        return ContentStats;
    }

    public void setContentStats(com.belnofen.saral.model.ContentStats contentStats) {
        ContentStats = contentStats;
    }
}
