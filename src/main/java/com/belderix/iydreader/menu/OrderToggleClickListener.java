/*
 * Toggles the chapter list between forward and reversed order, using the order label's current
 * text as the only record of which way the list is shown. Both branches reverse the adapter's list
 * in place, so the label text and the list order must stay in step.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

import java.util.Collections;

class OrderToggleClickListener implements View.OnClickListener {
    final ChapterListFragment chapterListFragment;

    OrderToggleClickListener(ChapterListFragment chapterListFragment) {
        this.chapterListFragment = chapterListFragment;
    }

    // 排序
    @Override
    public void onClick(View v) {
        if (chapterListFragment.readerOrderView.getText().toString().equals("倒序")) {
            chapterListFragment.readerOrderView.setText("正序");
            chapterListFragment.reversed = true;
            chapterListFragment.readerOrderImage.setImageResource(R.drawable.order_sequence);
            Collections.reverse(chapterListFragment.adapter.getList());
            // Positions change after the reverse, so the current chapter is looked up again. For
            // example, with 100 chapters the one at index 10 ends up at index 89.
            chapterListFragment.adapter.setCurrentChapter(chapterListFragment.chapterId);
            chapterListFragment.adapter.notifyDataSetChanged();
            // Reversed order jumps to the top, while forward order (below) scrolls back to the
            // current chapter's row.
            chapterListFragment.listView.setSelection(0);
            EventTracker.trackFragmentClick(chapterListFragment, chapterListFragment.getItemTag("reverse", v.getId()));

        } else {
            chapterListFragment.readerOrderView.setText("倒序");
            chapterListFragment.reversed = false;
            chapterListFragment.readerOrderImage.setImageResource(R.drawable.order_reverse);
            Collections.reverse(chapterListFragment.adapter.getList());
            chapterListFragment.adapter.setCurrentChapter(chapterListFragment.chapterId);
            chapterListFragment.adapter.notifyDataSetChanged();
            chapterListFragment.listView.setSelection(chapterListFragment.adapter.getCurrentPosition());
            EventTracker.trackFragmentClick(chapterListFragment, chapterListFragment.getItemTag("sequence", v.getId()));
        }
    }
}
