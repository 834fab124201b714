/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.core.api;

/**
 * A fixed request to one network: the ad that it fills comes from that network and ad source.
 */
public abstract class ATMediationRequestInfo {
    private final int networkFirmId;
    private String adSourceId;

    protected ATMediationRequestInfo(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public ATAdInfo info() {
        return new ATAdInfo(networkFirmId, adSourceId, 1.0);
    }
}
