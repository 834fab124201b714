/*
 * Renders a native ad into one reused LinearLayout container. createView builds the container once
 * and detaches it from any old parent so it can be returned again. renderAdView passes the ad to
 * renderAd, which replaces the container's children with the ad's media view, sized and padded as
 * fractions of the Unity activity's screen. The params passed to setLayoutParams are shared state:
 * createView applies them to the container and renderAd reads their gravity, so setLayoutParams
 * must come first.
 */
package com.yb.adsdk.topon;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.a_2;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;

public class NativeAdRenderer implements ATNativeAdRenderer {

    FrameLayout.LayoutParams layoutParams;
    Context context;
    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    public void renderAd(View parent, final CustomNativeAd ad) {
        // The cast only succeeds for LinearLayout parents, such as the container returned by
        // createView.
        LinearLayout parentView = (LinearLayout) parent;
        View mediaView = ad.getAdMediaView(parentView);

        // With no media view the container keeps whatever it already holds.
        if (mediaView != null) {
            parentView.removeAllViews();
            // A view can have only one parent, and addView on a view that still has one throws, so
            // it is detached first.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            mediaView.setBackgroundResource(R.drawable.native_bg);

            DisplayMetrics dm = SDKBridge.getUnityPlayerActivity().getResources().getDisplayMetrics();

            // For example, a 1080 px wide screen with WIDTH_NATIVE of 0.9 gives 972 px; the int
            // cast truncates any fraction.
            int width = (int) (dm.widthPixels * InitManager.WIDTH_NATIVE);
            int height = (int) (dm.heightPixels * InitManager.HEIGHT_NATIVE);

            // Left and right padding scale with screen width, and top and bottom with screen
            // height.
            int left = (int) (InitManager.LEFT_PADDING_NATIVE * dm.widthPixels);
            int top = (int) (InitManager.TOP_PADDING_NATIVE * dm.heightPixels);
            int right = (int) (InitManager.RIGHT_PADDING_NATIVE * dm.widthPixels);
            int bottom = (int) (InitManager.BOTTOM_PADDING_NATIVE * dm.heightPixels);

            mediaView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parentView.addView(mediaView, new FrameLayout.LayoutParams(width, height));
            // Needs setLayoutParams to have been called first; a null layoutParams throws here.
            parentView.setGravity(layoutParams.gravity);
            parentView.setPadding(left,
                    top,
                    right,
                    bottom);
        }
    }
    View container;
    int viewType;
    @Override
    public View createView(Context context, int networkType) {
        // The container is built only on the first call, with that call's context, and is reused
        // afterwards.
        if(container == null) {
            container = new LinearLayout(context);
            container.setLayoutParams(layoutParams);
            Log.d("NativeAdRenderer",container + "" + layoutParams);
        }
        viewType = networkType;
        // The container is detached here so the caller can attach it to a new parent.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        return container;
    }


    @Override
    public void renderAdView(View view, a_2 nativeAd) {
        renderAd(view, (CustomNativeAd) nativeAd);
    }

    public void setLayoutParams(FrameLayout.LayoutParams l) {
        this.layoutParams = l;
    }

}
