package ybad;

import android.app.Activity;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;

/**
 * Gives the registered agents the activity as their context; nothing happens before there is one.
 */
public class ActivityBinder {
    public static void bind(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only agents registered at the time of the call get the context; later ones do not.
        for (AdAgent agent : SDKBridge.getAgents()) {
            agent.mContext = activity;
        }
    }
}
