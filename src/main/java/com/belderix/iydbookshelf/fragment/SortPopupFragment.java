/*
 * Builds a popup, placed in a given container, that shows one shelf's books in a drag grid and
 * lets the user select, reorder and rename them. The constructor inflates the layout, finds the
 * views, then wires the package listeners, which read and write this object's fields directly.
 * bindShelf must run before renaming or ending a drag, since both read the bound shelf's folder.
 * Selection state lives in the shared helper: its edit mode and its selected-books map, keyed by
 * book id, are read by the adapter, the forwarder and the select-all handler. show and remove
 * attach and detach the inflated view.
 */
package com.belderix.iydbookshelf.fragment;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydbookshelf.adapter.SortPopupAdapter;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.BookListLaunchEvent;
import com.belderix.iydcore.event.g.ShelfActionEvent;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.DragGridBaseAdapter;
import com.belderix.iydtools.control.DragGridView;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SortPopupFragment {
    /**
     * Parent that show adds the popup view to and remove takes it from; isShowing checks
     * membership here.
     */
    private ViewGroup container;
    private View view;

    private View header;
    /**
     * Its displayed text also serves as select-all state, compared against the two string
     * resources by the select-all handler and the forwarder.
     */
    TextView selectAllText;
    private TextView nameText;
    private RelativeLayout nameLayout;
    private ImageView clearButton;
    EditText nameEdit;
    DragGridView gridView;
    private Animation fadeInAnimation;

    /**
     * Outer callback given by the caller; it may be null, so the forwarder checks it before each
     * call.
     */
    BookSelectionListener sortCallback;
    SortBookAdapter bookAdapter;
    IydBaseActivity activity;
    SortPopupAdapter bookHelper;

    BookSortItem shelf;
    /**
     * Names a rename may not take; filled by setExistingNames.
     */
    private Set<String> existingNames;

    /**
     * Chooses the long-press behaviour: true starts selection plus drag sorting, false passes the
     * press to the adapter.
     */
    boolean longPressSortEnabled = false;
    /**
     * True while the name editor is shown; item taps, header taps and the done key all check it.
     */
    boolean editing = false;
    /**
     * When set, events are tracked against this class instead of the activity.
     */
    private Class<? extends Fragment> fragmentClass;

    /**
     * Grid adapter over its own list of books that also implements the drag-grid contract,
     * reordering the list during drags and reporting the new order when a drag ends.
     */
    public class SortBookAdapter extends BaseAdapter implements DragGridBaseAdapter{
        private List<Book> books;
        private IydBaseApplication app;
        /**
         * Position drawn invisible while its item is being dragged; -1 means none.
         */
        private int hiddenPosition = -1;
        /**
         * Last drop target from swapItems; it stays -1 if no swap happened, which makes onDragEnd
         * skip reporting.
         */
        private int dropPosition = -1;
        private LayoutInflater inflater;
        private SortPopupAdapter bookHelper;
        private BookSelectionListener sortCallback;

        public SortBookAdapter(IydBaseApplication app, SortPopupAdapter bookHelper, BookSelectionListener sortCallback) {
            this.app = app;
            this.bookHelper = bookHelper;
            this.sortCallback = sortCallback;
            inflater = LayoutInflater.from(app);
            books = new LinkedList<Book>();
        }

        /**
         * Copies into the adapter's own list, so later edits to the caller's list do not show
         * here; null leaves the grid empty.
         */
        public void setBooks(List<Book> books) {
            this.books.clear();
            if (books != null) {
                this.books.addAll(books);
            }
            notifyDataSetChanged();
        }

        public List<Book> getBooks() {
            return books;
        }

        @Override
        public int getCount() {
            return books == null ? 0 : books.size();
        }

        @Override
        public Object getItem(int i) {
            return getBook(i);
        }

        public Book getBook(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SortPopupAdapter.ViewHolder vh;
            if (view != null) {
                vh = (SortPopupAdapter.ViewHolder) view.getTag();
            } else {
                vh = new SortPopupAdapter.ViewHolder();
                view = inflater.inflate(R.layout.shelf_sort_book, parent, false);
                bookHelper.bindViews(vh, view);
                vh.sortName = (TextView) view.findViewById(R.id.shelf_item_bottom_name);
                view.setTag(vh);
            }
            Book book = getBook(position);
            if (book != null) {
                bindItem(vh, view, book, position);
            }
            // Visibility is reset on every bind because rows are recycled; a reused row could
            // otherwise stay hidden after a drag.
            if (hiddenPosition == position) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * Prefers the custom name and cover over the stored ones; for example, an empty custom
         * name with book name Foo shows Foo.
         */
        private void bindItem(SortPopupAdapter.ViewHolder vh, View view, Book book, int position) {
            bookHelper.bindCheckBox(vh, book.getId());
            vh.coverLayout.setVisibility(View.VISIBLE);

            String bookName = book.getCustomName();
            if (TextUtils.isEmpty(bookName)) {
                bookName = book.getBookName();
            }
            String coverUrl = book.getCustomCoverUri();
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = book.getCoverUri();
            }
            // Without any cover URL the row shows the file extension and the name as text over a
            // type-based cover, and clears the cover tag.
            if (TextUtils.isEmpty(coverUrl)) {
                view.setTag(R.id.shelf_item_cover, null);
                vh.bookType.setVisibility(View.VISIBLE);
                vh.name.setVisibility(View.VISIBLE);
                String bookType = FileUtil.getFileExtension(book.getFilePath());
                vh.bookType.setText(bookType);
                vh.name.setText(bookName);
                bookHelper.setCoverByType(vh.cover, bookType);
            } else {
                vh.bookType.setVisibility(View.GONE);
                vh.name.setVisibility(View.GONE);
                String oldUrl = (String) view.getTag(R.id.shelf_item_cover);
                view.setTag(R.id.grid_cover_url, coverUrl);
                // Cover loading is skipped when the row's cover tag already holds the same URL.
                if (oldUrl == null || !oldUrl.equals(coverUrl)) {
                    bookHelper.loadCover(coverUrl, vh.cover);
                }
            }
            vh.sortName.setText(bookName);
            bookHelper.bindDownload(vh, book);
            bookHelper.bindBadges(vh, book);
        }

        /**
         * Ignored in selection mode or for a null book; for books whose addedFrom is 5 the
         * callback is skipped, but the event is still logged.
         */
        public void onItemLongPress(int position) {
            Book book = getBook(position);
            if (!bookHelper.getEditMode() && book != null) {
                if (book.getAddedFrom() != 5) {
                    sortCallback.onBookLongClick(book);
                }
                logItemEvent("long_click_book", book, position);
            }
        }

        /**
         * The event id gets the position appended, and the label is picked by addedFrom: 5 gives
         * addBook, 0 or 4 give the book id, anything else gives local plus the position. Example:
         * addedFrom 2 at position 3 logs long_click_book_3 with local3.
         */
        final void logItemEvent(String eventId, Book book, int position) {
            String bookId;
            if (book.getAddedFrom() == 5) {
                bookId = "addBook";
            } else if (book.getAddedFrom() == 0 || book.getAddedFrom() == 4) {
                bookId = book.getBookId();
            } else {
                bookId = "local" + position;
            }
            if (fragmentClass == null) {
                EventTracker.trackActivityEvent(activity, eventId + "_" + position, bookId, null);
            } else {
                EventTracker.trackFragmentClassEvent(fragmentClass, eventId + "_" + position, bookId, null);
            }
        }

        public void onItemTap(int position) {
            Book book = getBook(position);
            if (book != null) {
                // In selection mode a tap toggles the book in the helper, lets the forwarder
                // update the label and redraws the checkboxes; otherwise it opens the book through
                // the callback.
                if (bookHelper.getEditMode()) {
                    bookHelper.toggleBook(book.getId(), book);
                    sortCallback.onBookSelected(book);
                    notifyDataSetChanged();
                    logItemEvent("choose_book", book, position);
                } else {
                    sortCallback.onBookClick(book);
                    logItemEvent("click_book", book, position);
                }
            }
        }

        // moves the book at oldPosition to newPosition, shifting the books in between
        @Override
        public void swapItems(int oldPosition, int newPosition) {
            // A -1 on either side means there is no valid source or target, so nothing moves.
            if (oldPosition == -1 || newPosition == -1) return;
            // Recording the target marks that a move happened, so onDragEnd will report it.
            dropPosition = newPosition;
            Book book = getBook(oldPosition);
            // Example: [A,B,C,D] moved from 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B];
            // moving toward the start works the same way in reverse.
            if(oldPosition < newPosition){
                for(int i=oldPosition; i<newPosition; i++){
                    Collections.swap(this.books, i, i+1);
                }
            }else if(oldPosition > newPosition){
                for(int i=oldPosition; i>newPosition; i--){
                    Collections.swap(this.books, i, i-1);
                }
            }
            this.books.set(newPosition, book);
        }

        @Override
        public boolean canSwapWith(int newPosition) {
            // Every position accepts a drop.
            return true;
        }

        @Override
        public void onItemMoved(int hiddenPosition) {
            // Redraws only when the hidden position actually changes, so repeated reports of the
            // same position cost no redraw.
            if (this.hiddenPosition != hiddenPosition) {
                this.hiddenPosition = hiddenPosition;
                notifyDataSetChanged();
            }
        }

        @Override
        public void removeItem(int position) {
            // Leaves the list untouched: the book is wrapped in a one-item list and posted as a
            // launch event with 0L, the shelf tab title and the activity class. A null book posts
            // nothing.
            Book book = getBook(position);
            if (book != null) {
                List<Book> books = new ArrayList<Book>();
                books.add(book);
                BookListLaunchEvent event = new BookListLaunchEvent(books, 0L, activity.getString(R.string.tab_shelf), activity.getClass());
                app.getEventBus().post(event);
            }
        }

        @Override
        public void onDragEnd(int touchPosition) {
            // Only a drag that swapped something writes the adapter's list into the bound shelf,
            // which then shares that list, and reports it with the folder id.
            if (dropPosition != -1) {
                shelf.books = books;
                if (sortCallback != null) {
                    sortCallback.onBooksMoved(shelf.folder.getId(), books);
                }
            }
            // Both markers are always reset and the grid redrawn, so the hidden row becomes
            // visible again.
            dropPosition = -1;
            hiddenPosition = -1;
            notifyDataSetChanged();
        }

        @Override
        public boolean isHeaderPosition(int position) {
            // The remaining drag-grid hooks give neutral answers: no headers, no hover position
            // and no view adjustment.
            return false;
        }

        @Override
        public int getHoverPosition() {
            return -1;
        }

        @Override
        public void setHoverPosition(int hoverPosition) {
        }

        @Override
        public View adjustItemView(View itemView) {
            return itemView;
        }
    } // SortBookAdapter

    public SortPopupFragment(IydBaseActivity activity, SortPopupAdapter bookHelper, BookSelectionListener sortCallback, ViewGroup container) {
        this.activity = activity;
        this.bookHelper = bookHelper;
        this.sortCallback = sortCallback;
        this.container = container;
        existingNames = new HashSet<String>();
        // Inflated without attaching; the view joins the container only in show.
        view = LayoutInflater.from(activity).inflate(R.layout.shelf_sort_layout, container, false);
        // initView must run first, since bindListeners sets listeners on the views it finds.
        initView();
        bindListeners(activity);
    }

    public void setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    private void bindListeners(IydBaseActivity activity) {
        header.setOnClickListener(new SortHeaderClickListener(this));

        // One forwarder is shared by the adapter, the long-click handler and the select-all
        // handler, so every selection path updates the label the same way.
        SortCallbackForwarder forwarder = new SortCallbackForwarder(this, activity);
        bookAdapter = new SortBookAdapter(activity.getApp(), bookHelper, forwarder);
        gridView.setAdapter(bookAdapter);
        gridView.setOnItemClickListener(new SortItemClickListener(this));
        gridView.setOnItemLongClickListener(new SortItemLongClickListener(this, forwarder));

        // Example: if the screen is 1920 px tall and the 460 dp figure converts to 1380 px, drags
        // above y 540 count as over the delete area.
        int deleteLimit = DensityUtil.getScreenHeight(activity) - DensityUtil.dip2px(activity, 460.0f);
        gridView.setOnDragClickListener(new DragClickListener(this, deleteLimit));

        selectAllText.setOnClickListener(new SelectAllClickListener2(this, activity, forwarder));
        nameLayout.setOnTouchListener(new ConsumeTouchListener(this));
        clearButton.setOnClickListener(new ClearNameClickListener(this));
        nameText.setOnClickListener(new RenameClickListener(this, activity));
        nameEdit.setOnEditorActionListener(new NameEditorActionListener(this));
    }

    /**
     * Returns true when the name is unchanged or accepted, and posts an accepted name with the
     * folder as a ShelfActionEvent. Example: for folder Novels, typing Novels gives true with no
     * event; an empty or taken name gives a toast and false, so callers stay in edit mode.
     */
    public boolean commitName() {
        boolean updatePref = true;
        String name = nameEdit.getText().toString();
        if (name == null || !name.equals(shelf.folder.getName())) {
            if (!TextUtils.isEmpty(name) && !existingNames.contains(name)) {
                activity.getEventBus().post(new ShelfActionEvent(shelf.folder, name));
            } else {
                ToastUtil.showShortToast(activity.getApp(), activity.getString(R.string.str_bookshelf_shelf_not2));
                updatePref = false;
            }
        }
        return updatePref;
    }

    private void initView() {
        fadeInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        nameText = (TextView) view.findViewById(R.id.shelf_sort_name);
        selectAllText = (TextView) view.findViewById(R.id.shelf_sort_all);
        gridView = (DragGridView) view.findViewById(R.id.sortBookGridView);

        header = view.findViewById(R.id.shelf_sort_header);
        nameLayout = (RelativeLayout) view.findViewById(R.id.shelf_sort_name_layout);
        nameEdit = (EditText) view.findViewById(R.id.shelf_sort_edit);
        clearButton = (ImageView) view.findViewById(R.id.shelf_sort_edit_del);

        gridView.setIsShowDivide(false);
        int height = DensityUtil.dip2px(activity, 324.0f);
        gridView.setItemSize(0, height);

        new com.belderix.iydtools.utils.ChineseInputBlocker().bind(nameEdit);
    }

    public void setLongPressSortEnabled(boolean longPressSortEnabled) {
        this.longPressSortEnabled = longPressSortEnabled;
    }

    /**
     * Entering copies the shown name into the editor with the cursor at its end, swaps the label
     * for the editor and focuses it. Leaving restores the label and shows the select-all text,
     * whose visibility show adjusts afterwards.
     */
    public void setEditMode(boolean editMode) {
        editing = editMode;
        if (editing) {
            nameEdit.setText(nameText.getText());
            Editable editable = nameEdit.getEditableText();
            // A null editable puts the cursor at 0.
            nameEdit.setSelection(editable == null ? 0 : editable.length());
            nameEdit.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.GONE);
            selectAllText.setVisibility(View.GONE);
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
        } else {
            nameEdit.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            selectAllText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the given names; null leaves the set empty.
     */
    public void setExistingNames(Set<String> names) {
        existingNames.clear();
        if (names != null) {
            existingNames.addAll(names);
        }
    }

    /**
     * Keeps a clone of the given category; if cloning throws, the stack trace is printed and the
     * field keeps its previous value.
     */
    public void bindShelf(BookSortItem shelf) {
        try {
            this.shelf = (BookSortItem) shelf.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        nameText.setText(shelf.folder.getName());

        List<Book> books = this.shelf.books;
        // An empty category hides the select-all text and takes the popup off screen, but binding
        // goes on, so the adapter is cleared.
        if (books == null || books.size() == 0) {
            selectAllText.setVisibility(View.GONE);
            remove();
        }

        // In selection mode the label is worked out the same way as in the forwarder: it shows the
        // unselect string when every book id is selected, which includes an empty list.
        if (bookHelper.getEditMode()) {
            int size = books == null ? 0 : books.size();
            boolean allSelected = true;
            for (int i = 0; i < size; i++) {
                if (!bookHelper.getSelectedBooks().containsKey(books.get(i).getId())) {
                    allSelected = false;
                    break;
                }
            }
            selectAllText.setText(allSelected ? activity.getString(R.string.str_bookshelf_no_select) : activity.getString(R.string.shelf_select));
            selectAllText.setVisibility(View.VISIBLE);
        } else {
            selectAllText.setVisibility(View.GONE);
        }
        bookAdapter.setBooks(books);
    }

    public void refresh() {
        if (bookAdapter != null) {
            bookAdapter.notifyDataSetChanged();
        }
    }

    public BookSortItem getShelf() {
        return shelf;
    }

    /**
     * Each call resets to the non-edit view, then sets the select-all visibility from the helper's
     * selection mode.
     */
    public void show() {
        setEditMode(false);
        if (bookHelper.getEditMode()) {
            selectAllText.setVisibility(View.VISIBLE);
        } else {
            selectAllText.setVisibility(View.GONE);
        }
        // The view is added only once, since adding a view that already has a parent is rejected;
        // the fade-in replays on every call.
        if (!isShowing()) {
            container.addView(view);
        }
        view.startAnimation(fadeInAnimation);
    }

    public void remove() {
        // Clearing first stops a running fade-in before the view leaves the container.
        view.clearAnimation();
        container.removeView(view);
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * True while no category is bound or the bound category holds no books.
     */
    public boolean isEmpty() {
        return shelf == null || shelf.books == null || shelf.books.size() == 0;
    }

    public boolean isShowing() {
        // Showing means the inflated view is currently a child of the container.
        return container.indexOfChild(view) != -1;
    }

    final void hideKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Failures from the input method service are printed and ignored, here and in
        // showKeyboard.
        try{
            manager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    void showKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        try{
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }catch(Throwable e){
            e.printStackTrace();
        }
    }
}
