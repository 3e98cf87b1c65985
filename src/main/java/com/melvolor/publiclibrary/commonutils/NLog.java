/*
 * Logging wrapper that does nothing until setDebug(true). Each public method forwards to log with
 * a priority. That method either joins the objects into one message or, when a Throwable is given,
 * formats its message and stack trace, and then writes the result with Log.println.
 */
package com.melvolor.publiclibrary.commonutils;

import android.util.Log;

/**
 * 日志工具，调用NLog.setDebug(true)后才会打印日志
 */

public class NLog {

    private static boolean isDebug;
    private final static String LOG_FORMAT = "%1$s\n%2$s";

    public static void d(String tag, Object... objects) {
        log(Log.DEBUG, null, tag, objects);
    }

    public static void i(String tag, Object... objects) {
        log(Log.INFO, null, tag, objects);
    }

    public static void w(String tag, Object... objects) {
        log(Log.WARN, null, tag, objects);
    }

    public static void e(Throwable e) {
        // Passes a null tag and an empty object list, so only the throwable's text is logged.
        log(Log.ERROR, e, null);
    }

    public static void e(String tag, Object... objects) {
        log(Log.ERROR, null, tag, objects);
    }

    public static void e(Throwable e, String tag, Object... objects) {
        log(Log.ERROR, e, tag, objects);
    }

    private static void log(int priority, Throwable tr, String tag, Object... objects) {
        // The check comes first, so nothing is concatenated or formatted when logging is off.
        if (!isDebug) {
            return;
        }

        String msg = "";
        // When a throwable is present, the objects are ignored and only its message and stack
        // trace are logged.
        if (tr == null) {
            if (objects != null && objects.length > 0) {
                for (Object obj : objects) {
                    // Objects are appended with no separator, and a null object adds the text
                    // "null".
                    msg += obj;
                }
            }
        } else {
            // The format puts the throwable's message on the first line and its stack trace on the
            // lines below.
            msg = String.format(LOG_FORMAT, tr.getMessage(), Log.getStackTraceString(tr));
        }

        Log.println(priority, tag, msg);
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean isDebug) {
        NLog.isDebug = isDebug;
    }
}
