/* Stand-in for the Mintegral SDK, which no registry serves here: called members only. */
package com.mbridge.msdk.reward.adapter;

import android.os.Handler;
import android.util.Log;

import com.mbridge.msdk.reward.loader.Campaign;
import com.mbridge.msdk.reward.loader.LoadRunnableCallback;

import java.util.List;

/** Loads a campaign's resources: it succeeds when the template has a local address. */
public class RewardResourceManager {
    private static final RewardResourceManager INSTANCE = new RewardResourceManager();

    public static RewardResourceManager getInstance() {
        return INSTANCE;
    }

    public void loadResources(boolean isBidding, Handler handler, boolean isPreload, boolean isRetry, String unitId,
                              String requestId, String placementId, String localId, String templateUrl, int adType,
                              Campaign campaign, List<Campaign> campaigns, String h5Address, String localId2,
                              String rewardSetting, LoadRunnableCallback callback, boolean notify) {
        Log.i("RewardResourceManager", String.join("|", String.valueOf(isBidding), String.valueOf(handler != null),
                String.valueOf(isPreload), String.valueOf(isRetry), unitId, requestId, placementId, localId,
                templateUrl, String.valueOf(adType), campaign.getRequestIdNotice(), String.valueOf(campaigns.size()),
                h5Address, localId2, rewardSetting, String.valueOf(notify)));
        if (notify) {
            callback.onResult(h5Address != null, h5Address != null ? "" : "no template for " + templateUrl);
        }
    }
}
