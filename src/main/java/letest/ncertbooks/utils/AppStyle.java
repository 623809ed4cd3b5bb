/*
 * Reads the self-study design switch from a boolean resource, so its value can differ per resource
 * configuration.
 */
package letest.ncertbooks.utils;

import android.content.Context;

import rajasthan.board.textbooks.R;

public class AppStyle {
    public static boolean isApplySelfStudyDesign(Context context) {
        return context.getResources().getBoolean(R.bool.is_self_study_design);
    }
}
