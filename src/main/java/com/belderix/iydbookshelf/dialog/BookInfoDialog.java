/*
 * Bottom sheet showing one book's cover tile, name, type and file size, with actions to rename it,
 * open its summary or change its cover. onCreate inflates the layout and caches the views, so
 * bindBook must run after the dialog is created, or the holder and text views are still null.
 * bindBook stores the book that the rename and cover actions later read.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.SortPopupAdapter;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoDialog extends IydBaseDialog {
    /**
     * Book last passed to bindBook; the cover and rename actions act on it.
     */
    Book book;
    IydBaseActivity hostActivity;
    private TextView coverChangeView;
    private TextView editView;
    private TextView nameView;
    private TextView summaryView;
    /**
     * Holder that reuses the SortPopupAdapter view slots, so the adapter's bind helpers can draw
     * this dialog's cover tile.
     */
    private SortPopupAdapter.ViewHolder shelfItemHolder;
    private TextView sizeView;
    private TextView typeView;

    public BookInfoDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.hostActivity = activity;
    }

    @Override // com.belderix.iydtools.app.IydBaseDialog, android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_info_layout);
        // The dialog sits at the bottom, and the width is the full screen width.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        bindShelfItemViews();
        this.coverChangeView = (TextView) findViewById(R.id.book_info_cover_change);
        this.nameView = (TextView) findViewById(R.id.book_info_name);
        this.typeView = (TextView) findViewById(R.id.book_info_type);
        this.sizeView = (TextView) findViewById(R.id.book_info_size);
        this.editView = (TextView) findViewById(R.id.book_info_edit);
        this.summaryView = (TextView) findViewById(R.id.book_info_summary);
        // Tags map view ids to analytics names; onCoverChangeClick reports them through
        // getItemTag.
        putItemTag(Integer.valueOf(R.id.book_info_edit), "book_info_edit");
        putItemTag(Integer.valueOf(R.id.book_info_summary), "book_info_summary");
        putItemTag(Integer.valueOf(R.id.book_info_cover_change), "book_info_cover");
        this.editView.setOnClickListener(new BookInfoActionListener(this));
        this.summaryView.setOnClickListener(new BookInfoIntroductionListener(this));
        this.coverChangeView.setOnClickListener(new BookInfoCameraPermissionListener(this));
    }

    /**
     * Does nothing without a bound book. Otherwise it puts the dialog title, the book's database
     * id and the host class name into JSON. It posts that JSON in a GetPhoneImgEvent, closes the
     * dialog and logs the click.
     */
    final void onCoverChangeClick(View view) {
        if (this.book != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("title", this.hostActivity.getString(R.string.str_bookshelf_change_cover));
                jsonObject.put("bookId", this.book.getId());
                jsonObject.put("tag", this.activity.getThisClass().getName());
            } catch (JSONException e) {
                // A JSONException is only printed, so the event still goes out with whatever keys
                // were set.
                e.printStackTrace();
            }
            GetPhoneImgEvent event = new GetPhoneImgEvent(this.activity.getThisClass(), jsonObject.toString(), 0);
            this.activity.getEventBus().post(event);
            dismiss();
            EventTracker.trackActivityClick(this.hostActivity, getItemTag(Integer.valueOf(view.getId())));
        }
    }

    /**
     * Finds each tile view in the dialog layout; the author slot takes the dialog's own
     * book_info_author view.
     */
    private void bindShelfItemViews() {
        this.shelfItemHolder = new SortPopupAdapter.ViewHolder();
        this.shelfItemHolder.coverLayout = (FrameLayout) findViewById(R.id.shelf_item_cover_layout);
        this.shelfItemHolder.cover = (ImageView) findViewById(R.id.shelf_item_cover);
        this.shelfItemHolder.bookType = (TextView) findViewById(R.id.shelf_item_book_type);
        this.shelfItemHolder.hardcover = (ImageView) findViewById(R.id.shelf_item_hardcover);
        this.shelfItemHolder.third = (ImageView) findViewById(R.id.shelf_item_third);
        this.shelfItemHolder.member = (ImageView) findViewById(R.id.shelf_item_member);
        this.shelfItemHolder.disk = (ImageView) findViewById(R.id.shelf_item_disk);
        this.shelfItemHolder.updateNum = (TextView) findViewById(R.id.shelf_item_update_num);
        this.shelfItemHolder.name = (TextView) findViewById(R.id.shelf_item_name);
        this.shelfItemHolder.author = (TextView) findViewById(R.id.book_info_author);
    }

    /**
     * Opens an edit dialog prefilled with the custom name, or with the book name when the custom
     * name is empty, and hands confirmation to BookInfoEditNameListener along with that dialog.
     */
    final void showEditNameDialog() {
        IydEditDialog dialog = new IydEditDialog(this.activity);
        dialog.show();
        dialog.setEnsureTag("book_info_edit_ok");
        dialog.setTitle(this.hostActivity.getString(R.string.str_bookshelf_change_bname));
        // Requires a bound book; with none, getCustomName throws a NullPointerException.
        String name = this.book.getCustomName();
        if (TextUtils.isEmpty(name)) {
            name = this.book.getBookName();
        }
        dialog.setInputText(name);
        dialog.setInputHint(this.hostActivity.getString(R.string.str_bookshelf_change_bname_hint));
        dialog.setConfirmListener(new BookInfoEditNameListener(this, dialog));
    }

    /**
     * Stores the book even when it is null, but fills the views only for a non-null book; a null
     * book leaves the earlier content shown.
     */
    public void bindBook(Book book) {
        this.book = book;
        if (book != null) {
            SortPopupAdapter adapter = new SortPopupAdapter(this.activity.getApp());
            // A non-empty custom cover wins over the stored cover URI.
            String coverUrl = book.getCustomCoverUri();
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = book.getCoverUri();
            }
            // With a cover URL, the type label and name overlay are hidden and the image is
            // loaded. Without one, the file extension is shown as the type, a placeholder for that
            // type is drawn, and the name is drawn on the tile.
            if (!TextUtils.isEmpty(coverUrl)) {
                this.shelfItemHolder.bookType.setVisibility(View.GONE);
                this.shelfItemHolder.name.setVisibility(View.GONE);
                adapter.loadCover(coverUrl, this.shelfItemHolder.cover);
            } else {
                this.shelfItemHolder.bookType.setVisibility(View.VISIBLE);
                String filePath = book.getFilePath();
                String ext = FileUtil.getFileExtension(filePath);
                this.shelfItemHolder.bookType.setText(ext);
                adapter.setCoverByType(this.shelfItemHolder.cover, ext);
                adapter.bindName(this.shelfItemHolder, book);
            }
            adapter.bindBadges(this.shelfItemHolder, book);
            String name = book.getCustomName();
            if (TextUtils.isEmpty(name)) {
                name = book.getBookName();
            }
            // With neither a custom name nor a book name, the title falls back to the
            // str_bookshelf_no_author string.
            if (TextUtils.isEmpty(name)) {
                name = this.hostActivity.getString(R.string.str_bookshelf_no_author);
            }
            adapter.bindAuthor(this.shelfItemHolder, book);
            this.nameView.setText(name);
            this.typeView.setText(getBookType(book));
            this.sizeView.setText(getBookSize(book));
            // The summary shows only for addedFrom 0, and not when the log tag prefix is "HaiWai".
            if (book.getAddedFrom() == 0) {
                if ("HaiWai".equals(IydLog.getTagPrefix())) {
                    this.summaryView.setVisibility(View.GONE);
                } else {
                    this.summaryView.setVisibility(View.VISIBLE);
                }
            } else {
                this.summaryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Label order: the bookstore label for addedFrom 0 and the str_book_migu label for 4.
     * Otherwise it uses the extension of the file path, or of extStrA when the path is empty. A
     * null book or an empty extension gives the unknown label. For example, addedFrom 2 with an
     * empty path reads the extension from extStrA.
     */
    private String getBookType(Book book) {
        String type = this.hostActivity.getString(R.string.str_books_unknown);
        if (book != null) {
            if (book.getAddedFrom() == 0) {
                type = this.hostActivity.getString(R.string.str_bookstore);
            } else if (book.getAddedFrom() == 4) {
                type = this.hostActivity.getString(R.string.str_book_migu);
            } else {
                String path = book.getFilePath();
                if (TextUtils.isEmpty(path)) {
                    path = book.getExtStrA();
                }
                type = FileUtil.getFileExtension(path);
                if (TextUtils.isEmpty(type)) {
                    return this.hostActivity.getString(R.string.str_books_unknown);
                }
            }
        }
        return type;
    }

    /**
     * Formats the length of the file at the book's path. It returns 0.0B for a null book, an empty
     * path, a missing file or any exception.
     */
    private String getBookSize(Book book) {
        String size = "0.0B";
        try {
            if (book != null) {
                if (!TextUtils.isEmpty(book.getFilePath())) {
                    File file = new File(book.getFilePath());
                    if (file.exists()) {
                        size = FileUtil.formatFileSize(file.length());
                    }
                }
            }
            return size;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0B";
        }
    }
}
