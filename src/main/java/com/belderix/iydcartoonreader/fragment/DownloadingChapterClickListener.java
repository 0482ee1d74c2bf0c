package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonDownloader;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

/**
 * Per-item listener in the downloading grid, bound to one chapter and its position.
 */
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
                // No state, or a state of 0 or less, counts as stopped, so the click queues the
                // chapter; otherwise the click cancels it.
                if (adapter.fragment.downloadStates.get(chapter.chapterId) == null || ((Integer) adapter.fragment.downloadStates.get(chapter.chapterId)).intValue() <= 0) {
                    adapter.fragment.downloadStates.put(chapter.chapterId, Integer.valueOf(2));
                    adapter.fragment.downloader.addTask(new CartoonDownloader.DownloadTask(chapter, adapter.fragment.batchManager.bookPath, adapter.fragment.batchManager.bookName, adapter.fragment.batchManager.bookId));
                } else {
                    // State 0 marks the chapter as stopped, so the next click starts it again.
                    adapter.fragment.downloadStates.put(chapter.chapterId, Integer.valueOf(0));
                    adapter.fragment.downloader.cancelTask(chapter.chapterId);
                }
                adapter.fragment.chapterAdapter.notifyDataSetChanged();
                adapter.fragment.updateDownloadButtons();
                break;
            case 1:
                // Edit mode toggles the selection by position and updates the grid child to match.
                if (adapter.fragment.selectedDownloading.contains(Integer.valueOf(position))) {
                    adapter.fragment.downloadingGridView.getChildAt(position).setSelected(false);
                    // remove(int) on a List drops an index rather than the value checked by
                    // contains.
                    adapter.fragment.selectedDownloading.remove(position);
                } else {
                    adapter.fragment.downloadingGridView.getChildAt(position).setSelected(true);
                    adapter.fragment.selectedDownloading.add(Integer.valueOf(position));
                }
                adapter.fragment.updateEditButtons();
                break;
        }
        adapter.fragment.downloadingGridView.invalidate();
        String viewName = adapter.fragment.getClass().getSimpleName();
        EventTracker.trackClick(viewName + "_downloadingchapter_" + position, viewName);
    }
}
