/*
 * Shows a list of stored articles and keeps it current. onCreateView first loads the rows for the
 * ids, or the bookmarks, from DbRepository in a background task. Outside bookmark mode it then
 * fetches the category list from the server, and a successful reply is saved in one transaction
 * and read back. Every reload and every bookmark toggle ends in showRows, which refills the single
 * rows list the adapter is bound to.
 */
package updates;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.helper.task.TaskRunner;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import database.DbRepository;
import letest.ncertbooks.AppDatabase;
import letest.ncertbooks.ImportantInfoDesActivity;
import letest.ncertbooks.utils.NetworkUtil;

/**
 * The stored articles of the ids (title and date), refreshed from the content server; with
 * "isbookmark" 1 the bookmarked articles only. A long press toggles a row's bookmark.
 */
public class UpdatesFragment extends Fragment {
    private final List<HashMap<String, String>> rows = new ArrayList<>();
    /**
     * This is read when the fragment is constructed, so AppDatabase.create must already have run.
     */
    private final DbRepository repository = AppDatabase.getInstance().getRepository();
    private SimpleAdapter adapter;
    private String ids;
    private boolean isBookmark;

    public static UpdatesFragment newInstance(int contentType, String ids) {
        Bundle args = new Bundle();
        args.putInt("content_type", contentType);
        args.putString("ids", ids);
        UpdatesFragment fragment = new UpdatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ids = requireArguments().getString("ids");
        // A missing isbookmark argument reads as 0, which means the normal list.
        isBookmark = requireArguments().getInt("isbookmark") == 1;
        adapter = new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "show_date"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        // rows is the adapter's own list, so position indexes the row on screen.
        listView.setOnItemClickListener((parent, view, position, id) -> openArticle(rows.get(position)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            toggleBookmark(rows.get(position));
            return true;
        });
        // The stored rows show first; the fetch then replaces them with the stored fresh list.
        TaskRunner.getInstance().executeAsync(this::storedRows, stored -> {
            showRows(stored);
            if (!isBookmark) {
                NetworkUtil.fetchContentList(ids, this::onListResponse);
            }
        });
        return listView;
    }

    private List<HashMap<String, String>> storedRows() {
        return isBookmark ? repository.getBookmarks() : repository.getArticles(ids);
    }

    private void showRows(List<HashMap<String, String>> stored) {
        // A null result leaves the current rows. Otherwise the list is refilled in place, because
        // the adapter holds this same list.
        if (stored != null) {
            rows.clear();
            rows.addAll(stored);
            adapter.notifyDataSetChanged();
        }
    }

    private void onListResponse(boolean success, String response) {
        if (success) {
            TaskRunner.getInstance().executeAsync(() -> {
                // A reply that is not a JSON array throws inside the batch, so nothing is
                // committed and the rows on screen stay as they are.
                repository.callDBFunction(() -> {
                    repository.saveArticles(ids, new JSONArray(response));
                    return null;
                });
                return storedRows();
            }, this::showRows);
        }
    }

    private void toggleBookmark(HashMap<String, String> row) {
        // Any row whose flag is not "1" gets bookmarked: "0" becomes true and "1" becomes false.
        boolean bookmark = !"1".equals(row.get("bookmark"));
        TaskRunner.getInstance().executeAsync(() -> {
            repository.setBookmark(Integer.parseInt(row.get("id")), bookmark);
            return storedRows();
        }, this::showRows);
        // The toast appears right away, before the write finishes.
        Toast.makeText(getContext(), bookmark ? "Bookmarked" : "Bookmark removed", Toast.LENGTH_SHORT).show();
    }

    private void openArticle(HashMap<String, String> row) {
        Intent intent = new Intent(getActivity(), ImportantInfoDesActivity.class);
        // id is held as text in the row and passed on as an int.
        intent.putExtra("id", Integer.parseInt(row.get("id")));
        intent.putExtra("title", row.get("title"));
        intent.putExtra("show_date", row.get("show_date"));
        startActivity(intent);
    }
}
