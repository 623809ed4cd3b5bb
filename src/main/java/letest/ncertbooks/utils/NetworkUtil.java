/*
 * Builds paths under baseUrl and fetches them as UTF-8 text in a TaskRunner task. The callback
 * gets success true with the body when the task yields text, and false with null otherwise.
 */
package letest.ncertbooks.utils;

import com.helper.task.TaskRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs from the content server and answers on the main thread, success false on any failure.
 */
public class NetworkUtil {
    /** The content server; this machine unless set otherwise. */
    public static String baseUrl = "http://localhost:8080/";
    public static final String ARTICLE_PATH = "articles/";
    public static final String LIST_PATH = "lists/";
    public static final String PRIVACY_POLICY_PATH = "privacy_policy.html";

    public interface OnCustomResponse {
        void onCustomResponse(boolean success, String response);
    }

    /**
     * For example, id 42 fetches articles/42.html.
     */
    public static void fetchContentImportantID(int id, OnCustomResponse callback) {
        get(ARTICLE_PATH + id + ".html", callback);
    }

    /** The article list (a JSON array of id, title, description, show_date) of the category ids. */
    public static void fetchContentList(String ids, OnCustomResponse callback) {
        get(LIST_PATH + ids + ".json", callback);
    }

    private static void get(String path, OnCustomResponse callback) {
        TaskRunner.getInstance().executeAsync(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            // Connecting and reading each give up after 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getInputStream throws on an HTTP error status, so only a successful reply produces
            // text.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KiB chunks until read returns -1 at end of stream.
                for (int count; (count = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            } finally {
                // The connection is released on success and on failure alike.
                connection.disconnect();
            }
        }, response -> callback.onCustomResponse(response != null, response));
    }
}
