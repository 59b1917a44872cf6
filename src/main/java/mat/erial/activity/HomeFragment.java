/*
 * Sets up the launcher activity: it records the screen width, creates both output folders and
 * registers itself as the sort-button callback of both list fragments before it builds the pager.
 * The pager shows a fixed array of two fragments. Swipes and tab clicks stay in step through
 * selectTab, and the list and sort buttons are routed by clickedButton to whichever page is
 * current. A fragment reports its chosen order back through changeSortButton, which looks up the
 * button's string by name.
 */
package mat.erial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.scanlibrary.ChageParentButton;
import com.scanlibrary.PDFCardFragment;
import com.scanlibrary.RecentCardFragment;
import com.scanlibrary.ScanConstants;
import com.scanlibrary.TabButtonObj;
import com.talvaria.pdfscanner.Mycamscanner_SettingActivity;

import java.io.File;

/**
 * The home screen and the app's start: the scanned images and the PDFs as two pages, with tab
 * buttons, a list button, a sort button and a settings button.
 */
public class HomeFragment extends AppCompatActivity implements ChageParentButton {
    private ViewPager viewPager;
    private Fragment[] pages;
    private TabButtonObj[] tabs;
    private Button btn_sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycamscanner_activity_home);
        // Stored before any fragment is built, since the adapters size their thumbnails from it.
        ScanConstants.ScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // CardGridAdapter's export writes into OUTPUTFILE_DIR_PDF without making it.
        new File(ScanConstants.OUTPUTFILE_DIR_IMAGE).mkdirs();
        new File(ScanConstants.OUTPUTFILE_DIR_PDF).mkdirs();
        // These are static fields on the fragment classes, so the most recently created
        // HomeFragment is the one that receives sort callbacks.
        RecentCardFragment.cpb_interface = this;
        PDFCardFragment.cpb_interface = this;

        // Index order matters: position 0 is the images page and 1 the PDFs page, matching the tab
        // array and the casts in clickedButton.
        pages = new Fragment[]{RecentCardFragment.newInstance(0, this), PDFCardFragment.newInstance(1, this)};
        tabs = new TabButtonObj[]{
                new TabButtonObj(findViewById(R.id.btn_tab_images), R.drawable.tab_images, R.drawable.tab_images_selected),
                new TabButtonObj(findViewById(R.id.btn_tab_pdf), R.drawable.tab_pdf, R.drawable.tab_pdf_selected)};
        viewPager = findViewById(R.id.home_pager);
        // getItem hands back the prebuilt instances in pages, so the pager always has exactly two
        // pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps tab backgrounds in step whether the page changes by a swipe or by setCurrentItem
        // from a tab click.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so that each listener captures its own index rather than the
            // loop variable.
            final int page = i;
            tabs[i].getBtn_tab().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        // Sets the first highlight by hand, since no page change has happened yet.
        selectTab(0);

        btn_sort = findViewById(R.id.btn_sort);
        findViewById(R.id.btn_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedButton(0);
            }
        });
        btn_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedButton(1);
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeFragment.this, Mycamscanner_SettingActivity.class));
            }
        });
    }

    /** The shown page's tab wears its selected drawable, the other its normal one. */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].getBtn_tab().setBackgroundResource(i == position ? tabs[i].getDrawable_id_selected() : tabs[i].getDrawable_id_normal());
        }
    }

    /** Hands a list (0) or sort (1) click to the shown page's fragment. */
    private void clickedButton(int button) {
        // Any page other than 0 is treated as the PDF page.
        if (viewPager.getCurrentItem() == 0) {
            ((RecentCardFragment) pages[0]).OnClickedButton(button);
        } else {
            ((PDFCardFragment) pages[1]).OnClickedButton(button);
        }
    }

    @Override
    public void changeSortButton(String sortMode) {
        // The strings sort_name_az, sort_name_za, sort_date_az and sort_date_za name the order
        // that each mode really sorts in.
        btn_sort.setText(getResources().getIdentifier("sort_" + sortMode, "string", getPackageName()));
    }
}
