/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
