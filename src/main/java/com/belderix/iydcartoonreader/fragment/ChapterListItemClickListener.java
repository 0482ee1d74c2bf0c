/*
 * Handles taps on chapter list rows. Row 0 is a header and is only logged. For any other row, the
 * chapter is looked up in the adapter; a downloaded chapter is opened, while any other requests
 * payment. A click named after the fragment class and the row is then tracked.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

/**
 * 点击条目跳转至相关的页面，其中包括购买等操作
 */
class ChapterListItemClickListener implements AdapterView.OnItemClickListener {

    final CartoonChapterListFragment fragment;

    ChapterListItemClickListener(final CartoonChapterListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int i, long l) {
        if (i == 0) {
            IydLog.i("KeyBoard", "haderview不能点击");
        } else {
            IydLog.i("catalogList", "i:" + i + "  l:" + l);

            // The adapter index comes from the row id l rather than i, because i also counts the
            // header row.
            CartoonChapter chapter = fragment.adapter.getItem((int) l);

            if (chapter.downloaded) {
                fragment.jumpToChapter(chapter.chapterId);
            } else {
                fragment.requestPayment(chapter.chapterId);
            }

            String className = fragment.getClass().getSimpleName();
            EventTracker.trackClick(className + "_chapter_" + i, className);
        }
    }
}
