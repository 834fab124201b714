/*
 * Schedules agent loads on the main looper through one Handler. start() begins a 30-second tick
 * that loads each registered origin agent that holds no ad and is not loading. delayLoadBanner
 * instead posts a single load after a delay.
 */
package com.yb.adsdk.polysdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plans the banner's loads on the main looper.
 */
public class AdTimerManager {
    private static final int BANNER_DELAY_SECONDS = 30;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<AdAgent> ORIGINS = new ArrayList<>();
    private static boolean autoBanner;

    /**
     * Reposts itself after each run, so once started it keeps running every 30 s; agents that are
     * loading or cached are skipped.
     */
    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            for (AdAgent agent : ORIGINS) {
                if (!agent.isCached() && !agent.isLoading()) {
                    agent.loadAd();
                }
            }
            HANDLER.postDelayed(this, BANNER_DELAY_SECONDS * 1000L);
        }
    };

    /**
     * Starts the periodic load of the registered agents that hold no ad and load none.
     */
    public static void start() {
        // Removing the tick first keeps a second start() from running two tick chains at once.
        HANDLER.removeCallbacks(TICK);
        HANDLER.postDelayed(TICK, BANNER_DELAY_SECONDS * 1000L);
    }

    public static void initOrigin(AdAgent agent) {
        if (!ORIGINS.contains(agent)) {
            ORIGINS.add(agent);
        }
    }

    public static void delayLoadBanner(AdAgent agent) {
        delayLoadBanner(agent, BANNER_DELAY_SECONDS);
    }

    /**
     * seconds * 1000L is computed as a long, so large values do not overflow int; 30 gives 30000
     * ms.
     */
    public static void delayLoadBanner(AdAgent agent, int seconds) {
        HANDLER.postDelayed(agent::loadAd, seconds * 1000L);
    }

    public static void startAutoBanner() {
        autoBanner = true;
    }

    public static void stopAutoBanner() {
        autoBanner = false;
    }

    public static boolean isAutoBanner() {
        return autoBanner;
    }
}
