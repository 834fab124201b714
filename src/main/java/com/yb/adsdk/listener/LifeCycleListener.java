package com.yb.adsdk.listener;

/**
 * Handed in by the app; InitUtils.exit() reaches it.
 */
public interface LifeCycleListener {
    /**
     * A single method, so a lambda can stand for it.
     */
    void exit();
}
