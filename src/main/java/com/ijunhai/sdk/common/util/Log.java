package com.ijunhai.sdk.common.util;

/**
 * Writes the channel layer's debug lines to the Android log.
 */
public class Log {
    private static final String TAG = "channel";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
