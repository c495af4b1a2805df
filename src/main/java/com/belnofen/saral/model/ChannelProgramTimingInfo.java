/*
 * Holds the schedule details of one channel program as untyped Strings, including a day, start and
 * end times, an active flag and an id, with a getter and setter for each.
 */
package com.belnofen.saral.model;

public class ChannelProgramTimingInfo {

    /**
     * Fields are public as well as wrapped by accessors, so callers can bypass the setters;
     * nothing here validates or converts a value.
     */
    public String Day;
    public String ProgramCategory;
    public String ProgramDetails;
    public String ProgramName;
    /**
     * StartTime and EndTime are unparsed text, so sorting or comparing programs by time needs the
     * caller to parse them first.
     */
    public String StartTime;
    /**
     * IsActive is a String, not a boolean, so callers compare text rather than test a flag.
     */
    public String IsActive;
    public String ThumbnailUrl;
    public String CraetedDate;
    public String EndTime;
    public String Id;
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }


    public String getProgramCategory() {
        return ProgramCategory;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public void setProgramCategory(String programCategory) {
        ProgramCategory = programCategory;
    }

    public String getProgramDetails() {
        return ProgramDetails;
    }

    public void setProgramDetails(String programDetails) {
        ProgramDetails = programDetails;
    }

    public String getProgramName() {
        return ProgramName;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public void setProgramName(String programName) {
        ProgramName = programName;
    }

    public String getCraetedDate() {
        return CraetedDate;
    }

    public void setCraetedDate(String craetedDate) {
        CraetedDate = craetedDate;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }


}
