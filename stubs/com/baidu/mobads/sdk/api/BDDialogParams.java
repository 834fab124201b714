/* Stand-in for the Baidu ad SDK, which no registry serves here: called members only. */
package com.baidu.mobads.sdk.api;

/** The download dialog's look; the stand-in shows no dialog, so nothing of it is kept. */
public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
