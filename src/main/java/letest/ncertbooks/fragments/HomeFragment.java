/*
 * Builds the home screen in code as a scrolling column of tiles. Each id from
 * HomeListData.getHomeIdsArrayList gets one tile, drawn from that id's PublisherModel in
 * getFullHomedata. A tap hands the model to openClasses, which starts ClassesActivity with the
 * category to list and the tile's title.
 */
package letest.ncertbooks.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import letest.ncertbooks.ClassesActivity;
import letest.ncertbooks.model.PublisherModel;
import letest.ncertbooks.utils.HomeListData;

/**
 * The home tiles, in HomeListData's order; a tile opens its classes.
 */
public class HomeFragment extends Fragment {
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout tiles = new LinearLayout(getContext());
        tiles.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, for example 32 px at density 2. It is used for the tile's
        // edges and for the gap to its image.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int id : HomeListData.getHomeIdsArrayList()) {
            PublisherModel model = HomeListData.getFullHomedata().get(id);
            TextView tile = new TextView(getContext());
            tile.setText(model.getTitle());
            tile.setTextSize(18);
            tile.setGravity(Gravity.CENTER_VERTICAL);
            tile.setPadding(padding, padding, padding, padding);
            tile.setCompoundDrawablePadding(padding);
            // The image goes left of the title; 0 in the other positions means no drawable there.
            tile.setCompoundDrawablesWithIntrinsicBounds(model.getImage(), 0, 0, 0);
            tile.setBackgroundResource(model.getBackground());
            tile.setOnClickListener(v -> openClasses(model));
            tiles.addView(tile);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(tiles);
        return scrollView;
    }

    private void openClasses(PublisherModel model) {
        Intent intent = new Intent(getActivity(), ClassesActivity.class);
        // Solution tiles all open the SOLUTION_ID classes rather than their own id.
        // ClassesActivity reads this value as langids and uses the title extra as its screen
        // title.
        intent.putExtra("langids", model.isSolution() ? HomeListData.SOLUTION_ID : model.getId());
        intent.putExtra("title", model.getTitle());
        startActivity(intent);
    }
}
