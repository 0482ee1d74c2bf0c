/*
 * Moves the reader one chapter back from the jump panel. At chapter index 0 it shows a short toast
 * saying there is no earlier chapter and disables the previous button. Otherwise it goes to page 0
 * of the preceding chapter and updates the panel's position display. The next button is re-enabled
 * and the click is logged in both cases.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpPrevListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpPrevListener(final CartoonJumpFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.nextChapterButton.setEnabled(true);
        fragment.backView.setEnabled(false);
        // Zeroed so that the reset button's restore target is page 0, matching the jump below.
        fragment.lastProgress = 0;
        int position = fragment.activity.getCurrentPosition();
        int index = fragment.activity.getChapterIndexOfPage(position);
        if (index == 0) {
            ToastUtil.showShortToast(
                    fragment.getActivity().getApplication(), "前面没有章节了");
            fragment.preChapterButton.setEnabled(false);
        } else {
            index--;
            if (index >= 0) {
                CartoonChapter chapter = fragment.activity
                        .getChapterList().get(index);
                fragment.activity.goToChapter(chapter.getChapterId(), 0);
                fragment.updateJumpPosition(chapter, 0);
            }
        }

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }
}
