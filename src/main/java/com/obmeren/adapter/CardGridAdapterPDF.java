/*
 * Reuses the PDF list adapter unchanged for the grid layout; the constructor only forwards the
 * dataset and context to it.
 */
package com.obmeren.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The PDF cards for the grid: CardLIstAdapterPDF's rows, with their open, share and delete.
 */
public class CardGridAdapterPDF extends CardLIstAdapterPDF {

    public CardGridAdapterPDF(ArrayList<RecentFileUtil> myDataset, Context mContext) {
        super(myDataset, mContext);
    }
}
