/*
 * The splash is built from the launch intent, and the intent it queues is both checked and reused
 * to build the home screen, so the home screen gets exactly what the splash put in it. Native
 * graphics mode makes draw produce real pixels for the PNG.
 */
package ralnovan.apps.truyensongnguchobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a phone would: the launcher activity of the manifest, its splash handing over,
 * then the activity it asks for. Prints that screen's texts and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Before
    public void freshDatabase() throws Exception {
        Screens.forgetDatabase();
    }

    @Test
    public void splashHandsOverToTheHomeScreenWithItsFourCategories() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        Activity splash = Robolectric.buildActivity(WelcomeScreenActivity.class, launch).setup().get();
        // Peeking leaves the intent queued, so the following getNextStartedActivity still returns
        // it.
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish too, which keeps it off the back stack behind the home screen.
        Screens.waitFor(splash::isFinishing);

        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        View screen = home.getWindow().getDecorView();
        // A condition that is already true makes waitFor idle the main looper once, so posted
        // layout and data work runs before the texts are read.
        Screens.waitFor(() -> true);
        List<String> texts = Screens.texts(screen);
        System.out.println("Screen " + home.getClass().getSimpleName() + ": " + texts);
        // The bitmap takes the decor view's laid-out size, which the visible() call has given it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path, so the file lands in target under the directory where the test run
        // starts.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());

        assertTrue(texts.containsAll(List.of("Truyện song ngữ cho bé", "Audio - Truyện song ngữ",
                "Truyện cổ tích tổng hợp", "Truyện dân gian", "Truyện ngụ ngôn")));
        RecyclerView grid = home.findViewById(R.id.recyclerviewCategories);
        // Two spans with four children make a two-by-two grid.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getChildCount());
    }
}
