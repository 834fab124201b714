/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAd;

import java.util.HashMap;
import java.util.Map;

/** Loads native ads of the size that the local extras "key_width" and "key_height" ask for. */
public class ATNative {
    private final Context context;
    private final StubAd ad;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.ad = new StubAd(placementId);
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        ad.load(listener::onNativeAdLoaded, listener::onNativeAdLoadFail);
    }

    /** Takes the loaded ad, or null when none is loaded. */
    public NativeAd getNativeAd() {
        ATAdInfo info = ad.take();
        return info == null ? null : new NativeAd(context, info,
                (Integer) localExtra.getOrDefault("key_width", 0), (Integer) localExtra.getOrDefault("key_height", 0));
    }
}
