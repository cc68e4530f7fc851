/*
 * A lazily built, lock-guarded singleton. Its lifecycle listener starts as the do-nothing base
 * adapter and is replaced whole by setActivityCallback.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;

/** Holds the listener that DYBSDK forwards the activity lifecycle to; a no-op one until a channel adapter sets its own. */
public class SDKDYB {
    private static SDKDYB instance;
    private ActivityListenerAdapter activityCallback = new ActivityListenerAdapter();

    public static synchronized SDKDYB getInstance() {
        if (instance == null) {
            instance = new SDKDYB();
        }
        return instance;
    }

    public ActivityListenerAdapter getActivityCallback() {
        return activityCallback;
    }

    /**
     * Takes effect from the next forwarded event on, since DYBSDK looks up the listener on every
     * call.
     */
    public void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }
}
