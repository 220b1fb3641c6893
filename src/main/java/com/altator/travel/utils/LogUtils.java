/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.altator.travel.utils;

import android.util.Log;

/**
 * 日志.
 */
public class LogUtils {

    private static final String TAG = "travel";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
