/*
 * Shows the class 10 and class 12 board result entries through ClassesActivity.classList, so a tap
 * opens that category's articles.
 */
package letest.ncertbooks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import letest.ncertbooks.ClassesActivity;
import letest.ncertbooks.utils.HomeListData;

/**
 * The "Board Result" tab: the result lists of class 10 and class 12.
 */
public class BoardResultFragment extends Fragment {
    public static BoardResultFragment newInstance() {
        return new BoardResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Insertion order sets the row order, with class 10 on top.
        LinkedHashMap<Integer, String> results = new LinkedHashMap<>();
        results.put(HomeListData.BOARD_10_CAT_ID, "Class 10 Result");
        results.put(HomeListData.BOARD_12_CAT_ID, "Class 12 Result");
        return ClassesActivity.classList(requireContext(), results);
    }
}
