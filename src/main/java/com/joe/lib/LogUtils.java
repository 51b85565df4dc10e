/*
 * Thin wrappers over android.util.Log. Each passes the message through String.valueOf, so a null
 * message is logged as the text "null" instead of failing.
 */
package com.joe.lib;

import android.util.Log;

/**
 * 日志工具类：统一的日志入口，未给标签时使用默认标签
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
