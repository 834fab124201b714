/*
 * A global switch, on by default, that the app can flip; each change is logged.
 */
package com.yb.adsdk.polybridge;

import com.yb.adsdk.polyutils.LogUtil;

public class WJADSBridge {
    private static boolean enable = true;

    public static void setEnable(boolean on) {
        enable = on;
        LogUtil.d("WJADSBridge enable:" + on);
    }

    public static boolean isEnable() {
        return enable;
    }
}
