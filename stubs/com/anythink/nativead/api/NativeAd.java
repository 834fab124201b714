/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, ATAdInfo info, int width, int height) {
        this.context = context;
        this.info = info;
        this.ad = new CustomNativeAd(context, width, height);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /** Puts the renderer's view into the ad view and has the renderer draw the ad in it. */
    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(context, info.getNetworkFirmId());
        adView.removeAllViews();
        adView.addView(view);
        renderer.renderAdView(view, ad);
    }

    /** Adds the close button and reports the impression. */
    public void prepare(ATNativeAdView adView) {
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(adView, info));
        adView.addView(close);
        // Posted at once here; TopOn reports when the ad is seen.
        StubAd.post(() -> eventListener.onAdImpressed(adView, info));
    }
}
