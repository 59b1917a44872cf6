/*
 * Checks that remove(fileName) on the image adapter and on the PDF list adapter drops the matching
 * entry from the list they were given and notifies observers with its position. The observer
 * records the start of the last removed range in removedAt, so each assertion reads the position
 * the adapter reported.
 */
package com.obmeren.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardAdaptersTest {
    /**
     * Stays -1 until some removal is reported.
     */
    private int removedAt = -1;

    private static ArrayList<RecentFileUtil> files() {
        return new ArrayList<>(Arrays.asList(new RecentFileUtil("/s/a.jpg", "06/01/2024", "a.jpg"), new RecentFileUtil("/s/b.jpg", "05/01/2024", "b.jpg")));
    }

    /**
     * Registers the recorder and returns the same adapter, so the construction and the remove call
     * can chain.
     */
    private <T extends RecyclerView.Adapter<?>> T observed(T adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removedAt = positionStart;
            }
        });
        return adapter;
    }

    @Test
    public void removeTakesTheEntryWithThatFileName() {
        ArrayList<RecentFileUtil> images = files();
        // Removing the second entry must report position 1 and shrink the caller's own list, which
        // shows the adapter edits the list passed in.
        observed(new CardGridAdapter(images, RuntimeEnvironment.getApplication())).remove("b.jpg");
        assertEquals(1, removedAt);
        assertEquals("a.jpg", images.get(0).getFileName());
        assertEquals(1, images.size());

        ArrayList<RecentFileUtil> pdfs = files();
        observed(new CardLIstAdapterPDF(pdfs, RuntimeEnvironment.getApplication())).remove("a.jpg");
        assertEquals(0, removedAt);
        assertEquals("b.jpg", pdfs.get(0).getFileName());
        assertEquals(1, pdfs.size());
    }
}
