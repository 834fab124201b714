/* Stand-in for the UMeng SDK, which no registry serves here: called members only. */
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Only logs; UMeng starts its analytics here.
        Log.i("UMConfigure", "init " + appKey + " " + channel);
    }

    /** Posts the device's id, or null when it has none. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        // Posts the Android ID here, where UMeng gives the OAID.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(id));
    }
}
