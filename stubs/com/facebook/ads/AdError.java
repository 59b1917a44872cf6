// Stand-in for the Facebook Audience Network SDK: a failed ad request. The stand-in never fails.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
