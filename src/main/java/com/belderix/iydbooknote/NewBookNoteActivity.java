/*
 * Shows every note of one book, with a header for the cover, name, note count and latest date.
 * onCreate reads the book from its extras and posts a type-2 BookmarkPositionEvent. The matching
 * onEventMainThread fills the header and the list from the reply, or finishes with the caller's
 * position when no notes are left. Edits returned by onActivityResult, saved BookmarkEvents and
 * DelBookmarkEvents all re-post the query, so the list always reloads from the event reply and is
 * not patched in place. A long press on a note's content opens DelBookMarkPop for that bookmark.
 */
package com.belderix.iydbooknote;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.g.BookmarkEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.pop.DelBookMarkPop;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import java.text.DateFormat;
import java.util.List;

/**
 * 单本书的笔记页面
 */
public class NewBookNoteActivity extends IydBaseActivity {
    /**
     * Caches covers in memory and on disk. A small default image is shown while loading and for an
     * empty URI, and the larger default image is shown when loading fails.
     */
    private DisplayImageOptions displayOptions;

    private byte bookAndFrom;

    private String bookIdString;

    private String bookCoverUrl;

    private View headerView;

    private ImageView coverImage;

    private TextView bookNameView;

    private TextView noteCountView;

    private TextView updateTimeView;

    private String bookName;

    /**
     * Set in onCreate and cleared after the first non-empty load. Nothing else in this class reads
     * it.
     */
    private boolean firstLoad;

    /**
     * Holds a bare EditText. Cancelling it is handled by NewNoteCancelListener.
     */
    private Dialog editDialog;

    EditText noteEditText;

    private ImageView backButton;

    private TextView exportButton;

    private TextView ensureButton;

    private TextView importButton;

    private ListView bookMarkList;

    long bookId;
    /**
     * This is the row index in the calling list. It is sent back when the screen closes because
     * the book has no notes.
     */
    private int position;

    BookMarkAdapter adapter;
    /**
     * Shared with the adapter and replaced as a whole on each successful load. It is null until
     * the first reply, and the adapter counts 0 rows while it is null.
     */
    List<Bookmark2> bookMarks;
    Bookmark2 currentBookMark;
    int selectedIndex = -1;

    LinearLayout rootLayout;

    DelBookMarkPop delPop;

    Book book;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in order. initView finds the views that bindListeners and initAdapter use,
        // and the adapter is in place before the query is posted, so the reply can fill it.
        super.onCreate(savedInstanceState);
        setContentView(IydBookNoteResourceIds.LayoutIds.activity_book_note);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(IydBookNoteResourceIds.DrawableIds.default_image_small)
                .showImageForEmptyUri(IydBookNoteResourceIds.DrawableIds.default_image_small)
                .showImageOnFail(IydBookNoteResourceIds.DrawableIds.default_image)
                .build();
        firstLoad = true;
        initEditDialog();
        initView();
        bindListeners();
        initAdapter();

        Bundle extras = getIntent().getExtras();
        // With no extras, no query is posted and the list stays empty.
        if (extras != null) {
            bookId = extras.getLong("bookId");
            position = extras.getInt("position");
            bookName = extras.getString("bookName");
            bookCoverUrl = extras.getString("bookCoverUrl");
            bookAndFrom = extras.getByte("bookAndFrom");
            bookIdString = extras.getString("bookidString");
            // Type 2 tags the query. The reply handler only fills the list for events of type 2.
            mEvent.post(new BookmarkPositionEvent(getActivityClass(), bookId, (byte) 2));
        }
    }

    private void initEditDialog() {
        editDialog = new Dialog(this);
        noteEditText = new EditText(this);
        editDialog.setContentView(noteEditText);
        editDialog.setTitle("笔记修改");
        editDialog.setOnCancelListener(new NewNoteCancelListener(this));
    }

    public void onEventMainThread(BookmarkPositionEvent event) {
        // Events go to every subscriber, so the class check keeps replies meant for other screens
        // from being used here.
        if (event.isSuccess() && event.activityClass == getActivityClass()) {
            if (event.type == 2) {
                bookMarks = event.bookmarks;

                book = event.getBook();
                Log.e("notedev", "onEventMainThread GetBookMarkEvent 1111 mBook=" + book);
                // A null book leaves the header name and cover as they are, while the note list
                // can still load.
                if (book != null) {
                    bookNameView.setText(book.getBookName());
                    mApp.imageLoaderHolder.displayImage(book.getCoverUri(), coverImage, displayOptions);
                }

                // The count text is the resource prefix followed by the list size. For example, 5
                // bookmarks give the prefix with "5" added.
                if (bookMarks != null && bookMarks.size() != 0) {
                    String number = getResources().getString(
                            IydBookNoteResourceIds.StringIds.str_booknote_num) + bookMarks.size();
                    noteCountView.setText(number);
                    // The update date is taken from the first bookmark in the reply, so it depends
                    // on the order the event delivers.
                    String time = getResources().getString(
                            IydBookNoteResourceIds.StringIds.str_booknote_update_time)
                            + DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                                    bookMarks.get(0).getCreateTime());
                    updateTimeView.setText(time);

                    notifyDataSetChanged();
                    if (firstLoad) {
                        firstLoad = false;
                    }
                } else {
                    IydLog.i("BookNote", "\u6ca1\u6709\u7b14\u8bb0\u6216\u8005\u5df2\u7ecf\u88ab\u6e05\u7a7a");
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (event.isFailed()) {
            ToastUtil.showShortToast(mApp, "获取数据失败!");
        }
    }

    /**
     * A successful save from this screen is followed by a reload, so the list shows the saved
     * change.
     */
    public void onEventMainThread(BookmarkEvent event) {
        if (event.isSuccess() && event.activityClass == getActivityClass()) {
            mEvent.post(new BookmarkPositionEvent(getActivityClass(), bookId, (byte) 2));
        }
    }


    private void initAdapter() {
        adapter = new BookMarkAdapter();
        bookMarkList.setAdapter(adapter);
    }


    private void initView() {
        rootLayout = (LinearLayout) findViewById(IydBookNoteResourceIds.ViewIds.zuiwaiceng);
        backButton = (ImageView) findViewById(IydBookNoteResourceIds.ViewIds.note_top_back);
        exportButton = (TextView) findViewById(IydBookNoteResourceIds.ViewIds.note_top_export);
        // The export button is always hidden on this screen.
        exportButton.setVisibility(View.GONE);
        ensureButton = (TextView) findViewById(IydBookNoteResourceIds.ViewIds.note_edit_ensure);
        delPop = new DelBookMarkPop(mApp);
        bookMarkList = (ListView) findViewById(IydBookNoteResourceIds.ViewIds.book_mark_list);
        importButton = (TextView) findViewById(IydBookNoteResourceIds.ViewIds.import_btn);

        // The header is the ListView's first row, so list row 0 is the header and adapter position
        // 0 is row 1.
        headerView = LayoutInflater.from(this).inflate(IydBookNoteResourceIds.LayoutIds.listview_headview, null);
        coverImage = (ImageView) headerView.findViewById(IydBookNoteResourceIds.ViewIds.note_book_cover);
        bookNameView = (TextView) headerView.findViewById(IydBookNoteResourceIds.ViewIds.note_book_name);
        noteCountView = (TextView) headerView.findViewById(IydBookNoteResourceIds.ViewIds.note_number);
        updateTimeView = (TextView) headerView.findViewById(IydBookNoteResourceIds.ViewIds.note_update_time);
        bookMarkList.addHeaderView(headerView);

        putItemTag(IydBookNoteResourceIds.ViewIds.import_btn, "import_btn");

        // Runs while onCreate is still going, so it sets this screen's entry animation.
        overridePendingTransition(IydBookNoteResourceIds.AnimIds.slide_right_in,
                IydBookNoteResourceIds.AnimIds.slide_left_out);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new NewNoteCloseClickListener(this));
        importButton.setOnClickListener(new NoteShareClickListener(this));
        delPop.setDeleteClickListener(new NoteDeleteClickListener(this));
        delPop.setEditClickListener(new NoteEditClickListener(this));
        delPop.setShareClickListener(new NoteSendClickListener(this));
        delPop.setEmptyClickListener(new NoteBatchDeleteClickListener(this));
    }


    /**
     * The reload uses the event's own type. The reply handler fills the list only when that type
     * is 2.
     */
    public void onEventMainThread(DelBookmarkEvent event) {
        if (event.isSuccess() && event.activityClass == getActivityClass()) {
            mEvent.post(new BookmarkPositionEvent(getActivityClass(), bookId, (byte) event.type));
            ToastUtil.showShortToast(mApp, getString(
                    IydBookNoteResourceIds.StringIds.str_booknote_del_success));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the first load are ignored, because there are no bookmarks to
        // match.
        if (bookMarks != null) {
            switch (resultCode) {
                // Result code 1, with "bookmarkId" and "remark" extras, is what
                // BookNoteEditSaveListener sends.
                case 1:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        long id = bundle.getLong("bookmarkId");
                        String remark = bundle.getString("remark");
                        for (Bookmark2 mark : bookMarks) {
                            // Every bookmark with a matching id is updated in memory and saved
                            // through a BookmarkEvent. A successful save then triggers a full
                            // reload.
                            if (mark.getId().longValue() == id) {
                                mark.setRemark(remark);
                                mEvent.post(new BookmarkEvent(getClass(), mark));
                            }
                        }
                    }
                    break;
            }
        }

    }

    private void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The runtime class is used both to tag outgoing events and to filter incoming ones.
     */
    private Class<?> getActivityClass() {
        return this.getClass();
    }

    /**
     * Reads the activity's bookMarks directly, so calling notifyDataSetChanged after replacing
     * that field refreshes the rows.
     */
    class BookMarkAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public BookMarkAdapter() {
            inflater = LayoutInflater.from(NewBookNoteActivity.this);
        }

        @Override
        public int getCount() {
            // A null list counts as 0 rows, so the ListView can render before data arrives.
            return bookMarks == null ? 0 : bookMarks.size();
        }

        @Override
        public Object getItem(int position) {
            return getBookMark(position);
        }

        public Bookmark2 getBookMark(int position) {
            return bookMarks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids are not stable across reloads.
            return position;
        }

        public List<Bookmark2> getBookMarks() {
            return bookMarks;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the view-holder pattern. A new row inflates its views and stores them in a
            // ViewHolder tag, and a recycled row takes them back from the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        IydBookNoteResourceIds.LayoutIds.book_mark_item, parent, false);
                holder.addTimeView = (TextView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_add_time);
                holder.chapterView = (TextView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.chapter_name);
                holder.contentView = (TextView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.bookmark_content);
                holder.noteView = (TextView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.bookmark_note);
                holder.editButton = (ImageView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_edit_layout);
                holder.shareButton = (ImageView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_share_layout);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_delete_layout);
                holder.colorLine = (ImageView) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.line_color);
                holder.noteLayout = (LinearLayout) convertView
                        .findViewById(IydBookNoteResourceIds.ViewIds.note_lin);
                holder.dividerLine = convertView.findViewById(
                        IydBookNoteResourceIds.ViewIds.note_fengexian);
                holder.dividerView = convertView.findViewById(
                        IydBookNoteResourceIds.ViewIds.note_fengeview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Bookmark2 bookmark = getBookMark(position);

            bindTime(holder.addTimeView, bookmark);
            // The first item has no previous note to compare with, so it always shows the section
            // divider.
            if (position > 0) {
                updateDivider(holder.dividerLine, holder.dividerView, position);
            } else {
                holder.dividerLine.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            bindChapter(holder.chapterView, bookmark);
            bindContent(holder.contentView, bookmark);
            bindNote(holder.noteView, holder.noteLayout, bookmark);

            // 标记颜色，解析失败时使用默认颜色
            String strColor = bookmark.getColorHex();
            // This is the default dot colour, kept when the stored colour is empty or cannot be
            // parsed.
            int i = 0xFFFB9114;
            if (!TextUtils.isEmpty(strColor)) {
                try {
                    // The stored string is parsed as a signed decimal int. For example, "16711680"
                    // becomes 16711680. Anything that is not a decimal number throws, and the
                    // default colour is kept.
                    i = Integer.valueOf(strColor).intValue();
                } catch (NumberFormatException e) {
                }
            }
            holder.colorLine.setBackgroundDrawable(createColorDot(i));

            // A new listener is set on each bind, so a recycled row opens the popup for the
            // bookmark it shows now.
            holder.contentView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    delPop.setBook(bookmark);
                    delPop.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                    return true;
                }
            });

            return convertView;
        }

        /**
         * Compares each note's chapter with the one before it. The same chapter shows the thin
         * line, and a new chapter shows the section divider view. The previous bookmark's chapter
         * name must not be null, because equals is called on it.
         */
        private void updateDivider(View dividerLine, View dividerView, int position) {
            if (NewBookNoteActivity.this.adapter.getBookMark(position - 1)
                    .getChapterName().equals(NewBookNoteActivity.this.adapter.getBookMark(position).getChapterName())) {
                dividerLine.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
            }
        }

        private void bindChapter(TextView chapterView, Bookmark2 bookmark) {
            String chapterName = bookmark.getChapterName();
            chapterView.setText(chapterName);
        }

        private void bindTime(TextView addTimeView, Bookmark2 bookmark) {
            String time = DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                    bookmark.getCreateTime());
            addTimeView.setText(time);
        }

        /**
         * Empty content returns early and leaves the view blank. Parse errors are only printed.
         */
        private void bindContent(TextView contentView, Bookmark2 bookmark) {
            String bookmarkContent = bookmark.getContent();
            // Clearing the text first means a recycled row never keeps the previous note's text
            // when the content is empty or fails to parse.
            contentView.setText("");
            if (TextUtils.isEmpty(bookmarkContent))
                return;
            try {
                contentView.setText(Html.fromHtml(bookmarkContent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a 7dp oval filled with the note colour. The size is converted to pixels for the
         * current screen density.
         */
        private Drawable createColorDot(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setSize(DensityUtil.dip2px(NewBookNoteActivity.this, 7.0F),
                    DensityUtil.dip2px(NewBookNoteActivity.this, 7.0F));
            drawable.setColor(color);
            return drawable;
        }

        private void bindNote(TextView noteView, LinearLayout noteLayout,
                              Bookmark2 bookmark) {
            String content = bookmark.getRemark();
            // The note area is shown only when the remark has text. Otherwise it is hidden, so
            // recycled rows lose a previous remark.
            if (!TextUtils.isEmpty(content)) {
                noteLayout.setVisibility(View.VISIBLE);
                noteView.setText(content);
            } else {
                noteLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Caches the row's child views found at inflation time, so recycled rows skip the
         * findViewById lookups.
         */
        class ViewHolder {
            TextView addTimeView;
            TextView chapterView;
            TextView contentView;
            TextView noteView;

            ImageView editButton;
            ImageView shareButton;
            ImageView deleteButton;
            ImageView colorLine;
            LinearLayout noteLayout;
            View dividerLine;
            View dividerView;
        }
    }
}
