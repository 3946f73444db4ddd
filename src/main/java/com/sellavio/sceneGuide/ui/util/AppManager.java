/*
 * Process-wide registry of open activities, held in a static stack that is created lazily.
 * Activities are pushed by addActivity and dropped by removeActivity; finishActivity and
 * finishAllActivity call finish on the matching entries and remove them from the stack.
 */
package com.sellavio.sceneGuide.ui.util;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：结束指定界面、结束全部界面、退出应用
 */
public class AppManager {

    /**
     * Static and created on first add, so removal and finish calls made before any add return
     * without effect.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Lazy creation with no synchronization.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈（BaseActivity.onCreate 调用）
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 从栈中移除（BaseActivity.onDestroy 调用）
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException while walking the
        // stack.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: every open instance of cls is finished, and subclasses are not
            // matched.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Cleared after the loop, so later removeActivity calls from the finished activities find
        // nothing to remove.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        // Only delegates to finishAllActivity; the context is not read.
        finishAllActivity();
    }
}
