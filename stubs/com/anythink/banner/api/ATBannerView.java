/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StubAd;

/**
 * A banner that shows when a loaded ad is in the view and the view is attached.
 */
public class ATBannerView extends FrameLayout {
    private StubAd ad;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        ad = new StubAd(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(listener::onBannerLoaded, listener::onBannerFailed);
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ad.isReady());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad.isReady()) {
            StubAd.post(() -> listener.onBannerShow(ad.info()));
        }
    }
}
