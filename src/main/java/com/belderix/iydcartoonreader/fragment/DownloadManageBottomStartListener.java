/*
 * Left bottom button of the download manager, which acts only while startDeleteButton is enabled.
 * In normal mode (editMode 0) it starts every unfinished chapter. In any other mode it opens the
 * delete confirmation popup. Each path logs its own tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonDownloader;
import com.belderix.iydtools.utils.EventTracker;

class DownloadManageBottomStartListener implements android.view.View.OnClickListener {
    final DownloadManageFragment fragment;

    DownloadManageBottomStartListener(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.startDeleteButton.isEnabled()) {
            if (fragment.editMode == 0) {
                // Each chapter gets a new DownloadTask for this book and is marked state 2 in
                // chapterStates, the same value a single-cell tap uses when it starts one chapter.
                for (CartoonChapter chapter : fragment.doingChapters) {
                    CartoonDownloader.DownloadTask task = new CartoonDownloader.DownloadTask(chapter, fragment.batchFragment.bookPath, fragment.batchFragment.bookName, fragment.batchFragment.bookId);
                    fragment.downloadManager.addTask(task);
                    fragment.chapterStates.put(chapter.chapterId, Integer.valueOf(2));
                }
                fragment.downloadingAdapter.setList(fragment.doingChapters);
                // Start is disabled and stop enabled, so the buttons show that everything is
                // queued.
                fragment.startDeleteLayout.setEnabled(false);
                fragment.startDeleteButton.setEnabled(false);
                fragment.stopClearButton.setEnabled(true);
                EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_allstart", v.getId()));
                // Returning here keeps normal mode out of the delete path below.
                return;
            }
            fragment.showDeletePop();
            EventTracker.trackFragmentClassClick(DownloadManageFragment.class, fragment.getItemTag("downloadManager_bottom_delete", v.getId()));
        }
    }
}
