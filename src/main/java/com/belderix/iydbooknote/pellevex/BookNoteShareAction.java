/*
 * Handles a BookmarkEvent by building an intent for the note style screen that carries the event's
 * id and position, then posting an OpenActivityEvent so it opens from the event's own activity
 * class.
 */
package com.belderix.iydbooknote.pellevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydbooknote.BookNoteStyleActivity;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class BookNoteShareAction extends BaseAction {
    public BookNoteShareAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookmarkEvent event) {
        Intent it = new Intent();
        Bundle b = new Bundle();
        b.putLong("id", event.getId());
        // The event's position, not a separate bookmark id, fills the "bookMarkId" extra.
        b.putLong("bookMarkId", event.getPosition());
        it.putExtras(b);
        it.setClass(mIydApp, BookNoteStyleActivity.class);
        mEventBus.post(new OpenActivityEvent(event.getActivityClass(), it));
    }
}
