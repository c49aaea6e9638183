/*
 * Forwards debug messages to Log.d, either with the caller's tag or, through pwh, with the fixed
 * tag JLog.
 */
package cn.brimetec.chat.kit.utils;

import android.util.Log;

/**
 * Debug logging for the kit.
 */
public class JLog {
    private static final String TAG = "JLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void pwh(String msg) {
        Log.d(TAG, msg);
    }
}
