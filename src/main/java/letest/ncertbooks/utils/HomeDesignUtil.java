/*
 * Builds and drives a custom home-screen bar. On construction it fills the bottom-bar container
 * with equal-width indicator views, looks up the toolbar views, and registers itself as click
 * listener for rate, share and search. setSelection then switches the top bar between the search
 * layout (position 1) and the common layout, resets the search box and shows only the indicator at
 * that position. The search icon slides a SearchView in or out, with isSearchBoxOpen tracking the
 * state that onClick and resetViews both change. Every view lookup may come back null, so each use
 * is guarded.
 */
package letest.ncertbooks.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import rajasthan.board.textbooks.R;

public class HomeDesignUtil implements View.OnClickListener {
    private View                        ivDrawer;
    private View                        commonView;
    private View                        searchView;
    private SearchView                  etSearch;
    private TextView                    tvTitle;
    private View[]                      graphic;
    private ImageView                   ivSearch;
    /**
     * True while the search box is slid in. The search icon flips it and resetViews forces it back
     * to false, so icon, visibility and flag stay in step.
     */
    private boolean                     isSearchBoxOpen = false;
    private final Context               context;
    private boolean                     isNCERTDesign = false;

    /**
     * Leaves isNCERTDesign false, so this constructor always builds four image indicators.
     */
    public HomeDesignUtil(Activity context) {
        this.context=context;
        initUi(context, 4);
    }
    public HomeDesignUtil(Activity context,int count) {
        this.context=context;
        // Must be set before initUi, because getBottomBarDesign reads it while the indicators are
        // created.
        this.isNCERTDesign = SupportUtil.isAppNCERTEnglish(context);
        initUi(context,count);
    }

    private int dip2Px (float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 33 dip at density 1.5 gives
        // 49.5 + 0.5 = 50 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private View getBottomBarDashView(){
        View view = new View(context);
        // Width 0 with weight 1 makes every indicator take an equal share of the bar width,
        // whatever the count.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        lp.setMargins(dip2Px(33),0,dip2Px(33),0);
        view.setLayoutParams(lp);
        // Starts hidden; updateSelection reveals the one for the chosen position.
        view.setVisibility(View.INVISIBLE);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.gk_bottom_bar_color_active));
        return view;
    }
    private View getBottomBarDesign() {
        if (this.isNCERTDesign) {
            return getBottomBarDashView();
        }
        return getBottomBarView();
    }

    private ImageView getBottomBarView(){
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        imageView.setVisibility(View.INVISIBLE);
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.bottomBarColor));
        imageView.setImageResource(R.drawable.ic_bottom_bar_graphic);
        return imageView;
    }

    private void initUi(Activity context, int size) {
        View rootView = context.getWindow().getDecorView().getRootView();
        // Allocated even when the bar container is missing, which leaves null slots that
        // updateSelection skips.
        graphic = new View[size];
        ViewGroup viewGroup = rootView.findViewById(R.id.layout_bottom_bar);
        if (viewGroup != null) {
            try {
                // Removes whatever the container already holds, so the indicators added below are
                // the only children.
                viewGroup.removeAllViews();
                for (int index = 0; index < graphic.length; index++) {
                    graphic[index] = getBottomBarDesign();
                    viewGroup.addView(graphic[index]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ivDrawer = rootView.findViewById(R.id.iv_drawer);
        commonView = rootView.findViewById(R.id.common_view);
        searchView = rootView.findViewById(R.id.search_view);
        tvTitle = rootView.findViewById(com.adssdk.R.id.tv_title);
        etSearch = rootView.findViewById(com.ytplayer.R.id.et_search);
        ivSearch = rootView.findViewById(R.id.iv_search);

        if (rootView.findViewById(R.id.iv_rate_us) != null) rootView.findViewById(R.id.iv_rate_us).setOnClickListener(this);
        if (rootView.findViewById(R.id.iv_share) != null) rootView.findViewById(R.id.iv_share).setOnClickListener(this);
        if (ivSearch != null) {
            ivSearch.setOnClickListener(this);
        }
    }

    private void resetViews() {
        if (etSearch != null) {
            // An empty query with submit false clears the text without submitting it.
            etSearch.setQuery("", false);
            etSearch.setVisibility(View.GONE);
        }
        if (ivSearch != null) {
            ivSearch.setImageResource(R.drawable.ic_action_home_search);
        }
        isSearchBoxOpen = false;
    }

    private void updateActionBar(int position) {

        // Position 1 shows the search layout; every other position shows the common layout
        // instead.
        if (position == 1) {
            if (commonView != null) {
                commonView.setVisibility(View.GONE);
            }
            if (searchView != null) {
                searchView.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchView != null) {
                searchView.setVisibility(View.GONE);
            }
            if (commonView != null) {
                commonView.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every switch, so moving to any position leaves the box hidden, empty and marked
        // closed.
        resetViews();
    }
    public SearchView getEtSearch() {
        return etSearch;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_rate_us) {
            SupportUtil.rateUs(context);
        } else if (view.getId() == R.id.iv_share) {
            SupportUtil.share("",context);
        } else if (view.getId() == R.id.iv_search) {
            if (etSearch != null) {
                // With the box open and text typed, a tap clears the text and submits the empty
                // query instead of closing; a further tap, with the box now empty, closes it.
                if (isSearchBoxOpen && etSearch.getQuery().length() > 0) {
                    etSearch.setQuery("", true);
                } else {
                    isSearchBoxOpen = !isSearchBoxOpen;
                    if (isSearchBoxOpen) {
                        AnimationUtil.slideLeftToRight(etSearch);
                        if (ivSearch != null) {
                            ivSearch.setImageResource(R.drawable.ic_action_search_cross);
                        }
                        // Focus is requested after a 500 ms delay rather than at once, while the
                        // keyboard toggle below runs immediately.
                        etSearch.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etSearch.requestFocus();
                            }
                        },500);
                        KeyboardUtils.toggleKeyboardVisibility(context);
                    } else {
                        AnimationUtil.slideRightToLeft(etSearch);
                        if (ivSearch != null) {
                            ivSearch.setImageResource(R.drawable.ic_action_home_search);
                        }
                        KeyboardUtils.forceCloseKeyboard(etSearch);
                    }
                }
            }
        }
    }

    public void setDrawerClickListener(View.OnClickListener clickListener) {
        if (ivDrawer != null) {
            ivDrawer.setOnClickListener(clickListener);
        }
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener textListener) {
        if (etSearch != null) {
            etSearch.setOnQueryTextListener(textListener);
        }
    }

    /**
     * Updates the top bar and search state first, then the bottom indicators, for the same
     * position.
     */
    public void setSelection(int position) {

        updateActionBar(position);

        updateSelection(position);
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Shows only the indicator at position; any value outside 0 to length-1, such as -1, hides
     * them all.
     */
    public void updateSelection(int position) {
        for (int index = 0; index < graphic.length; index++) {
            if (graphic[index] != null) {
                graphic[index].setVisibility(index == position ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
