/*
 * Click handler for the chapter list's download button that toggles the fragment's state between 0
 * and 4. From state 0 it disables the button, shows a zero count in the label and posts an
 * AlreadyPurchaseEvent for the current book and chapter. From state 4 a click only returns the
 * state to 0. DownloadResetTask also sets the state back to 0.
 */
package com.belderix.iydreader.menu;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.event.reader.AlreadyPurchaseEvent;
import com.belderix.iydcore.event.reader.SyncResultEvent;
import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

// download
class ChapterDownloadClickListener implements View.OnClickListener {
    final ChapterListFragment chapterListFragment;

    ChapterDownloadClickListener(ChapterListFragment chapterListFragment) {
        this.chapterListFragment = chapterListFragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClassClick(ChapterListFragment.class, chapterListFragment.getItemTag(v.getId()));
        switch (chapterListFragment.state) {
            case 0:
                // State moves to 4 before the chapter id is checked. With an empty id nothing is
                // requested, and the next click simply returns the state to 0.
                chapterListFragment.state = 4;
                if (!TextUtils.isEmpty(chapterListFragment.chapterId)) {
                    chapterListFragment.downloadButton.setEnabled(false);
                    chapterListFragment.downloadImage.setVisibility(View.GONE);
                    String downloadFormat =
                        chapterListFragment.getActivity().getResources().getString(R.string.str_download_chapter2);
                    chapterListFragment.downloadText.setText(String.format(downloadFormat, 0));
                    // The event carries this fragment's class name and SyncResultEvent's class
                    // name alongside the book and chapter ids.
                    chapterListFragment.mEvent.post(new AlreadyPurchaseEvent(chapterListFragment.readerActivity.getBookId(),
                        chapterListFragment.chapterId, chapterListFragment.getThisClass().getName(), SyncResultEvent.class.getName()));
                }
                break;
            case 4:
                chapterListFragment.state = 0;
            default:
                break;
        }
    }
}
