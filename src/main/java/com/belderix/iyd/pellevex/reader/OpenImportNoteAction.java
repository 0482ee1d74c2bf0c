/*
 * Turns an OpenImportNoteEvent into an OpenActivityEvent that opens NoteImpotSelActivity. The book
 * id, cm book id, id and status-bar flag are passed as intent extras.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.g.OpenImportNoteEvent;
import com.belderix.iydreader.menu.NoteImpotSelActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;

public class OpenImportNoteAction extends BaseAction {
    public OpenImportNoteAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(OpenImportNoteEvent event) {
        if (event.isRequest()) {
            IydLog.i("OINA", "OpenImportNoteAction onEventBackgroundThread" + event);

            Intent intent = new Intent();
            intent.putExtra("bookId", event.getBookId());
            intent.putExtra("cmBookId", event.getCmBookId());
            intent.putExtra("id", event.getId());
            intent.putExtra("isShowStatusBar", event.isShowStatusBar());
            // The request's bundle is merged after the fixed extras, so any of its keys named
            // bookId, cmBookId, id or isShowStatusBar replace those values.
            if (event.getBundle() != null) {
                intent.putExtras(event.getBundle());
            }
            intent.setClass(mIydApp, NoteImpotSelActivity.class);
            mEventBus.post(new OpenActivityEvent(event.getActivityClass(), intent));
        }
    }
}
