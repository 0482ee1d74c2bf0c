/*
 * Popup menu with delete, edit and add-book entries for a booklist. The constructor inflates the
 * layout, sizes the window and registers a tracking tag for each entry with putItemTag. Each
 * setter then reads its tag back through getItemTag, reports it to EventTracker at the moment the
 * listener is installed, and attaches the caller's listener. When showAllActions is false, delete
 * is the only one of the three entries that stays visible.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.booklist.app.res.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.IydBasePopWindow;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;

public class BookListMorePop extends IydBasePopWindow {
    LinearLayout editLayout, deleteLayout, addBookLayout;
    private IydBaseApplication app;
    private IydBaseActivity activity;

    public BookListMorePop(IydBaseActivity activity, boolean showAllActions) {
        super(activity);
        app = activity.getApp();
        this.activity = activity;

        View view = View.inflate(activity, R.layout.booklist_more_layout, null);
        setContentView(view);
        // Fixed width of 130 dp, converted to pixels for the device density; the height follows
        // the content.
        setWidth(DensityUtil.dipToPx(activity, 130.0F));
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background together with setFocusable(true) lets the popup be dismissed by
        // touches outside it and by the back key.
        setBackgroundDrawable(new BitmapDrawable());

        deleteLayout = (LinearLayout) view.findViewById(R.id.pop_delete_booklist_layout);
        editLayout = (LinearLayout) view.findViewById(R.id.pop_edit_booklist_layout);
        addBookLayout = (LinearLayout) view.findViewById(R.id.pop_add_book_layout);
        if (!showAllActions) {
            // view_1 and view_2 are hidden along with the edit and add-book entries.
            view.findViewById(R.id.view_1).setVisibility(View.GONE);
            view.findViewById(R.id.view_2).setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            addBookLayout.setVisibility(View.GONE);
        }
        putItemTag("BookListMorePop", R.id.pop_delete_booklist_layout, "pop_delete_booklist_layout");
        putItemTag("BookListMorePop", R.id.pop_edit_booklist_layout, "pop_edit_booklist_layout");
        putItemTag("BookListMorePop", R.id.pop_add_book_layout, "pop_add_book_layout");

    }

    public void setDeleteListener(View.OnClickListener onClickListener) {
        EventTracker.trackActivityClick(activity, getItemTag("BookListMorePop", R.id.pop_delete_booklist_layout));
        deleteLayout.setOnClickListener(onClickListener);
    }

    public void setEditListener(View.OnClickListener onClickListener) {
        EventTracker.trackActivityClick(activity, getItemTag("BookListMorePop", R.id.pop_edit_booklist_layout));
        editLayout.setOnClickListener(onClickListener);
    }

    public void setAddBookListener(View.OnClickListener onClickListener) {
        EventTracker.trackActivityClick(activity, getItemTag("BookListMorePop", R.id.pop_add_book_layout));
        addBookLayout.setOnClickListener(onClickListener);
    }
}
