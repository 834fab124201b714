/* Stand-in for the Mintegral SDK, which no registry serves here: called members only. */
package com.mbridge.msdk.reward.loader;

import android.os.Handler;

/** The reward loader's settings that the resource load reads. */
public class RewardCampaignLoader {
    final boolean isBidding;
    final Handler handler;
    final boolean isPreloadEnabled;
    final boolean isRetryLoad;
    final int adType;
    final String rewardSetting;

    public RewardCampaignLoader(boolean isBidding, Handler handler, boolean isPreloadEnabled, boolean isRetryLoad,
                                int adType, String rewardSetting) {
        this.isBidding = isBidding;
        this.handler = handler;
        this.isPreloadEnabled = isPreloadEnabled;
        this.isRetryLoad = isRetryLoad;
        this.adType = adType;
        this.rewardSetting = rewardSetting;
    }
}
