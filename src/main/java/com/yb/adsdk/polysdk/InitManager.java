/*
 * Holds the library's settings as public static fields that the app fills before starting it.
 * Defaults cover the network (topon), the first-splash network (bytedance), splash on, and the
 * banner and native sizes. The first-run flag and city status live in the shared preferences
 * yb_adsdk of SDKBridge's activity, so those methods need the activity set first; InitProcess
 * clears the first-run flag when the start-up ends.
 */
package com.yb.adsdk.polysdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.EnumUtil;

/**
 * The settings that the app sets before it starts the library.
 */
public class InitManager {
    public static String NETWORK = EnumUtil.NetWork.topon.name();
    public static String PROJECT_NAME = "";
    public static String PLATFORM = "";
    public static String APP_SECRET = "";
    public static String TOPON_APP_KEY = "";
    public static String um_app_key = "";
    public static String um_app_channel = "";
    public static String um_message_secret = "";
    public static String mi_app_id = "";
    public static String mi_app_key = "";
    public static String REYUN_KEY = "";
    public static String TT_TRACK_APP_KEY = "";
    public static boolean IS_NEED_TT_ANALYSIS;
    public static boolean IS_NEED_GB_ANALYSIS;
    public static boolean PUSH_ENABLE;
    public static boolean CUSTOM_DEEP_ACTIVE;
    public static boolean IS_VIP_USER;
    public static boolean IS_DEEP_USER;
    public static boolean AQY_ENABLE;
    public static String AQY_APPID = "";
    public static String AQY_CHANNELID = "";
    public static String AQY_OAID;
    public static boolean HAS_FILTER_PERMISSION;
    /**
     * With HAS_SPLASH_AD false, SplashAd skips the ad and goes straight on; HAS_FIRST_SPLASH_AD
     * together with isFirstBlood picks firstLoadAd over loadAd.
     */
    public static boolean HAS_SPLASH_AD = true;
    public static boolean HAS_FIRST_SPLASH_AD;
    public static String FIRST_SPLASH_NET_WORK = EnumUtil.NetWork.bytedance.name();
    public static boolean SAFE_CITY;
    public static boolean isInitWaterfall;
    public static float T_BANNER_WIDTH = 0.5f;
    public static float T_BANNER_HEIGHT = 1f;
    public static float WIDTH_NATIVE = 0.9f;
    public static float HEIGHT_NATIVE = 0.3f;
    public static float LEFT_PADDING_NATIVE;
    public static float TOP_PADDING_NATIVE;
    public static float RIGHT_PADDING_NATIVE;
    public static float BOTTOM_PADDING_NATIVE;

    public static boolean isVIPUser() {
        return IS_VIP_USER;
    }

    public static boolean isDeepUser() {
        return IS_DEEP_USER;
    }

    /**
     * True until the start-up process has ended once on this device.
     */
    public static boolean isFirstBlood() {
        // Defaults to true when the key is absent, so a fresh install counts as a first run.
        return prefs().getBoolean("first_blood", true);
    }

    public static void endFirstBlood() {
        // apply() writes to disk asynchronously, but the in-memory value changes at once.
        prefs().edit().putBoolean("first_blood", false).apply();
    }

    public static void saveCityStatus(boolean safe) {
        prefs().edit().putBoolean("safe_city", safe).apply();
    }

    private static SharedPreferences prefs() {
        // Throws NullPointerException if SDKBridge.setActivity has not been called.
        return SDKBridge.getActivity().getSharedPreferences("yb_adsdk", Context.MODE_PRIVATE);
    }
}
