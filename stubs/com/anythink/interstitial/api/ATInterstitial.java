/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAd;

public class ATInterstitial {
    private final StubAd ad;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        ad = new StubAd(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ad.load(listener::onInterstitialAdLoaded, listener::onInterstitialAdLoadFail);
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    /** Plays the loaded ad through to its close; with none loaded, a video error. */
    public void show(Activity activity) {
        ATAdInfo info = ad.take();
        if (info == null) {
            StubAd.post(() -> listener.onInterstitialAdVideoError(new AdError("4002", "no ad is ready")));
            return;
        }
        // All four fire at once here; TopOn spreads them over playback and closes only when the
        // user does.
        StubAd.post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
