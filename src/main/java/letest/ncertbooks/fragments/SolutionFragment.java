/*
 * Shows the class list stored in HomeListData under SolutionsListData.REFERENCE_BOOKS, built by
 * ClassesActivity.classList so each class opens its articles.
 */
package letest.ncertbooks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import letest.ncertbooks.ClassesActivity;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.SolutionsListData;

/**
 * The "Ref Book" tab: the classes of the reference-book category.
 */
public class SolutionFragment extends Fragment {
    public static SolutionFragment newInstance() {
        return new SolutionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // SolutionsListData.getAllClassesData puts classes XII down to IX under this key.
        return ClassesActivity.classList(requireContext(), HomeListData.getHomeAllData().get(SolutionsListData.REFERENCE_BOOKS));
    }
}
