/*
 * Jumps within the current chapter when the user releases the jump panel's seek bar. It enables
 * the reset view, goes to the page equal to the bar's progress, updates the page label and logs
 * the release under the jump_progress item tag. Changes made while dragging are ignored.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.SeekBar;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final CartoonJumpFragment fragment;

    CartoonJumpSeekBarListener(final CartoonJumpFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.backView.setEnabled(true);
        int progress = seekBar.getProgress();
        int currentItem = fragment.activity.getCurrentPosition();
        CartoonChapter chapter = fragment.activity.getChapterAtPage(currentItem);
        fragment.activity.goToChapter(chapter.getChapterId(), progress);

        // Progress runs from 0 to max, so a bar with max 19 holds 20 pages and progress 7 shows
        // 8/20.
        int pageCount = seekBar.getMax() + 1;

        fragment.pageNumView.setText((progress + 1) + "/" + pageCount);

        EventTracker.trackFragmentClick(
                fragment,
                fragment.getItemTag(AppResources.id.jump_progress));
    }
}
