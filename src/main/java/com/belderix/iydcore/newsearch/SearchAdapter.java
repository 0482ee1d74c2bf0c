/*
 * Backs the search field's dropdown. setResults or the filter replaces the SearchData list and
 * rebuilds shelfBooks from the entries flagged as shelf books. getView draws the first
 * shelfBooks.size() positions as shelf rows, which assumes shelf entries sit at the front of the
 * list, and draws the rest as plain server suggestions. At first only row 0 of the shelf section
 * is shown, with a see-all bar that sets showAllShelfBooks and redraws. The filter does no
 * matching and hands back the current list, so the dropdown shows whatever was last set.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends ArrayAdapter {
    private static final int ITEM_LAYOUT = IydResources.LayoutIds.searchautocompleteitem;
    private List<SearchData> cachedResults;
    private final Object mLock = new Object();
    /**
     * Can be reassigned by publishResults to the list the filter returned, which is this same list
     * object.
     */
    private List<SearchData> searchResults = new ArrayList<SearchData>();
    private SearchFilter filter;
    private LayoutInflater inflater;
    private Context context;
    private IydBaseApplication mApp;
    private DisplayImageOptions imageOptions;
    /**
     * Rebuilt from searchResults by updateShelfBooks; its size decides how many leading rows are
     * drawn as shelf rows.
     */
    private List<Book> shelfBooks = new ArrayList<Book>();
    /**
     * Reset to false on every rebuild, so a new result set starts collapsed again.
     */
    boolean showAllShelfBooks;
    /**
     * Read by BookItemClickListener at click time, not copied at bind time.
     */
    BookClickListener bookClickListener;

    public SearchAdapter(Context context) {
        super(context, ITEM_LAYOUT);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Shows the small default image while a cover loads, when its URI is empty and when
        // loading fails; covers are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(IydResources.DrawableIds.default_image_small)
                .showImageOnFail(IydResources.DrawableIds.default_image_small)
                .showImageOnLoading(IydResources.DrawableIds.default_image_small)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    interface BookClickListener {
        void onBookClick(Book book);
    }

    public void setBookClickListener(BookClickListener clickListener) {
        bookClickListener = clickListener;
    }

    public void setApp(IydBaseApplication app) {
        mApp = app;
    }

    /**
     * Does not notify the list; the redraw comes from the filter's publishResults or a later
     * notify. A null results list throws on addAll after the old results are cleared.
     */
    public void setResults(List<SearchData> results) {
        cachedResults = null;
        if (searchResults == null) {
            searchResults = new ArrayList<SearchData>();
        }
        searchResults.clear();
        searchResults.addAll(results);
        updateShelfBooks();
        IydLog.d("xxll", "mObjectsSearch==" + searchResults.size());
    }

    /**
     * Keeps entries in list order; for results [shelfA, shelfB, server1], shelfBooks is [A, B], so
     * positions 0 and 1 become shelf rows and position 2 a server row.
     */
    private void updateShelfBooks() {
        showAllShelfBooks = false;
        shelfBooks.clear();
        for (SearchData searchData : searchResults) {
            if (searchData.isShelfBook()) {
                shelfBooks.add(searchData.book);
            }
        }

    }

    public void clearResults() {
        if (searchResults != null) {
            searchResults.clear();
            shelfBooks.clear();
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return searchResults == null ? 0 : searchResults.size();
    }

    /**
     * An out-of-range position throws from the list.
     */
    public SearchData getSearchData(int position) {
        return searchResults == null ? null : searchResults.get(position);
    }

    public Object getItem(int position) {
        return getSearchData(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        IydLog.i("searchbook", "position:" + position + " getCount:" + getCount() + " name:" + getSearchData(position).bookname);
        ViewHolder cache;
        View v = convertView;
        if (v == null) {
            cache = new ViewHolder();
            v = inflater.inflate(ITEM_LAYOUT, null);
            cache.textItem = (TextView) v.findViewById(IydResources.ViewIds.txtItem);
            cache.bgLayout = (LinearLayout) v.findViewById(IydResources.ViewIds.layout_bg);
            cache.shelfLayout = (RelativeLayout) v.findViewById(IydResources.ViewIds.book_shelf_layout);
            cache.shelfBookName = (TextView) v.findViewById(IydResources.ViewIds.shelf_book_name);
            cache.shelfBookCover = (ImageView) v.findViewById(IydResources.ViewIds.shelf_book_cover);
            cache.readButton = (SearchBookReadBtnView) v.findViewById(IydResources.ViewIds.read_btn);
            cache.allResultLayout = (RelativeLayout) v.findViewById(IydResources.ViewIds.all_result_layout);
            cache.allResultText = (TextView) v.findViewById(IydResources.ViewIds.all_result_text);
            cache.serverBook = (RelativeLayout) v.findViewById(IydResources.ViewIds.server_book);
            cache.emptyView = v.findViewById(IydResources.ViewIds.emty_view);
            v.setTag(cache);
        } else {
            cache = (ViewHolder) v.getTag();
        }

        // A row is a shelf row only if its position is inside the shelf count and its entry
        // actually carries a book; otherwise it falls through to the server-row branch.
        if (shelfBooks.size() > 0 && position < shelfBooks.size() && getSearchData(position).book != null) {
            Book shelfBook = getSearchData(position).book;
            cache.serverBook.setVisibility(View.GONE);
            // 显示自定义书名，没有则用书名
            String customBookName = shelfBook.getCustomName();
            if (TextUtils.isEmpty(customBookName)) {
                customBookName = shelfBook.getBookName();
            }
            cache.shelfBookName.setText(customBookName);

            // With three shelf books, collapsed: row 0 shows the shelf layout and the bar
            // "查看全部书架结果(3)", while rows 1 and 2 hide both the shelf and server layouts until
            // showAllShelfBooks is set.
            if (position == 0) {
                cache.shelfLayout.setVisibility(View.VISIBLE);
                // The bar appears only when there is more than one shelf book and the list is
                // still collapsed.
                cache.allResultLayout.setVisibility((!showAllShelfBooks && shelfBooks.size() > 1) ? View.VISIBLE : View.GONE);
                cache.allResultText.setText(String.format("查看全部书架结果(%1$s)", shelfBooks.size()));
                cache.allResultLayout.setOnClickListener(new ShowAllClickListener(this, cache.shelfLayout));
            } else {
                cache.shelfLayout.setVisibility(showAllShelfBooks ? View.VISIBLE : View.GONE);
                cache.allResultLayout.setVisibility(View.GONE);
            }

            // 设置阅读或者下载操作
            cache.readButton.update(2, "阅读", 0XFF3BA924, 14, true, 0XFF3BA924);

            // Covers and download progress need setApp; without it the row keeps the plain read
            // button and no cover is loaded.
            if (mApp != null) {
                String shelfBookCover = shelfBook.getCustomCoverUri();
                if (TextUtils.isEmpty(shelfBookCover)) {
                    shelfBookCover = shelfBook.getCoverUri();
                }
                mApp.imageLoaderHolder.displayImage(shelfBookCover, cache.shelfBookCover, imageOptions);
                //从哟正在下载的获取已经下载了的进度
                if (!TextUtils.isEmpty(shelfBook.getBookId())) {
                    // The app's int cache keyed by book id holds progress for downloads under way;
                    // an entry switches the button to the downloading state and shows that
                    // progress.
                    Integer progress = mApp.getStringIntCache().get(shelfBook.getBookId());
                    if (progress != null) {
                        cache.readButton.update(1, "下载中", 0XFF3BA924, 14, true, 0XFF3BA924);
                        cache.readButton.setProgress(progress);
                    }
                }
            }
            cache.readButton.setOnClickListener(new BookItemClickListener(this, shelfBook));
        } else {
            cache.shelfLayout.setVisibility(View.GONE);
            cache.allResultLayout.setVisibility(View.GONE);
            cache.serverBook.setVisibility(View.VISIBLE);
            cache.textItem.setText(getSearchData(position).bookname);
        }

        // Below API N (Nougat), the last row gets a spacer of status-bar height plus 47dp. With a
        // 48px status bar at density 2, that is 48 + 94 = 142px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (position == getCount() - 1) {
                cache.emptyView.setVisibility(View.VISIBLE);
                // The cast requires the spacer's parent in the row layout to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cache.emptyView.getLayoutParams();
                layoutParams.height = getStatusBarSpace(context);
                cache.emptyView.setLayoutParams(layoutParams);
            } else {
                cache.emptyView.setVisibility(View.GONE);
            }
        } else {
            cache.emptyView.setVisibility(View.GONE);
        }

        // The listener returns false, so touches on the row background are not consumed and still
        // reach click handling.
        cache.bgLayout.setOnTouchListener(new ConsumeTouchListener(false));
        return v;
    }

    /**
     * Created once and reused for the adapter's lifetime.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter();
        }

        return filter;
    }

    @SuppressWarnings("unchecked")
    private class SearchFilter extends Filter {

        /**
         * Runs off the UI thread, ignores the constraint, and returns the current list itself
         * rather than a copy.
         */
        protected FilterResults performFiltering(CharSequence path) {
            FilterResults newValues = new FilterResults();
            if (searchResults != null) {
                newValues.values = searchResults;
                newValues.count = searchResults.size();
            }
            return newValues;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            try {
                IydLog.i("searchbook", "publishResults");
                if (results != null) {
                    searchResults = (List<SearchData>) results.values;
                    // An empty result leaves shelfBooks as it was; a count of zero invalidates the
                    // list instead of just refreshing it.
                    if (searchResults != null && searchResults.size() > 0) {
                        updateShelfBooks();
                    }
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ViewHolder {
        TextView textItem;
        LinearLayout bgLayout;
        RelativeLayout shelfLayout;
        TextView shelfBookName;
        ImageView shelfBookCover;
        SearchBookReadBtnView readButton;
        RelativeLayout allResultLayout;
        TextView allResultText;

        RelativeLayout serverBook;

        View emptyView;
    }

    /**
     * Returns true unless the book has a file path and either has an extension value of 58 or is
     * already downloaded. A null book, or one with no file path, counts as downloadable.
     */
    public boolean canDownload(Book book) {
        boolean canDownload = true;
        if (book != null && book.getFilePath() != null) {
            boolean isCMBook = book.getExtLongA() != null && book.getExtLongA() == 58 ? true : false;
            if (isCMBook || book.getDownloaded()) {
                canDownload = false;
            }
        }
        return canDownload;
    }

    public static int getStatusBarSpace(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status-bar height resource by name; if it is not found, only the
        // 47dp extra is used.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        int extraHeight = DensityUtil.dip2px(context, 47F);
        int space = statusBarHeight + extraHeight;
        IydLog.i("searchbook", "space:" + space);
        return space;
    }

    /**
     * Returns the flag given at construction; false lets the touch continue to other handlers.
     */
    class ConsumeTouchListener implements View.OnTouchListener {

        private boolean consumeTouch;

        public ConsumeTouchListener(boolean consumeTouch) {
            this.consumeTouch = consumeTouch;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return consumeTouch;
        }
    }

}
