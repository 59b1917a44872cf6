// Stand-in for the Facebook Audience Network SDK: the banner sizes that the app asks for.
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's size, which is 50 pixels tall.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
