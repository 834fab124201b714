/* Stand-in for Tencent YSDK, a sign-in service that no registry serves here: called members only. */
package com.tencent.ysdk.api;

public interface UserListener {
    void onLoginNotify(boolean success, String msg);
}
