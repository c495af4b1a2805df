package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back-end servers, which can't be had: one local HTTP server (JDK
 * com.sun.net.httpserver) that does their work in memory, seeded from stubs/server/seed.json.
 * Paths are relative to the server root:
 * <ul>
 * <li>cgp-lead/v2/... - the lead service: states, get-problems, times, create-lead, get-slots,
 * book-appointment, send-otp, resend-otp, verify-otp (LeadService; the OTP "SMS" is printed on
 * stdout as "OTP for &lt;number&gt;: &lt;otp&gt;");</li>
 * <li>leads/services/apexrest/CreateLeadAPI - refer a friend (LeadService);</li>
 * <li>URL_VALIDATE_USER - days since a number booked (LeadService);</li>
 * <li>services/apexrest/CustomerServiceInfo - the customer-service endpoint with its
 * ActionNames (CustomerService);</li>
 * <li>homeData, messageBoardFeeds, postFeedAction, URL_GET_FAVOURABLE_DIRECTION,
 * SEEK_SOLUTION_API_URL, media/*.png, prediction/* - content (ContentService);</li>
 * <li>firebase/&lt;path&gt;.json - the Realtime Database tree, s3/&lt;bucket&gt;/&lt;key&gt; - S3
 * objects, book/&lt;language&gt;/Chapter-N.pdf - the Vaastu book (FilesService);</li>
 * <li>meetings/... - the meetings service (MeetingService).</li>
 * </ul>
 * Run it with {@code main} (port from args[0], default 8089) or start it from a test with
 * {@link #start(int)}.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String SEED_FILE = "stubs/server/seed.json";

    private final HttpServer http;
    private final ExecutorService pool;
    final LeadService leads;
    final CustomerService customers;
    final ContentService content;
    final FilesService files;
    final MeetingService meetings;

    private StubServer(int port, JsonObject seed) throws IOException {
        customers = new CustomerService(seed);
        leads = new LeadService(seed, customers);
        meetings = new MeetingService(seed);
        content = new ContentService(seed, leads, customers, meetings);
        files = new FilesService(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on the given port (0 picks a free one), seeded from stubs/server/seed.json. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, loadSeed());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP made for this number (any common form of it), or null if none was made. */
    public String lastOtp(String phone) {
        return leads.lastOtp(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Stub server on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    /** Reads the seed from the working directory (the project root) or, failing that, the class path. */
    static JsonObject loadSeed() throws IOException {
        Path file = Paths.get(System.getProperty("stubserver.seed", SEED_FILE));
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(reader).getAsJsonObject();
            }
        }
        InputStream in = StubServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IOException("Seed file not found: " + file.toAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private Res route(Req r) {
        String p = r.path;
        if (p.startsWith("cgp-lead/v2/")) return leads.handle(r, p.substring("cgp-lead/v2/".length()));
        if (p.equals("leads/services/apexrest/CreateLeadAPI")) return leads.referral(r);
        if (p.equals("URL_VALIDATE_USER")) return leads.validateUser(r);
        if (p.equals("services/apexrest/CustomerServiceInfo")) return customers.handle(r);
        if (p.equals("homeData")) return content.homeData(r);
        if (p.equals("messageBoardFeeds")) return content.feeds(r);
        if (p.equals("postFeedAction")) return content.feedAction(r);
        if (p.equals("URL_GET_FAVOURABLE_DIRECTION")) return content.favourableDirection(r);
        if (p.equals("SEEK_SOLUTION_API_URL")) return content.seekSolution(r);
        if (p.startsWith("media/")) return content.media(r, p.substring("media/".length()));
        if (p.startsWith("prediction/")) return content.predictionFile(r, p.substring("prediction/".length()));
        if (p.startsWith("firebase/")) return files.firebase(r, p.substring("firebase/".length()));
        if (p.startsWith("s3/")) return files.s3(r, p.substring("s3/".length()));
        if (p.startsWith("book/")) return files.book(r, p.substring("book/".length()));
        if (p.startsWith("meetings/")) return meetings.handle(r, p.substring("meetings/".length()));
        return Res.error(404, "No such endpoint: /" + p);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Res res;
            try {
                Req req = Req.read(ex);
                res = route(req);
            } catch (BadRequest e) {
                res = Res.error(400, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = Res.error(500, "Server error: " + e);
            }
            byte[] body = res.body;
            if (res.type.startsWith("application/json") || res.type.startsWith("text/")) {
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "127.0.0.1:" + port();
                String text = new String(body, StandardCharsets.UTF_8)
                        .replace("{server}", "http://" + host + "/")
                        .replace("{host}", host);
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", res.type);
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(res.status, -1);
            } else {
                ex.sendResponseHeaders(res.status, body.length == 0 ? -1 : body.length);
                if (body.length > 0) {
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(body);
                    }
                }
            }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- request / response

    /** Thrown for a request the server cannot read; answered with 400 and the message. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    /** One request: method, decoded path without the leading slash, query parameters and body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;

        Req(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        static Req read(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            Map<String, String> query = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            return new Req(ex.getRequestMethod(), path, query, body);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty body gives an empty object. */
        JsonObject json() {
            String text = text().trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement e = new JsonParser().parse(text);
                if (!e.isJsonObject()) throw new BadRequest("The request body must be a JSON object");
                return e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new BadRequest("The request body is not valid JSON: " + e.getMessage());
            }
        }

        void require(String... methods) {
            for (String m : methods) {
                if (m.equals(method)) return;
            }
            throw new BadRequest("Method " + method + " not allowed here; use " + String.join(" or ", methods));
        }
    }

    /** One response: status, content type and bytes. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(JsonElement e) {
            return json(200, e);
        }

        static Res json(int status, JsonElement e) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Res text(int status, String text) {
            return new Res(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Res bytes(String type, byte[] body) {
            return new Res(200, type, body);
        }

        static Res error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("message", message);
            return json(status, o);
        }
    }

    // ---------------------------------------------------------------- small JSON helpers

    /** The value at key as text: null for a missing key or JSON null, the plain text of a primitive. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Like str, but trimmed and never null. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s.trim();
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && s.trim().equalsIgnoreCase("true");
    }

    /** Ten-digit mobile number from common forms (+91, 0 prefix, spaces, dashes); digits only otherwise. */
    static String phone(String raw) {
        if (raw == null) return "";
        String d = raw.replaceAll("[^0-9]", "");
        if (d.length() == 12 && d.startsWith("91")) d = d.substring(2);
        if (d.length() == 11 && d.startsWith("0")) d = d.substring(1);
        return d;
    }

    static boolean validPhone(String tenDigits) {
        return tenDigits.matches("[6-9][0-9]{9}");
    }
}
