/*
 * Keeps one process-wide registry of live activities behind a lazily created singleton. Activities
 * are pushed and removed by identity, and the finish methods walk a snapshot so the stack can
 * change while they run.
 */
package com.ap.astronomy.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds and removes itself).
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Synchronized so two threads cannot create two registries.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Matches the exact runtime class only, so subclasses of cls stay open. Every matching
        // instance is finished, not only the top one.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared at once, even though each finish takes effect later, so the stack is empty as
        // soon as this returns.
        activityStack.clear();
    }
}
