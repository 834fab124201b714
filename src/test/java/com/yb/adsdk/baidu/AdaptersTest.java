/*
 * Robolectric tests for three adapters: BaiduInitManager, the topon Interface init, and the
 * RewardLoadListener path into the reward campaign loader. Each test calls the adapter directly,
 * then drains the main looper with idle() so posted work runs. It then checks either the callback
 * results gathered in heard or the messages logged under a tag, read back through logs(). Order is
 * part of each check: Baidu replies must arrive in the order callers registered, and reward log
 * lines must follow listener call order.
 */
package com.yb.adsdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.MediationInitCallback;
import com.mbridge.msdk.reward.loader.Campaign;
import com.mbridge.msdk.reward.loader.RewardCampaignLoader;
import com.mbridge.msdk.reward.loader.RewardLoadListener;
import com.yb.adsdk.topon.Interface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The Baidu adapter, the TopOn init and the Mintegral resource loader. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Callback results in arrival order, so assertions check both which caller was told and in
     * what sequence.
     */
    final List<String> heard = new ArrayList<>();

    /**
     * Builds a callback that records under the given name, so several waiting callers can be told
     * apart in heard.
     */
    MediationInitCallback callback(String name) {
        return new MediationInitCallback() {
            @Override
            public void onSuccess() {
                heard.add(name + " ok");
            }

            @Override
            public void onFail(String msg) {
                // The message is appended right after "fail", so a message of " | app id is empty"
                // yields "a fail | app id is empty".
                heard.add(name + " fail" + msg);
            }
        };
    }

    /**
     * Keeps only the message texts for one tag, in logging order, so they compare directly against
     * a list of strings.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static void idle() {
        // Runs the tasks already queued on the main looper; results posted there stay invisible
        // until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baiduStartsOnceAndTellsEveryWaitingCaller() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduInitManager manager = BaiduInitManager.getInstance();
        manager.initSDK(context, Map.of("app_id", ""), callback("a"));
        manager.initSDK(context, Map.of("app_id", ""), callback("b"));
        idle();
        assertEquals(List.of("a fail | app id is empty", "b fail | app id is empty"), heard);
        heard.clear();
        manager.initSDK(context, Map.of("app_id", "bd1"), callback("c"));
        manager.initSDK(context, Map.of("app_id", "bd1"), callback("d"));
        // Nothing has been heard before idling, so successful init results reach callers through
        // the main looper, not inside initSDK.
        assertEquals(List.of(), heard);
        idle();
        assertEquals(List.of("c ok", "d ok"), heard);
        // A single init log line for two waiting callers shows the SDK config ran only once.
        assertEquals(List.of("init 网盟demo bd1"), logs("BDAdConfig"));
        manager.initSDK(context, Map.of("app_id", "bd1"), callback("e"));
        // Index 2 comes after c and d, and no idle() precedes this check, so a caller arriving
        // after a successful init is answered at once.
        assertEquals("e ok", heard.get(2));
        assertEquals("stand-in", manager.getNetworkVersion());
        assertEquals("Baidu Custom", manager.getNetworkName());
    }

    @Test
    public void toponInitSetsLogAndChannelFirst() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // Expects the integration check line before the init line, which carries appId/appKey, the
        // channel and the debug flag.
        Interface.init(context, true, "a1", "k1", "ch");
        assertEquals(List.of("integration checking in Application", "init in Activity a1/k1 channel=ch debug=true"),
                logs("ATSDK"));
    }

    @Test
    public void loadRunnableHandsEachCampaignsValuesOn() {
        // The flags, 94 and "rs" given to the loader reappear in every logged line below, showing
        // that the loader's settings travel with each campaign.
        RewardCampaignLoader loader = new RewardCampaignLoader(true, new Handler(Looper.getMainLooper()), false, true, 94, "rs");
        Campaign first = new Campaign("q1", "https://h/t1.zip");
        Campaign second = new Campaign("q2", "");
        new RewardLoadListener(loader, first, List.of(first, second)).onCampaignLoaded("u1", "p1", "l1");
        new RewardLoadListener(loader, second, List.of(second)).onCampaignLoaded("u2", "p2", "l2");
        idle();
        assertEquals(List.of("true|true|false|true|u1|q1|p1|l1|https://h/t1.zip|94|q1|2|file:///mbridge/h5/t1.zip|l1|rs|true",
                "true|true|false|true|u2|q2|p2|l2||94|q2|1|null|l2|rs|true"), logs("RewardResourceManager"));
        assertEquals(List.of("resources of q1 loaded", "resources of q2 failed: no template for "), logs("RewardLoadListener"));
    }
}
