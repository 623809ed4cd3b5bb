/*
 * Shows, hides or toggles the soft keyboard through the system InputMethodManager.
 */
package letest.ncertbooks.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void toggleKeyboardVisibility(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles with the forced flag: an open keyboard closes and a closed one opens.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void forceCloseKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
