/*
 * Handles a tap on an outline row. A row with a page number jumps to that page, while a row
 * without one may start a download of the book. In both cases the click is logged and the catalog
 * fragment is closed.
 */
package com.belderix.iydpdfreader;

import android.view.View;
import android.widget.AdapterView;

import com.artifex.mupdfdemo.OutlineActivityData;
import com.belderix.iydcore.event.d.ShowPageEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.order.DownloadRequestEvent2;
import com.belderix.iydtools.utils.EventTracker;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final ChapterListFragment chapterListFragment;

    ChapterItemClickListener(ChapterListFragment chapterListFragment) {
        this.chapterListFragment = chapterListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final String TAG = chapterListFragment.getClass().getSimpleName();
        // Row 0 always jumps, even when its page is 0; other rows jump only when their page is
        // nonzero.
        if (position == 0 || chapterListFragment.mItems[position].page != 0) {
            // Saves the list's scroll position in the shared outline data before the catalog
            // closes.
            OutlineActivityData.get().position = chapterListFragment.outLineListView.getFirstVisiblePosition();
            ShowPageEvent event = new ShowPageEvent(chapterListFragment.mItems[position].page);
            chapterListFragment.mEvent.post(event);
        } else {
            // Chapter without a page: request the book download
            if (chapterListFragment.bookId != null && !"download".equals(chapterListFragment.pdfStatus)) {
                chapterListFragment.activity.showLoadingDialog("载入中，请稍候...", true);
                String from = BookDownloadEvent.class.getName();
                DownloadRequestEvent2 downloadEvent = new DownloadRequestEvent2(chapterListFragment.bookId, "download", chapterListFragment.activity.getClass().getName(), from);
                chapterListFragment.mEvent.post(downloadEvent);
            }
            // Result code -10 is set whether or not a download was requested.
            chapterListFragment.activity.setResult(-10);
        }
        // The tracking key joins the fragment's simple class name, "_chapter_" and the position;
        // for example, position 3 gives "<simple name>_chapter_3".
        EventTracker.trackClick(TAG + "_chapter_" + position, TAG);
        chapterListFragment.activity.popCatalogFragment();
    }
}
