/*
 * Runnable that pushes a new chapter list into the chapter list fragment. It creates the adapter
 * on first use, hands it the list, shows the update time of the last chapter, writes the total
 * chapter count and registers a tracking tag per row. Nothing happens once the fragment has no
 * activity.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydreader.R;
import com.belderix.iydreader.book.BookDocument;

import java.util.List;

class ChapterListUpdateTask implements Runnable {
    final ChapterListFragment chapterListFragment;
    final List chapters;

    ChapterListUpdateTask(ChapterListFragment chapterListFragment, List list) {
        this.chapterListFragment = chapterListFragment;
        chapters = list;
    }

    @Override
    public void run() {
        if (chapterListFragment.getActivity() != null) {
            if (chapterListFragment.adapter == null) {
                chapterListFragment.adapter = chapterListFragment.new ChapterListAdapter(chapterListFragment.getActivity(), R.layout.chapter_list_item);
            }
            chapterListFragment.adapter.setList(chapters);


            if (chapters != null && chapters.size() > 0) {
                chapterListFragment.showUpdateTime((BookDocument.ChapterInfo) chapters.get(chapters.size() - 1));
            }


            // The count comes from the activity's catalog list, not from the list given to this
            // task.
            if (chapterListFragment.readerActivity.getChapterListForCatalog() != null) {
                chapterListFragment.catalogNumberView.setText("共 " + chapterListFragment.readerActivity.getChapterListForCatalog().size() + "\b章");
            }

            String fragmentName = chapterListFragment.getClass().getSimpleName();
            if (chapters != null) {
                int i = 0;
                while (i < chapters.size()) {
                    chapterListFragment.putItemTag(i, fragmentName + "_chapter_" + i);
                    // The check comes after the put, so at most 20001 tags are registered (indices
                    // 0 to 20000), however long the list is.
                    if (i == 20000)
                        break;
                    i++;
                }
            }
        }
    }
}
