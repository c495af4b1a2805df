/*
 * Sends user and activity data to CleverTap through the shared SaralApplication.cleverTap
 * instance. Each method copies its string arguments into a new HashMap under fixed display keys
 * and passes that map to pushEvent as the attributes of the named event, to pushProfile as profile
 * properties, or to both. In every event method that takes an Identity, that value is stored under
 * both "Identity" and "Mobile Number", so the two keys always carry the same value. The class
 * keeps no state of its own, and SaralApplication.cleverTap must be set before any method is
 * called.
 */
package com.belnofen.saral.event;

import com.belnofen.saral.SaralApplication;

import java.util.HashMap;

public class ClevertapAnalytics {
    /**
     * The same map is first sent as event attributes and then passed to onUserLogin, so user id,
     * name, phone and email also identify the logged-in profile; the second argument is a fixed
     * literal, not a per-user value.
     */
    public static void sendInfoCleverTap(String UserId, String Name, String Identity, String email, String EventName) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("User Id", UserId);
        prodView.put("Name", Name);
        prodView.put("Identity", Identity);
        prodView.put("Mobile Number", Identity);
        prodView.put("User EmailId", email);
        SaralApplication.cleverTap.pushEvent(EventName, prodView);
        SaralApplication.cleverTap.onUserLogin(prodView, "Custom_CleverTap_ID");
    }

    /**
     * Sends only name and email, both as attributes of the event and as profile properties through
     * pushProfile.
     */
    public static void sendInfoCleverTap1(String Name, String email, String EventName) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("Name", Name);
        prodView.put("User EmailId", email);
        SaralApplication.cleverTap.pushEvent(EventName, prodView);
        SaralApplication.cleverTap.pushProfile(prodView);
    }

    /**
     * Records a service request's implementation state; all values go into the event only, and no
     * profile is updated.
     */
    public static void sendInfoImplementedStatusCleverTap(String RequestedFor, String Implemented, String PropertyID, String ServiceID, String Identity, String lastUpdatedDate, String EventName) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("PropertyID", PropertyID);
        prodView.put("ServiceID", ServiceID);
        prodView.put("Identity", Identity);
        prodView.put("Mobile Number", Identity);
        prodView.put("Implemented", Implemented);
        prodView.put("Requested For", RequestedFor);
        prodView.put("LastUpdated Date", lastUpdatedDate);
        SaralApplication.cleverTap.pushEvent(EventName, prodView);
    }

    /**
     * Attaches a referred friend's number and state to the event alongside the referring user's
     * name and phone.
     */
    public static void sendLeadInfoCleverTap(String Identity, String FriendMobileNumber, String FriendState, String Name, String EventName) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("Name", Name);
        prodView.put("Identity", Identity);
        prodView.put("Mobile Number", Identity);
        prodView.put("Friend Mobile Number", FriendMobileNumber);
        prodView.put("Friend State", FriendState);
        SaralApplication.cleverTap.pushEvent(EventName, prodView);
    }

    public static void sendFeedBackDataInfoCleverTap(String Identity, String PropertyID, String ServiceID, String Name, String EventName) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("Name", Name);
        prodView.put("Identity", Identity);
        prodView.put("Mobile Number", Identity);
        prodView.put("PropertyID", PropertyID);
        prodView.put("ServiceID", ServiceID);
        // ServiceID is the single source for "ServiceID", "VisitID" and "CustomerID", so all three
        // keys carry the same value.
        prodView.put("VisitID", ServiceID);
        prodView.put("CustomerID", ServiceID);
        SaralApplication.cleverTap.pushEvent(EventName, prodView);
    }

    /**
     * Event-only call; the content fields sit beside the user identity fields in one attribute
     * map.
     */
    public static void sendContentCleverTap(String ContentURL, String ContentDescription, String UserId, String Name, String Identity, String email, String ContentID, String ContentAction, String EventName) {
        HashMap<String, Object> prodView = new HashMap<String, Object>();
        prodView.put("User Id", UserId);
        prodView.put("Name", Name);
        prodView.put("Identity", Identity);
        prodView.put("Mobile Number", Identity);
        prodView.put("User EmailId", email);
        prodView.put("ContentID", ContentID);
        prodView.put("ContentAction", ContentAction);
        prodView.put("ContentDescription", ContentDescription);
        prodView.put("ContentUrl", ContentURL);
        SaralApplication.cleverTap.pushEvent(EventName, prodView);
    }


    /**
     * Builds the full profile from identity fields, birth data, four favorable and four
     * unfavorable directions numbered 1st to 4th, and color values, then pushes it with
     * pushProfile; no event is sent.
     */
    public static void setCleverTabProfilefull(String Name, String userId, String phone, String email
            , String Language, String state
            , String gender
            , String dob
            , String luckyNumber
            , String fd1
            , String fd2
            , String fd3
            , String fd4
            , String unfd1
            , String unfd2
            , String unfd3
            , String unfd4
            , String favColor
            , String unfavColor
    ) {
        HashMap<String, Object> profile = new HashMap<String, Object>();

        profile.put("Name", Name);
        profile.put("UserId", userId);
        // phone fills both "Identity" and "Phone".
        profile.put("Identity", phone);
        profile.put("Phone", phone);
        profile.put("email", email);
        profile.put("Language", Language);
        profile.put("State", state);
        profile.put("Gender", gender);
        profile.put("Date of Birth", dob);
        profile.put("Lucky Number", luckyNumber);

        profile.put("1st Favorable Direction", fd1);
        profile.put("2nd Favorable Direction", fd2);
        profile.put("3rd Favorable Direction", fd3);
        profile.put("4th Favorable Direction", fd4);

        profile.put("1st Unfavorable Direction", unfd1);
        profile.put("2nd Unfavorable Direction", unfd2);
        profile.put("3rd Unfavorable Direction", unfd3);
        profile.put("4th Unfavorable Direction", unfd4);

        profile.put("Favorable Colors", favColor);
        profile.put("Unfavorable Colors", unfavColor);

        // controls whether the user will be sent email, push etc.
        profile.put("MSG-email", true);
        profile.put("MSG-push", true);
        profile.put("MSG-sms", true);

        SaralApplication.cleverTap.pushProfile(profile);
    }

    /**
     * Pushes a short profile with the same identity keys as setCleverTabProfilefull plus
     * "Source_SaralApp" set to true; unlike the full version it sends no language, birth,
     * direction or color fields.
     */
    public static void setCleverTabProfile(String Name, String userId, String phone, String email) {
        HashMap<String, Object> profile = new HashMap<String, Object>();

        profile.put("Name", Name);
        profile.put("UserId", userId);
        profile.put("Phone", phone);
        profile.put("Identity", phone);
        profile.put("email", email);

        profile.put("Source_SaralApp", true);

        // controls whether the user will be sent email, push etc.
        profile.put("MSG-email", true);
        profile.put("MSG-push", true);
        profile.put("MSG-sms", true);

        SaralApplication.cleverTap.pushProfile(profile);

    }

}
