/*
 * Carries one service status entry and is the element type of the list inside ServiceSubmitData.
 * Most fields are Strings; AllFeedBackStatus is a boxed Boolean. Several Java field names differ
 * from their JSON keys, so callers should go through the getters, and the wire format changes only
 * when the annotation strings change, not the field names.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceStatusModel implements Serializable {

	@SerializedName("ServiceID")
	@Expose
	private String ServiceID;

	/**
	 * Boxed rather than primitive, so an absent value stays null instead of defaulting to false;
	 * callers that unbox it must check for null first.
	 */
	@SerializedName("AllFeedBackStatus")
	@Expose
	private Boolean AllFeedBackStatus ;

	public String getAttachmentCurrentPath() {
		return AttachmentCurrentPath;
	}

	public void setAttachmentCurrentPath(String attachmentCurrentPath) {
		AttachmentCurrentPath = attachmentCurrentPath;
	}

	private String AttachmentCurrentPath;
	/**
	 * Kept in Java as Comments but read and written in JSON as CustomerComment.
	 */
	@SerializedName("CustomerComment")
	@Expose
	private String Comments;

	public Boolean getAllFeedBackStatus() {
		return AllFeedBackStatus;
	}

	public void setAllFeedBackStatus(Boolean allFeedBackStatus) {
		AllFeedBackStatus = allFeedBackStatus;
	}

	@SerializedName("Attachment")
	@Expose
	private String Attachment;
	@SerializedName("FamilyMemberName")
	@Expose
	private String FamilyMemberName;
	@SerializedName("FamilyMemberID")
	@Expose
	private String FamilyMemberID;
	@SerializedName("PredictedIssuseId")
	@Expose
	private String PredictedIssuseId;
	@SerializedName("PrimaryIssue")
	@Expose
	private String PrimaryIssue;
	@SerializedName("SecondaryIssue")
	@Expose
	private String SecondaryIssue;
	/**
	 * Same pattern here: Resolution maps to CustomerResolution, and lastUpdateDate below maps to
	 * CustomerLastUpdateDate.
	 */
	@SerializedName("CustomerResolution")
	@Expose
	private String Resolution;

	@SerializedName("CustomerLastUpdateDate")
	@Expose
	private String lastUpdateDate;

	public String getServiceID() {
		return ServiceID;
	}

	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}

	public String getFamilyMemberName() {
		return FamilyMemberName;
	}

	public void setFamilyMemberName(String familyMemberName) {
		FamilyMemberName = familyMemberName;
	}

	public String getFamilyMemberID() {
		return FamilyMemberID;
	}

	public void setFamilyMemberID(String familyMemberID) {
		FamilyMemberID = familyMemberID;
	}

	public String getPredictedIssuseId() {
		return PredictedIssuseId;
	}

	public void setPredictedIssuseId(String predictedIssuseId) {
		PredictedIssuseId = predictedIssuseId;
	}

	public String getPrimaryIssue() {
		return PrimaryIssue;
	}

	public void setPrimaryIssue(String primaryIssue) {
		PrimaryIssue = primaryIssue;
	}

	public String getSecondaryIssue() {
		return SecondaryIssue;
	}

	public void setSecondaryIssue(String secondaryIssue) {
		SecondaryIssue = secondaryIssue;
	}

	public String getResolution() {
		return Resolution;
	}

	public void setResolution(String resolution) {
		Resolution = resolution;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getAttachment() {
		return Attachment;
	}

	public void setAttachment(String attachment) {
		Attachment = attachment;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

}
