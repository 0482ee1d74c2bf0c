/*
 * Moves the reader one chapter forward from the jump panel. It finds the chapter that holds the
 * current page. If that is the last chapter, it requests purchase of that chapter and pops the
 * panel. Otherwise it goes to page 0 of the next chapter and updates the panel's position display.
 * The click is logged either way.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpNextListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpNextListener(final CartoonJumpFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.preChapterButton.setEnabled(true);
        // Disables the reset view and zeroes lastProgress, the value CartoonJumpResetListener
        // restores; the seek bar listener enables the reset view again.
        fragment.backView.setEnabled(false);
        fragment.lastProgress = 0;
        int position = fragment.activity.getCurrentPosition();
        int index = fragment.activity.getChapterIndexOfPage(position);
        int size = fragment.activity.getChapterList().size();
        if (index == size - 1) {
            CartoonChapter chapter = fragment.activity
                    .getChapterList().get(index);
            fragment.activity.requestBuyChapter(chapter.chapterId);
            fragment.popBackStackSafely();
        } else {
            index++;
            // Holds whenever the else branch runs, since index was below size - 1; for example,
            // index 3 of 5 becomes 4.
            if (index < size) {
                CartoonChapter chapter = fragment.activity
                        .getChapterList().get(index);
                fragment.activity.goToChapter(chapter.getChapterId(), 0);
                fragment.updateJumpPosition(chapter, 0);
            }
        }

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
