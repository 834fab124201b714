/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    /**
     * The ids are dropped here; TopOn's class carries them.
     */
    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
        super(15);
    }
}
