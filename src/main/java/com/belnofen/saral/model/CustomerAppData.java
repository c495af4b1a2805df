/*
 * Serializable record for one property: its id and name, a followed-direction value, optional
 * physical-visit and video-call requests with their dates and times, contact and status text,
 * service and solution ids, and a list of ImplementationStatusModel entries. Gson maps most fields
 * by their @SerializedName keys and reads and writes the fields directly, so the accessors only
 * serve app code.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerAppData implements Serializable {

    public String getSubmitStatus() {
        return SubmitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        SubmitStatus = submitStatus;
    }

    private String SubmitStatus;

    public String getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(String propertyID) {
        PropertyID = propertyID;
    }

    /**
     * The annotations sit on the fields, so Gson ignores the accessors above when it reads or
     * writes this value.
     */
    @SerializedName("PropertyID")
    @Expose
    private String PropertyID;



    @SerializedName("PropertyName")
    @Expose
    private String PropertyName;
    @SerializedName("DirectionFollowed")
    @Expose
    private String DirectionFollowed;

    /**
     * A Boolean wrapper, so a missing JSON value leaves it null; unboxing getPHYVisitRequest()
     * into a boolean then throws NullPointerException.
     */
    @SerializedName("PHYVisitRequest")
    @Expose
    private Boolean PHYVisitRequest;
    @SerializedName("serviceID")
    @Expose
    private String serviceID;
    @SerializedName("solutionID")
    @Expose
    private String solutionID;


    public String getSolutionID() {
        return solutionID;
    }

    public void setSolutionID(String solutionID) {
        this.solutionID = solutionID;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }
    /**
     * Visit date and time stay as raw Strings in whatever format they were set with; nothing here
     * parses them.
     */
    @SerializedName("PHYVisitDate")
    @Expose
    private String PHYVisitDate;
    @SerializedName("PHYVisitTime")
    @Expose
    private String PHYVisitTime;
    @SerializedName("WhatsAppNumber")
    @Expose
    private String WhatsAppNumber;
    @SerializedName("RequestStatus")
    @Expose
    private String RequestStatus;
    @SerializedName("VideoCallDate")
    @Expose
    private String VideoCallDate;
    @SerializedName("VideoCallTime")
    @Expose
    private String VideoCallTime;
    /**
     * Follows the same nullable-Boolean rule as PHYVisitRequest; its JSON key starts in lower
     * case, while VideoCallDate and VideoCallTime do not.
     */
    @SerializedName("videoCallRequest")
    @Expose
    private Boolean videoCallRequest;

    /**
     * The Java name differs from the JSON key solutionList, so search for that key when tracing
     * the payload. The empty-list initializer means a freshly constructed object never starts with
     * a null list, though setImplementationData can replace it with null.
     */
    @SerializedName("solutionList")
    @Expose
    private ArrayList<ImplementationStatusModel> ImplementationData=new ArrayList<>();

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getDirectionFollowed() {
        return DirectionFollowed;
    }

    public void setDirectionFollowed(String directionFollowed) {
        DirectionFollowed = directionFollowed;
    }

    /**
     * Returns the live list, so edits by the caller change this object's data directly.
     */
    public ArrayList<ImplementationStatusModel> getImplementationData() {
        return ImplementationData;
    }

    public void setImplementationData(ArrayList<ImplementationStatusModel> implementationData) {
        ImplementationData = implementationData;
    }

    public Boolean getPHYVisitRequest() {
        return PHYVisitRequest;
    }

    public void setPHYVisitRequest(Boolean PHYVisitRequest) {
        this.PHYVisitRequest = PHYVisitRequest;
    }

    public String getPHYVisitDate() {
        return PHYVisitDate;
    }

    public void setPHYVisitDate(String PHYVisitDate) {
        this.PHYVisitDate = PHYVisitDate;
    }

    public String getPHYVisitTime() {
        return PHYVisitTime;
    }

    public void setPHYVisitTime(String PHYVisitTime) {
        this.PHYVisitTime = PHYVisitTime;
    }

    public String getWhatsAppNumber() {
        return WhatsAppNumber;
    }

    public void setWhatsAppNumber(String whatsAppNumber) {
        WhatsAppNumber = whatsAppNumber;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        RequestStatus = requestStatus;
    }

    public Boolean getVideoCallRequest() {
        return videoCallRequest;
    }

    public void setVideoCallRequest(Boolean videoCallRequest) {
        this.videoCallRequest = videoCallRequest;
    }

    public String getVideoCallDate() {
        return VideoCallDate;
    }

    public void setVideoCallDate(String videoCallDate) {
        VideoCallDate = videoCallDate;
    }

    public String getVideoCallTime() {
        return VideoCallTime;
    }

    public void setVideoCallTime(String videoCallTime) {
        VideoCallTime = videoCallTime;
    }

}
