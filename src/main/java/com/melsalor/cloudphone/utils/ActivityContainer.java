/*
 * Keeps one process-wide list of weak references to activities, reached through a single shared
 * instance, so every registered activity can be finished at once. Callers add a reference and
 * later remove it by activity. Weak references let an activity be collected even if it is never
 * removed.
 */
package com.melsalor.cloudphone.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityContainer {
    /**
     * Static, so the list is shared no matter which instance is used.
     */
    private static List<WeakReference<Activity>> activityStack = new ArrayList<>();

    public static ActivityContainer getInstance() {
        return INSTANCE;
    }

    private static final ActivityContainer INSTANCE = new ActivityContainer();

    private ActivityContainer() {
    }

    /**
     * Finishes each activity that is still reachable, skips cleared references, and leaves every
     * entry in the list.
     */
    public void clearAllActivity() {
        for (WeakReference<Activity> reference : activityStack) {
            if (reference != null && reference.get() != null) {
                reference.get().finish();
            }
        }
    }

    public void addActivity(WeakReference<Activity> reference) {
        activityStack.add(reference);
    }

    public void removeActivity(Activity activity) {
        // The stack holds weak references, so match on the referenced activity
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            Activity current = reference != null ? reference.get() : null;
            // Compares by identity and removes only the first match. A null argument matches the
            // first cleared or null entry.
            if (current == activity) {
                iterator.remove();
                break;
            }
        }
    }
}
