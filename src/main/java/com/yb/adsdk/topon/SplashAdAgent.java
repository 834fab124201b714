/*
 * Drives a TopOn splash ad shown in the bridge's splash activity and container, and tells the
 * channel listener when the app should move past the splash. firstLoadAd builds a request for a
 * single network source from the unit's props. loadAd shows a cached ad at once or starts a
 * request. The splash callbacks this class implements report load, show and click states.
 * onAdLoaded shows the ad, and a timeout, a no-ad error and a dismissal each end in jumpToMain.
 * init and showAd do nothing, because display is triggered by loading.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.gdt.GDTATRequestInfo;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdUnitPropS;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

public class SplashAdAgent extends AdAgent implements ATSplashAdListener{

    ATSplashAd splashAd;

    private void jumpToMain() {
        log("jumpToMainActivity");
        log(String.valueOf(mChannelSDKListener));
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        ChannelSDKListener listener = mChannelSDKListener;
        if(listener != null)
            listener.onChannelShowSplashFinished();
    }

    @Override
    public void init(Activity context) {

    }

    @Override
    public void firstLoadAd() {
        // mAdUnitProp must be an AdUnitPropS here, or the cast throws.
        AdUnitPropS adProp = (AdUnitPropS)mAdUnitProp;
        ATMediationRequestInfo requestInfo;
        // Only the exact name of the bytedance network selects a TT request; any other value,
        // including an unknown one, falls back to GDT.
        if (InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.bytedance.name())) {
            requestInfo = new TTATRequestInfo(adProp.appId, adProp.adKey, true);
        } else {
            requestInfo = new GDTATRequestInfo(adProp.appId, adProp.adKey);
        }
        requestInfo.setAdSourceId(adProp.sourceId);
        // The placement is sourceAdKey, while appId and adKey go into the network-specific request
        // built above.
        splashAd = new ATSplashAd(SDKBridge.getSplashActivity(), adProp.sourceAdKey, requestInfo, this);
        splashAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return isCached();
    }

    @Override
    public void loadAd() {
        LogUtil.d("---SplashAdAgent"+ SDKBridge.getSplashContainer() + "|" + getAdsActivity());
        setAdStatusChange(AdStatus.onLoadAdStart);

        // Each call builds a new ATSplashAd that replaces the previous one, and shows it right
        // away if an ad is already cached for the key.
        splashAd = new ATSplashAd(SDKBridge.getSplashActivity(), mAdUnitProp.adKey, this);
        if (splashAd.isAdReady()) {
            LogUtil.d(TAG, "SplashAd is ready to show.");
            splashAd.show(SDKBridge.getSplashActivity(), SDKBridge.getSplashContainer());
        } else {
            LogUtil.d(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

    @Override
    public void showAd() {
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {

        setAdStatusChange(AdStatus.onLoadAdFinished);
        // Shows as soon as loading ends, unless the load ended after its timeout and the app has
        // already moved on.
        if (isTimeout == false)
            splashAd.show(SDKBridge.getSplashActivity(), SDKBridge.getSplashContainer());
        LogUtil.d("splash onAdLoaded---------");
    }

    @Override
    public void onAdLoadTimeout() {
        // A load that times out moves the app on, like a failed one.
        jumpToMain();
    }

    @Override
    public void onNoAdError(AdError adError) {
        if(LogUtil.isLogEnable()) {
            log("onNoAdError---------:" + adError.printStackTrace() + "\n" + dump());
            Toast.makeText(mContext, "start your MainActivity.", Toast.LENGTH_SHORT).show();
        }
        // The state carries the full error info, while the debug log uses the stack trace string.
        setAdStatusChange(AdStatus.onLoadAdError, adError.getFullErrorInfo());
        jumpToMain();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        if(LogUtil.isLogEnable())
            log("onAdShow:\n" + atAdInfo.toString());
        mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
        mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
        // The eCPM is recorded only when the ad is shown.
        mAdUnitProp.adECPM = atAdInfo.getEcpm();
        setAdStatusChange(AdStatus.onShowAd);
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        if(LogUtil.isLogEnable())
            log("onAdClick:\n" + atAdInfo.toString());
        mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
        mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
        setAdStatusChange(AdStatus.onClickAd);
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
        if(LogUtil.isLogEnable()) {
            log("onAdDismiss:\n" + atAdInfo.toString());
            Toast.makeText(mContext, "start your MainActivity.", Toast.LENGTH_SHORT).show();
        }
        // Dismissal reports no state change; it only fills in the platform and source before the
        // channel listener is told to continue.
        mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
        mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
        jumpToMain();
    }
    private  void log(String log) {
        if(LogUtil.isLogEnable())
            Log.d(TAG, log);
    }
}
