package com.ixrolix.beehive.util;

import android.util.Log;

/** Thin wrapper over android.util.Log that also appends to the LogToFile file. */
public class XLog {
    private static final String TAG = "XLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
        LogToFile.write("D", msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
        LogToFile.write("E", msg);
    }
}
