/*
 * Checks the static data behind the home screen: the ordered tile ids, the PublisherModel kept for
 * each id, and the map from an id to its ordered class list. getHomeAllData hands back the same
 * live map on every call, so a test that edits it leaves the change for later tests until
 * addAllClassesData rebuilds it. The third test relies on that.
 */
package letest.ncertbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import letest.ncertbooks.model.PublisherModel;
import letest.ncertbooks.utils.Constants;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.SolutionsListData;
import letest.ncertbooks.utils.SupportUtil;

public class HomeListDataTest {

    @Test
    public void tilesComeInOrderEachWithItsModelAndAClassList() {
        // The order matters: ListsTest counts 9 tiles and expects the last one to open the
        // solution classes.
        assertEquals(Arrays.asList(2374, 24844, Constants.PYP_RAJASTHAN, HomeListData.SYLLABUS, 14068, 387, 388, 389, 505),
                HomeListData.getHomeIdsArrayList());
        HashMap<Integer, LinkedHashMap<Integer, String>> classes = HomeListData.getHomeAllData();
        for (int id : HomeListData.getHomeIdsArrayList()) {
            PublisherModel model = HomeListData.getFullHomedata().get(id);
            assertEquals(id, model.getId());
            // Only 505 is a solution tile, and its class list is kept under SOLUTION_ID rather
            // than under 505, so the next check picks its key by isSolution.
            assertEquals(id == 505, model.isSolution());
            assertFalse(classes.get(model.isSolution() ? HomeListData.SOLUTION_ID : id).isEmpty());
        }
        assertEquals("NCERT Solution", HomeListData.getFullHomedata().get(505).getTitle());
    }

    @Test
    public void classListsHoldTheDailyUpdatesAndSolutionsListDataEntries() {
        HashMap<Integer, LinkedHashMap<Integer, String>> classes = HomeListData.getHomeAllData();
        // SupportUtil gives the daily-update id as a String, so it is parsed to an Integer key;
        // text that is not a number would throw NumberFormatException here.
        LinkedHashMap<Integer, String> daily = classes.get(Integer.parseInt(SupportUtil.getDailyUpdateIds()));
        // Comparing the key set of a LinkedHashMap as a list checks insertion order, not only
        // which keys are present.
        assertEquals(Arrays.asList(27106, 27107, 27108, 27109, 27110, 27111, 27112, 27113), new ArrayList<>(daily.keySet()));
        assertEquals("Miscellaneous", daily.get(27113));
        assertEquals(Arrays.asList("Class XII", "Class X"), new ArrayList<>(classes.get(Constants.PYP_RAJASTHAN).values()));
        assertFalse(classes.get(SolutionsListData.REFERENCE_BOOKS).isEmpty());
        assertEquals(Arrays.asList(14005, 14004), new ArrayList<>(classes.get(HomeListData.SYLLABUS).keySet()));
    }

    @Test
    public void theSharedMapKeepsChangesUntilRebuilt() {
        // The removal shows on the next call only because both calls return the same map rather
        // than a copy.
        HomeListData.getHomeAllData().remove(HomeListData.SYLLABUS);
        assertNull(HomeListData.getHomeAllData().get(HomeListData.SYLLABUS));
        // Emptying SOLUTION_ID first shows that the rebuild refills a key that already holds a
        // list: it comes back with 8 entries.
        HomeListData.getHomeAllData().put(HomeListData.SOLUTION_ID, new LinkedHashMap<>());
        HomeListData.addAllClassesData();
        assertEquals(2, HomeListData.getHomeAllData().get(HomeListData.SYLLABUS).size());
        assertEquals(8, HomeListData.getHomeAllData().get(HomeListData.SOLUTION_ID).size());
    }
}
