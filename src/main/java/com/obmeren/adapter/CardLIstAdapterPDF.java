/*
 * Shows a list of PDF files as cards, each with a thumbnail, a name and a creation date. The
 * entries come from a shared list of RecentFileUtil items that the caller passes in. Tapping a
 * card opens the file in an outside PDF viewer. The row's menu icon offers open, share and delete.
 * Deleting a file, or calling remove, changes the same list the caller holds and then tells the
 * RecyclerView to redraw.
 */
package com.obmeren.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.scanlibrary.ScanConstants;

import java.io.File;
import java.util.ArrayList;

public class CardLIstAdapterPDF extends RecyclerView.Adapter<CardLIstAdapterPDF.ViewHolder> {

    /**
     * The caller's list itself is kept, not a copy, so removals here are also seen by the caller.
     */
    public ArrayList<RecentFileUtil> mDataset;
    public Context mContext;

    /**
     * Removes only the first entry whose file name matches, then notifies that single position so
     * the row animates out. If nothing matches, the list stays the same.
     */
    public void remove(String fileName){
        for (int position = 0; position < mDataset.size(); position++) {
            if (mDataset.get(position).getFileName().equals(fileName)) {
                mDataset.remove(position);
                notifyItemRemoved(position);
                return;
            }
        }
    }	// notify item removed


    public CardLIstAdapterPDF(ArrayList<RecentFileUtil> myDataset, Context mContext) {
        this.mDataset = myDataset;
        this.mContext=mContext;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the clickable card container found by R.id.card_view.
         */
        public LinearLayout mCardView;
        public ImageView img_file_thump;
        public ImageView img_menu;
        public TextView txt_date_created;
        public TextView txt_filename;
        public ImageLoader imageLoader = ImageLoader.getInstance();
        public DisplayImageOptions options;

        public ViewHolder(View v) {
            super(v);
            img_file_thump = v.findViewById(R.id.recent_image);
            txt_date_created = v.findViewById(R.id.file_created_on);
            txt_filename = v.findViewById(R.id.file_name);
            mCardView = v.findViewById(R.id.card_view);
            img_menu = v.findViewById(R.id.img_menu);
            // The thumbnail side is 30% of the screen width. The multiplication comes before the
            // division, so integer math keeps precision: a width of 1080 gives 32400 / 100 = 324
            // px.
            final int thumbSize = 30*ScanConstants.ScreenWidth/100;
            // The shared ImageLoader instance is configured here, before the options are used in
            // onBindViewHolder.
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
            options  = new DisplayImageOptions.Builder()
                    .cacheInMemory()
                    .cacheOnDisc()
                    .postProcessor(new BitmapProcessor() {
                        @Override
                        public Bitmap process(Bitmap bmp) {
                            // Each loaded bitmap is scaled to a square of thumbSize by thumbSize,
                            // without filtering, so every thumbnail has the same size.
                            return Bitmap.createScaledBitmap(bmp, thumbSize, thumbSize, false);
                        }
                    })
                    .showImageOnLoading(R.drawable.icon_pdf).build();
        }
    }

    @Override
    public CardLIstAdapterPDF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycamscanner_card_list_item_row, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copies the bound position into a final local so the click listeners below can capture
        // it.
        final int  pos = position;
        mDataset.get(position).getFileName();

        holder.txt_date_created.setText(mDataset.get(position).getDateCreated());
        holder.txt_filename.setText(mDataset.get(position).getFileName());
        holder.imageLoader.displayImage("file://"+mDataset.get(position).getImageURL(), holder.img_file_thump, holder.options);
        holder.img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(v, pos);
            }
        });

        holder.mCardView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while starting the viewer, such as having no app for
                        // "application/pdf", becomes a short toast and does not crash.
                        try {
                            File file = new File(mDataset.get(pos).getImageURL());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            mContext.startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(mContext, R.string.nopdfviewer, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

        );
    }

    /**
     * Builds the per-row menu. Items are matched by comparing their titles with the localized
     * strings, so the menu resource titles must equal those strings.
     */
    public void showPopUp(View v, final int pos){

        PopupMenu popup = new PopupMenu(mContext, v);
        popup.getMenuInflater().inflate(R.menu.popupmenupdf, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                if(item.getTitle().equals(mContext.getString(R.string.open_file))) {
                    try {

                        File file = new File(mDataset.get(pos).getImageURL());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        mContext.startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(mContext, R.string.nopdfviewer, Toast.LENGTH_SHORT).show();
                    }
                }
                else if(item.getTitle().equals(mContext.getString(R.string.share))){
                    // Sharing is skipped silently when the entry's path is null or empty.
                    if (mDataset.get(pos).getImageURL() != null && !mDataset.get(pos).getImageURL().isEmpty()) {
                        intent = new Intent(Intent.ACTION_SEND);
                        File file = new File(Uri.parse(mDataset.get(pos).getImageURL()).getPath());
                        intent.setType("application/pdf");
                        // A content Uri from the FileProvider authority is shared instead of a raw
                        // file path. The read-permission flag lets the receiving app open it.
                        Uri fileUri = FileProvider.getUriForFile(mContext,
                                "com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria",
                                file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));

                    }
                }
                else if(item.getTitle().equals(mContext.getString(R.string.delete))){

                    final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    alert.setTitle(R.string.confirm);
                    alert.setMessage(R.string.do_you_want_to_delete_);
                    alert.setCancelable(true);

                    alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The list entry is removed only if the file was really deleted from
                            // storage. If the delete fails, the row stays.
                            File file = new File(mDataset.get(pos).getImageURL());
                            if (file.delete()) {
                                mDataset.remove(pos);
                                // A full refresh is used here, unlike the single-item notify in
                                // remove.
                                notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    });

                    alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    alert.create().show();

                }
                // Returns true for every item, so the click always counts as handled.
                return true;
            }
        });

        popup.show();//showing popup menu
    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        try
        {
            // A null list throws here, and the catch turns that into 0 rows.
            return mDataset.size();
        }
        catch (Exception e)
        {
            return 0;
        }

    }
}
