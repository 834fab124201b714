/*
 * Wraps one ATInterstitial per agent and turns its callbacks into AdStatus changes. init must run
 * first, because it creates the interstitial from mContext and the ad key, and isReady, loadAd and
 * showAd all use it. Click, show, close and video callbacks copy the network and source ids into
 * mAdUnitProp, and show and close also copy the eCPM. A new load is skipped while one is still in
 * progress.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.LogUtil;

public class InterVideoAdAgent extends AdAgent {

    /**
     * Null until init runs.
     */
    ATInterstitial interstitial;

    @Override
    public void init(Activity unityPlayerActivity) {
        interstitial = new ATInterstitial(mContext, mAdUnitProp.adKey);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                printLog(TAG,"onInterstitialAdLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                printLog(TAG,"onInterstitialAdLoadFail:\n"+adError.printStackTrace());
                setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                printLog(TAG,"onInterstitialAdClicked:\n"+atAdInfo.toString());
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                setAdStatusChange(AdStatus.onClickAd);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                printLog(TAG,"onInterstitialAdShow:\n"+atAdInfo.toString());
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                // eCPM is recorded on show and close but not on click.
                mAdUnitProp.adECPM = atAdInfo.getEcpm();
                setAdStatusChange(AdStatus.onShowAd);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                printLog(TAG,"onInterstitialAdClose:\n"+atAdInfo.toString());
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                mAdUnitProp.adECPM = atAdInfo.getEcpm();
                setAdStatusChange(AdStatus.onCloseAd);
            }

            // Only updates ids; no status is reported for video start.
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                printLog(TAG,"onInterstitialAdVideoStart:\n"+atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
            printLog(TAG,"onInterstitialAdVideoEnd:\n"+atAdInfo.toString());
                // Video end is the only callback reporting onShowComplete.
                setAdStatusChange(AdStatus.onShowComplete);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                printLog(TAG,"onInterstitialAdVideoError:\n"+adError.printStackTrace());

                // Playback errors are reported as show errors, separate from load failures.
                setAdStatusChange(AdStatus.onShowAdError,adError.printStackTrace());
            }
        });
    }

    @Override
    public boolean isReady() {
        return interstitial.isAdReady();
    }

    @Override
    public void loadAd() {
        //正在加载时不重复请求
        if (isLoading()) {
            return;
        }
        // The start status is reported before load is called, so it comes before any loaded or
        // failed callback.
        setAdStatusChange(AdStatus.onLoadAdStart);
        interstitial.load();
    }

    @Override
    public void showAd() {
        // Shows on the bridge's Unity player activity, not on mContext, and does not check isReady
        // first.
        interstitial.show(SDKBridge.getUnityPlayerActivity());
    }

    /**
     * The TAG parameter hides the inherited field; every caller passes that field. Output is gated
     * by LogUtil's log flag.
     */
    private void printLog(String TAG, String msg) {
        if (LogUtil.isLogEnable()) {
            Log.d(TAG, msg);
        }
    }
}
