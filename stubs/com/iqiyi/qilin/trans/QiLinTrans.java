/* Stand-in for iQiyi's QiLin conversion SDK, which no registry serves here: called members only. */
package com.iqiyi.qilin.trans;

import android.content.Context;
import android.util.Log;

public class QiLinTrans {
    private static String appId;
    private static String channelId;
    private static String oaid;

    public static void init(Context context, String id, String channel, String deviceOaid) {
        appId = id;
        channelId = channel;
        oaid = deviceOaid;
    }

    /** Reports one conversion event of the app that init named. */
    public static void uploadTrans(String event) {
        if (appId == null) {
            Log.e("QiLinTrans", "upload before init: " + event);
            return;
        }
        Log.i("QiLinTrans", "upload " + event + " " + appId + "/" + channelId + " oaid=" + oaid);
    }
}
