/* Stand-in for the Baidu ad SDK, which no registry serves here: called members only. */
package com.baidu.mobads.sdk.api;

public class AdSettings {
    /**
     * A fixed text here; the Baidu SDK returns its own version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
