/*
 * Singleton list of live activities, with the most recently pushed one at the end. getTopActivity
 * returns that last entry, or null when the list is empty.
 */
package com.talnevo.bus.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in start order; BaseActivity pushes in onCreate and pops in onDestroy.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        // Removing first keeps each activity in the list once, and moves it to the end if pushed
        // again.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public void pop(Activity activity) {
        mActivities.remove(activity);
    }

    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }
}
