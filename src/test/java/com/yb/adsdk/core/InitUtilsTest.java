/*
 * Robolectric tests for the start-up sequence run by InitUtils and InitProcess: the
 * application-level listener, analytics switches, and the permission, anti-addict, activity-init
 * and splash steps. Most settings are static fields on InitManager, RemoteConfig, WJADSBridge and
 * SDKBridge, so setUp resets each one a test changes before building a fresh activity. setUp then
 * creates the listener and calls OnLoadedRemoteConfig, which the first test shows registers the ad
 * agents from PARAMS, so every test starts with agents in place. Tests read outcomes from logs,
 * started intents, toasts, preferences and view trees, idling the main looper wherever work is
 * posted.
 */
package com.yb.adsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.adsdk.R;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polybridge.WJADSBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.process.InitType;
import com.yb.adsdk.topon.BannerAdAgent;
import com.yb.ysdk.ysdkAntiAddictActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ybad.AntiAddictManager;
import ybad.InitProcess;

@RunWith(RobolectricTestRunner.class)
public class InitUtilsTest {
    /**
     * Newline-separated key=value remote parameters. Each topon.* entry gives one agent its unit
     * key: for example, topon.banner=b1 gives the banner agent adKey b1. Tests append further
     * lines to this string to turn single features on or off.
     */
    static final String PARAMS = "nak=n1\ntopon.banner=b1\ntopon.inter=i1\ntopon.reward=r1\ntopon.native=v1\ntopon.splash=s1";
    Application app;
    Activity activity;
    InitListener listener;
    /**
     * Set by the exit callback handed to genInitListener, so a call to InitUtils.exit() can be
     * observed.
     */
    boolean exited;

    /** Resets the settings that the tests change, and runs the app init with the topon units. */
    @Before
    public void setUp() {
        // Logging must be on, because most assertions search the captured log output.
        LogUtil.setLogEnable(true);
        RemoteConfig.PARAMS = PARAMS;
        RemoteConfig.WJ_ENABLE = true;
        WJADSBridge.setEnable(true);
        // Cleared so normalInit runs in full again; otherwise a second call only logs "twice
        // init!!!".
        InitUtils.isInit = false;
        InitManager.IS_VIP_USER = InitManager.IS_DEEP_USER = InitManager.CUSTOM_DEEP_ACTIVE = InitManager.AQY_ENABLE = false;
        InitManager.IS_NEED_TT_ANALYSIS = InitManager.HAS_FIRST_SPLASH_AD = InitManager.isInitWaterfall = false;
        InitManager.AQY_APPID = "aq";
        InitManager.AQY_CHANNELID = "qc";
        InitManager.FIRST_SPLASH_NET_WORK = "bytedance";
        InitManager.um_app_key = "um";
        RemoteConfig.NAK = "n1";
        InitManager.TOPON_APP_KEY = "tk";
        InitManager.um_app_channel = "ch";
        // Host and player activity are cleared so a value left by another test cannot satisfy
        // checks that expect a step to set them.
        InitProcess.host = null;
        SDKBridge.setUnitPlayerActivity(null);
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKBridge.setActivity(activity);
        listener = InitUtils.genInitListener(app, () -> exited = true);
        // Runs the remote-config stage so every test begins with the topon agents registered.
        listener.OnLoadedRemoteConfig();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches against "tag: message", so a search text may cover both the tag and the message, as
     * in "UMConfigure: init um ch".
     */
    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> (l.tag + ": " + l.msg).contains(text));
    }

    @Test
    public void appInitRegistersAgentsAndTurnsWjOff() {
        AdAgent banner = SDKBridge.getAgent(SDKBridge.BANNER);
        assertTrue(banner instanceof BannerAdAgent);
        assertEquals("b1", banner.mAdUnitProp.adKey);
        assertTrue(WJADSBridge.isEnable());
        // A VIP user turns WJ off on the next remote-config load, even though WJ_ENABLE is still
        // true.
        InitManager.IS_VIP_USER = true;
        listener.OnLoadedRemoteConfig();
        assertFalse(WJADSBridge.isEnable());
        WJADSBridge.setEnable(true);
        InitManager.IS_VIP_USER = false;
        // With WJ_ENABLE false, WJ is turned off for a normal user as well.
        RemoteConfig.WJ_ENABLE = false;
        listener.OnLoadedRemoteConfig();
        assertFalse(WJADSBridge.isEnable());
        listener.OnInitAnalytics();
        assertTrue(logged("init in Application n1/tk channel=ch debug=true"));
        listener.OnInitEnd();
        // The end-of-init log repeats the raw PARAMS string after the "MainApplication:" prefix.
        assertTrue(logged("MainApplication:" + PARAMS));
        InitUtils.exit();
        assertTrue(exited);
    }

    @Test
    public void normalInitRunsOnceAndReportsIqiyiWithTheOaid() {
        InitManager.AQY_ENABLE = true;
        // The test sets ANDROID_ID and expects that same value as the oaid in each AQY upload
        // line.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "oaid1");
        // The extra wj_enable=false line is expected to turn WJ off during normalInit.
        RemoteConfig.PARAMS = PARAMS + "\nwj_enable=false";
        InitUtils.normalInit(app);
        idle();
        assertTrue(logged("upload register aq/qc oaid=oaid1"));
        assertTrue(logged("upload purchase aq/qc oaid=oaid1"));
        assertTrue(logged("爱奇艺激活成功oaid=oaid1"));
        assertTrue(logged("UMConfigure: init um ch"));
        assertTrue(logged("init in Application n1/tk"));
        assertFalse(WJADSBridge.isEnable());
        assertNotNull(SDKBridge.getAgent(SDKBridge.SPLASH));
        // isInit is now set, so the second call only logs the repeat warning.
        InitUtils.normalInit(app);
        assertTrue(logged("twice init!!!"));
    }

    @Test
    public void analyticsFollowTheirSwitches() {
        // IS_DEEP_USER is still false here. The Reyun, UM and AQY upload paths stay silent even
        // though their switches are on, while TT logs that it keeps the key and GB logs nothing.
        InitManager.CUSTOM_DEEP_ACTIVE = InitManager.AQY_ENABLE = InitManager.IS_NEED_TT_ANALYSIS = true;
        InitManager.TT_TRACK_APP_KEY = "tt1";
        InitUtils.initAnalytics(app);
        idle();
        assertFalse(logged("Reyun"));
        assertFalse(logged("UMConfigure"));
        assertFalse(logged("upload"));
        assertTrue(logged("TT has no module here, kept [tt1]"));
        assertFalse(logged("GB has"));
        // As a deep user, Reyun and the AQY upload run. No ANDROID_ID was set, so the oaid is null
        // and activation logs the failure message.
        InitManager.IS_DEEP_USER = true;
        InitUtils.initAnalytics(app);
        idle();
        assertTrue(logged("Reyun has"));
        assertTrue(logged("upload register aq/qc oaid=null"));
        assertTrue(logged("爱奇艺激活失败"));
    }

    @Test
    public void startInitActivityRunsEveryStepThenFinishes() throws Exception {
        // With a first splash ad on an unsupported network, the step shows the error toast but
        // still starts ExcuteInitActivity for result with request code 0.
        InitManager.HAS_FIRST_SPLASH_AD = true;
        InitManager.FIRST_SPLASH_NET_WORK = "oppo";
        InitUtils.startInitActivity(activity, InitType.PermissionChecker.name());
        assertEquals("首次开屏广告平台配置错误", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        SharedPreferences prefs = activity.getSharedPreferences("yb_adsdk", 0);
        // The safe_city preference is written off the main thread, so this polls up to 250 times
        // at 20 ms, about five seconds, before checking it.
        for (int i = 0; i < 250 && !prefs.contains("safe_city"); i++) {
            Thread.sleep(20);
        }
        assertFalse(prefs.getBoolean("safe_city", true));
        // Creating ExcuteInitActivity starts the permission request; answering it with empty
        // arrays lets the remaining steps run.
        ExcuteInitActivity init = Robolectric.buildActivity(ExcuteInitActivity.class, started.intent).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get()
                .onRequestPermissionsResult(0, new String[0], new int[0]);
        // Finishing is posted to the main looper, so the activity only finishes after idle().
        assertFalse(init.isFinishing());
        idle();
        assertTrue(init.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(init).getResultCode());
        // A completed sequence ends first blood, so later starts are treated as repeats.
        assertFalse(InitManager.isFirstBlood());
    }

    @Test
    public void permissionStepShowsAgeTipAndAsksWhenNeeded() {
        // On first run the permission step opens PermissionsActivity, and the age tip image opens
        // the URL from the age_tip_url resource.
        InitUtils.start();
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.age_tip_imageView).performClick();
        assertEquals(activity.getString(R.string.age_tip_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // After first blood ends and every requested permission is granted, no activity is
        // started; the next step runs on the looper and sets the player activity.
        InitManager.endFirstBlood();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        InitUtils.start();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertSame(activity, SDKBridge.getUnityPlayerActivity());
    }

    @Test
    public void filterDropsFineLocation() {
        // The filter switch drops ACCESS_FINE_LOCATION from the "permissions" extra, leaving five
        // entries, one fewer than the six granted in the test above.
        InitManager.HAS_FILTER_PERMISSION = true;
        InitUtils.start();
        String[] asked = shadowOf(activity).getNextStartedActivity().getStringArrayExtra("permissions");
        assertEquals(5, asked.length);
        assertFalse(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void antiAddictHighOpensNoticeOtherLevelsLogInAsGuest() {
        // Low level: no notice is started, and start-up continues on the looper.
        RemoteConfig.PARAMS = PARAMS + "\nanti_addict=true\nanti_addict_level=Low";
        AntiAddictManager.getInstance().init("k", "ch");
        InitProcess.runStep(InitType.AntiAddict);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertSame(activity, SDKBridge.getUnityPlayerActivity());

        SDKBridge.setUnitPlayerActivity(null);
        // High level: the notice activity opens, and start-up waits for its button.
        RemoteConfig.PARAMS = PARAMS + "\nanti_addict=true\nanti_addict_level=High";
        AntiAddictManager.getInstance().init("k", "ch");
        InitProcess.runStep(InitType.AntiAddict);
        ysdkAntiAddictActivity notice = Robolectric.buildActivity(ysdkAntiAddictActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The notice's root layout is the first child of the content frame, and its second child
        // is the button that continues start-up. Continuing is posted, so the player activity is
        // only set after idle().
        ViewGroup layout = (ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        assertNull(SDKBridge.getUnityPlayerActivity());
        idle();
        assertSame(activity, SDKBridge.getUnityPlayerActivity());
    }

    @Test
    public void activityInitBindsAgentsAndPreloadsAfterTheFirstStart() {
        AdAgent inter = SDKBridge.getAgent(SDKBridge.INTER);
        // The first run binds agent contexts, sets the player activity and adds the privacy entry,
        // but does not preload while first blood is active.
        InitProcess.runStep(InitType.ActivityInit);
        assertSame(activity, inter.mContext);
        assertSame(activity, SDKBridge.getUnityPlayerActivity());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The entry is second from the end of the content children, so one more view follows it.
        View entry = content.getChildAt(content.getChildCount() - 2);
        assertEquals("隐私政策", ((TextView) entry).getText().toString());
        assertFalse(inter.isLoading());

        InitManager.endFirstBlood();
        // Once first blood has ended, the step preloads ads, and a third run does not repeat the
        // poly and waterfall init, which is logged only once.
        InitProcess.runStep(InitType.ActivityInit);
        assertTrue(inter.isLoading());
        idle();
        assertTrue(inter.isReady());
        InitProcess.runStep(InitType.ActivityInit);
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("initPolyAndWaterFall")).count());
    }

    @Test
    public void splashGoesOnWhenDismissedOrWithoutAd() {
        // Runs once with a splash unit and once with an empty one. In both cases the container is
        // attached, then detached after idling, and the host finishes, so start-up goes on whether
        // the ad closes or never loads.
        for (String params : new String[]{PARAMS, "topon.splash="}) {
            RemoteConfig.PARAMS = params;
            // Rebuilds the agents from the new params and binds them to the activity before the
            // step runs.
            InitUtils.initAdProp(app);
            InitUtils.needActivityInit(activity);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            InitProcess.host = host;
            InitProcess.runStep(InitType.Splash);
            ViewGroup container = SDKBridge.getSplashContainer();
            assertNotNull(container.getParent());
            idle();
            assertNull(container.getParent());
            assertTrue(host.isFinishing());
        }
    }

    @Test
    public void onActivityResultStartsTheClass() {
        // onActivityResult starts the given activity class from the given activity.
        InitUtils.onActivityResult(activity, PermissionsActivity.class);
        assertEquals(PermissionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
