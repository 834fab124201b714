/*
 * Loads and shows a native ad inside a full-screen ATNativeAdView placed over the Unity player
 * activity. loadAd(params) creates the view, renderer and ATNative loader on first use, passes
 * screen-scaled width and height as local extras, requests an ad and adds the hidden view to the
 * activity content. showAd takes the loaded ad, wires impression, click and close listeners,
 * renders it into the view and makes it visible. The stored layoutParams let the parameterless
 * loadAd repeat the last request.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生广告代理
 */
public class NativeAdAgent extends AdAgent {

    /**
     * Hidden (GONE) at each load and made visible only after a successful render in showAd.
     */
    ATNativeAdView adView;

    /**
     * Receives the latest params on every load.
     */
    NativeAdRenderer adRenderer;

    /**
     * Null until the first loadAd(params); creating it also creates adView and adRenderer.
     */
    private ATNative nativeLoader;

    /**
     * The last params that reached loadAd(params); the parameterless loadAd reuses them.
     */
    FrameLayout.LayoutParams layoutParams;

    @Override
    public void init(Activity unityPlayerActivity) {

    }

    @Override
    public void closeAd() {
        // Clears the rendered content but leaves adView attached and its visibility unchanged.
        if (adView != null) {
            adView.removeAllViews();
        }
        setAdStatusChange(AdStatus.onCloseAd);
    }

    @Override
    public boolean isReady() {
        return isCached();
    }

    @Override
    public void loadAd() {
        // Without an earlier loadAd(params) call nothing is requested; only an error is logged.
        if (layoutParams != null) {
            loadAd(layoutParams);
        } else {
            Log.e(TAG, "请设置LayoutParams");
        }
    }

    @Override
    public void showAd() {
        NativeAd nativeAd = nativeLoader.getNativeAd();
        // With no loaded ad, showAd returns without reporting any status.
        if (nativeAd == null) {
            Log.e(TAG,"nativeAd is null!!!");
            return;
        }

        // Listeners are attached on each show. The impression callback records ids and eCPM but
        // reports no status; onShowAd is reported at the end of showAd.
        nativeAd.setNativeEventListener(new ATNativeEventListener() {

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                //Native Ad impression callback
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                mAdUnitProp.adECPM = atAdInfo.getEcpm();
                logMessage("native ad onAdImpressed:\n" + atAdInfo.toString());
            }

            // The click status is reported before this click's ids are copied.
            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                //Native Ad click callback
                setAdStatusChange(AdStatus.onClickAd);
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                logMessage("native ad onAdClicked:\n" + atAdInfo.toString());
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                //Native Ad video start callback
                logMessage("native ad onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                //Native Ad video end callback
                logMessage("native ad onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                //Native Ad video progress callback
                logMessage("native ad onAdVideoProgress:" + progress);
            }
        });


        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();

                Log.d(TAG, "点击关闭按钮");
                // Detaching adView here means the next loadAd finds it without a parent and adds
                // it to the activity again.
                if (atNativeAdView.getParent() != null) {
                    ((ViewGroup)atNativeAdView.getParent()).removeView(atNativeAdView);
                }
                //Native Ad close button callback
                setAdStatusChange(AdStatus.onCloseAd);
            }

        });

        // A rendering failure is printed and reported as a show error; the view is not shown.
        try {
            nativeAd.renderAdView(adView, adRenderer);
        } catch (Exception e) {
            e.printStackTrace();
            setAdStatusChange(AdStatus.onShowAdError, e.getMessage());
            return;
        }

        // Visibility and prepare happen only after rendering succeeds, and in that order.
        adView.setVisibility(View.VISIBLE);
        nativeAd.prepare(adView);
        setAdStatusChange(AdStatus.onShowAd);
    }

    private void logMessage(String msg) {
        if (LogUtil.isLogEnable()) {
            Log.d(TAG, msg);
        }
    }

    @Override
    public void loadAd(FrameLayout.LayoutParams params) {

        // While loading, the call returns before storing params, so that call's params are
        // dropped.
        if (isLoading()) {
            return;
        }

        layoutParams = params;

        if (nativeLoader == null) {
            // Created once; every later load reuses the same view, renderer and loader.
            adView = new ATNativeAdView(SDKBridge.getUnityPlayerActivity());
            adRenderer = new NativeAdRenderer(SDKBridge.getUnityPlayerActivity());
            nativeLoader = new ATNative(SDKBridge.getUnityPlayerActivity(), mAdUnitProp.adKey, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    //Native ad Loaded

                    LogUtil.showToast(mContext, "load success...");
                    LogUtil.d("load success...");

                    setAdStatusChange(AdStatus.onLoadAdFinished);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    //Load fail

                    setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
                }
            });
        }

        // Reported after the lazy creation and before the request is made.
        setAdStatusChange(AdStatus.onLoadAdStart);

        Map<String, Object> localMap = new HashMap<>();
        DisplayMetrics dm = SDKBridge.getUnityPlayerActivity().getResources().getDisplayMetrics();
        // Casting truncates: with a factor of 0.9, a 1080-pixel width would give 972.
        int width = (int) (dm.widthPixels * InitManager.WIDTH_NATIVE);
        int height = (int) (dm.heightPixels * InitManager.HEIGHT_NATIVE);

        localMap.put("key_width", width);
        localMap.put("key_height", height);

        // The size extras are set again before every request, so a rotation between loads changes
        // the requested size.
        nativeLoader.setLocalExtra(localMap);
        nativeLoader.makeAdRequest();

        adRenderer.setLayoutParams(params);

        // Kept hidden until showAd renders the ad into it.
        adView.setVisibility(View.GONE);

        // Added only when detached, which is true on the first load and again after the close
        // button removed it.
        if(adView.getParent() == null){
            SDKBridge.getUnityPlayerActivity().addContentView(adView,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL));
        }
    }
}
