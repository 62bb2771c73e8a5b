/*
 * Launches the app through the package manager's launcher intent on a fresh database and
 * WorkManager, waits for the navigation controller to report a destination, and checks that it is
 * the home fragment with a non-empty title. It then draws the window's decor view into an ARGB
 * bitmap, which the NATIVE graphics mode renders as real pixels, and writes it as a PNG into the
 * target directory.
 */
package app.cylaren.furkan.modernnotepad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import app.cylaren.furkan.modernnotepad.R;
import app.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the launcher intent opens MainActivity on home; the screen is written to target/home-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherIntentOpensHome() throws Exception {
        Context context = AppTestSupport.freshApp();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(launch)) {
            scenario.onActivity(activity -> {
                // The current destination can still be null when onActivity runs, so the main
                // looper is idled until it is set; without this wait the id read below could
                // throw.
                AppTestSupport.waitUntil(() -> activity.getNavController().getCurrentDestination() != null);
                assertEquals(R.id.homeFragment, activity.getNavController().getCurrentDestination().getId());
                TextView title = activity.findViewById(R.id.home_title);
                assertTrue(title.getText().length() > 0);
                View root = activity.getWindow().getDecorView();
                // The bitmap takes the decor view's laid-out size; a zero width or height would
                // make createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The path is relative to the working directory; if target does not exist the
                // stream fails and the catch turns that into a test failure.
                try (FileOutputStream out = new FileOutputStream(new File("target", "home-screen.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    // Wrapping in AssertionError lets the checked IO exception leave the lambda,
                    // which cannot declare it.
                    throw new AssertionError(e);
                }
            });
        }
    }
}
