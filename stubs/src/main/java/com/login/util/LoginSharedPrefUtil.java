package com.login.util;

import android.content.Context;

/**
 * Stand-in for the maker's sign-in library: reads its own preferences, which nothing signs in to fill.
 */
public class LoginSharedPrefUtil {
    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("login_pref", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
