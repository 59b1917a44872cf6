// Stand-in for the Facebook Audience Network SDK: a native ad's choices button. It shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        // The ad and layout are ignored, whereas the SDK builds its choices icon from them.
        super(context);
    }
}
