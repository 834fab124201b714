package com.yb.adsdk.listener;

/**
 * Called by the app as its remote config loads; made by InitUtils.genInitListener.
 */
public interface InitListener {
    /**
     * The example calls these three in the order they are declared here.
     */
    void OnLoadedRemoteConfig();

    void OnInitAnalytics();

    void OnInitEnd();
}
