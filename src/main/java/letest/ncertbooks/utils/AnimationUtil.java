/*
 * Slides a view horizontally by its own width over 300 ms.
 */
package letest.ncertbooks.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    public static void slideLeftToRight(View view) {
        view.setVisibility(View.VISIBLE);
        // The view is made visible first so the slide can be seen. The -1 and 0 are fractions of
        // the view's own width, so it moves in from one width to the left.
        slide(view, -1, 0);
    }

    public static void slideRightToLeft(View view) {
        slide(view, 0, -1);
        view.setVisibility(View.GONE);
    }

    private static void slide(View view, float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
