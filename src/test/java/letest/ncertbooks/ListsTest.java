/*
 * Opens the home screen, the classes screen and two bottom tabs, then checks the rows each list
 * shows and the Intent a tap sends. TestSupport reads the fragment view in the container and the
 * next started activity. The expected rows come from HomeListData, so changing its class lists
 * changes these checks.
 */
package letest.ncertbooks;

import static letest.ncertbooks.TestSupport.assertOpens;
import static letest.ncertbooks.TestSupport.launchHome;
import static letest.ncertbooks.TestSupport.rows;
import static letest.ncertbooks.TestSupport.selectTab;
import static letest.ncertbooks.TestSupport.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import letest.ncertbooks.utils.HomeListData;
import rajasthan.board.textbooks.R;
import updates.UpdatesActivity;

/** The home tiles and the class lists: their rows and where a tap goes. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void homeTilesOpenTheirClasses() {
        HomeDashboard activity = launchHome();
        // The home fragment's view is a ScrollView whose single child holds one view per tile, so
        // the child count equals the number of home ids.
        ViewGroup tiles = (ViewGroup) ((ScrollView) shown(activity)).getChildAt(0);
        assertEquals(9, tiles.getChildCount());
        assertEquals("English Medium", ((TextView) tiles.getChildAt(1)).getText().toString());
        // Index 1 is id 24844, the second home id, and it opens ClassesActivity with that id as
        // langids.
        tiles.getChildAt(1).performClick();
        assertOpens(activity, ClassesActivity.class, "langids", 24844, "English Medium");
        // The last tile is id 505, yet the Intent carries SOLUTION_ID, the key under which its
        // class list is kept.
        tiles.getChildAt(8).performClick();
        assertOpens(activity, ClassesActivity.class, "langids", HomeListData.SOLUTION_ID, "NCERT Solution");
    }

    @Test
    public void classesOpenTheirContentLists() {
        // No component is set on the Intent because buildActivity fills it in for ClassesActivity.
        Intent intent = new Intent().putExtra("langids", HomeListData.SYLLABUS).putExtra("title", "Syllabus");
        ClassesActivity activity = Robolectric.buildActivity(ClassesActivity.class, intent).setup().get();
        assertEquals("Syllabus", activity.getSupportActionBar().getTitle());
        // The list is taken as the first child of the content frame, so the activity must set a
        // ListView as its whole content.
        ListView listView = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("Class XII", "Class X"), rows(listView));
        // Row 1 is Class X; its key 14004 is passed on in ids as a String, not as the Integer key.
        listView.performItemClick(null, 1, 0);
        assertOpens(activity, UpdatesActivity.class, "ids", "14004", "Class X");
    }

    @Test
    public void refBookAndBoardResultTabsListTheirClasses() {
        HomeDashboard activity = launchHome();
        selectTab(activity, R.id.navigation_books);
        assertEquals(Arrays.asList("Class XII", "Class XI", "Class X", "Class IX"), rows(shown(activity)));
        selectTab(activity, R.id.navigation_board_result);
        ListView results = shown(activity);
        assertEquals(Arrays.asList("Class 10 Result", "Class 12 Result"), rows(results));
        // Position 0 opens UpdatesActivity with BOARD_10_CAT_ID turned into text, the same form
        // the classes list uses.
        results.performItemClick(null, 0, 0);
        assertOpens(activity, UpdatesActivity.class, "ids", String.valueOf(HomeListData.BOARD_10_CAT_ID), "Class 10 Result");
    }
}
