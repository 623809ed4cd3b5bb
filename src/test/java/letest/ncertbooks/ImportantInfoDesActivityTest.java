/*
 * Launches ImportantInfoDesActivity and checks what its WebView is given. Text passed in the
 * Intent is wrapped in a page styled for day or night mode. When that text is empty, the article
 * comes from the database if it is stored there, otherwise from articles/<id>.html on the server
 * at NetworkUtil.baseUrl. The helpers launch with a fixed title and date and read back the last
 * loadDataWithBaseURL call, where null means nothing was loaded yet. Further tests cover the
 * floating menu, the font zoom kept in AppPreferences, and where link taps go.
 */
package letest.ncertbooks;

import static letest.ncertbooks.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import letest.ncertbooks.utils.pref.AppPreferences;
import rajasthan.board.textbooks.R;

@RunWith(RobolectricTestRunner.class)
public class ImportantInfoDesActivityTest {

    /**
     * Every launch carries the same title and date; only id and description vary, and an empty
     * description is what sends the activity to the database or the server.
     */
    private static ImportantInfoDesActivity launch(int id, String description) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportantInfoDesActivity.class)
                .putExtra("id", id).putExtra("title", "Exam dates").putExtra("show_date", "2026-12-01").putExtra("des", description);
        // setup() runs create, start, resume and makes the activity visible, so text from the
        // Intent is already loaded when this returns; fetched text may still be on its way.
        return Robolectric.buildActivity(ImportantInfoDesActivity.class, intent).setup().get();
    }

    private static ShadowWebView page(ImportantInfoDesActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.tv_full_des));
    }

    private static String html(ImportantInfoDesActivity activity) {
        // Null until the WebView has been given data, which lets waitFor poll until background
        // loading ends.
        return page(activity).getLastLoadDataWithBaseURL() == null ? null : page(activity).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void textFromTheIntentShowsWithTheDayOrNightStyleAndHeader() {
        ImportantInfoDesActivity activity = launch(1, "<p>Exams start in March</p>");
        // Day mode, the default, gives black text on white; the check runs from the closing style
        // tag into the body to show the description follows the header unchanged.
        assertTrue(html(activity).contains("body{color: #000; background-color: #FFF}</style></head><body><p>Exams start in March</p>"));
        assertEquals("Exam dates", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-01", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("Exam dates", activity.getSupportActionBar().getTitle());

        // A new activity is launched to see the change, since the running one has already built
        // its page.
        AppPreferences.setDayMode(activity, false);
        assertTrue(html(launch(1, "<p>x</p>")).contains("body{color: #FFF; background-color: #000}"));
    }

    @Test
    public void withoutTextTheDatabaseThenTheServerGivesIt() throws Exception {
        // Stores article 5 under list 27105, so launching id 5 with no text should show it without
        // asking the server.
        AppDatabase.getInstance().getRepository().saveArticles("27105",
                new JSONArray("[{\"id\": 5, \"title\": \"Stored\", \"description\": \"<p>from the database</p>\"}]"));
        // The server thread adds paths while the test thread reads them, hence a concurrent list.
        List<String> requested = new CopyOnWriteArrayList<>();
        // Only article 7 is served; any other path, article 8 included, gets a 404 with an empty
        // body.
        HttpServer server = TestSupport.serve(Map.of("/articles/7.html", "<p>from the server</p>"), requested);
        try {
            ImportantInfoDesActivity stored = launch(5, "");
            assertTrue(waitFor(() -> html(stored) != null));
            assertTrue(html(stored).contains("<p>from the database</p>"));

            ImportantInfoDesActivity fetched = launch(7, "");
            assertTrue(waitFor(() -> html(fetched) != null));
            assertTrue(html(fetched).contains("<p>from the server</p>"));

            ImportantInfoDesActivity missing = launch(8, "");
            // This wait is not asserted; it only makes sure the request for article 8 went out
            // before the final check.
            waitFor(() -> requested.contains("/articles/8.html"));
            // A condition that never holds makes waitFor use all 500 rounds of 10 ms, about 5 s of
            // running the main looper.
            waitFor(() -> false); // gives the failed answer its time to arrive; it must load nothing
            assertNull(html(missing));
        } finally {
            // Stopping in finally shuts the server even when an assertion above fails; 0 means no
            // delay for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void fabMenuAndFontDialogChangeAndKeepTheZoom() {
        ImportantInfoDesActivity activity = launch(1, "<p>text</p>");
        // The main button toggles the menu: the first click shows the share and font buttons, and
        // the second click at the end hides them again.
        activity.findViewById(R.id.fb_main).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_share).getVisibility());
        activity.findViewById(R.id.fb_font).performClick();
        // Two presses of plus and one of minus leave one step up in all, which the checks expect
        // to be 110.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_plus_font).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_plus_font).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_minus_font).performClick();
        assertEquals(110, AppPreferences.getWebFontSize(activity));
        assertEquals(110, ((WebView) activity.findViewById(R.id.tv_full_des)).getSettings().getTextZoom());
        // A fresh launch takes its zoom from the saved preference, so the size outlives the
        // screen.
        assertEquals(110, ((WebView) launch(1, "<p>text</p>").findViewById(R.id.tv_full_des)).getSettings().getTextZoom());
        activity.findViewById(R.id.fb_main).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.fb_font).getVisibility());
    }

    @Test
    public void pdfLinksGoToThePdfViewerAndOtherLinksToTheBrowser() {
        ImportantInfoDesActivity activity = launch(1, "<a href=\"x\">x</a>");
        WebView webView = activity.findViewById(R.id.tv_full_des);
        // The PDF link ends in upper-case .PDF, so the client must match the extension regardless
        // of case; it must return true for both links, taking over their loading.
        for (String url : new String[]{"http://localhost/files/ch1.PDF", "http://localhost/page.html"}) {
            // A dynamic proxy implements WebResourceRequest by returning the Uri from every call,
            // which works as long as the client only asks for getUrl.
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request));
        }
        // The PDF viewer is given the last path segment without its extension as the file name:
        // ch1.PDF gives ch1.
        assertEquals("PDF viewer: ch1 from http://localhost/files/ch1.PDF", ShadowToast.getTextOfLatestToast());
        // Only the page link starts an activity, so the next started one is the browser; it also
        // gets the article title as name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/page.html", intent.getStringExtra("url"));
        assertEquals("Exam dates", intent.getStringExtra("name"));
    }
}
