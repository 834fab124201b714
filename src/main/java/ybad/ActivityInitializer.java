package ybad;

import android.app.Activity;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;

/**
 * Initialises every registered agent on the activity; nothing happens before there is one.
 */
public class ActivityInitializer {
    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        // Initialises agents in registration order. An agent registered later is not initialised.
        for (AdAgent agent : SDKBridge.getAgents()) {
            agent.init(activity);
        }
    }
}
