/*
 * Holds the two storage folders as constants fixed once when the class loads, plus two mutable
 * statics through which screens pass state.
 */
package com.scanlibrary;

import android.os.Environment;

/**
 * Where the scanned images and the PDFs live, and values that the screens share. Each folder ends
 * in "/", so a file name is appended directly.
 */
public class ScanConstants {
    /**
     * Resolved at class load from external storage, so a later change of that root is not seen by
     * these constants.
     */
    public static final String OUTPUTFILE_DIR_IMAGE = Environment.getExternalStorageDirectory() + "/PDFScanner/Images/";
    public static final String OUTPUTFILE_DIR_PDF = Environment.getExternalStorageDirectory() + "/PDFScanner/PDF/";
    /** Display width in pixels, set by HomeFragment; the adapters size thumbnails from it. */
    public static int ScreenWidth;
    /** Set when the preview deleted its first page, so the images list is to be reloaded. */
    public static boolean updategrid;
}
