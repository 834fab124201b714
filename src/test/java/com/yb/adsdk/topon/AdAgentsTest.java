/*
 * Robolectric tests for the topon ad agents (banner, interstitial, reward, native and splash) as
 * SDKBridge registers them from remote params. register() fills RemoteConfig.PARAMS, builds the
 * topon unit properties, registers the agents and binds them to the activity. Calling it again
 * with an empty topon.* key yields agents whose loads fail. Each test drives an agent with loadAd,
 * showAd or closeAd, advances the main looper clock with idle(seconds) so posted and delayed work
 * runs, and counts lifecycle log lines per AdStatus. Results meant for the app arrive through the
 * ChannelSDKListener into heard.
 */
package com.yb.adsdk.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerView;
import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.LogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ybad.ActivityBinder;
import ybad.ActivityInitializer;

@RunWith(RobolectricTestRunner.class)
public class AdAgentsTest {
    Application app;
    Activity activity;
    /**
     * Records channel callbacks in order, so tests can check both their count and their values.
     */
    final List<String> heard = new ArrayList<>();
    final ChannelSDKListener channel = new ChannelSDKListener() {
        @Override
        public void onChannelRewarded(boolean rewarded) {
            heard.add("rewarded " + rewarded);
        }

        @Override
        public void onChannelShowSplashFinished() {
            heard.add("splash finished");
        }
    };

    @Before
    public void setUp() {
        LogUtil.setLogEnable(true);
        // The auto banner timer is static state; stopping it keeps a timer left running by another
        // test from starting loads here.
        AdTimerManager.stopAutoBanner();
        InitManager.LEFT_PADDING_NATIVE = 0;
        InitManager.FIRST_SPLASH_NET_WORK = "bytedance";
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKBridge.setActivity(activity);
        // Agents show into the player activity, so it is set to the same activity the agents are
        // bound to.
        SDKBridge.setUnitPlayerActivity(activity);
        register("");
    }

    /** Registers the topon agents as the app init does, with the extra remote parameters, on the activity. */
    void register(String extra) {
        // extra is appended after the default keys; tests pass an empty key such as
        // "topon.banner=" and expect that unit to fail to load.
        RemoteConfig.PARAMS = "topon.banner=b1\ntopon.inter=i1\ntopon.reward=r1\ntopon.native=v1\ntopon.splash=s1\n"
                + "topon.splash.source_id=sid\ntopon.splash.source_key=sk\n" + extra;
        SDKBridge.initPolyAdProp("topon");
        SDKBridge.regesiter();
        // Initialize and bind must follow registration, so the newly registered agents get this
        // activity.
        ActivityInitializer.init(activity);
        ActivityBinder.bind(activity);
    }

    static void idle(int seconds) {
        // Advances the paused main looper clock by the given time and runs every task due by then;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static long count(AdAgent agent, AdAgent.AdStatus status) {
        // The trailing space in the prefix keeps onShowAd from also matching onShowAdError lines.
        return ShadowLog.getLogsForTag(agent.getClass().getSimpleName()).stream()
                .filter(l -> l.msg.startsWith(status + " ")).count();
    }

    static void assertShown(AdAgent agent, String source) {
        // After a show, the unit properties carry the platform TopOnAdx, the unit key as source
        // id, and an eCPM of 1.0.
        assertEquals("TopOnAdx", agent.mAdUnitProp.adPlatform);
        assertEquals(source, agent.mAdUnitProp.adsourceId);
        assertEquals(1.0, agent.mAdUnitProp.adECPM, 0);
    }

    FrameLayout bannerLayout() {
        return activity.findViewById(com.yb.adsdk.R.id.hf_activity_banner_container);
    }

    @Test
    public void bannerLoadsAndShowsAtTheBottomThenCloses() {
        AdAgent banner = SDKBridge.getAgent(SDKBridge.BANNER);
        AdTimerManager.startAutoBanner();
        banner.loadAd();
        assertTrue(banner.isLoading());
        idle(0);
        FrameLayout layout = bannerLayout();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity);
        View view = layout.getChildAt(0);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, view.getLayoutParams().width);
        // Height is 5/32 of the screen width, computed in integers before scaling; for example,
        // width 320 gives 5*320/32 = 50, which is then multiplied by T_BANNER_HEIGHT and rounded.
        assertEquals(Math.round(5 * width / 32 * InitManager.T_BANNER_HEIGHT), view.getLayoutParams().height);
        assertEquals(1, count(banner, AdAgent.AdStatus.onShowAd));
        assertShown(banner, "b1");
        idle(30);
        // After 30 seconds the content frame still holds one child, so timed work has not added a
        // second layout.
        assertEquals(1, activity.<ViewGroup>findViewById(android.R.id.content).getChildCount());
        long loads = count(banner, AdAgent.AdStatus.onLoadAdStart);
        // closeAd hides the view instead of removing it; with the auto banner timer running,
        // another load starts within 30 seconds.
        banner.closeAd();
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(1, count(banner, AdAgent.AdStatus.onCloseAd));
        idle(30);
        assertEquals(loads + 1, count(banner, AdAgent.AdStatus.onLoadAdStart));
    }

    @Test
    public void bannerPositionAndLandscapeWidth() {
        // Switches to landscape before a new activity is built, so the width rule for landscape
        // applies.
        RuntimeEnvironment.setQualifiers("land");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKBridge.setUnitPlayerActivity(activity);
        Bundle meta = new Bundle();
        meta.putString("sdk.banner.gravity", "TOP");
        // The manifest meta-data sdk.banner.gravity of TOP moves the banner to the top.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        AdAgent banner = SDKBridge.getAgent(SDKBridge.BANNER);
        banner.showAd();
        banner.loadAd();
        idle(0);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bannerLayout().getLayoutParams()).gravity);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // In landscape the width is the screen width times T_BANNER_WIDTH, not the full width.
        assertEquals(Math.round(dm.widthPixels * InitManager.T_BANNER_WIDTH), bannerLayout().getChildAt(0).getLayoutParams().width);

        register("");
        // Explicit layout params put a new layout second in the content frame, and its inner
        // container takes the given gravity, LEFT.
        SDKBridge.getAgent(SDKBridge.BANNER).loadAd(new FrameLayout.LayoutParams(1, 1, Gravity.LEFT));
        idle(0);
        FrameLayout layout = (FrameLayout) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(1);
        FrameLayout inner = layout.findViewById(com.yb.adsdk.R.id.hf_activity_banner_container);
        assertEquals(Gravity.LEFT, ((FrameLayout.LayoutParams) inner.getLayoutParams()).gravity);
    }

    @Test
    public void bannerRetriesUnlessTheLoadIsInProgress() {
        AdAgent banner = SDKBridge.getAgent(SDKBridge.BANNER);
        banner.showAd();
        AdTimerManager.stopAutoBanner();
        assertEquals(0, count(banner, AdAgent.AdStatus.onLoadAdStart));
        // Three load starts are expected within five seconds of these calls, and no more in the
        // following ten.
        banner.loadAd();
        banner.showAd();
        banner.loadAd();
        idle(0);
        assertEquals(0, count(banner, AdAgent.AdStatus.onLoadAdError));
        idle(5);
        assertEquals(3, count(banner, AdAgent.AdStatus.onLoadAdStart));
        idle(10);
        assertEquals(3, count(banner, AdAgent.AdStatus.onLoadAdStart));

        register("topon.banner=");
        banner = SDKBridge.getAgent(SDKBridge.BANNER);
        // An empty banner key fails at once and fails again within ten seconds, so an error is
        // retried.
        banner.loadAd();
        idle(0);
        assertEquals(1, count(banner, AdAgent.AdStatus.onLoadAdError));
        idle(10);
        assertEquals(2, count(banner, AdAgent.AdStatus.onLoadAdError));

        register("");
        banner = SDKBridge.getAgent(SDKBridge.BANNER);
        // Without a player activity, loadAd starts nothing; once the activity is set back, a load
        // follows within five seconds and the banner becomes ready.
        SDKBridge.setUnitPlayerActivity(null);
        banner.loadAd();
        assertFalse(banner.isLoading());
        SDKBridge.setUnitPlayerActivity(activity);
        idle(5);
        assertTrue(banner.isReady());
    }

    @Test
    public void interstitialLoadsShowsAndReportsErrors() {
        AdAgent inter = SDKBridge.getAgent(SDKBridge.INTER);
        // Showing before any load reports one show error.
        inter.showAd();
        inter.loadAd();
        // A second loadAd while the first is in progress starts no further load.
        inter.loadAd();
        idle(0);
        assertEquals(1, count(inter, AdAgent.AdStatus.onShowAdError));
        assertEquals(1, count(inter, AdAgent.AdStatus.onLoadAdStart));
        assertTrue(inter.isReady());
        // One show passes through onShowAd, onShowComplete and onCloseAd once each and leaves the
        // agent not ready.
        inter.showAd();
        idle(0);
        assertFalse(inter.isReady());
        for (AdAgent.AdStatus s : new AdAgent.AdStatus[]{AdAgent.AdStatus.onShowAd, AdAgent.AdStatus.onShowComplete, AdAgent.AdStatus.onCloseAd}) {
            assertEquals(1, count(inter, s));
        }
        assertShown(inter, "i1");

        register("topon.inter=");
        inter = SDKBridge.getAgent(SDKBridge.INTER);
        inter.loadAd();
        idle(0);
        assertEquals(1, count(inter, AdAgent.AdStatus.onLoadAdError));
        assertFalse(inter.isLoading());
    }

    @Test
    public void rewardReachesTheAppsListener() {
        AdAgent reward = SDKBridge.getAgent(SDKBridge.REWARD);
        reward.loadAd();
        idle(0);
        reward.showAd();
        idle(0);
        // Without a channel listener, the reward is logged as missing instead of delivered, yet
        // onShowComplete still counts for both shows.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("mChannelSDKListener is null!!!")));
        reward.mChannelSDKListener = channel;
        reward.loadAd();
        idle(0);
        reward.showAd();
        idle(0);
        assertEquals(List.of("rewarded true"), heard);
        assertEquals(2, count(reward, AdAgent.AdStatus.onShowComplete));
        assertShown(reward, "r1");

        register("topon.reward=");
        reward = SDKBridge.getAgent(SDKBridge.REWARD);
        reward.loadAd();
        idle(0);
        assertEquals(1, count(reward, AdAgent.AdStatus.onLoadAdError));
    }

    @Test
    public void nativeRendersIntoItsContainerAndCloses() {
        NativeAdAgent agent = (NativeAdAgent) SDKBridge.getAgent(SDKBridge.NATIVE);
        // A plain loadAd before any layout params starts nothing; after one call with params,
        // later plain loads proceed.
        agent.loadAd();
        assertFalse(agent.isLoading());
        InitManager.LEFT_PADDING_NATIVE = 0.1f;
        agent.loadAd(new FrameLayout.LayoutParams(1, 1, Gravity.TOP));
        idle(0);
        agent.loadAd();
        idle(0);
        // The ad view is attached to the content frame but stays GONE until showAd.
        assertSame(agent.adView.getParent(), activity.findViewById(android.R.id.content));
        assertEquals(View.GONE, agent.adView.getVisibility());
        agent.showAd();
        idle(0);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        LinearLayout container = (LinearLayout) agent.adView.getChildAt(0);
        View media = container.getChildAt(0);
        // The int cast truncates each size. Left padding is width times LEFT_PADDING_NATIVE: 0.1
        // of a 320 px screen gives 32.
        assertEquals((int) (dm.widthPixels * InitManager.WIDTH_NATIVE), media.getMinimumWidth());
        assertEquals((int) (dm.heightPixels * InitManager.HEIGHT_NATIVE), media.getMinimumHeight());
        assertEquals((int) (dm.heightPixels * InitManager.HEIGHT_NATIVE), media.getLayoutParams().height);
        assertEquals(Gravity.TOP, container.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals((int) (dm.widthPixels * 0.1f), container.getPaddingLeft());
        assertEquals(com.yb.adsdk.R.drawable.native_bg, shadowOf(media.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, agent.adView.getVisibility());
        assertShown(agent, "v1");
        // The second child of adView is the close control; clicking it removes the view and logs
        // one close.
        agent.adView.getChildAt(1).performClick();
        assertNull(agent.adView.getParent());
        assertEquals(1, count(agent, AdAgent.AdStatus.onCloseAd));
    }

    @Test
    public void splashShowsInItsContainerAndFinishes() {
        FrameLayout container = new FrameLayout(activity);
        // Gives the splash agent the activity and container it shows in.
        SDKBridge.setSplash(activity, container);
        SplashAdAgent splash = (SplashAdAgent) SDKBridge.getAgent(SDKBridge.SPLASH);
        splash.mChannelSDKListener = channel;
        splash.loadAd();
        idle(0);
        assertEquals(1, count(splash, AdAgent.AdStatus.onShowAd));
        // The container is empty after the show, so the splash view does not stay in it once
        // finished.
        assertEquals(0, container.getChildCount());
        assertShown(splash, "s1");
        // firstLoadAd chooses the recorded platform from FIRST_SPLASH_NET_WORK: bytedance gives
        // csj with the source_id param, and qq gives ylh.
        InitManager.FIRST_SPLASH_NET_WORK = "bytedance";
        splash.firstLoadAd();
        idle(0);
        assertEquals("csj", splash.mAdUnitProp.adPlatform);
        assertEquals("sid", splash.mAdUnitProp.adsourceId);
        InitManager.FIRST_SPLASH_NET_WORK = "qq";
        splash.firstLoadAd();
        idle(0);
        assertEquals("ylh", splash.mAdUnitProp.adPlatform);
        // One finish each for loadAd and the two firstLoadAd calls.
        assertEquals(List.of("splash finished", "splash finished", "splash finished"), heard);

        register("topon.splash=");
        splash = (SplashAdAgent) SDKBridge.getAgent(SDKBridge.SPLASH);
        splash.mChannelSDKListener = channel;
        splash.loadAd();
        idle(0);
        assertEquals(1, count(splash, AdAgent.AdStatus.onLoadAdError));
        // A failed load still tells the app that the splash finished, as the fourth entry.
        assertEquals(4, heard.size());

        long shows = count(splash, AdAgent.AdStatus.onShowAd);
        // After a load timeout, a late onAdLoaded still notifies the app once more but shows
        // nothing.
        splash.onAdLoadTimeout();
        splash.onAdLoaded(true);
        idle(0);
        assertEquals(5, heard.size());
        assertEquals(shows, count(splash, AdAgent.AdStatus.onShowAd));
    }
}
