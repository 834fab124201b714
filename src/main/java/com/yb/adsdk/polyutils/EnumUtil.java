/*
 * Network names, matched by name() against settings, and anti-addiction levels.
 */
package com.yb.adsdk.polyutils;

public class EnumUtil {
    public enum NetWork {
        oppo, topon, mobrain, two, xiaomi, bytedance, qq
    }

    public enum AntiAddictLv {
        High, Low
    }
}
