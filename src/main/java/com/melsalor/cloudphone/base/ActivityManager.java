/*
 * Keeps a process-wide list of weak references to activities, so they can be finished in bulk
 * without the list keeping them alive. Callers register and unregister the same WeakReference
 * object. The finish methods skip references whose activity has been collected, and finished
 * activities stay in the list.
 */
package com.melsalor.cloudphone.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class ActivityManager {
    private static ActivityManager instance;
    private LinkedList<WeakReference<Activity>> activityList = new LinkedList<>();
    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(WeakReference<Activity> weakReference) {
        try {
            activityList.add(weakReference);
        } catch (Throwable e) {

        }
    }

    public void removeActivity(WeakReference<Activity> weakReference) {
        if (weakReference == null || weakReference.get() == null) return;
        // Removal matches by reference identity, so the caller must pass the very WeakReference
        // object it added.
        activityList.remove(weakReference);
    }

    public void clearAllActivity() {
        // Any exception ends the loop silently, leaving later activities unfinished.
        try {
            for (WeakReference<Activity> w : activityList) {
                if (w != null && w.get() != null) {
                    w.get().finish();
                }
            }
        } catch (Throwable e){

        }

    }

    /**
     * Keeps the activity whose class name equals className.
     */
    public void finishAllExcept(String className) {
        try {
            for (WeakReference<Activity> w : activityList) {
                if (w == null || w.get() == null) continue;
                // getName gives the fully qualified class name, so className must be given in that
                // form to match.
                String activityClassName = w.get().getClass().getName();
                if (activityClassName.equals(className)) {
                    continue;
                }

                if(activityClassName.equals("MainActivity")){
                    continue;
                }

                w.get().finish();
            }
        } catch (Throwable e){

        }

    }

    public void returnTop () {
        // Starting at index 1 keeps the first registered activity; with entries [A, B, C], B and C
        // are finished.
        for (int i = 1; i < activityList.size(); i++) {
            Activity activity = activityList.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
