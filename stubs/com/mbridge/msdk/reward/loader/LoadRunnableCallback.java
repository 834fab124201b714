/* Stand-in for the Mintegral SDK, which no registry serves here: called members only. */
package com.mbridge.msdk.reward.loader;

/** Reports the outcome of a resource load back to the listener that posted it. */
public class LoadRunnableCallback {
    private final LoadRunnable runnable;

    LoadRunnableCallback(LoadRunnable runnable) {
        this.runnable = runnable;
    }

    public void onResult(boolean ok, String msg) {
        runnable.listener.onResourcesLoaded(runnable.listener.campaign.getRequestIdNotice(), ok, msg);
    }
}
