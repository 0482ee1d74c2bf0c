package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

/**
 * Moves to the next chapter. When there is none, it saves progress and closes the panel.
 */
class JumpBelowChapterClick implements View.OnClickListener {

    final JumpFragment fragment;

    JumpBelowChapterClick(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nextChapterButton.setEnabled(false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
        List<ChapterInfo> chapterList = fragment.reader.getChapterList();
        PageInfo pageInfo = fragment.reader.getBookmarkInternal();
        if (chapterList == null || chapterList.size() == 0 || pageInfo == null) {
            return;
        }
        // A forward move always leaves a chapter behind, so "previous" becomes available again.
        fragment.prevChapterButton.setEnabled(true);
        fragment.seekBar.setEnabled(false);
        fragment.revertButton.setEnabled(false);

        pageInfo = fragment.reader.pageEngine.findAdjacentChapter(pageInfo, chapterList, false);
        if (pageInfo != null) {
            fragment.jumpToPage(pageInfo);
        } else {

            try {
                fragment.reader.saveProgress(fragment.reader.pageEngine.getCurrentPageInfo(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.closeFragment();
            EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
            EventTracker.trackActivityHit(fragment.readerActivity, fragment.readerActivity.getItemMap());
            return;
        }
    }

}
