/* Stand-in for the Mintegral SDK, which no registry serves here: called members only. */
package com.mbridge.msdk.reward.loader;

import android.util.Log;

import java.util.List;

/** Hears that a campaign's data has loaded, and posts the load of its resources. */
public class RewardLoadListener {
    final RewardCampaignLoader loader;
    final Campaign campaign;
    final List<Campaign> campaigns;

    public RewardLoadListener(RewardCampaignLoader loader, Campaign campaign, List<Campaign> campaigns) {
        this.loader = loader;
        this.campaign = campaign;
        this.campaigns = campaigns;
    }

    public void onCampaignLoaded(String unitId, String placementId, String localId) {
        loader.handler.post(new LoadRunnable(this, unitId, placementId, localId));
    }

    void onResourcesLoaded(String requestId, boolean ok, String msg) {
        Log.i("RewardLoadListener", "resources of " + requestId + (ok ? " loaded" : " failed: " + msg));
    }
}
