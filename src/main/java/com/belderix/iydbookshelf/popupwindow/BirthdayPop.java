/*
 * Builds a full-screen popup from birthday_pop_layout, fills its two text views with the given
 * messages and wires two buttons. Each button id is first mapped to a tag with putItemTag. The
 * listeners then look that tag up by the clicked view's id to report the click, so the ids in
 * putItemTag and setOnClickListener must match.
 */
package com.belderix.iydbookshelf.popupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBasePopWindow;

/**
 * The birthday greeting the shelf shows when the server's birthday popup answer says so: its
 * message, its gift message, a receive button that asks for the gift and a close button.
 */
public class BirthdayPop extends IydBasePopWindow {
    /**
     * Kept so the button listeners can pass it to EventTracker.
     */
    IydBaseActivity activity;

    public BirthdayPop(IydBaseActivity activity, String msg, String giftMsg) {
        super(activity);
        this.activity = activity;

        View layout = View.inflate(activity, ShelfDataSource.layout.birthday_pop_layout, null);
        setContentView(layout);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        ((TextView) layout.findViewById(ShelfDataSource.id.birthday_pop_msg)).setText(msg);
        ((TextView) layout.findViewById(ShelfDataSource.id.birthday_pop_gift_msg)).setText(giftMsg);

        // Tags are keyed by the boxed view id, and both listeners box v.getId() the same way to
        // read them back.
        putItemTag(Integer.valueOf(ShelfDataSource.id.birthday_pop_receive), "birthday_receive");
        putItemTag(Integer.valueOf(ShelfDataSource.id.birthday_pop_close), "birthday_close");
        layout.findViewById(ShelfDataSource.id.birthday_pop_receive).setOnClickListener(new BirthdayReceiveClickListener(this));
        layout.findViewById(ShelfDataSource.id.birthday_pop_close).setOnClickListener(new BirthdayCloseClickListener(this));
    }
}
