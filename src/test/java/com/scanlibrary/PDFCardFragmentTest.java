/*
 * Drives the PDF page of a real HomeFragment under Robolectric. Two PDFs are written with set
 * dates; then a row's click, its menu's open, share and delete items, and a restart are checked
 * against the started intents, the files and the rows shown. Rows are expected newest first.
 */
package com.scanlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;

import mat.erial.activity.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class PDFCardFragmentTest {
    private HomeFragment home;

    /**
     * Opens the row's popup, then calls its menu listener with the item at that index; the test
     * uses 0 for open, 1 for share and 2 for delete.
     */
    private void chooseFromMenu(int row, int item) {
        Scans.rowViews(Scans.page(home, 1)).get(row).findViewById(R.id.img_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
    }

    @Test
    public void pdfRowsOpenShareAndDelete() throws Exception {
        Scans.reset();
        Scans.pdf("x.pdf", "07/01/2024");
        File y = Scans.pdf("y.pdf", "08/01/2024");
        home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        Fragment pdfs = Scans.page(home, 1);
        assertEquals(Arrays.asList("y.pdf 08/01/2024", "x.pdf 07/01/2024"), Scans.rows(pdfs));

        // Tapping the card must open the newest file, y.pdf, with a file URI and the PDF type.
        Scans.rowViews(pdfs).get(0).findViewById(R.id.card_view).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(y), view.getData());
        // Menu item 0 repeats the same open.
        chooseFromMenu(0, 0);
        assertEquals(Uri.fromFile(y), shadowOf(home).getNextStartedActivity().getData());

        chooseFromMenu(0, 1);
        // The share goes through a chooser: the real send intent is its EXTRA_INTENT, and its
        // stream is a content URI, not the file URI.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("y.pdf", stream.getLastPathSegment());

        chooseFromMenu(0, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that work posted by the confirm click runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(y.exists());
        assertEquals(Arrays.asList("x.pdf 07/01/2024"), Scans.rows(pdfs));

        // With the last file removed by hand, a fresh activity must list no rows, which shows the
        // page reads the folder when it is created.
        new File(ScanConstants.OUTPUTFILE_DIR_PDF, "x.pdf").delete();
        home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        assertEquals(Arrays.asList(), Scans.rows(Scans.page(home, 1)));
    }
}
