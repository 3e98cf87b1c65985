// Stand-in for Umeng push (com.umeng.message): what a click on a push notification does, by its after_open.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * Dispatches a clicked message on its after_open value; an unknown value does nothing. The app,
 * URL and activity cases skip a missing target, copy msg.extra into the intent and start it as a
 * new task.
 */
public class UmengNotificationClickHandler implements UHandler {

    public UmengNotificationClickHandler() {
    }

    @Override
    public void handleMessage(Context context, UMessage msg) {
        if ("go_app".equals(msg.after_open)) {
            launchApp(context, msg);
        } else if ("go_url".equals(msg.after_open)) {
            openUrl(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        }
    }

    //打开应用（启动入口 Activity）
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        startWithExtras(context, intent, msg);
    }

    //用浏览器打开 msg.url
    public void openUrl(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.url)) return;
        startWithExtras(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)), msg);
    }

    //打开 msg.activity 指定的界面（完整类名）
    public void openActivity(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.activity)) return;
        startWithExtras(context, new Intent().setClassName(context, msg.activity), msg);
    }

    //自定义行为，由子类实现
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    private static void startWithExtras(Context context, Intent intent, UMessage msg) {
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
