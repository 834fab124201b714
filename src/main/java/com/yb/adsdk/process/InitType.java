package com.yb.adsdk.process;

/**
 * The start-up steps, in the order that InitProcess runs them.
 */
public enum InitType {
    /**
     * nextStep moves by ordinal, so the order of these constants is the order of the steps.
     */
    PermissionChecker, AntiAddict, ActivityInit, Splash
}
