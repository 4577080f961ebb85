/*
 * Writes debug messages to the Android log under the fixed tag "LogUtil".
 */
package com.rentebex.zykj.cywrq.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
}
