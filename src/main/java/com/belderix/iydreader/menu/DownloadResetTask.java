/*
 * Runnable that returns the download button area to its idle look. It shows the download image,
 * toasts a message, restores the first download label and sets state to 0, so
 * ChapterDownloadClickListener starts a new request on the next click.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.ToastUtil;

// 恢复状态下载状态
class DownloadResetTask implements Runnable {
    final ChapterListFragment chapterListFragment;

    DownloadResetTask(ChapterListFragment chapterListFragment) {
        this.chapterListFragment = chapterListFragment;
    }

    @Override
    public void run() {
        chapterListFragment.downloadImage.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast(chapterListFragment.readerActivity.getApp(),
            chapterListFragment.activity.getString(R.string.down3));
        chapterListFragment.downloadText.setText(chapterListFragment.activity.getString(R.string.str_download_chapter1));
        chapterListFragment.state = 0;
    }
}
