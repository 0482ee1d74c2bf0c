/*
 * Closes the reader guide through the fragment's dismissGuide when the view it is attached to is
 * clicked.
 */
package ui;

import android.view.View;

class ReaderGuideDismissClickListener implements View.OnClickListener {
    final ReaderGuideFragment fragment;

    ReaderGuideDismissClickListener(ReaderGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissGuide();
    }
}
