/*
 * Lists the .jpg files found in ScanConstants.OUTPUTFILE_DIR_IMAGE in a vertical RecyclerView
 * backed by CardLIstAdapter, and lets the user re-sort them. Nearly all state is static, so every
 * instance shares the context, view, adapter, item list and preferences from the most recent
 * onCreateView. onCreateView must run before SortFiles, refreshAdapter or onResume, because it
 * sets mRecyclerView and prefs; it then loads the list sorted with
 * NameFileComparator.NAME_REVERSE. The sort dialog re-sorts the list, stores the choice under
 * "sortmodeimage" and passes it to cpb_interface.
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
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.pdfscanner.pdfcreator.pdfreader.documentscanner.documentreader.talvaria.R;
import com.obmeren.adapter.CardGridAdapter;
import com.obmeren.adapter.CardLIstAdapter;
import com.obmeren.adapter.RecentFileUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;

public class RecentCardFragment extends Fragment {


    /**
     * Receives the chosen sort mode string from the sort dialog, so it must be non-null before the
     * user picks an option.
     */
    public static ChageParentButton cpb_interface;
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static final String ARG_PAGE = "ARG_PAGE";
    private static CardLIstAdapter mlistAdapter;
    private static CardGridAdapter mGridAdapter;
    private static Context mContext;
    private static RecyclerView mRecyclerView;
    private static GridLayoutManager mLayoutManager;
    private static LinearLayoutManager ln_layoutManager;

    private static ArrayList<RecentFileUtil> al_items;
    public static SharedPreferences.Editor editor;
    private static String recyclemode;
    private static SharedPreferences prefs;

    /**
     * Stores the context statically and the page number under ARG_PAGE; onCreateView later
     * replaces mContext with the fragment's own context.
     */
    public static Fragment newInstance(int page, Context cntxt) {
        Bundle args = new Bundle();
        mContext = cntxt;
        args.putInt(ARG_PAGE, page);
        RecentCardFragment fragment = new RecentCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String CurrentSortMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        getArguments().getString("EXTRA_MESSAGE");
        mContext = getContext();
        View view = inflater.inflate(R.layout.mycamscanner_card_layout, container, false);
        mRecyclerView = view.findViewById(R.id.cardList);
        mRecyclerView.setHasFixedSize(true);

        prefs = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Falls back to "grid" when nothing is stored; getRecyclerMode reads this value.
        recyclemode = prefs.getString("recyclermodeimages", "grid");

        ln_layoutManager = new LinearLayoutManager(mContext);
        // The layout is always linear here, whatever mode is stored.
        mRecyclerView.setLayoutManager(ln_layoutManager);

        editor = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        // Only staged: the value reaches the settings file when a later commit on this editor
        // runs, as in OnClickedButton or the sort dialog.
        editor.putString("recyclermodeimages", "list");

        SortFiles(NameFileComparator.NAME_REVERSE);

        return view;
    }


    /**
     * Rescans the directory and shows the files in listFiles order, unsorted. When the folder is
     * missing or has no matches, al_items is empty.
     */
    public void refreshAdapter() {


        File folder = new File(ScanConstants.OUTPUTFILE_DIR_IMAGE);
        File[] listOfFiles = folder.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // A case-sensitive substring test, so "a.jpg.tmp" matches while "A.JPG" does not.
                return name.contains(".jpg");
            }
        });
        al_items = new ArrayList<RecentFileUtil>();
        if (listOfFiles != null && listOfFiles.length > 0) {
            al_items = new ArrayList<RecentFileUtil>(listOfFiles.length);
            for (int i = 0; i < listOfFiles.length; i++) {


                // Each entry gets the full path, the modification time formatted as dd/MM/yyyy,
                // and the bare file name.
                RecentFileUtil recentFile = new RecentFileUtil(listOfFiles[i].toString(), new SimpleDateFormat("dd/MM/yyyy").format(listOfFiles[i].lastModified()), listOfFiles[i].getName());
                al_items.add(recentFile);
            }
        }
        mlistAdapter = new CardLIstAdapter(al_items, mContext);
        mRecyclerView.setAdapter(mlistAdapter);
        mlistAdapter.notifyDataSetChanged();

    }

    /**
     * ID 0 switches to the list layout and commits "list"; ID 1 opens the sort dialog; any other
     * value does nothing.
     */
    public void OnClickedButton(int ID) {
        if (ID == 0) {
            try {
                ln_layoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(ln_layoutManager);
                editor.putString("recyclermodeimages", "list");
                editor.commit();

                // Reuses al_items as last loaded, without rescanning the folder.
                mlistAdapter = new CardLIstAdapter(al_items, mContext);
                mRecyclerView.setAdapter(mlistAdapter);

                mlistAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ID == 1) {
            showSortDialog();
        }


    }

    /**
     * Returns false only for the exact value "grid" and true for any other mode, using the value
     * read at the last onCreateView or SortFiles.
     */
    public boolean getRecyclerMode() {
        if (recyclemode.equals("grid")) {

            return false;
        } else {

            return true;
        }
    }

    private void showSortDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mycamscanner_dialog_sort_selection);
        RadioButton radio_name_az, radio_name_za, radio_date_az, radio_date_za;
        radio_name_az = dialog.findViewById(R.id.radio_az);
        radio_name_za = dialog.findViewById(R.id.radio_za);
        radio_date_za = dialog.findViewById(R.id.radio_date_za);
        radio_date_az = dialog.findViewById(R.id.radio_date_az);

        RadioGroup r = dialog.findViewById(R.id.r11);
        // Each choice re-sorts, commits its mode key, updates the parent's sort button and closes
        // the dialog; radio_az sorts names in descending order (b.jpg before a.jpg), radio_za
        // ascending, radio_date_za oldest first and radio_date_az newest first.
        r.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                if (checkedId == R.id.radio_az) {
                    SortFiles(NameFileComparator.NAME_REVERSE);
                    editor.putString("sortmodeimage", "name_az");
                    editor.commit();
                    cpb_interface.changeSortButton("name_az");
                    dialog.dismiss();

                } else if (checkedId == R.id.radio_za) {
                    SortFiles(NameFileComparator.NAME_COMPARATOR);
                    editor.putString("sortmodeimage", "name_za");
                    editor.commit();
                    cpb_interface.changeSortButton("name_za");
                    dialog.dismiss();
                } else if (checkedId == R.id.radio_date_za) {
                    SortFiles(LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
                    editor.putString("sortmodeimage", "date_za");
                    editor.commit();
                    cpb_interface.changeSortButton("date_za");
                    dialog.dismiss();
                } else if (checkedId == R.id.radio_date_az) {
                    SortFiles(LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                    editor.putString("sortmodeimage", "date_az");
                    editor.commit();
                    cpb_interface.changeSortButton("date_az");
                    dialog.dismiss();
                }

            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Rebuilds al_items from the image directory, sorted by z, and installs a new list adapter.
     * When no files match, al_items is empty.
     */
    public void SortFiles(Comparator<File> z) {
        // Refreshes recyclemode so getRecyclerMode follows the stored preference after each sort.
        recyclemode = prefs.getString("recyclermodeimages", "grid");

        {

            File folder = new File(ScanConstants.OUTPUTFILE_DIR_IMAGE);
            File[] listOfFiles = folder.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    {
                        return name.contains(".jpg");
                    }
                }

            });

            al_items = new ArrayList<RecentFileUtil>();
            if (listOfFiles != null && listOfFiles.length > 0) {
                // Arrays.sort on objects is stable, so files the comparator treats as equal keep
                // their listFiles order.
                java.util.Arrays.sort(listOfFiles, z);

                {

                    if (listOfFiles.length > 0) {
                        al_items = new ArrayList<RecentFileUtil>(listOfFiles.length);
                        for (int i = 0; i < listOfFiles.length; i++) {
                            RecentFileUtil recentFile = new RecentFileUtil(listOfFiles[i].toString(), new SimpleDateFormat("dd/MM/yyyy").format(listOfFiles[i].lastModified()), listOfFiles[i].getName());
                            al_items.add(recentFile);
                        }
                    }
                }
            }

            mlistAdapter = new CardLIstAdapter(al_items, mContext);
            // getContext() returns null once the fragment is detached, so this step needs the
            // fragment attached, unlike the static mContext used above.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
            // One divider for the list, however often it is sorted.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
            // A new adapter instance is set each time, so the fresh data needs no notify call.
            mRecyclerView.setAdapter(mlistAdapter);


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the list loaded last; files added to the folder meanwhile appear only after
        // SortFiles or refreshAdapter rescans.
        mlistAdapter = new CardLIstAdapter(al_items, mContext);
        mRecyclerView.setAdapter(mlistAdapter);
        mlistAdapter.notifyDataSetChanged();

    }
}
