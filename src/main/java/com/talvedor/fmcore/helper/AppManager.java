/*
 * A lazily created singleton guarding one stack of activities; every method that touches the stack
 * is synchronized, so calls from lifecycle callbacks and from other code do not interleave.
 */
package com.talvedor.fmcore.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of live activities, fed by the Application's lifecycle callbacks, so screens can be
 * closed from anywhere.
 */
public class AppManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile AppManager sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Same instance as getInstance().
     */
    public static AppManager getAppManager() {
        return getInstance();
    }

    public synchronized void addActivity(Activity activity) {
        // New activities go on top, which is what finishActivity removes.
        mActivityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Finishes the activity on top of the stack.
     */
    public synchronized void finishActivity() {
        if (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity except those of the given class.
     */
    public synchronized void finishOtherActivity(Class<?> keep) {
        // Iterates a copy because entries are removed from the stack inside the loop; the class
        // must match exactly, so subclasses are finished too.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.getClass().equals(keep)) {
                mActivityStack.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : mActivityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop so the stack is not changed while being iterated.
        mActivityStack.clear();
    }

    /**
     * True when no activity of the given class is alive.
     */
    public synchronized boolean isDestroy(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            // Exact class match; an instance of a subclass does not count.
            if (activity.getClass().equals(cls)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void exitApp() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
