/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAd;

public class ATRewardVideoAd {
    private final StubAd ad;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        ad = new StubAd(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ad.load(listener::onRewardedVideoAdLoaded, listener::onRewardedVideoAdFailed);
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    /** Plays the loaded ad: start, reward, end and close; with none loaded, a play failure. */
    public void show(Activity activity) {
        ATAdInfo info = ad.take();
        if (info == null) {
            StubAd.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4002", "no ad is ready"), ad.info()));
            return;
        }
        // All four fire at once here; TopOn spreads them over playback and closes only when the
        // user does.
        StubAd.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
