/* Stand-in for the Baidu ad SDK, which no registry serves here: called members only. */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceId;

    /**
     * Kept but never read; the Baidu SDK honours it.
     */
    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }
}
