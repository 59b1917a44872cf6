package com.obmeren.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scanlibrary.ScanConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import mul.ti.touc.ch.ViewPagerpreviewholder;

public class CardGridAdapter extends RecyclerView.Adapter<CardGridAdapter.ViewHolder> {
    /**
     * Holds the list object passed to the constructor, not a copy, and every callback indexes into
     * it by adapter position.
     */
    public ArrayList<RecentFileUtil> mDataset;
    public Context mContext;


    /**
     * Removes the first entry whose file name equals deleteString exactly and animates only that
     * row; with no match, nothing changes.
     */
    public void remove(String deleteString) {
        for (int position = 0; position < mDataset.size(); position++) {
            if (mDataset.get(position).getFileName().equals(deleteString)) {
                mDataset.remove(position);
                notifyItemRemoved(position);
                // Stopping here matters, because after remove(position) the following entry has
                // shifted into this index and a continuing loop would skip it.
                return;
            }
        }
    }


    /**
     * Non-static so the constructor can reach the adapter's mContext for the image loader setup.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * ImageLoader.getInstance() returns one process-wide loader, so every holder shares the
         * same instance.
         */
        public ImageLoader imageLoader = ImageLoader.getInstance();
        public DisplayImageOptions options;
        public TextView txt_date_created,txt_filename;
        public ImageView img_file_thump,img_menu;
        public CardView mCardView;
        public ViewHolder(View v) {
            super(v);
            img_file_thump = v.findViewById(R.id.recent_image);
            txt_date_created = v.findViewById(R.id.file_created_on);
            txt_filename = v.findViewById(R.id.file_name);
            mCardView = v.findViewById(R.id.card_view);
            img_menu = v.findViewById(R.id.img_menu);
            // The loader must be initialised before displayImage runs in onBindViewHolder; it is
            // set up here with a default configuration built from the adapter's context.
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        }
    }



    // Provide a suitable constructor (depends on the kind of dataset)
    public CardGridAdapter(ArrayList<RecentFileUtil> myDataset, Context context) {
        mDataset = myDataset;
        mContext = context;


    }

    // Create new views (invoked by the layout manager)
    @Override
    public CardGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycamscanner_card_grid_item_row, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        mDataset.get(position).getFileName();
        holder.txt_date_created.setText(mDataset.get(position).getDateCreated());
        holder.txt_filename.setText(mDataset.get(position).getFileName());
        holder.imageLoader.displayImage("file://" + mDataset.get(position).getImageURL(),holder.img_file_thump,holder.options);
        holder.img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the position captured at bind time to the popup, so its actions target the
                // entry this row showed.
                showPopUp(v,position);
            }
        });
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Collects every entry's image path in adapter order, so the preview can page
                    // through all of them, starting at the "index" extra.
                    ArrayList<String> Data=new ArrayList<>();
                    for (int i=0;i<mDataset.size();i++){
                        Data.add(mDataset.get(i).getImageURL());
                    }
                    mContext.startActivity(new Intent(mContext, ViewPagerpreviewholder.class).putExtra("data",Data).putExtra("index",position));
                }catch (Exception e){
                    // A failure to start the preview is only printed, and the tap then does
                    // nothing.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Builds the row's popup from R.menu.popupmenu and dispatches on the tapped item's title,
     * compared with the export_to_pdf, share and delete strings, so a menu title must match its
     * string resource text exactly for its action to run.
     */
    public void showPopUp(View v,final int position) {
        PopupMenu popup = new PopupMenu(mContext, v);
        popup.getMenuInflater().inflate(R.menu.popupmenu, popup.getMenu());


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Carries the name typed into the export dialog from the OK click to the task it
            // starts.
            private String FileName = null;

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals(mContext.getString(R.string.export_to_pdf))) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    final EditText editText = new EditText(mContext);
                    editText.setTextColor(Color.BLACK);
                    builder.setMessage(R.string.enter_name);
                    builder.setTitle(R.string.file_name);
                    builder.setView(editText);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FileName = editText.getText().toString();
                            if (FileName != null) {
                                // An empty name shows an enter_a_filename toast instead of
                                // exporting; any non-empty text, even spaces only, becomes part of
                                // the file name.
                                if (FileName.length() > 0) {
                                    File f = new File(ScanConstants.OUTPUTFILE_DIR_PDF + FileName + ".pdf");
                                    // An existing PDF with that name is never overwritten; the
                                    // user gets a file_already_exist toast instead.
                                    if (!f.exists()) {
                                        // The export runs off the UI thread, and the dialog is
                                        // dismissed right after it starts, before the PDF is
                                        // written.
                                        CraatePDFAsysnc pdfAsync = new CraatePDFAsysnc(mDataset.get(position).getImageURL(), FileName);
                                        pdfAsync.execute();
                                        dialog.dismiss();
                                    } else {
                                        Toast.makeText(mContext, mContext.getString(R.string.file_already_exist), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.enter_a_filename), Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (item.getTitle().equals(mContext.getString(R.string.share))) {
                    // Sharing is skipped silently when the entry has no image path.
                    if (mDataset.get(position).getImageURL() != null && !mDataset.get(position).getImageURL().isEmpty()) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        File file = new File(Uri.parse(mDataset.get(position).getImageURL()).getPath());
                        sendIntent.setType("image/*");
                        // FileProvider.getUriForFile throws IllegalArgumentException unless this
                        // authority names a provider whose configured paths cover the file.
                        Uri uri = FileProvider.getUriForFile(mContext, "com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria", file);
                        // Without this flag the app chosen from the chooser could not open the
                        // content URI.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        mContext.startActivity(Intent.createChooser(sendIntent, mContext.getString(R.string.share)));

                    }
                } else if (item.getTitle().equals(mContext.getString(R.string.delete))) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                    alertDialogBuilder.setTitle(R.string.confirm);
                    alertDialogBuilder.setMessage(R.string.do_you_want_to_delete_);
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The row disappears only if the file was actually deleted; on failure
                            // the list stays as it was.
                            File Path = new File(mDataset.get(position).getImageURL());
                            if (Path.delete()) {
                                mDataset.remove(position);
                                // A full refresh rather than notifyItemRemoved, so every visible
                                // row rebinds and its listeners capture the shifted positions.
                                notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.create().show();
                }
                // Returning true marks the click as handled for every item, including titles that
                // match none of the branches.
                return true;
            }
        });
        popup.show();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null mDataset makes size() throw, and the catch then reports an empty list instead of
        // crashing the layout.
        try {
            return mDataset.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Runs on the calling thread: writes the image at URL into OUTPUTFILE_DIR_PDF/PDF_Name.pdf and
     * shows a saved toast when done.
     */
    public void CreatePDF(String PDF_Name, String fname, String URL) {
        try {

            Document doc = new Document();
            String outpath = ScanConstants.OUTPUTFILE_DIR_PDF;
            try {
                // The writer must be attached before doc.open(); if the file can't be created,
                // nothing has been written yet and the method simply returns.
                PdfWriter.getInstance(doc, new FileOutputStream(outpath + "/" + PDF_Name + ".pdf"));
            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // iText rejects add() before open(), so the document is opened after the writer setup
            // and before the image load.
            doc.open();
            Image image = null;
            try {
                image = Image.getInstance(URL);
            } catch (BadElementException e) {
                e.printStackTrace();
                // The document is open but has no page, so closeEmpty closes it and deletes the
                // partly written file rather than leaving a broken PDF.
                closeEmpty(doc, outpath + "/" + PDF_Name + ".pdf");
                return;

            } catch (IOException e) {
                e.printStackTrace();
                closeEmpty(doc, outpath + "/" + PDF_Name + ".pdf");
                return;
            }

            // Scales the image so its width equals the page width minus both margins, as a
            // percentage: with 523 pt usable and an image 1046 wide, scaler is 50 and the image is
            // drawn at half size.
            float scaler = ((doc.getPageSize().getWidth() - doc.leftMargin()
                    - doc.rightMargin() - 0) / image.getWidth()) * 100;
            image.scalePercent(scaler);
            image.setAlignment(Image.ALIGN_CENTER);
            try {
                doc.add(image);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            doc.close();
            Toast.makeText(mContext, mContext.getString(R.string.saved), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes a document that got no page, which closes its file but throws, and deletes the file.
     */
    public static void closeEmpty(Document doc, String path) {
        try {
            // Closing first releases the output stream, so the delete below works on a file no
            // longer held open.
            doc.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        new File(path).delete();
    }

    private Bitmap SetThubnail(View view) {

        return null;
    }

    /**
     * Writes one image into OUTPUTFILE_DIR_PDF/FileName.pdf in the background while a progress
     * dialog shows; create and execute it from the UI thread, because onPreExecute runs on the
     * calling thread and builds a dialog there.
     */
    class CraatePDFAsysnc extends AsyncTask {
        ProgressDialog progressDialog;
        private String FileName;
        String URL = null;

        /**
         * Both values are fixed at construction, so one task exports exactly one image under one
         * name.
         */
        public CraatePDFAsysnc(String imageURL, String FileName) {
            URL = imageURL;
            this.FileName = FileName;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext);
            // Shown before the background work begins and dismissed only in onPostExecute.
            progressDialog.show();


        }

        @Override
        public Object doInBackground(Object[] params) {
            Document doc = new Document();
            String outpath = ScanConstants.OUTPUTFILE_DIR_PDF;
            try {
                PdfWriter.getInstance(doc, new FileOutputStream(outpath + "/" + FileName + ".pdf"));
            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
                // Returning the exception makes onPostExecute show not_saved; nothing was written,
                // so there is nothing to delete.
                return e;
            }
            doc.open();
            Image image = null;
            try {
                image = Image.getInstance(URL);
            } catch (BadElementException e) {
                e.printStackTrace();
                // Same cleanup as in CreatePDF: the empty file is removed before the failure is
                // reported.
                closeEmpty(doc, outpath + "/" + FileName + ".pdf");
                return e;

            } catch (IOException e) {
                e.printStackTrace();
                closeEmpty(doc, outpath + "/" + FileName + ".pdf");
                return e;
            }

            float scaler = ((doc.getPageSize().getWidth() - doc.leftMargin()
                    - doc.rightMargin() - 0) / image.getWidth()) * 100;
            image.scalePercent(scaler);
            image.setAlignment(Image.ALIGN_CENTER);
            try {
                doc.add(image);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            doc.close();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // doInBackground returns null once the PDF is written, and the exception otherwise.
            Toast.makeText(mContext, o == null ? R.string.saved : R.string.not_saved, Toast.LENGTH_SHORT).show();
            // onPostExecute runs on the UI thread, so the toast and the dialog can be touched
            // here.
            progressDialog.dismiss();
        }
    }
}
