/*
 * Holds one property record as a set of ten String fields, each bound by @SerializedName to a
 * fixed JSON key and reached through a plain getter and setter. No field is set at construction,
 * so each getter returns null until its setter runs or a deserializer fills the matching key.
 * Implementing Serializable lets the record travel inside a serialized object graph, which works
 * because every field is a String.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyModel implements Serializable {
	
	@SerializedName("ServiceFeedBackDone")
	@Expose
	private String ServiceFeedBackDone;
	@SerializedName("ImplementationDone")
	@Expose
	private String ImplementationDone;
	@SerializedName("VisitDoneDate")
	@Expose
	private String VisitDoneDate;
	@SerializedName("Address")
	@Expose
	private String Address;
	/**
	 * Flags such as FeedBackDone, ServiceFeedBackDone and ImplementationDone are plain Strings, so
	 * their allowed values are whatever the other side sends; nothing here converts or checks
	 * them.
	 */
	@SerializedName("FeedBackDone")
	@Expose
	private String FeedBackDone;
	@SerializedName("VisitID")
	@Expose
	private String VisitID;
	@SerializedName("State")
	@Expose
	private String State;
	@SerializedName("ServiceID")
	@Expose
	private String ServiceID;
	@SerializedName("PropertyName")
	@Expose
	private String PropertyName;
	@SerializedName("PropertyId")
	@Expose
	private String PropertyId;

	public String getServiceFeedBackDone() {
		return ServiceFeedBackDone;
	}

	public void setServiceFeedBackDone(String serviceFeedBackDone) {
		ServiceFeedBackDone = serviceFeedBackDone;
	}

	public String getImplementationDone() {
		return ImplementationDone;
	}

	public void setImplementationDone(String implementationDone) {
		ImplementationDone = implementationDone;
	}

	public String getVisitDoneDate() {
		return VisitDoneDate;
	}

	public void setVisitDoneDate(String visitDoneDate) {
		VisitDoneDate = visitDoneDate;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getFeedBackDone() {
		return FeedBackDone;
	}

	public void setFeedBackDone(String feedBackDone) {
		FeedBackDone = feedBackDone;
	}

	public String getVisitID() {
		return VisitID;
	}

	public void setVisitID(String visitID) {
		VisitID = visitID;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getServiceID() {
		return ServiceID;
	}

	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}

	public String getPropertyName() {
		return PropertyName;
	}

	public void setPropertyName(String propertyName) {
		PropertyName = propertyName;
	}

	public String getPropertyId() {
		return PropertyId;
	}

	public void setPropertyId(String propertyId) {
		PropertyId = propertyId;
	}

}
