// Stand-in for Umeng's common SDK (com.umeng.commonsdk): no Umeng service here, so initialisation has nothing to do.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
