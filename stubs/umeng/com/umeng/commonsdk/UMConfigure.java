// Stand-in for the Umeng common SDK, written for this build. There is no analytics server here:
// the start-up settings are recorded and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean initialized;
    private static int deviceType;

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.deviceType = deviceType;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
