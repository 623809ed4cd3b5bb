/*
 * Holds the single SQLiteOpenHelper for the articles.db file and the DbRepository built on it.
 * create must run first (AppApplication does this); until then getInstance returns null. The
 * articles table is created the first time the file is opened, with bookmark defaulting to 0.
 */
package letest.ncertbooks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.DbRepository;

/**
 * The app's one SQLite database, opened by {@link AppApplication}.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    private final DbRepository repository = new DbRepository(this);

    private AppDatabase(Context context) {
        super(context, "articles.db", null, 1);
    }

    static void create(Context context) {
        // The application context keeps the helper from holding on to an activity.
        instance = new AppDatabase(context.getApplicationContext());
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    public DbRepository getRepository() {
        return repository;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE articles (id INTEGER PRIMARY KEY, category_id TEXT, title TEXT,"
                + " description TEXT, show_date TEXT, bookmark INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
