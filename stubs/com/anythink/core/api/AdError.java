/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String printStackTrace() {
        return "code:" + code + ", desc:" + desc;
    }

    public String getFullErrorInfo() {
        return printStackTrace();
    }
}
