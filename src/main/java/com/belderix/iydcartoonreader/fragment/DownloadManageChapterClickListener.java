/*
 * Click handler per cell of the downloaded-chapters grid. In normal mode a tap opens that chapter
 * in the reader at offset 0 and closes the batch screen. In edit mode it toggles the cell's
 * selected flag and its position in selectedCompletePositions, then redraws the grid and refreshes
 * the delete count.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class DownloadManageChapterClickListener implements android.view.View.OnClickListener {
    final DownloadManageFragment.ChapterClickAdapter adapter;
    final CartoonChapter chapter;
    final int position;

    DownloadManageChapterClickListener(DownloadManageFragment.ChapterClickAdapter adapter, CartoonChapter chapter, int position) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (adapter.fragment.editMode) {
            case 0:
                adapter.fragment.activity.goToChapter(chapter.chapterId, 0);
                adapter.fragment.batchFragment.popBackStackSafely();
                break;
            case 1:
                if (v.isSelected()) {
                    v.setSelected(false);
                    adapter.fragment.selectedCompletePositions.remove(position);
                } else {
                    v.setSelected(true);
                    adapter.fragment.selectedCompletePositions.add(Integer.valueOf(position));
                }
                adapter.fragment.completeGrid.invalidate();
                adapter.fragment.updateDeleteCount();
                break;
        }
        // Every mode logs a click named after the fragment class and the cell position, for
        // example ending in _downloadedchapter_4 for position 4.
        String viewName = adapter.fragment.getClass().getSimpleName();
        EventTracker.trackClick(viewName + "_downloadedchapter_" + position, viewName);
    }
}
