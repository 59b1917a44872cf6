// Stand-in for the Facebook Audience Network SDK. There is no ad server here: loadAd tells its
// listener onAdLoaded with this ad, whose texts are empty and which has no call to action;
// destroy has nothing to release.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    /**
     * The context and placement id are dropped, whereas the SDK uses them to request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        // Calls onAdLoaded at once on the caller's thread, before loadAd returns, whereas the SDK
        // reports later, after a network request. The stub itself never calls onError,
        // onMediaDownloaded, onAdClicked or onLoggingImpression.
        config.listener.onAdLoaded(this);
    }

    public void unregisterView() {
    }

    public void destroy() {
    }

    /**
     * Registers nothing, so clicks on the given views reach no ad and no impression is logged,
     * unlike the SDK, which tracks both.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    /** The request's settings, built from buildLoadAdConfig(). */
    public static class LoadAdConfig {
        private NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            // Returns the same object rather than a separate built config, so later withAdListener
            // calls still change it.
            return this;
        }
    }
}
