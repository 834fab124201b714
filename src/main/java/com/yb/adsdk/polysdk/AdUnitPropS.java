package com.yb.adsdk.polysdk;

/**
 * The splash unit, with the fixed network request of the first splash.
 */
public class AdUnitPropS extends AdUnitProp {
    public String appId;
    public String sourceId;
    public String sourceAdKey;

    /**
     * SDKBridge.initPolyAdProp passes missing parameters as empty strings.
     */
    public AdUnitPropS(String adKey, String appId, String sourceId, String sourceAdKey) {
        super(adKey);
        this.appId = appId;
        this.sourceId = sourceId;
        this.sourceAdKey = sourceAdKey;
    }
}
