/*
 * Groups a list of ServiceStatusModel entries, sent under the JSON key presentList, with a
 * ReadyForShooting string, and is nested inside ServiceSubmitModel as serviceData.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public  class ServiceSubmitData implements Serializable {
	/**
	 * Starts as an empty list, so the getter returns non-null until the setter is given null; the
	 * setter keeps the caller's list rather than copying it.
	 */
	@SerializedName("presentList")
	@Expose
	private ArrayList<ServiceStatusModel> serviceStatusModel = new ArrayList<ServiceStatusModel>();

	public ArrayList<ServiceStatusModel> getServiceStatusModel() {
		return serviceStatusModel;
	}

	public void setServiceStatusModel(ArrayList<ServiceStatusModel> serviceStatusModel) {
		this.serviceStatusModel = serviceStatusModel;
	}

	@SerializedName("ReadyForShooting")
	@Expose
	public String  ReadyForShooting;

	public String getReadyForShooting() {
		return ReadyForShooting;
	}

	public void setReadyForShooting(String readyForShooting) {
		ReadyForShooting = readyForShooting;
	}
}
