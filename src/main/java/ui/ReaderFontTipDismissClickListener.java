/*
 * Closes the font tip by popping it off the back stack, with no further action.
 */
package ui;

import android.view.View;

class ReaderFontTipDismissClickListener implements View.OnClickListener {
    final ReaderFontTipFragment fragment;

    ReaderFontTipDismissClickListener(ReaderFontTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
    }
}
