/*
 * Shows the bookshelf's categories in a grid and, when started with a "book_list" of book ids,
 * lets the user pick a category to move those books into. Data arrives over the event bus:
 * loadSorts posts a GroupedBooksEvent, and the reply rebuilds the adapter items, the set of
 * category names and any open category popup. showSortPopup opens a popup of a category's books,
 * or BookChooseActivity when the category is empty. Download and progress events update an
 * id-to-progress cache held by the application and redraw the grid and popup, and the dialogs are
 * built on first use and reused.
 */
package com.belderix.iydbookshelf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.ShelfDateComparator;
import com.belderix.iydbookshelf.adapter.SortPopupAdapter;
import com.belderix.iydbookshelf.adapter.SortShelfAdapter;
import com.belderix.iydbookshelf.dialog.BookShelfBookManagerDialog;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydbookshelf.dialog.BookShelfSortEditDialog;
import com.belderix.iydbookshelf.dialog.BookShelfSortManagerDialog;
import com.belderix.iydbookshelf.fragment.SortPopupFragment;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookParser;
import com.belderix.iydcore.dao.SyncAction;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iydcore.event.g.BookListLaunchEvent;
import com.belderix.iydcore.event.g.BookProgressEvent;
import com.belderix.iydcore.event.g.GroupedBooksEvent;
import com.belderix.iydcore.event.g.ShelfActionEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 分类选择页面
 */
public class SortShelfActivity extends IydBaseActivity {

    /**
     * Id of the trailing "Add" placeholder item; moveBooksToSort ignores it.
     */
    final public static Long ADD_SORT_ID = -8L;

    private RelativeLayout rootLayout;
    private ImageView backButton;
    private TextView titleView;
    private GridView sortGrid;
    SortShelfAdapter sortAdapter;
    SortPopupFragment sortPopup;
    /**
     * Names of all categories from the latest grouped-books reply, handed to the popup as existing
     * names.
     */
    private Set<String> sortNames;

    BookShelfBookManagerDialog bookManagerDialog;
    BookShelfConfirmDialog confirmDialog;
    private BookShelfSortManagerDialog sortManagerDialog;
    private BookShelfSortEditDialog sortEditDialog;
    /**
     * Ids read from the "book_list" extra; null when the extras or that key are missing.
     */
    private long bookIds[];
    /**
     * True only when that array holds at least one id; it switches the title and lets
     * BookListLaunchEvent replies close this screen.
     */
    boolean hasBookIds = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.sort_shelf_layout);

        // Book ids must be read before init, because init chooses the title from hasBookIds.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookIds = extras.getLongArray("book_list");
            if (bookIds != null && bookIds.length > 0) {
                hasBookIds = true;
            }
        }

        sortNames = new HashSet<String>();

        // init runs before loadSorts so the adapter exists by the time the grouped-books reply
        // arrives.
        init();
        bindListeners();
        loadSorts();
    }

    private void loadSorts() {
        mEvent.post(new GroupedBooksEvent());
    }

    private void bindListeners() {
        backButton.setOnClickListener(new SortShelfCloseClickListener(this));
        sortGrid.setOnItemClickListener(new SortShelfItemClickListener(this));
        sortGrid.setOnItemLongClickListener(new SortShelfItemLongClickListener(this));
    }

    final void moveBooksToSort(BookClassification sort) {
        // The Add placeholder is not a real category, so nothing is moved.
        if (sort.getId() == ADD_SORT_ID) return;
        List<Book> books = getSelectedBooks();
        // getSelectedBooks returns null when no ids were passed, and then no event is posted; the
        // move result comes back in onEventMainThread(BookListLaunchEvent).
        if (books != null) {
            mEvent.post(new BookListLaunchEvent(books, sort.getId().longValue(), sort.getName(), getThisClass()));
        }
    }

    /**
     * Resolves bookIds to Book objects by indexing every book in the adapter's categories by id,
     * then looking each id up in array order. Ids with no loaded book are dropped, so the list can
     * be shorter than the array: for ids {5, 9} where only book 9 is loaded, the result is [book
     * 9]. Returns null, not an empty list, when no ids were passed.
     */
    private List<Book> getSelectedBooks() {
        List<Book> result = null;
        if (bookIds != null && bookIds.length >= 1) {
            result = new ArrayList<Book>();
            Map<Long, Book> bookMapping = new HashMap<Long, Book>();
            for (BookSortItem sortItem : sortAdapter.getItems()) {
                List<Book> books = sortItem.books;
                if (books != null) {
                    for (Book book : books) {
                        bookMapping.put(book.getId(), book);
                    }
                }
            }
            for (int i = 0; i < bookIds.length; i++) {
                Book book = bookMapping.get(bookIds[i]);
                if (book != null) {
                    result.add(book);
                }
            }
        }
        return result;
    }

    /**
     * The dialog is built once and reused; each call shows it and then binds the given category
     * and its books.
     */
    void showSortManager(BookClassification sort, List<Book> booksInSort) {
        if (sortManagerDialog == null) {
            sortManagerDialog = new BookShelfSortManagerDialog(this);
        }
        sortManagerDialog.show();
        sortManagerDialog.bindData(sort, booksInSort);
    }

    final void showSortEditDialog() {
        if (sortEditDialog == null) {
            sortEditDialog = new BookShelfSortEditDialog(this);
        }
        sortEditDialog.show();
        sortEditDialog.bindCategory(null);
    }

    private void init() {
        rootLayout = (RelativeLayout) findViewById(R.id.sort_shelf_root);
        backButton = (ImageView) findViewById(R.id.sort_shelf_back);
        titleView = (TextView) findViewById(R.id.sort_shelf_title);
        sortGrid = (GridView) findViewById(R.id.sort_shelf_grid);

        if (hasBookIds) {
            titleView.setText(getString(R.string.str_bookshelf_select_classification));
        }

        sortAdapter = new SortShelfAdapter(mApp);
        sortGrid.setAdapter(sortAdapter);
    }

    public boolean hasProgressRecord(String extId) {
        // True when the application's progress cache has an entry for this id; an empty or null id
        // gives false.
        return TextUtils.isEmpty(extId) ? false : mApp.getStringIntCache().containsKey(extId);
    }

    final void showSortPopup(BookSortItem sortItem) {
        // The popup, its adapter and its callback are built once on first use and reused for later
        // categories.
        if (sortPopup == null) {
            SortShelfBookCallback popupListener = new SortShelfBookCallback(this);
            SortPopupAdapter popupAdapter = new SortPopupAdapter(mApp);
            sortPopup = new SortPopupFragment(this, popupAdapter, popupListener, rootLayout);
            sortPopup.setLongPressSortEnabled(false);
        }
        List<Book> sortBooks = sortItem.books;
        // An empty category opens BookChooseActivity with the category id and name as extras; an
        // OK result from it triggers a reload in onActivityResult.
        if (sortBooks == null || sortBooks.size() == 0) {
            Intent intent = new Intent(this, BookChooseActivity.class);
            intent.putExtra("sort_id", sortItem.folder.getId());
            intent.putExtra("sort_name", sortItem.folder.getName());
            startActivityForResult(intent, CHOOSE_BOOK_REQUEST);
        } else {
            // A category with books shows the popup, then binds it to the item and hands it the
            // current set of names.
            sortPopup.show();
            sortPopup.bindShelf(sortItem);
            sortPopup.setExistingNames(sortNames);
        }
    }

    private final static int CHOOSE_BOOK_REQUEST = 125;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the chooser reloads; a cancelled chooser changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_BOOK_REQUEST:
                    mEvent.post(new GroupedBooksEvent());// 刷新列表
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Tag 1 results reload the categories and report the action with a toast, while tag 2 results
     * only toast; each toast appears only while isHasResume() is true.
     */
    public void onEventMainThread(ShelfActionEvent event) {
        if (event.tag == 1) {
            mEvent.post(new GroupedBooksEvent());
            if (event.getAction() == SyncAction.ACTION_UPDATE && isHasResume()) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_new_Sort));
            } else if (event.getAction() == SyncAction.ACTION_SYNC && isHasResume()) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_class1));
            } else if (event.getAction() == SyncAction.DELETE && isHasResume()) {
                String title = event.getBookTitle();
                // For a delete, the toast shows the event's book title, or a default text when the
                // title is empty, and only when the event is marked visible.
                if (event.isVisible()) {
                    title = TextUtils.isEmpty(title) ? getString(R.string.str_bookshelf_class2) : title;
                    ToastUtil.showShortToast(mApp, title);
                }
            }
        } else if (event.tag == 2) {
            if (event.getAction() == SyncAction.ACTION_UPDATE && isHasResume()) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_class3));
            } else if (event.getAction() == SyncAction.ACTION_SYNC && isHasResume()) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_class4));
            } else if (event.getAction() == SyncAction.DELETE && isHasResume()) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_class6));
            }
        }
    }

    /**
     * Rebuilds the grid from the grouped books: one item per category, sorted by
     * ShelfDateComparator, then the Add placeholder appended so it always sits last and never
     * takes part in the sort.
     */
    public void onEventMainThread(GroupedBooksEvent event) {
        if (event.isSuccess()) {
            // Names are cleared and refilled from this reply only; a failed reply keeps the
            // previous items and names.
            sortNames.clear();
            List<BookSortItem> items = new ArrayList<BookSortItem>();
            Map<BookClassification, List<Book>> booksGroup = event.booksByGroup;
            // A null map still yields a grid holding only the Add placeholder.
            if (booksGroup != null) {
                Set<Entry<BookClassification, List<Book>>> set = booksGroup.entrySet();
                Iterator<Entry<BookClassification, List<Book>>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Entry<BookClassification, List<Book>> entry = iterator.next();
                    BookClassification sort = entry.getKey();
                    List<Book> books = entry.getValue();
                    items.add(new BookSortItem(sort, books));
                    sortNames.add(sort.getName());
                }
            }
            Collections.sort(items, new ShelfDateComparator());
            // 缺省排在最后:
            BookClassification dummySortForNewSort = new BookClassification();
            dummySortForNewSort.setId(ADD_SORT_ID);
            dummySortForNewSort.setName("Add");
            items.add(new BookSortItem(dummySortForNewSort, null));

            sortAdapter.setItems(items);

            // Keeps an open popup in step with the new data.
            updateSortPopup(items);
        }
    }//onEventMainThread(GroupedBooksEvent)    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEvent.post(new ShelfCancelEvent());
    }

    public void onEventMainThread(BookListLaunchEvent event) {
        // Only replies to moves started by this activity with passed book ids are handled; tag 1
        // and tag 2 both close the screen after a toast.
        if (getThisClass() == event.activityClass && hasBookIds) {
            if (event.tag == 1) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_book_move) + " " + event.clsName + " " + getString(R.string.str_bookshelf_book_move2));
                finish();
            } else if (event.tag == 2) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_class7));
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled normally while the recommendation fragment is present; otherwise an open
        // popup consumes the press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().findFragmentByTag(CMRecommendFragment.class.getName()) != null) {
                return super.onKeyDown(keyCode, event);
            } else if (sortPopup != null && sortPopup.isShowing()) {
                // An empty popup is removed only while editing, and a popup with books is always
                // removed; an empty popup that is not editing stays open, yet the press is still
                // consumed.
                if (sortPopup.isEmpty() && sortPopup.isEditing()) {
                    sortPopup.remove();
                } else if (!sortPopup.isEmpty()) {
                    sortPopup.remove();
                }
                return true;// 不再执行任何操作
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Progress events for this activity: tag 0 shows the loading dialog, tags 1 and 2 request
     * opening the book by object or by id, and tag 8 shows the dialog with event.progress.
     */
    public void onEventMainThread(BookProgressEvent event) {
        if (event.activityClass == getThisClass()) {
            switch (event.tag) {
                case 0:
                    showLoadingDialog(getString(R.string.str_bookshelf_data_process), false);
                    break;
                case 1:
                    mEvent.post(new BookOpenRequestEvent(getThisClass(), event.book));
                    break;
                case 2:
                    mEvent.post(new BookOpenRequestEvent(getThisClass(), event.bookId));
                    break;
                case 8:
                    showLoadingDialog(getString(R.string.str_bookshelf_data_process), event.progress, "", "", null);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Most cases act only when event.index is 0. Tag 0 records progress 0, tag 1 passes 101 and
     * tag 2 passes -1, both of which updateProgress treats as removal, and tag 5 stores
     * event.progress.
     */
    public void onEventMainThread(BookDownloadEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    updateProgress(event.id, 0);
                    refreshSortPopup();
                }
                break;
            case 1:
                if (event.index == 0) {
                    updateProgress(event.id, 101);
                    refreshSortPopup();
                } else {
                    // For tag 1 with a nonzero index, the id is posted as an IdEvent instead of
                    // touching progress.
                    mEvent.post(new IdEvent(event.id));
                }
                break;
            case 2:
                if (event.index == 0) {
                    // Tag 2 clears progress for any index, but dismisses the loading dialog only
                    // at index 0.
                    dismissLoadingDialog();
                }
                updateProgress(event.id, -1);
                refreshSortPopup();
                break;
            case 5:
                if (event.index == 0) {
                    updateProgress(event.id, event.progress);
                    refreshSortPopup();
                }
                break;

            default:
                break;
        }
    }

    public void onEventMainThread(ShelfCancelEvent event) {
        mEvent.post(new GroupedBooksEvent());
    }

    /**
     * Keeps each cached progress from going down: a value from 0 to 99 is stored only when no
     * value exists or it is higher than the stored one, and any other value removes the entry. For
     * example, stored 40 then 30 keeps 40, then 101 removes it. Empty ids and null progress return
     * early without a redraw.
     */
    public void updateProgress(String extId, Integer progress) {
        if (TextUtils.isEmpty(extId) || progress == null) return;
        Map<String, Integer> progressMap = mApp.getStringIntCache();
        Integer prev = progressMap.get(extId);
        if (progress >= 0 && progress < 100) {
            if (prev == null || prev < progress) {
                progressMap.put(extId, progress);
            }
        } else {
            if (prev != null) {
                progressMap.remove(extId);
            }
        }
        // The grid is redrawn even when the cache did not change.
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
    }

    private void updateSortPopup(List<BookSortItem> items) {
        if (sortPopup != null && sortPopup.isShowing()) {
            for (BookSortItem item : items) {
                // Matches the open popup to its category by id with equals and rebinds it to the
                // fresh item; if that category is gone, the popup keeps its old data.
                if (item.folder.getId().equals(sortPopup.getShelf().folder.getId())) {
                    sortPopup.bindShelf(item);
                    sortPopup.setExistingNames(sortNames);
                    break;
                }
            }
        }
    }

    private void refreshSortPopup() {
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.refresh();
        }
    }

    /**
     * A book with a file path is not removable when its extLongA equals BookFlags.maxBookCount or
     * when it is marked downloaded; a null book, or one without a file path, counts as removable.
     */
    public boolean isBookRemovable(Book book) {
        if (book != null && book.getFilePath() != null) {
            boolean isProtected = (book.getExtLongA() != null && book.getExtLongA().longValue() == BookFlags.maxBookCount);
            if (isProtected) {
                return false;
            } else if (book.getDownloaded()) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    final void showBookManager(Book book) {
        if (bookManagerDialog == null) {
            // Listeners are attached only when the dialog is first built; a null book leaves the
            // dialog hidden.
            bookManagerDialog = new BookShelfBookManagerDialog(this);
            //删除弹框监听
            bookManagerDialog.setDeleteListener(new BookManagerDeleteListener(this));
            //打开弹框监听
            bookManagerDialog.setSortListener(new SortShelfLaunchClickListener(this));
        }
        if (book != null) {
            bookManagerDialog.show();
            bookManagerDialog.setBook(book);
        }
    }

    public void showDeleteConfirm(final List<Book> books) {
        if (confirmDialog == null) {
            // Texts, checkbox and listener are set once on first use, but the book list is
            // replaced on every call before showing.
            confirmDialog = new BookShelfConfirmDialog(this);
            confirmDialog.setCheckLayoutVisible(true);
            confirmDialog.setTitle(getString(R.string.str_bookshelf_delete));
            confirmDialog.setContent(getString(R.string.str_bookshelf_de_book));
            confirmDialog.setCheckBoxText(getString(R.string.str_bookshelf_del_files));
            confirmDialog.setListener(new BookDeleteConfirmListener(this));
        }
        confirmDialog.setBooks(books);
        confirmDialog.show();
    }

    public void onEventMainThread(BookImportEvent event) {
        // Only replies for this activity are handled: tag 1 reloads the categories and shows a
        // success toast, tag 2 shows a failure toast, and the loading dialog is dismissed for any
        // tag.
        if (getThisClass() == event.activityClass) {
            if (event.tag == 1) {
                mEvent.post(new GroupedBooksEvent());
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_de_success));
            } else if (event.tag == 2) {
                ToastUtil.showShortToast(mApp, getString(R.string.str_bookshelf_de_fail));
            }
            dismissLoadingDialog();
        }
    }

    public void onEventMainThread(CheckCMBookEvent event) {
        // For an unhandled event aimed at this activity, a success opens CMRecommendFragment under
        // its class name as tag, which onKeyDown checks for. The recommendation goes in as JSON
        // when present, with a flag saying whether one exists; a failure shows a network-error
        // toast instead.
        if (!event.isHandled() && getThisClass() == event.activityClass) {
            if (event.isSuccess()) {
                Bundle args = new Bundle();
                if (event.recommend != null) {
                    args.putString("RecommentBookStr", RecommendBookParser.toJson(event.recommend));
                    args.putBoolean("IsHaveRecommentBook", true);
                } else {
                    args.putBoolean("IsHaveRecommentBook", false);
                }
                showIydFragment(CMRecommendFragment.class, CMRecommendFragment.class.getName(), true, args, android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                ToastUtil.showShortToast(mApp, getString(R.string.str_neterror));
            }
            dismissLoadingDialog();
        }
    }//onEventMainThread(CheckCMBookEvent)

}//class SortShelfActivity
