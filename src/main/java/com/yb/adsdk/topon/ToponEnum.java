/*
 * Maps TopOn network firm IDs to the platform name strings that the ad agents store in
 * mAdUnitProp.adPlatform. The mapping is a plain switch, so it keeps no state and can be called
 * from any callback. An ID with no case, such as 0, 18 or 20, returns null, and callers store that
 * null as the platform.
 */
package com.yb.adsdk.topon;

import androidx.annotation.Keep;

@Keep
public class ToponEnum {

    /**
     * The method is kept as well, since the annotation on the class alone does not cover its
     * members.
     */
    @Keep
    public static String GetReYunNetWorkEnum(int network_id) {
        // null is what any unmapped ID returns.
        String platform = null;
        switch (network_id) {
            // The case labels are not contiguous, and IDs 18, 20, 27, 30, 31, 33, 34, 38 and 40 to
            // 44 fall through to the default.
            case 1: // Facebook
                platform = "facebook";
                break;
            case 66: // TopOn Adx
                platform = "TopOnAdx";
                break;
            case 2: // AdMob
                platform = "admob";
                break;
            case 3: // Inmobi
                platform = "Inmobi";
                break;
            case 4: // Flurry
                platform = "Flurry";
                break;
            case 5: // Applovin
                platform = "Applovin";
                break;
            case 6: // Mintegral
                platform = "mintegral";
                break;
            case 7: // Mopub
                platform = "Mopub";
                break;
            // Some cases, like this one, carry only a short code with no name comment, and that
            // code is returned exactly as written.
            case 8:
                platform = "ylh";
                break;
            case 9: // Chartboost
                platform = "Chartboost";
                break;
            case 10: // Tapjoy
                platform = "Tapjoy";
                break;
            case 11:
                platform = "is";
                break;
            case 12: // Unity
                platform = "unity";
                break;
            case 13: // Vungle
                platform = "vungle";
                break;
            case 14: // Adcolony
                platform = "Adcolony";
                break;
            case 15:
                platform = "csj";
                break;
            case 16:
                platform = "jlcm";
                break;
            case 17: // Oneway
                platform = "oneway";
                break;
            case 19:
                platform = "jsy";
                break;
            case 21: // Appnext
                platform = "Appnext";
                break;
            case 22: // Baidu
                platform = "Baidu";
                break;
            case 23: // Nend
                platform = "Nend";
                break;
            case 24: // Maio
                platform = "Maio";
                break;
            case 25: // StartApp
                platform = "StartApp";
                break;
            case 26: // SuperAwesome
                platform = "SuperAwesome";
                break;
            case 28:
                platform = "ks";
                break;
            case 29: // Sigmob
                platform = "sigmob";
                break;
            case 32: // MyTarget
                platform = "myTarget";
                break;
            case 35: // MyOffer
                platform = "MyOffer";
                break;
            case 36: // Ogury
                platform = "Ogury";
                break;
            case 37: // Fyber
                platform = "Fyber";
                break;
            case 39: // Huawei
                platform = "Huawei";
                break;
            case 45: // Kidoz
                platform = "Kidoz";
                break;
            // Unknown IDs leave platform as null instead of raising an error.
            default:
                break;
        }
        // The name is returned with the exact casing each case uses, which is mixed, such as
        // "admob" next to "Inmobi".
        return platform;
    }
}
