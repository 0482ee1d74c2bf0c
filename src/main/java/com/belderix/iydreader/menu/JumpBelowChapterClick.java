/*
 * Next-chapter button handler on the jump panel. It jumps to the next chapter's position from the
 * reader controller. When the controller returns none, it asks the activity to load a chapter from
 * the current bookmark and closes the panel.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

class JumpBelowChapterClick implements View.OnClickListener {

    final JumpFragment fragment;

    JumpBelowChapterClick(JumpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nextChapterButton.setEnabled(false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
        List<ChapterInfo> chapterList = fragment.readerActivity.getChapterList();
        PageInfo pageInfo = fragment.readerActivity.getBookmarkInternal();
        if (chapterList == null || chapterList.size() == 0 || pageInfo == null) {
            return;
        }
        // A forward move means a previous chapter now exists, so the previous button is enabled
        // again.
        fragment.preChapterButton.setEnabled(true);
        fragment.jumpProgressBar.setEnabled(false);
        fragment.jumpBackButton.setEnabled(false);

        // false picks the forward direction, the opposite of the previous-chapter handler.
        pageInfo = fragment.readerActivity.readerController.navigateBookmark(pageInfo, chapterList, false);
        if (pageInfo != null) {
            fragment.jumpToPage(pageInfo);
        } else {

            // A failure to post the load is only printed; the panel still closes after it.
            try {
                fragment.readerActivity.postChapterLoad(fragment.readerActivity.readerController.getBookmark(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.popBackStackSafely();
            // On this path the click is tracked a second time, now together with an activity hit.
            EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
            EventTracker.trackActivityHit(fragment.readerActivity, fragment.readerActivity.getItemMap());
            return;
        }
    }

}
