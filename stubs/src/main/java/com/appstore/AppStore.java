package com.appstore;

/**
 * Stand-in for the app store's update check: it answers "no update" unless a test sets it.
 */
public class AppStore {
    private static boolean updateAvailable = false;

    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public static void checkForUpdate(Runnable onUpdateAvailable) {
        if (updateAvailable) {
            onUpdateAvailable.run();
        }
    }
}
