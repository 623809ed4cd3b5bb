/*
 * Adds two class lists to the caller's category map: previous-year papers under
 * Constants.PYP_RAJASTHAN and reference books under REFERENCE_BOOKS. Each list maps class ids to
 * class names in display order. When a row is tapped, its id becomes the ids extra of the article
 * list.
 */
package letest.ncertbooks.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The class lists of previous-year papers and of reference books.
 */
public class SolutionsListData {
    /** Category of reference books, shown under the "Ref Book" tab. */
    public static final int REFERENCE_BOOKS = 14080;

    public static void getAllClassesData(HashMap<Integer, LinkedHashMap<Integer, String>> textBooksData) {
        LinkedHashMap<Integer, String> paperClasses = new LinkedHashMap<>();
        paperClasses.put(14072, "Class XII");
        paperClasses.put(14073, "Class X");
        // put replaces any list already stored under this key.
        textBooksData.put(Constants.PYP_RAJASTHAN, paperClasses);

        LinkedHashMap<Integer, String> referenceClasses = new LinkedHashMap<>();
        referenceClasses.put(14081, "Class XII");
        referenceClasses.put(14082, "Class XI");
        referenceClasses.put(14083, "Class X");
        referenceClasses.put(14084, "Class IX");
        textBooksData.put(REFERENCE_BOOKS, referenceClasses);
    }
}
