/* Stand-in for Tencent YSDK, a sign-in service that no registry serves here: called members only. */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest
}
