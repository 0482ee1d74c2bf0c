/*
 * Previous-chapter button handler on the jump panel. It asks the reader controller for a position
 * in the previous chapter and jumps there, or shows a toast when there is none.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

class JumpAboveChapterClick implements View.OnClickListener {

    final JumpFragment fragment;

    JumpAboveChapterClick(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabled first so a repeated tap cannot start a second move; the early return below
        // leaves it disabled.
        fragment.preChapterButton.setEnabled(false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
        List<ChapterInfo> chapterList = fragment.readerActivity.getChapterList();
        PageInfo pageInfo = fragment.readerActivity.getBookmarkInternal();
        if (chapterList == null || chapterList.size() == 0 || pageInfo == null) {
            return;
        }
        // The seek bar and the revert button are locked while the move runs.
        fragment.jumpProgressBar.setEnabled(false);
        fragment.jumpBackButton.setEnabled(false);
        // true picks the backward direction, the opposite of the next-chapter handler; null means
        // there is no earlier chapter.
        pageInfo = fragment.readerActivity.readerController.navigateBookmark(pageInfo, chapterList, true);
        if (pageInfo != null) {
            fragment.jumpToPage(pageInfo);
        } else {
            ToastUtil.showShortToast(fragment.getActivity().getApplication(),
                    fragment.getString(R.string.str_reader_above_chapter));
            // At the first chapter the previous button stays off and only the seek bar is enabled
            // again.
            fragment.preChapterButton.setEnabled(false);
            fragment.jumpProgressBar.setEnabled(true);
        }
    }

}
