/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.a_2;

/** A native ad whose creative is one media view of the requested size. */
public class CustomNativeAd extends a_2 {
    private final View mediaView;

    public CustomNativeAd(Context context, int width, int height) {
        mediaView = new View(context);
        mediaView.setMinimumWidth(width);
        mediaView.setMinimumHeight(height);
    }

    public View getAdMediaView(Object... args) {
        return mediaView;
    }
}
