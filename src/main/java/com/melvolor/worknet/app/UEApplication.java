/*
 * Process-wide setup. onCreate stores the application context for static access, initialises
 * shared preferences, the id helper and the OkGo HTTP client, then configures push. Push
 * registration only logs the device token or the failure. Notification messages and custom
 * messages both end in newMessage, which stores an unread flag in shared preferences and posts an
 * EBNotificationMessage on the default EventBus.
 */
package com.melvolor.worknet.app;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.melvolor.publiclibrary.baseapp.AppConfig;
import com.melvolor.publiclibrary.baseapp.AppConstant;
import com.melvolor.publiclibrary.commonutils.NLog;
import com.melvolor.publiclibrary.commonutils.SPUtils;
import com.melvolor.publiclibrary.commonwidget.GetIdUtils;
import com.melvolor.worknet.mode.EBNotificationMessage;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用入口：初始化 SharedPreferences、资源工具、网络请求和友盟推送
 */
public class UEApplication extends Application {
    private static final String TAG = UEApplication.class.getCanonicalName();
    /**
     * Set in onCreate, so getAppContext returns null if it is called before Application.onCreate
     * has run.
     */
    private static Context mAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other initialisers, so code they reach already sees a non-null
        // getAppContext().
        mAppContext = this;
        SPUtils.getSharedPreferences(this);
        GetIdUtils.init(this);
        OkGo.getInstance().init(this);
        initPush();
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    /*友盟推送*/
    private void initPush() {
        // Configures the SDK with the app key and message secret from AppConfig, with the channel
        // fixed to "Umeng" and the device type to phone, before PushAgent.getInstance is used
        // below.
        UMConfigure.init(this, AppConfig.UMCONFIGURE_APP_KEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, AppConfig.UMENG_MESSAGE_SECRET);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // 注册成功后的 deviceToken 在登录时作为 alias 上传
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                NLog.i(TAG, "register: =====deviceToken======>" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                NLog.e(TAG, "register: =====onFailure======>" + s + " " + s1);
            }
        });
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Calls super so the SDK's default handling of the notification still runs;
                // dealWithCustomMessage below does not call super and only records the message.
                super.dealWithNotificationMessage(context, msg);
                newMessage();
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                newMessage();
            }
        });
    }

    /**
     * 有新消息：保存标记（主界面只在值为1时显示小红点，查看消息后重置为0），并通知主界面
     */
    private void newMessage() {
        SPUtils.setParam(AppConstant.PUSH_NEW_NEWS_KEY, 1);
        // A plain EventBus post reaches only subscribers registered at that moment, so the stored
        // flag is what screens opened later can read.
        EventBus.getDefault().post(new EBNotificationMessage(true));
    }
}
