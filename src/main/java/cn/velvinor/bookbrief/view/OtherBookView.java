/*
 * Shows up to three books from a list in three fixed slots, with a change button that pages
 * through the list. setBookData must be called first, since it stores the activity, the
 * application and the list that refreshBooks and onClick read. refreshBooks fills shownBooks from
 * the persistent index, and onClick reads shownBooks back to launch the tapped book. The tracking
 * prefix is chosen from the title.
 */
package cn.velvinor.bookbrief.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.dao.book.BookInfo;
import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

import java.util.ArrayList;
import java.util.List;

public class OtherBookView extends LinearLayout implements View.OnClickListener {
    private IydBaseApplication mApp;

    private RelativeLayout changeLayout;
    private View itemView1, itemView2, itemView3;
    private TextView titleView;
    private ImageView coverView1, coverView2, coverView3;
    private TextView nameView1, nameView2, nameView3;
    private TextView authorView1, authorView2, authorView3;
    private ImageView[] coverViews;
    private TextView[] nameViews, authorViews;

    /**
     * shownBooks holds what the three slots currently display, in slot order; onClick indexes into
     * it.
     */
    private List<BookInfo> books, shownBooks = new ArrayList<BookInfo>();
    private IydBaseActivity activity;
    private String title, logPrefix;
    /**
     * Start of the next page. It is kept across setBookData calls and wrapped back to 0 when it
     * exceeds a shorter new list.
     */
    int index = 0;

    public OtherBookView(Context context) {
        super(context);
        initViews(context);
    }

    public OtherBookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public OtherBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OtherBookView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every item slot reuses the same sub-ids, so cover, name and author are looked up inside each
     * item view, not in the whole layout.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(Resources2.Layouts.book_brief_book_view_layout, this, true);
        titleView = (TextView) findViewById(Resources2.Ids.book_view_title);
        changeLayout = (RelativeLayout) findViewById(Resources2.Ids.book_view_change_layout);

        itemView1 = findViewById(Resources2.Ids.book_view_item_1);
        coverView1 = (ImageView) itemView1.findViewById(Resources2.Ids.brief_book_item_cover);
        nameView1 = (TextView) itemView1.findViewById(Resources2.Ids.brief_book_item_name);
        authorView1 = (TextView) itemView1.findViewById(Resources2.Ids.brief_book_item_author);
        itemView2 = findViewById(Resources2.Ids.book_view_item_2);
        coverView2 = (ImageView) itemView2.findViewById(Resources2.Ids.brief_book_item_cover);
        nameView2 = (TextView) itemView2.findViewById(Resources2.Ids.brief_book_item_name);
        authorView2 = (TextView) itemView2.findViewById(Resources2.Ids.brief_book_item_author);
        itemView3 = findViewById(Resources2.Ids.book_view_item_3);
        coverView3 = (ImageView) itemView3.findViewById(Resources2.Ids.brief_book_item_cover);
        nameView3 = (TextView) itemView3.findViewById(Resources2.Ids.brief_book_item_name);
        authorView3 = (TextView) itemView3.findViewById(Resources2.Ids.brief_book_item_author);

        // The arrays let refreshBooks fill slot i by position.
        coverViews = new ImageView[]{coverView1, coverView2, coverView3};
        nameViews = new TextView[]{nameView1, nameView2, nameView3};
        authorViews = new TextView[]{authorView1, authorView2, authorView3};

        changeLayout.setOnClickListener(this);
        itemView1.setOnClickListener(this);
        itemView2.setOnClickListener(this);
        itemView3.setOnClickListener(this);
    }

    /**
     * activity and mApp are stored before the empty check, but an empty or null list returns
     * before books is replaced.
     */
    public void setBookData(IydBaseActivity activity, String bookTitle, List<BookInfo> bookList) {
        this.activity = activity;
        mApp = activity.getApp();
        if (bookList == null || bookList.size() <= 0) {
            setVisibility(GONE);
            IydLog.i("bookbrief", "setBookData null");
            return;
        }

        setVisibility(VISIBLE);

        this.books = bookList;
        this.title = bookTitle;

        titleView.setText(bookTitle);

        // Picks the tracking prefix by comparing the title to the localized similar-books string.
        if (bookTitle.equals(activity.getResources().getString(Resources2.Strings.str_iydwebview_brief_similar_books))) {
            logPrefix = "similar_book_";
        } else {
            logPrefix = "more_like_book_";
        }

        // The change button only appears with 3 or more books. With 2 books, slots 1 and 2 show,
        // and slot 3 and the button stay hidden.
        changeLayout.setVisibility(bookList.size() >= 3 ? VISIBLE : GONE);
        itemView1.setVisibility(bookList.size() >= 1 ? VISIBLE : GONE);
        itemView2.setVisibility(bookList.size() >= 2 ? VISIBLE : GONE);
        itemView3.setVisibility(bookList.size() >= 3 ? VISIBLE : GONE);
        refreshBooks();
    }

    /**
     * Example with 5 books from index 0: the call adds books 0, 1 and 2, then sets index 3. The
     * next call adds 3 and 4, wraps i to -1 so the loop continues at 0, adds 0, then stops with
     * index 1. With exactly 3 books, it wraps right after book 2 and stops with index 0, so the
     * same three repeat. With fewer than 3, no wrap happens and index stays 0.
     */
    private void refreshBooks() {
        shownBooks.clear();
        if (index >= books.size()) {
            index = 0;
        }
        // Take the next three books, wrapping around to the start of the list
        for (int i = index; i < books.size(); i++) {
            if (shownBooks.size() >= 3) {
                index = i;
                break;
            } else {
                shownBooks.add(books.get(i));
                if (i == books.size() - 1 && books.size() >= 3) {
                    i = -1;
                }
            }
        }
        BookInfo bookInfo;
        for (int i = 0; i < shownBooks.size(); i++) {
            bookInfo = shownBooks.get(i);
            // Covers load through the application's shared image loader, keyed by the book key.
            mApp.imageLoaderHolder.displayImage(bookInfo.getKey(), coverViews[i], mApp.displayOptions);
            nameViews[i].setText(bookInfo.getBookName());
            // GetBookBriefAction keeps the author's name as the publish date.
            authorViews[i].setText(bookInfo.getPublishDate());
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Shows the next page of three and logs the click under the current prefix.
        if (id == Resources2.Ids.book_view_change_layout) {
            refreshBooks();
            EventTracker.trackActivityClick(activity, logPrefix + "change_btn");

        } else if (id == Resources2.Ids.book_view_item_1) {
            // The launch event gets the id of the book shown in slot 1, which GetBookBriefAction
            // keeps as its chapter count.
            mApp.getEventBus().post(new BookLaunchEvent(activity.getClass(), String.valueOf(shownBooks.get(0).getChapterCount())));
            EventTracker.trackActivityClick(activity, logPrefix + "number_1");

        } else if (id == Resources2.Ids.book_view_item_2) {
            // Slot 2 is only visible when the list has at least 2 books, and then shownBooks holds
            // at least 2 entries.
            mApp.getEventBus().post(new BookLaunchEvent(activity.getClass(), String.valueOf(shownBooks.get(1).getChapterCount())));
            EventTracker.trackActivityClick(activity, logPrefix + "number_2");

        } else if (id == Resources2.Ids.book_view_item_3) {
            // Slot 3 is visible only with at least 3 books, so shownBooks then has a third entry.
            mApp.getEventBus().post(new BookLaunchEvent(activity.getClass(), String.valueOf(shownBooks.get(2).getChapterCount())));
            EventTracker.trackActivityClick(activity, logPrefix + "number_3");

        }
    }
}
