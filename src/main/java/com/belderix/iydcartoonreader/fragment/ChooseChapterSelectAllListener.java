/*
 * Toggles select-all on the choose-chapter screen, with selectAllPending deciding the branch. When
 * the flag is set, it deselects every selected cell and empties selectedChapters. It then disables
 * the download button and restores both button labels. When the flag is clear, it selects each
 * chapter from the activity's chapter list whose download is not complete, keyed by list index. It
 * then marks select-all as pending, enables the download button and labels it with the count.
 */
package com.belderix.iydcartoonreader.fragment;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

class ChooseChapterSelectAllListener implements View.OnClickListener {
    final ChooseChapterDownloadFragment fragment;

    ChooseChapterSelectAllListener(ChooseChapterDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectAllPending) {
            for (int position : fragment.selectedChapters.keySet()) {
                // Cells that are not currently laid out come back null and are skipped.
                View child = fragment.chapterGrid.getChildAt(position);
                if (child != null) {
                    child.setSelected(false);
                }
            }
            fragment.selectedChapters.clear();
            fragment.selectAllPending = false;
            fragment.downloadButton.setEnabled(false);
            fragment.downloadButton.setText(AppResources.StringIds.choose_download);
            fragment.selectAllButton.setText(AppResources.StringIds.choose_select_all);
            fragment.chapterGrid.invalidate();
            // Each branch logs its own tag combined with the view id.
            EventTracker.trackFragmentClick(fragment, fragment.getItemTag("choose_chapter_cancle_selectAll", v.getId()));
        } else {
            List<CartoonChapter> chapters = fragment.activity.getChapterList();
            int size = chapters.size();
            // A chapter that is already selected is put again under the same index, so nothing is
            // duplicated; complete chapters are never added.
            for (int i = 0; i < size; i++) {
                if (!chapters.get(i).isDownloadComplete()) {
                    fragment.selectedChapters.put(i, chapters.get(i));
                    View child = fragment.chapterGrid.getChildAt(i);
                    if (child != null) {
                        child.setSelected(true);
                    }
                }
            }
            fragment.selectAllPending = true;
            fragment.selectAllButton.setText(AppResources.StringIds.choose_select_all_cancel);
            // With no incomplete chapters the map stays empty and the count label is skipped; the
            // button is enabled below either way.
            if (!fragment.selectedChapters.isEmpty()) {
                fragment.titleText = new SpannableString(fragment.getString(AppResources.StringIds.note_share_download) + "(" + fragment.selectedChapters.size() + fragment.getString(AppResources.StringIds.str_num) + ")");
                int totalLen = fragment.titleText.length();
                fragment.titleText.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, 33);
                fragment.titleText.setSpan(new AbsoluteSizeSpan(12, true), 2, totalLen, 33);
                fragment.titleText.setSpan(new ForegroundColorSpan(-1), 0, totalLen, 33);
                fragment.downloadButton.setText(fragment.titleText);
            }
            fragment.downloadButton.setEnabled(true);
            fragment.chapterGrid.invalidate();
            EventTracker.trackFragmentClick(fragment, fragment.getItemTag("choose_chapter_selectAll", v.getId()));
        }
    }
}
