/*
 * Lists the classes of one category as plain rows. onCreate looks the category up by the langids
 * extra. classList, which the result and reference-book tabs also use, builds the list and wires
 * each row to the article list of its class id.
 */
package letest.ncertbooks;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import letest.ncertbooks.utils.HomeListData;
import letest.ncertbooks.utils.SupportUtil;

/**
 * The classes of one home category ("langids"); a class opens its content list.
 */
public class ClassesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // A missing langids extra looks up key 0.
        setContentView(classList(this, HomeListData.getHomeAllData().get(getIntent().getIntExtra("langids", 0))));
    }

    /**
     * One row per entry, in the map's order; a tap opens the content list of that id.
     */
    public static ListView classList(Context context, LinkedHashMap<Integer, String> classes) {
        // Keys and values are copied in the same map order, so row position i has id ids.get(i).
        // For example, with 14081 as Class XII and 14082 as Class XI, tapping row 1 opens ids
        // "14082" titled "Class XI" with isBookmark 0.
        List<Integer> ids = new ArrayList<>(classes.keySet());
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(classes.values())));
        listView.setOnItemClickListener((parent, view, position, id) -> SupportUtil.openUpdatesActivity(context,
                String.valueOf(ids.get(position)), classes.get(ids.get(position)), 0));
        return listView;
    }
}
