/*
 * Writes info messages to Android's log under the tag "808".
 */
package com.altator.travel.service808.order.Utils;

import android.util.Log;

/**
 * 808编解码日志.
 */
public class Logger {

    private static final String TAG = "808";

    public static void Info(String msg) {
        Log.i(TAG, msg);
    }
}
