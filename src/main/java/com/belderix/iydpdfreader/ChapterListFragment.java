/*
 * Shows the PDF outline as a selectable chapter list, or an empty-state layout when the document
 * has none. onViewCreated takes the outline items from the shared OutlineActivityData, reads the
 * arguments bundle and looks up the views, and fills the header with the book file's last-modified
 * time. It then builds an OutlineAdapter from the current index and scrolls to the position the
 * adapter reports. Row clicks go to ChapterItemClickListener, and the host MuPDFActivity's result
 * is set to RESULT_OK whenever an outline is shown.
 */
package com.belderix.iydpdfreader;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.OutlineActivityData;
import com.artifex.mupdfdemo.OutlineAdapter;
import com.artifex.mupdfdemo.OutlineItem;
import com.belderix.iydtools.app.IydBaseFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChapterListFragment extends IydBaseFragment {

    MuPDFActivity activity;
    private RelativeLayout noInforLayout;
    private TextView dateTextView;
    private String bookName;
    private String bookPath;
    private int currentIndex;
    private SimpleDateFormat dateFormat;

    OutlineItem mItems[];
    ListView outLineListView;
    String pdfStatus;
    String bookId;
    /**
     * Prefix for per-row tags, giving names such as ChapterListFragment_chapter_3.
     */
    String clsName = this.getClass().getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MuPDFActivity; initCatalog
        // passes this activity to the adapter and sets its result.
        this.activity = (MuPDFActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R2.layout.pdf_chapter_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mItems must be read before initCatalog, which chooses between the list and the empty
        // layout by whether it is null.
        OutlineActivityData outlineData = OutlineActivityData.get();
        mItems = outlineData.items;
        // initViews must come first because initCatalog uses the list, header and empty-state
        // views it looks up.
        initViews(view);
        initCatalog();
    }

    @Override
    public void onResume() {
        super.onResume();
        setAutoRef(false);
    }

    private void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentIndex = bundle.getInt("mCurrentIndex");
            pdfStatus = bundle.getString("mpdfStatus");
            bookId = bundle.getString("mbookid");
            bookName = bundle.getString("mbookName");
            bookPath = bundle.getString("mbookPath");
        }

        dateTextView = (TextView) view.findViewById(R2.id.catalog_header_text);
        outLineListView = (ListView) view.findViewById(R2.id.outline_listview);
        noInforLayout = (RelativeLayout) view.findViewById(R2.id.no_infor_layout);
        // Called only after dateTextView is looked up; initCatalog runs later and sets the
        // header's visibility again based on mItems.
        setUpdateTime();
        putItemTag(R2.id.close_button, "ChapterListFragment_close_button");
    }

    private void initCatalog() {
        // Only a null outline takes the empty-state branch; a non-null but empty array still shows
        // the list.
        if (mItems == null) {
            outLineListView.setVisibility(View.GONE);
            dateTextView.setVisibility(View.GONE);
            noInforLayout.setVisibility(View.VISIBLE);
        } else {
            outLineListView.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);
            noInforLayout.setVisibility(View.GONE);

            OutlineAdapter outlineAdapter = new OutlineAdapter(activity,
                    getLayoutInflater(getArguments()), mItems, currentIndex);
            outLineListView.setAdapter(outlineAdapter);
            // -1 from the adapter means there is no entry to select, so the list is not scrolled
            // and no row tags are set. For a reported position of 4, the list scrolls to row 4 and
            // each row i gets the tag clsName_chapter_i.
            if (outlineAdapter.getPosition() != -1) {
                outLineListView.setSelection(outlineAdapter.getPosition());
                if (outlineAdapter != null) {
                    for (int i = 0; i < outlineAdapter.getCount(); i++) {
                        putItemTag(i, clsName + "_chapter_" + i);
                    }
                }
            }
            outLineListView.setDividerHeight(1);
            // Marks the host activity's result as OK whenever an outline is shown, whether or not
            // a chapter is later picked.
            activity.setResult(Activity.RESULT_OK);
            outLineListView.setOnItemClickListener(new ChapterItemClickListener(this));
        }
    }

    private void setUpdateTime() {
        // An empty or null path hides the header; otherwise the date format is created on first
        // use and reused afterwards.
        if (TextUtils.isEmpty(bookPath)) {
            dateTextView.setVisibility(View.GONE);
        } else {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            }
            String updateDate = "";
            File bookFile = new File(bookPath);
            // A missing file hides the header but its text is still set, with an empty date after
            // the prefix.
            if (bookFile.exists()) {
                updateDate = dateFormat.format(new Date(bookFile.lastModified()));
            } else {
                dateTextView.setVisibility(View.GONE);
            }
            if (dateTextView != null) {
                dateTextView.setText(getString(R2.string.str_reader_res_last_updates)
                        + updateDate);
            }
        }
    }


}
