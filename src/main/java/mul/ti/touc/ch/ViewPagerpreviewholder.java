/*
 * Shows a swipeable full-screen preview of image files whose paths come in the launching intent's
 * "data" list, starting at its "index" extra. Three toolbar buttons act on the page currently
 * shown: export it to a one-page PDF, delete its file, or share it through a chooser.
 * initPageListeners rebinds all three buttons each time a page is selected, so each listener
 * captures that page's position. al_data is the shared state. TouchImageAdapter reads it, delete
 * shrinks it, and refreshAdapter then rebuilds the pager. The PDF is written off the UI thread by
 * CraatePDFAsysnc.
 */
package mul.ti.touc.ch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.obmeren.adapter.CardGridAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scanlibrary.ScanConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mat.erial.activity.HomeFragment;

public class ViewPagerpreviewholder extends Activity {
    private ViewPager mViewPager;
    public ArrayList<String> al_data;
    /**
     * Reassigned in onCreate to the same singleton, and each new TouchImageAdapter configures it
     * in its constructor.
     */
    ImageLoader img_ImageLoader = ImageLoader.getInstance();
    private ImageView txt_delete;
    private ImageView txt_export_pdf;
    private ImageView txt_share;
    private AdView adView1;
    ImageView back;
    Context c1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycamscanner_preview_image_holder);


        // Create the banner ad view
        adView1 = new AdView(this, getResources().getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The ad view is attached to its container before loadAd is called.
        adContainer.addView(adView1);
        // Request an ad to be loaded into the view
        adView1.loadAd();


        this.img_ImageLoader = ImageLoader.getInstance();
        c1 = this;
        Window window = getWindow();
        // clears the FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        back = findViewById(R.id.back11);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.txt_export_pdf = findViewById(R.id.txt_export_pdf);
        this.txt_delete = findViewById(R.id.txt_delete);
        this.txt_share = findViewById(R.id.txt_share);
        this.mViewPager = findViewById(R.id.view_pager);
        Intent i_getValue = getIntent();
        // getStringArrayListExtra gives null when the extra is missing, and
        // TouchImageAdapter.getCount then reports 0 pages.
        this.al_data = i_getValue.getStringArrayListExtra("data");
        // The adapter is created after al_data is assigned because its getCount and
        // instantiateItem read the list.
        this.mViewPager.setAdapter(new TouchImageAdapter(this));
        this.mViewPager.setCurrentItem(i_getValue.getIntExtra("index", 0));
        // The page-change listener is added after setCurrentItem, so no onPageSelected fires for
        // the first page and its buttons are bound here.
        initPageListeners(i_getValue.getIntExtra("index", 0));
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Replaces the listeners on all three buttons, so the buttons always act on the page
            // just selected.
            public void onPageSelected(int arg0) {
                ViewPagerpreviewholder.this.initPageListeners(arg0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeFragment.class));
        finish();
        super.onBackPressed();
    }

    /**
     * The final index is captured by every listener, and the path is looked up in al_data only
     * when a button is clicked.
     */
    public void initPageListeners(final int index) {
        this.txt_export_pdf.setOnClickListener(new View.OnClickListener() {
            // Holds the name last typed in the export dialog and is shared by every dialog this
            // listener opens.
            String FileNaMe = null;

            public void onClick(View v) {
                final Dialog dialog = new Dialog(ViewPagerpreviewholder.this);
                // The feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.mycamscanner_dialog_export);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // The current window attributes are copied first, so only the size changes, and
                // they are applied after dialog.show().
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                // The dialog is full width, and its height follows the content.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.findViewById(R.id.btn_okey).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // toString on the field text is never null here, so an empty name reaches
                        // the length check and keeps the dialog open with a toast.
                        FileNaMe = ((EditText) dialog.findViewById(R.id.edt_filename)).getText().toString();
                        if (FileNaMe != null) {
                            if (FileNaMe.length() <= 0) {
                                Toast.makeText(ViewPagerpreviewholder.this.getApplicationContext(), ViewPagerpreviewholder.this.getString(R.string.enter_a_filename), Toast.LENGTH_SHORT).show();
                            }
                            else if (new File(ScanConstants.OUTPUTFILE_DIR_PDF + FileNaMe + ".pdf").exists()) {
                                Toast.makeText(ViewPagerpreviewholder.this.getApplicationContext(), ViewPagerpreviewholder.this.getString(R.string.file_already_exist), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // Exports the path of the page this listener was bound to, and the
                                // dialog closes at once because the task shows its own progress.
                                new CraatePDFAsysnc(ViewPagerpreviewholder.this.al_data.get(index), FileNaMe).execute();
                                dialog.dismiss();
                            }
                        }
                    }
                });
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Applying the attributes after show() makes the MATCH_PARENT width take effect on
                // the dialog window that is displayed.
                dialog.getWindow().setAttributes(layoutParams);
            }
        });
        this.txt_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewPagerpreviewholder.this);
                builder.setTitle(R.string.confirm);
                builder.setMessage(R.string.do_you_want_to_delete_);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry leaves al_data only if the file was actually deleted. If not,
                        // the dialog just closes with no message.
                        if (new File(ViewPagerpreviewholder.this.al_data.get(index)).delete()) {
                            ViewPagerpreviewholder.this.al_data.remove(index);
                            // Rebuilds the pager from the now shorter list, so the deleted page no
                            // longer appears.
                            ViewPagerpreviewholder.refreshAdapter(ViewPagerpreviewholder.this, index);
                        }
                        dialog.dismiss();
                    }

                    private String[] removedItem(String[] array, int position) {
                        List result = new ArrayList();
                        for (String a : array) {
                            result.add(a);
                        }
                        result.remove(position);
                        String[] res = new String[result.size()];
                        for (int i2 = 0; i2 < result.size(); i2++) {
                            res[i2] = (String) result.get(i2);
                        }
                        return res;
                    }
                });
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        this.txt_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing is skipped for a null or empty path.
                if (al_data.get(index) != null && !al_data.get(index).isEmpty()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    File imageFileToShare = new File(Uri.parse(ViewPagerpreviewholder.this.al_data.get(index)).getPath());
                    shareIntent.setType("image/*");
                    // FileProvider turns the file into a content URI, and it throws
                    // IllegalArgumentException if the file lies outside the provider's configured
                    // paths.
                    Uri contentUri = FileProvider.getUriForFile(ViewPagerpreviewholder.this.getApplicationContext(), "com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria", imageFileToShare);
                    // Lets the receiving app read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    ViewPagerpreviewholder.this.startActivity(Intent.createChooser(shareIntent, ViewPagerpreviewholder.this.getString(R.string.share)));
                }
            }
        });
    }

    /**
     * Called after the page at position was deleted. If it was not the first page, the pager
     * is rebuilt and moves to the page just before it. Deleting index 0 always leaves the preview
     * for HomeFragment and sets ScanConstants.updategrid, even when other pages remain.
     */
    public static void refreshAdapter(Context context, int position) {
        // The flag is set only for position 0, before the adapter swap.
        if (position == 0) {
            ScanConstants.updategrid = true;
        }
        // The new adapter counts pages from the already shortened al_data. For example, deleting
        // index 2 of 4 paths leaves 3 pages and moves to page 1.
        TouchImageAdapter adapter = new TouchImageAdapter(context);
        ((ViewPagerpreviewholder) context).mViewPager.setAdapter(adapter);
        if (position > 0) {
            ((ViewPagerpreviewholder) context).mViewPager.setCurrentItem(position - 1);
            // After deleting page 1 the new adapter already sits on page 0, so no onPageSelected
            // fires.
            ((ViewPagerpreviewholder) context).initPageListeners(position - 1);
        }
        else {
            Activity activity = (Activity) context;
            context.startActivity(new Intent(activity, HomeFragment.class));
            activity.finish();
        }
        // Called on the fresh adapter after it is attached, on both branches.
        adapter.notifyDataSetChanged();
    }

    public void CreatePDF(String PictureFile, String FilePath, String PdfName) {
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources when the activity is destroyed.
        if (this.adView1 != null) {
            this.adView1.destroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * A raw AsyncTask whose result is null on success or the caught exception on failure, which
     * onPostExecute turns into a toast.
     */
    class CraatePDFAsysnc extends AsyncTask {
        String FileName = null;
        /**
         * Holds a filesystem path to the image, which is passed straight to Image.getInstance.
         */
        String URL = null;
        /**
         * Created in onPreExecute on the UI thread and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;

        public CraatePDFAsysnc(String URL, String FileName) {
            this.URL = URL;
            this.FileName = FileName;
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(ViewPagerpreviewholder.this);
            this.progressDialog.setMessage("Please wait.....");
            this.progressDialog.show();
        }

        public Object doInBackground(Object... objects) {
            // The default iText Document uses an A4 page with 36-point margins on each side.
            Document document = new Document();
            File docsFolder = new File(ScanConstants.OUTPUTFILE_DIR_PDF);
            if (!docsFolder.exists()) {
                // The mkdirs result is ignored, so a folder that can't be created shows up as the
                // FileNotFoundException below.
                docsFolder.mkdirs();
            }
            String pathfile = docsFolder.getAbsolutePath() + "/" + this.FileName + ".pdf";
            try {
                // The writer must be attached before document.open(). If the output stream can't
                // be opened, the exception is returned and no document is opened.
                PdfWriter.getInstance(document, new FileOutputStream(pathfile));
            } catch (DocumentException e) {
                e.printStackTrace();
                return e;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return e;
            }
            document.open();
            Image imagePDF = null;
            try {
                imagePDF = Image.getInstance(this.URL);
            } catch (BadElementException e) {
                e.printStackTrace();
                // By this point the document is open, so it is passed with its path to
                // CardGridAdapter.closeEmpty before the failure is returned.
                CardGridAdapter.closeEmpty(document, pathfile);
                return e;
            } catch (IOException e) {
                e.printStackTrace();
                CardGridAdapter.closeEmpty(document, pathfile);
                return e;
            }
            // Scale the image to fit the page width between the margins
            imagePDF.scalePercent(((document.getPageSize().getWidth() - document.leftMargin()) - document.rightMargin() - 0.0f) / imagePDF.getWidth() * 100.0f);
            // TEXTWRAP is OR-ed with the center alignment as a flag in the same value.
            imagePDF.setAlignment(Image.ALIGN_CENTER | Image.TEXTWRAP);
            try {
                // A failure here is only printed, and the task still closes the document and
                // returns null.
                document.add(imagePDF);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            // Closing the document writes the PDF out to pathfile.
            document.close();
            return null;
        }

        /**
         * This runs on the UI thread, so the progress dialog can be dismissed here. doInBackground
         * returns null once the PDF is written, and the exception otherwise.
         */
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Only a null result counts as success and shows the saved toast.
            Toast.makeText(ViewPagerpreviewholder.this, o == null ? R.string.saved : R.string.not_saved, Toast.LENGTH_SHORT).show();
            this.progressDialog.dismiss();
        }
    }

    /**
     * Static, so it holds the activity explicitly. The Context passed in must be a
     * ViewPagerpreviewholder or the cast throws.
     */
    static class TouchImageAdapter extends PagerAdapter {
        ViewPagerpreviewholder activity;
        private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_apperture_blade_lazzy).build();

        public TouchImageAdapter(Context c) {
            this.activity = (ViewPagerpreviewholder) c;
            // Runs for every adapter created, including each rebuild made by refreshAdapter.
            this.activity.img_ImageLoader.init(ImageLoaderConfiguration.createDefault(c));
        }

        public int getCount() {
            try {
                // The catch covers a null al_data and makes the pager empty.
                return this.activity.al_data.size();
            } catch (Exception e) {
                return 0;
            }
        }

        public View instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.mycamscanner_fragment_image_preview, container, false);
            this.activity.img_ImageLoader.displayImage("file://" + this.activity.al_data.get(position), (TouchImageView) view.findViewById(R.id.img_preview), this.options);
            // Adds the inflated page to the pager with WRAP_CONTENT width and height.
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view, since instantiateItem returns the view itself as the page
            // key.
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity because the page key is the inflated view.
            return view == object;
        }
    }
}
