/*
 * Gives the Robolectric tests what their flows share: resetting the database singleton, pumping
 * the main looper while background database work finishes, running code off the main thread, and
 * reading intents and texts from the built screens.
 */
package ralnovan.apps.truyensongnguchobe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/** What the tests share: a fresh database for each test, waiting for the app's background work, a screen's texts. */
final class Screens {
    private Screens() {
    }

    /** Robolectric keeps static fields from test to test, while each test gets fresh storage. */
    static void forgetDatabase() throws Exception {
        // Throws NoSuchFieldException if the StoryDatabase field is renamed. Setting it to null
        // makes the next getDatabase build a new database and, in the test's new storage, seed it.
        Field instance = StoryDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, while the app's background threads work. */
    static void waitFor(BooleanSupplier condition) {
        // A 15-second limit turns a condition that never holds into a failure instead of a hung
        // run.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs everything posted to the main looper, such as LiveData deliveries,
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The pause gives background threads time to work between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the work on a thread of its own, as the app's writes run, giving what it threw or null. */
    static Throwable failureOffMain(Runnable work) throws InterruptedException {
        // task.get() blocks until the thread ends. An exception thrown by work arrives wrapped in
        // ExecutionException, and its cause is what gets returned.
        FutureTask<Void> task = new FutureTask<>(work, null);
        new Thread(task).start();
        try {
            task.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    /** The activity that the app asked to start last, as an intent. */
    static Intent nextStarted() {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // one started after it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the TextView with that id below the view. */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews below the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view drops its whole subtree. Empty TextViews are skipped, and children are
        // visited depth first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
