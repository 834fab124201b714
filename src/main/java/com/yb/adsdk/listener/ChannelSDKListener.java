package com.yb.adsdk.listener;

/**
 * Handed to an ad agent: the app's for rewards, the start-up's for the end of the splash.
 */
public interface ChannelSDKListener {
    void onChannelRewarded(boolean rewarded);

    /**
     * SplashAd uses this to remove its container and go on with the start-up.
     */
    void onChannelShowSplashFinished();
}
