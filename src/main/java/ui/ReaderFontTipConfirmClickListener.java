/*
 * Confirm button of the font tip: closes the tip first, then asks the reader activity to open the
 * new-font panel.
 */
package ui;

import android.view.View;

class ReaderFontTipConfirmClickListener implements View.OnClickListener {
    final ReaderFontTipFragment fragment;

    ReaderFontTipConfirmClickListener(ReaderFontTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popBackStackSafely();
        fragment.readerActivity.openNewFontFragment();
    }
}
