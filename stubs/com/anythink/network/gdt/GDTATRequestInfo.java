/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.network.gdt;

import com.anythink.core.api.ATMediationRequestInfo;

public class GDTATRequestInfo extends ATMediationRequestInfo {
    /**
     * The ids are dropped here; TopOn's class carries them.
     */
    public GDTATRequestInfo(String appId, String unitId) {
        super(8);
    }
}
