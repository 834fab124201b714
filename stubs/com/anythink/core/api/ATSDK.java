/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static boolean networkLogDebug;
    private static String channel;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void integrationChecking(Context context) {
        Log.i("ATSDK", "integration checking in " + context.getClass().getSimpleName());
    }

    /**
     * Only logs here; the TopOn SDK's init starts the SDK.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init in " + context.getClass().getSimpleName() + " " + appId + "/" + appKey
                + " channel=" + channel + " debug=" + networkLogDebug);
    }
}
