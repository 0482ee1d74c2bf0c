/*
 * Undoes a seek on the jump panel. If the progress bar has moved away from lastProgress, it puts
 * the bar and the page label back, disables the reset view and sends the reader to a page of the
 * current chapter. The click is logged whether or not anything changed.
 */
package com.belderix.iydcartoonreader.fragment;

import android.util.Log;
import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpResetListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpResetListener(final CartoonJumpFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.progressBar.getProgress() != fragment.lastProgress) {
            fragment.backView.setEnabled(false);
            fragment.progressBar.setProgress(fragment.lastProgress);// 进度条的变化
            // The label is 1-based while progress is 0-based; for example, lastProgress 4 with max
            // 19 shows 5/20.
            fragment.pageNumView.setText((fragment.lastProgress + 1) + "/" + (fragment.progressBar.getMax() + 1));// 第几页

            Log.e("lastposition", "" + fragment.lastProgress);
            int currentPosition = fragment.activity.getCurrentPosition();

            CartoonChapter chapter = fragment.activity.getChapterAtPage(currentPosition);// 获取当前的Chapter

            // The jump uses pageNum minus one, not lastProgress, and falls back to page 0 when
            // pageNum is 0 or less.
            if ((fragment.pageNum - 1) >= 0) {
                fragment.activity.goToChapter(chapter.getChapterId(), fragment.pageNum - 1);
            } else {
                fragment.activity.goToChapter(chapter.getChapterId(), 0);
            }
        }

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
