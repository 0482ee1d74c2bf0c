/*
 * Posts a ChapterOpenEvent for the current book and chapter, then closes the menu.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.reader.ChapterOpenEvent;
import com.belderix.iydreader.book.BookDocument;

class ChapterEventClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    ChapterEventClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // actionTag stays null when the reader reports no current chapter, so the event then
        // carries no chapter id.
        String actionTag = null;
        BookDocument.ChapterInfo chapterInfo = this.fragment.readerActivity.getCurrentChapter();
        if (chapterInfo != null) {
            actionTag = chapterInfo.chapterId;
        }
        // The event carries the activity class, the numeric and string book ids, the chapter id
        // and the BookTarget class name as its target.
        this.fragment.mEvent.post(new ChapterOpenEvent(this.fragment.readerActivity.getClass(), this.fragment.readerActivity.getId().longValue(), this.fragment.readerActivity.getBookStringId(), actionTag, BookTarget.class.getName()));
        this.fragment.popBackStackSafely();
    }
}
