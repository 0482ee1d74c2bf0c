/*
 * Lets the user pick a shelf group for a book. On create it reads an optional sort id and name
 * from the intent, builds a grid whose ShelfGridAdapter wraps a shared SortPopupAdapter, and posts
 * a ShelfSelectionEvent to request shelf data. The ShelfSelectionEvent handler fills that shared
 * adapter and refreshes the grid. showSortDialog opens a SortPopupFragment over the content
 * layout. A BookListLaunchEvent tagged 1 or 2 closes the screen with an OK or canceled result, and
 * every event is filtered by its activityClass.
 */
package com.belderix.iydbookshelf.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.ShelfGridAdapter;
import com.belderix.iydbookshelf.adapter.SortPopupAdapter;
import com.belderix.iydbookshelf.fragment.SortPopupFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.BookListLaunchEvent;
import com.belderix.iydcore.event.g.ShelfSelectionEvent;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.LinkedList;
import java.util.List;

public class BookChooseActivity extends IydBaseActivity {
    private FrameLayout contentLayout;
    private TextView ensureButton;
    private TextView cancelButton;
    private GridView shelfGrid;

    ShelfGridAdapter adapter;
    SortPopupAdapter shelfAdapter;
    SortPopupFragment sortDialog;

    /**
     * Without intent extras these stay -1 and the empty string; with extras that lack the keys,
     * getLong gives 0 and getString gives null.
     */
    Long sortId = -1L;
    String sortName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_choose_layout);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            sortId = extras.getLong("sort_id");
            sortName = extras.getString("sort_name");
        }
        contentLayout = (FrameLayout) findViewById(R.id.choose_content_layout);
        ensureButton = (TextView) findViewById(R.id.choose_ensure_btn);
        cancelButton = (TextView) findViewById(R.id.choose_cancel_btn);
        shelfGrid = (GridView) findViewById(R.id.choose_shelf_grid);
        shelfAdapter = new SortPopupAdapter(mApp);
        shelfAdapter.setEditMode(true);
        adapter = new ShelfGridAdapter(this, shelfAdapter, new BookChooseSortListener(this));
        shelfGrid.setAdapter(adapter);
        shelfGrid.setOnItemClickListener(new BookChooseItemClickListener(this));
        // The request is posted after the grid has its adapter, so the reply handler can fill
        // shelfAdapter and call notifyDataSetChanged on a grid that is already bound.
        mEvent.post(new ShelfSelectionEvent(getThisClass()));
        cancelButton.setOnClickListener(new BookChooseBackClickListener(this));
        ensureButton.setOnClickListener(new BookChooseConfirmClickListener(this));
    }

    public void onEventMainThread(BookListLaunchEvent event) {
        // Only events whose activityClass is this class are handled, so screens sharing the bus
        // ignore each other's replies.
        if (getThisClass() == event.activityClass) {
            // Tag 1 shows a toast naming the target class (clsName) and returns RESULT_OK, tag 2
            // returns RESULT_CANCELED, and any other tag leaves the screen open.
            if (event.tag == 1) {
                ToastUtil.showShortToast(
                        mApp,
                        getString(R.string.str_bookshelf_book_move) + " "
                                + event.clsName + " " + getString(R.string.str_bookshelf_book_move2));
                setResult(RESULT_OK);
                finish();
            } else if (event.tag == 2) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_class7));
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back closes an open sort popup instead of the activity and returns true to consume the
        // key; other keys, and back with no popup shown, go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != sortDialog
                && sortDialog.isShowing()) {
            sortDialog.remove();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void showSortDialog(BookSortItem item) {
        // The popup is built once on first use and then reused, and it shares shelfAdapter with
        // the grid.
        if (null == sortDialog) {
            BookChooseAdapterListener listener = new BookChooseAdapterListener(this);
            sortDialog = new SortPopupFragment(this, shelfAdapter, listener,
                    contentLayout);
        }
        List<Book> books = item.books;
        // An item with null or empty books only shows a toast, and the popup stays hidden.
        if (null == books || books.size() == 0) {
            ToastUtil.showShortToast(
                    mApp,
                    getString(R.string.str_bookshelf_sort_no));
        } else {
            sortDialog.show();
            sortDialog.bindShelf(item);
        }
    }

    public void onEventMainThread(ShelfSelectionEvent event) {
        if (getThisClass() == event.activityClass) {
            if (event.isSuccess()) {
                List<BookshelfItem> models = event.models;
                List<Book> books = event.books;
                // Null lists are replaced with empty ones so the adapter never receives null; a
                // failed event leaves the current data unchanged.
                if (null == models) {
                    models = new LinkedList<BookshelfItem>();
                }
                if (null == books) {
                    books = new LinkedList<Book>();
                }
                shelfAdapter.setShelfGroups(models);
                shelfAdapter.setBooks(books);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
