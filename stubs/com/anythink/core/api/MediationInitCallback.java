/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String msg);
}
