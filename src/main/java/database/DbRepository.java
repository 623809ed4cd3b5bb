/*
 * Persists articles in the articles table of the SQLite database that the helper opens.
 * UpdatesFragment calls saveArticles inside callDBFunction, so a fetched list is written as one
 * transaction. It then reads the list back through getArticles or getBookmarks, which share the
 * private query and return each row as a map of column name to text. setBookmark changes one row's
 * flag, and saveArticles never writes that column, so bookmarks survive refetches.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the articles table. Rows are handed out as column name to text maps.
 */
public class DbRepository {
    private static final String TABLE = "articles";
    private final SQLiteOpenHelper helper;

    public DbRepository(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Runs the function in one transaction on the open database.
     */
    public synchronized void callDBFunction(Callable<Void> function) throws Exception {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            function.call();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public String getDescription(int id) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT description FROM articles WHERE id = ?", new String[]{String.valueOf(id)})) {
            // A missing row and a NULL description both give the empty string.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        }
    }

    /**
     * Stores a fetched list under its category. Rows stored before keep their bookmark flag.
     */
    public void saveArticles(String categoryId, JSONArray articles) throws JSONException {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (int index = 0; index < articles.length(); index++) {
            JSONObject article = articles.getJSONObject(index);
            ContentValues values = new ContentValues();
            values.put("category_id", categoryId);
            values.put("title", article.optString("title"));
            values.put("description", article.optString("description"));
            values.put("show_date", article.optString("show_date"));
            // The row is updated first and inserted only when no row has that id. An existing row
            // therefore keeps its bookmark, and a new row gets the column default of 0. The where
            // argument is the id as text, so JSON id 42 matches "42", and a missing id throws
            // JSONException. category_id is overwritten, so an article fetched under another
            // category moves to that category.
            if (db.update(TABLE, values, "id = ?", new String[]{article.getString("id")}) == 0) {
                values.put("id", article.getInt("id"));
                db.insert(TABLE, null, values);
            }
        }
    }

    public List<HashMap<String, String>> getArticles(String categoryId) {
        return query("category_id = ?", categoryId);
    }

    public List<HashMap<String, String>> getBookmarks() {
        return query("bookmark = ?", "1");
    }

    public void setBookmark(int id, boolean bookmark) {
        ContentValues values = new ContentValues();
        values.put("bookmark", bookmark ? 1 : 0);
        helper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    private List<HashMap<String, String>> query(String selection, String arg) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        // Rows come back newest id first. Every value is read as text, so bookmark comes back as
        // "0" or "1". No match gives an empty list.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id", "title", "show_date", "bookmark"},
                selection, new String[]{arg}, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    row.put(cursor.getColumnName(column), cursor.getString(column));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
