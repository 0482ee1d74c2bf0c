/*
 * Revert button handler that returns the reader to the chapter and page fraction saved when the
 * seek bar drag began. It also puts back the seek bar value and the chapter title from that saved
 * state.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class JumpRevertClick implements View.OnClickListener {

    final JumpFragment fragment;

    JumpRevertClick(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 进行当前的页面转换
        fragment.readerActivity.readerController.jumpToPosition(fragment.currentChapterId, fragment.progressPercent);
        fragment.jumpProgressBar.setProgress(fragment.lastProgress);
        fragment.chapterTitleText.setText(fragment.chapterTitleCache);
        // Disabled after use; the seek bar listener enables it again after the next jump.
        v.setEnabled(false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }

}
