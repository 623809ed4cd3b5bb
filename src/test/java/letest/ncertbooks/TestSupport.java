/*
 * Each screen helper ends by running the main looper, because the screens fill their lists in
 * posted work and the tests would otherwise read empty views. serve points the static
 * NetworkUtil.baseUrl at the local server. That setting stays after the server stops, so a test
 * that uses the network starts its own server first.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import letest.ncertbooks.utils.NetworkUtil;
import rajasthan.board.textbooks.R;

/** Shared steps of the tests: the home screen, a local content server, waiting for background work. */
class TestSupport {
    static HomeDashboard launchHome() {
        HomeDashboard activity = Robolectric.buildActivity(HomeDashboard.class).setup().get();
        // Runs what is due within 500 ms of looper time; results from background threads that
        // arrive later need waitFor.
        idle();
        return activity;
    }

    static void selectTab(HomeDashboard activity, int tabId) {
        // Setting the selected id fires the same listener as a tap on the tab.
        activity.bottomNavigation.setSelectedItemId(tabId);
        idle();
    }

    /** The next screen the activity started is screen, with the extra's value and the title. */
    static void assertOpens(Activity activity, Class<?> screen, String extra, Object value, String title) {
        // getNextStartedActivity removes the Intent it returns, so a second call checks the next
        // screen; it gives null when nothing was started, which fails here with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The value is compared with equals, so its type counts: Integer 14004 would not match the
        // String "14004".
        assertEquals(value, intent.getExtras().get(extra));
        assertEquals(title, intent.getStringExtra("title"));
    }

    static <T> T shown(HomeDashboard activity) {
        // The cast to T is unchecked; a caller assigning to the wrong view type gets
        // ClassCastException at its own line.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    static List<String> rows(ListView listView) {
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < listView.getCount(); position++) {
            Object item = listView.getItemAtPosition(position);
            // An item is either a plain title or a map with a title key; any other type throws
            // ClassCastException.
            rows.add(item instanceof Map ? (String) ((Map<?, ?>) item).get("title") : (String) item);
        }
        return rows;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper until the condition holds, for 5 s at most; returns whether it holds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round and ends the loop at once when it holds; 500
        // rounds of a 10 ms sleep make the 5 s, and the sleep gives background threads time to
        // post their results.
        for (int tries = 0; tries < 500 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a result that ran in the last round still counts.
        return condition.getAsBoolean();
    }

    /** Serves the pages by path (404 for others) and points the app at it; requested logs the paths asked. */
    static HttpServer serve(Map<String, String> pages, List<String> requested) throws IOException {
        // Port 0 lets the system pick a free port, read back from getAddress below; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            String page = pages.get(exchange.getRequestURI().getPath());
            byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, as for the 404, so writing the
            // empty array sends nothing.
            exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkUtil.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }
}
