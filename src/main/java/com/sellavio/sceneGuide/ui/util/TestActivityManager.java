/*
 * Keeps a weak reference to the activity most recently passed to setCurrentActivity, so other code
 * can reach it without keeping it alive.
 */
package com.sellavio.sceneGuide.ui.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台的 Activity
 */
public class TestActivityManager {

    private static final TestActivityManager sInstance = new TestActivityManager();

    /**
     * Weak, so a destroyed activity can be collected; getCurrentActivity then returns null.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    private TestActivityManager() {
    }

    public static TestActivityManager getInstance() {
        return sInstance;
    }

    /**
     * Null if nothing was set yet or the activity has been collected.
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    /**
     * 由 Application 的 ActivityLifecycleCallbacks 在 onActivityResumed 时调用
     */
    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }
}
