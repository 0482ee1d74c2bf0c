/*
 * Click handler created per cell of the choose-chapter grid, holding that cell's chapter and
 * position. A chapter whose download is complete opens in the reader at offset 0, and the batch
 * screen closes. Any other chapter has its position toggled in selectedChapters. The download and
 * select-all buttons are kept in step, and the download button is relabelled with the selection
 * count.
 */
package com.belderix.iydcartoonreader.fragment;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.EventTracker;

class ChooseChapterItemClickListener implements View.OnClickListener {
    final ChooseChapterDownloadFragment.ChapterItemAdapter adapter;
    final CartoonChapter chapter;
    final int position;

    ChooseChapterItemClickListener(ChooseChapterDownloadFragment.ChapterItemAdapter adapter, CartoonChapter chapter, int position) {
        this.adapter = adapter;
        this.chapter = chapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (chapter.isDownloadComplete()) {
            adapter.fragment.activity.goToChapter(chapter.chapterId, 0);
            adapter.fragment.batchManageFragment.popBackStackSafely();
        } else {
            // Positions in the grid's local child view set are left unchanged; for them only the
            // click is logged.
            if (!adapter.fragment.chapterGrid.getLocalChildViewSet().contains(Integer.valueOf(position))) {
                if (adapter.fragment.selectedChapters.get(position) == null) {
                    adapter.fragment.selectedChapters.put(position, chapter);
                    v.setSelected(true);
                    adapter.fragment.downloadButton.setEnabled(true);
                    // Selecting the last unselected chapter switches select-all to its cancel
                    // label, so the next select-all press clears the whole selection.
                    if (adapter.fragment.isAllChaptersSelected()) {
                        adapter.fragment.selectAllPending = true;
                        adapter.fragment.selectAllButton.setText(AppResources.StringIds.choose_select_all_cancel);
                    }
                } else {
                    adapter.fragment.selectedChapters.remove(Integer.valueOf(position));
                    v.setSelected(false);
                    // An empty selection returns the download button to its plain label and
                    // disables it.
                    if (adapter.fragment.selectedChapters.isEmpty()) {
                        adapter.fragment.selectAllPending = false;
                        adapter.fragment.downloadButton.setText(AppResources.StringIds.choose_download);
                        adapter.fragment.downloadButton.setEnabled(false);
                    }
                    adapter.fragment.selectAllPending = false;
                    adapter.fragment.selectAllButton.setText(AppResources.StringIds.choose_select_all);
                }
                adapter.fragment.chapterGrid.invalidate();
                if (!adapter.fragment.selectedChapters.isEmpty()) {
                    // For example, with three chapters selected the label is the share-download
                    // string, then "(3", then the count-unit string and ")".
                    adapter.fragment.titleText = new SpannableString(adapter.fragment.getString(AppResources.StringIds.note_share_download) + "(" + adapter.fragment.selectedChapters.size() + adapter.fragment.getString(AppResources.StringIds.str_num) + ")");
                    int totalLen = adapter.fragment.titleText.length();
                    // The first two characters are drawn at 14dip and the rest at 12dip, all in
                    // white; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    adapter.fragment.titleText.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, 33);
                    adapter.fragment.titleText.setSpan(new AbsoluteSizeSpan(12, true), 2, totalLen, 33);
                    adapter.fragment.titleText.setSpan(new ForegroundColorSpan(-1), 0, totalLen, 33);
                    adapter.fragment.downloadButton.setText(adapter.fragment.titleText);
                }
            }
            String viewName = adapter.getClass().getSimpleName();
            EventTracker.trackClick(viewName + "_chooseChapter_" + position, viewName);
        }
    }
}
