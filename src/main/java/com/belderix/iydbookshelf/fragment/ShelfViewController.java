/*
 * Owns the bookshelf's two presentations, a DragGridView and a ListView inside the content layout,
 * and shows one of them according to a mode value: 0 for grid, 1 for list. Both adapters are built
 * lazily around a single SortPopupAdapter, so groups, books, selection and edit mode are shared
 * and survive a switch between views. The constructor picks the mode and adapter first, then
 * installs the click, long-click and drag listeners. Those listeners reach back into the
 * package-private fields. Reading progress is kept in the application's string-to-int cache.
 */
package com.belderix.iydbookshelf.fragment;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydbookshelf.adapter.ShelfGridAdapter;
import com.belderix.iydbookshelf.adapter.ShelfListAdapter;
import com.belderix.iydbookshelf.adapter.SortPopupAdapter;
import com.belderix.iydbookshelf.ui.BookShelfContentLayout;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.DragGridView;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShelfViewController {

    IydBaseActivity activity;
    private IydBaseApplication app;
    PtrFrameLayout refreshLayout;
    BookShelfContentLayout contentLayout;
    private ListView listView;
    DragGridView gridView;

    /**
     * 0 shows the grid and 1 the list. The value is stored under SPKey.BOOKSHELF_MODE, except that
     * list-only channels force 1.
     */
    private int mode;

    ShelfListAdapter listAdapter;
    ShelfGridAdapter gridAdapter;

    BookSelectionListener editListener;
    /**
     * Two counters filled by countAddedFrom: index 0 counts books with getAddedFrom() of 0 or 4,
     * and index 1 counts every other value except 5. getColumnCounts returns this array itself, so
     * callers see later recounts.
     */
    int[] columnCounts;
    /**
     * The single data and selection model that both adapters are built on; it holds the shelf
     * groups, books, selected keys and edit mode.
     */
    SortPopupAdapter dataModel;

    public ShelfViewController(IydBaseActivity activity, PtrFrameLayout refreshLayout, BookShelfContentLayout contentLayout, BookSelectionListener editListener) {
        this.activity = activity;
        app = this.activity.getApp();
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        listView = (ListView) this.contentLayout.findViewById(R.id.bookListView);
        gridView = (DragGridView) this.contentLayout.findViewById(R.id.bookGridView);
        this.editListener = editListener;
        columnCounts = new int[2];
        dataModel = new SortPopupAdapter(app);
        refreshAdapter();
        bindListeners();
    }

    public void applyGridStyle(Resources res, int rid) {
        gridView.setDividerResource(res, rid);
        gridView.setCacheColorHint(0);
    }

    public void setListDivider(int color) {
        Drawable divider = new ColorDrawable(color);
        listView.setDivider(divider);
        listView.setDividerHeight(1);
        listView.setCacheColorHint(0);
    }

    public Set<String> getSelectedBookIds() {
        return dataModel.getSelectedKeys();
    }

    private void bindListeners() {
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));

        gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
        // The list uses a different long-press listener from the grid, and only the grid gets a
        // drag click listener.
        listView.setOnItemLongClickListener(new ShelfItemLongClickListener(this));

        gridView.setOnDragClickListener(new ShelfDragClickListener(this));
    }

    final void cancelTouchEvents() {
        // A synthetic ACTION_CANCEL at 0,0 is sent to both layouts so that any gesture already in
        // progress in either one ends. setTouchCancelled then also marks the refresh layout as
        // cancelled.
        MotionEvent me = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL,
                0, 0, 0);
        refreshLayout.dispatchTouchEvent(me);
        contentLayout.dispatchTouchEvent(me);
        refreshLayout.setTouchCancelled(true);
    }

    public void saveAdShown() {
        // The current refresh state is stored as BOOKSHELF_AD_SHOW, but only when the content
        // layout can be pulled to refresh.
        if (contentLayout.isCanDoRefresh()) {
            Prefs.putBoolean(SPKey.BOOKSHELF_AD_SHOW, refreshLayout.isRefreshing());
            IydLog.d("xxll", "ptrFrameLayout.isRefreshing()==" + refreshLayout.isRefreshing());
        }
    }

    private void refreshAdapter() {
        // The adapter for the chosen mode is created once and reused. The other view is hidden
        // with INVISIBLE rather than GONE, so it keeps its layout space. A mode other than 0 or 1
        // changes neither view.
        if (ChannelUtils.isListModeOnly(activity)) {
            mode = 1;
        } else {
            mode = Prefs.getInt(SPKey.BOOKSHELF_MODE, 0);
        }
        if (mode == 0) { // grid
            listView.setVisibility(View.INVISIBLE);
            gridView.setVisibility(View.VISIBLE);
            if (gridAdapter == null) {
                gridAdapter = new ShelfGridAdapter(activity, dataModel, editListener);
                gridAdapter.setFragmentClass(BookShelfFragment.class);
            }
            gridView.setAdapter(gridAdapter);
        } else if (mode == 1) { // list
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.INVISIBLE);
            if (listAdapter == null) {
                listAdapter = new ShelfListAdapter(activity, dataModel, editListener);
                listAdapter.setFragmentClass(BookShelfFragment.class);
            }
            listView.setAdapter(listAdapter);
        }
    }

    public void setStyle(int mode) {
        this.mode = mode;
        // The mode is stored before refreshAdapter, which reads it back from Prefs. On a list-only
        // channel the shelf therefore stays in list mode whatever value was passed.
        Prefs.putInt(SPKey.BOOKSHELF_MODE, mode);
        refreshAdapter();
    }

    public int getBookCount(){
        return dataModel.getSelectedCount();
    }

    public List<Book> getBookList() {
        final List<Book> list = new ArrayList<>();
        // Builds a new list from the values of the selected-books map, in that map's iteration
        // order. Callers can change the returned list without changing the selection.
        Iterator<Book> iterator = dataModel.getSelectedBooks().values().iterator();
        Book book;
        while (iterator.hasNext()) {
            book = iterator.next();
            list.add(book);
        }
        return list;
    }

    public boolean isSelectMode() {
        return dataModel.getEditMode();
    }

    public void setSelectMode(boolean isSelectMode) {
        // Edit mode is kept in dataModel, so it carries over when the view mode changes. The
        // visible adapter is created if needed and refreshed through update().
        dataModel.setEditMode(isSelectMode);
        if (mode == 0) {
            if (gridAdapter == null) {
                gridAdapter = new ShelfGridAdapter(activity, dataModel, editListener);
                gridAdapter.setFragmentClass(BookShelfFragment.class);
                gridView.setAdapter(gridAdapter);
            }
            gridAdapter.update();
        } else if (mode == 1) {
            if (listAdapter == null) {
                listAdapter = new ShelfListAdapter(activity, dataModel, editListener);
                listAdapter.setFragmentClass(BookShelfFragment.class);
                listView.setAdapter(listAdapter);
            }
            listAdapter.update();
        }
    }

    public void setAllChecked(boolean on) {
        dataModel.selectAll(on);
        notifyDataSetChanged();
    }

    public SortPopupAdapter getDataModel() {
        return dataModel;
    }

    public boolean isAllChecked() {
        return dataModel.isAllSelected();
    }

    public boolean hasCachedProgress(String gid){
        if(TextUtils.isEmpty(gid)){
            return false;
        }
        return app.getStringIntCache().containsKey(gid);
    }

    // keeps values in [0, 100) and only lets them grow; any other value drops the entry
    public void saveProgress(String gid, Integer progress) {
        if (TextUtils.isEmpty(gid) || progress == null) {
            return;
        }
        // Example with a stored 40: a new value of 30 is ignored, 60 replaces it, and 100 or -1
        // removes the entry. The adapter is redrawn afterwards even when nothing changed.
        Integer storedProgress = app.getStringIntCache().get(gid);
        if (progress >= 0 && progress < 100) {
            if (storedProgress == null || storedProgress.intValue() < progress.intValue()) {
                app.getStringIntCache().put(gid, progress);
            }
        } else {
            if (storedProgress != null) {
                app.getStringIntCache().remove(gid);
            }
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mode == 0) {
            // A missing adapter is created and attached, which draws it for the first time; only
            // an existing adapter needs to be notified.
            if (gridAdapter == null) {
                gridAdapter = new ShelfGridAdapter(activity, dataModel, editListener);
                gridAdapter.setFragmentClass(BookShelfFragment.class);
                gridView.setAdapter(gridAdapter);
            } else {
                gridAdapter.notifyDataSetChanged();
            }
        } else if (mode == 1) {
            if (listAdapter == null) {
                listAdapter = new ShelfListAdapter(activity, dataModel, editListener);
                listAdapter.setFragmentClass(BookShelfFragment.class);
                listView.setAdapter(listAdapter);
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public void reloadData(List<BookshelfItem> bookShelfItems, List<Book> books, Set<String> selectedKeys) {
        // The groups, books and selected keys are all set before update(), so the adapter rebuilds
        // from one consistent state. The counters are recomputed from the new books last.
        dataModel.setShelfGroups(bookShelfItems);
        dataModel.setBooks(books);
        dataModel.setSelectedKeys(selectedKeys);
        if (mode == 0) {
            if (gridAdapter == null) {
                gridAdapter = new ShelfGridAdapter(activity, dataModel, editListener);
                gridAdapter.setFragmentClass(BookShelfFragment.class);
                gridView.setAdapter(gridAdapter);
            }
            gridAdapter.update();
        } else if (mode == 1) {
            if (listAdapter == null) {
                listAdapter = new ShelfListAdapter(activity, dataModel, editListener);
                listAdapter.setFragmentClass(BookShelfFragment.class);
                listView.setAdapter(listAdapter);
            }
            listAdapter.update();
        }
        countAddedFrom();
    }

    public int[] getColumnCounts() {
        return columnCounts;
    }

    public void countAddedFrom() {
        // Both counters restart at zero on every call, so repeated reloads do not add up. Example:
        // getAddedFrom() values 0, 4, 1, 5, 3 give [2, 2], and a null book list leaves [0, 0].
        columnCounts[0] = 0;
        columnCounts[1] = 0;
        List<Book> books = dataModel.getBooks();
        if (books != null) {
            for (Book book : books) {
                if (book.getAddedFrom() == 0 || book.getAddedFrom() == 4) {
                    columnCounts[0]++;
                } else {
                    if (book.getAddedFrom() != 5) {
                        columnCounts[1]++;
                    }
                }
            }
        }
    }
}
