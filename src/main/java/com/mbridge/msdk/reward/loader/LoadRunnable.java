/*
 * Defers a reward-ad resource load: the runnable keeps three strings and an outer listener, and
 * when run it reads the rest of the arguments from the listener's loader and campaign, then passes
 * everything to the shared RewardResourceManager with a LoadRunnableCallback wrapping this
 * instance.
 */
package com.mbridge.msdk.reward.loader;

import android.os.Handler;

import com.mbridge.msdk.foundation.download.download.H5DownLoadManager;
import com.mbridge.msdk.reward.adapter.RewardResourceManager;

final class LoadRunnable implements Runnable {

    /**
     * Outer listener; its own loader and campaigns supply the remaining load arguments at run
     * time.
     */
    final RewardLoadListener listener;

    /**
     * These three strings go into the loadResources call as given; val$c is passed twice, in two
     * separate argument positions.
     */
    final String val$a;
    final String val$b;
    final String val$c;

    LoadRunnable(RewardLoadListener listener, String s, String s1, String s2) {
        this.listener = listener;
        this.val$a = s;
        this.val$b = s1;
        this.val$c = s2;
    }

    @Override
    public final void run() {
        // The listener's loader and campaign are read here, not in the constructor, so they must
        // be set before run.
        RewardResourceManager.getInstance().loadResources(
                this.listener.loader.isBidding,
                this.listener.loader.handler,
                this.listener.loader.isPreloadEnabled,
                this.listener.loader.isRetryLoad,
                this.val$a,
                this.listener.campaign.getRequestIdNotice(),
                this.val$b,
                this.val$c,
                this.listener.campaign.getMof_template_url(),
                this.listener.loader.adType,
                this.listener.campaign,
                this.listener.campaigns,
                H5DownLoadManager.getInstance().getH5ResAddress(this.listener.campaign.getMof_template_url()),
                this.val$c,
                this.listener.loader.rewardSetting,
                new LoadRunnableCallback(this),
                true);
    }

}
