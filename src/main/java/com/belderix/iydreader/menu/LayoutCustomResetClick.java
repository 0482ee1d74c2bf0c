/*
 * Reset button handler that enables all ten plus and minus buttons again, applies layout 1 through
 * the reader controller, then reloads the panel's values.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomResetClick implements View.OnClickListener {

    final LayoutCustomFragment fragment;

    LayoutCustomResetClick(LayoutCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.letterPlusButton.setEnabled(true);
        fragment.letterMinusButton.setEnabled(true);
        fragment.linePlusButton.setEnabled(true);
        fragment.lineMinusButton.setEnabled(true);
        fragment.paragraphPlusButton.setEnabled(true);
        fragment.paragraphMinusButton.setEnabled(true);
        fragment.topPlusButton.setEnabled(true);
        fragment.topMinusButton.setEnabled(true);
        fragment.leftPlusButton.setEnabled(true);
        fragment.leftMinusButton.setEnabled(true);
        // loadSettings runs after applyLayout(1), so the panel is refilled only after the reset
        // layout has been applied.
        fragment.readerActivity.readerController.applyLayout(1);
        fragment.loadSettings();
        EventTracker.trackFragmentClick(fragment,
                fragment.getItemTag(Integer.valueOf(R.id.menu_layout_custom_reset)));
    }

}
