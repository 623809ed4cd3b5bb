/*
 * Robolectric tests of the home dashboard. Each test starts from launchHome and drives the
 * activity the way a user would. They check that the bottom tabs swap the container fragment,
 * title and indicator, and that drawer items start the expected screen or store page and then
 * close the drawer. They also check that the night switch writes AppPreferences, that back needs
 * two presses within two seconds, and that the drawer's update item appears only when AppStore
 * reports an update.
 */
package letest.ncertbooks;

import static letest.ncertbooks.TestSupport.assertOpens;
import static letest.ncertbooks.TestSupport.idle;
import static letest.ncertbooks.TestSupport.launchHome;
import static letest.ncertbooks.TestSupport.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appstore.AppStore;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import letest.ncertbooks.fragments.BoardResultFragment;
import letest.ncertbooks.fragments.HomeFragment;
import letest.ncertbooks.fragments.SolutionFragment;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.pref.AppPreferences;
import rajasthan.board.textbooks.R;
import updates.UpdatesActivity;
import updates.UpdatesFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    /**
     * Passes only when the container holds exactly the given fragment class and the action bar
     * shows title. Of the bottom bar's children, only the one at indicator may be visible.
     */
    private static void assertTab(HomeDashboard activity, Class<?> fragment, String title, int indicator) {
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals(title, activity.getSupportActionBar().getTitle());
        ViewGroup bar = activity.findViewById(R.id.layout_bottom_bar);
        for (int index = 0; index < bar.getChildCount(); index++) {
            assertEquals(index == indicator, bar.getChildAt(index).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void tabsShowTheirScreensAndSolutionOpensItsClasses() {
        HomeDashboard activity = launchHome();
        assertTab(activity, HomeFragment.class, "Home", 0);
        selectTab(activity, R.id.app_navigation_update);
        assertTab(activity, UpdatesFragment.class, "Updates", 1);
        selectTab(activity, R.id.navigation_books);
        assertTab(activity, SolutionFragment.class, "Ref Book", 2);
        selectTab(activity, R.id.navigation_board_result);
        assertTab(activity, BoardResultFragment.class, "Board Result", 3);

        // The solution tab starts ClassesActivity with SOLUTION_ID and the title Solution instead
        // of showing a fragment, and the selection falls back to home.
        selectTab(activity, R.id.navigation_solution);
        assertOpens(activity, ClassesActivity.class, "langids", HomeListData.SOLUTION_ID, "Solution");
        assertEquals(R.id.navigation_home, activity.bottomNavigation.getSelectedItemId());
        assertTab(activity, HomeFragment.class, "Home", 0);
    }

    @Test
    public void drawerItemsStartWhatTheySayAndCloseTheDrawer() {
        HomeDashboard activity = launchHome();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The share item starts a chooser, rate and update both open this package's store page,
        // and the two PDF items are checked by the toast text they leave.
        String store = "market://details?id=rajasthan.board.textbooks";
        int[] items = {R.id.nav_share, R.id.nav_rate_us, R.id.nav_update, R.id.nav_more_apps, R.id.privacy_policy,
                R.id.nav_bookmark, R.id.nav_downloaded_books, R.id.nav_bookmark_pdf};
        String[] expected = {Intent.ACTION_CHOOSER, store, store, "market://search?q=pub:Textbook Apps",
                BrowserActivity.class.getName(), UpdatesActivity.class.getName(),
                "PDF viewer: downloaded books", "PDF viewer: bookmarked books"};
        for (int index = 0; index < items.length; index++) {
            // false opens the drawer without animation, so each item starts from an open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction(items[index], 0);
            for (int frame = 0; frame < 10; frame++) {
                idle(); // the drawer slides on draw, which Robolectric doesn't do by itself
                drawer.computeScroll();
            }
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Each outcome is reduced to one string: the latest toast text when nothing started,
            // else the component class, else the data URI, else the action.
            String started = intent == null ? ShadowToast.getTextOfLatestToast()
                    : intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getData() != null ? intent.getDataString() : intent.getAction();
            assertEquals(expected[index], started);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            if (items[index] == R.id.nav_bookmark) {
                assertEquals(1, intent.getIntExtra("isbookmark", 0));
                assertEquals("Article Bookmarks", intent.getStringExtra("title"));
            }
        }
    }

    @Test
    public void nightSwitchStoresTheMode() {
        HomeDashboard activity = launchHome();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        Switch nightSwitch = (Switch) menu.findItem(R.id.nav_day_night).getActionView();
        // The switch starts unchecked, matching the day mode default.
        assertFalse(nightSwitch.isChecked());
        nightSwitch.setChecked(true);
        assertFalse(AppPreferences.isDayMode(activity));
        nightSwitch.setChecked(false);
        assertTrue(AppPreferences.isDayMode(activity));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        HomeDashboard activity = launchHome();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waiting past two seconds makes the next press count as a first press again, so only the
        // third press finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateItemShowsInRedOnlyWhenTheStoreHasAnUpdate() {
        MenuItem item = ((NavigationView) launchHome().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_update);
        assertFalse(item.isVisible());
        // The flag is set before launch because onPostCreate runs the update check while the
        // activity is created. finally resets it so later tests see no update.
        AppStore.setUpdateAvailable(true);
        try {
            item = ((NavigationView) launchHome().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_update);
        } finally {
            AppStore.setUpdateAvailable(false);
        }
        assertTrue(item.isVisible());
        Spanned title = (Spanned) item.getTitle();
        assertEquals("App Update", title.toString());
        // The title is a Spanned, and its first ForegroundColorSpan must be pure red.
        assertEquals(Color.RED, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }
}
