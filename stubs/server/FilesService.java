/*
 * Serves requests from in-memory state filled once from the seed: a deep copy of the firebase tree
 * that is walked segment by segment, a map of stored objects keyed by "bucket/key", and the
 * language and chapter lists from which each book PDF is built. The Firebase and S3 handlers are
 * synchronized, and the book handler reads only state that the constructor sets.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.StubServer.Req;
import static server.StubServer.Res;

/**
 * Stand-in for three file-like back ends:
 * <ul>
 * <li>the Firebase Realtime Database, read only: GET firebase/&lt;path&gt;.json gives the JSON
 * subtree at that path of the seeded tree ("null" when nothing is there);</li>
 * <li>S3: PUT s3/&lt;bucket&gt;/&lt;key&gt; stores the bytes, GET returns them, 404 if absent (the
 * seed's generatedImages exist from the start as generated pictures);</li>
 * <li>the Vaastu book: GET book/&lt;language&gt;/Chapter-N.pdf (also with an "sv-book/" prefix) is a
 * one-page PDF for that chapter, made in code.</li>
 * </ul>
 */
final class FilesService {

    private final JsonObject tree;
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, Integer> bookLanguages = new LinkedHashMap<>();
    private final List<String> chapters = new ArrayList<>();

    FilesService(JsonObject seed) {
        tree = seed.getAsJsonObject("firebase").deepCopy();
        JsonObject s3 = seed.getAsJsonObject("s3");
        String bucket = s3.get("bucket").getAsString();
        for (JsonElement e : s3.getAsJsonArray("generatedImages")) {
            objects.put(bucket + "/" + e.getAsString(), Png.pattern(e.getAsString(), 640, 480).encode());
        }
        JsonObject book = seed.getAsJsonObject("book");
        for (Map.Entry<String, JsonElement> e : book.getAsJsonObject("languages").entrySet()) {
            bookLanguages.put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonElement e : book.getAsJsonArray("chapters")) chapters.add(e.getAsString());
    }

    // ---------------------------------------------------------------- Firebase

    synchronized Res firebase(Req r, String path) {
        // Only reads are accepted here, unlike the Firebase Realtime Database REST API, which also
        // takes PUT, PATCH, POST and DELETE writes to a path.
        r.require("GET", "HEAD");
        if (path.endsWith(".json")) path = path.substring(0, path.length() - ".json".length());
        JsonElement node = tree;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (node == null || !node.isJsonObject() || !node.getAsJsonObject().has(part)) {
                node = null;
                break;
            }
            node = node.getAsJsonObject().get(part);
        }
        return Res.json(node == null ? JsonNull.INSTANCE : node.deepCopy());
    }

    // ---------------------------------------------------------------- S3

    synchronized Res s3(Req r, String bucketAndKey) {
        int slash = bucketAndKey.indexOf('/');
        if (slash <= 0 || slash == bucketAndKey.length() - 1) {
            return Res.error(400, "Use s3/<bucket>/<key>");
        }
        switch (r.method) {
            case "PUT":
            case "POST":
                // POST is stored just like PUT, and the request's Content-Type is not kept with
                // the bytes, whereas S3 stores that header with the object.
                objects.put(bucketAndKey, r.body);
                JsonObject o = new JsonObject();
                o.addProperty("bucket", bucketAndKey.substring(0, slash));
                o.addProperty("key", bucketAndKey.substring(slash + 1));
                o.addProperty("size", r.body.length);
                // S3 answers a PUT with an empty body and an ETag header, not with this JSON of
                // bucket, key and size.
                return Res.json(o);
            case "DELETE":
                // A missing key gives 404 here, whereas S3 answers a DELETE of an absent key with
                // 204, the same as a real removal.
                return objects.remove(bucketAndKey) == null
                        ? Res.error(404, "No such object: " + bucketAndKey)
                        : Res.text(200, "Deleted " + bucketAndKey);
            default:
                r.require("GET", "HEAD");
                byte[] body = objects.get(bucketAndKey);
                if (body == null) return Res.error(404, "No such object: " + bucketAndKey);
                // The type is guessed from the key's extension, unlike S3, which returns the
                // Content-Type that was given when the object was put.
                return Res.bytes(type(bucketAndKey), body);
        }
    }

    private static String type(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- the Vaastu book

    Res book(Req r, String path) {
        r.require("GET", "HEAD");
        if (path.startsWith("sv-book/")) path = path.substring("sv-book/".length());
        String[] parts = path.split("/");
        if (parts.length != 2 || !bookLanguages.containsKey(parts[0]) || !parts[1].matches("Chapter-[0-9]{1,2}\\.pdf")) {
            return Res.error(404, "No such book file: " + path);
        }
        int n = Integer.parseInt(parts[1].substring("Chapter-".length(), parts[1].length() - ".pdf".length()));
        int count = bookLanguages.get(parts[0]);
        if (n >= count || n >= chapters.size()) {
            return Res.error(404, "The " + parts[0] + " book has chapters 0 to " + (count - 1));
        }
        String language = parts[0].substring(0, 1).toUpperCase(Locale.ROOT) + parts[0].substring(1);
        List<String> lines = new ArrayList<>();
        lines.add("Vaastu Book (" + language + ")");
        lines.add("Chapter " + n + ": " + chapters.get(n));
        lines.add("");
        lines.add("The " + language + " book has chapters 0 to " + (count - 1) + ".");
        lines.add(n + 1 < count ? "Next: Chapter " + (n + 1) + ", " + chapters.get(n + 1) + "." : "This is the last chapter.");
        return Res.bytes("application/pdf", pdf(lines));
    }

    /** A one-page PDF (A4, Helvetica) with the given lines of ASCII text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 18 Tf 72 770 Td 24 TL\n");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(safe).append(") Tj T*\n");
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.US_ASCII);
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objs.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            if (objs[i] == null) {
                write(out, "<< /Length " + stream.length + " >>\nstream\n");
                out.write(stream, 0, stream.length);
                write(out, "endstream\n");
            } else {
                write(out, objs[i] + "\n");
            }
            write(out, "endobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) write(out, String.format(Locale.ROOT, "%010d 00000 n \n", off));
        write(out, "trailer\n<< /Size " + (objs.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
