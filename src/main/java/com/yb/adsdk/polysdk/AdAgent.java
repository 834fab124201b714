/*
 * Gives every ad agent a shared base: the unit it serves, its context and listener, and two flags,
 * loading and cached, which subclasses drive by reporting status changes. Subclasses supply init,
 * isReady, loadAd and showAd. The layout-taking and first-load variants fall back to loadAd unless
 * overridden, and the activities come from SDKBridge.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Base of the ad agents: keeps the unit, the context and the loading and cached state.
 */
public abstract class AdAgent {
    public enum AdStatus {
        onLoadAdStart, onLoadAdFinished, onLoadAdError, onShowAd, onShowAdError, onShowComplete, onClickAd, onCloseAd
    }

    protected String TAG = getClass().getSimpleName();
    public AdUnitProp mAdUnitProp;
    public Context mContext;
    public ChannelSDKListener mChannelSDKListener;
    private boolean loading;
    private boolean cached;

    public abstract void init(Activity activity);

    public abstract boolean isReady();

    public abstract void loadAd();

    public abstract void showAd();

    public void loadAd(FrameLayout.LayoutParams params) {
        loadAd();
    }

    public void firstLoadAd() {
        loadAd();
    }

    public void closeAd() {
        LogUtil.d(TAG, "closeAd: the ad closes itself");
    }

    public void setAdStatusChange(AdStatus status) {
        setAdStatusChange(status, "");
    }

    /**
     * onLoadAdStart sets loading, onLoadAdFinished clears it and sets cached, onShowAd clears
     * cached, onLoadAdError clears both, and other statuses only log. The log calls dump(), so
     * mAdUnitProp must be set first.
     */
    public void setAdStatusChange(AdStatus status, String msg) {
        switch (status) {
            case onLoadAdStart:
                loading = true;
                break;
            case onLoadAdFinished:
                loading = false;
                cached = true;
                break;
            case onLoadAdError:
                loading = false;
                cached = false;
                break;
            case onShowAd:
                cached = false;
                break;
            default:
                break;
        }
        LogUtil.d(TAG, status + " " + msg + " " + dump());
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isCached() {
        return cached;
    }

    public Activity getAdsActivity() {
        return SDKBridge.getActivity();
    }

    public Activity getUnityActivity() {
        return SDKBridge.getUnityPlayerActivity();
    }

    /**
     * Reads the unit's fields, so it throws NullPointerException when mAdUnitProp is null.
     */
    public String dump() {
        return "{adKey=" + mAdUnitProp.adKey + ", platform=" + mAdUnitProp.adPlatform + ", source="
                + mAdUnitProp.adsourceId + ", ecpm=" + mAdUnitProp.adECPM + ", loading=" + loading
                + ", cached=" + cached + "}";
    }
}
