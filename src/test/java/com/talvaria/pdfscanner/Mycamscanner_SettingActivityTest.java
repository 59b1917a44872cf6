/*
 * Starts the settings activity under Robolectric and clicks each row, checking the intent that
 * each one starts: the share chooser, the developer page, the store rating and the privacy screen;
 * back must finish the activity. It also checks that a native ad view is inflated into its
 * container with an AdOptionsView in the ad choices slot.
 */
package com.talvaria.pdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.facebook.ads.AdOptionsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class Mycamscanner_SettingActivityTest {

    @Test
    public void rowsStartTheirIntentsAndTheNativeAdShows() {
        Mycamscanner_SettingActivity settings = Robolectric.buildActivity(Mycamscanner_SettingActivity.class).setup().get();
        // Started intents are read from the application's shadow, because the rows start them
        // through the application context.
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // Built the same way as AppDataClass builds its link, so a change of package name needs no
        // change here.
        String store = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();

        ViewGroup ad = settings.findViewById(R.id.native_ad_container);
        assertEquals(1, ad.getChildCount());
        assertTrue(((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);

        settings.findViewById(R.id.share).performClick();
        Intent chooser = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must carry the new-task flag, since it is started from a non-activity
        // context.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(store, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.moreapps).performClick();
        // Only the data string is compared, and it must equal the developer_page resource exactly.
        assertEquals(settings.getString(R.string.developer_page), application.getNextStartedActivity().getDataString());

        settings.findViewById(R.id.RateUs).performClick();
        Intent rate = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        settings.findViewById(R.id.privacypolice).performClick();
        // Privacy policy is an in-app screen, matched by its component's class name.
        assertEquals(PrivacyPloicy.class.getName(), application.getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }
}
