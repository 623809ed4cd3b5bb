/*
 * The main screen of the app, with a toolbar, a side drawer, a bottom navigation bar, a banner ad
 * and a day/night switch, all wired up in onCreate. Selecting a bottom tab routes through
 * navListener: most tabs build a fragment and pass it to showFragment, but the solution tab starts
 * ClassesActivity and then moves the selection back to Home after a delay. Drawer item taps go to
 * onNavigationItemSelected, which calls share, rate, PDF or updates helpers and then closes the
 * drawer. Leaving the screen takes two back presses within two seconds.
 */
package letest.ncertbooks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.login.util.LoginSharedPrefUtil;
import com.pdfviewer.PDFViewer;

import letest.ncertbooks.fragments.BoardResultFragment;
import letest.ncertbooks.fragments.HomeFragment;
import letest.ncertbooks.fragments.SolutionFragment;
import letest.ncertbooks.utils.HomeDesignUtil;
import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.SupportUtil;
import letest.ncertbooks.utils.pref.AppPreferences;
import rajasthan.board.textbooks.R;
import updates.UpdatesFragment;

public class HomeDashboard extends BaseDrawerActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is still true exits.
     */
    boolean backPressedOnce = false;
    /**
     * Passed unchanged to UpdatesFragment.newInstance; nothing in this class assigns it, so it
     * stays 0.
     */
    private int contentType = 0;
    private View rootView;
    private MenuItem updateMenuItem;
    private HomeDesignUtil homeDesignUtil;

    /**
     * Filled by getHomeFragment, so returning to the Home tab reuses the same fragment instance.
     */
    private Fragment homeFragment;

    // Helper to get resource ID by name safely
    private int getResourceId(String name) {
        // getIdentifier returns 0 when no id resource has that name, and the catch also maps any
        // exception to 0, so callers only need to test for 0.
        try {
            return getResources().getIdentifier(name, "id", getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }


    // Helper to find view by ID name
    private <T> T findViewByName(String idName, Class<T> clazz, View parentView) {
        // Returns null when the name is not an id or the parent is null; clazz.cast passes a null
        // lookup through but throws if the view has another type.
        int resId = getResourceId(idName);
        if (resId != 0 && parentView != null) {
            return clazz.cast(parentView.findViewById(resId));
        }
        return null;
    }

    /**
     * Starts a separate activity set up to list solutions instead of showing a fragment inside
     * this screen.
     */
    private void openSolution() {
        Intent intent = new Intent(this, ClassesActivity.class);
        intent.putExtra("booktype", "TextBooks");
        intent.putExtra("langids", HomeListData.SOLUTION_ID);
        intent.putExtra("tag_download", "Solution");
        intent.putExtra("title", "Solution");
        intent.putExtra("tabs_show", false);
        startActivity(intent);
    }


    /**
     * Returns true for every item, so the bar always marks the tapped item as selected; for the
     * solution item, selectHomeTab later sets Home again, which runs this listener a second time
     * through the Home case.
     */
    private final NavigationBarView.OnItemSelectedListener navListener = item -> {

        Log.e("Testing", "" + LoginSharedPrefUtil.getString(HomeDashboard.this, "lib_login_metadata_data_profile_metadata", ""));

        Fragment selectedFragment = null;

        switch (item.getItemId()) {
            case R.id.navigation_home:
                selectedFragment =   getHomeFragment();
                setToolbarTitle("Home");
                // The setSelection indexes 0 to 3 follow the order of the four fragment tabs.
                homeDesignUtil.setSelection(0);
                break;
            case R.id.app_navigation_update:

                // Re-read on every Updates selection, so the fragment gets the current ids.
                dailyUpdateIds = SupportUtil.getDailyUpdateIds();
                selectedFragment = UpdatesFragment.newInstance(contentType, dailyUpdateIds);
                setToolbarTitle("Updates");
                homeDesignUtil.setSelection(1);
                setRefreshing(true);
                break;

            case R.id.navigation_books:
                selectedFragment = SolutionFragment.newInstance();
                setToolbarTitle("Ref Book");
                homeDesignUtil.setSelection(2);
                break;
            case R.id.navigation_board_result:
                selectedFragment = BoardResultFragment.newInstance();
                setToolbarTitle("Board Result");
                homeDesignUtil.setSelection(3);
                break;
            case R.id.navigation_solution:
                openSolution();
                //Reset home tab selection
                selectHomeTab();
        }

        // Null only for the solution item or an unknown id, and in those cases the current
        // fragment stays on screen.
        if (selectedFragment != null) {
            showFragment(selectedFragment);
        }
        return true;
    };

    public static Fragment createEmptyFragment() {
        return new Fragment();
    }

    private Fragment getHomeFragment() {
        // Created on first use only.
        if (homeFragment == null)
            homeFragment = HomeFragment.newInstance();
        return homeFragment;
    }

    @Override
    protected void showUpdateMenuItem() {
        // Null if the drawer menu has no nav_update item or setupUpdateMenuItem has not run yet.
        if (updateMenuItem != null) {
            updateMenuItem.setVisible(true);
        }
    }


    @Override
    public View getRootView() {
        if (rootView == null) {
            // The decor view's root is looked up once and cached.
            rootView = this.getWindow().getDecorView().getRootView();
        }
        return rootView;
    }

    private void setupUpdateMenuItem(NavigationView navigationView) {
        // Get Update button from Drawer
        Menu menu = navigationView.getMenu();
        updateMenuItem = menu.findItem(R.id.nav_update);
        if (updateMenuItem != null) {
            // Hidden at start until showUpdateMenuItem makes it visible; the span colours the
            // whole title red, from 0 to its length.
            updateMenuItem.setVisible(false);

            SpannableString styledTitle = new SpannableString("App Update");
            styledTitle.setSpan(new ForegroundColorSpan(Color.RED), 0, styledTitle.length(), 0);
            updateMenuItem.setTitle(styledTitle);
        }
    }


    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }

        backPressedOnce = true;
        Toast.makeText(HomeDashboard.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // onBackPressed runs on the UI thread, so Looper.myLooper is the main looper and the reset
        // runs there.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * The drawer view and the day/night item are found by resource name; if any of the three
     * lookups fails, the method returns without doing anything.
     */
    void setupDayNightSwitch() {
        NavigationView navView =
                findViewByName("nav_view", NavigationView.class, getRootView());
        if (navView == null) return;

        int idNavDayNight = getResourceId("nav_day_night");
        if (idNavDayNight == 0) return;

        MenuItem item = navView.getMenu().findItem(idNavDayNight);
        if (item == null) return;

        // The item's action view is cast directly, so it must be a Switch.
        Switch switchView = (Switch) item.getActionView();

        // Switch state sync
        switchView.setChecked(!AppPreferences.isDayMode(this));

        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isChecked = true → night ON
            AppPreferences.setDayMode(this, !isChecked);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main_tamilnadu);
        homeDesignUtil = new HomeDesignUtil(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RelativeLayout adViewContainer = findViewById(R.id.adViewtop);
        SupportUtil.initAds(adViewContainer, this, "home_page");

        setToolbarTitle(getResources().getString(com.adssdk.R.string.app_name));
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState draws the drawer icon to match the drawer's current open or closed state.
        toggle.syncState();

        //bottom nav listener
        bottomNavigation = findViewById(R.id.navigation);
        // The same colour list is used for icons and labels, so selected and unselected states
        // match across both.
        bottomNavigation.setItemIconTintList(SupportUtil.getNavColorPrimary(this));
        bottomNavigation.setItemTextColor(SupportUtil.getNavColorPrimary(this));
        bottomNavigation.setOnItemSelectedListener(navListener);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            SupportUtil.actionBarColor(this, actionBar);
        }

        SupportUtil.handleNotification(this);

        // Runs after the drawer listener is set, so the hidden update item is still clickable once
        // it is shown.
        setupUpdateMenuItem(navigationView);

        setupDayNightSwitch();
        // The first fragment is not added directly; the delayed Home selection runs navListener,
        // which shows it.
        selectHomeTab();
    }


    /**
     * Selects the "Home" tab in the bottom navigation after a short delay.
     */
    private void selectHomeTab() {
        // Handler() binds to the calling thread's looper; the 100 ms delay lets the selection
        // happen after the current call finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }
        }, 100);
 }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The base class adds its own handling to the inflated menu.
        setupOptionsMenu(menu);
        return true;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The drawer is closed after any item, including ids that match no branch.
        if (id == R.id.nav_share) {
            SupportUtil.share("", this);
        } else if (id == R.id.nav_rate_us) {
            SupportUtil.rateUs(this);
        } else if (id == R.id.nav_more_apps) {
            SupportUtil.accountAppOpens(this);
        } else if (id == R.id.privacy_policy) {
            Intent intent = new Intent(this, BrowserActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_downloaded_books) {
            PDFViewer.openPdfDownloadedListActivity(this);
        } else if (id == R.id.nav_update) {
            SupportUtil.updateApp(this);
        }else if (id == R.id.nav_bookmark_pdf) {
            PDFViewer.openPdfBookmarkActivity(this);
        }else if (id == R.id.nav_bookmark) {
            SupportUtil.openUpdatesActivity(this, SupportUtil.getDailyUpdateIds(), "Article Bookmarks", 1);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_rateUs) {
            SupportUtil.rateUs(this);
        } else if (id == com.adssdk.R.id.action_share) {
            SupportUtil.share("", this);
        }
        // The superclass is still called after a match, so base-class handling of the same ids
        // also runs.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setRefreshing(boolean isRefreshing) {

    }


    /**
     * Adds the default argument isbookmark = 0 only when the fragment has no arguments; fragments
     * created with their own bundle keep it unchanged.
     */
    public void showFragment(Fragment frag) {
        Bundle args = frag.getArguments();
        if (args == null) {
            args = new Bundle();
            args.putInt("isbookmark", 0);
            frag.setArguments(args);
        }

        loadFragment(frag);
    }

}
