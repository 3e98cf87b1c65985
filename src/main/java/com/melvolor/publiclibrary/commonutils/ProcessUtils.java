/*
 * Queries ActivityManager to check whether a process or a service of this device is currently
 * running. Both methods scan the list the system returns and compare names exactly. The process
 * check matches RunningAppProcessInfo.processName. The service check matches the component's fully
 * qualified class name, so callers must pass the full name and not the simple one.
 */
package com.melvolor.publiclibrary.commonutils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 进程相关工具类
 */

public class ProcessUtils {

    /**
     * 判断某个进程是否在运行
     * @param context
     * @param processName
     * @return
     */
    public static boolean isProessRunning(Context context, String processName) {

        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The loop keeps scanning after a match; the result stays true once set.
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(processName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * @Description: 判断某服务是否在开启
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 30 running services are returned, so a service past that limit is reported as
        // not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        for (ActivityManager.RunningServiceInfo service : serviceList) {
            // getClassName gives the fully qualified name, so a simple name such as MyService
            // never matches.
            if (service.service.getClassName().equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
