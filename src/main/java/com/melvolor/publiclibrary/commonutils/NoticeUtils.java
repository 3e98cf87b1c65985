/*
 * Opens the system settings page for this app, where the user can change its notification
 * settings.
 */
package com.melvolor.publiclibrary.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 通知权限
 */
public class NoticeUtils {

    /**
     * 打开本应用的系统详情设置界面（在那里打开通知）
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Needed to start an activity when the context is not an Activity, e.g. an Application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
