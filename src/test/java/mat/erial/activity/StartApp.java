/*
 * Runs the app's start path on a folder of real scans: files are copied by suffix into the app's
 * two folders, HomeFragment is built through setup, the main looper is idled and each page's rows
 * are printed.
 */
package mat.erial.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scanlibrary.ScanConstants;
import com.scanlibrary.Scans;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The app's start in its host here, Robolectric (not run by mvn -B test):
 * mvn -B test -Dtest=StartApp -Dscans=FOLDER copies FOLDER's .jpg and .pdf files into the app's
 * folders, starts HomeFragment as the launcher does and prints what each list's rows show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without the scans property it reads the working directory; listFiles gives null when the
        // path is not a readable folder, and that is taken as no files.
        File[] scans = new File(System.getProperty("scans", ".")).listFiles();
        for (File scan : scans == null ? new File[0] : scans) {
            // Matching is by exact lowercase suffix only, so .JPG or .jpeg files are skipped.
            String dir = scan.getName().endsWith(".jpg") ? ScanConstants.OUTPUTFILE_DIR_IMAGE : scan.getName().endsWith(".pdf") ? ScanConstants.OUTPUTFILE_DIR_PDF : null;
            if (dir != null) {
                // Nothing is cleared first, so files already in the app's folders are listed as
                // well.
                FileUtils.copyFileToDirectory(scan, new File(dir));
            }
        }
        HomeFragment home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        // Idled so that work the pages post after setup is done before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Images: " + Scans.rows(Scans.page(home, 0)));
        System.out.println("PDFs: " + Scans.rows(Scans.page(home, 1)));
    }
}
