/*
 * Bottom-anchored, full-width menu for one bookshelf category with three buttons wired to
 * SortManagerCancelListener, SortManagerDeleteAllListener and SortManagerDeleteSortListener.
 * bindData supplies the category and its books, and the two delete listeners read them from the
 * package-private fields when clicked. Each button's view id is mapped to a tracking tag, and
 * every listener reports that tag after dismissing.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

import java.util.List;

public class BookShelfSortManagerDialog extends IydBaseDialog {

    List<Book> books; // 当前分类所有图书
    private TextView deleteAllButton, delSortButton, popCancelButton;
    /**
     * 本次操作依据的分类信息
     */
    BookClassification category;

    /**
     * 启动activity
     */
    IydBaseActivity ownerActivity;

    public BookShelfSortManagerDialog(IydBaseActivity activity) {
        super(activity, ShelfDataSource.style.BottomDialog);
        this.ownerActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShelfDataSource.layout.sort_manage_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext());
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initView();
    }

    private void initView() {
        deleteAllButton = (TextView) this.findViewById(ShelfDataSource.id.delete_all_layout);
        delSortButton = (TextView) this.findViewById(ShelfDataSource.id.del_sort_layout);
        popCancelButton = (TextView) this.findViewById(ShelfDataSource.id.pop_cancel_layout);
        // Tags are keyed by the same ids used to find the buttons, which is how each listener
        // finds the tag for the clicked view.
        putItemTag(ShelfDataSource.id.delete_all_layout,
                "shelf_sort_manager_delAll");
        putItemTag(ShelfDataSource.id.del_sort_layout, "shelf_sort_manager_delSort");
        putItemTag(ShelfDataSource.id.pop_cancel_layout, "shelf_sort_manager_cancel");

        popCancelButton.setOnClickListener(new SortManagerCancelListener(this));
        deleteAllButton.setOnClickListener(new SortManagerDeleteAllListener(this));
        delSortButton.setOnClickListener(new SortManagerDeleteSortListener(this));

    }

    /**
     * Must run after onCreate, since it touches deleteAllButton. A null or empty book list
     * disables delete-all, so a category with 0 books leaves only the delete-category and cancel
     * buttons active.
     */
    public void bindData(BookClassification category, List<Book> books) {
        this.category = category;
        this.books = books;
        if (books == null || books.size() == 0) {
            deleteAllButton.setEnabled(false);
        } else {
            deleteAllButton.setEnabled(true);
        }
    }

}
