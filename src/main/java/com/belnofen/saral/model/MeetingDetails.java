package com.belnofen.saral.model;

/**
 * One meeting of the meeting list reply ("MeetingId", "MeetingName", "Meetingtime", "Duration",
 * "Status", "UserStatus"). userstatus is "Registered" or "Unregistered" and is switched locally
 * when the user joins or leaves.
 */
public class MeetingDetails {

    private String meetingid;
    private String meetingtopic;
    private String startdate;
    private String duration;
    private String status;
    private String userstatus;

    public String getMeetingid() {
        return meetingid;
    }

    public void setMeetingid(String meetingid) {
        this.meetingid = meetingid;
    }

    public String getMeetingtopic() {
        return meetingtopic;
    }

    public void setMeetingtopic(String meetingtopic) {
        this.meetingtopic = meetingtopic;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }
}
