package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ChapterListBackListener implements View.OnClickListener {

    final CartoonChapterListFragment fragment;

    ChapterListBackListener(final CartoonChapterListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pops the catalog rather than this list, opens batch download on its chapter-choice tab, and
     * logs the click against the list class.
     */
    public void onClick(View v) {
        fragment.catalogFragment.popBackStackSafely();
        fragment.readerActivity.openBatchDownload(0);

        EventTracker.trackFragmentClassClick(
                CartoonChapterListFragment.class,
                fragment.getItemTag(v.getId()));
    }
}
