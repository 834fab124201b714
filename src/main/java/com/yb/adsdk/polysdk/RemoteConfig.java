/*
 * Holds the remote parameters as text and reads values out of it on demand.
 */
package com.yb.adsdk.polysdk;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * The remote parameters as the app received them, one "key=value" a line.
 */
public class RemoteConfig {
    public static String PARAMS = "";
    public static boolean WJ_ENABLE = true;
    public static String NAK = "";

    /**
     * Reparses PARAMS on every call with Properties. Example: with topon.banner=banner-1 in
     * PARAMS, get("topon.banner", "") gives banner-1, and a missing key gives def.
     */
    public static String get(String key, String def) {
        Properties properties = new Properties();
        try {
            properties.load(new StringReader(PARAMS));
        } catch (IOException e) {
            return def;
        }
        return properties.getProperty(key, def);
    }

    public static void initConfig() {
        // Current values serve as defaults; any wj_enable text other than true, in any case, gives
        // false.
        WJ_ENABLE = Boolean.parseBoolean(get("wj_enable", String.valueOf(WJ_ENABLE)));
        NAK = get("nak", NAK);
    }

    public static String dumpParam() {
        return PARAMS;
    }
}
