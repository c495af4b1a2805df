/*
 * Keeps the seeded meetings in memory, timed relative to when the service is built (start = now
 * plus startsInMinutes, cut to whole seconds) and sorted by start. handle runs one synchronized
 * POST call at a time and reads fields from "content" or, failing that, the bare body. Ended
 * meetings drop out of the list and refuse registering and joining. Joining needs a prior
 * registration and opens 15 minutes before the start. Tokens are kept one per user, so a new token
 * replaces the old.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.StubServer.Req;
import static server.StubServer.Res;
import static server.StubServer.obj;
import static server.StubServer.text;

/**
 * Stand-in for the meetings service that parser/* call (paths meetings/&lt;name&gt;): the list of
 * a user's meetings (GetallmeetingsdataByUser), register and unregister (UserMeetingRegistration,
 * UserMeetingUnregistration), join (UserMeetingJoining) and the push token
 * (SendRegistrationToken). Requests carry their fields in a "content" object (the token call
 * sends them bare); answers wrap {"Success": "true"/"false", "Message"} in the result key the
 * parsers read. Meeting times are "MM/dd/yyyy hh:mm:ss aa"; a meeting is "started" while it runs.
 */
final class MeetingService {

    private static final long MINUTE = 60_000L;
    private static final long EARLY_JOIN = 15 * MINUTE;

    private static final class Meeting {
        String id, name;
        long start;
        int minutes;
        final Set<String> registered = new LinkedHashSet<>();
        final Set<String> joined = new LinkedHashSet<>();

        long end() {
            return start + minutes * MINUTE;
        }
    }

    private final List<Meeting> meetings = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();

    MeetingService(JsonObject seed) {
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("meetings")) {
            JsonObject o = e.getAsJsonObject();
            Meeting m = new Meeting();
            m.id = text(o, "MeetingId");
            m.name = text(o, "MeetingName");
            m.start = (now + o.get("startsInMinutes").getAsLong() * MINUTE) / 1000 * 1000;
            m.minutes = Integer.parseInt(text(o, "Duration"));
            for (JsonElement u : o.getAsJsonArray("registered")) m.registered.add(u.getAsString());
            meetings.add(m);
        }
        meetings.sort((a, b) -> Long.compare(a.start, b.start));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US).format(new Date(millis));
    }

    private static String status(Meeting m, long now) {
        return now >= m.end() ? "ended" : now >= m.start ? "started" : "scheduled";
    }

    private Meeting find(String id) {
        for (Meeting m : meetings) {
            if (m.id.equals(id)) return m;
        }
        return null;
    }

    /** The meeting that runs now or comes next, as {MeetingId, MeetingName, Meetingtime}; null if none. */
    synchronized JsonObject nextMeeting() {
        long now = System.currentTimeMillis();
        for (Meeting m : meetings) {
            if (now < m.end()) {
                JsonObject o = new JsonObject();
                o.addProperty("MeetingId", m.id);
                o.addProperty("MeetingName", m.name);
                o.addProperty("Meetingtime", time(m.start));
                return o;
            }
        }
        return null;
    }

    private static Res result(String key, boolean success, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Success", String.valueOf(success));
        r.addProperty("Message", message);
        JsonObject out = new JsonObject();
        out.add(key, r);
        return Res.json(out);
    }

    synchronized Res handle(Req r, String action) {
        r.require("POST");
        JsonObject body = r.json();
        JsonObject c = obj(body, "content");
        if (c == null) c = body;
        long now = System.currentTimeMillis();
        switch (action) {
            case "GetallmeetingsdataByUser": {
                String user = text(c, "userid");
                if (user.isEmpty()) return result("GetallmeetingsdataByUserResult", false, "userid is required");
                JsonArray data = new JsonArray();
                for (Meeting m : meetings) {
                    if (now >= m.end()) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("MeetingId", m.id);
                    o.addProperty("MeetingName", m.name);
                    o.addProperty("Meetingtime", time(m.start));
                    o.addProperty("Duration", String.valueOf(m.minutes));
                    o.addProperty("Status", status(m, now));
                    o.addProperty("UserStatus", m.registered.contains(user) ? "registered" : "Unregistered");
                    data.add(o);
                }
                JsonObject res = new JsonObject();
                res.addProperty("Success", "true");
                res.addProperty("Message", "Success");
                res.add("Data", data);
                JsonObject out = new JsonObject();
                out.add("GetallmeetingsdataByUserResult", res);
                return Res.json(out);
            }
            case "UserMeetingRegistration":
            case "UserMeetingUnregistration": {
                boolean register = action.equals("UserMeetingRegistration");
                String key = register ? "UserMeetingRegistrationResult" : "UserMeetingUnregistrationResult";
                String user = text(c, "userid");
                Meeting m = find(text(c, "MeetingID"));
                if (user.isEmpty()) return result(key, false, "userid is required");
                if (m == null) return result(key, false, "No such meeting: " + text(c, "MeetingID"));
                if (now >= m.end()) return result(key, false, "The meeting '" + m.name + "' is over");
                if (register) {
                    if (!m.registered.add(user)) return result(key, false, "Already registered for '" + m.name + "'");
                    return result(key, true, "Registered for '" + m.name + "' on " + time(m.start));
                }
                if (!m.registered.remove(user)) return result(key, false, "Not registered for '" + m.name + "'");
                return result(key, true, "Registration for '" + m.name + "' cancelled");
            }
            case "UserMeetingJoining": {
                String key = "UserMeetingJoiningResult";
                String user = text(c, "userid");
                Meeting m = find(text(c, "meetingid"));
                if (m == null) return result(key, false, "No such meeting: " + text(c, "meetingid"));
                if (!m.registered.contains(user)) return result(key, false, "Please register for '" + m.name + "' first");
                if (now >= m.end()) return result(key, false, "The meeting '" + m.name + "' is over");
                if (now < m.start - EARLY_JOIN) return result(key, false, "The meeting '" + m.name + "' starts at " + time(m.start));
                m.joined.add(user);
                return result(key, true, "Joined '" + m.name + "'");
            }
            case "SendRegistrationToken": {
                JsonObject out = new JsonObject();
                String user = text(c, "UserId");
                String token = text(c, "Registrationtoken");
                if (user.isEmpty() || token.isEmpty() || token.equals("null")) {
                    out.addProperty("SendRegistrationTokenResult", "UserId and Registrationtoken are required");
                } else {
                    boolean changed = !token.equals(tokens.put(user, token));
                    out.addProperty("SendRegistrationTokenResult", changed ? "Registration token saved" : "Registration token already saved");
                }
                return Res.json(out);
            }
            default:
                return Res.error(404, "No such meetings call: " + action);
        }
    }
}
