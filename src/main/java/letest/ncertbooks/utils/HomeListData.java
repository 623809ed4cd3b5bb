/*
 * Holds static, lazily built lookup tables for the home screen. textBooksData maps a category id
 * to an insertion-ordered map of class id to class label. hashMaps maps a category id to the
 * PublisherModel for its tile. homeIdsArrayList gives the order of category ids. getFullHomedata
 * builds hashMaps when it is null or empty, getHomeAllData builds textBooksData when it is empty,
 * and getHomeIdsArrayList refills the id list on every call with the same nine ids that hashMaps
 * is built with.
 */
package letest.ncertbooks.utils;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import letest.ncertbooks.model.PublisherModel;

import rajasthan.board.textbooks.R;

public class HomeListData
{
    /**
     * Null until the first getFullHomedata call; addInitHomeListDataHasMap replaces it with a new
     * map.
     */
    private static HashMap<Integer, PublisherModel> hashMaps;

    /**
     * A single shared instance: every caller of getHomeIdsArrayList receives this same list,
     * refilled on each call.
     */
    private static ArrayList<Integer> homeIdsArrayList=new ArrayList<>();

    /**
     * Public and not final. addAllClassesData uses whatever value it holds at that moment as the
     * key for the solution classes, so a later change does not move entries already stored.
     */
    public static int SOLUTION_ID=9650;

    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer,Boolean> isSubjectshow=new HashMap<>();

    public static int BOARD_10_CAT_ID=63;
    public static int BOARD_12_CAT_ID=30;

    private static int HINDI=2374;
    private static  int ENGLISH=24844;
    public static int SYLLABUS=14003;
    private static  int MODEL_PAPER=14068;
    private static int English_NCERT_Books = 387;
    private static int Hindi_NCERT_Books = 388;
    private static int Urdu_NCERT_Books = 389;

    /**
     * The outer key is a category id. The inner LinkedHashMap maps class id to label in insertion
     * order.
     */
    private static HashMap<Integer, LinkedHashMap<Integer, String>> textBooksData = new HashMap<>();

    public static void addAllClassesData()
    {
        // Clearing first makes a rebuild replace old entries rather than merge with them.
        textBooksData.clear();
        // Class ids go from XII down to I, and LinkedHashMap keeps that order when iterated.
        LinkedHashMap<Integer, String> hindiTextbookClasses = new LinkedHashMap<>();
        hindiTextbookClasses.put(2219, "Class XII");
        hindiTextbookClasses.put(2220, "Class XI");
        hindiTextbookClasses.put(2221, "Class X");
        hindiTextbookClasses.put(2222, "Class IX");
        hindiTextbookClasses.put(7340, "Class VIII");
        hindiTextbookClasses.put(7346, "Class VII");
        hindiTextbookClasses.put(7355, "Class VI");
        hindiTextbookClasses.put(7363, "Class V");
        hindiTextbookClasses.put(7368, "Class IV");
        hindiTextbookClasses.put(7373, "Class III");
        hindiTextbookClasses.put(7383, "Class II");
        hindiTextbookClasses.put(7395, "Class I");
        textBooksData.put(HINDI, hindiTextbookClasses);

        // The shared map is handed to SolutionsListData after the Hindi entry is put. Any key it
        // writes that a later put below also uses is overwritten by that put.
        SolutionsListData.getAllClassesData(textBooksData);

        LinkedHashMap<Integer, String> englishTextbookNcertClasses = new LinkedHashMap<>();
        englishTextbookNcertClasses.put(8394, "Class XII");
        englishTextbookNcertClasses.put(8395, "Class XI");
        englishTextbookNcertClasses.put(8396, "Class X");
        englishTextbookNcertClasses.put(8397, "Class IX");
        englishTextbookNcertClasses.put(8398, "Class VIII");
        englishTextbookNcertClasses.put(8399, "Class VII");
        englishTextbookNcertClasses.put(8400, "Class VI");
        englishTextbookNcertClasses.put(8401, "Class V");
        englishTextbookNcertClasses.put(8402, "Class IV");
        englishTextbookNcertClasses.put(8403, "Class III");
        englishTextbookNcertClasses.put(8404, "Class II");
        englishTextbookNcertClasses.put(8405, "Class I");
        textBooksData.put(English_NCERT_Books, englishTextbookNcertClasses);

        LinkedHashMap<Integer, String> englishClasses = new LinkedHashMap<>();
        englishClasses.put(24845, "Class XII");
        englishClasses.put(24846, "Class XI");
        englishClasses.put(24847, "Class X");
        englishClasses.put(24848, "Class IX");
        englishClasses.put(24849, "Class VIII");
        englishClasses.put(24850, "Class VII");
        englishClasses.put(24851, "Class VI");
        textBooksData.put(ENGLISH, englishClasses);

        LinkedHashMap<Integer, String> syllabusClasses = new LinkedHashMap<>();
        syllabusClasses.put(14005, "Class XII");
        syllabusClasses.put(14004, "Class X");
        textBooksData.put(SYLLABUS, syllabusClasses);

        LinkedHashMap<Integer, String> modelPaperClasses = new LinkedHashMap<>();
        modelPaperClasses.put(14070, "Class XII");
        modelPaperClasses.put(14069, "Class X");
        textBooksData.put(MODEL_PAPER, modelPaperClasses);

        LinkedHashMap<Integer, String> hindiNcertTextbookClasses = new LinkedHashMap<>();
        hindiNcertTextbookClasses.put(8407, "Class XII");
        hindiNcertTextbookClasses.put(8408, "Class XI");
        hindiNcertTextbookClasses.put(8409, "Class X");
        hindiNcertTextbookClasses.put(8410, "Class IX");
        hindiNcertTextbookClasses.put(8411, "Class VIII");
        hindiNcertTextbookClasses.put(8412, "Class VII");
        hindiNcertTextbookClasses.put(8413, "Class VI");
        hindiNcertTextbookClasses.put(8414, "Class V");
        hindiNcertTextbookClasses.put(8415, "Class IV");
        hindiNcertTextbookClasses.put(8416, "Class III");
        hindiNcertTextbookClasses.put(8417, "Class II");
        hindiNcertTextbookClasses.put(8418, "Class I");
        textBooksData.put(Hindi_NCERT_Books, hindiNcertTextbookClasses);

        LinkedHashMap<Integer, String> urduNcertTextbookClasses = new LinkedHashMap<>();
        urduNcertTextbookClasses.put(8420, "Class XII");
        urduNcertTextbookClasses.put(8421, "Class XI");
        urduNcertTextbookClasses.put(8422, "Class X");
        urduNcertTextbookClasses.put(8423, "Class IX");
        urduNcertTextbookClasses.put(8424, "Class VIII");
        urduNcertTextbookClasses.put(8425, "Class VII");
        urduNcertTextbookClasses.put(8426, "Class VI");
        urduNcertTextbookClasses.put(8427, "Class V");
        urduNcertTextbookClasses.put(8428, "Class IV");
        urduNcertTextbookClasses.put(8429, "Class III");
        urduNcertTextbookClasses.put(8430, "Class II");
        urduNcertTextbookClasses.put(8431, "Class I");
        textBooksData.put(Urdu_NCERT_Books, urduNcertTextbookClasses);

        LinkedHashMap<Integer, String> classesHashMap = new LinkedHashMap<>();
        classesHashMap.put(9651, "Class XII");
        classesHashMap.put(9652, "Class XI");
        classesHashMap.put(9653, "Class X");
        classesHashMap.put(9654, "Class IX");
        classesHashMap.put(9655, "Class VIII");
        classesHashMap.put(9656, "Class VII");
        classesHashMap.put(9657, "Class VI");
        classesHashMap.put(9658, "Class V");
        textBooksData.put(SOLUTION_ID, classesHashMap);

        LinkedHashMap<Integer, String> dailyUpdateClasses = new LinkedHashMap<>();
        dailyUpdateClasses.put(27106, "Class 12");
        dailyUpdateClasses.put(27107, "Class 11");
        dailyUpdateClasses.put(27108, "Class 10");
        dailyUpdateClasses.put(27109, "Class 9");
        dailyUpdateClasses.put(27110, "Class 8");
        dailyUpdateClasses.put(27111, "Class 7");
        dailyUpdateClasses.put(27112, "Class 6");
        dailyUpdateClasses.put(27113, "Miscellaneous");
        // The key is parsed from a string, so getDailyUpdateIds must return a decimal int.
        // Otherwise parseInt throws NumberFormatException after every other category is already
        // in, and because the map is then non-empty, getHomeAllData will not rebuild it.
        textBooksData.put(Integer.parseInt(SupportUtil.getDailyUpdateIds()), dailyUpdateClasses);
    }

    public static void addHomeIdsArrayList()
    {
        // Cleared first so repeated calls keep exactly nine ids instead of appending duplicates.
        homeIdsArrayList.clear();
        // Callers get the category ids in this insertion order.
        homeIdsArrayList.add(HINDI);
        homeIdsArrayList.add(ENGLISH);
        homeIdsArrayList.add(Constants.PYP_RAJASTHAN);
        homeIdsArrayList.add(SYLLABUS);
        homeIdsArrayList.add(MODEL_PAPER);
        homeIdsArrayList.add(English_NCERT_Books);
        homeIdsArrayList.add(Hindi_NCERT_Books);
        homeIdsArrayList.add(Urdu_NCERT_Books);
        // 505 has no named constant; it matches the key of the solution tile put in hashMaps.
        homeIdsArrayList.add(505);
    }

    public static void addInitHomeListDataHasMap()
    {
        // A fresh map on each build, so callers still holding the previous map keep seeing its old
        // entries.
        hashMaps = new HashMap<>();

        PublisherModel hindiObject = new PublisherModel(HINDI, "Hindi Medium", R.drawable.hindi, R.drawable.urdu_textbook_list_background, false);
        hashMaps.put(HINDI,hindiObject);

        PublisherModel englishObject = new PublisherModel(ENGLISH, "English Medium", gk.mokerlib.paid.R.drawable.english, R.drawable.english_textbook_list_background, false);
        hashMaps.put(ENGLISH,englishObject);

        PublisherModel previousYearPapersObject = new PublisherModel(Constants.PYP_RAJASTHAN, "Previous Year&Que Papers", R.drawable.pyp, R.drawable.tamil_textbook_list_background, false);
        hashMaps.put(Constants.PYP_RAJASTHAN, previousYearPapersObject);

        PublisherModel syllabusObject = new PublisherModel(SYLLABUS, "Syllabus", R.drawable.syllabus, R.drawable.hindi_textbook_list_background, false);
        hashMaps.put(SYLLABUS,syllabusObject);

        PublisherModel modelPaperObject = new PublisherModel(MODEL_PAPER, "Model Paper", R.drawable.model_paper, R.drawable.telugu_textbook_list_background, false);
        hashMaps.put(MODEL_PAPER,modelPaperObject);

        PublisherModel englishNcertObject = new PublisherModel(English_NCERT_Books, "English NCERT Books", R.drawable.ncert_english, R.drawable.ncert_english_textbook, false);
        hashMaps.put(English_NCERT_Books, englishNcertObject);

        PublisherModel hindiNcertObject = new PublisherModel(Hindi_NCERT_Books, "Hindi NCERT Books", R.drawable.ncert_hindi, R.drawable.ncert_hindi_textbook, false);
        hashMaps.put(Hindi_NCERT_Books, hindiNcertObject);

        PublisherModel urduNcertObject = new PublisherModel(Urdu_NCERT_Books, "Urdu NCERT Books", R.drawable.ncert_urdu, R.drawable.ncert_urdu_textbook, false);
        hashMaps.put(Urdu_NCERT_Books, urduNcertObject);

        // This is the only entry that passes true as the last argument; all the others pass false.
        PublisherModel solutionTextbookObject = new PublisherModel(505,"NCERT Solution",gk.mokerlib.paid.R.drawable.english,R.drawable.english_textbook_list_background,true);
        hashMaps.put(505, solutionTextbookObject);
    }

    public static  HashMap<Integer,PublisherModel> getFullHomedata()
    {
        // Rebuilds on null or empty, so a caller that clears the returned map causes a rebuild on
        // the next call.
        if(hashMaps==null || hashMaps.size()==0)
            addInitHomeListDataHasMap();
        return hashMaps;
    }

    public static  HashMap<Integer, LinkedHashMap<Integer, String>> getHomeAllData()
    {
        // Only emptiness is checked, so a partly filled map is returned as is.
        if (textBooksData.size() == 0) {
            addAllClassesData();
        }
        return textBooksData;
    }

    public static ArrayList<Integer> getHomeIdsArrayList()
    {
        // Refills on every call, so any change a caller made to the returned list is undone.
        addHomeIdsArrayList();
        return homeIdsArrayList;
    }
}
