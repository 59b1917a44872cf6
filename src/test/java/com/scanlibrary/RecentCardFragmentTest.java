/*
 * Exercises the images page of HomeFragment under Robolectric with real JPEG files: export to PDF
 * under a chosen name, share, delete, failed exports and the sort dialog. setUp writes a.jpg and
 * b.jpg with set dates, and each test starts its own activity, so the page lists what is in the
 * folder at that moment. Results are read from toasts, started intents, the PDF folder's contents
 * and the rows shown.
 */
package com.scanlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import mat.erial.activity.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class RecentCardFragmentTest {
    private HomeFragment home;
    /**
     * Kept so the delete check can confirm the file itself is gone.
     */
    private File b;

    @Before
    public void setUp() throws Exception {
        Scans.reset();
        Scans.image("a.jpg", "06/01/2024");
        b = Scans.image("b.jpg", "05/01/2024");
    }

    private void chooseFromMenu(int row, int item) {
        Scans.rowViews(Scans.page(home, 0)).get(row).findViewById(R.id.img_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
    }

    /**
     * Menu item 0 opens the name dialog; its whole view is taken to be the EditText, and the
     * positive button starts the export.
     */
    private void export(int row, String name) {
        chooseFromMenu(row, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that anything posted by the click runs before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageCardsExportShareAndDelete() throws Exception {
        home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        Fragment images = Scans.page(home, 0);
        // By default the images page lists oldest first: b, dated a day earlier, comes before a.
        assertEquals(Arrays.asList("b.jpg 05/01/2024", "a.jpg 06/01/2024"), Scans.rows(images));

        // An empty name must give only the enter_a_filename toast and write nothing.
        export(0, "");
        assertEquals(home.getString(R.string.enter_a_filename), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(ScanConstants.OUTPUTFILE_DIR_PDF).list().length);

        export(0, "scan");
        final File pdf = new File(ScanConstants.OUTPUTFILE_DIR_PDF + "scan.pdf");
        // The export runs in the background, so the test polls for the saved toast instead of
        // checking the file at once.
        Scans.waitFor(() -> home.getString(R.string.saved).equals(ShadowToast.getTextOfLatestToast()));
        // The embedded image must keep the 40 pixel width of the source that Scans.image made.
        assertEquals(40, Scans.pdfImageWidth(pdf));

        // Menu item 1 shares b.jpg through a chooser as a content URI, with read permission
        // granted to the receiver.
        chooseFromMenu(0, 1);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/b.jpg"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        chooseFromMenu(0, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.exists());
        assertEquals(Arrays.asList("a.jpg 06/01/2024"), Scans.rows(images));
    }

    @Test
    public void exportsThatFailAreNotReportedAsSaved() throws Exception {
        // A .jpg whose content is text; exporting must report not_saved and leave the PDF folder
        // empty.
        FileUtils.writeStringToFile(new File(ScanConstants.OUTPUTFILE_DIR_IMAGE, "c.jpg"), "not an image", "UTF-8");
        home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        export(0, "unreadable");
        Scans.waitFor(() -> home.getString(R.string.not_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new File(ScanConstants.OUTPUTFILE_DIR_PDF).list().length);

        // Cleared so the second wait cannot pass on the toast of the first failure.
        ShadowToast.reset();
        // A slash in the name puts the output in a subfolder of the PDF folder that does not
        // exist, so this export must fail too.
        export(1, "no/folder");
        Scans.waitFor(() -> home.getString(R.string.not_saved).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sortDialogSortsByTheChosenOrder() throws Exception {
        // A third image with a later date gives three distinct dates for the order checks.
        Scans.image("c.jpg", "07/01/2024");
        home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        Fragment images = Scans.page(home, 0);
        Button sort = home.findViewById(R.id.btn_sort);

        sort.performClick();
        // The date_za radio must order by ascending date, b, a, c, and the button must then show
        // the sort_date_za string.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_date_za).performClick();
        assertEquals(Arrays.asList("b.jpg 05/01/2024", "a.jpg 06/01/2024", "c.jpg 07/01/2024"), Scans.rows(images));
        assertEquals(home.getString(R.string.sort_date_za), sort.getText().toString());

        sort.performClick();
        // The za radio must order by ascending name: a, b, c.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_za).performClick();
        assertEquals(Arrays.asList("a.jpg 06/01/2024", "b.jpg 05/01/2024", "c.jpg 07/01/2024"), Scans.rows(images));
    }
}
