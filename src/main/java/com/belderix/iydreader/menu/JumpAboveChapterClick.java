package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

/**
 * Moves to the previous chapter. The button is disabled at once so repeated taps cannot stack
 * jumps.
 */
class JumpAboveChapterClick implements View.OnClickListener {

    final JumpFragment fragment;

    JumpAboveChapterClick(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prevChapterButton.setEnabled(false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
        List<ChapterInfo> chapterList = fragment.reader.getChapterList();
        PageInfo pageInfo = fragment.reader.getBookmarkInternal();
        // With no chapters or no bookmark it returns early, and the button stays disabled.
        if (chapterList == null || chapterList.size() == 0 || pageInfo == null) {
            return;
        }
        fragment.seekBar.setEnabled(false);
        fragment.revertButton.setEnabled(false);
        pageInfo = fragment.reader.pageEngine.findAdjacentChapter(pageInfo, chapterList, true);
        if (pageInfo != null) {
            fragment.jumpToPage(pageInfo);
        } else {
            ToastUtil.showShortToast(fragment.getActivity().getApplication(),
                    fragment.getString(R.string.str_reader_above_chapter));
            fragment.prevChapterButton.setEnabled(false);
            fragment.seekBar.setEnabled(true);
        }
    }

}
