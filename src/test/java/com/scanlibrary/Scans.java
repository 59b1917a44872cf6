/*
 * Builds fixture files in the app's folders and reads back what HomeFragment's pages show. Tests
 * call reset first, then write dated images or PDFs, then start the activity. Reads lay out a
 * page's RecyclerView at a fixed size so that rows are bound without a window, and waitFor pumps
 * the main looper while background work finishes.
 */
package com.scanlibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.BuildConfig;
import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import org.apache.commons.io.FileUtils;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import mat.erial.activity.HomeFragment;

/** Test input in the app's folders, and what its screens show. */
public final class Scans {

    /**
     * Empties both output folders. FileProvider caches its roots from the external storage of the
     * test that first asks it, and ScanConstants keeps the folders of the test that loaded it, so
     * both are first used here together.
     */
    public static void reset() throws Exception {
        // Deleting and recreating each folder leaves it empty even when an earlier test left files
        // behind.
        for (String dir : new String[]{ScanConstants.OUTPUTFILE_DIR_IMAGE, ScanConstants.OUTPUTFILE_DIR_PDF}) {
            FileUtils.deleteDirectory(new File(dir));
            new File(dir).mkdirs();
        }
        // Asking for one URI now makes FileProvider cache its roots under this test's storage; the
        // file does not need to exist.
        FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), BuildConfig.APPLICATION_ID, new File(ScanConstants.OUTPUTFILE_DIR_IMAGE, "a.jpg"));
    }

    /** A 40 by 30 .jpg in the images folder, last changed at noon of day (dd/MM/yyyy). */
    public static File image(String name, String day) throws Exception {
        File file = new File(ScanConstants.OUTPUTFILE_DIR_IMAGE, name);
        // A black image, since new pixels are zero; only its size and format matter to the tests.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // 43200000 ms is 12 hours, added to local midnight of the parsed day to give noon of that
        // day.
        file.setLastModified(new SimpleDateFormat("dd/MM/yyyy").parse(day).getTime() + 43200000L);
        return file;
    }

    /** A one-page PDF in the PDF folder, last changed at noon of day (dd/MM/yyyy). */
    public static File pdf(String name, String day) throws Exception {
        File file = new File(ScanConstants.OUTPUTFILE_DIR_PDF, name);
        Document document = new Document();
        // The writer is attached before open; close then finishes and writes out the file.
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph(name));
        document.close();
        file.setLastModified(new SimpleDateFormat("dd/MM/yyyy").parse(day).getTime() + 43200000L);
        return file;
    }

    /** The width of the one image on the one page of a PDF; fails for another shape. */
    public static int pdfImageWidth(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        assertTrue(reader.getNumberOfPages() == 1);
        // Reads page 1's resources and expects exactly one XObject, the embedded image, whose
        // /Width entry is its pixel width.
        com.itextpdf.text.pdf.PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        assertTrue(images.size() == 1);
        return images.getAsStream(images.getKeys().iterator().next()).getAsNumber(PdfName.WIDTH).intValue();
    }

    /** Idles the main looper until the condition holds, for AsyncTask's background work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds, before the final assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs what the background work posted to the main thread, such as its toasts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** HomeFragment's page 0 (images) or 1 (PDFs). */
    public static Fragment page(HomeFragment home, int position) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so this
        // finds the attached fragment.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_pager + ":" + position);
    }

    /** The rows that a list page shows, each as "name date". */
    public static List<View> rowViews(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.cardList);
        // A measure and layout at a fixed 1080 by 1920 make the RecyclerView create and bind its
        // child views; only rows that fit in that area are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<String> rows(Fragment page) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(page)) {
            // Joins the name and date texts with one space, the form the tests compare.
            rows.add(((TextView) row.findViewById(R.id.file_name)).getText() + " " + ((TextView) row.findViewById(R.id.file_created_on)).getText());
        }
        return rows;
    }
}
