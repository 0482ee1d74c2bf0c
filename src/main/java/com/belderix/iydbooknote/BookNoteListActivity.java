/*
 * Lists the user's notes grouped by book, one row per book showing its name, note count, a date
 * and its cover. onCreate posts a BookmarksEvent tagged with this class, and the matching reply
 * turns the book-to-bookmarks map into NoteGroup objects. Those groups are sorted with
 * BookMarkDateComparator and shown through a lazily created NoteListAdapter, which reads the
 * shared noteGroups field directly. Returning from another screen with RESULT_OK removes the
 * reported group, and every return requests the data again. A successful delete reply for this
 * class posts a BookmarkPositionEvent, and row clicks and top-bar buttons go to listener classes
 * that receive this activity.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.g.BookmarksEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.IydLog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BookNoteListActivity extends IydBaseActivity {
    private TextView bookNameTextView;// 标题
    private FrameLayout titleLayout;// 标题Layout
    private ListView listView;// 笔记不为空的时候的显示列表
    /**
     * 显示当前笔记的某实体的内容
     */
    private WebView webView;
    private LinearLayout noDataLayout;// 无笔记时显示

    /**
     * 笔记列表
     */
    private List<NoteGroup> noteGroups;
    private FrameLayout menuBarLayout;// 菜单栏
    private TextView exportButton; //导出按钮
    private FrameLayout closeLayout;

    NoteListAdapter adapter; //笔记列表adapter

    /**
     * 选中状态
     */
    private boolean[] checkedStates;

    private ImageView backButton;
    private ImageView searchButton;
    private ImageView homeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IydBookNoteResourceIds.LayoutIds.booknote_layout);
        initView();
        initListeners();
        // The reply is matched back by class, so only an activity of this type handles it.
        mEvent.post(new BookmarksEvent(getClass()));
    }

    /**
     * 刷新笔记列表
     */
    private void refreshView() {
        initCheckedStates();
        // The list is shown in both branches; only the empty-state layout differs. For example, an
        // empty map from the reply gives zero groups and makes it visible.
        if (noteGroups == null || noteGroups.size() == 0) {
            showNoteList();
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            showNoteList();
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取笔记列表数据答复
     */
    public void onEventMainThread(BookmarksEvent event) {
        // Replies tagged for another activity class are ignored, but a failed reply shows the
        // toast whatever class it was for. A successful reply with a null map leaves the current
        // list as it is.
        if (event.isSuccess() && event.activityClass == getActivityClass()) {
            if (event.bookmarksByBook != null) {
                Map<Book, List<Bookmark2>> map = event.bookmarksByBook;
                // Each map entry becomes one group: the book key supplies bookId and book, and its
                // bookmark list is stored as notes as is.
                noteGroups = new ArrayList<NoteGroup>();
                for (Map.Entry<Book, List<Bookmark2>> entry : map
                        .entrySet()) {
                    NoteGroup noteGroup = new NoteGroup();
                    noteGroup.bookId = entry.getKey().getId();
                    noteGroup.book = entry.getKey();
                    noteGroup.notes = entry.getValue();
                    noteGroups.add(noteGroup);
                }
                // Sorting runs before refreshView, so adapter positions follow the sorted order.
                Collections.sort(noteGroups, new BookMarkDateComparator(this));
                refreshView();
            }
        } else if (event.isFailed()) {
            ToastUtil.showShortToast(mApp, "获取数据失败!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            try {
                // -1 is the default when no position extra is present and means nothing is removed
                // locally.
                int position = data.getIntExtra("position", -1);
                IydLog.i("BookNote", "从笔记详情页返回 position:" + position);
                if (position != -1) {
                    if (adapter != null) {
                        // The position indexes noteGroups, the same list the adapter shows, so a
                        // whole book group is removed. An out-of-range index throws, and the
                        // exception is caught and printed below.
                        adapter.getNotes().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The data is requested again on every return, whatever the result code, so the list is
        // rebuilt from the fresh reply.
        mEvent.post(new BookmarksEvent(getClass()));
    }

    /**
     * 显示笔记的列表
     */
    private void showNoteList() {
        // Puts the screen in list mode: the web view, book-name title and close bar are hidden,
        // while the menu bar, list and title layout are shown.
        webView.setVisibility(View.GONE);
        bookNameTextView.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
        menuBarLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        // The adapter is created and attached only on the first refresh. Later refreshes just
        // notify it, because it reads noteGroups directly.
        if (adapter == null) {
            adapter = new NoteListAdapter();
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化页面上的事件等
     */
    private void initListeners() {

        listView.setOnItemClickListener(new BookNoteListItemClickListener(this));
        backButton.setOnClickListener(new BookNoteListBackAnimListener(this));
        closeLayout.setOnClickListener(new BookNoteListFinishListener(this));
        homeButton.setOnClickListener(new BookNoteListCloseAnimListener(this));
        searchButton.setOnClickListener(new BookNoteListSearchListener(this));
    }

    /**
     * 笔记列表adapter
     */
    public class NoteListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private DisplayImageOptions displayOptions;

        /**
         * Covers are cached in memory and on disk. The small default drawable shows while loading
         * and for an empty URI, and the larger default shows on failure.
         */
        public NoteListAdapter() {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(IydBookNoteResourceIds.DrawableIds.default_image_small)
                    .showImageForEmptyUri(IydBookNoteResourceIds.DrawableIds.default_image_small)
                    .showImageOnFail(IydBookNoteResourceIds.DrawableIds.default_image).build();

            inflater = LayoutInflater.from(BookNoteListActivity.this);
        }

        @Override
        public Object getItem(int position) {
            return getNoteGroup(position);
        }

        /**
         * Returns the live noteGroups list, so removing from it changes what the adapter shows.
         */
        public List<NoteGroup> getNotes() {
            return noteGroups;
        }

        @Override
        public int getCount() {
            return noteGroups == null ? 0 : noteGroups.size();
        }

        public NoteGroup getNoteGroup(int position) {
            return noteGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they shift when groups are removed or reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated and its child views are looked up once, then stored as the tag
            // so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(IydBookNoteResourceIds.LayoutIds.book_note_item, parent,
                        false);
                holder.nameView = (TextView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_book_name);
                holder.updateTimeView = (TextView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_update_time);
                holder.numberView = (TextView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_number);
                holder.coverView = (ImageView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_book_cover);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(noteGroups.get(position).book.getBookName());
            // The count text is the localized prefix followed by the group's bookmark count; three
            // bookmarks give the prefix plus 3.
            holder.numberView.setText(getResources().getString(IydBookNoteResourceIds.StringIds.str_booknote_num) + noteGroups.get(position).notes.size());
            // The date is the creation time of the group's first bookmark, in medium date style
            // for the device locale. This needs every group to hold at least one bookmark.
            String time = DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                    noteGroups.get(position).notes.get(0).getCreateTime());
            holder.updateTimeView.setText(getResources().getString(IydBookNoteResourceIds.StringIds.str_booknote_update_time) + time);
            // The custom cover URI wins; the book's own cover URI is used only when the custom one
            // is null or empty.
            String customCoverUri = noteGroups.get(position).book.getCustomCoverUri();
            if (TextUtils.isEmpty(customCoverUri)) {
                customCoverUri = noteGroups.get(position).book.getCoverUri();
            }
            mApp.imageLoaderHolder.displayImage(customCoverUri, holder.coverView, displayOptions);
            return convertView;
        }
        class ViewHolder {
            TextView nameView; // 笔记归属书籍的名称
            TextView updateTimeView; // 笔记的更新日期
            TextView numberView; // 书籍下的笔记的数量
            ImageView coverView;
        }
    }

    private void initView() {

        bookNameTextView = (TextView) findViewById(IydBookNoteResourceIds.ViewIds.bookname);
        titleLayout = (FrameLayout) findViewById(IydBookNoteResourceIds.ViewIds.title_layout);
        listView = (ListView) findViewById(IydBookNoteResourceIds.ViewIds.note_ListView);
        webView = (WebView) findViewById(IydBookNoteResourceIds.ViewIds.noteWebView);
        noDataLayout = (LinearLayout) findViewById(IydBookNoteResourceIds.ViewIds.no_data_layout);
        menuBarLayout = (FrameLayout) findViewById(IydBookNoteResourceIds.ViewIds.note_menubar_layout);
        closeLayout = (FrameLayout) findViewById(IydBookNoteResourceIds.ViewIds.close_layout);

        // The detail menu and export button belong to the shared layout and are hidden here, while
        // search and home are made visible for list mode.
        LinearLayout detailMenu = (LinearLayout) findViewById(IydBookNoteResourceIds.ViewIds.note_detail_menu);
        exportButton = (TextView) findViewById(IydBookNoteResourceIds.ViewIds.note_top_export);
        exportButton.setVisibility(View.GONE);

        backButton = (ImageView) findViewById(IydBookNoteResourceIds.ViewIds.note_top_back);
        searchButton = (ImageView) findViewById(IydBookNoteResourceIds.ViewIds.search_btn);
        searchButton.setVisibility(View.VISIBLE);
        homeButton = (ImageView) findViewById(IydBookNoteResourceIds.ViewIds.iyd_home_btn);
        homeButton.setVisibility(View.VISIBLE);
        detailMenu.setVisibility(View.GONE);
        overridePendingTransition(IydBookNoteResourceIds.AnimIds.slide_right_in,
                IydBookNoteResourceIds.AnimIds.slide_left_out);
    }

    /**
     * 初始化选中状态
     */
    private void initCheckedStates() {
        if (noteGroups != null) {
            checkedStates = new boolean[noteGroups.size()];
        }
    }

    private Class<?> getActivityClass() {
        return getClass();
    }

    /**
     * 需要区分活动页面来自哪个activity
     */
    public void onEventMainThread(DelBookmarkEvent event) {
        if (event.isSuccess()) {
            if (event.activityClass == getActivityClass()) {
                mEvent.post(new BookmarkPositionEvent(getActivityClass(), (byte) event.type));
                ToastUtil.showShortToast(mApp, getString(IydBookNoteResourceIds.StringIds.str_booknote_del_success));
            }
        }
    }

    /**
     * One book and its bookmarks, forming a single list row; bookId holds the book's getId value.
     */
    public static class NoteGroup {
        public long bookId;
        public Book book;
        public List<Bookmark2> notes;
    }
}
