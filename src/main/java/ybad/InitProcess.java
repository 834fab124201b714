package ybad;

import android.app.Activity;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.process.InitType;

/**
 * Runs the start-up steps in their order; past the last one the process ends.
 */
public class InitProcess {
    /** The activity that runs the process and finishes when it ends, if any. */
    public static Activity host;
    /**
     * Kept so nextStep knows where to go on. Calling nextStep before any runStep throws a
     * NullPointerException.
     */
    private static InitType current;

    public static void runStep(InitType step) {
        current = step;
        switch (step) {
            case PermissionChecker:
                InitUtils.startPermissionChecker();
                break;
            case AntiAddict:
                InitUtils.startAntiAddict();
                break;
            case ActivityInit:
                InitUtils.needActivityInit(SDKBridge.getActivity());
                break;
            case Splash:
                InitUtils.showSplash();
                break;
        }
    }

    public static void nextStep() {
        // After AntiAddict (1) comes ActivityInit (2). After Splash (3), next is 4 and the process
        // ends.
        int next = current.ordinal() + 1;
        if (next < InitType.values().length) {
            runStep(InitType.values()[next]);
            return;
        }
        // Marks the first start-up as done, so isFirstBlood reads false from now on.
        InitManager.endFirstBlood();
        if (host != null) {
            host.setResult(Activity.RESULT_OK);
            host.finish();
            // Cleared so a later end does not finish this activity again.
            host = null;
        }
    }
}
