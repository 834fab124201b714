/*
 * Wraps a TopOn rewarded video ad in the AdAgent life cycle. init creates the ad for the unit's
 * key and attaches a listener, and loadAd, isReady and showAd delegate to that ad. Most callbacks
 * copy the network name and ad source ID from ATAdInfo into the shared mAdUnitProp before
 * reporting a state through setAdStatusChange. The reward itself goes straight to the channel
 * listener instead. init must run before the other methods, because they use rewardVideoAd without
 * a null check.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.LogUtil;

public class RewardVideoAdAgent extends AdAgent {
    ATRewardVideoAd rewardVideoAd;

    @Override
    public void init(Activity context) {
        // The ad is bound to getAdsActivity(), not to the activity passed in.
        rewardVideoAd = new ATRewardVideoAd(getAdsActivity(), mAdUnitProp.adKey);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onReward(ATAdInfo entity) {
                // An ID that ToponEnum does not map stores null as the platform.
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                log(TAG,"onReward:\n" + entity.toString());
                // If no channel listener is set, the reward is only logged as an error and never
                // delivered.
                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onChannelRewarded(true);
                } else {
                    Log.e(TAG, "mChannelSDKListener is null!!!");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                // Only play start records the eCPM, so later callbacks keep that value in
                // mAdUnitProp.
                mAdUnitProp.adECPM = entity.getEcpm();
                log(TAG,"onRewardedVideoAdPlayStart:\n" + entity.toString());
                setAdStatusChange(AdStatus.onShowAd);

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                log(TAG,"onRewardedVideoAdPlayEnd:\n" + entity.toString());
                setAdStatusChange(AdStatus.onShowComplete);

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                // The string from AdError.printStackTrace() serves as both the log text and the
                // error message sent with the state.
                log(TAG,"onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
                setAdStatusChange(AdStatus.onShowAdError,adError.printStackTrace());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                log(TAG,"onRewardedVideoAdClosed:\n" + entity.toString());
                setAdStatusChange(AdStatus.onCloseAd);

            }

            // A load failure comes without ATAdInfo, so mAdUnitProp keeps its earlier platform and
            // source values.
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                log(TAG,"onRewardedVideoAdFailed error:" + adError.printStackTrace());
                setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                log(TAG, "onRewardedVideoAdLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(entity.getNetworkFirmId());
                mAdUnitProp.adsourceId = entity.getAdsourceId();
                log(TAG,"onRewardedVideoAdPlayClicked:\n" + entity.toString());
                setAdStatusChange(AdStatus.onClickAd);

            }
        });
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd.isAdReady();
    }

    @Override
    public void loadAd() {
        // A load already in progress makes this a no-op, so onLoadAdStart is not reported twice
        // for one request.
        if(isLoading()) return;
        setAdStatusChange(AdStatus.onLoadAdStart);
        rewardVideoAd.load();
    }

    @Override
    public void showAd() {
        rewardVideoAd.show(getAdsActivity());

    }

    /**
     * Writes to logcat only when LogUtil has logging enabled.
     */
    private void log(String tag, String log) {
        if(LogUtil.isLogEnable()) {
            Log.d(tag, log);
        }
    }
}
