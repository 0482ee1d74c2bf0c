/*
 * Full-width popup menu of bookmark actions (edit, share, delete and empty), whose click behaviour
 * callers supply through the four setters. The layout is inflated in the constructor. setBook
 * stores the bookmark for getBook and may hide the share item. hideEditAndShare cuts the menu to
 * delete and empty and swaps their texts. Visibility changes here only ever hide, so a reused
 * instance keeps any items already hidden.
 */
package com.belderix.iydcore.pop;

import android.app.Application;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.app.IydBasePopWindow;

public class DelBookMarkPop extends IydBasePopWindow {

    /**
     * Used both to inflate the layout and to load the replacement strings in hideEditAndShare.
     */
    private Application application;

    private View divider1;
    private View divider2;
    private LinearLayout deleteLayout;
    private LinearLayout editLayout;
    private LinearLayout shareLayout;
    private LinearLayout emptyLayout;

    private TextView editText;
    private TextView deleteText;
    private TextView shareText;
    private TextView emptyText;

    private Bookmark2 book;

    public DelBookMarkPop(Application application) {
        super(application);
        this.application = application;
        // Any exception from inflation is swallowed, leaving the view fields null. Every setter
        // below relies on initView having succeeded.
        try {
            initView();
        } catch (Exception e) {

        }
    }

    private void initView() {
        View contentView = LayoutInflater.from(application).inflate(IydResources.LayoutIds.del_mark_pop_layout, null);

        editLayout = (LinearLayout) contentView.findViewById(IydResources.ViewIds.del_pop_edit);
        deleteLayout = (LinearLayout) contentView.findViewById(IydResources.ViewIds.del_pop_delete);
        emptyLayout = (LinearLayout) contentView.findViewById(IydResources.ViewIds.del_pop_empty);
        shareLayout = (LinearLayout) contentView.findViewById(IydResources.ViewIds.share_pop_edit);

        editText = (TextView) contentView.findViewById(IydResources.ViewIds.edit_tv);
        shareText = (TextView) contentView.findViewById(IydResources.ViewIds.share_tv);
        deleteText = (TextView) contentView.findViewById(IydResources.ViewIds.del_tv);
        emptyText = (TextView) contentView.findViewById(IydResources.ViewIds.empty_tv);

        divider1 = contentView.findViewById(IydResources.ViewIds.view1);
        divider2 = contentView.findViewById(IydResources.ViewIds.view2);

        setContentView(contentView);

        // The popup fills the width and wraps its height. It is focusable and outside-touchable
        // and is given a background drawable, so it can take input and react to touches outside
        // it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());
        // ADJUST_RESIZE lets the window resize when the soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setEditClickListener(View.OnClickListener l) {
        editLayout.setOnClickListener(l);
    }

    public void setDeleteClickListener(View.OnClickListener l) {
        deleteLayout.setOnClickListener(l);
    }

    public void setEmptyClickListener(View.OnClickListener l) {
        emptyLayout.setOnClickListener(l);
    }

    public void setShareClickListener(View.OnClickListener l) {
        shareLayout.setOnClickListener(l);
    }

    /**
     * The items are set to GONE, but the dividers are set to INVISIBLE, so the dividers keep their
     * space while showing nothing.
     */
    public void hideEditAndShare() {
        editLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        divider1.setVisibility(View.INVISIBLE);
        divider2.setVisibility(View.INVISIBLE);
        deleteText.setText(application.getString(IydResources.StringIds.str_core_str_pdf_reader_Remove));
        emptyText.setText(application.getString(IydResources.StringIds.str_pdf_reader_Empty));
    }

    public Bookmark2 getBook() {
        return book;
    }

    /**
     * bookmark and its Book must be non-null. Share stays only when the added-from value passes
     * isZeroValue and fails isFourValue; otherwise share and its divider are hidden. Nothing here
     * shows them again, so they stay hidden for later books.
     */
    public void setBook(Bookmark2 bookmark) {
        this.book = bookmark;
        Book book = bookmark.getBook();
        if (!BookUtils.isZeroValue(book.getAddedFrom()) || BookUtils.isFourValue(book.getAddedFrom())) {
            shareLayout.setVisibility(View.GONE);
            // Only divider1 is hidden here; divider2 keeps its visibility.
            divider1.setVisibility(View.INVISIBLE);
        }
    }
}
