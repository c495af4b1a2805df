/*
 * Forms the top-level submit payload: property and service identifiers, a status string, a log
 * size string, and a nested ServiceSubmitData that holds the per-entry statuses, each bound to a
 * JSON key by @SerializedName. Unlike the nested types, it does not implement Serializable, so
 * Java object serialization rejects it.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceSubmitModel {
	@SerializedName("PropertyID")
	@Expose
	private String PropertyID ;
	/**
	 * Starts null, and Gson leaves null fields out by default, so the payload carries no
	 * serviceData key unless a caller sets this field.
	 */
	@SerializedName("serviceData")
	@Expose
	public ServiceSubmitData serviceSubmitData ;
	@SerializedName("ServiceID")
	@Expose
	private String ServiceID;
	@SerializedName("SubmitServiceStatus")
	@Expose
	private String SubmitServiceStatus;
	@SerializedName("LogSize")
	@Expose
	private String LogSize;
	public ServiceSubmitData getServiceSubmitData() {
		return serviceSubmitData;
	}
	public void setServiceSubmitData(ServiceSubmitData serviceSubmitData) {
		this.serviceSubmitData = serviceSubmitData;
	}
	public String getPropertyID() {
		return PropertyID;
	}
	public void setPropertyID(String propertyID) {
		PropertyID = propertyID;
	}
	public String getServiceID() {
		return ServiceID;
	}
	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}
	public String getSubmitServiceStatus() {
		return SubmitServiceStatus;
	}
	public void setSubmitServiceStatus(String submitServiceStatus) {
		SubmitServiceStatus = submitServiceStatus;
	}
	public String getLogSize() {
		return LogSize;
	}
	public void setLogSize(String logSize) {
		LogSize = logSize;
	}

}
