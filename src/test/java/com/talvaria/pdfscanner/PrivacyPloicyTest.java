/*
 * Checks that the privacy screen loads its policy page into the WebView when a network is present
 * and that back finishes it, and that without a network it loads nothing and leaves no progress
 * dialog showing.
 */
package com.talvaria.pdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPloicyTest {

    private static String loadedUrl(PrivacyPloicy privacy) {
        // The WebView shadow records the last URL passed to loadUrl; null means nothing was
        // loaded.
        return shadowOf((WebView) privacy.findViewById(R.id.privacywebview)).getLastLoadedUrl();
    }

    @Test
    public void loadsThePolicyWithANetworkAndBackFinishes() {
        PrivacyPloicy privacy = Robolectric.buildActivity(PrivacyPloicy.class).setup().get();
        assertEquals("https://privacy.example/p/privacy-policy.html", loadedUrl(privacy));
        privacy.findViewById(R.id.privacy_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void loadsNothingWithoutANetworkAndLeavesNoLoadingDialog() {
        // Null active network info is how the shadow connectivity manager reports no connection;
        // it is set before the activity is built so that its start sees no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrivacyPloicy privacy = Robolectric.buildActivity(PrivacyPloicy.class).setup().get();
        assertNull(loadedUrl(privacy));
        // progressBar is read directly, so it has to stay visible to this package.
        assertFalse(privacy.progressBar.isShowing());
    }
}
