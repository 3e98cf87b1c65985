/*
 * Tracks live activities in one shared static stack so they can be closed together or looked up by
 * class. addActivity and removeActivity only change the stack, while finishActivity and
 * finishAllActivity also call finish() on any activity not already finishing. getAppManager
 * creates the single instance on first use. That constructor is also what creates the stack, so
 * getAppManager must run before any other method touches it.
 */
package com.melvolor.publiclibrary.baseapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理类：BaseActivity在onCreate里登记，在onDestroy里移除
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
        activityStack = new Stack<>();
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定的Activity并移出堆栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // 先复制一份：finish()之后onDestroy会回调removeActivity
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop so the stack is empty even for activities whose onDestroy has not
        // run yet.
        activityStack.clear();
    }

    /**
     * 堆栈里是否有这个类的Activity（未结束的）
     */
    public boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Matches the exact class only, not subclasses, and skips activities that are already
            // finishing.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
