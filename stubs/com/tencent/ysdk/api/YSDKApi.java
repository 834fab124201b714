/* Stand-in for Tencent YSDK, a sign-in service that no registry serves here: called members only. */
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;

/** A guest login succeeds once the SDK is initialised; before that it fails. */
public class YSDKApi {
    private static boolean initialised;
    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;

    public static void init(boolean autoLogin) {
        initialised = true;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void login(ePlatform platform) {
        boolean ok = initialised;
        new Handler(Looper.getMainLooper()).post(() ->
                userListener.onLoginNotify(ok, ok ? platform + " login" : "YSDK is not initialised"));
    }
}
