/*
 * Sends the popup's note, together with the current book's id, as a bookmark event, but only when
 * a network is available.
 */
package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

class NoteSendClickListener implements View.OnClickListener {

    final NewBookNoteActivity activity;

    NoteSendClickListener(NewBookNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // currentBookMark is set on the activity before the network check, so it changes even when
        // sending is refused.
        this.activity.currentBookMark = this.activity.delPop.getBook();
        if(!NetworkUtils.isNetworkAvailable(this.activity.mApp)) {
            ToastUtil.showShortToast(this.activity.mApp, this.activity.getString(IydBookNoteResourceIds.StringIds.str_neterror_nonet));
            // Returning here leaves the popup open after the no-network toast is shown.
            return;
        }

        // The event pairs the book id with the note id, and the activity class is its origin.
        BookmarkEvent event = new BookmarkEvent(NewBookNoteActivity.class, this.activity.book.getId(),
                this.activity.currentBookMark.getId());
        this.activity.mEvent.post(event);
        this.activity.delPop.dismiss();
    }
}
