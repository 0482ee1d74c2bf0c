/*
 * Handles the download button on the choose-chapter screen. It shows a loading dialog, then drains
 * selectedChapters into a list of chapter ids and a list of chapters while deselecting their grid
 * cells. After that it resets the download and select-all buttons. If any selected chapter is not
 * marked downloaded, it posts a DownloadRequestEvent for the book with every selected id.
 * Otherwise it hands the chapters straight to the batch fragment's download list and switches to
 * tab 1.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcore.event.order.DownloadRequestEvent;
import com.belderix.iydcore.event.reader.LoadResultEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

class ChooseChapterDownloadClickListener implements View.OnClickListener {
    final ChooseChapterDownloadFragment fragment;

    ChooseChapterDownloadClickListener(ChooseChapterDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean vipChapter = false;
        // The dialog is dismissed here only in the direct branch; in the request branch it is
        // still showing when this method returns.
        fragment.activity.showLoadingDialog(fragment.getString(AppResources.StringIds.str_connect), false);
        List<String> chapters = new ArrayList();
        List<CartoonChapter> content = new ArrayList();
        for (int position : fragment.selectedChapters.keySet()) {
            chapters.add(fragment.selectedChapters.get(Integer.valueOf(position)).chapterId);
            // Cells that are not currently laid out come back null and are skipped.
            View child = fragment.chapterGrid.getChildAt(position);
            if (child != null) {
                child.setSelected(false);
            }
            content.add(fragment.selectedChapters.get(Integer.valueOf(position)));
            if (!fragment.selectedChapters.get(Integer.valueOf(position)).downloaded) {
                vipChapter = true;
            }
        }
        fragment.selectedChapters.clear();
        fragment.downloadButton.setText(AppResources.StringIds.choose_download);
        fragment.downloadButton.setEnabled(false);
        // One chapter without downloaded set is enough to send the whole selection,
        // already-downloaded chapters included, through the request path.
        if (vipChapter) {
            // Chapters that are not yet available locally have to be requested first
            String fragmentReceiver = fragment.activity.getClass().getName();
            String resultReceiver = LoadResultEvent.class.getName();
            IydLog.d("tsq ChooseChapterDownload" + fragment.batchManageFragment.bookStringId);
            fragment.mEvent.post(new DownloadRequestEvent(fragment.batchManageFragment.bookStringId, chapters, false, fragmentReceiver, resultReceiver));
        } else {
            fragment.batchManageFragment.updateDownloadList(content);
            fragment.batchManageFragment.showTab(1);
            fragment.activity.dismissLoadingDialog();
        }
        content.clear();
        fragment.selectAllPending = false;
        fragment.selectAllButton.setText(fragment.getString(AppResources.StringIds.choose_select_all));
        fragment.chapterGrid.invalidate();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
