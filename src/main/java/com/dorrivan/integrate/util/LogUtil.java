/*
 * Writes debug messages to the Android log under the fixed tag DYBSDK.
 */
package com.dorrivan.integrate.util;

import android.util.Log;

/** The middleware's log. */
public class LogUtil {
    public static final String TAG = "DYBSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
