package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One visit-feedback question with the customer's answer. The keys are those of the
 * "feedBackList" entries of Get/PostVisitFeedbackInfo; every field carries @Expose because the
 * post is built by a Gson that keeps exposed fields only. The question texts also come from the
 * database node "feedBackModel", filled by property name.
 */
public class FeedBackModel implements Serializable {

    @SerializedName("questionNumber")
    @Expose
    private String questionNumber;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("Ratings")
    @Expose
    private String Ratings;

    @SerializedName("Comment")
    @Expose
    private String Comment;

    @SerializedName("Amount")
    @Expose
    private String Amount;

    @SerializedName("RelatedTo")
    @Expose
    private String RelatedTo;

    public FeedBackModel() {
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getRatings() {
        return Ratings;
    }

    public void setRatings(String ratings) {
        Ratings = ratings;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRelatedTo() {
        return RelatedTo;
    }

    public void setRelatedTo(String relatedTo) {
        RelatedTo = relatedTo;
    }
}
