package com.yb.adsdk.polysdk;

/**
 * One ad unit: its key, and the network, source and ECPM of the ad that fired last.
 */
public class AdUnitProp {
    public String adKey;
    public String adPlatform;
    public String adsourceId;
    /**
     * Platform and source stay null, and the ECPM stays 0.0, until something sets them.
     */
    public double adECPM;

    public AdUnitProp(String adKey) {
        this.adKey = adKey;
    }
}
