/*
 * Does nothing on click; a view given it still becomes clickable and swallows taps.
 */
package ui;

import android.view.View;

class ReaderFontTipEmptyClickListener implements View.OnClickListener {
    final ReaderFontTipFragment fragment;

    ReaderFontTipEmptyClickListener(ReaderFontTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
