/*
 * Builds the three outward intents of the settings screen: a share chooser carrying the store link
 * as text, a view of the developer_page string, and a view of the store link for rating.
 */
package com.scanlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;

/**
 * Store actions of the settings screen. It passes the application context, so each intent is
 * started as a new task.
 */
public class AppDataClass {

    /**
     * The link is formed from the running package name, so it follows whatever build runs; a
     * package com.x gives the link ending in id=com.x.
     */
    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void doShare(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(context));
        // The new-task flag goes on the chooser, not on the inner send intent, because the chooser
        // is what this context starts.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void OpenDevloperAccount(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.developer_page))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void doRate(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
