/*
 * Drives the library end to end inside Robolectric. It fills the settings and remote parameters
 * and runs the init listener's three callbacks. It then starts a game activity and replays each
 * activity start that Robolectric only records, so the start-up steps actually run. Last, it loads
 * and shows the banner, interstitial, rewarded and native agents, idling the main looper between
 * calls so posted work runs, and prints the network, source and ECPM each unit reports.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.process.InitType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A game's app using the library, with Robolectric as its Android host: mvn -B -q -Pexample test */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** The game's activity: it starts the library's start-up process. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            InitUtils.startInitActivity(this, InitType.PermissionChecker.name());
        }
    }

    /**
     * Runs the main-looper tasks that are due now; tasks posted with a delay, such as
     * AdTimerManager's 30-second ticks, stay queued until the clock moves.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * adPlatform and adsourceId stay null and adECPM stays 0.0 until the agent writes them, since
     * AdUnitProp's constructor sets only the key.
     */
    static void print(String what, AdAgent agent) {
        System.out.println(what + ": shown by " + agent.mAdUnitProp.adPlatform + ", source "
                + agent.mAdUnitProp.adsourceId + ", ecpm " + agent.mAdUnitProp.adECPM);
    }

    @Test
    public void game() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These must be set before the listener runs. SDKBridge.initPolyAdProp looks keys up as
        // network.type, so for topon, InitManager.NETWORK's default, the line
        // topon.banner=banner-1 becomes the banner unit's key.
        InitManager.TOPON_APP_KEY = "demo-key";
        InitManager.um_app_channel = "demo";
        RemoteConfig.NAK = "demo-app";
        RemoteConfig.PARAMS = "topon.banner=banner-1\ntopon.inter=inter-1\ntopon.reward=reward-1\n"
                + "topon.native=native-1\ntopon.splash=splash-1";
        InitListener init = InitUtils.genInitListener(app, () -> System.out.println("exit"));
        init.OnLoadedRemoteConfig();
        init.OnInitAnalytics();
        init.OnInitEnd();
        System.out.println("app init: agents registered, banner unit " + SDKBridge.getAgent(SDKBridge.BANNER).mAdUnitProp.adKey);

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Robolectric records started activities without launching them, so the intent
        // GameActivity started for a result is replayed into a real ExcuteInitActivity, whose
        // onCreate runs the step named in it.
        ShadowActivity.IntentForResult run = shadowOf(game).getNextStartedActivityForResult();
        ExcuteInitActivity process = Robolectric.buildActivity(ExcuteInitActivity.class, run.intent).setup().get();
        // No permission dialog answers here, so the result is delivered by hand;
        // PermissionsActivity ignores the arrays and moves the process to its next step.
        Robolectric.buildActivity(PermissionsActivity.class, shadowOf(game).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(0, new String[0], new int[0]);
        idle();
        // isFinishing becomes true once InitProcess passes its last step, which finishes the host
        // with RESULT_OK.
        System.out.println("start-up: ended " + process.isFinishing() + ", result " + shadowOf(process).getResultCode()
                + " for request " + run.requestCode);

        AdAgent banner = SDKBridge.getAgent(SDKBridge.BANNER);
        banner.showAd();
        banner.loadAd();
        idle();
        print("banner", banner);

        AdAgent inter = SDKBridge.getAgent(SDKBridge.INTER);
        inter.loadAd();
        idle();
        inter.showAd();
        idle();
        print("interstitial", inter);

        AdAgent reward = SDKBridge.getAgent(SDKBridge.REWARD);
        reward.mChannelSDKListener = new ChannelSDKListener() {
            @Override
            public void onChannelRewarded(boolean rewarded) {
                System.out.println("rewarded video: rewarded " + rewarded);
            }

            @Override
            public void onChannelShowSplashFinished() {
                System.out.println("rewarded video: not a splash");
            }
        };
        reward.loadAd();
        idle();
        reward.showAd();
        idle();
        print("rewarded video", reward);

        AdAgent nativeAd = SDKBridge.getAgent(SDKBridge.NATIVE);
        // The layout params reach AdAgent.loadAd(params), whose base version ignores them and
        // calls loadAd().
        nativeAd.loadAd(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        idle();
        nativeAd.showAd();
        idle();
        print("native", nativeAd);
    }
}
