package com.belderix.iydreader.menu;

import com.belderix.iydreader.R;
import com.belderix.iydreader.book.BookDocument.ChapterInfo;

import java.util.List;

/**
 * Runnable that fills the chapter list once chapters are loaded; it does nothing if the fragment
 * has no host activity at that point.
 */
class ChapterListRefresher implements Runnable {

    final ChapterListFragment fragment;
    final List chapters;

    ChapterListRefresher(ChapterListFragment fragment, List chapters) {
        this.fragment = fragment;
        this.chapters = chapters;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            if (fragment.chapterAdapter == null) {
                // The adapter is created lazily on the first refresh and reused afterwards, so
                // later runs only replace its data.
                fragment.chapterAdapter = fragment.new ChapterAdapter(fragment.getActivity(), R.layout.chapter_list_item);
            }
            fragment.chapterAdapter.setChapters(chapters);
            fragment.chapterAdapter.setCurrentChapterId(fragment.chapterId);
            // -1 means the current chapter id was not found in the list, so the selection is left
            // alone.
            if (fragment.chapterAdapter.getCurrentPosition() != -1)
                fragment.listView.setSelection(fragment.chapterAdapter.getCurrentPosition());
            // Guards against a null or empty list before reading its last element.
            if (chapters != null && chapters.size() > 0)
                fragment.onListTail((ChapterInfo) chapters.get(chapters.size() - 1));
            if (fragment.reader.getChapters() != null)
                fragment.chapterCountText.setText("共 " + fragment.reader.getChapters().size() + "\b章");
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
