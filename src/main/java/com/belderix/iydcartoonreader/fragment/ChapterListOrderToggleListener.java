/*
 * Toggles the chapter list between its two orders, with the label naming the order a tap will
 * switch to. When the label reads 倒序 (reverse), the list is flipped, the label becomes 正序
 * (sequence), reverseOrder is set and the view scrolls to the top. Otherwise the opposite happens
 * and the view scrolls to the current chapter. Both branches reselect the current chapter and log
 * the click with a reverse or sequence tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydtools.utils.EventTracker;

import java.util.Collections;

class ChapterListOrderToggleListener implements View.OnClickListener {

    final CartoonChapterListFragment fragment;

    ChapterListOrderToggleListener(final CartoonChapterListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.orderView.getText().toString().equals("倒序")) {
            fragment.orderView.setText("正序");
            fragment.reverseOrder = true;
            fragment.orderImage
                    .setImageResource(AppResources.drawable.order_sequence);
            // Reverses the adapter's backing list in place, so every chapter's row position
            // changes and the selection must be set again before redrawing.
            Collections.reverse(fragment.adapter.getList());

            // 记录当前的选中条目
            fragment.adapter.selectChapter(fragment.chapterId);
            fragment.adapter.notifyDataSetChanged();
            // Reversed order starts at the top of the list instead of at the current chapter.
            fragment.chapterListView.setSelection(0);

            EventTracker.trackFragmentClick(
                    fragment,
                    fragment.getItemTag("reverse", v.getId()));
        } else {
            fragment.orderView.setText("倒序");
            fragment.reverseOrder = false;
            fragment.orderImage
                    .setImageResource(AppResources.drawable.order_reverse);
            Collections.reverse(fragment.adapter.getList());

            // 记录当前的选中条目
            fragment.adapter.selectChapter(fragment.chapterId);
            fragment.adapter.notifyDataSetChanged();
            // Restored order scrolls to the adapter's current position rather than to the top.
            fragment.chapterListView
                    .setSelection(fragment.adapter.getCurrentPosition());

            EventTracker.trackFragmentClick(
                    fragment,
                    fragment.getItemTag("sequence", v.getId()));
        }
    }
}
