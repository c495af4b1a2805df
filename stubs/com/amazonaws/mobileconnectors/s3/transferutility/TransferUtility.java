// Stand-in for the AWS Mobile SDK (TransferUtility): uploads files to and downloads files from S3.
// Here an object is <saral.server>s3/<bucket>/<key> on the stub server: an upload PUTs the file
// there, a download GETs it into the file; both run on a background thread and report through the
// returned TransferObserver on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Transfers run on a shared pool of three daemon threads, and ids count up from 1 for the life of
 * the process. Unlike the AWS SDK, whose TransferUtility sends its requests through the AmazonS3
 * client it is given, with that client's endpoint and signing, this stub stores the client and
 * context but never uses them; the address comes only from the saral.server system property or the
 * fixed default, and requests are sent unsigned.
 */
public class TransferUtility {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8089/";
    private static final int TIMEOUT_MS = 30000;
    private static final int BUFFER = 8192;
    // Progress is reported at most once per this many bytes (and at the end).
    private static final long PROGRESS_STEP = 64 * 1024;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "s3-transfer");
            t.setDaemon(true);
            return t;
        }
    });

    private final AmazonS3 s3;
    private final Context context;

    public TransferUtility(AmazonS3 s3, Context context) {
        this.s3 = s3;
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Starts sending the file to bucket/key. */
    public TransferObserver upload(final String bucket, final String key, final File file) {
        final TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement(), file);
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    put(objectUrl(bucket, key), file, observer);
                    observer.postState(TransferState.COMPLETED);
                } catch (Exception e) {
                    observer.postError(e);
                    observer.postState(TransferState.FAILED);
                }
            }
        });
        return observer;
    }

    /** Starts fetching bucket/key into the file (its folders are made when missing). */
    public TransferObserver download(final String bucket, final String key, final File file) {
        final TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement(), file);
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    get(objectUrl(bucket, key), file, observer);
                    observer.postState(TransferState.COMPLETED);
                } catch (Exception e) {
                    observer.postError(e);
                    observer.postState(TransferState.FAILED);
                }
            }
        });
        return observer;
    }

    private static String objectUrl(String bucket, String key) throws IOException {
        if (bucket == null || bucket.isEmpty() || key == null || key.isEmpty()) {
            throw new IOException("bucket and key are needed (bucket '" + bucket + "', key '" + key + "')");
        }
        String server = System.getProperty("saral.server", DEFAULT_SERVER);
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        StringBuilder url = new StringBuilder(server).append("s3/").append(encode(bucket));
        for (String segment : key.split("/", -1)) {
            url.append('/').append(encode(segment));
        }
        return url.toString();
    }

    private static String encode(String segment) throws IOException {
        return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
    }

    private static void put(String url, File file, TransferObserver observer) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no file to upload: " + file);
        }
        long total = file.length();
        observer.postState(TransferState.IN_PROGRESS);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            conn.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            conn.setFixedLengthStreamingMode(total);
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = conn.getOutputStream();
                try {
                    copy(in, out, total, observer);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("upload to " + url + " failed: HTTP " + status);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void get(String url, File file, TransferObserver observer) throws IOException {
        observer.postState(TransferState.IN_PROGRESS);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("download of " + url + " failed: HTTP " + status);
            }
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make folder " + dir);
            }
            // The bytes go to a temporary file first, so a broken download leaves no partial file.
            File part = new File(dir, file.getName() + ".part");
            InputStream in = conn.getInputStream();
            try {
                OutputStream out = new FileOutputStream(part);
                try {
                    copy(in, out, conn.getContentLength(), observer);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            if (file.exists() && !file.delete()) {
                part.delete();
                throw new IOException("cannot replace " + file);
            }
            if (!part.renameTo(file)) {
                part.delete();
                throw new IOException("cannot write " + file);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out, long total, TransferObserver observer) throws IOException {
        byte[] buf = new byte[BUFFER];
        long done = 0;
        long reported = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            done += n;
            if (done - reported >= PROGRESS_STEP) {
                reported = done;
                observer.postProgress(done, total >= 0 ? total : done);
            }
        }
        out.flush();
        observer.postProgress(done, total >= 0 ? total : done);
    }
}
