/*
 * Holds a meeting's id, name and time as Strings set by the constructor; there are no setters, but
 * code in the same package can still write the package-private fields.
 */
package com.belnofen.saral.model;

public class MeetingDbData {
 String meeting_id;
    String meeting_name;
    public String getMeeting_id() {
        return meeting_id;
    }


    public String getMeeting_name() {
        return meeting_name;
    }

    public String getMeeting_time() {
        return meeting_time;
    }

    String meeting_time;

    public MeetingDbData(String meeting_id, String meeting_name, String meeting_time){
        this.meeting_id=meeting_id;
        this.meeting_name=meeting_name;
        this.meeting_time=meeting_time;
    }
}
