/*
 * Sets the ATSDK network log flag and channel, runs its integration check on the application
 * context, then initializes it with the app id and key.
 */
package com.yb.adsdk.topon;

import android.content.Context;

import androidx.annotation.Keep;

import com.anythink.core.api.ATSDK;
import com.yb.adsdk.polyutils.LogUtil;

@Keep
public class Interface {
    public static void init(Context context, boolean logDebug,String appid,String appKey,String channel) {
        LogUtil.d("topnon init");
        ATSDK.setNetworkLogDebug(logDebug);
        ATSDK.setChannel(channel);
        ATSDK.integrationChecking(context.getApplicationContext());
        ATSDK.init(context,appid, appKey);
    }
}
