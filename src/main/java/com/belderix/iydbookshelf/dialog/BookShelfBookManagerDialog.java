/*
 * Bottom sheet with delete, sort and cancel rows for one book. onCreate wires each row to a
 * listener built with this dialog. The dialog also holds delete and sort listeners set from
 * outside. setBook records the book that handlers such as SelectedBookListClickListener read back
 * through getBook. setBook changes sortLayout, so it must run after the dialog has been created.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

public class BookShelfBookManagerDialog extends IydBaseDialog {
    IydBaseActivity hostActivity;
    /**
     * Delete and sort listeners supplied from outside; they stay null until their setters run.
     */
    View.OnClickListener deleteListener;
    View.OnClickListener sortListener;
    private Book book;
    private LinearLayout cancelLayout;
    private LinearLayout deleteLayout;
    private LinearLayout sortLayout;

    public BookShelfBookManagerDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.hostActivity = activity;
    }

    @Override // com.belderix.iydtools.app.IydBaseDialog, android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_manage_dialog);
        // The dialog sits at the bottom, and the width is the full screen width.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        this.deleteLayout = (LinearLayout) findViewById(R.id.book_delete_layout);
        this.sortLayout = (LinearLayout) findViewById(R.id.book_sort_layout);
        this.cancelLayout = (LinearLayout) findViewById(R.id.book_cancel_layout);
        // Each tag gives a row its analytics name, keyed by view id.
        putItemTag(Integer.valueOf(R.id.book_delete_layout), "shelf_book_manager_del");
        putItemTag(Integer.valueOf(R.id.book_sort_layout), "shelf_book_manager_sort");
        putItemTag(Integer.valueOf(R.id.book_cancel_layout), "shelf_book_manager_cancel");
        this.cancelLayout.setOnClickListener(new BookManagerDefaultListener(this));
        this.deleteLayout.setOnClickListener(new BookManagerFirstListener(this));
        this.sortLayout.setOnClickListener(new BookManagerSecondListener(this));
    }

    public void setDeleteListener(View.OnClickListener listener) {
        this.deleteListener = listener;
    }

    public void setSortListener(View.OnClickListener listener) {
        this.sortListener = listener;
    }

    public void setBook(Book book) {
        this.book = book;
        // Books with addedFrom 5 or more hide the sort row, while a null book or a lower value
        // shows it. Because each call sets the row either way, a reused dialog never keeps the
        // previous book's state.
        if (book != null && book.getAddedFrom() >= 5) {
            this.sortLayout.setVisibility(View.GONE);
        } else {
            this.sortLayout.setVisibility(View.VISIBLE);
        }
    }

    public Book getBook() {
        return this.book;
    }
}
