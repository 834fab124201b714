/*
 * Shows the splash ad in a full-size container over the given activity, storing both in SDKBridge.
 * When the agent reports the splash finished, it removes the container and, if next is set,
 * advances the start-up. With splash disabled or no splash agent it ends at once.
 */
package ybad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Shows the splash ad in a container over the activity; when it ends the container goes and, for
 * next, the start-up goes on.
 */
public class SplashAd {
    public static void show(Activity activity, final boolean next) {
        AdAgent agent = SDKBridge.getAgent(SDKBridge.SPLASH);
        // Calling finish with a null container skips the removal but still advances when next is
        // set.
        if (!InitManager.HAS_SPLASH_AD || agent == null) {
            finish(null, next);
            return;
        }
        final FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        SDKBridge.setSplash(activity, container);
        // Overwrites any listener the splash agent held; only the finished callback matters here.
        agent.mChannelSDKListener = new ChannelSDKListener() {
            @Override
            public void onChannelRewarded(boolean rewarded) {
                LogUtil.d("splash gives no reward");
            }

            @Override
            public void onChannelShowSplashFinished() {
                finish(container, next);
            }
        };
        if (InitManager.HAS_FIRST_SPLASH_AD && InitManager.isFirstBlood()) {
            agent.firstLoadAd();
        } else {
            agent.loadAd();
        }
    }

    private static void finish(ViewGroup container, boolean next) {
        // The parent check removes the container only while it is still attached.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (next) {
            InitProcess.nextStep();
        }
    }
}
