/*
 * Drives the image preview screen end to end under Robolectric. Each test writes images through
 * Scans after Scans.reset, starts HomeFragment as an activity, taps a card in the list on its
 * first page, and builds ViewPagerpreviewholder from the intent that tap started. The tests then
 * use the preview's own buttons and dialogs to export to PDF, share, delete and go back. After an
 * export they wait for the saved or not_saved toast with Scans.waitFor, rather than checking right
 * after the click.
 */
package mul.ti.touc.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.scanlibrary.ScanConstants;
import com.scanlibrary.Scans;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import mat.erial.activity.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerpreviewholderTest {
    /**
     * Created only by the first test, whereas setUp creates b before every test.
     */
    private File a;
    private File b;

    @Before
    public void setUp() throws Exception {
        // Runs before any image is written, so every test starts from the same Scans state.
        Scans.reset();
        b = Scans.image("b.jpg", "05/01/2024");
    }

    /** Starts HomeFragment, taps the images list's card at row and opens the preview it asks for. */
    private ViewPagerpreviewholder openPreview(int row) {
        HomeFragment home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        // Only the card_view inside the row is clicked, and the click must start an activity,
        // because the next line takes that activity's intent.
        Scans.rowViews(Scans.page(home, 0)).get(row).findViewById(R.id.card_view).performClick();
        // Building from that intent gives the preview exactly the extras, such as the data list,
        // that HomeFragment put there.
        return Robolectric.buildActivity(ViewPagerpreviewholder.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private Dialog export(ViewPagerpreviewholder preview, String name) {
        preview.findViewById(R.id.txt_export_pdf).performClick();
        // Assumes the export click shows a dialog at once, and that it holds edt_filename and
        // btn_okey.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_filename)).setText(name);
        dialog.findViewById(R.id.btn_okey).performClick();
        // Returned so a caller can check whether a refused export leaves the dialog showing.
        return dialog;
    }

    private void confirmDelete(ViewPagerpreviewholder preview) {
        preview.findViewById(R.id.txt_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the effects of the deletion are visible to
        // the asserts that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewExportsSharesDeletesAndGoesBack() throws Exception {
        a = Scans.image("a.jpg", "06/01/2024");
        ViewPagerpreviewholder preview = openPreview(1);
        // The data extra holds both paths, b then a, and the pager opens on index 1, the tapped
        // row.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), preview.getIntent().getStringArrayListExtra("data"));
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());

        Dialog dialog = export(preview, "page");
        // OUTPUTFILE_DIR_PDF is joined to the name with no separator, so it must end with one for
        // this path to match.
        File pdf = new File(ScanConstants.OUTPUTFILE_DIR_PDF + "page.pdf");
        // Waits for the saved toast before reading the PDF, so the test does not assume the write
        // is done when the click returns.
        Scans.waitFor(() -> preview.getString(R.string.saved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, Scans.pdfImageWidth(pdf));
        // Kept to prove that the repeated export below leaves the file untouched.
        long written = pdf.lastModified();

        dialog = export(preview, "page");
        // A second export under the same name is refused with file_already_exist, checked without
        // waiting, and the name dialog stays open for another name.
        assertEquals(preview.getString(R.string.file_already_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(written, pdf.lastModified());

        preview.findViewById(R.id.txt_share).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does, and the
        // send intent holds the stream.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content Uri, not a file path, and names the page on screen,
        // a.jpg.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/a.jpg"));

        confirmDelete(preview);
        // Deleting removes both the file and its page, and the pager falls back from index 1 to 0,
        // so share now sends b.
        assertFalse(a.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        preview.findViewById(R.id.txt_share).performClick();
        send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/b.jpg"));

        // Back starts HomeFragment and finishes the preview.
        preview.findViewById(R.id.back11).performClick();
        assertEquals(HomeFragment.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void exportsThatFailAreNotReportedAsSaved() throws Exception {
        // Text saved under a .jpg name makes an unreadable image, and the test expects row 0 to
        // open on it.
        FileUtils.writeStringToFile(new File(ScanConstants.OUTPUTFILE_DIR_IMAGE, "c.jpg"), "not an image", "UTF-8");
        ViewPagerpreviewholder preview = openPreview(0);
        export(preview, "unreadable");
        Scans.waitFor(() -> preview.getString(R.string.not_saved).equals(ShadowToast.getTextOfLatestToast()));
        // A failed export must leave the PDF folder empty, with no partial file.
        assertEquals(0, new File(ScanConstants.OUTPUTFILE_DIR_PDF).list().length);

        // Clears toasts so the next wait cannot match the not_saved toast that is already shown.
        ShadowToast.reset();
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 is the other image, so here the slash in the name, which points at a folder that
        // does not exist under the PDF folder, must make the save fail.
        export(preview, "no/folder");
        Scans.waitFor(() -> preview.getString(R.string.not_saved).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletingTheLastImageLeavesTheImagesListEmpty() {
        // Only b is written here, so row 0 is b and the pager has a single page.
        ViewPagerpreviewholder preview = openPreview(0);
        confirmDelete(preview);
        assertFalse(b.exists());
        // Deleting the only page finishes the preview and starts HomeFragment again.
        assertTrue(preview.isFinishing());
        Intent start = shadowOf(preview).getNextStartedActivity();
        assertEquals(HomeFragment.class.getName(), start.getComponent().getClassName());
        HomeFragment home = Robolectric.buildActivity(HomeFragment.class, start).setup().get();
        // A HomeFragment built from that intent lists no rows on its first page.
        assertEquals(Arrays.asList(), Scans.rows(Scans.page(home, 0)));
    }
}
