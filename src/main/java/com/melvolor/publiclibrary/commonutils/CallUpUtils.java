/*
 * Opens the dialer with a number filled in, using a tel: URI built from the given string.
 */
package com.melvolor.publiclibrary.commonutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class CallUpUtils {

    /**
     * 打开拨号界面并填好号码（不直接拨出，不需要CALL_PHONE权限）
     */
    public static void dialerInterface(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
