/*
 * Keeps leads by number, pending OTPs and booked slot ids in maps that only the synchronized entry
 * points touch, so send-otp must come before verify-otp or book-appointment for the same number. A
 * successful check in either of those removes the pending OTP, while lastOtps keeps the latest
 * code sent to each number for lookup.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.StubServer.Req;
import static server.StubServer.Res;
import static server.StubServer.obj;
import static server.StubServer.phone;
import static server.StubServer.str;
import static server.StubServer.text;
import static server.StubServer.validPhone;

/**
 * Stand-in for the lead service (cgp-lead/v2/...), the refer-a-friend lead API
 * (leads/services/apexrest/CreateLeadAPI) and the booking check (URL_VALIDATE_USER). Leads,
 * booked consultation slots and OTPs live in memory. An OTP is made per number, printed on stdout
 * as "OTP for &lt;number&gt;: &lt;otp&gt;" in place of the SMS, and checked by verify-otp and
 * book-appointment. Failures come back with HTTP 200 as {"success": false, "data": {"code",
 * "message", "errors"}}, the form the app reads.
 */
final class LeadService {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long OTP_LIFETIME = 10 * 60 * 1000;
    private static final int OTP_MAX_TRIES = 5;
    private static final int OTP_MAX_SENDS = 5;

    /** One lead: a prospective customer with what he asked for. */
    private static final class Lead {
        String id, name, email, phone, state, problem, date, time, source, referredBy;
        long created, booked;
    }

    /** The OTP that is pending for one number. */
    private static final class Otp {
        String code;
        long expires;
        int tries, sends;
    }

    private final CustomerService customers;
    private final List<JsonObject> states = new ArrayList<>();
    private final List<String> problems = new ArrayList<>();
    private final List<JsonObject> times = new ArrayList<>();
    private final List<String> slotTimes = new ArrayList<>();
    private final int slotMinutes, slotDays;
    private final Map<String, Lead> leads = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>();
    /** BookingSlotId -> the number that booked it. */
    private final Map<String, String> bookedSlots = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextLead = 5001, nextAppointment = 7001;

    LeadService(JsonObject seed, CustomerService customers) {
        this.customers = customers;
        JsonObject lead = seed.getAsJsonObject("lead");
        for (JsonElement e : lead.getAsJsonArray("states")) states.add(e.getAsJsonObject());
        for (JsonElement e : lead.getAsJsonArray("problems")) problems.add(e.getAsString());
        for (JsonElement e : lead.getAsJsonArray("times")) times.add(e.getAsJsonObject());
        for (JsonElement e : lead.getAsJsonArray("slotTimes")) slotTimes.add(e.getAsString());
        slotMinutes = lead.get("slotMinutes").getAsInt();
        slotDays = lead.get("slotDays").getAsInt();
        long now = System.currentTimeMillis();
        for (JsonElement e : lead.getAsJsonArray("leads")) {
            JsonObject o = e.getAsJsonObject();
            Lead l = newLead(text(o, "name"), text(o, "email"), phone(str(o, "phone")), text(o, "state"), text(o, "problem"), "Seed");
            if (o.has("bookedDaysAgo")) l.booked = now - o.get("bookedDaysAgo").getAsLong() * DAY;
        }
    }

    private Lead newLead(String name, String email, String phone, String state, String problem, String source) {
        Lead l = new Lead();
        l.id = "LD-" + nextLead++;
        l.name = name;
        l.email = email;
        l.phone = phone;
        l.state = state;
        l.problem = problem;
        l.source = source;
        l.created = System.currentTimeMillis();
        leads.put(phone, l);
        return l;
    }

    synchronized String lastOtp(String phone) {
        return lastOtps.get(phone(phone));
    }

    synchronized String nameByPhone(String phone) {
        Lead l = leads.get(phone(phone));
        return l == null ? null : l.name;
    }

    // ---------------------------------------------------------------- answers

    private static Res ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return Res.json(o);
    }

    private static Res ok(String message) {
        JsonObject d = new JsonObject();
        d.addProperty("message", message);
        return ok(d);
    }

    private static Res fail(String code, String message) {
        return fail(code, message, null);
    }

    private static Res fail(String code, String message, JsonObject errors) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("message", message);
        if (errors != null) d.add("errors", errors);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.add("data", d);
        return Res.json(o);
    }

    // ---------------------------------------------------------------- cgp-lead/v2/...

    synchronized Res handle(Req r, String action) {
        switch (action) {
            case "states": {
                r.require("GET");
                JsonArray a = new JsonArray();
                for (JsonObject s : states) a.add(s.deepCopy());
                return ok(a);
            }
            case "get-problems": {
                r.require("GET");
                JsonArray a = new JsonArray();
                for (String p : problems) a.add(p);
                return ok(a);
            }
            case "times": {
                r.require("GET");
                JsonArray a = new JsonArray();
                for (JsonObject t : times) a.add(t.deepCopy());
                return ok(a);
            }
            case "create-lead":
                r.require("POST");
                return createLead(r.json());
            case "get-slots":
                r.require("POST");
                return getSlots(r.json());
            case "book-appointment":
                r.require("POST");
                return bookAppointment(r.json());
            case "send-otp":
                r.require("POST");
                return sendOtp(r.json(), false);
            case "resend-otp":
                r.require("POST");
                return sendOtp(r.json(), true);
            case "verify-otp":
                r.require("POST");
                return verifyOtp(r.json());
            default:
                return Res.json(404, failBody("NOT_FOUND", "No such lead service call: " + action));
        }
    }

    private static JsonObject failBody(String code, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.add("data", d);
        return o;
    }

    private JsonObject state(String valueOrLabel) {
        for (JsonObject s : states) {
            if (valueOrLabel.equalsIgnoreCase(text(s, "value")) || valueOrLabel.equalsIgnoreCase(text(s, "label"))) return s;
        }
        return null;
    }

    private String problem(String name) {
        for (String p : problems) {
            if (p.equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    private JsonObject timeSlot(String key) {
        for (JsonObject t : times) {
            if (key.equals(text(t, "key")) || key.equalsIgnoreCase(text(t, "value"))) return t;
        }
        return null;
    }

    private static Date parseDay(String s) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        f.setLenient(false);
        try {
            return s.matches("[0-9]{1,2}-[0-9]{1,2}-[0-9]{4}") ? f.parse(s) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date startOfDay(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return c.getTime();
    }

    /**
     * Validates and stores a lead. The booking form also sends the preferred "date" (dd-MM-yyyy,
     * tomorrow or later) and "time" (a key of the times list); field errors are reported under the
     * keys the app reads (phone_number, email_address, state, name, problem, p_date, p_time).
     */
    private Res createLead(JsonObject b) {
        String name = text(b, "name");
        String rawPhone = text(b, "phone_number");
        String phone = phone(rawPhone);
        String email = text(b, "email_address");
        String stateIn = text(b, "state");
        String problemIn = text(b, "problem");
        String dateIn = text(b, "date");
        String timeIn = text(b, "time");

        JsonObject errors = new JsonObject();
        if (rawPhone.isEmpty()) {
            errors.addProperty("phone_number", "Mobile number is required. ");
        } else if (!validPhone(phone)) {
            errors.addProperty("phone_number", "Mobile number must have 10 digits and start with 6, 7, 8 or 9. ");
        }
        if (email.isEmpty()) {
            errors.addProperty("email_address", "Email address is required. ");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            errors.addProperty("email_address", "Email address is not valid. ");
        }
        JsonObject state = stateIn.isEmpty() ? null : state(stateIn);
        if (stateIn.isEmpty()) {
            errors.addProperty("state", "State is required. ");
        } else if (state == null) {
            errors.addProperty("state", "Unknown state: " + stateIn + ". ");
        }
        if (name.isEmpty()) {
            errors.addProperty("name", "Name is required. ");
        } else if (!name.matches("[\\p{L}][\\p{L} .'-]{1,79}")) {
            errors.addProperty("name", "Name may contain only letters, spaces, dots and hyphens. ");
        }
        String problem = problemIn.isEmpty() ? null : problem(problemIn);
        if (problemIn.isEmpty()) {
            errors.addProperty("problem", "Problem is required. ");
        } else if (problem == null) {
            errors.addProperty("problem", "Unknown problem: " + problemIn + ". ");
        }
        Date date = null;
        if (!dateIn.isEmpty() || !timeIn.isEmpty()) {
            date = parseDay(dateIn);
            if (dateIn.isEmpty()) {
                errors.addProperty("p_date", "Preferred date is required. ");
            } else if (date == null) {
                errors.addProperty("p_date", "Preferred date must be in the form dd-MM-yyyy. ");
            } else if (date.before(startOfDay(1))) {
                errors.addProperty("p_date", "Preferred date must be tomorrow or later. ");
            } else if (!date.before(startOfDay(91))) {
                errors.addProperty("p_date", "Preferred date must be within the next 90 days. ");
            }
            if (timeIn.isEmpty()) {
                errors.addProperty("p_time", "Preferred time is required. ");
            } else if (timeSlot(timeIn) == null) {
                errors.addProperty("p_time", "Unknown time slot: " + timeIn + ". ");
            }
        }
        if (errors.size() > 0) {
            return fail("VALIDATION_FAILED", "Some fields are not valid.", errors);
        }
        if (customers.hasPhone(phone)) {
            return fail("ACCOUNT_EXISTS", "An account already exists for " + phone + ". Please log in with an OTP.");
        }
        if (leads.containsKey(phone)) {
            return fail("LEAD_EXISTS", "We already have a request from " + phone + "; our team will contact you.");
        }
        Lead l = newLead(name, email, phone, text(state, "value"), problem, "Mobileapp");
        JsonObject d = new JsonObject();
        d.addProperty("lead_id", l.id);
        d.addProperty("message", "Lead created");
        if (date != null) {
            l.date = dateIn;
            l.time = text(timeSlot(timeIn), "key");
            l.booked = System.currentTimeMillis();
            d.addProperty("date", l.date);
            d.addProperty("time", l.time);
            d.addProperty("message", "Lead created with a preferred time of " + l.date + " " + text(timeSlot(timeIn), "value"));
        }
        return ok(d);
    }

    private List<JsonObject> freeSlots(JsonObject state, String onlyDay) {
        List<JsonObject> out = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat idFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        for (int d = 1; d <= slotDays; d++) {
            Date day = startOfDay(d);
            String dayText = dayFormat.format(day);
            if (onlyDay != null && !onlyDay.equals(dayText)) continue;
            String bookingId = "BK-" + idFormat.format(day) + "-" + text(state, "value");
            for (String hhmm : slotTimes) {
                String slotId = bookingId + "-" + hhmm.replace(":", "");
                if (bookedSlots.containsKey(slotId)) continue;
                String[] parts = hhmm.split(":");
                long start = day.getTime() + (Integer.parseInt(parts[0]) * 60L + Integer.parseInt(parts[1])) * 60_000L;
                long end = start + slotMinutes * 60_000L;
                JsonObject s = new JsonObject();
                s.addProperty("date", dayText);
                s.addProperty("time", clock.format(new Date(start)));
                s.addProperty("Slot", clock.format(new Date(start)) + " - " + clock.format(new Date(end)));
                s.addProperty("BookingSlotId", slotId);
                s.addProperty("BookingId", bookingId);
                out.add(s);
            }
        }
        return out;
    }

    /** Free consultation slots for the state over the next slotDays days (or one "date", dd-MM-yyyy). */
    private Res getSlots(JsonObject b) {
        String stateIn = text(b, "state");
        JsonObject state = stateIn.isEmpty() ? null : state(stateIn);
        if (state == null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("state", stateIn.isEmpty() ? "State is required. " : "Unknown state: " + stateIn + ". ");
            return fail("VALIDATION_FAILED", stateIn.isEmpty() ? "State is required." : "Unknown state: " + stateIn, errors);
        }
        String day = text(b, "date");
        if (!day.isEmpty() && parseDay(day) == null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("p_date", "Date must be in the form dd-MM-yyyy. ");
            return fail("VALIDATION_FAILED", "Date must be in the form dd-MM-yyyy.", errors);
        }
        JsonArray a = new JsonArray();
        for (JsonObject s : freeSlots(state, day.isEmpty() ? null : day)) a.add(s);
        return ok(a);
    }

    /** Books a slot once the OTP sent to "phone" is given as "userOtp". */
    private Res bookAppointment(JsonObject b) {
        String phone = phone(str(b, "phone"));
        if (!validPhone(phone)) {
            JsonObject errors = new JsonObject();
            errors.addProperty("phone_number", "Mobile number must have 10 digits and start with 6, 7, 8 or 9. ");
            return fail("VALIDATION_FAILED", "Mobile number is not valid: " + text(b, "phone"), errors);
        }
        String otpProblem = checkOtp(phone, text(b, "userOtp"));
        if (otpProblem != null) return fail("OTP_VERIFICATION_FAILED", otpProblem);

        JsonObject slot = obj(b, "timeSlot");
        String slotId = text(slot, "BookingSlotId");
        if (slotId.isEmpty()) return fail("INVALID_SLOT", "Please choose a time slot.");
        JsonObject chosen = null;
        for (JsonObject st : states) {
            for (JsonObject s : freeSlots(st, null)) {
                if (slotId.equals(text(s, "BookingSlotId"))) chosen = s;
            }
        }
        if (chosen == null) {
            return bookedSlots.containsKey(slotId)
                    ? fail("SLOT_NOT_AVAILABLE", "This slot has just been booked. Please choose another one.")
                    : fail("INVALID_SLOT", "No such slot: " + slotId);
        }
        String bookingId = text(slot, "BookingId");
        if (!bookingId.isEmpty() && !bookingId.equals(text(chosen, "BookingId"))) {
            return fail("INVALID_SLOT", "Slot " + slotId + " does not belong to booking " + bookingId);
        }
        otps.remove(phone);
        bookedSlots.put(slotId, phone);
        Lead l = leads.get(phone);
        if (l == null) {
            JsonObject st = state(text(b, "state"));
            String pr = problem(text(b, "problem"));
            l = newLead(text(b, "name"), text(b, "email"), phone, st == null ? text(b, "state") : text(st, "value"),
                    pr == null ? text(b, "problem") : pr, "Mobileapp");
        }
        l.date = text(chosen, "date");
        l.time = text(chosen, "Slot");
        l.booked = System.currentTimeMillis();
        JsonObject d = new JsonObject();
        d.addProperty("appointment_id", "AP-" + nextAppointment++);
        d.addProperty("lead_id", l.id);
        d.addProperty("date", l.date);
        d.addProperty("time", text(chosen, "time"));
        d.addProperty("Slot", l.time);
        d.addProperty("message", "Appointment booked for " + l.date + ", " + l.time);
        return ok(d);
    }

    // ---------------------------------------------------------------- OTP

    private Res sendOtp(JsonObject b, boolean resend) {
        String phone = phone(str(b, "contact"));
        if (!validPhone(phone)) {
            JsonObject errors = new JsonObject();
            errors.addProperty("contact", "Mobile number must have 10 digits and start with 6, 7, 8 or 9.");
            return fail("VALIDATION_FAILED", "Please enter a valid 10 digit mobile number.", errors);
        }
        long now = System.currentTimeMillis();
        Otp otp = otps.get(phone);
        if (otp != null && otp.expires < now) otp = null;
        if (otp != null && otp.sends >= OTP_MAX_SENDS) {
            return fail("OTP_LIMIT_REACHED", "Too many OTP requests for " + phone + ". Please try again in a few minutes.");
        }
        if (otp == null || !resend) {
            Otp fresh = new Otp();
            fresh.code = String.valueOf(100000 + random.nextInt(900000));
            fresh.sends = otp == null ? 0 : otp.sends;
            otp = fresh;
        }
        otp.sends++;
        otp.tries = 0;
        otp.expires = now + OTP_LIFETIME;
        otps.put(phone, otp);
        lastOtps.put(phone, otp.code);
        System.out.println("OTP for " + phone + ": " + otp.code);
        JsonObject d = new JsonObject();
        d.addProperty("message", "OTP sent to ******" + phone.substring(6));
        d.addProperty("expires_in", OTP_LIFETIME / 1000);
        return ok(d);
    }

    /** Null when the OTP is right (it stays pending), else the message to show. */
    private String checkOtp(String phone, String code) {
        Otp otp = otps.get(phone);
        if (otp == null) return "No OTP has been sent to " + phone + ". Please request an OTP.";
        if (otp.expires < System.currentTimeMillis()) {
            otps.remove(phone);
            return "The OTP has expired. Please request a new one.";
        }
        if (code.isEmpty()) return "Please enter the OTP sent to " + phone + ".";
        if (!otp.code.equals(code)) {
            otp.tries++;
            if (otp.tries >= OTP_MAX_TRIES) {
                otps.remove(phone);
                return "The OTP is wrong and too many attempts were made. Please request a new OTP.";
            }
            int left = OTP_MAX_TRIES - otp.tries;
            return "The OTP is wrong. " + left + (left == 1 ? " attempt" : " attempts") + " left.";
        }
        return null;
    }

    private Res verifyOtp(JsonObject b) {
        String phone = phone(str(b, "contact"));
        if (!validPhone(phone)) {
            return fail("VALIDATION_FAILED", "Please enter a valid 10 digit mobile number.");
        }
        String problem = checkOtp(phone, text(b, "otp"));
        if (problem != null) return fail("OTP_VERIFICATION_FAILED", problem);
        otps.remove(phone);
        JsonObject d = new JsonObject();
        d.addProperty("message", "OTP verified");
        d.addProperty("contact", phone);
        d.addProperty("is_customer", customers.hasPhone(phone));
        return ok(d);
    }

    // ---------------------------------------------------------------- refer a friend

    /**
     * leads/services/apexrest/CreateLeadAPI: a referred friend becomes a new lead ("New Lead
     * Created"); a number that is already a customer gets the referral noted ("Existing Account
     * Found and Updated"); a number already among the leads gives "Existing Lead found".
     */
    synchronized Res referral(Req r) {
        r.require("POST");
        JsonObject b = r.json();
        String phone = phone(str(b, "MobileNo"));
        String name = text(b, "LastName");
        JsonObject out = new JsonObject();
        if (!validPhone(phone)) {
            out.addProperty("Success", "false");
            out.addProperty("Message", "Invalid mobile number: " + text(b, "MobileNo"));
            return Res.json(out);
        }
        if (name.isEmpty()) {
            out.addProperty("Success", "false");
            out.addProperty("Message", "LastName is required");
            return Res.json(out);
        }
        String referrer = phone(str(b, "RefererDetail"));
        if (customers.hasPhone(phone)) {
            customers.addReferral(phone, referrer, name);
            out.addProperty("Success", "true");
            out.addProperty("Message", "Existing Account Found and Updated");
            return Res.json(out);
        }
        Lead existing = leads.get(phone);
        if (existing != null) {
            out.addProperty("Success", "false");
            out.addProperty("Message", "Existing Lead found");
            out.addProperty("LeadId", existing.id);
            return Res.json(out);
        }
        String stateIn = text(b, "State");
        JsonObject st = state(stateIn);
        String source = text(b, "Leadsource");
        Lead l = newLead(name, text(b, "Email"), phone, st == null ? stateIn : text(st, "value"), null,
                source.isEmpty() ? "Referral" : source);
        l.referredBy = referrer;
        out.addProperty("Success", "true");
        out.addProperty("Message", "New Lead Created");
        out.addProperty("LeadId", l.id);
        return Res.json(out);
    }

    // ---------------------------------------------------------------- URL_VALIDATE_USER

    /**
     * {"mobile"} -> {"success": true, "days_since_booked": n}; 0 (and "booked": false) when never
     * booked. The booking day counts as day 1 (the app reads 0 as "not booked" and 1 to 15 as
     * "booked within 15 days").
     */
    synchronized Res validateUser(Req r) {
        r.require("POST");
        String phone = phone(str(r.json(), "mobile"));
        if (!validPhone(phone)) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", "A valid 10 digit mobile number is required");
            return Res.json(o);
        }
        Lead l = leads.get(phone);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("mobile", phone);
        if (l == null || l.booked == 0) {
            o.addProperty("booked", false);
            o.addProperty("days_since_booked", 0);
        } else {
            o.addProperty("booked", true);
            o.addProperty("days_since_booked", (int) ((System.currentTimeMillis() - l.booked) / DAY) + 1);
            o.addProperty("lead_id", l.id);
        }
        return Res.json(o);
    }
}
