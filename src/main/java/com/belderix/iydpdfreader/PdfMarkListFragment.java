/*
 * Shows the reader's bookmark list inside the catalog. On view creation it finds its views and
 * wires the add row and the three delete-popup buttons. It then posts a request for the book's
 * bookmarks and fills the adapter when the reply arrives on the main thread. The adapter builds
 * each row's label and date and attaches the row click handlers. The popup, adapter and activity
 * are package-visible so the listener classes can reach them. Opening a bookmark posts a page jump
 * and closes the catalog.
 */
package com.belderix.iydpdfreader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.d.ShowPageEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import java.text.DateFormat;
import java.text.DecimalFormat;

public class PdfMarkListFragment extends IydBaseFragment {
    private long bookId;
    private ListView markListView;
    private LinearLayout addBookmarkLayout;
    private ScrollView noDataLayout;
    Book book = null;
    MarkListAdapter bookmarkAdapter;
    MuPDFActivity mupdfActivity;
    DelBookMarkPop delBookmarkPop;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be the reader activity; the listeners and navigateToBookmark use this
        // reference later.
        mupdfActivity = (MuPDFActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutView = null;
        try {
            setAutoRef(false);
            layoutView = inflater.inflate(R.layout.pdf_mark_list_layout, container, false);
        } catch (Throwable e) {
            // If inflation throws, the host activity is finished and null is returned, so
            // onViewCreated does not run for this fragment.
            if (mupdfActivity != null) {
                mupdfActivity.finish();
            }
        }
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews creates the delete popup that bindListeners wires, and it finds
        // the list view that loadBookmarks gives the adapter.
        initViews(view);
        bindListeners(view);
        loadBookmarks();
    }

    private void loadBookmarks() {
        // An adapter kept from an earlier view is reused, so its rows stay until the new reply
        // replaces them.
        if (bookmarkAdapter == null) {
            bookmarkAdapter = new MarkListAdapter(getActivity(), R.layout.pdf_mark_list_item);
        }
        markListView.setAdapter(bookmarkAdapter);
        // The request is marked with type 1; onEventMainThread acts only on events whose type is
        // 1.
        mEvent.post(new BookmarkPositionEvent(PdfMarkListFragment.class, bookId, (byte) 1));
    }

    private void bindListeners(View view) {
        addBookmarkLayout.setOnClickListener(new AddBookmarkClickListener(this));
        delBookmarkPop.setDeleteListener(new BookmarkDeleteConfirmListener(this));
        delBookmarkPop.setEditListener(new BookmarkDeleteCancelListener(this));
        delBookmarkPop.setEmptyListener(new BookmarkBatchDeleteListener(this));
    }

    View rootView;

    private void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments bookId stays 0, and the request is posted for id 0.
            bookId = bundle.getLong("dbId");
        }
        markListView = (ListView) view.findViewById(R.id.markListView);
        addBookmarkLayout = (LinearLayout) view.findViewById(R.id.add_bookmark_layout);
        noDataLayout = (ScrollView) view.findViewById(R.id.no_data_layout);
        rootView = view.findViewById(R.id.markList_root_view);
        // A new popup is created on each view creation; bindListeners sets its three button
        // listeners.
        delBookmarkPop = new DelBookMarkPop(app);
    }

    public void onEventMainThread(BookmarkPositionEvent event) {
        // A toast ("获取数据失败!") is shown only when isFailed is true; other non-success states change
        // nothing.
        if (event.type == 1) {
            if (event.isSuccess()) {
                book = event.getBook();
                if (bookmarkAdapter != null) {
                    bookmarkAdapter.setList(event.bookmarks);
                    // The empty-state view is shown when the reply leaves the adapter with no rows
                    // and hidden otherwise.
                    if (bookmarkAdapter.getCount() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (event.isFailed()) {
                    ToastUtil.showShortToast(app, "获取数据失败!");
                }
            }
        }
    }

    class MarkListAdapter extends BaseListAdapter<Bookmark2> {
        public DecimalFormat percentFormat;
        final PdfMarkListFragment fragment = PdfMarkListFragment.this;

        public MarkListAdapter(Context context, int resId) {
            super(context, resId);
            // Two-decimal pattern; for example, 0.5 formats as "0.50".
            percentFormat = new DecimalFormat("0.00");
        }

        @Override
        public void bindView(ViewHolder viewHolder, int position, Bookmark2 entity) {
            TextView itemName = (TextView) viewHolder.getView(R.id.item_name);
            TextView itemContent = (TextView) viewHolder.getView(R.id.item_content);
            TextView adddata = (TextView) viewHolder.getView(R.id.note_add_time);
            TextView noteAddTime = (TextView) viewHolder.getView(R.id.note_add_time2);
            RelativeLayout viewres = (RelativeLayout) viewHolder.getView(R.id.note_relayout);
            // initLabel runs before getLabel so that the label is set up for this row.
            entity.initLabel();
            // The start position is stored as a zero-based numeric string, so "4" becomes pos 5. A
            // non-numeric value throws NumberFormatException here.
            int pos = Integer.valueOf(entity.getSelectStartPos()) + 1;
            String label = entity.getLabel();
            // When the label is empty, a page text is built from pos in one of two forms, chosen
            // by whether the log tag prefix is "HaiWai".
            if (TextUtils.isEmpty(label)) {
                if ("HaiWai".equals(IydLog.getTagPrefix())) {
                    label = "Content:" + pos;
                } else {
                    label = "第 " + pos + " 页";
                }
            }
            itemContent.setText(
                    label
            );
            try {
                // Uses the medium date style (2). If formatting throws, the date field is left
                // blank instead.
                noteAddTime.setText(DateFormat.getDateInstance(2).format(entity.getCreateTime()));
            } catch (Exception e) {
                noteAddTime.setText("");
            }

            View view = viewHolder.getItemView();
            // Listeners are created anew on each bind, so a recycled row always acts on the
            // bookmark it currently shows.
            view.setOnClickListener(new MarkClickListener(this, entity));
            view.setOnLongClickListener(new MarkLongClickListener(this, entity));
        }
    }

    public void navigateToBookmark(Bookmark2 beBookmark) {
        // Posts the stored zero-based position as is, without the +1 used for display.
        mEvent.post(new ShowPageEvent(Integer.valueOf(beBookmark.getSelectStartPos())));
        // The catalog is closed after the page jump has been posted.
        mupdfActivity.popCatalogFragment();
    }
}
