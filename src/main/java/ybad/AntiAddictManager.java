/*
 * A single shared instance holds a Config whose fields are read from RemoteConfig when init builds
 * it.
 */
package ybad;

import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * The anti-addiction settings, read from the remote parameters "anti_addict" and "anti_addict_level".
 */
public class AntiAddictManager {
    private static final AntiAddictManager INSTANCE = new AntiAddictManager();
    private Config config;

    public static AntiAddictManager getInstance() {
        return INSTANCE;
    }

    /**
     * Rebuilds Config from the current PARAMS on each call; getConfig returns null until the first
     * call.
     */
    public void init(String appKey, String channel) {
        config = new Config();
        LogUtil.d("anti-addict " + appKey + "/" + channel + ": " + config.antiAddictEnabled + " " + config.level);
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        /**
         * False unless the value is true, in any case.
         */
        public boolean antiAddictEnabled = Boolean.parseBoolean(RemoteConfig.get("anti_addict", "false"));
        /**
         * valueOf needs exactly High or Low; any other text throws IllegalArgumentException out of
         * init, and an absent key gives Low.
         */
        private final EnumUtil.AntiAddictLv level =
                EnumUtil.AntiAddictLv.valueOf(RemoteConfig.get("anti_addict_level", EnumUtil.AntiAddictLv.Low.name()));

        public EnumUtil.AntiAddictLv getAntiAddictLevel() {
            return level;
        }
    }
}
