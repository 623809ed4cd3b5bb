/*
 * Base class for the home screen. Subclasses supply the root view, the refresh state and the
 * update menu item, and use the helpers here to title the action bar and swap fragments in
 * R.id.container. Once creation is done, the store is asked for an update, with showUpdateMenuItem
 * as the callback.
 */
package letest.ncertbooks;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.appstore.AppStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import rajasthan.board.textbooks.R;

/**
 * Base of the home screen: title, fragment container, options-menu hook and the store's update check.
 */
public abstract class BaseDrawerActivity extends AppCompatActivity {
    protected BottomNavigationView bottomNavigation;
    protected String dailyUpdateIds;

    protected abstract void setRefreshing(boolean isRefreshing);

    public abstract View getRootView();

    protected abstract void showUpdateMenuItem();

    /**
     * Hook for screens that change the options menu; the home screen keeps it as inflated.
     */
    protected void setupOptionsMenu(Menu menu) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs after the subclass's onCreate, so the views that showUpdateMenuItem needs
        // already exist.
        super.onPostCreate(savedInstanceState);
        AppStore.checkForUpdate(this::showUpdateMenuItem);
    }

    protected void setToolbarTitle(String title) {
        // Screens without an action bar skip the title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void loadFragment(Fragment fragment) {
        // replace drops whichever fragment the container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
