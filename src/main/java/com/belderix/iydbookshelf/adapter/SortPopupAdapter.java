/*
 * Holds the bookshelf's book list, shelf groups and edit-mode selection, and fills the views of
 * one shelf item from that state. bindViews first looks up the item's views into a ViewHolder. The
 * bind methods then set visibility, text and images for one book or one group from the book's
 * fields, the download-progress cache and the selection map. Selection is a map from book id to
 * Book: selectAll, selectBook and toggleBook change it, setEditMode empties it, and bindCheckBox
 * and bindSortItem read it. Covers load through the application's image loader with one set of
 * options, built in the constructor together with the badge drawables and colours.
 */
package com.belderix.iydbookshelf.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.activity.BookFlags;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A plain class with no base type: callers own the views and call its bind methods once per item.
 */
public class SortPopupAdapter {

    private IydBaseApplication app;

    /**
     * Selected books keyed by book id. bindCheckBox, selectBook and toggleBook treat an id as
     * selected when get returns a non-null Book.
     */
    private Map<Long, Book> selectedBooks;

    /**
     * Flat book list that selectAll and isAllSelected work over; setBooks refills it in place.
     */
    private List<Book> books;

    /**
     * Shelf entries, some of which carry a group whose book list updateGroupBooks refreshes by
     * folder id.
     */
    private List<BookshelfItem> shelfGroups;

    private Drawable moreDrawable;

    private Drawable redDotDrawable;

    private Drawable greenDotDrawable;

    private DisplayImageOptions imageOptions;

    private Drawable addBookIcon;

    private int nameColor;

    private int authorColor;

    private Drawable arrowDrawable;

    /**
     * String keys held for callers. setSelectedKeys copies into this one instance, so a reference
     * from getSelectedKeys stays current.
     */
    private Set<String> selectedKeys;

    /**
     * Boxed flag read by bindCheckBox and bindSortItem; changing it through setEditMode also drops
     * the selection.
     */
    private Boolean editMode = false;

    /**
     * In bindDownload, books whose extLongA equals this value never show the download layer. It is
     * public and not final, so other code can change it at run time.
     */
    public static long SPECIAL_BOOK_ID = 58;

    public SortPopupAdapter(IydBaseApplication app) {
        this.app = app;
        selectedBooks = new HashMap<Long, Book>();
        books = new ArrayList<Book>();
        shelfGroups = new LinkedList<BookshelfItem>();

        Drawable defaultSmallImage = null;
        // Only the loading placeholder depends on the log tag prefix. Empty URIs and failed loads
        // use default_image_small either way.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            defaultSmallImage = app.getResources().getDrawable(R.drawable.default_image_small);
        } else {
            defaultSmallImage = app.getResources().getDrawable(R.drawable.default_shlef_img);
        }
        // Shared options for every cover load: images are cached in memory and on disk, and
        // downsampled by an integer factor while decoding.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_image_small)
                .showImageOnFail(R.drawable.default_image_small)
                .showImageOnLoading(defaultSmallImage)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // Badge and icon resources are resolved once here, so the bind methods reuse the same
        // Drawable objects instead of loading them for each item.
        moreDrawable = app.getResources().getDrawable(R.drawable.updata_more);
        redDotDrawable = app.getResources().getDrawable(R.drawable.updata_red);
        greenDotDrawable = app.getResources().getDrawable(R.drawable.bookshelf_green_dot_icon);
        addBookIcon = app.getResources().getDrawable(R.drawable.skin_add_book_icon);
        arrowDrawable = app.getResources().getDrawable(R.drawable.skin_software_set_arrow);
        nameColor = app.getResources().getColor(R.color.skin_shelf_list_name_color);
        authorColor = app.getResources().getColor(R.color.skin_shelf_list_author_color);
        selectedKeys = new HashSet<String>();
    }

    public void setAddBookIcon(Drawable addBookIcon) {
        // A null icon is ignored, so the icon from the constructor or from an earlier call stays.
        if (addBookIcon != null) {
            this.addBookIcon = addBookIcon;
        }
    }

    public Drawable getAddBookIcon() {
        return addBookIcon;
    }

    public void setSelectedKeys(Set<String> selectedKeys) {
        // Copies into the existing set instead of keeping the caller's, so later changes to the
        // argument don't reach the adapter. A null argument leaves the set empty.
        this.selectedKeys.clear();
        if (selectedKeys != null) {
            this.selectedKeys.addAll(selectedKeys);
        }
    }

    public Set<String> getSelectedKeys() {
        return selectedKeys;
    }

    public List<BookshelfItem> getShelfGroups() {
        return shelfGroups;
    }

    /**
     * Replaces, in place, the book list of every group whose folder id matches. The list object
     * stays the same, so anything holding it sees the new books. A null argument changes nothing;
     * items without a group and groups with a null list are skipped.
     */
    public void updateGroupBooks(long folderId, List<Book> books) {
        if (books != null) {
            for (BookshelfItem item : shelfGroups) {
                if (item.group != null && item.group.folder.getId() == folderId) {
                    List<Book> groupBooks = item.group.books;
                    if (groupBooks != null) {
                        groupBooks.clear();
                        groupBooks.addAll(books);
                    }
                }
            }
        }
    }

    public int getSelectedCount() {
        return selectedBooks.size();
    }

    public void setBooks(List<Book> books) {
        // Cleared and refilled rather than replaced, so a list already returned by getBooks shows
        // the new contents; null leaves it empty.
        this.books.clear();
        if (books != null) {
            this.books.addAll(books);
        }
    }

    public void setShelfGroups(List<BookshelfItem> items) {
        // Same in-place refill as setBooks; null leaves no groups.
        this.shelfGroups.clear();
        if (items != null) {
            shelfGroups.addAll(items);
        }
    }

    public List<Book> getBooks() {
        return books;
    }

    /**
     * Selecting adds every current book by id on top of what is already selected. Deselecting
     * empties the whole map, including ids that are not in the list.
     */
    public void selectAll(boolean select) {
        if (select) {
            for (Book book : books) {
                selectedBooks.put(book.getId(), book);
            }
        } else {
            selectedBooks.clear();
        }
    }

    /**
     * Compares counts only: with no books and nothing selected, 0 == 0 gives true.
     */
    public boolean isAllSelected() {
        return selectedBooks.size() == books.size();
    }

    public void bindCheckBox(ViewHolder viewHolder, Long bookId) {
        // The box shows only in edit mode and only for a non-null id. A null id hides it, just as
        // it is hidden outside edit mode.
        if (editMode && bookId != null) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            boolean checked = selectedBooks.get(bookId) != null;
            viewHolder.checkBox.setChecked(checked);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    public Boolean getEditMode() {
        return editMode;
    }

    /**
     * Every call empties the selection, even when the mode doesn't change, so entering or leaving
     * edit mode starts with no books selected.
     */
    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        selectedBooks.clear();
    }

    public Map<Long, Book> getSelectedBooks() {
        return selectedBooks;
    }

    /**
     * Adds only when the id is absent, so the Book first stored for an id is kept. Unlike
     * toggleBook, it never deselects.
     */
    public void selectBook(long bookId, Book book) {
        if (selectedBooks.get(bookId) == null) {
            selectedBooks.put(bookId, book);
        }
    }

    /**
     * Flips the id: a second call with the same id removes it again.
     */
    public void toggleBook(long bookId, Book book) {
        if (selectedBooks.get(bookId) == null) {
            selectedBooks.put(bookId, book);
        } else {
            selectedBooks.remove(bookId);
        }
    }

    public void bindAuthor(ViewHolder viewHolder, Book book) {
        String authorText = book.getAuthor();
        // With addedFrom 5 the author string is shown as it is, without the label prefix.
        // Otherwise the prefix is added, and an empty author falls to the cases below.
        if (book.getAddedFrom() == 5) {
            viewHolder.author.setText(authorText);
        } else {
            if (!TextUtils.isEmpty(authorText)) {
                viewHolder.author.setText("作者：" + authorText);
            } else if ("page".equals(book.getFirstLetter())) {
                viewHolder.author.setText("作者：");
            } else {
                viewHolder.author.setText("作者：佚名");
            }
        }
    }
    
    public void bindName(ViewHolder viewHolder, Book book) {
        // The custom name wins. The stored book name is used only when the custom one is null or
        // empty, and the view is hidden when both are.
        String nameText = book.getCustomName();
        if (TextUtils.isEmpty(nameText)) {
            nameText = book.getBookName();
        }
        if (TextUtils.isEmpty(nameText)) {
            viewHolder.name.setVisibility(View.GONE);
        } else {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(nameText);
        }
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setNameColor(int color) {
        nameColor = color;
    }

    public int getAuthorColor() {
        return authorColor;
    }

    public void setAuthorColor(int color) {
        authorColor = color;
    }

    public Drawable getArrowDrawable() {
        return arrowDrawable;
    }

    public void setArrowDrawable(Drawable drawable) {
        arrowDrawable = drawable;
    }

    /**
     * Matches the format string exactly and case-sensitively, so "txt" or null falls back to the
     * generic file colour, while "PDF" gives shelf_cover_pdf. Picture, audio and video formats
     * share one colour per kind. The chosen colour resource is loaded as a drawable into the
     * cover.
     */
    public void setCoverByType(ImageView coverImage, String bookFormat) {
        int defaultId = R.color.shelf_cover_file;
        if ("TXT".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_txt;
        } else if ("EPUB".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_epub;
        } else if ("UMD".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_umd;
        } else if ("PDF".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_pdf;
        } else if ("APK".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_apk;
        } else if ("HTML".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_html;
        } else if ("PNG".equals(bookFormat) || "JPG".equals(bookFormat) || "GIF".equals(bookFormat) || "JPEG".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_pic;
        } else if ("MP3".equals(bookFormat) || "WAV".equals(bookFormat) || "WMA".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_music;
        } else if ("MP4".equals(bookFormat) || "AVI".equals(bookFormat) || "WMV".equals(bookFormat)) {
            defaultId = R.color.shelf_cover_video;
        }
        coverImage.setImageDrawable(app.getResources().getDrawable(defaultId));
    }

    /**
     * Uses the shared options from the constructor, so the placeholder, the fallback image and the
     * caching are the same for every cover.
     */
    public void loadCover(String cover, ImageView imageView) {
        app.imageLoaderHolder.displayImage(cover, imageView, imageOptions);
    }

    public void bindDownload(ViewHolder viewHolder, final Book book) {
        // Progress comes from the application's string-to-int cache, keyed by the book id string;
        // an entry there means a download percentage is known. An empty id skips the lookup.
        String uri = book.getBookId();
        Integer downloadProgress = null;
        if (!TextUtils.isEmpty(uri)) {
            downloadProgress = app.getStringIntCache().get(uri);
        }
        // Books marked with SPECIAL_BOOK_ID hide the layer whatever their download state.
        if (book.getExtLongA() != null && book.getExtLongA() == SPECIAL_BOOK_ID) {
            viewHolder.downloadLayout.setVisibility(View.GONE);
        } else {
            // A downloaded book with no cached progress hides the layer. If progress is still
            // cached, the layer stays, so the percentage wins over the downloaded flag.
            if (BookFlags.isDownLoaded(book) && downloadProgress == null) {
                viewHolder.downloadLayout.setVisibility(View.GONE);
            } else {
                viewHolder.downloadLayout.setVisibility(View.VISIBLE);
                // With progress, for example 45, the layer gets a translucent dark background, the
                // text reads "45%" and the bar is set to 45.
                if (downloadProgress != null) {
                    viewHolder.downloadLayout.setBackgroundColor(0x80000000);
                    viewHolder.notDownload.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setVisibility(View.VISIBLE);
                    viewHolder.progressText.setText(downloadProgress + "%");
                    viewHolder.progressBar.setProgress(downloadProgress);
                } else {
                    // No progress and not downloaded: transparent background, with only the
                    // not-downloaded icon showing.
                    viewHolder.downloadLayout.setBackgroundColor(0);
                    viewHolder.notDownload.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.progressText.setVisibility(View.GONE);
                }
            }
        }
    }

    public void bindBadges(ViewHolder viewHolder, Book book) {
        // One badge view covers three cases. A count of 1 to 99 shows the number on the red dot,
        // 100 or more shows the more drawable with no text, and 0 or below hides the badge. For
        // example, 7 shows "7" and 150 shows the icon alone.
        short newChapterCount = book.getNewChapterCount();
        if (newChapterCount < 100 && newChapterCount > 0) {
            viewHolder.updateNum.setBackgroundDrawable(redDotDrawable);
            viewHolder.updateNum.setVisibility(View.VISIBLE);
            viewHolder.updateNum.setText("" + newChapterCount);
        } else if (newChapterCount >= 100) {
            viewHolder.updateNum.setVisibility(View.VISIBLE);
            viewHolder.updateNum.setBackgroundDrawable(moreDrawable);
            viewHolder.updateNum.setText("");
        } else {
            viewHolder.updateNum.setVisibility(View.GONE);
        }
        // Each flag icon is set both to visible and to gone, so no icon is left over from an
        // earlier bind of the same holder.
        if (BookUtils.isTypeBit16Set(book)) {
            viewHolder.hardcover.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hardcover.setVisibility(View.GONE);
        }
        if (BookUtils.isAddedFromFour(book)) {
            viewHolder.third.setVisibility(View.VISIBLE);
        } else {
            viewHolder.third.setVisibility(View.GONE);
        }
        if (BookUtils.isTypeBit1Set(book) || BookUtils.isTypeTwo(book)) {
            viewHolder.member.setVisibility(View.VISIBLE);
        } else {
            viewHolder.member.setVisibility(View.GONE);
        }
        // -1 means no source icon. addedFrom 2 and 3 share the disk icon, 1 gets the local icon,
        // and any other value hides the view.
        int diskRes = -1;
        if (book.getAddedFrom() == 3) {
            diskRes = R.drawable.book_grid_item_disk;
        } else if (book.getAddedFrom() == 2) {
            diskRes = R.drawable.book_grid_item_disk;
        } else if (book.getAddedFrom() == 1) {
            diskRes = R.drawable.book_grid_item_local;
        }
        if (diskRes == -1) {
            viewHolder.disk.setVisibility(View.GONE);
        } else {
            // Under the "HaiWai" tag prefix, the view's visibility and image are left as they
            // were.
            if (!"HaiWai".equals(IydLog.getTagPrefix())) {
                viewHolder.disk.setVisibility(View.VISIBLE);
                viewHolder.disk.setImageResource(diskRes);
            }
        }
    }

    /**
     * Prefers the custom cover URI and falls back to the stored one. An empty result still goes to
     * the loader, whose options then show the empty-URI image.
     */
    private void loadBookCover(ImageView imageView, Book book) {
        imageView.setVisibility(View.VISIBLE);
        String coverUri = book.getCustomCoverUri();
        if (TextUtils.isEmpty(coverUri)) {
            coverUri = book.getCoverUri();
        }
        loadCover(coverUri, imageView);
    }

    /**
     * Binds a group tile. All four slots are hidden first, so slots past the group's size stay
     * hidden; then the first four books fill them in order.
     */
    public void bindSortItem(ViewHolder viewHolder, BookSortItem sortItem) {
        viewHolder.sortLayout.setVisibility(View.VISIBLE);
        viewHolder.sortImg1.setVisibility(View.GONE);
        viewHolder.sortImg2.setVisibility(View.GONE);
        viewHolder.sortImg3.setVisibility(View.GONE);
        viewHolder.sortImg4.setVisibility(View.GONE);
        List<Book> list = sortItem.books;
        int size = list == null ? 0 : list.size();
        int newChapterCount = 0;
        int selectedCount = 0;
        // Every book in the group, not only the first four, adds to the new-chapter sum and to the
        // count of books found in the selection map.
        for (int i = 0; i < size; i++) {
            Book book = list.get(i);
            if (i == 0) {
                loadBookCover(viewHolder.sortImg1, book);
            } else if (i == 1) {
                loadBookCover(viewHolder.sortImg2, book);
            } else if (i == 2) {
                loadBookCover(viewHolder.sortImg3, book);
            } else if (i == 3) {
                loadBookCover(viewHolder.sortImg4, book);
            }
            newChapterCount += book.getNewChapterCount();
            if (selectedBooks.containsKey(book.getId())) {
                ++selectedCount;
            }
        }
        // Edit mode turns the badge into a green count of the group's selected books. Otherwise it
        // shows the summed new chapters with the same thresholds as bindBadges; for example, books
        // with 40, 50 and 20 new chapters sum to 110 and show the more icon.
        if (editMode) {
            if (selectedCount > 0) {
                viewHolder.updateNum.setVisibility(View.VISIBLE);
                viewHolder.updateNum.setBackgroundDrawable(greenDotDrawable);
                viewHolder.updateNum.setText("" + selectedCount);
            } else {
                viewHolder.updateNum.setVisibility(View.GONE);
            }
        } else {
            if (newChapterCount < 100 && newChapterCount > 0) {
                viewHolder.updateNum.setBackgroundDrawable(redDotDrawable);
                viewHolder.updateNum.setVisibility(View.VISIBLE);
                viewHolder.updateNum.setText("" + newChapterCount);
            } else if (newChapterCount >= 100) {
                viewHolder.updateNum.setVisibility(View.VISIBLE);
                viewHolder.updateNum.setBackgroundDrawable(moreDrawable);
                viewHolder.updateNum.setText("");
            } else {
                viewHolder.updateNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The time shows only when addedFrom is 0, a last-update time exists, and extIntA is present
     * and equal to 0. The text is that time followed by the resource suffix; any other case hides
     * the view.
     */
    public void bindUpdateTime(ViewHolder viewHolder, Book book) {
        // 显示最近更新时间， 显示多少时间前更新 lastUpdateTime
        if (book.getAddedFrom() == 0 && !TextUtils.isEmpty(book.getLastUpdateTime()) && book.getExtIntA() != null) {
            if (book.getExtIntA().equals(0)) {
                viewHolder.updateTime.setVisibility(View.VISIBLE);
                viewHolder.updateTime.setText(book.getLastUpdateTime() + app.getString(R.string.str_bookshelf_update_ago));
            } else {
                viewHolder.updateTime.setVisibility(View.GONE);
            }
        } else {
            viewHolder.updateTime.setVisibility(View.GONE);
        }
    }

    /**
     * Requires addedFrom 0 and a non-null extIntA. With extIntA 0, the last chapter name appears
     * after its label only if the name is non-empty and newChapterCount is not 0. Any other
     * extIntA shows the str_bookshelf_book_update_finish text instead.
     */
    public void bindLastChapter(ViewHolder viewHolder, Book book) {
        if (book.getAddedFrom() == 0 && book.getExtIntA() != null) {
            if (book.getExtIntA().equals(0)) {
                if (!TextUtils.isEmpty(book.getLastChapterName()) && book.getNewChapterCount() != 0) {
                    viewHolder.lastUpdateChapter.setVisibility(View.VISIBLE);
                    viewHolder.lastUpdateChapter.setText(app.getString(R.string.str_bookshelf_last_chapter) + book.getLastChapterName());
                } else {
                    viewHolder.lastUpdateChapter.setVisibility(View.GONE);
                }
            } else {
                viewHolder.lastUpdateChapter.setVisibility(View.VISIBLE);
                viewHolder.lastUpdateChapter.setText(app.getString(R.string.str_bookshelf_book_update_finish));
            }
        } else {
            viewHolder.lastUpdateChapter.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before any bind method, because those use the holder's views. Each field is looked
     * up by id in root, and a missing id leaves that field null.
     */
    public void bindViews(ViewHolder viewHolder, View root) {
        viewHolder.coverLayout = (FrameLayout) root
                .findViewById(R.id.shelf_item_cover_layout);
        viewHolder.cover = (ImageView) root.findViewById(R.id.shelf_item_cover);
        viewHolder.bookType = (TextView) root.findViewById(R.id.shelf_item_book_type);
        viewHolder.hardcover = (ImageView) root
                .findViewById(R.id.shelf_item_hardcover);
        viewHolder.third = (ImageView) root.findViewById(R.id.shelf_item_third);
        viewHolder.member = (ImageView) root.findViewById(R.id.shelf_item_member);
        viewHolder.disk = (ImageView) root.findViewById(R.id.shelf_item_disk);
        viewHolder.downloadLayout = (FrameLayout) root
                .findViewById(R.id.shelf_item_download_layout);
        viewHolder.progressBar = (ProgressBar) root
                .findViewById(R.id.shelf_item_progressBar);
        viewHolder.progressText = (TextView) root
                .findViewById(R.id.shelf_item_progressBar_text);
        viewHolder.notDownload = (ImageView) root
                .findViewById(R.id.shelf_item_notDownload);

        viewHolder.sortLayout = (RelativeLayout) root
                .findViewById(R.id.shelf_item_sort_layout);
        viewHolder.sortImg1 = (ImageView) root
                .findViewById(R.id.shelf_item_sort_img1);
        viewHolder.sortImg2 = (ImageView) root
                .findViewById(R.id.shelf_item_sort_img2);
        viewHolder.sortImg3 = (ImageView) root
                .findViewById(R.id.shelf_item_sort_img3);
        viewHolder.sortImg4 = (ImageView) root
                .findViewById(R.id.shelf_item_sort_img4);
        viewHolder.sortName = (TextView) root.findViewById(R.id.shelf_item_sortName);

        viewHolder.updateNum = (TextView) root
                .findViewById(R.id.shelf_item_update_num);
        viewHolder.name = (TextView) root.findViewById(R.id.shelf_item_name);
        viewHolder.author = (TextView) root.findViewById(R.id.shelf_item_author);
        viewHolder.checkBox = (CheckBox) root.findViewById(R.id.shelf_item_box);
        viewHolder.arrow = (ImageView) root.findViewById(R.id.shelf_item_arrow);
        viewHolder.shadow = (ImageView) root.findViewById(R.id.shelf_item_shadow);
        viewHolder.updateTime = (TextView) root.findViewById(R.id.shelf_item_update_time);
        viewHolder.lastUpdateChapter = (TextView) root.findViewById(R.id.shelf_item_last_update_chapter);
    }

    /**
     * Keeps the views of one shelf item so that bind calls don't repeat findViewById.
     */
    public static class ViewHolder {

        public FrameLayout coverLayout;

        public ImageView cover;

        public TextView bookType; // 书的类型

        public TextView updateNum;

        public TextView name;

        public TextView author;
        
        public TextView updateTime;

        public TextView lastUpdateChapter;

        // 下载进度布局
        public FrameLayout downloadLayout;

        public ProgressBar progressBar;

        public TextView progressText;

        public ImageView notDownload;

        // 分组相关
        public RelativeLayout sortLayout;

        public ImageView sortImg1;

        public ImageView sortImg2;

        public ImageView sortImg3;

        public ImageView sortImg4;

        public TextView sortName;

        // 精装
        public ImageView hardcover;

        // 会员
        public ImageView member;

        // 第三方
        public ImageView third;

        // 云盘
        public ImageView disk;

        public CheckBox checkBox;

        public ImageView arrow;

        public TextView extraText;

        public ImageView shadow;
    }
}
