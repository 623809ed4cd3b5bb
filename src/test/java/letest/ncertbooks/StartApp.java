/*
 * Finds the launcher activity through the package manager rather than naming it, then runs the
 * main looper for one second so start-up work posted with a delay has run before anything is read.
 * Native graphics mode and the fixed qualifiers render real pixels at 360 by 640 dp, which at
 * xhdpi's factor of 2 is 720 by 1280 pixels.
 */
package letest.ncertbooks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import rajasthan.board.textbooks.R;

/**
 * Starts the app as its launcher does, prints what the screen shows and saves target/screen.png.
 * Not a test: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and then the next line throws
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name from the Intent is loaded by reflection and must extend
        // AppCompatActivity, else asSubclass throws ClassCastException; passing the launch Intent
        // gives the activity the same action and category it gets from the launcher.
        AppCompatActivity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(AppCompatActivity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        // The cast assumes the launched screen has a BottomNavigationView with id navigation; if
        // it has none, findViewById gives null and getMenu throws.
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        for (int index = 0; index < tabs.size(); index++) {
            System.out.println("Tab: " + tabs.getItem(index).getTitle() + (tabs.getItem(index).isChecked() ? " (selected)" : ""));
        }
        // Prints each TextView under the container, depth first in child order.
        printRows(activity.findViewById(R.id.container));
        View screen = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size is the screen size; a width or height
        // of 0 would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if no target folder exists there,
        // FileNotFoundException is thrown.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * TextView is checked before ViewGroup, so buttons and other TextView subclasses print as
     * rows, and a view that is neither, such as an image, prints nothing.
     */
    private static void printRows(View view) {
        if (view instanceof TextView) {
            System.out.println("Row: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                printRows(((ViewGroup) view).getChildAt(index));
            }
        }
    }
}
