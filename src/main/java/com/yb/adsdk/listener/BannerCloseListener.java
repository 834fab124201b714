/*
 * A callback pair for closing a banner and a native banner.
 */
package com.yb.adsdk.listener;

public interface BannerCloseListener {
    void closeAd();

    void onNativeBannerClose();
}
