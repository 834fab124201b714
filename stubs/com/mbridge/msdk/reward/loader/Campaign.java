/* Stand-in for the Mintegral SDK, which no registry serves here: called members only. */
package com.mbridge.msdk.reward.loader;

/** One campaign of a reward request. */
public class Campaign {
    private final String requestIdNotice;
    private final String templateUrl;

    public Campaign(String requestIdNotice, String templateUrl) {
        this.requestIdNotice = requestIdNotice;
        this.templateUrl = templateUrl;
    }

    public String getRequestIdNotice() {
        return requestIdNotice;
    }

    public String getMof_template_url() {
        return templateUrl;
    }
}
