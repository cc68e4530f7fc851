/*
 * Keeps a list of the activities that have been created and not yet destroyed, so that
 * closeAllActivity can finish every one. Once registered with the Application, onActivityCreated
 * adds to the list and onActivityDestroyed removes from it; the other callbacks do nothing.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's live activities, so that an exit can finish them all. */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Created on the first getInstance call; AppTestCase sets it back to null before each test, so
     * each test gets a new list.
     */
    private static LifecycleCallbacks instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized LifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new LifecycleCallbacks();
        }
        return instance;
    }

    public void closeAllActivity() {
        // The loop runs over a copy, so a removal from activities while it runs cannot break the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        // Cleared at once rather than waiting for the destroy callbacks, whose later remove then
        // finds nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An activity reported twice is still kept only once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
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
