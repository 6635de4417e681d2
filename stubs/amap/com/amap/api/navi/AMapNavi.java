// Stand-in for the AMap navigation SDK, written for this build: only the key set at start-up is
// kept (there is no navigation engine).
package com.amap.api.navi;

import android.content.Context;

public class AMapNavi {
    private static String apiKey;

    public static void setApiKey(Context context, String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
