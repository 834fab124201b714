package com.yb.adsdk.plugin;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.yb.adsdk.polyutils.LogUtil;

public class PermissionsChecker {
    private final Activity activity;

    public PermissionsChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when any of the permissions is not granted; with log set, each missing one is logged.
     */
    public boolean lacksPermissions(boolean log, String... permissions) {
        boolean lacks = false;
        // Every permission is checked rather than stopping at the first missing one, so all are
        // logged. An empty list gives false.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacks = true;
                if (log) {
                    LogUtil.d("lacks permission " + permission);
                }
            }
        }
        return lacks;
    }
}
