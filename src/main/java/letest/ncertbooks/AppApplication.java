/*
 * Creates the shared AppDatabase at process start, before any screen calls getInstance.
 */
package letest.ncertbooks;

import android.app.Application;

public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppDatabase.create(this);
    }
}
