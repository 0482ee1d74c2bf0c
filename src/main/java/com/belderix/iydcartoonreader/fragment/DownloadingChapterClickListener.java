/*
 * Click handler per cell of the in-progress grid. In normal mode a tap starts or stops that one
 * chapter, tracked in chapterStates by chapter id. In edit mode it toggles the position in
 * selectedDoingPositions and refreshes the delete count. The grid is redrawn and the click is
 * logged in every case.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonDownloader;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class DownloadingChapterClickListener implements View.OnClickListener {
    final DownloadManageFragment.DownloadingAdapter adapter;
    final CartoonChapter chapter;
    final int position;

    DownloadingChapterClickListener(DownloadManageFragment.DownloadingAdapter adapter, CartoonChapter chapter, int position) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        IydLog.d("gridView click:" + adapter.fragment.editMode);
        switch (adapter.fragment.editMode) {
            case 0:
                // A missing or non-positive state counts as idle: it becomes 2 and a DownloadTask
                // for this book is queued. Any positive state counts as running: it is set to 0
                // and the task is cancelled by chapter id. For example, state 2 becomes 0, and the
                // next tap sees 0 and restarts the download.
                if (adapter.fragment.chapterStates.get(chapter.chapterId) == null || adapter.fragment.chapterStates.get(chapter.chapterId).intValue() <= 0) {
                    adapter.fragment.chapterStates.put(chapter.chapterId, Integer.valueOf(2));
                    adapter.fragment.downloadManager.addTask(new CartoonDownloader.DownloadTask(chapter, adapter.fragment.batchFragment.bookPath, adapter.fragment.batchFragment.bookName, adapter.fragment.batchFragment.bookId));
                } else {
                    adapter.fragment.chapterStates.put(chapter.chapterId, Integer.valueOf(0));
                    adapter.fragment.downloadManager.cancelTask(chapter.chapterId);
                }
                adapter.fragment.downloadingAdapter.notifyDataSetChanged();
                adapter.fragment.updateButtons();
                break;
            case 1:
                // Here membership in the set decides the toggle, not the view's selected flag.
                if (adapter.fragment.selectedDoingPositions.contains(Integer.valueOf(position))) {
                    v.setSelected(false);
                    adapter.fragment.selectedDoingPositions.remove(position);
                } else {
                    v.setSelected(true);
                    adapter.fragment.selectedDoingPositions.add(Integer.valueOf(position));
                }
                adapter.fragment.updateDeleteCount();
                break;
        }
        adapter.fragment.doingGrid.invalidate();
        String viewName = adapter.fragment.getClass().getSimpleName();
        EventTracker.trackClick(viewName + "_downloadingchapter_" + position, viewName);
    }
}
