/*
 * URL builder and HTTP helper for the content server. A picture's cover and content resolve to
 * files under assets/items when the picture ships with the app; which pictures ship is found once
 * by listing that asset folder. All other pictures resolve to paths under BASE_URL or the app's
 * files folder. get performs a blocking GET and reports through Caller, and getConfig runs it on a
 * new thread.
 */
package com.calvofen.config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The content server's URLs and requests. The server is set by the system property
 * "puzzle.server" (default: a server on this machine).
 */
public class RequestClient {
    /** The gallery categories, the featured tabs and the collections the content server serves. */
    public static String getGalleriesUrl() {
        return BASE_URL + "/data/galleries.json";
    }

    public static String getFeaturesUrl() {
        return BASE_URL + "/data/features.json";
    }

    public static String getThemesUrl() {
        return BASE_URL + "/data/themes.json";
    }

    /**
     * Filled on the first isBundled call and kept for the life of the process; synchronized stops
     * two threads from building it at once.
     */
    private static java.util.Set<String> bundledItems;

    /** True when the picture ships with the app under assets/items/<id>/. */
    public static synchronized boolean isBundled(String itemId) {
        if (bundledItems == null) {
            bundledItems = new java.util.HashSet<>();
            try {
                // PuzzleApplication.appContext must be set before the first call, since only that
                // call reads the assets.
                String[] ids = com.calvofen.colorpuzzle.PuzzleApplication.appContext.getAssets().list("items");
                if (ids != null) {
                    // Some asset managers list nested files ("a1/content.png"): keep the folder.
                    for (String id : ids) {
                        // Example: "a1/content.png" and "a1" both add "a1", and the set collapses
                        // the duplicate.
                        bundledItems.add(id.split("/")[0]);
                    }
                }
            } catch (Exception e) {
                // On failure the set stays empty but cached, so every picture then counts as not
                // bundled.
                e.printStackTrace();
            }
        }
        return bundledItems.contains(itemId);
    }

    /** The cover of a picture: the bundled file, else the server's, keyed by its version. */
    public static String getCover(String itemId, String version) {
        if (isBundled(itemId)) {
            return getCover(itemId);
        }
        // Example: getCover("a1", "3") for a downloaded picture gives BASE_URL +
        // "/items/a1/cover.png?v=3"; a null or empty version adds nothing, and a bundled cover
        // never gets the query.
        return getCover(itemId) + (version == null || version.isEmpty() ? "" : "?v=" + version);
    }

    /** The cover of a picture without a version: the bundled file, else the server's. */
    public static String getCover(String itemId) {
        if (isBundled(itemId)) {
            return "file:///android_asset/items/" + itemId + "/cover.png";
        }
        return BASE_URL + "/items/" + itemId + "/cover.png";
    }

    /** The server's full picture. */
    public static String getDataUrl(String itemId) {
        return BASE_URL + "/items/" + itemId + "/content.png";
    }

    /** Where the full picture is read from: the bundled asset, else its downloaded file. */
    public static String getDataPath(String itemId) {
        if (isBundled(itemId)) {
            return "file:///android_asset/items/" + itemId + "/content.png";
        }
        // Points at items/<id>/content.png in the app's private files folder; the path is built
        // whether or not the file exists yet.
        return new java.io.File(com.calvofen.colorpuzzle.PuzzleApplication.appContext.getFilesDir(),
                "items/" + itemId + "/content.png").getAbsolutePath();
    }

    /** The logo of an entry of the "more games" list. */
    public static String getLogoImage(String image) {
        return BASE_URL + "/more/" + image;
    }

    /**
     * Read once when the class loads, so setting the property later does not change the URLs.
     */
    public static final String BASE_URL = System.getProperty("puzzle.server", "http://127.0.0.1:8765");

    /** A request's result: the body, or an HTTP code (-1 when no answer) and a message. */
    public interface Caller {
        void success(String body);

        void failed(int code, String message);
    }

    /** The remote configuration of the named app. */
    public static String getConfigUrl(String name) {
        return BASE_URL + "/config/" + name + ".json";
    }

    /** Fetches the configuration at url on a worker thread and hands the text to caller. */
    public static void getConfig(final String url, final Caller caller) {
        // Each call starts a new thread, and the Caller's methods run on that thread, not on the
        // main one.
        new Thread(() -> get(url, caller)).start();
    }

    /** GET url; the body goes to caller.success on HTTP 200, else caller.failed. */
    public static void get(String url, Caller caller) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows up to 15 s to connect and 15 s for each read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            // Any other code counts as a failure, including other 2xx codes such as 204.
            if (code != HttpURLConnection.HTTP_OK) {
                caller.failed(code, conn.getResponseMessage());
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                // The loop ends at the end of the stream, when read returns -1.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            caller.success(out.toString("UTF-8"));
        } catch (Exception e) {
            // Covers bad URLs, timeouts and I/O errors. An exception thrown inside caller.success
            // also lands here, so failed can follow success. String.valueOf turns a null message
            // into "null".
            caller.failed(-1, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
