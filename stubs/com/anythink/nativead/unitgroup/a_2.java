/* Stand-in for the TopOn SDK, which no registry serves here: called members only. */
package com.anythink.nativead.unitgroup;

/** The base of the ads that a native renderer draws. */
public abstract class a_2 {
}
