/*
 * Handles a tap on a chapter row. A chapter with isLocal set is selected by its chapterId; any
 * other is opened with its bookcity id, chapter id and cached flag. Every tap is then tracked.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydtools.utils.EventTracker;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterListFragment chapterListFragment;

    ChapterItemClickListener(ChapterListFragment chapterListFragment) {
        this.chapterListFragment = chapterListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        BookDocument.ChapterInfo chapterInfo = new BookDocument.ChapterInfo();
        chapterInfo = chapterListFragment.adapter.getItem(position);

        if (chapterInfo.isLocal) {
            chapterListFragment.selectChapter(chapterInfo.chapterId);
        } else {
            chapterListFragment.openChapter(chapterInfo.bookcityChapterId, chapterInfo.chapterId, chapterInfo.isCached);
        }
        String fragmentName = chapterListFragment.getClass().getSimpleName();
        // The tag "<SimpleName>_chapter_<position>" matches the names ChapterListUpdateTask
        // registers per row index. position is the row as displayed, so after the order toggle it
        // counts from the reversed end.
        EventTracker.trackClick(fragmentName + "_chapter_" + position, fragmentName);
    }
}
