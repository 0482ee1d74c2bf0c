/*
 * Backs the bookshelf list view. A book row shows cover, name, author, download state, badges,
 * last chapter and update time; a category row shows an arrow and its book count. Rows reuse a
 * SortPopupAdapter.ViewHolder filled by shelfData.bindViews. Clicks and long clicks go to the
 * BookSelectionListener with the same tracking scheme as the grid adapter. The shelf list is read
 * from shelfData on construction and in update().
 */
package com.belderix.iydbookshelf.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

public class ShelfListAdapter extends BaseAdapter {

    private IydBaseActivity activity;

    private LayoutInflater inflater;

    private SortPopupAdapter shelfData;

    private BookSelectionListener listener;
    /**
     * Read from shelfData; call update() after that list changes.
     */
    private List<BookshelfItem> items;
    private Class<? extends Fragment> fragmentClass;

    public ShelfListAdapter(IydBaseActivity activity, SortPopupAdapter shelfData, BookSelectionListener listener) {
        this.activity = activity;
        this.shelfData = shelfData;
        this.listener = listener;

        inflater = LayoutInflater.from(activity);

        items = shelfData.getShelfGroups();
    }

    public void setFragmentClass(Class<? extends Fragment> cls) {
        fragmentClass = cls;
    }

    public void update() {
        items = shelfData.getShelfGroups();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortPopupAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new SortPopupAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.shelf_item_list, parent, false);
            // The channel style is applied only when a row is first inflated, and recycled rows
            // keep it.
            if(ChannelUtils.isAnJianChannel(activity))
            {
                applyListStyle(convertView);
            }
            shelfData.bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SortPopupAdapter.ViewHolder) convertView.getTag();
        }

        BookshelfItem item = getShelfItem(position);
        Book book = item.book;
        BookSortItem sort = item.group;
        if (book != null) {
            bindBookItem(holder, convertView, book, position);
        } else if (sort != null) {
            bindCategory(holder, convertView, sort, position);
        }

        // Colors are set on every bind, so recycled rows pick up whatever colors shelfData
        // currently returns.
        holder.name.setTextColor(shelfData.getNameColor());
        holder.author.setTextColor(shelfData.getAuthorColor());

        return convertView;
    }

    /**
     * Same key scheme as the grid: addBook for addedFrom 5, the book id for 0 or 4, and local plus
     * the position otherwise. For example, a local book at position 4 gives key local4 and name
     * click_book_4.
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

    /**
     * Sets the channel background and larger text: 18 for the name and 14 for the author. Any
     * exception is logged, and the row keeps whatever was applied before the failure.
     */
    private void applyListStyle(View convertView)
    {
        try{
            convertView.setBackground(this.activity.getResources().getDrawable(R.drawable.anjian_skin_shelf_list_book_bg));
            TextView nameText = (TextView) convertView.findViewById(R.id.shelf_item_name);
            nameText.setTextSize(18f);
            TextView authorText = (TextView) convertView.findViewById(R.id.shelf_item_author);
            authorText.setTextSize(14f);
        }catch (Exception e)
        {
            IydLog.i("KeyBoard","BookList Exception:"+e.toString());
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
            // In edit mode a book toggles its selection and the list redraws. A book with
            // addedFrom 5 always goes to onBookClick.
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

    private void bindBookItem(SortPopupAdapter.ViewHolder holder, View convertView, Book book, long position) {
        shelfData.bindCheckBox(holder, book.getId());
        holder.coverLayout.setVisibility(View.VISIBLE);
        holder.sortLayout.setVisibility(View.GONE);
        // The arrow is hidden because category rows show it, and the row view may be reused.
        holder.arrow.setVisibility(View.GONE);

        bindBookCover(holder, convertView, book);

        shelfData.bindName(holder, book);
        shelfData.bindAuthor(holder, book);

        shelfData.bindDownload(holder, book);
        shelfData.bindBadges(holder, book);
        shelfData.bindLastChapter(holder, book);
        shelfData.bindUpdateTime(holder, book);
    }

    private void bindBookCover(SortPopupAdapter.ViewHolder holder, View convertView, Book book) {
        String imageUrl;
        // Unlike the grid, the name view is not hidden here, and bindBookItem binds the name after
        // this call.
        if (book.getAddedFrom() == 5) {
            holder.bookType.setVisibility(View.GONE);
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
            } else {
                holder.bookType.setVisibility(View.GONE);
                String cachedPath = (String) convertView.getTag(R.id.shelf_item_cover);
                convertView.setTag(R.id.grid_cover_url, imageUrl);
                // loadCover is skipped only when the shelf_item_cover tag already equals this URL.
                if (cachedPath == null || !cachedPath.equals(imageUrl)) {
                    shelfData.loadCover(imageUrl, holder.cover);
                }
            }
        }
    }

    private void bindCategory(SortPopupAdapter.ViewHolder holder, View convertView, BookSortItem sort, int position) {
        holder.checkBox.setVisibility(View.GONE);
        holder.coverLayout.setVisibility(View.INVISIBLE);
        holder.arrow.setVisibility(View.VISIBLE);
        holder.arrow.setImageDrawable(shelfData.getArrowDrawable());
        convertView.setTag(R.id.shelf_item_cover, null);
        shelfData.bindSortItem(holder, sort);

        BookClassification categoryItem = sort.folder;
        List<Book> books = sort.books;
        // A null book list counts as zero books.
        int count = (books == null ? 0 : books.size());
        holder.name.setText(categoryItem.getName());
        // When IydLog's tag prefix is HaiWai the count is shown in English, for example 3 books;
        // otherwise it uses the Chinese form 共3本.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            holder.author.setText(count + " books");
        } else {
            holder.author.setText("共" + count + "本");
        }
    }

}
