/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * The load state that the stand-in's ads share: a placement id fills, an empty one fails.
 */
public class StubAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loading;
    private boolean ready;

    public StubAd(String placementId) {
        this.placementId = placementId;
    }

    public void load(Runnable loaded, Consumer<AdError> failed) {
        if (placementId == null || placementId.isEmpty()) {
            post(() -> failed.accept(new AdError("4001", "placement id is empty")));
        } else if (loading) {
            post(() -> failed.accept(new AdError("2005", "a load of this placement is in progress")));
        } else {
            loading = true;
            post(() -> {
                loading = false;
                ready = true;
                loaded.run();
            });
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Takes the loaded ad: the info of the ad that shows, or null when none is loaded. */
    public ATAdInfo take() {
        if (!ready) {
            return null;
        }
        ready = false;
        return info();
    }

    public ATAdInfo info() {
        // The ecpm is always 1.0 here; TopOn reports each ad's own.
        return new ATAdInfo(66, placementId, 1.0);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
