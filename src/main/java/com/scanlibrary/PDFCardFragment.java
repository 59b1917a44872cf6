/*
 * Lists the PDF files found in the scan output folder in a RecyclerView, sorted by name or by
 * last-modified time, and lets the user switch to list layout or pick a sort order from a dialog.
 * Every field is static, so all instances share one context, RecyclerView, item list and
 * preference editor, and the last onCreateView to run sets them. onCreateView must run first
 * because it sets the RecyclerView and preferences that SortFiles, refreshAdapter and onResume
 * use. Each sort choice rebuilds al_items from disk, saves the choice under sortmodepdf and
 * reports it through cpb_interface.
 */
package com.scanlibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.obmeren.adapter.CardGridAdapterPDF;
import com.obmeren.adapter.CardLIstAdapterPDF;
import com.obmeren.adapter.RecentFileUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;

public class PDFCardFragment extends Fragment {
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    private static SharedPreferences prefs;
    public static final String ARG_PAGE = "ARG_PAGE";
    public static ChageParentButton cpb_interface = null;

    public static SharedPreferences.Editor editor;
    private static String recyclemode;

    private static LinearLayoutManager ln_layoutManager;
    private static GridLayoutManager mLayoutManager;
    private static CardGridAdapterPDF mGridAdapter;
    private static CardLIstAdapterPDF mlistAdapter;
    private static ArrayList<RecentFileUtil> al_items;

    private static Context mContext;
    private static RecyclerView mRecyclerView;
    private static String CurrentSortMode;
    /**
     * Stores the given context in the shared static field before the fragment exists; onCreateView
     * later replaces it with the fragment's own context. The page number goes into the arguments
     * under ARG_PAGE.
     */
    public static Fragment newInstance(int page, Context context) {
        Bundle args = new Bundle();
        mContext = context;
        args.putInt(ARG_PAGE, page);
        PDFCardFragment fragmentFirst = new PDFCardFragment();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getString(EXTRA_MESSAGE);
        View view = inflater.inflate(R.layout.mycamscanner_card_layout, container, false);
        mContext = getContext();
        mRecyclerView = view.findViewById(R.id.cardList);
        mRecyclerView.setHasFixedSize(true);
        // Preferences are set here, before the SortFiles call below, because SortFiles reads
        // recyclermodepdf from them.
        prefs = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
        ln_layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(ln_layoutManager);
        // The "list" mode is only staged on this editor and reaches the stored preferences only
        // when a later commit on the same editor runs, as in OnClickedButton or a sort choice.
        // Until then SortFiles below reads the stored value, or "grid" if none is stored.
        editor = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        editor.putString("recyclermodepdf", "list");
        // The first load uses the same comparator as the name_az choice in the sort dialog.
        SortFiles(NameFileComparator.NAME_REVERSE);
        DividerItemDecoration divider = new DividerItemDecoration(
                getContext(),
                DividerItemDecoration.VERTICAL
        );
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        mRecyclerView.addItemDecoration(divider);
        return view;
    }

    /**
     * Rebuilds the list from the folder in the order listFiles returns, without sorting, and shows
     * it in list layout.
     */
    public void refreshAdapter() {
        File[] files = new File(ScanConstants.OUTPUTFILE_DIR_PDF).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The match is case-sensitive and can fall anywhere in the name, so "a.pdf.bak" is
                // kept and "A.PDF" is skipped.
                return name.contains(".pdf");
            }
        });
        // If the folder is missing or empty, al_items is empty.
        al_items = new ArrayList<>();
        if (files != null) {
            if (files.length > 0) {
                int count = files.length;
                if (count > 0) {
                    al_items = new ArrayList<>(count);
                    for (int i = 0; i < files.length; i++) {
                        // Each entry holds the full path, the modification time as
                        // day/month/four-digit year, and the bare file name.
                        al_items.add(new RecentFileUtil(files[i].toString(), new SimpleDateFormat("dd/MM/yyyy").format(files[i].lastModified()), files[i].getName()));
                    }
                }
            }
        }
        mlistAdapter = new CardLIstAdapterPDF(al_items, mContext);
        mRecyclerView.setAdapter(mlistAdapter);
    }
    /**
     * A value of 0 switches to a vertical list and commits "list" as the layout mode, 1 opens the
     * sort dialog, and any other value does nothing. The list is rebuilt from the current al_items
     * without rereading the folder.
     */
    public void OnClickedButton(int button_value) {
        if (button_value == 0) {
            try {
                ln_layoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(ln_layoutManager);
                editor.putString("recyclermodepdf", "list");
                editor.commit();
                mlistAdapter = new CardLIstAdapterPDF(al_items, mContext);
                mRecyclerView.setAdapter(mlistAdapter);
                mlistAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (button_value == 1) {
            showSortDialog();
        }
    }
    /**
     * Each of the four radio buttons sorts the files, commits its key under sortmodepdf, passes
     * the same key to cpb_interface and closes the dialog, so cpb_interface must be set before the
     * user picks one.
     */
    private void showSortDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mycamscanner_dialog_sort_selection);
        final RadioButton radio_name_az, radio_date_za, radio_name_za, radio_date_az;
        radio_name_az = dialog.findViewById(R.id.radio_az);
        radio_name_za = dialog.findViewById(R.id.radio_za);
        radio_date_za = dialog.findViewById(R.id.radio_date_za);
        radio_date_az = dialog.findViewById(R.id.radio_date_az);
        radio_date_az.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LASTMODIFIED_REVERSE puts the newest file first, while the date_za choice below
                // uses the ascending comparator and puts the oldest first.
                SortFiles(LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                editor.putString("sortmodepdf", "date_az");
                editor.commit();
                cpb_interface.changeSortButton("date_az");
                dialog.dismiss();
            }
        });
        radio_date_za.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortFiles(LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
                editor.putString("sortmodepdf", "date_za");
                editor.commit();
                cpb_interface.changeSortButton("date_za");
                dialog.dismiss();
            }
        });
        radio_name_az.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortFiles(NameFileComparator.NAME_REVERSE);
                editor.putString("sortmodepdf", "name_az");
                editor.commit();
                cpb_interface.changeSortButton("name_az");
                dialog.dismiss();
            }
        });
        radio_name_za.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortFiles(NameFileComparator.NAME_COMPARATOR);
                editor.putString("sortmodepdf", "name_za");
                editor.commit();
                cpb_interface.changeSortButton("name_za");
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Reads the folder, sorts it with the given comparator and rebuilds al_items, using prefs,
     * mContext and mRecyclerView as set by onCreateView. A missing folder or a folder with no
     * matching files leaves al_items empty rather than null.
     */
    public static void SortFiles(Comparator<File> mComparator) {
        // Caches the layout mode for getRecyclerMode, with "grid" as the default when nothing has
        // been stored.
        recyclemode = prefs.getString("recyclermodepdf", "grid");
        File[] files = new File(ScanConstants.OUTPUTFILE_DIR_PDF).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.contains(".pdf");
            }
        });
        al_items = new ArrayList<>();
        if (files != null) {
            if (files.length > 0) {
                Arrays.sort(files, mComparator);
                int count = files.length;
                if (count > 0) {
                    al_items = new ArrayList<>(count);
                    for (int i = 0; i < files.length; i++) {
                        al_items.add(new RecentFileUtil(files[i].toString(), new SimpleDateFormat("dd/MM/yyyy").format(files[i].lastModified()), files[i].getName()));
                    }
                }
            }
        }
        mGridAdapter = new CardGridAdapterPDF(al_items, mContext);
        mRecyclerView.setAdapter(mGridAdapter);
        // The list adapter is set last, so it is the one the RecyclerView ends up showing, and
        // mGridAdapter only stays in its field.
        mlistAdapter = new CardLIstAdapterPDF(al_items, mContext);
        mRecyclerView.setAdapter(mlistAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses al_items from the last sort or refresh, so files added to the folder since then
        // appear only after SortFiles or refreshAdapter runs again.
        mlistAdapter = new CardLIstAdapterPDF(al_items, mContext);
        mRecyclerView.setAdapter(mlistAdapter);
        mlistAdapter.notifyDataSetChanged();
    }
    /**
     * Returns true for any stored mode other than "grid"; recyclemode stays null until SortFiles
     * has run once.
     */
    public boolean getRecyclerMode() {
        if (recyclemode.equals("grid")) {
            return false;
        } else {
            return true;
        }
    }
}
