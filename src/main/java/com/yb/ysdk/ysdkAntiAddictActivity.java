/*
 * Shows a fixed anti-addiction notice above a single button, stacked vertically.
 */
package com.yb.ysdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.adsdk.core.InitUtils;

/**
 * The High-level anti-addiction notice; its button goes on with the guest login.
 */
public class ysdkAntiAddictActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView notice = new TextView(this);
        notice.setText("根据国家防沉迷规定，未成年人仅可在规定时段进行游戏。");
        Button button = new Button(this);
        button.setText("我知道了");
        // Hands the flow on through InitUtils.startYSDKAntiAddict before finish(), so the notice
        // closes only after the next part has been started.
        button.setOnClickListener(v -> {
            InitUtils.startYSDKAntiAddict();
            finish();
        });
        layout.addView(notice);
        layout.addView(button);
        setContentView(layout);
    }
}
