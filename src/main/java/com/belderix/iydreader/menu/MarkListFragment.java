/*
 * Lists the bookmarks of one book and lets the user add or delete them or jump to one.
 * onViewCreated reads the bookId argument and creates the delete popup. It then requests the
 * bookmarks by posting a BookmarkPositionEvent on the event bus. The reply arrives in
 * onEventMainThread and fills the adapter. Each row gets click and long-click listeners that hold
 * its bookmark.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.pop.DelBookMarkPop;
import com.belderix.iydreader.R;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import java.text.DateFormat;
import java.text.DecimalFormat;

import ui.IydReaderActivity;

public class MarkListFragment extends IydBaseFragment {
    private long bookId;
    private LinearLayout addBookmarkLayout;
    private ListView markListView;
    private ScrollView noDataLayout;
    MarkListAdapter adapter;
    DelBookMarkPop delPop;
    IydReaderActivity readerActivity;
    View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the base class's activity field, so the cast requires an IydReaderActivity host.
        readerActivity = (IydReaderActivity) this.activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        try {
            // If inflation fails, the whole reader activity is finished and null is returned, so
            // onViewCreated does not run.
            setAutoRef(false);
            view = inflater.inflate(R.layout.mark_list_layout, container, false);
        } catch (Throwable t) {
            if (readerActivity != null) readerActivity.finish();
            view = null;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before bindListeners, because delPop is only created there and
        // bindListeners sets its click listeners.
        initViews(view);
        bindListeners(view);
        loadMarks();
    }

    private void loadMarks() {
        // The adapter is created once and attached before the request is posted, so the reply
        // finds a non-null adapter.
        if (adapter == null) {
            adapter = new MarkListAdapter(getActivity(), R.layout.mark_list_item);
        }
        markListView.setAdapter(adapter);
        // The request carries type 1 and this fragment's class, and onEventMainThread handles only
        // replies of type 1.
        mEvent.post(new BookmarkPositionEvent(MarkListFragment.class, bookId, (byte) 1));
    }

    private void bindListeners(View view) {
        addBookmarkLayout.setOnClickListener(new MarkAddClickListener(this));
        delPop.setDeleteClickListener(new MarkDeleteClickListener(this));
        delPop.setEditClickListener(new MarkDismissClickListener(this));
        delPop.setEmptyClickListener(new MarkDeleteAllClickListener(this));
    }

    private void initViews(View view) {
        Bundle bundle = getArguments();
        // Without arguments bookId stays 0, and the request is still posted with it.
        if (bundle != null) bookId = bundle.getLong("bookId");
        markListView = (ListView) view.findViewById(R.id.markListView);
        addBookmarkLayout = (LinearLayout) view.findViewById(R.id.add_bookmark_layout);
        noDataLayout = (ScrollView) view.findViewById(R.id.no_data_layout);
        rootView = view.findViewById(R.id.markList_root_view);
        delPop = new DelBookMarkPop(app);
    }

    public void onEventMainThread(BookmarkPositionEvent event) {
        // An empty list shows the no-data view. A failure only shows a toast and leaves the list
        // unchanged, and replies that are neither success nor failure are ignored.
        if (event.type == 1) {
            if (event.isSuccess()) {
                if (adapter != null) {
                    adapter.setList(event.bookmarks);
                    if (adapter.getCount()> 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (event.isFailed()) {
                ToastUtil.showShortToast(app, "获取数据失败!");
            }
        }
    }

    /**
     * Jumps to the bookmark's chapter and start position, then closes the catalog panel.
     */
    public void gotoMark(Bookmark2 bookmark) {
        readerActivity.jumpToPosition(bookmark.getChapterId(), bookmark.getSelectStartPos());
        readerActivity.popCatalogFragment();
    }

    class MarkListAdapter extends BaseListAdapter<Bookmark2> {
        final MarkListFragment fragment = MarkListFragment.this;

        public MarkListAdapter(Context context, int layoutRid) {
            super(context, layoutRid);
        }

        public DecimalFormat dateFormat = new DecimalFormat("0.00");

        @Override
        public void bindView(ViewHolder holder, int position, final Bookmark2 bookmark) {
            TextView item_name = (TextView) holder.getView(R.id.item_name);
            TextView item_content = (TextView) holder.getView(R.id.item_content);
            TextView addTime = (TextView) holder.getView(R.id.note_add_time);

            // The title falls back to the chapter id when the chapter name is empty. An empty
            // label falls back to a prefixed title, with the English prefix used when the log tag
            // prefix is HaiWai.
            String title = bookmark.getChapterName();
            String content = bookmark.getLabel();
            if (TextUtils.isEmpty(title)) {
                title = bookmark.getChapterId();
            }

            if (TextUtils.isEmpty(content)) {
                if ("HaiWai".equals(IydLog.getTagPrefix())) {
                    content = "Content:" + title;
                } else {
                    content = "内容:" + title;
                }
            }

            item_name.setText(title);
            // strip markup tags and line breaks from the preview
            item_content.setText(content.replaceAll("\\<.*?>|\\n", ""));

            // A createTime the formatter rejects, such as null, leaves an empty date instead of
            // failing the row.
            try {
                addTime.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(bookmark.getCreateTime()));
            } catch (Exception e) {
                addTime.setText("");
            }

            View view = holder.getItemView();
            // Listeners are rebuilt on every bind, so a recycled row always acts on its current
            // bookmark.
            view.setOnClickListener(new MarkItemClickListener(this, bookmark));
            view.setOnLongClickListener(new MarkItemLongClickListener(this, bookmark));
        }
    }
}
