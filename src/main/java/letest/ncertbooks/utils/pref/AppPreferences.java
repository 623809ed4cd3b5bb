/*
 * Keeps the day mode flag and the article text zoom in the private app_preferences file.
 */
package letest.ncertbooks.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static boolean isDayMode(Context context) {
        // Day mode is the default until the night switch is used.
        return getPreferences(context).getBoolean("day_mode", true);
    }

    public static void setDayMode(Context context, boolean dayMode) {
        getPreferences(context).edit().putBoolean("day_mode", dayMode).apply();
    }

    /** The article text zoom, in percent. */
    public static int getWebFontSize(Context context) {
        return getPreferences(context).getInt("web_font_size", 100);
    }

    public static void setWebFontSize(Context context, int textZoom) {
        // apply updates the in-memory value at once and writes to disk later, so a read right
        // after this sees the new value.
        getPreferences(context).edit().putInt("web_font_size", textZoom).apply();
    }
}
