/*
 * Adds nothing to CardGridAdapter; the constructor passes the dataset and context straight
 * through, so both adapters bind the same cards.
 */
package com.obmeren.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The images list: CardGridAdapter's image cards, with their export to PDF, share, delete and
 * preview.
 */
public class CardLIstAdapter extends CardGridAdapter {

    public CardLIstAdapter(ArrayList<RecentFileUtil> myDataset, Context context) {
        super(myDataset, context);
    }
}
