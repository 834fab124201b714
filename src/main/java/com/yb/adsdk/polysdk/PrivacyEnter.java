/*
 * Adds a clickable policy label at the activity's bottom left, over its existing content; a click
 * opens the policy URL in a viewer.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yb.adsdk.R;

/**
 * A privacy-policy entry over the activity that opens the policy page.
 */
public class PrivacyEnter {
    public static void init(final Activity activity) {
        TextView entry = new TextView(activity);
        entry.setText(R.string.privacy_policy);
        // The URL comes from string resources and is resolved at click time through the activity.
        entry.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.privacy_policy_url)))));
        activity.addContentView(entry, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
    }
}
