/*
 * Builds the bottom book-management bar for the shelf. It binds the share, upload, delete,
 * add-to-booklist, move and info buttons and a toggleable "more" panel from a layout. Each button
 * id is registered in the activity's item-tag table under menuTag, and each button gets a small
 * listener class that forwards to BookManagerMenuListener and tracks the click. The host calls
 * updateButtonStates whenever the selection changes, so each button is enabled only for selections
 * it can act on. initViews must run before setClickListeners, because the listeners are attached
 * to the views it binds.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

public class BookManagerMenu {
    /**
     * Tags are registered under the value this holds during construction, while the click
     * listeners read it at click time, so both must see the same value for tag lookups to match.
     */
    public String menuTag = "BookShelfManagerMenu";

    IydBaseActivity activity;

    TextView uploadButton;
    TextView shareButton;
    TextView deleteButton;
    TextView addBooklistButton;
    TextView moveButton;
    TextView infoButton;

    ImageView moreButton;
    LinearLayout moreLayout;
    LinearLayout managerLayout;

    /**
     * May be null. Every forwarding click listener checks it before calling, so clicks are still
     * tracked when no listener is set.
     */
    BookManagerMenuListener listener;

    public static interface BookManagerMenuListener {
        public void onInfoClick();

        public void onMoveClick();

        public void onDeleteClick();

        public void onAddBooklistClick();

        public void onUploadClick();

        public void onShareClick();
    }

    public BookManagerMenu(IydBaseActivity activity, View view) {
        // With no view passed in, the layout is inflated with a null root, so it has no parent
        // until the caller adds the layout returned by dismissMoreAndGetView.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.book_manager_layout, null);
        }

        this.activity = activity;

        initViews(view);
        setClickListeners();
    }

    public BookManagerMenu(IydBaseActivity activity) {
        this(activity, null);
    }

    /**
     * Hides the more panel before handing back the bar's root layout, so the bar starts with the
     * panel closed wherever it is placed.
     */
    public View dismissMoreAndGetView() {
        moreLayout.setVisibility(View.GONE);
        return managerLayout;
    }

    private void setClickListeners() {
        moreButton.setOnClickListener(new MoreToggleClickListener(this));

        infoButton.setOnClickListener(new InfoClickListener(this));

        moveButton.setOnClickListener(new MoveClickListener(this));

        deleteButton.setOnClickListener(new DeleteClickListener(this));

        uploadButton.setOnClickListener(new UploadClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        addBooklistButton.setOnClickListener(new AddBooklistClickListener(this));
    }

    public void setMoreVisible(boolean isVisible) {
        moreLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public boolean isMoreVisible() {
        return moreLayout.getVisibility() == View.VISIBLE;
    }

    public void setListener(BookManagerMenuListener listener) {
        this.listener = listener;
    }

    private void initViews(View view) {
        int width = DensityUtil.getScreenWidth(activity);
        // The more panel is a quarter of the screen width plus 5. For example, a width of 1080
        // gives 270 + 5 = 275.
        int itemWidth = width / 4 + 5;
        managerLayout = (LinearLayout) view.findViewById(R.id.book_manager_layout);
        moreLayout = (LinearLayout) view.findViewById(R.id.book_manager_more_layout);

        shareButton = (TextView) view.findViewById(R.id.book_manager_share);
        uploadButton = (TextView) view.findViewById(R.id.book_manager_upload);
        deleteButton = (TextView) view.findViewById(R.id.book_manager_del);
        addBooklistButton = (TextView) view.findViewById(R.id.book_manager_add_booklist);
        moveButton = (TextView) view.findViewById(R.id.book_manager_move);
        infoButton = (TextView) view.findViewById(R.id.book_manager_info);
        moreButton = (ImageView) view.findViewById(R.id.book_manager_more);

        // These ids and names let the click listeners look up a readable tag for the clicked view
        // through getItemTag with the same menuTag.
        activity.putItemTag(menuTag, R.id.book_manager_more_layout, "book_manager_more_layout");
        activity.putItemTag(menuTag, R.id.book_manager_share, "book_manager_share");
        activity.putItemTag(menuTag, R.id.book_manager_upload, "book_manager_upload");
        activity.putItemTag(menuTag, R.id.book_manager_del, "book_manager_del");
        activity.putItemTag(menuTag, R.id.book_manager_move, "book_manager_move");
        activity.putItemTag(menuTag, R.id.book_manager_info, "book_manager_info");
        activity.putItemTag(menuTag, R.id.book_manager_more, "book_manager_more");
        activity.putItemTag(menuTag, R.id.book_manager_add_booklist, "book_manager_add_booklist");

        // The inflated params are edited in place and set back, because changing the width field
        // alone does not request a new layout.
        ViewGroup.LayoutParams layoutParams = moreLayout.getLayoutParams();
        layoutParams.width = itemWidth;

        moreLayout.setLayoutParams(layoutParams);

        // Channel settings can remove move and share entirely. Hidden buttons still get enabled or
        // disabled by updateButtonStates.
        if (ChannelUtils.isMoveHidden(activity)) {
            moveButton.setVisibility(View.GONE);
        }
        if (ChannelUtils.isShareHidden(activity)) {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Delete and move need at least one selected book. Info and upload need exactly one.
     */
    public void updateButtonStates(int selectedCount, List<Book> selectedBookList) {
        deleteButton.setEnabled(selectedCount > 0);
        moveButton.setEnabled(selectedCount > 0);
        infoButton.setEnabled(selectedCount == 1);
        uploadButton.setEnabled(selectedCount == 1);

        // Share is enabled only when the count is 1, the list holds exactly one book, and that
        // book's addedFrom passes isZeroValue. For example, a count of 1 with a two-item list
        // disables it.
        if (selectedCount != 1) {
            shareButton.setEnabled(false);
        } else if (selectedBookList != null && selectedBookList.size() == 1) {
            Book book = selectedBookList.get(0);
            if (BookUtils.isZeroValue(book.getAddedFrom())) {
                shareButton.setEnabled(true);
            } else {
                shareButton.setEnabled(false);
            }
        } else {
            shareButton.setEnabled(false);
        }

        // Add-to-booklist is enabled when any selected book's addedFrom passes isZeroValue, and
        // the loop stops at the first match. An empty list leaves the button disabled.
        boolean isContainsAuthorizedBook = false;
        for (Book book : selectedBookList) {
            if (BookUtils.isZeroValue(book.getAddedFrom())) {
                isContainsAuthorizedBook = true;
                break;
            }
        }

        IydLog.i("setIsShowAddBooklist", "书城书=" + (isContainsAuthorizedBook ? 1 : 0));
        addBooklistButton.setEnabled(isContainsAuthorizedBook);
    }
}
