/* Stand-in for the Baidu ad SDK, which no registry serves here: called members only. */
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    private final int dialogType;
    private final int animStyle;

    private BDDialogParams(int dialogType, int animStyle) {
        this.dialogType = dialogType;
        this.animStyle = animStyle;
    }

    public static class Builder {
        private int dialogType;
        private int animStyle;

        public Builder setDlDialogType(int type) {
            dialogType = type;
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            animStyle = style;
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams(dialogType, animStyle);
        }
    }
}
