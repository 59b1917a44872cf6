/*
 * Settings screen whose rows hand off to AppDataClass for sharing, other apps and rating, or open
 * PrivacyPloicy, and whose back arrow closes the screen. onCreate also starts loading a Facebook
 * Audience Network native ad. When the load callback fires for the ad still held in nativeAd,
 * inflateAd builds the ad view into native_ad_container and registers it for clicks, and onDestroy
 * releases the ad.
 */
package com.talvaria.pdfscanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.scanlibrary.AppDataClass;

import java.util.ArrayList;
import java.util.List;

public class Mycamscanner_SettingActivity extends AppCompatActivity {

    ImageView back;
    Context appContext;
    TextView shareMain, shareSub, more, mores, privcy, privcys, rate, rateS, main;
    LinearLayout share, moreapps, privacypolice, RateUs;
    ActionBar actionBar;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycamscanner_activity_setting);
        // Runs after setContentView because the load callback may call inflateAd, which looks up
        // views in this layout.
        FBNATIVE();
        actionBar = getSupportActionBar();
        // Replaces the process-wide VM policy with one that has no detections enabled, so the
        // change affects every activity, not just this one.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        shareMain =  findViewById(R.id.shareMain);
        shareSub =  findViewById(R.id.shareSub);
        more =  findViewById(R.id.more);
        mores =  findViewById(R.id.mores);
        privcy =  findViewById(R.id.privcy);
        privcys =  findViewById(R.id.privcys);
        rate =  findViewById(R.id.rate);
        rateS =  findViewById(R.id.rateS);
        main =  findViewById(R.id.main);

        back = findViewById(R.id.back);
        appContext = getApplicationContext();

        back.setOnClickListener(new View.OnClickListener () {
            public void onClick(View view) {
                finish();
            }
        });
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener () {
            public void onClick(View view) {
                AppDataClass.doShare(getApplicationContext());
            }
        });

        moreapps = findViewById(R.id.moreapps);
        moreapps.setOnClickListener(new View.OnClickListener () {
            public void onClick(View view) {
                AppDataClass.OpenDevloperAccount(getApplicationContext());
            }
        });
        privacypolice = findViewById(R.id.privacypolice);
        privacypolice.setOnClickListener(new View.OnClickListener () {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PrivacyPloicy.class));
            }
        });

        RateUs = findViewById(R.id.RateUs);
        RateUs.setOnClickListener(new View.OnClickListener () {
            public void onClick(View view) {
                AppDataClass.doRate(getApplicationContext());
            }
        });
    }
    /**
     * The native ad is destroyed with the activity so that it is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }
    public void FBNATIVE() {
        // The placement id comes from the native_fb string resource; loading is asynchronous and
        // its results arrive through the listener below.
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            public void onAdClicked(Ad ad) {}

            // Load failures are ignored, so the ad container simply stays empty.
            public void onError(Ad ad, AdError adError) {}

            public void onAdLoaded(Ad ad) {
                // The identity check ignores callbacks for any ad other than the one currently
                // held in nativeAd.
                if (Mycamscanner_SettingActivity.this.nativeAd != null && Mycamscanner_SettingActivity.this.nativeAd == ad)
                    Mycamscanner_SettingActivity.this.inflateAd(Mycamscanner_SettingActivity.this.nativeAd);
            }

            public void onLoggingImpression(Ad ad) {}

            public void onMediaDownloaded(Ad ad) {}
        };
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    private void inflateAd(NativeAd ad) {
        // Clears any earlier registration before the views are bound again.
        ad.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_ad_container);
        // The layout is inflated with attachToRoot false and added on the next line, so its
        // LayoutParams come from the container.
        this.adView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.mycamscanner_native_fbad, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        LinearLayout linearLayout = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.nativeAdLayout);
        // Existing children are removed first, so inflating again does not stack a second
        // AdOptionsView.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        MediaView iconView = this.adView.findViewById(R.id.native_ad_icon);
        TextView titleView = this.adView.findViewById(R.id.native_ad_title);
        MediaView mediaView = this.adView.findViewById(R.id.native_ad_media);
        TextView socialContextView = this.adView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button button = this.adView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(ad.getAdvertiserName());
        bodyView.setText(ad.getAdBodyText());
        socialContextView.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        button.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(ad.getAdCallToAction());
        sponsoredLabelView.setText(ad.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(button);
        // Only the title and the button respond to clicks; the media and icon views are passed so
        // the SDK renders into them.
        ad.registerViewForInteraction(this.adView, mediaView, iconView, clickableViews);
    }
}
