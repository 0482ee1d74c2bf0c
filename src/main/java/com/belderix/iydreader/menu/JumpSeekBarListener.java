/*
 * Seek bar listener for the jump panel that turns the bar's value into a fraction of the whole
 * book, then into a chapter and a fraction inside it. A drag start saves the current chapter, page
 * fraction, title and bar value on the fragment for the revert button. Releasing the bar jumps
 * there, enables revert and locks the bar. On one channel each value change jumps at once.
 */
package com.belderix.iydreader.menu;

import android.widget.SeekBar;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;

class JumpSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final JumpFragment fragment;

    JumpSeekBarListener(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Book-wide fraction from 0 to 1; for example progress 250 of max 1000 gives 0.25, shown
        // as 25.00%.
        float percent = (float) (seekBar.getProgress()) / (seekBar.getMax());
        fragment.pageNumText.setText(String.format("%.2f", 100 * percent) + "%");
        // The return value is dropped here; the next line shows fragment.chapterTitle.
        fragment.getChapterIdByPercent(percent);
        fragment.chapterTitleText.setText(fragment.chapterTitle);
        if (ChannelUtils.isAnJianChannel(fragment.app)) {
            fragment.getChapterIdByPercent(percent);
            // Place inside the chapter: with singleChapterPercent 0.1 and percent 0.25, 0.25 % 0.1
            // is 0.05, and divided by 0.1 gives 0.5, halfway through.
            fragment.pagePercent = (percent % fragment.singleChapterPercent) / fragment.singleChapterPercent;
            // At exactly 1 the modulo wraps to 0, so the end of the book is passed as 1 instead.
            fragment.readerActivity.readerController.jumpToPosition(fragment.getChapterIdByPercent(percent),
                            (percent != 1 ? fragment.pagePercent : 1));

            fragment.jumpBackButton.setEnabled(true);
            seekBar.setEnabled(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Any failure while reading the reader state is swallowed, and the earlier saved values
        // stay.
        try {
            // 读取当前页面
            fragment.progressPercent = (float) fragment.readerActivity.readerController.getCurrentPageIndex() / fragment.readerActivity.readerController.getPageCount();
            fragment.currentChapterId = fragment.readerActivity.readerController.getBookmark().chapterId;
            fragment.chapterTitleCache = fragment.chapterTitleText.getText().toString();
            fragment.lastProgress = seekBar.getProgress();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.jumpBackButton.setEnabled(true);
        float percent = (float) (seekBar.getProgress()) / (float) (seekBar.getMax());
        fragment.pagePercent = (percent % fragment.singleChapterPercent) / fragment.singleChapterPercent;
        fragment.readerActivity.readerController.jumpToPosition(fragment.getChapterIdByPercent(percent),
                        (percent != 1 ? fragment.pagePercent : 1));
        fragment.pageNumText.setText(String.format("%.2f", 100 * percent) + "%");
        fragment.chapterTitleText.setText(fragment.chapterTitle);
        // The tag is looked up by the seek bar's resource id, since no clicked view is passed in.
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.jump_progress)));
        seekBar.setEnabled(false);
    }
}
