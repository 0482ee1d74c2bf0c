/*
 * Runnable that loads a chapter list into the chapter list screen. It fills the adapter, creating
 * it if needed, marks the current chapter and scrolls to it, and shows the last chapter's update
 * time and the total chapter count. It then tags each row for click tracking. Nothing happens once
 * the fragment has no activity.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydreader.R;
import com.belderix.iydreader.book.BookDocument.ChapterInfo;

import java.util.List;

class ChapterListRefresher implements Runnable {

    final ChapterListFragment fragment;
    final List chapters;

    ChapterListRefresher(ChapterListFragment fragment, List chapters) {
        this.fragment = fragment;
        this.chapters = chapters;
    }

    @Override
    public void run() {
        // getActivity() is null once the fragment is detached, and the adapter needs the activity
        // as context, so the whole refresh is skipped.
        if (fragment.getActivity() != null) {
            if (fragment.adapter == null) {
                fragment.adapter = fragment.new ChapterListAdapter(fragment.getActivity(), R.layout.chapter_list_item);
            }
            fragment.adapter.setList(chapters);
            fragment.adapter.setCurrentChapter(fragment.chapterId);
            // -1 means the current chapter is not in the list, so the scroll position is left
            // alone.
            if (fragment.adapter.getCurrentPosition() != -1)
                fragment.listView.setSelection(fragment.adapter.getCurrentPosition());
            // The last entry counts as the newest chapter; a null or empty list leaves the update
            // time as it was.
            if (chapters != null && chapters.size() > 0)
                fragment.showUpdateTime((ChapterInfo) chapters.get(chapters.size() - 1));
            // The count comes from the activity's catalog list, not from the list passed in here.
            if (fragment.readerActivity.getChapterListForCatalog() != null)
                fragment.catalogNumberView.setText("共 " + fragment.readerActivity.getChapterListForCatalog().size() + "\b章");
            String pre = fragment.getClass().getSimpleName();
            if (chapters != null) {
                // tag at most the first 20001 chapters
                for (int i = 0; i < chapters.size(); ++i) {
                    fragment.putItemTag(Integer.valueOf(i), pre + "_chapter_" + i);
                    if (i == 20000) {
                        break;
                    }
                }
            }
        }
    }
}
