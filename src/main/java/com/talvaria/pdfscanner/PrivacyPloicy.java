/*
 * Full-screen, keep-screen-on activity that shows the privacy policy page in a WebView, with a
 * progress dialog until the page finishes loading. Links followed inside the page also load in the
 * same WebView, and the back arrow reuses onBackPressed.
 */
package com.talvaria.pdfscanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;

public class PrivacyPloicy extends Activity {

    public ProgressDialog progressBar;
    ActionBar actionBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mycamscanner_act_privacy_policy);
        ImageView imageView = findViewById(R.id.privacy_back);
        WebView webView = findViewById(R.id.privacywebview);
        // The dialog is shown before any load starts and is dismissed in onPageFinished once a
        // page completes.
        this.progressBar = ProgressDialog.show(this, "Privacy policy", "Loading...");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link in this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs again for later pages and followed links, so the check skips
                // dismissing a dialog that is already closed.
                if (PrivacyPloicy.this.progressBar.isShowing()) {
                    PrivacyPloicy.this.progressBar.dismiss();
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the WebView's error description as a short toast and leaves the dialog for
                // onPageFinished to close.
                Toast.makeText(PrivacyPloicy.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });
        // With no connected network no URL is loaded, so onPageFinished never runs for this
        // request and the loading dialog is dismissed here.
        if (isNetworkAvailable()) {
            webView.loadUrl("https://privacy.example/p/privacy-policy.html");
        } else {
            this.progressBar.dismiss();
        }
        imageView.setOnClickListener(new View.OnClickListener () {
            public void onClick(View view) {
                PrivacyPloicy.this.onBackPressed();
            }
        });
    }
    private boolean isNetworkAvailable() {
        getApplicationContext();
        // A null active network means there is no connection and yields false.
        NetworkInfo networkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
    /**
     * Both the system back key and the back arrow end up here.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
