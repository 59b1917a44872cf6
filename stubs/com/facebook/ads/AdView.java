// Stand-in for the Facebook Audience Network SDK: a banner. With no ad server it shows nothing,
// and loadAd and destroy do nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        // The placement id and size are dropped, so the banner takes whatever size its layout
        // gives it.
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
