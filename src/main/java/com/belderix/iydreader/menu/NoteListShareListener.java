/*
 * Shares the note held by the list's popup. The listener stores that note in the fragment's
 * bookNote field. When a network is available, it posts a BookmarkEvent with the book's id and the
 * note's id, then dismisses the popup.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

/**
 * Listener for note sharing
 */
class NoteListShareListener implements View.OnClickListener {
    final NoteListFragment listFragment;

    /**
     * Constructor
     * @param listFragment parent fragment
     */
    NoteListShareListener(NoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View v) {
        // bookNote is set before the network check, so it holds the selected note even when the
        // share is refused.
        listFragment.bookNote = listFragment.delPop.getBook();
        // Without a network, only a short toast is shown and the popup stays open.
        if (!NetworkUtils.isNetworkAvailable(listFragment.readerActivity)) {
            ToastUtil.showShortToast(listFragment.app, listFragment.readerActivity.getString(
                    ResourceIds.String.str_neterror_nonet));
        } else {
            BookmarkEvent event = new BookmarkEvent(listFragment.readerActivity.getThisClass(),
                    listFragment.book.getId(), listFragment.bookNote.getId());
            listFragment.mEvent.post(event);
            listFragment.delPop.dismiss();
        }
    }
}
