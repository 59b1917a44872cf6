// Stand-in for the Facebook Audience Network SDK, which no registry here serves: the ad that a
// listener is told about. No ad server is reached.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares destroy and getPlacementId.
 */
public interface Ad {
}
