/*
 * Serializable payload tying a list of FeedBackModel entries to a customer, visit, property and
 * service id, with Gson mapping the ids and the list by their @SerializedName keys.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackSubmitModel implements Serializable {
    @SerializedName("CustomerID")
    @Expose
    private String CustomerID;
    @SerializedName("VisitID")
    @Expose
    private String VisitID;
    @SerializedName("PropertyID")
    @Expose
    private String PropertyID;
    @SerializedName("ServiceID")
    @Expose
    private String ServiceID;


    private String FeedbackSubmitStatus;
    /**
     * Hands back the live list rather than a copy, so additions by a caller change what this
     * object holds.
     */
    public ArrayList<FeedBackModel> getFeedBackModel() {
        return feedBackModel;
    }

    public void setFeedBackModel(ArrayList<FeedBackModel> feedBackModel) {
        this.feedBackModel = feedBackModel;
    }

    /**
     * The Java name feedBackModel maps to the JSON key feedBackList; the empty-list initializer
     * keeps a new object's list non-null until setFeedBackModel replaces it.
     */
    @SerializedName("feedBackList")
    @Expose
    private ArrayList<FeedBackModel> feedBackModel = new ArrayList<>();



    public String getFeedbackSubmitStatus() {
        return FeedbackSubmitStatus;
    }

    public void setFeedbackSubmitStatus(String feedbackSubmitStatus) {
        FeedbackSubmitStatus = feedbackSubmitStatus;
    }



    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(String propertyID) {
        PropertyID = propertyID;
    }

    public String getVisitID() {
        return VisitID;
    }

    public void setVisitID(String visitID) {
        VisitID = visitID;
    }

    public String getServiceID() {
        return ServiceID;
    }

    public void setServiceID(String serviceID) {
        ServiceID = serviceID;
    }

}
