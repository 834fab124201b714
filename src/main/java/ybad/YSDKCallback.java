package ybad;

import com.tencent.ysdk.api.AntiAddictListener;
import com.tencent.ysdk.api.UserListener;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * The start-up's answer to the YSDK login: a guest login that succeeds goes on with the start-up.
 */
public class YSDKCallback implements UserListener, AntiAddictListener {
    @Override
    public void onLoginNotify(boolean success, String msg) {
        LogUtil.d("YSDK login " + success + " " + msg);
        // Only a successful login calls nextStep, so a failed login does not move the start-up on
        // from here.
        if (success) {
            InitProcess.nextStep();
        }
    }

    @Override
    public void onTimeLimitNotify(String msg) {
        LogUtil.d("YSDK anti-addict " + msg);
    }
}
