/*
 * Stores the last known latitude and longitude in a private SharedPreferences file as the raw long
 * bits of each double, because SharedPreferences has no double type. Saving and reading use the
 * matching conversions, so values round-trip exactly.
 */
package com.ixrolix.beehive.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.maps.model.LatLng;

/** Keeps the last known location in SharedPreferences. */
public class PreferencesUtil {
    private static final String NAME = "preferences";
    private static final String KEY_LAT = "my_lat";
    private static final String KEY_LNG = "my_lng";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static LatLng getMyLatLng(Context context) {
        SharedPreferences sp = prefs(context);
        // Both keys must be present; otherwise the method returns null rather than a 0,0 position.
        if (!sp.contains(KEY_LAT) || !sp.contains(KEY_LNG)) {
            return null;
        }
        return new LatLng(Double.longBitsToDouble(sp.getLong(KEY_LAT, 0)), Double.longBitsToDouble(sp.getLong(KEY_LNG, 0)));
    }

    public static void saveMyLatLng(Context context, LatLng latLng) {
        // A null latLng throws here; apply writes asynchronously.
        prefs(context).edit()
                .putLong(KEY_LAT, Double.doubleToRawLongBits(latLng.latitude))
                .putLong(KEY_LNG, Double.doubleToRawLongBits(latLng.longitude))
                .apply();
    }
}
