package com.mbridge.msdk.reward.loader;

import android.os.Handler;

import com.mbridge.msdk.foundation.download.download.H5DownLoadManager;
import com.mbridge.msdk.reward.adapter.RewardResourceManager;

final class LoadRunnable implements Runnable {

    /**
     * Outer listener; its own this$0 and val$a, val$b supply the remaining load arguments at run
     * time.
     */
    final RewardLoadListener this$0;

    /**
     * The three strings are fixed at construction and reused unchanged on every run.
     */
    final String val$a;
    final String val$b;
    final String val$c;

    LoadRunnable(RewardLoadListener listener, String s, String s1, String s2) {
        this.this$0 = listener;
        this.val$a = s;
        this.val$b = s1;
        this.val$c = s2;
    }

    @Override
    public final void run() {
        // Each call builds a fresh LoadRunnableCallback bound to this runnable, and passes val$c
        // twice, once after val$b and again after the H5 resource address.
        RewardResourceManager.getInstance().loadResources(
                this.this$0.this$0.isBidding,
                this.this$0.this$0.handler,
                this.this$0.this$0.isPreloadEnabled,
                this.this$0.this$0.isRetryLoad,
                this.val$a,
                this.this$0.val$a.getRequestIdNotice(),
                this.val$b,
                this.val$c,
                this.this$0.val$a.getMof_template_url(),
                this.this$0.this$0.adType,
                this.this$0.val$a,
                this.this$0.val$b,
                H5DownLoadManager.getInstance().getH5ResAddress(this.this$0.val$a.getMof_template_url()),
                this.val$c,
                this.this$0.this$0.rewardSetting,
                new LoadRunnableCallback(this),
                true);
    }

}
