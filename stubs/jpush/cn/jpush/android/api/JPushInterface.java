// Stand-in for the JPush SDK, written for this build. There is no push service or server here:
// the calls are recorded and no message ever arrives. The app registers no push receiver, so an
// alias query has nobody to answer; its sequence number is kept.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean initialized;
    private static boolean debugMode;
    private static int lastAliasSequence = -1;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void getAlias(Context context, int sequence) {
        if (initialized) lastAliasSequence = sequence;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static int getLastAliasSequence() {
        return lastAliasSequence;
    }
}
