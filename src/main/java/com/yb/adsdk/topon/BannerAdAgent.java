/*
 * Drives a single ATBannerView for the Unity player activity. loadAd builds the view lazily,
 * sizing it from the screen, and then requests an ad. The listener turns SDK callbacks into status
 * changes and schedules reloads through AdTimerManager and SDKBridge. showAd starts the
 * auto-banner timer and attaches the view to a container inflated once over the activity's
 * content. bannerInitialized guards every use of bannerView, and params passed to loadAd override
 * the meta-data gravity on later shows.
 */
package com.yb.adsdk.topon;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.yb.adsdk.listener.BannerCloseListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;

/**
 * 横幅广告代理
 */
public class BannerAdAgent extends AdAgent implements BannerCloseListener {
    //展示横幅的布局参数
    private FrameLayout.LayoutParams layoutParams;

    /**
     * Inflated once and added over the activity content; bannerView is attached to its child with
     * id hf_activity_banner_container.
     */
    private FrameLayout bannerContainer;

    /**
     * Null until initBanner gets past the activity check.
     */
    private ATBannerView bannerView;

    //banner是否初始化
    private boolean bannerInitialized = false;

    /**
     * banner 关闭状态通知
     */
    @Override
    public void closeAd() {
        // Before initialization there is nothing to hide, so no status is reported and no reload
        // is scheduled.
        LogUtil.d("关闭横幅");
        if (bannerInitialized == false){
            return;
        }
        // The view is hidden rather than removed, so it keeps its parent and showBanner later only
        // makes it visible again.
        bannerView.setVisibility(View.INVISIBLE);
        setAdStatusChange(AdStatus.onCloseAd);
        AdTimerManager.delayLoadBanner(this);
    }

    @Override
    public boolean isReady() {
        // Depends on bannerView, so it needs a prior loadAd that initialized the banner.
        return bannerView.checkAdStatus().isReady();
    }

    @Override
    public void loadAd() {
        // Two separate checks are used because initBanner can return with the flag still false
        // when the Unity activity is missing; the load is then skipped and a retry has already
        // been scheduled.
        if (bannerInitialized == false) {
            initBanner();
        }
        if (bannerInitialized == true) {
            setAdStatusChange(AdStatus.onLoadAdStart);
            bannerView.loadAd();
        }
    }

    /**
     * 原生横幅关闭时延迟加载横幅
     */
    @Override
    public void onNativeBannerClose() {
        AdTimerManager.delayLoadBanner(this);
    }

    /**
     * 开始自动横幅并展示
     */
    @Override
    public void showAd() {
        //开始循环调用
        AdTimerManager.startAutoBanner();
        showBanner();
    }

    /**
     * 初始化横幅
     */
    private void initBanner() {
        // These registrations run before the activity check, so each retry repeats them.
        AdTimerManager.initOrigin(this);
        SDKBridge.setBannerCloseListener(this);
        if (SDKBridge.getUnityPlayerActivity() == null) {
            Log.e("BannerAdActivity","init failed, unityActivity is null");
            // Retries the whole banner load after a delay of 5 through the bridge.
            SDKBridge.delayLoadBanner(this, 5);
            return;
        }
        bannerView = new ATBannerView(getUnityActivity());

        bannerView.setPlacementId(mAdUnitProp.adKey);
        int width = getUnityActivity().getResources().getDisplayMetrics().widthPixels;

        int orientation = getUnityActivity().getResources().getConfiguration().orientation;
        // Only landscape scales the width by T_BANNER_WIDTH; portrait keeps the full screen width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = Math.round(width * InitManager.T_BANNER_WIDTH);
        }
        //高宽比5:32
        int height = Math.round(5 * width / 32 * InitManager.T_BANNER_HEIGHT);

        // The height is 5*width/32 in integer division, then scaled by T_BANNER_HEIGHT and
        // rounded; a 1080-pixel portrait width gives 5400/32 = 168 before the factor.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtil.d("BannerAdActivity","onBannerLoaded");
                setAdStatusChange(AdStatus.onLoadAdFinished);
                // Outside the auto-banner cycle a freshly loaded banner stays hidden until showAd;
                // inside it, the banner is shown at once.
                if (AdTimerManager.isAutoBanner() == false){
                    bannerView.setVisibility(View.INVISIBLE);
                }else {
                    showAd();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Every failure is logged and toasted when logging is on, but only codes other
                // than "2005" are reported as load errors and retried after a delay of 10.
                LogUtil.e("onBannerFailed：" + adError.printStackTrace());
                LogUtil.logShowToast(SDKBridge.getActivity(),"onBannerFailed：" + adError.printStackTrace());
                //错误码2005时不重新加载
                if(!adError.getCode().equals("2005")){
                    setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
                    SDKBridge.delayLoadBanner(BannerAdAgent.this,10);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                LogUtil.d("BannerAdActivity","onBannerClicked:" + atAdInfo.toString());
                // Network and source ids are copied before the click status goes out, so status
                // handlers see this ad's ids.
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                setAdStatusChange(AdStatus.onClickAd);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                LogUtil.d("BannerAdActivity","onBannerShow:" + atAdInfo.toString());
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                // Only the show callback records the eCPM.
                mAdUnitProp.adECPM = atAdInfo.getEcpm();
                setAdStatusChange(AdStatus.onShowAd);
                //延迟加载下一个横幅
                AdTimerManager.delayLoadBanner(BannerAdAgent.this);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                LogUtil.d("BannerAdActivity","onBannerClose:" + atAdInfo.toString());
                closeAd();
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                LogUtil.d("BannerAdActivity","onBannerAutoRefreshed:" + atAdInfo.toString());
                mAdUnitProp.adPlatform = ToponEnum.GetReYunNetWorkEnum(atAdInfo.getNetworkFirmId());
                mAdUnitProp.adsourceId = atAdInfo.getAdsourceId();
                // An SDK refresh counts as another show, and AdTimerManager's own auto-banner
                // cycle is stopped.
                setAdStatusChange(AdStatus.onShowAd);
                //已经自动刷新，停止自动横幅
                AdTimerManager.stopAutoBanner();
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtil.d("BannerAdActivity","onBannerAutoRefreshFail");
                // Reported as a load error, but unlike onBannerFailed no reload is scheduled here.
                setAdStatusChange(AdStatus.onLoadAdError,adError.printStackTrace());
            }

        });
        // Set only after the listener is attached; closeAd, loadAd and showBanner all rely on it.
        bannerInitialized = true;
    }

    /***
     * 展示横幅
     */
    private void showBanner() {
        if (bannerInitialized == false) {
            LogUtil.e("横幅没有初始化!!!");
            return;
        }

        // A banner that is not ready triggers a delayed reload (5) instead of being shown.
        if (bannerView.checkAdStatus().isReady() == false) {
            LogUtil.e("横幅没有加载完成");
            AdTimerManager.delayLoadBanner(this, 5);
            return;
        }

        // The container is created once, on the first show.
        if (SDKBridge.getUnityPlayerActivity() != null && bannerContainer == null) {
            createBannerContainer();
        }

        // Restores a view hidden by closeAd or by onBannerLoaded.
        if(bannerView.getVisibility() == View.INVISIBLE){
            bannerView.setVisibility(View.VISIBLE);
        }

        // The view is attached only while it has no parent, so after the first attach later calls
        // just make it visible, without re-adding it or scheduling a reload.
        if (SDKBridge.getUnityPlayerActivity() != null && canAttachBanner() == true) {
            LogUtil.d("展示横幅");
            FrameLayout bannerLayout = bannerContainer.findViewById(R.id.hf_activity_banner_container);

            // The meta-data value is used only when loadAd received no params; with no "TOP"
            // match, the container keeps the bottom-center params set in createBannerContainer.
            String gravity = MetaValueUtils.getMetaValue(getUnityActivity(),"sdk.banner.gravity");
            //使用loadAd传入参数的gravity
            if(layoutParams != null){
                bannerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        layoutParams.gravity));
            }
            //通过meta-data决定位置
            else {
                //顶部
                if("TOP".equals(gravity)){
                    bannerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL));
                }
            }

            bannerLayout.addView(bannerView);
            // Each fresh attach schedules the next banner load.
            AdTimerManager.delayLoadBanner(BannerAdAgent.this);
        }
    }

    /**
     * 横幅尚无父布局且容器已创建时返回true
     */
    private boolean canAttachBanner(){
        // Also false when bannerView is null, so showBanner never attaches a missing view.
        return bannerView != null && bannerView.getParent() == null && bannerContainer != null;
    }

    /**
     * 创建横幅容器
     */
    private void createBannerContainer() {
        // Inflated with no root and then added as a full-screen overlay on top of the activity's
        // existing content.
        bannerContainer = (FrameLayout) SDKBridge.getUnityPlayerActivity().getLayoutInflater().inflate(
                R.layout.hf_activity_banner, null);
        SDKBridge.getUnityPlayerActivity().addContentView(bannerContainer,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout bannerLayout = bannerContainer.findViewById(R.id.hf_activity_banner_container);

        String gravity = MetaValueUtils.getMetaValue(SDKBridge.getUnityPlayerActivity(),"sdk.banner.gravity");
        // Defaults to bottom center and switches to top center only when the meta-data is exactly
        // "TOP"; the literal-first equals also handles a missing value.
        bannerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        //顶部
        if("TOP".equals(gravity)){
            bannerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    /**
     * 设置布局参数后加载
     */
    @Override
    public void loadAd(FrameLayout.LayoutParams params) {
        // The params stay stored for all later shows, and only their gravity is used.
        layoutParams = params;
        loadAd();
    }

    /**
     * Left empty because setup happens lazily in loadAd.
     */
    @Override
    public void init(Activity unityPlayerActivity){
    }
}
