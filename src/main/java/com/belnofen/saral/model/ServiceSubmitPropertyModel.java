/*
 * Holds the property-level submit payload: a PropertyID plus three String flags,
 * CustomerVisitFeedback, Servicefinalsubmit and Implfinalsubmit, each bound to the JSON key with
 * the same spelling. All fields start null and change only through their setters or
 * deserialization.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceSubmitPropertyModel {
	@SerializedName("PropertyID")
	@Expose
	private String PropertyID;

	public String getPropertyID() {
		return PropertyID;
	}

	public void setPropertyID(String propertyID) {
		PropertyID = propertyID;
	}

	public String getCustomerVisitFeedback() {
		return CustomerVisitFeedback;
	}

	public void setCustomerVisitFeedback(String customerVisitFeedback) {
		CustomerVisitFeedback = customerVisitFeedback;
	}

	public String getServicefinalsubmit() {
		return Servicefinalsubmit;
	}

	public void setServicefinalsubmit(String servicefinalsubmit) {
		Servicefinalsubmit = servicefinalsubmit;
	}

	public String getImplfinalsubmit() {
		return Implfinalsubmit;
	}

	public void setImplfinalsubmit(String implfinalsubmit) {
		Implfinalsubmit = implfinalsubmit;
	}

	/**
	 * Declared below the accessors; field order in the file has no effect on which JSON key each
	 * field uses.
	 */
	@SerializedName("CustomerVisitFeedback")
	@Expose
	private String CustomerVisitFeedback;
	@SerializedName("Servicefinalsubmit")
	@Expose
	private String Servicefinalsubmit;
	@SerializedName("Implfinalsubmit")
	@Expose
	private String Implfinalsubmit;
}
