/*
 * Drives app startup for this SDK. An InitListener from genInitListener, or normalInit, sets up ad
 * properties and analytics from the Application. The Activity-bound steps (permission check,
 * activity binding, anti-addiction and splash) run as InitProcess steps that either call
 * InitProcess.nextStep or launch another Activity. State is shared through static fields: isInit
 * guards normalInit, mLifeCycleListener backs exit, and PERMISSIONS may be narrowed before the
 * check. Configuration comes from InitManager and RemoteConfig statics. Steps that use
 * SDKBridge.getActivity need needActivityInit or startInitActivity to have stored an Activity
 * first.
 */
package com.yb.adsdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.iqiyi.qilin.trans.QiLinTrans;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.yb.adsdk.R;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.listener.LifeCycleListener;
import com.yb.adsdk.plugin.PermissionsChecker;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polybridge.WJADSBridge;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PrivacyEnter;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.process.InitType;
import com.yb.adsdk.push.UMPushConfig;
import com.yb.ysdk.ysdkAntiAddictActivity;

import ybad.ActivityBinder;
import ybad.ActivityInitializer;
import ybad.AntiAddictManager;
import ybad.CityChecker;
import ybad.InitProcess;
import ybad.PackageNameEncoder;
import ybad.SplashAd;
import ybad.YSDKCallback;

@Keep
public class InitUtils {
    /**
     * Set only by normalInit, after both analytics and ad properties have been set up.
     */
    public static boolean isInit = false;
    /**
     * Stored by the last genInitListener call. exit needs genInitListener to have run first, or
     * this is null.
     */
    private static LifeCycleListener mLifeCycleListener;
    /**
     * Request code used both for PermissionsActivity and for launching ExcuteInitActivity.
     */
    private static final int PERMISSIONS_ACTIVITY_CODE = 0;
    /**
     * The default list includes fine location. startPermissionChecker replaces it with a
     * five-entry list without location when HAS_FILTER_PERMISSION is set.
     */
    private static String[] PERMISSIONS = {Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static void exit() {
        mLifeCycleListener.exit();
    }

    /**
     * Each call replaces the stored lifecycle listener. The returned listener maps remote-config
     * loading to initAdProp, the analytics hook to initAnalytics, and init end to logging.
     */
    public static InitListener genInitListener(final Application application, final LifeCycleListener lcListener) {
        mLifeCycleListener = lcListener;
        return new InitListener() {
            @Override
            public void OnLoadedRemoteConfig() {
                initAdProp(application);
                LogUtil.d("首次开关:" + RemoteConfig.WJ_ENABLE);
                // WJ ads are turned off when the remote switch is off or the user is VIP.
                // initAnalytics repeats this check after RemoteConfig.initConfig.
                if (!RemoteConfig.WJ_ENABLE || InitManager.isVIPUser()) {
                    WJADSBridge.setEnable(false);
                    LogUtil.d("关了");
                }
            }

            @Override
            public void OnInitAnalytics() {
                initAnalytics(application);
            }

            @Override
            public void OnInitEnd() {
                LogUtil.d("MainApplication:" + RemoteConfig.dumpParam());
                LogUtil.d("===================MainApplication:Init Complete===================");
            }
        };
    }

    public static synchronized void initAdProp(Context context) {
        SDKBridge.initPolyAdProp(InitManager.NETWORK);
        SDKBridge.regesiter();
    }

    public static synchronized void initAnalytics(Application application) {
        SDKBridge.setPushConfig(new UMPushConfig().setXiaomiPushConfig(InitManager.mi_app_id, InitManager.mi_app_key));
        SDKBridge.initAnalysisManager(application, InitManager.PROJECT_NAME, InitManager.um_app_channel,
                InitManager.PLATFORM);

        // UM and Reyun analytics, and the optional iQiyi activation, run only when custom deep
        // activation is off or the user already counts as a deep user.
        if (!InitManager.CUSTOM_DEEP_ACTIVE || InitManager.isDeepUser()) {
            SDKBridge.initUMAnalysis(InitManager.um_app_key,  InitManager.um_message_secret);
            SDKBridge.initReyunAnalysis(application, InitManager.REYUN_KEY);
            //爱奇艺
            if (InitManager.AQY_ENABLE) {
                LogUtil.d("爱奇艺激活中");
                // The OAID arrives asynchronously. QiLinTrans is initialized and both events are
                // uploaded even when the oaid is null or empty; the check below only picks the log
                // line.
                UMConfigure.getOaid(application.getApplicationContext(), new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        InitManager.AQY_OAID = oaid;
                        QiLinTrans.init(application, InitManager.AQY_APPID, InitManager.AQY_CHANNELID, InitManager.AQY_OAID);
                        QiLinTrans.uploadTrans("register");//激活
                        QiLinTrans.uploadTrans("purchase");//内购
                        if (InitManager.AQY_OAID != null && !"".equals(InitManager.AQY_OAID)) {
                            LogUtil.d("爱奇艺激活成功oaid=" + InitManager.AQY_OAID);
                        } else {
                            LogUtil.d("爱奇艺激活失败");
                        }
                    }
                });
            }
        }
        if(InitManager.IS_NEED_TT_ANALYSIS){
            SDKBridge.initTTAnalysis(InitManager.TT_TRACK_APP_KEY);
        }

        if (InitManager.IS_NEED_GB_ANALYSIS) {
            SDKBridge.initGBAnalysis();
        }

        if (InitManager.PUSH_ENABLE) {
            SDKBridge.initUMPush();
        }

        // Runs for every network, before the per-network setup below.
        SDKBridge.initPolySDK(application.getApplicationContext(), InitManager.PROJECT_NAME, InitManager.um_app_channel);

        // NETWORK is compared with enum constant names. For oppo two blocks match, so
        // initOppoPlatform with APP_SECRET runs before initOppo with NAK.
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())) {
            SDKBridge.initOppoPlatform(InitManager.APP_SECRET);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.topon.name())) {
            SDKBridge.initTopon(RemoteConfig.NAK, InitManager.TOPON_APP_KEY);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.mobrain.name())) {
            SDKBridge.initMobrain(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())) {
            SDKBridge.initOppo(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.two.name())) {
            SDKBridge.init233(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.xiaomi.name())) {
            SDKBridge.initxiaomi(RemoteConfig.NAK);
        }
        // Loaded after the network setup, and the WJ switch is then evaluated again against the
        // current values.
        RemoteConfig.initConfig();
        LogUtil.d("多次执行");
                if (!RemoteConfig.WJ_ENABLE || InitManager.isVIPUser()) {
                    WJADSBridge.setEnable(false);
                    LogUtil.d("关了");
                }

    }
    /**
     * Starts tClass from target with the enter and exit transition animations set to 0.
     */
    public static void onActivityResult(Activity target,Class<?> tClass) {
        Intent intent = new Intent(target, tClass);
        target.startActivity(intent);
        target.overridePendingTransition(0, 0);
    }
    /**
     * synchronized together with isInit makes a second call only log and return. Analytics run
     * before ad properties here.
     */
    public static synchronized void normalInit(Application application) {
        if (isInit) {
            Log.i("InitUtils", "twice init!!!");
            return;
        }

        initAnalytics(application);
        initAdProp(application);
        isInit = true;
    }

    /**
     * Starts the InitProcess sequence at the PermissionChecker step.
     */
    public static void start() {
        InitProcess.runStep(InitType.PermissionChecker);
    }

    public static void startPermissionChecker() {
        // The anti-addiction manager is initialized with the encoded package name and channel
        // before anything is shown.
        AntiAddictManager.getInstance().init(PackageNameEncoder.encode(SDKBridge.getActivity().getPackageName()),InitManager.um_app_channel);
        //显示年龄提示
            View ageTip = SDKBridge.getActivity().getLayoutInflater().inflate(R.layout.hf_age_tip, null);
            // These sizes and the margins below are raw pixels, not dp: a 70×95 badge anchored
            // bottom-right, 20 from the right and 23 from the bottom.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    70, 95,
                    Gravity.BOTTOM | Gravity.RIGHT);
            layoutParams.setMargins(0, 0, 20, 23);
            ImageView ageTipImageView = ageTip.findViewById(R.id.age_tip_imageView);
            ageTipImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the badge opens the age_tip_url string resource with ACTION_VIEW.
                    Uri uri = Uri.parse(SDKBridge.getActivity().getString(R.string.age_tip_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    SDKBridge.getActivity().startActivity(intent);

                }
            });
            SDKBridge.getActivity().addContentView(ageTip, layoutParams);
        if (InitManager.HAS_FILTER_PERMISSION) {
            // Overwrites the static array, so later calls also use the narrowed list.
            PERMISSIONS = new String[]{
                    Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE,
            };
        }
        PermissionsChecker permissionsChecker = new PermissionsChecker(SDKBridge.getActivity());
        // 获取所需权限函数
        if (permissionsChecker.lacksPermissions(true, PERMISSIONS) || InitManager.isFirstBlood()) {
            PermissionsActivity.startActivityForResult(SDKBridge.getActivity(), PERMISSIONS_ACTIVITY_CODE, PERMISSIONS);
        } else {
            //有权限执行
            InitProcess.nextStep();
        }
    }

    public static void needActivityInit(final Activity context) {
        // The Activity is registered with SDKBridge first, because the initializer, binder and
        // waterfall setup read SDKBridge.getActivity. nextStep comes last.
        SDKBridge.setActivity(context);
        SDKBridge.setUnitPlayerActivity(context);
        ActivityInitializer.init(context);
        ActivityBinder.bind(context);
        PrivacyEnter.init(context);
        AdTimerManager.start();
        initPolyAndWaterFall();
        InitProcess.nextStep();
    }

    private static void initPolyAndWaterFall() {
        // Skipped on first launch. isInitWaterfall makes waterfall init and ad preload happen
        // once.
        if (InitManager.isFirstBlood()) {
            return;
        }
        if(InitManager.isInitWaterfall) return;
        LogUtil.d("initUtils  initPolyAndWaterFall");
        SDKBridge.initWaterFall(SDKBridge.getActivity());
        SDKBridge.preloadAd(SDKBridge.getActivity());
        InitManager.isInitWaterfall = true;
    }

    public static void startYSDKAntiAddict() {
        // One YSDKCallback object receives both user and anti-addiction callbacks, then a guest
        // login starts.
        YSDKApi.init(false);
        YSDKCallback ysdkImpl = new YSDKCallback();
        // 用户回调
        YSDKApi.setUserListener(ysdkImpl);
        // 防沉迷回调
        YSDKApi.setAntiAddictListener(ysdkImpl);

        //游客登录
        YSDKApi.login(ePlatform.Guest);
    }

    public static void startAntiAddict() {
        // Only an enabled config at level High opens ysdkAntiAddictActivity. Every other case goes
        // to the YSDK guest login.
        if (AntiAddictManager.getInstance().getConfig().antiAddictEnabled) {
            if (AntiAddictManager.getInstance().getConfig().getAntiAddictLevel() == EnumUtil.AntiAddictLv.High) {
                Intent intent = new Intent(SDKBridge.getActivity(), ysdkAntiAddictActivity.class);
                SDKBridge.getActivity().startActivity(intent);
            } else {
                startYSDKAntiAddict();
            }
        } else{
            startYSDKAntiAddict();
        }
    }

    public static void startInitActivity(Activity context, String first_step) {
        SDKBridge.setActivity(context);
        // The first splash ad must come from bytedance or qq. A different network only produces a
        // toast, and startup continues.
        if (InitManager.HAS_FIRST_SPLASH_AD && InitManager.HAS_SPLASH_AD && !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.bytedance.name()) && !InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.qq.name())) {
            //优先显示开屏广告 第一次播放开屏广告必须使用穿山甲和广点通
            LogUtil.exShowToast(context, "首次开屏广告平台配置错误");
        }
        // The city check runs off the UI thread and its result is stored and saved. The
        // initializer and binder are then posted to the UI thread in that order for the Unity
        // player activity.
        new Thread(() -> {
            InitManager.saveCityStatus(InitManager.SAFE_CITY = CityChecker.check(context));
            LogUtil.d("安全城市:" + InitManager.SAFE_CITY);
            SDKBridge.getActivity().runOnUiThread(() -> ActivityInitializer.init(SDKBridge.getUnityPlayerActivity()));
            SDKBridge.getActivity().runOnUiThread(() -> {
                ActivityBinder.bind(SDKBridge.getUnityPlayerActivity());
            });
        }).start();
        // Launched at once, so it runs while the city-check thread may still be working. The step
        // name travels in the "name" extra.
        Intent intent = new Intent(context, ExcuteInitActivity.class);
        intent.putExtra("name", first_step);

        context.startActivityForResult(intent, PERMISSIONS_ACTIVITY_CODE);
        context.overridePendingTransition(0, 0);
    }

    public static void showSplash() {
        // Shows the splash ad on the Activity currently held by SDKBridge.
        SplashAd.show(SDKBridge.getActivity(), true);
    }
}
