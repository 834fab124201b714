/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.StubAd;

/**
 * A splash that fills its container while it shows, then is dismissed.
 */
public class ATSplashAd {
    private final Context context;
    private final StubAd ad;
    private final ATMediationRequestInfo requestInfo;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this(context, placementId, null, listener);
    }

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener) {
        this.context = context;
        this.ad = new StubAd(placementId);
        this.requestInfo = requestInfo;
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    public void loadAd() {
        ad.load(() -> listener.onAdLoaded(false), listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = requestInfo != null ? requestInfo.info() : ad.info();
        ad.take();
        View view = new View(context);
        container.addView(view);
        // Dismisses in the same post as show, loaded or not; the TopOn SDK dismisses only after
        // the splash ends.
        StubAd.post(() -> {
            listener.onAdShow(info);
            container.removeView(view);
            listener.onAdDismiss(info, null);
        });
    }
}
