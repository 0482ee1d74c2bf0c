/*
 * Backs the bookshelf grid: it binds each shelf entry, either a single book or a category, into a
 * recycled cell, and routes clicks and long clicks to the BookSelectionListener with analytics
 * tracking. It also implements the drag-grid callbacks. A drag first calls onItemMoved, which
 * marks and hides the dragged slot, then setHoverPosition and swapItems while the finger moves,
 * and finally onDragEnd. onDragEnd either merges the dragged book into the hovered item through
 * combineItems or posts the new order. The shared SortPopupAdapter supplies the shelf list, edit
 * mode, selection keys and bind helpers; this adapter reads the list on construction and on
 * update().
 */
package com.belderix.iydbookshelf.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.event.g.ShelfItemsEvent;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.DragGridBaseAdapter;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ShelfGridAdapter extends BaseAdapter implements DragGridBaseAdapter {

    /**
     * Package-visible so the deferred runnables can reach its event bus.
     */
    IydBaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Supplies the shelf list, edit mode, selection keys and the bind helpers shared with the list
     * adapter.
     */
    private SortPopupAdapter shelfData;
    private BookSelectionListener listener;

    private AbsListView.LayoutParams itemLayoutParams;
    private AbsListView.LayoutParams topItemLayoutParams;

    private Class<? extends Fragment> fragmentClass;

    /**
     * Position of the item being dragged; its cell is drawn invisible while this matches.
     */
    private int dragFromPosition = AdapterView.INVALID_POSITION;
    /**
     * Item the dragged one hovers over. Its cell shows extraText, and if it is still set at drag
     * end, the two items are combined.
     */
    private int selectedPosition = AdapterView.INVALID_POSITION;
    /**
     * Last target passed to swapItems. If it is set at drag end and there is no hover target, the
     * reordered list is posted.
     */
    private int dragToPosition = AdapterView.INVALID_POSITION;

    /**
     * Read from shelfData on construction and in update(); swapItems reorders this list in place.
     */
    private List<BookshelfItem> items;

    public ShelfGridAdapter(IydBaseActivity activity, SortPopupAdapter shelfData, BookSelectionListener listener) {
        this.activity = activity;
        this.shelfData = shelfData;
        this.listener = listener;

        inflater = LayoutInflater.from(activity);
        items = shelfData.getShelfGroups();
        // Heights are converted from dp once: 155dp for ordinary cells and 165dp for the first
        // three positions.
        itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity, 155.0f));
        topItemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity,
                165.0f));
    }

    public void setFragmentClass(Class<? extends Fragment> cls) {
        fragmentClass = cls;
    }

    /**
     * Call this after shelfData's list changes so the grid takes the current list and redraws.
     */
    public void update() {
        items = shelfData.getShelfGroups();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getShelfItem(position);
    }

    public BookshelfItem getShelfItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the ViewHolder stored on convertView when one is given; otherwise it inflates and
     * binds a new cell, and returns null if inflation throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortPopupAdapter.ViewHolder holder = null;

        if (convertView == null) {
            holder = new SortPopupAdapter.ViewHolder();
            try {
                convertView = inflater.inflate(R.layout.shelf_item_grid, parent, false);
            } catch (Exception e) {
                return null;
            }
            shelfData.bindViews(holder, convertView);
            holder.extraText = (TextView) convertView.findViewById(R.id.shelf_item_touch);
            convertView.setTag(holder);
        } else {
            holder = (SortPopupAdapter.ViewHolder) convertView.getTag();
        }

        View itemRoot = convertView.findViewById(R.id.shelf_item_root);
        // Positions 0 to 2 get the taller params; for example, position 2 is 165dp and position 3
        // is 155dp.
        if (position < 3) {
            itemRoot.setLayoutParams(topItemLayoutParams);
        } else {
            itemRoot.setLayoutParams(itemLayoutParams);
        }

        BookshelfItem item = getShelfItem(position);
        Book book = item.book;
        BookSortItem sort = item.group;

        if (book != null) {
            bindBook(holder, convertView, book, position);
        } else if (sort != null) {
            bindCategory(holder, convertView, sort, position);
        }

        // The dragged slot stays invisible during the drag. extraText marks the hover target, but
        // only on visible cells.
        if (dragFromPosition == position) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            if (selectedPosition == position) {
                holder.extraText.setVisibility(View.VISIBLE);
            } else {
                holder.extraText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private void bindCategory(SortPopupAdapter.ViewHolder holder, View convertView, BookSortItem sort, int position) {
        holder.checkBox.setVisibility(View.GONE);
        holder.coverLayout.setVisibility(View.INVISIBLE);
        // Clearing the cover tag makes a later reuse of this cell for a book load its cover again.
        convertView.setTag(R.id.shelf_item_cover, null);
        shelfData.bindSortItem(holder, sort);
        BookClassification categoryItem = sort.folder;
        holder.sortName.setText(categoryItem.getName());
    }

    private void bindBook(SortPopupAdapter.ViewHolder holder, View convertView, Book book, int position) {
        shelfData.bindCheckBox(holder, book.getId());
        holder.coverLayout.setVisibility(View.VISIBLE);
        holder.sortLayout.setVisibility(View.GONE);

        bindBookCover(holder, convertView, book);

        shelfData.bindDownload(holder, book);
        shelfData.bindBadges(holder, book);

        // Books whose getAddedFrom() is 5 get no shadow; every other book shows one.
        if (book.getAddedFrom() == 5) {
            holder.shadow.setVisibility(View.GONE);
        } else {
            holder.shadow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cover source is the custom cover URI, falling back to the cover URI. With neither, the
     * cell shows the extension from FileUtil.getFileExtension, a type-based cover and the name.
     * Books with addedFrom 5 show the add-book icon instead.
     */
    private void bindBookCover(SortPopupAdapter.ViewHolder holder, View convertView, Book book) {
        String imageUrl;
        if (book.getAddedFrom() == 5) {
            holder.bookType.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
            holder.cover.setImageDrawable(shelfData.getAddBookIcon());
        } else {
            imageUrl = book.getCustomCoverUri();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = book.getCoverUri();
            }
            if (TextUtils.isEmpty(imageUrl)) {
                convertView.setTag(R.id.shelf_item_cover, null);
                holder.bookType.setVisibility(View.VISIBLE);
                String extension = FileUtil.getFileExtension(book.getFilePath());
                holder.bookType.setText(extension);
                shelfData.setCoverByType(holder.cover, extension);
                shelfData.bindName(holder, book);
            } else {
                holder.bookType.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
                String cachedPath = (String) convertView.getTag(R.id.shelf_item_cover);
                convertView.setTag(R.id.grid_cover_url, imageUrl);
                // loadCover is skipped only when the shelf_item_cover tag already holds this same
                // URL.
                if (cachedPath == null || !cachedPath.equals(imageUrl)) {
                    shelfData.loadCover(imageUrl, holder.cover);
                }
            }
        }
    }

    /**
     * The event name is eventInfo plus the position, for example click_book_2. The key is addBook
     * for addedFrom 5, the book id for addedFrom 0 or 4, and local plus the position otherwise,
     * for example local2. Events go through the fragment class when one was set, and otherwise
     * through the activity.
     */
    public void trackBookEvent(String eventInfo, Book book, int position) {
        String eventKey;
        if (book.getAddedFrom() == 5) {
            eventKey = "addBook";
        } else if (book.getAddedFrom() == 0 || book.getAddedFrom() == 4) {
            eventKey = book.getBookId();
        } else {
            eventKey = "local" + position;
        }

        if (fragmentClass == null) {
            EventTracker.trackActivityEvent(activity, eventInfo + "_" + position, eventKey, null);
        } else {
            EventTracker.trackFragmentClassEvent(fragmentClass, eventInfo + "_" + position, eventKey, null);
        }
    }

    public void onItemLongClick(int position) {
        BookshelfItem item = getShelfItem(position);
        Book book = item.book;
        BookSortItem sort = item.group;

        // Long clicks do nothing in edit mode. A book with addedFrom 5 is tracked but not passed
        // to the listener.
        if (!shelfData.getEditMode()) {
            if (book != null) {
                if (book.getAddedFrom() != 5) {
                    listener.onBookLongClick(book);
                }
                trackBookEvent("long_click_book", book, position);
            } else if (sort != null) {
                listener.onCategoryLongClick(sort);
                if (fragmentClass == null) {
                    EventTracker.trackActivityClick(activity, "long_click_sort_" + position);
                } else {
                    EventTracker.trackFragmentClassClick(fragmentClass, "long_click_sort_" + position);
                }
            }
        }
    }

    public void onItemClick(int position) {
        BookshelfItem item = getShelfItem(position);
        Book book = item.book;
        BookSortItem sort = item.group;

        if (book != null) {
            // In edit mode a book toggles its selection and the grid redraws to refresh its
            // checkbox. A book with addedFrom 5 still goes to onBookClick, even in edit mode.
            if (shelfData.getEditMode() && book.getAddedFrom() != 5) {
                shelfData.toggleBook(book.getId(), book);
                listener.onBookSelected(book);
                notifyDataSetChanged();
                trackBookEvent("choose_book", book, position);
            } else {
                listener.onBookClick(book);
                trackBookEvent("click_book", book, position);
            }
        } else if (sort != null) {
            // In edit mode a category is selected; otherwise it is opened.
            if (shelfData.getEditMode()) {
                listener.onCategorySelected(sort);
            } else {
                listener.onCategoryClick(sort);
            }
            if (fragmentClass == null) {
                EventTracker.trackActivityClick(activity, "click_sort_" + position);
            } else {
                EventTracker.trackFragmentClassClick(fragmentClass, "click_sort_" + position);
            }
        }
    }

    @Override
    public void swapItems(int oldPosition, int newPosition) {
        // Moves the item at oldPosition to newPosition and shifts the items in between by one; an
        // invalid position on either side is ignored. For example, [A,B,C,D] moved from 1 to 3
        // becomes [A,C,D,B] through pairwise swaps.
        if (oldPosition != AdapterView.INVALID_POSITION && newPosition != AdapterView.INVALID_POSITION) {
            dragToPosition = newPosition;
            BookshelfItem temp = getShelfItem(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            // Puts the saved item at the target, which matches where the pairwise swaps left it.
            items.set(newPosition, temp);
        }
    }

    @Override
    public void removeItem(int position) {
    }

    /**
     * Only entries without a book, which the binding code draws as categories, can be swap
     * targets.
     */
    @Override
    public boolean canSwapWith(int position) {
        BookshelfItem item = getShelfItem(position);
        return item.book == null;
    }

    @Override
    public int getHoverPosition() {
        return selectedPosition;
    }

    @Override
    public void setHoverPosition(int hoverPosition) {
        // Redraws only on a real change, so repeated hover reports during a drag don't rebuild the
        // grid each time.
        if (selectedPosition != hoverPosition) {
            selectedPosition = hoverPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public View adjustItemView(View item) {
        return item;
    }

    /**
     * Out-of-range positions are not headers; within range, only a book with addedFrom 5 is.
     */
    @Override
    public boolean isHeaderPosition(int position) {
        Book book = null;
        if (position > -1 && position < getCount()) {
            book = getShelfItem(position).book;
        }
        return book != null && book.getAddedFrom() == 5;
    }

    /**
     * Starting a drag clears any hover target and redraws so the dragged cell turns invisible.
     */
    @Override
    public void onItemMoved(int position) {
        if (dragFromPosition != position) {
            dragFromPosition = position;
            if (selectedPosition != AdapterView.INVALID_POSITION) {
                selectedPosition = AdapterView.INVALID_POSITION;
            }
            notifyDataSetChanged();
        }
    }

    // Dropping a book on a category adds it there; dropping it on another book creates a new category holding both.
    public void combineItems(int fromPosition, int toPosition) {
        final BookshelfItem source = getShelfItem(fromPosition);
        final BookshelfItem target = getShelfItem(toPosition);

        // A dragged category is left unchanged; only a dragged book is combined.
        if (source.book != null) {
            if (target.group != null) {
                // A category with a null book list gets a fresh list before the add.
                if (target.group.books == null) {
                    target.group.books = new ArrayList<Book>();
                }
                target.group.books.add(source.book);
                // Removal is by object from shelfData's list.
                shelfData.getShelfGroups().remove(source);

                List<Book> tempBook = new ArrayList<Book>();
                tempBook.add(source.book);
                ShelfItemsEvent event = new ShelfItemsEvent(tempBook, target.group.folder, shelfData.getShelfGroups());
                // This event is marked unsorted, while the new-category branch below marks its
                // event sorted.
                event.sorted = false;

                activity.getEventBus().post(event);
                // The add-to-category event follows 200 ms later on the main handler, after the
                // shelf-items event above.
                activity.getMainHandler().postDelayed(new AddBookToCategoryRunnable(this, source, target), 200);
            } else {
                List<Book> bookList = new ArrayList<Book>();
                bookList.add(target.book);
                bookList.add(source.book);

                BookClassification categoryItem = new BookClassification();
                String name = generateCategoryName();
                categoryItem.setName(name);
                categoryItem.setAddedDate(new Date(System.currentTimeMillis()));
                categoryItem.setFirstLetter("A");
                BookSortItem sectionItem = new BookSortItem(categoryItem, bookList);

                // Inserting at toPosition first pushes the target one place down, and then target
                // and source are removed by object. The new category therefore lands in the old
                // target's slot, or one slot earlier when the source came before the target; for
                // example, [S,X,T] with toPosition 2 ends as [X,N].
                shelfData.getShelfGroups().add(toPosition, new BookshelfItem(sectionItem));
                // The new name is recorded in the selection keys, so generateCategoryName won't
                // produce it again.
                shelfData.getSelectedKeys().add(name);
                shelfData.getShelfGroups().remove(target);
                shelfData.getShelfGroups().remove(source);

                ShelfItemsEvent event = new ShelfItemsEvent(bookList, categoryItem, shelfData.getShelfGroups());
                event.sorted = true;

                activity.getEventBus().post(event);
                activity.getMainHandler().postDelayed(new CategoryCreatedRunnable(this, bookList, categoryItem), 200);
            }
        }
    }

    /**
     * Appends 1, 2, and so on to the new-category string until the result is not among shelfData's
     * selected keys. For example, with suffixes 1 and 2 taken, it returns the string with suffix
     * 3. The index has no upper bound.
     */
    private String generateCategoryName() {
        int index = 1;
        String temp;
        while (true) {
            temp = activity.getString(R.string.str_bookshelf_new_category) + (index++);
            if (!shelfData.getSelectedKeys().contains(temp)) {
                break;
            }
        }
        return temp;
    }

    /**
     * Ends a drag. A hover target means the items are combined; otherwise, a swap during the drag
     * means the new order is posted. A drag with neither posts nothing.
     */
    @Override
    public void onDragEnd(int position) {
        if (selectedPosition != AdapterView.INVALID_POSITION) {
            combineItems(position, selectedPosition);
            // Both committing branches write the same BOOK_QUEUE value.
            Prefs.putInt(SPKey.BOOK_QUEUE, 19);
        } else if (dragToPosition != AdapterView.INVALID_POSITION) {
            ShelfItemsEvent event = new ShelfItemsEvent(items);
            activity.getEventBus().post(event);
            Prefs.putInt(SPKey.BOOK_QUEUE, 19);
        }

        // All drag state is reset and the grid redrawn, so the hidden dragged cell shows again.
        selectedPosition = AdapterView.INVALID_POSITION;
        dragFromPosition = AdapterView.INVALID_POSITION;
        dragToPosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

}
