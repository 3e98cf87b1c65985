/*
 * Reads the app's own version name and version code from its PackageInfo.
 */
package com.melvolor.publiclibrary.commonutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本地版本信息
 */
public class AppVersionCodeUtils {

    /**
     * 版本名，如 1.0
     */
    public static String getAppVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 版本号（字符串，调用处再parseInt）
     */
    public static String getAppVersionCode(Context context) {
        // versionCode is an int, returned as text, e.g. 12 becomes "12".
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra package details, only the basic fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 自己的包一定存在
            throw new IllegalStateException(e);
        }
    }
}
