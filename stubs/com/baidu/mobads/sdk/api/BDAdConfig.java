/* Stand-in for the Baidu ad SDK, which no registry serves here: called members only. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class BDAdConfig {
    private final String appName;
    private final String appsid;

    private BDAdConfig(String appName, String appsid) {
        this.appName = appName;
        this.appsid = appsid;
    }

    /** Starts the SDK for the app id; an empty one is refused. */
    public void init() {
        if (appsid == null || appsid.isEmpty()) {
            throw new IllegalArgumentException("app id is empty");
        }
        Log.i("BDAdConfig", "init " + appName + " " + appsid);
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String name) {
            appName = name;
            return this;
        }

        public Builder setAppsid(String id) {
            appsid = id;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        /**
         * Both settings are dropped here, though the Baidu SDK applies them.
         */
        public Builder setHttps(boolean https) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appName, appsid);
        }
    }
}
