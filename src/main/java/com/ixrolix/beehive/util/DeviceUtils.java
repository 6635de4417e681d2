/*
 * Returns the device's Settings.Secure ANDROID_ID, turning null into an empty string.
 */
package com.ixrolix.beehive.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
