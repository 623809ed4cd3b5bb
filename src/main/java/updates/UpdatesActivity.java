/*
 * Hosts one UpdatesFragment in the window's content area and passes on the ids, title and bookmark
 * flag the activity was started with.
 */
package updates;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows UpdatesFragment for the "ids" and "isbookmark" extras, titled "title".
 */
public class UpdatesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // On recreation the fragment manager restores the old fragment, so a new one is added only
        // on first creation.
        if (savedInstanceState == null) {
            Fragment fragment = UpdatesFragment.newInstance(0, getIntent().getStringExtra("ids"));
            // This is added to the arguments before commit, so onCreateView can read it. A missing
            // extra gives 0, which means the normal list.
            fragment.requireArguments().putInt("isbookmark", getIntent().getIntExtra("isbookmark", 0));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
