/*
 * Keeps the currently resumed activity in a static field, updated by the lifecycle callbacks
 * registered in onCreate, so goBack() can finish that screen from anywhere. Between one screen's
 * pause and the next one's resume, front is null and goBack() does nothing.
 */
package ralnovan.apps.truyensongnguchobe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's Application. It keeps the screen in front, so that goBack() can leave that screen as
 * the system back would, showing the one under it.
 */
public class BackNavigation extends Application implements Application.ActivityLifecycleCallbacks {
    private static Activity front;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    public static void goBack() {
        if (front != null) {
            front.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only if the pausing screen is still the front one, so a late pause cannot wipe a
        // newer entry.
        if (front == activity) {
            front = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
