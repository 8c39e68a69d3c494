/*
 * Tracks live activities through the app's lifecycle callbacks. After registerLife, every created
 * activity is added to a list and removed again when destroyed, and clearActivities finishes them
 * all. The single shared instance comes from getDefault, so registerLife must run with the
 * Application before activities are created for the list to hold them.
 */
package com.melbetro.library.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every created, not yet destroyed activity of the app so they can all be finished at once.
 */
public class ActivityLifeUtils implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily under the class lock and kept for the life of the process.
     */
    private static ActivityLifeUtils instance;
    /**
     * Lifecycle callbacks arrive on the main thread, which is where this list is changed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityLifeUtils getDefault() {
        if (instance == null) {
            instance = new ActivityLifeUtils();
        }
        return instance;
    }

    /**
     * Each call adds another registration; only activities created after the first call are
     * tracked.
     */
    public void registerLife(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    public void clearActivities() {
        // Iterates over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared right away because the destroy callbacks come later; removing an activity that
        // is no longer listed then does nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
