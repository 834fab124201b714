/*
 * Holds in static fields the state the library's parts share: the game, Unity and splash
 * activities, the ad units and agents by type, and the analytics context and channel. Set-up runs
 * in order. initAnalysisManager stores the application context and channel that initUMAnalysis,
 * initGBAnalysis and initTopon read. initPolyAdProp builds the units for one network from
 * RemoteConfig, and regesiter then makes that network's agents and binds each to its unit. Other
 * parts look agents up with getAgent or walk them with getAgents, and SDKs with no module here
 * only log their keys through keep.
 */
package com.yb.adsdk.polybridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.umeng.commonsdk.UMConfigure;
import com.yb.adsdk.listener.BannerCloseListener;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.AdUnitPropS;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.push.UMPushConfig;
import com.yb.adsdk.topon.BannerAdAgent;
import com.yb.adsdk.topon.InterVideoAdAgent;
import com.yb.adsdk.topon.NativeAdAgent;
import com.yb.adsdk.topon.RewardVideoAdAgent;
import com.yb.adsdk.topon.SplashAdAgent;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the parts of the library share: the activities, the ad agents by type and the SDKs' set-up.
 */
public class SDKBridge {
    public static final String BANNER = "banner";
    public static final String INTER = "inter";
    public static final String REWARD = "reward";
    public static final String NATIVE = "native";
    public static final String SPLASH = "splash";
    /**
     * Both maps are LinkedHashMaps, so units and agents are visited in insertion order: banner,
     * inter, reward, native, splash.
     */
    private static final Map<String, AdUnitProp> PROPS = new LinkedHashMap<>();
    private static final Map<String, AdAgent> AGENTS = new LinkedHashMap<>();
    private static Activity activity;
    private static Activity unityPlayerActivity;
    private static Activity splashActivity;
    private static ViewGroup splashContainer;
    private static BannerCloseListener bannerCloseListener;
    private static UMPushConfig pushConfig;
    private static Context appContext;
    private static String channel;
    private static String network;

    public static void setActivity(Activity a) {
        activity = a;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setUnitPlayerActivity(Activity a) {
        unityPlayerActivity = a;
    }

    public static Activity getUnityPlayerActivity() {
        return unityPlayerActivity;
    }

    /**
     * Stores the splash activity and the container SplashAd lays over it; each splash replaces
     * both.
     */
    public static void setSplash(Activity a, ViewGroup container) {
        splashActivity = a;
        splashContainer = container;
    }

    public static Activity getSplashActivity() {
        return splashActivity;
    }

    public static ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public static void setBannerCloseListener(BannerCloseListener listener) {
        bannerCloseListener = listener;
    }

    /**
     * Posts a single load of the agent after the given seconds on the main looper; it does not
     * repeat.
     */
    public static void delayLoadBanner(AdAgent agent, int seconds) {
        AdTimerManager.delayLoadBanner(agent, seconds);
    }

    public static void setPushConfig(UMPushConfig config) {
        pushConfig = config;
    }

    /**
     * Must run before initUMAnalysis, initGBAnalysis and initTopon, which read the context and
     * channel stored here; before it they see null.
     */
    public static void initAnalysisManager(Application application, String project, String umChannel, String platform) {
        appContext = application.getApplicationContext();
        channel = umChannel;
        keep("analysis", project, umChannel, platform);
    }

    public static void initUMAnalysis(String key, String secret) {
        UMConfigure.init(appContext, key, channel, UMConfigure.DEVICE_TYPE_PHONE, secret);
    }

    public static void initReyunAnalysis(Context context, String key) {
        keep("Reyun", key);
    }

    public static void initTTAnalysis(String key) {
        keep("TT", key);
    }

    public static void initGBAnalysis() {
        keep("GB", channel);
    }

    /**
     * Needs setPushConfig first; with no config, reading its fields throws a NullPointerException.
     */
    public static void initUMPush() {
        keep("UM push", pushConfig.xiaomiId, pushConfig.xiaomiKey);
    }

    public static void initPolySDK(Context context, String project, String polyChannel) {
        keep("poly", project, polyChannel);
    }

    public static void initOppoPlatform(String secret) {
        keep("oppo platform", secret);
    }

    /**
     * Passes the stored context and channel, plus the log switch, to the ToPon module.
     */
    public static void initTopon(String appId, String appKey) {
        com.yb.adsdk.topon.Interface.init(appContext, LogUtil.isLogEnable(), appId, appKey, channel);
    }

    public static void initMobrain(String key) {
        keep(EnumUtil.NetWork.mobrain.name(), key);
    }

    public static void initOppo(String key) {
        keep(EnumUtil.NetWork.oppo.name(), key);
    }

    public static void init233(String key) {
        keep(EnumUtil.NetWork.two.name(), key);
    }

    public static void initxiaomi(String key) {
        keep(EnumUtil.NetWork.xiaomi.name(), key);
    }

    /**
     * SDKs that have no module here keep the key they were given, and say so.
     */
    private static void keep(String sdk, String... keys) {
        LogUtil.d(sdk + " has no module here, kept " + Arrays.toString(keys));
    }

    /**
     * Builds the ad units of the network's ad types from the remote parameters "network.type".
     */
    public static void initPolyAdProp(String adNetwork) {
        // Keeps the network for regesiter, and clears PROPS so a second call replaces the units
        // rather than mixing two networks.
        network = adNetwork;
        PROPS.clear();
        for (String type : new String[]{BANNER, INTER, REWARD, NATIVE}) {
            PROPS.put(type, new AdUnitProp(RemoteConfig.get(network + "." + type, "")));
        }
        // The splash unit also reads network.splash.app_id, .source_id and .source_key; a missing
        // key falls back to the default given.
        PROPS.put(SPLASH, new AdUnitPropS(RemoteConfig.get(network + ".splash", ""),
                RemoteConfig.get(network + ".splash.app_id", ""),
                RemoteConfig.get(network + ".splash.source_id", ""),
                RemoteConfig.get(network + ".splash.source_key", "")));
    }

    /**
     * Creates one agent per ad type of the network, each with its unit.
     */
    public static void regesiter() {
        // Needs initPolyAdProp first: it reads network, and add takes each unit from PROPS, which
        // holds no units before that call. For any network other than topon the map stays empty,
        // so getAgent returns null for every type.
        AGENTS.clear();
        if (EnumUtil.NetWork.topon.name().equals(network)) {
            add(BANNER, new BannerAdAgent());
            add(INTER, new InterVideoAdAgent());
            add(REWARD, new RewardVideoAdAgent());
            add(NATIVE, new NativeAdAgent());
            add(SPLASH, new SplashAdAgent());
        } else {
            LogUtil.d(network + " has no ad module here");
        }
    }

    private static void add(String type, AdAgent agent) {
        agent.mAdUnitProp = PROPS.get(type);
        AGENTS.put(type, agent);
    }

    public static AdAgent getAgent(String type) {
        return AGENTS.get(type);
    }

    /**
     * Returns the map's live value view, so a later regesiter changes what callers iterate.
     */
    public static Iterable<AdAgent> getAgents() {
        return AGENTS.values();
    }

    /**
     * Logs each agent's dump in registration order; dump needs every agent's unit set.
     */
    public static void initWaterFall(Activity a) {
        for (Map.Entry<String, AdAgent> e : AGENTS.entrySet()) {
            LogUtil.d("waterfall " + e.getKey() + ": " + e.getValue().dump());
        }
    }

    /**
     * Loads the full-screen ads ahead of their use.
     */
    public static void preloadAd(Activity a) {
        // Preloads only inter and reward, and only when registered, so it does nothing for a
        // network with no agents.
        for (String type : new String[]{INTER, REWARD}) {
            if (AGENTS.containsKey(type)) {
                AGENTS.get(type).loadAd();
            }
        }
    }
}
