package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static server.StubServer.BadRequest;
import static server.StubServer.Req;
import static server.StubServer.Res;
import static server.StubServer.obj;
import static server.StubServer.text;

/**
 * Stand-in for the content back end: the home page data (homeData), the posts of the message
 * board (messageBoardFeeds, filtered by content type, media type, language and search text, with
 * paging; likes and dislikes counted from the stored actions), like/dislike (postFeedAction), the
 * four favourable directions of a person (URL_GET_FAVOURABLE_DIRECTION) and the main-door
 * prediction (SEEK_SOLUTION_API_URL, with its chart at prediction/...). Also serves the generated
 * pictures that posts and the Firebase tree point at (media/&lt;name&gt;.png).
 */
final class ContentService {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] COMPASS = {"North", "North-East", "East", "South-East", "South", "South-West", "West", "North-West"};

    /** One post with the ids of the users who liked or disliked it. */
    private static final class Post {
        String id, contentType, mediaType, language, summary, description, url, mediaPath, thumbnailPath;
        long approved;
        final Map<String, String> actions = new LinkedHashMap<>();
    }

    private final LeadService leads;
    private final CustomerService customers;
    private final MeetingService meetings;
    private final Map<String, String> contentTypes = new LinkedHashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private final JsonArray programs;
    private final JsonObject homeUrls;
    private final Map<Integer, List<String>> directionTable = new LinkedHashMap<>();
    private final String testimonialVideo;

    ContentService(JsonObject seed, LeadService leads, CustomerService customers, MeetingService meetings) {
        this.leads = leads;
        this.customers = customers;
        this.meetings = meetings;
        JsonObject c = seed.getAsJsonObject("content");
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("contentTypes").entrySet()) {
            contentTypes.put(e.getKey(), e.getValue().getAsString());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : c.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = text(o, "id");
            p.contentType = typeCode(text(o, "contentType"));
            p.mediaType = text(o, "mediaType");
            p.language = text(o, "language");
            p.summary = text(o, "summary");
            p.description = text(o, "description");
            p.url = text(o, "url");
            p.mediaPath = text(o, "mediaPath");
            p.thumbnailPath = text(o, "thumbnailPath");
            // Whole hours keep the order of posts of the same day stable.
            p.approved = now - o.get("daysAgo").getAsLong() * DAY - Integer.parseInt(p.id) % 24 * 3_600_000L;
            for (JsonElement u : o.getAsJsonArray("likedBy")) p.actions.put(u.getAsString(), "1");
            for (JsonElement u : o.getAsJsonArray("dislikedBy")) p.actions.put(u.getAsString(), "2");
            posts.add(p);
        }
        for (JsonElement e : c.getAsJsonArray("tipsOfTheDay")) tips.add(e.getAsString());
        programs = c.getAsJsonArray("programs");
        homeUrls = c.getAsJsonObject("homeUrls");
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("directionTable").entrySet()) {
            List<String> dirs = new ArrayList<>();
            for (JsonElement d : e.getValue().getAsJsonArray()) dirs.add(d.getAsString());
            directionTable.put(Integer.parseInt(e.getKey()), dirs);
        }
        testimonialVideo = text(c, "testimonialVideo");
    }

    /** A content type given by code ("600004") or by name ("VASTUTIPS") as its code; "" for all. */
    private String typeCode(String type) {
        if (type.isEmpty() || type.equals("-1") || type.equals("0")) return "";
        String code = contentTypes.get(type.toUpperCase(Locale.ROOT));
        return code != null ? code : type;
    }

    private static String userKey(JsonObject body) {
        String user = text(body, "currentUserId");
        if (!user.isEmpty()) return user;
        JsonObject source = obj(body, "source");
        for (String k : new String[]{"deviceId", "DeviceId", "device_id", "DeviceID", "imei", "IMEI"}) {
            String d = text(source, k);
            if (!d.isEmpty()) return "device:" + d;
        }
        return "anonymous";
    }

    private static String approvalDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    private static int count(Post p, String action) {
        int n = 0;
        for (String a : p.actions.values()) {
            if (a.equals(action)) n++;
        }
        return n;
    }

    /** A post as the app's Datum: Id, Summary, Description, ContentDetails[0], ContentStats, ... */
    private JsonObject datum(Post p, String user) {
        JsonObject d = new JsonObject();
        d.addProperty("Id", p.id);
        d.addProperty("Summary", p.summary);
        d.addProperty("Description", p.description);
        d.addProperty("Url", p.url);
        d.addProperty("ApprovalDate", approvalDate(p.approved));
        d.addProperty("Language", p.language);
        d.addProperty("YouLiked", String.valueOf("1".equals(p.actions.get(user))));
        d.addProperty("YouDisliked", String.valueOf("2".equals(p.actions.get(user))));
        JsonObject detail = new JsonObject();
        detail.addProperty("ContentId", p.id);
        detail.addProperty("ContentType", p.contentType);
        detail.addProperty("MediaType", p.mediaType);
        detail.addProperty("MediaPath", p.mediaPath);
        detail.addProperty("ThumbnailPath", p.thumbnailPath);
        JsonArray details = new JsonArray();
        details.add(detail);
        d.add("ContentDetails", details);
        JsonObject stats = new JsonObject();
        stats.addProperty("Likes", String.valueOf(count(p, "1")));
        stats.addProperty("DisLikes", String.valueOf(count(p, "2")));
        d.add("ContentStats", stats);
        return d;
    }

    private static int number(JsonObject b, String key, int fallback) {
        String s = text(b, key);
        if (s.isEmpty()) return fallback;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new BadRequest(key + " must be a number: " + s);
        }
    }

    /**
     * messageBoardFeeds: {currentUserId, startindex, count, searchString, contentType, mediaType,
     * language?} -> {"SearchContentResult": {"Data": [Datum...], "TotalCount", ...}}, newest first.
     */
    synchronized Res feeds(Req r) {
        r.require("POST");
        JsonObject b = r.json();
        String type = typeCode(text(b, "contentType"));
        String media = text(b, "mediaType");
        if (media.equals("-1") || media.equals("0")) media = "";
        String language = text(b, "language");
        if (language.isEmpty()) language = text(b, "languageId");
        if (language.equals("-1") || language.equals("0")) language = "";
        String search = text(b, "searchString").toLowerCase(Locale.ROOT);
        int start = Math.max(0, number(b, "startindex", 0));
        int count = number(b, "count", 20);
        if (count <= 0) count = 20;
        String user = userKey(b);

        List<Post> hits = new ArrayList<>();
        for (Post p : posts) {
            if (!type.isEmpty() && !type.equals(p.contentType)) continue;
            if (!media.isEmpty() && !media.equals(p.mediaType)) continue;
            if (!language.isEmpty() && !language.equals(p.language)) continue;
            if (!search.isEmpty() && !(p.summary + " " + p.description).toLowerCase(Locale.ROOT).contains(search)) continue;
            hits.add(p);
        }
        hits.sort((x, y) -> Long.compare(y.approved, x.approved));
        JsonArray data = new JsonArray();
        for (int i = start; i < Math.min(hits.size(), start + count); i++) data.add(datum(hits.get(i), user));
        JsonObject result = new JsonObject();
        result.add("Data", data);
        result.addProperty("TotalCount", hits.size());
        result.addProperty("StartIndex", start);
        result.addProperty("Message", "Success");
        JsonObject out = new JsonObject();
        out.add("SearchContentResult", result);
        return Res.json(out);
    }

    /** postFeedAction: {contentId, action: "1" like / "2" dislike / "0" neither, currentUserId}. */
    synchronized Res feedAction(Req r) {
        r.require("POST");
        JsonObject b = r.json();
        String id = text(b, "contentId");
        String action = text(b, "action");
        Post post = null;
        for (Post p : posts) {
            if (p.id.equals(id)) post = p;
        }
        if (post == null) return Res.error(404, "No content with id " + id);
        String user = userKey(b);
        switch (action) {
            case "1":
            case "2":
                post.actions.put(user, action);
                break;
            case "0":
                post.actions.remove(user);
                break;
            default:
                throw new BadRequest("action must be 1 (like), 2 (dislike) or 0 (clear), not: " + action);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Success", "true");
        out.addProperty("Message", action.equals("1") ? "Liked" : action.equals("2") ? "Disliked" : "Cleared");
        out.addProperty("ContentId", post.id);
        out.addProperty("Likes", String.valueOf(count(post, "1")));
        out.addProperty("DisLikes", String.valueOf(count(post, "2")));
        return Res.json(out);
    }

    /** homeData: {userId} -> {"GetHomePageDetailsResult": {"Data": HomePageData}}. */
    synchronized Res homeData(Req r) {
        r.require("POST");
        JsonObject b = r.json();
        String user = text(b, "userId");
        String name = customers.nameByPhone(user);
        if (name == null) name = leads.nameByPhone(user);
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        String greeting = hour < 12 ? "Good Morning" : hour < 17 ? "Good Afternoon" : "Good Evening";

        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : homeUrls.entrySet()) data.add(e.getKey(), e.getValue());
        data.addProperty("WishMessage", name == null ? greeting : greeting + ", " + name);
        data.addProperty("LuckyDays", luckyDays(user));
        data.addProperty("TipOftheDay", tips.get(now.get(Calendar.DAY_OF_YEAR) % tips.size()));
        data.add("ProgramInfo", programs.deepCopy());

        Post footer = null;
        for (Post p : posts) {
            if (p.contentType.equals(contentTypes.get("FOOTERCONTENT")) && (footer == null || p.approved > footer.approved)) footer = p;
        }
        if (footer != null) {
            data.addProperty("FooterUrl", footer.mediaType.equals("700002") ? "https://www.youtube.com/watch?v=" + footer.mediaPath : footer.mediaPath);
            data.addProperty("FooterThumbnailUrl", footer.thumbnailPath);
            data.add("FooterContent", datum(footer, user.isEmpty() ? "anonymous" : user));
        }
        JsonObject next = meetings.nextMeeting();
        if (next != null) {
            JsonObject event = new JsonObject();
            event.addProperty("EventLine1", "Live session: " + text(next, "MeetingName"));
            event.addProperty("EventLine2", text(next, "Meetingtime"));
            event.addProperty("EventIconUrl", "{server}media/event.png");
            data.add("EventMessage", event);
        }
        JsonObject result = new JsonObject();
        result.add("Data", data);
        result.addProperty("Message", "Success");
        JsonObject out = new JsonObject();
        out.add("GetHomePageDetailsResult", result);
        return Res.json(out);
    }

    /** Two weekdays from the digit root of the user's number (Saturday and Monday for none). */
    private static String luckyDays(String user) {
        String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        int root = digitRoot(user.replaceAll("[^0-9]", ""));
        return days[(root + 6) % 7] + ", " + days[(root + 1) % 7];
    }

    /** Repeated sum of the digits, 1..9 (0 for no digits). */
    private static int digitRoot(String digits) {
        int sum = 0;
        for (char c : digits.toCharArray()) {
            if (Character.isDigit(c)) sum += c - '0';
        }
        while (sum > 9) {
            int s = 0;
            for (char c : String.valueOf(sum).toCharArray()) s += c - '0';
            sum = s;
        }
        return sum;
    }

    /**
     * The person's number from the digit root of the birth date and the gender: male 11 - root,
     * female root + 4 (brought back into 1..9); 5 becomes 2 for a male and 8 for a female. Its row
     * of the direction table lists the four favourable directions.
     */
    private static int personNumber(String dobDigits, boolean male) {
        int root = digitRoot(dobDigits);
        int n = male ? 11 - root : root + 4;
        if (n > 9) n -= 9;
        if (n == 5) n = male ? 2 : 8;
        return n;
    }

    private static Date strictDate(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setLenient(false);
        try {
            Date d = f.parse(text);
            return f.format(d).equals(text) ? d : null;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * URL_GET_FAVOURABLE_DIRECTION: {name, dob "dd/MM/yyyy", gender "male"/"female"} -> the four
     * directions of the person's row, turned by the letter sum of the name (mod 4), as
     * first_favourable_direction .. fourth_favourable_direction.
     */
    synchronized Res favourableDirection(Req r) {
        r.require("POST");
        JsonObject b = r.json();
        String name = text(b, "name");
        String dob = text(b, "dob");
        String gender = text(b, "gender").toLowerCase(Locale.ROOT);
        if (name.isEmpty()) throw new BadRequest("name is required");
        Date birth = strictDate(dob, "dd/MM/yyyy");
        if (birth == null) throw new BadRequest("dob must be a date in the form dd/MM/yyyy: " + dob);
        if (birth.after(new Date())) throw new BadRequest("dob lies in the future: " + dob);
        if (!gender.equals("male") && !gender.equals("female")) throw new BadRequest("gender must be male or female: " + gender);

        int number = personNumber(dob, gender.equals("male"));
        int letters = 0;
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            if (c >= 'a' && c <= 'z') letters += c - 'a' + 1;
        }
        List<String> dirs = directionTable.get(number);
        String[] keys = {"first", "second", "third", "fourth"};
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("name", name);
        out.addProperty("dob", dob);
        out.addProperty("gender", gender);
        out.addProperty("number", number);
        for (int i = 0; i < 4; i++) {
            out.addProperty(keys[i] + "_favourable_direction", dirs.get((i + letters) % 4));
        }
        return Res.json(out);
    }

    private static String doorDirection(double angle) {
        double a = ((angle % 360) + 360) % 360;
        return COMPASS[(int) Math.floor((a + 22.5) / 45) % 8];
    }

    private static Date parseSeekDob(String dob) {
        Date d = strictDate(dob, "yyyyMMdd");
        if (d == null) d = strictDate(dob, "MM/dd/yyyy");
        if (d == null) d = strictDate(dob, "yyyy-MM-dd");
        return d;
    }

    /**
     * SEEK_SOLUTION_API_URL: {dob (yyyyMMdd), isMale, maindoorAngle} -> {"GetPredictionResult":
     * {"Data": {PredictionUrl, GenericdetailsUrl, TestimonialUrl, TestimonialThumbnailUrl}, ...}}:
     * whether the main door faces one of the person's four favourable directions. PredictionUrl is
     * a chart of the eight directions (favourable ones green, the door framed in blue, red when the
     * door is unfavourable).
     */
    synchronized Res seekSolution(Req r) {
        r.require("POST");
        JsonObject b = r.json();
        String dob = text(b, "dob");
        Date birth = parseSeekDob(dob);
        if (birth == null) throw new BadRequest("dob must be a date in the form yyyyMMdd: " + dob);
        String angleText = text(b, "maindoorAngle");
        double angle;
        try {
            angle = Double.parseDouble(angleText);
        } catch (NumberFormatException e) {
            throw new BadRequest("maindoorAngle must be a number of degrees: " + angleText);
        }
        boolean male = StubServer.bool(b, "isMale");
        String key = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(birth) + "-" + (male ? "m" : "f") + "-" + Math.round(((angle % 360) + 360) % 360);
        Prediction p = prediction(key);
        JsonObject data = new JsonObject();
        data.addProperty("PredictionUrl", "{server}prediction/" + key + ".png");
        data.addProperty("GenericdetailsUrl", "{server}prediction/" + key + ".txt");
        data.addProperty("TestimonialUrl", "https://www.youtube.com/watch?v=" + testimonialVideo);
        data.addProperty("TestimonialThumbnailUrl", "{server}media/testimonial.png");
        JsonObject result = new JsonObject();
        result.add("Data", data);
        result.addProperty("DoorDirection", p.door);
        result.addProperty("DoorFavourable", p.favourable.contains(p.door));
        JsonArray fav = new JsonArray();
        for (String d : p.favourable) fav.add(d);
        result.add("FavourableDirections", fav);
        result.addProperty("Message", p.summary());
        JsonObject out = new JsonObject();
        out.add("GetPredictionResult", result);
        return Res.json(out);
    }

    /** What a prediction key ("yyyyMMdd-m|f-angle") says. */
    private final class Prediction {
        String door;
        List<String> favourable;

        String summary() {
            return "The main door faces " + door + ". Your favourable directions are " + String.join(", ", favourable) + ". "
                    + (favourable.contains(door) ? "The door is in a favourable direction."
                    : "The door is not in a favourable direction; a remedy is advised.");
        }
    }

    private Prediction prediction(String key) {
        String[] parts = key.split("-");
        if (parts.length != 3 || strictDate(parts[0], "yyyyMMdd") == null || !parts[1].matches("[mf]") || !parts[2].matches("[0-9]{1,3}")) {
            return null;
        }
        Prediction p = new Prediction();
        p.door = doorDirection(Integer.parseInt(parts[2]));
        p.favourable = directionTable.get(personNumber(parts[0], parts[1].equals("m")));
        return p;
    }

    /** prediction/&lt;key&gt;.png (the chart) or .txt (the explanation). */
    synchronized Res predictionFile(Req r, String file) {
        r.require("GET", "HEAD");
        int dot = file.lastIndexOf('.');
        Prediction p = dot < 0 ? null : prediction(file.substring(0, dot));
        if (p == null) return Res.error(404, "No such prediction: " + file);
        String ext = file.substring(dot + 1);
        if (ext.equals("txt")) return Res.text(200, p.summary());
        if (!ext.equals("png")) return Res.error(404, "No such prediction: " + file);
        // 3x3 grid with north at the top: NW N NE / W . E / SW S SE
        String[][] grid = {{"North-West", "North", "North-East"}, {"West", "", "East"}, {"South-West", "South", "South-East"}};
        Png png = new Png(240, 240, 0xFFFFFF);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                String dir = grid[row][col];
                int color = dir.isEmpty() ? 0xFFFFFF
                        : p.favourable.contains(dir) ? 0x66BB6A
                        : dir.equals(p.door) ? 0xE57373 : 0xE0E0E0;
                png.fill(col * 80, row * 80, 80, 80, color);
                png.frame(col * 80, row * 80, 80, 80, 2, 0x424242);
                if (dir.equals(p.door)) png.frame(col * 80 + 4, row * 80 + 4, 72, 72, 6, 0x1565C0);
            }
        }
        return Res.bytes("image/png", png.encode());
    }

    /** media/&lt;name&gt;.png: a generated picture, the same for the same name. */
    Res media(Req r, String name) {
        r.require("GET", "HEAD");
        if (!name.matches("[A-Za-z0-9_.-]+\\.(png|jpg)")) return Res.error(404, "No such media: " + name);
        boolean thumb = name.startsWith("thumb") || name.startsWith("yt-") || name.startsWith("app-");
        return Res.bytes("image/png", Png.pattern(name, thumb ? 160 : 320, thumb ? 120 : 180).encode());
    }

}
