/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/**
 * A custom network's adapter, which the SDK asks to start its network.
 */
public abstract class ATInitMediation {
    public abstract String getNetworkVersion();

    public abstract void initSDK(Context context, Map<String, Object> params, MediationInitCallback callback);

    public abstract String getNetworkName();
}
