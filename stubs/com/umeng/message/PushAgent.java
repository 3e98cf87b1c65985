// Stand-in for Umeng push (com.umeng.message): no push channel here; register makes a local registration id.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

/**
 * 每个进程一个。注册 id 保存在 SharedPreferences "umeng_push_stub" 中，注册前为 ""。
 */
public class PushAgent {
    private static final String PREFS_NAME = "umeng_push_stub";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent instance;

    private Context context;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private UHandler notificationClickHandler = new UmengNotificationClickHandler();
    private UHandler messageHandler = new UmengMessageHandler();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 生成（或沿用已有的）注册 id，在主线程回调 onSuccess */
    public void register(final IUmengRegisterCallback callback) {
        // The SDK gets its device token from Umeng's servers; here 22 random bytes become a
        // 44-digit hex id, saved and reused by later calls, and onFailure is never called.
        String id = getRegistrationId();
        if (id.isEmpty()) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            id = hex.toString();
            prefs().edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        final String deviceToken = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(deviceToken);
            }
        });
    }

    public String getRegistrationId() {
        return prefs().getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * These values are only stored; nothing in this stub reads them, while the SDK applies them to
     * its notifications.
     */
    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public void setNotificationPlayLights(int notificationPlayLights) {
        this.notificationPlayLights = notificationPlayLights;
    }

    public void setNotificationPlayVibrate(int notificationPlayVibrate) {
        this.notificationPlayVibrate = notificationPlayVibrate;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }
}
