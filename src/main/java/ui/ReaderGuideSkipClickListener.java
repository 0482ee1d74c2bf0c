/*
 * Skip button of the reader guide: closes it at once through dismissGuide, without checking which
 * page is showing.
 */
package ui;

import android.view.View;

class ReaderGuideSkipClickListener implements View.OnClickListener {
    final ReaderGuideFragment fragment;

    ReaderGuideSkipClickListener(ReaderGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissGuide();
    }
}
