package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.StubServer.BadRequest;
import static server.StubServer.Req;
import static server.StubServer.Res;
import static server.StubServer.bool;
import static server.StubServer.obj;
import static server.StubServer.phone;
import static server.StubServer.str;
import static server.StubServer.text;

/**
 * Stand-in for the customer-service back end (POST services/apexrest/CustomerServiceInfo): the
 * seeded customers, their properties and, per property, the service status (presentList and
 * serviceLog), the suggested solutions with their implementation status and the visit feedback.
 * The request's "ActionName" picks the action; posts change the stored state, so a following Get
 * shows them. Answers follow what the app's screens parse: JSON objects, or the plain texts the app
 * looks for ("Customer does not exist", "Solution Doesnot Exist", "No feedBack List Found",
 * "Successfully Updated ids ...").
 */
final class CustomerService {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final List<JsonObject> customers = new ArrayList<>();
    private final Map<String, JsonObject> customerByPhone = new LinkedHashMap<>();
    private final Map<String, JsonObject> propertyById = new LinkedHashMap<>();
    private final Map<String, JsonObject> ownerByPropertyId = new LinkedHashMap<>();

    CustomerService(JsonObject seed) {
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            customers.add(c);
            customerByPhone.put(phone(str(c, "MobileNumber")), c);
            if (!c.has("referrals")) c.add("referrals", new JsonArray());
            for (JsonElement pe : c.getAsJsonArray("properties")) {
                JsonObject p = pe.getAsJsonObject();
                resolveDates(p, now);
                propertyById.put(str(p, "PropertyId"), p);
                ownerByPropertyId.put(str(p, "PropertyId"), c);
            }
        }
    }

    /** Turns the seed's relative day counts into the dates the app reads. */
    private static void resolveDates(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveDates(x, now);
            return;
        }
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        convert(o, "visitDaysAgo", "VisitDoneDate", now, false);
        convert(o, "updatedDaysAgo", "CustomerLastUpdateDate", now, false);
        convert(o, "implementedDaysAgo", "implementedDate", now, false);
        convert(o, "startDaysAgo", "startDate", now, true);
        convert(o, "endDaysAgo", "endDate", now, true);
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) resolveDates(entry.getValue(), now);
    }

    private static void convert(JsonObject o, String from, String to, long now, boolean asDay) {
        if (!o.has(from)) return;
        long t = now - o.get(from).getAsLong() * DAY;
        o.remove(from);
        o.addProperty(to, asDay ? day(t) : String.valueOf(t));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    // ---------------------------------------------------------------- used by the other services

    synchronized boolean hasPhone(String phone) {
        return customerByPhone.containsKey(phone(phone));
    }

    synchronized String nameByPhone(String phone) {
        JsonObject c = customerByPhone.get(phone(phone));
        return c == null ? null : str(c, "CustomerName");
    }

    /** Notes on the customer that someone referred him (the refer-a-friend "Updated" case). */
    synchronized void addReferral(String phone, String referrer, String name) {
        JsonObject c = customerByPhone.get(phone(phone));
        if (c == null) return;
        JsonObject r = new JsonObject();
        r.addProperty("RefererDetail", referrer);
        r.addProperty("NameGiven", name);
        r.addProperty("ReferredOn", day(System.currentTimeMillis()));
        c.getAsJsonArray("referrals").add(r);
    }

    // ---------------------------------------------------------------- the endpoint

    synchronized Res handle(Req r) {
        r.require("POST");
        JsonObject body = r.json();
        String action = text(body, "ActionName");
        switch (action) {
            case "GetCustomerInfo":
                return getCustomerInfo(body);
            case "GetServiceInfo":
                return getServiceInfo(body);
            case "PostServiceInfo":
                return postServiceInfo(body);
            case "GetSolutionInfo":
                return getSolutionInfo(body);
            case "PostSolutionInfo":
                return postSolutionInfo(body);
            case "GetVisitFeedbackInfo":
                return getVisitFeedbackInfo(body);
            case "PostVisitFeedbackInfo":
                return postVisitFeedbackInfo(body);
            case "":
                throw new BadRequest("ActionName is required");
            default:
                throw new BadRequest("Unknown ActionName: " + action);
        }
    }

    private Res getCustomerInfo(JsonObject body) {
        String mobile = phone(str(body, "MobileNumber"));
        JsonObject c = customerByPhone.get(mobile);
        if (c == null) {
            return Res.text(200, "Customer does not exist for mobile number " + mobile);
        }
        JsonObject out = new JsonObject();
        out.addProperty("CustomerID", str(c, "CustomerID"));
        out.addProperty("CustomerName", str(c, "CustomerName"));
        out.addProperty("MobileNumber", str(c, "MobileNumber"));
        out.addProperty("Email", str(c, "Email"));
        JsonArray props = new JsonArray();
        for (JsonElement pe : c.getAsJsonArray("properties")) {
            JsonObject p = pe.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String k : new String[]{"PropertyName", "PropertyId", "Address", "State", "VisitDoneDate", "VisitID", "ServiceID"}) {
                row.add(k, p.get(k));
            }
            row.addProperty("FeedBackDone", bool(p, "FeedBackDone"));
            row.addProperty("ServiceFeedBackDone", bool(p, "ServiceFeedBackDone"));
            row.addProperty("ImplementationDone", bool(p, "ImplementationDone"));
            props.add(row);
        }
        out.add("propData", props);
        return Res.json(out);
    }

    private JsonObject property(JsonObject body) {
        String id = text(body, "PropertyID");
        if (id.isEmpty()) throw new BadRequest("PropertyID is required");
        return propertyById.get(id);
    }

    private static Res noProperty(JsonObject body) {
        return Res.text(404, "Property does not exist: " + text(body, "PropertyID"));
    }

    /** A ServiceID in the request must be the property's own. */
    private static void checkService(JsonObject p, JsonObject body) {
        String sid = text(body, "ServiceID");
        if (!sid.isEmpty() && !sid.equals(str(p, "ServiceID"))) {
            throw new BadRequest("ServiceID " + sid + " does not belong to property " + str(p, "PropertyId"));
        }
    }

    private Res getServiceInfo(JsonObject body) {
        JsonObject p = property(body);
        if (p == null) return noProperty(body);
        JsonObject service = obj(p, "service");
        JsonObject out = new JsonObject();
        out.addProperty("PropertyID", str(p, "PropertyId"));
        out.addProperty("ServiceID", str(p, "ServiceID"));
        out.addProperty("VisitID", str(p, "VisitID"));
        out.add("serviceData", service == null ? emptyService() : service.deepCopy());
        return Res.json(out);
    }

    private static JsonObject emptyService() {
        JsonObject s = new JsonObject();
        s.add("ReadyForShooting", null);
        s.add("presentList", new JsonArray());
        s.add("serviceLog", new JsonArray());
        return s;
    }

    /**
     * Records the customer's ratings of the present issues: each posted row updates its issue
     * (resolution, date, comment; the row is then locked with AllFeedBackStatus true) and the whole
     * post becomes the next entry of the service log, attachments included.
     */
    private Res postServiceInfo(JsonObject body) {
        JsonObject p = property(body);
        if (p == null) return noProperty(body);
        checkService(p, body);
        JsonObject data = obj(body, "serviceData");
        if (data == null || !data.has("presentList") || !data.get("presentList").isJsonArray()) {
            throw new BadRequest("serviceData.presentList is required");
        }
        JsonObject service = obj(p, "service");
        if (service == null) {
            service = emptyService();
            p.add("service", service);
        }
        JsonArray present = service.getAsJsonArray("presentList");
        JsonArray posted = data.getAsJsonArray("presentList");
        if (posted.size() == 0) throw new BadRequest("serviceData.presentList is empty");
        long now = System.currentTimeMillis();
        JsonArray details = new JsonArray();
        List<JsonObject[]> updates = new ArrayList<>();
        for (JsonElement e : posted) {
            JsonObject row = e.getAsJsonObject();
            JsonObject issue = findIssue(present, row);
            if (issue == null) {
                throw new BadRequest("Unknown issue " + text(row, "PredictedIssuseId") + " for property " + str(p, "PropertyId"));
            }
            String resolution = text(row, "CustomerResolution");
            if (resolution.isEmpty()) {
                throw new BadRequest("CustomerResolution is required for issue " + str(issue, "PredictedIssuseId"));
            }
            updates.add(new JsonObject[]{issue, row});
        }
        for (JsonObject[] u : updates) {
            JsonObject issue = u[0];
            JsonObject row = u[1];
            String date = millisText(text(row, "CustomerLastUpdateDate"), now);
            issue.addProperty("CustomerResolution", text(row, "CustomerResolution"));
            issue.addProperty("CustomerLastUpdateDate", date);
            issue.addProperty("CustomerComment", text(row, "CustomerComment"));
            issue.addProperty("AllFeedBackStatus", true);

            JsonObject detail = new JsonObject();
            for (String k : new String[]{"FamilyMemberID", "FamilyMemberName", "PrimaryIssue", "SecondaryIssue", "PredictedIssuseId"}) {
                detail.add(k, issue.get(k));
            }
            detail.addProperty("CustomerResolution", text(row, "CustomerResolution"));
            detail.addProperty("CustomerLastUpdateDate", date);
            detail.addProperty("CustomerComment", text(row, "CustomerComment"));
            detail.addProperty("Attachment", text(row, "Attachment"));
            details.add(detail);
        }
        if (data.has("ReadyForShooting")) {
            service.add("ReadyForShooting", data.get("ReadyForShooting"));
        }
        JsonArray logs = service.getAsJsonArray("serviceLog");
        String start = logs.size() > 0
                ? text(logs.get(logs.size() - 1).getAsJsonObject(), "endDate")
                : day(Long.parseLong(str(p, "VisitDoneDate")));
        JsonObject log = new JsonObject();
        log.addProperty("Name", "Log " + (logs.size() + 1));
        log.addProperty("startDate", start);
        log.addProperty("endDate", day(now));
        log.add("logDetails", details);
        logs.add(log);
        p.addProperty("ServiceFeedBackDone", true);
        return Res.text(200, "Successfully Updated ids: " + str(p, "PropertyId") + "," + str(p, "ServiceID"));
    }

    private static JsonObject findIssue(JsonArray present, JsonObject row) {
        String id = text(row, "PredictedIssuseId");
        for (JsonElement e : present) {
            JsonObject issue = e.getAsJsonObject();
            if (!id.isEmpty() && id.equals(str(issue, "PredictedIssuseId"))) return issue;
        }
        for (JsonElement e : present) {
            JsonObject issue = e.getAsJsonObject();
            if (text(row, "FamilyMemberID").equals(str(issue, "FamilyMemberID"))
                    && text(row, "PrimaryIssue").equalsIgnoreCase(text(issue, "PrimaryIssue"))) {
                return issue;
            }
        }
        return null;
    }

    /** A date the app sent (epoch millis, "d-MMM-yyyy" or "dd-MM-yyyy") as epoch millis text; now if blank. */
    private static String millisText(String sent, long now) {
        if (sent.isEmpty() || sent.equalsIgnoreCase("null")) return String.valueOf(now);
        if (sent.matches("[0-9]{9,}")) return sent;
        for (String pattern : new String[]{"d-MMM-yyyy", "dd-MM-yyyy", "d-M-yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
                f.setLenient(false);
                return String.valueOf(f.parse(sent).getTime());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new BadRequest("Unreadable date: " + sent);
    }

    private Res getSolutionInfo(JsonObject body) {
        JsonObject p = property(body);
        if (p == null) return noProperty(body);
        JsonObject solution = obj(p, "solution");
        if (solution == null) {
            return Res.text(200, "Solution Doesnot Exist for property " + str(p, "PropertyId"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("PropertyID", str(p, "PropertyId"));
        out.addProperty("ServiceID", str(p, "ServiceID"));
        out.add("solutionList", solution.deepCopy());
        return Res.json(out);
    }

    /**
     * Stores the implementation status of the suggested solutions, whether the directions are
     * followed, and a video-call or visit request. Blank request fields (the implementation screen
     * sends the video-call fields empty) leave a stored request as it is.
     */
    private Res postSolutionInfo(JsonObject body) {
        JsonObject p = property(body);
        if (p == null) return noProperty(body);
        checkService(p, body);
        JsonObject solution = obj(p, "solution");
        if (solution == null) {
            return Res.text(200, "Solution Doesnot Exist for property " + str(p, "PropertyId"));
        }
        JsonObject sent = obj(body, "solutionList");
        if (sent == null) throw new BadRequest("solutionList is required");
        String sid = text(sent, "solutionID");
        if (!sid.isEmpty() && !sid.equals(str(solution, "solutionID"))) {
            throw new BadRequest("solutionID " + sid + " does not belong to property " + str(p, "PropertyId"));
        }
        JsonArray items = sent.has("solutionList") && sent.get("solutionList").isJsonArray()
                ? sent.getAsJsonArray("solutionList") : new JsonArray();
        JsonArray stored = solution.getAsJsonArray("solutionList");
        List<JsonObject[]> updates = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject target = null;
            for (JsonElement s : stored) {
                if (text(item, "solutionName").equals(str(s.getAsJsonObject(), "solutionName"))) {
                    target = s.getAsJsonObject();
                }
            }
            if (target == null) throw new BadRequest("Unknown solution: " + text(item, "solutionName"));
            updates.add(new JsonObject[]{target, item});
        }
        for (JsonObject[] u : updates) {
            String status = text(u[1], "Implemented");
            if (!status.isEmpty() && !status.equalsIgnoreCase("null")) u[0].addProperty("Implemented", status);
            String date = text(u[1], "implementedDate");
            if (date.isEmpty() || date.equalsIgnoreCase("null")) {
                if (!status.equals("Implemented") && !status.equals("Partially Implemented")) u[0].add("implementedDate", null);
            } else {
                u[0].addProperty("implementedDate", millisText(date, System.currentTimeMillis()));
            }
        }
        for (String k : new String[]{"DirectionFollowed", "VideoCallDate", "VideoCallTime", "WhatsAppNumber", "RequestStatus", "PHYVisitDate", "PHYVisitTime"}) {
            String v = text(sent, k);
            if (!v.isEmpty() && !v.equalsIgnoreCase("null")) solution.addProperty(k, v);
        }
        if (bool(sent, "videoCallRequest")) solution.addProperty("videoCallRequest", true);
        if (bool(sent, "PHYVisitRequest")) solution.addProperty("PHYVisitRequest", true);
        if (sent.has("AllSolutionStatus")) solution.addProperty("AllSolutionStatus", bool(sent, "AllSolutionStatus"));
        p.addProperty("ImplementationDone", true);
        return Res.text(200, "Successfully Updated ids: " + str(p, "PropertyId") + "," + str(solution, "solutionID"));
    }

    private Res getVisitFeedbackInfo(JsonObject body) {
        JsonObject p = property(body);
        if (p == null) return noProperty(body);
        JsonObject feedback = obj(p, "feedback");
        String visit = text(body, "VisitID");
        if (feedback == null || (!visit.isEmpty() && !visit.equals(str(p, "VisitID")))) {
            return Res.text(200, "No feedBack List Found");
        }
        JsonObject out = feedback.deepCopy();
        out.addProperty("PropertyID", str(p, "PropertyId"));
        out.addProperty("VisitID", str(p, "VisitID"));
        out.addProperty("ServiceID", str(p, "ServiceID"));
        out.addProperty("CustomerID", str(ownerByPropertyId.get(str(p, "PropertyId")), "CustomerID"));
        return Res.json(out);
    }

    /** Stores the visit feedback (answers to the feedback questions) and marks the visit's feedback done. */
    private Res postVisitFeedbackInfo(JsonObject body) {
        JsonObject p = property(body);
        if (p == null) return noProperty(body);
        checkService(p, body);
        String visit = text(body, "VisitID");
        if (!visit.isEmpty() && !visit.equals(str(p, "VisitID"))) {
            throw new BadRequest("VisitID " + visit + " does not belong to property " + str(p, "PropertyId"));
        }
        if (!body.has("feedBackList") || !body.get("feedBackList").isJsonArray() || body.getAsJsonArray("feedBackList").size() == 0) {
            throw new BadRequest("feedBackList is required");
        }
        JsonArray list = new JsonArray();
        double sum = 0;
        int rated = 0;
        for (JsonElement e : body.getAsJsonArray("feedBackList")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject q = new JsonObject();
            q.addProperty("questionNumber", text(in, "questionNumber"));
            q.addProperty("question", text(in, "question"));
            String rating = str(in, "Ratings") == null ? " " : str(in, "Ratings");
            q.addProperty("Ratings", rating);
            String comment = text(in, "Comment");
            if (comment.isEmpty()) q.add("Comment", null); else q.addProperty("Comment", comment);
            q.addProperty("Amount", text(in, "Amount"));
            q.addProperty("RelatedTo", text(in, "RelatedTo"));
            list.add(q);
            try {
                if (!rating.trim().isEmpty()) {
                    sum += Double.parseDouble(rating.trim());
                    rated++;
                }
            } catch (NumberFormatException ex) {
                throw new BadRequest("Ratings must be a number: " + rating);
            }
        }
        JsonObject feedback = new JsonObject();
        String avg = text(body, "AvgFeedBackRating");
        feedback.addProperty("AvgFeedBackRating", avg.isEmpty() ? String.valueOf(rated == 0 ? 0 : sum / rated) : avg);
        feedback.add("feedBackList", list);
        p.add("feedback", feedback);
        p.addProperty("FeedBackDone", true);
        return Res.text(200, "Successfully Updated ids: " + str(p, "PropertyId") + "," + str(p, "VisitID"));
    }
}
