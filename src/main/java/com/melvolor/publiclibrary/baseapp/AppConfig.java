/*
 * Holds app-wide settings: a fixed log tag, two fixed push-service keys, and three non-final
 * request-key strings that start empty.
 */
package com.melvolor.publiclibrary.baseapp;

public class AppConfig {
    public static final String DEBUG_TAG = "logger";//log

    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String UMCONFIGURE_APP_KEY = "YOUR_UMENG_APP_KEY";

    //app请求接口key
    public static String APP_FIRE_ID = "";
    public static String API_FIRE_TOKEN = "";
    public static String APP_ID = "";
}
