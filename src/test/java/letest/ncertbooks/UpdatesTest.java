/*
 * Runs the Updates tab against the local server from TestSupport. The tab requests
 * /lists/27105.json, stores each article in AppDatabase and shows the rows. When the request
 * fails, it shows the rows already stored. A long press flags a stored article as a bookmark, so
 * the bookmarks screen (UpdatesActivity with isbookmark 1) lists only flagged rows and clears the
 * flag the same way.
 */
package letest.ncertbooks;

import static letest.ncertbooks.TestSupport.launchHome;
import static letest.ncertbooks.TestSupport.rows;
import static letest.ncertbooks.TestSupport.selectTab;
import static letest.ncertbooks.TestSupport.shown;
import static letest.ncertbooks.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import database.DbRepository;
import rajasthan.board.textbooks.R;
import updates.UpdatesActivity;

/** The Updates tab and the Article Bookmarks list. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {
    /**
     * Two articles with different show dates; the list shows the later one first, so 12 comes
     * before 11.
     */
    private static final String LIST = "[{\"id\": 11, \"title\": \"Old news\", \"show_date\": \"2026-11-01\", \"description\": \"a\"},"
            + " {\"id\": 12, \"title\": \"New news\", \"show_date\": \"2026-12-01\", \"description\": \"b\"}]";

    private static ListView updatesTab(List<String> requested, int rows) throws Exception {
        HomeDashboard activity = launchHome();
        selectTab(activity, R.id.app_navigation_update);
        ListView listView = shown(activity);
        // Waits for both the request and the row count, since the request alone does not show the
        // rows are in; a failure shows only after about 5 s.
        assertTrue(waitFor(() -> requested.contains("/lists/27105.json") && listView.getCount() == rows));
        return listView;
    }

    @Test
    public void theListIsFetchedStoredAndShownAndARowOpensItsArticle() throws Exception {
        List<String> requested = new CopyOnWriteArrayList<>();
        HttpServer server = TestSupport.serve(Map.of("/lists/27105.json", LIST), requested);
        try {
            ListView listView = updatesTab(requested, 2);
            // The rows come out in the reverse of the JSON order.
            assertEquals(Arrays.asList("New news", "Old news"), rows(listView));
            // Description b for id 12 shows the fetched list was written to the database, not only
            // shown.
            assertEquals("b", AppDatabase.getInstance().getRepository().getDescription(12));
            listView.performItemClick(null, 0, 0);
            // The list's context is the activity that hosts the fragment, so that activity's
            // shadow holds the Intent the tap started.
            Intent intent = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
            assertEquals(ImportantInfoDesActivity.class.getName(), intent.getComponent().getClassName());
            // The id travels as an int extra, so getIntExtra reads it; the 0 default would show it
            // was missing.
            assertEquals(12, intent.getIntExtra("id", 0));
            assertEquals("New news", intent.getStringExtra("title"));
            assertEquals("2026-12-01", intent.getStringExtra("show_date"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void storedRowsShowWhenTheFetchFailsAndBookmarksToggle() throws Exception {
        DbRepository repository = AppDatabase.getInstance().getRepository();
        // Stores both articles first, so the rows can only come from the database when the fetch
        // fails.
        repository.saveArticles("27105", new JSONArray(LIST));
        List<String> requested = new CopyOnWriteArrayList<>();
        // With no pages, every request gets a 404, so the fetch fails.
        HttpServer server = TestSupport.serve(Collections.emptyMap(), requested);
        try {
            ListView listView = updatesTab(requested, 2);
            // Position 1 is Old news, id 11, because the rows are shown newest first; the listener
            // is called directly with a null view.
            listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 0);
            assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
            // The toast shows at once, while the database write ends in the background, hence the
            // wait.
            assertTrue(waitFor(() -> repository.getBookmarks().size() == 1));
            repository.saveArticles("27105", new JSONArray(LIST)); // a new fetch keeps the flag

            // The bookmarks list is UpdatesActivity with the same list id plus isbookmark 1.
            Intent intent = new Intent().putExtra("ids", "27105").putExtra("title", "Article Bookmarks").putExtra("isbookmark", 1);
            UpdatesActivity bookmarks = Robolectric.buildActivity(UpdatesActivity.class, intent).setup().get();
            ListView bookmarked = (ListView) ((ViewGroup) bookmarks.findViewById(android.R.id.content)).getChildAt(0);
            // Only Old news was flagged, and the flag survives the second save of the list.
            assertTrue(waitFor(() -> rows(bookmarked).equals(Collections.singletonList("Old news"))));
            bookmarked.getOnItemLongClickListener().onItemLongClick(bookmarked, null, 0, 0);
            assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
            // Unflagging empties this list once the background update has run, which the wait
            // covers.
            assertTrue(waitFor(() -> bookmarked.getCount() == 0));
        } finally {
            server.stop(0);
        }
    }
}
