/*
 * Starts HomeFragment with two dated images and two dated PDFs and checks the rows of both pages,
 * tab switching and its highlight, that the list button on the PDF page stores its mode, and that
 * the settings button opens the settings screen.
 */
package mat.erial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.scanlibrary.Scans;
import com.talvaria.pdfscanner.Mycamscanner_SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Scans.reset();
        Scans.image("b.jpg", "05/01/2024");
        Scans.image("a.jpg", "06/01/2024");
        Scans.pdf("x.pdf", "07/01/2024");
        Scans.pdf("y.pdf", "08/01/2024");
    }

    @Test
    public void listsTheScansSwitchesTabsAndOpensSettings() {
        HomeFragment home = Robolectric.buildActivity(HomeFragment.class).setup().get();
        // By default the images page lists oldest first and the PDFs page newest first, as the
        // fixture dates show.
        assertEquals(Arrays.asList("b.jpg 05/01/2024", "a.jpg 06/01/2024"), Scans.rows(Scans.page(home, 0)));
        assertEquals(Arrays.asList("y.pdf 08/01/2024", "x.pdf 07/01/2024"), Scans.rows(Scans.page(home, 1)));

        ViewPager pager = home.findViewById(R.id.home_pager);
        Button images = home.findViewById(R.id.btn_tab_images);
        Button pdfs = home.findViewById(R.id.btn_tab_pdf);
        pdfs.performClick();
        assertEquals(1, pager.getCurrentItem());
        // The resource a background drawable was created from tells which tab is highlighted.
        assertEquals(R.drawable.tab_pdf_selected, shadowOf(pdfs.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.tab_images, shadowOf(images.getBackground()).getCreatedFromResId());
        images.performClick();
        assertEquals(0, pager.getCurrentItem());

        // The list button goes to the current page, here the PDF page, which must store "list"
        // under recyclermodepdf in the settings preferences.
        home.findViewById(R.id.btn_tab_pdf).performClick();
        home.findViewById(R.id.btn_list).performClick();
        assertEquals("list", home.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("recyclermodepdf", null));

        home.findViewById(R.id.btn_settings).performClick();
        assertEquals(Mycamscanner_SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
