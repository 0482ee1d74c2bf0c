/*
 * Click handler bound to one chapter row. It opens the chapter if it is downloaded, and otherwise
 * requests payment for it. It then tracks a click named from the fragment's simple class name and
 * the stored position; for a CartoonChapterListFragment at position 3, the event is
 * CartoonChapterListFragment_chapter_3.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class ChapterListItemTagListener implements View.OnClickListener {

    final CartoonChapterListFragment.ChapterAdapter adapter;

    final CartoonChapter chapter;

    final int position;

    ChapterListItemTagListener(
            final CartoonChapterListFragment.ChapterAdapter adapter, final CartoonChapter chapter,
            int position) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (chapter.downloaded) {
            adapter.fragment.jumpToChapter(chapter.chapterId);
        } else {
            adapter.fragment.requestPayment(chapter.chapterId);
        }

        String className = adapter.fragment.getClass().getSimpleName();
        EventTracker.trackClick(className + "_chapter_" + position, className);
    }
}
