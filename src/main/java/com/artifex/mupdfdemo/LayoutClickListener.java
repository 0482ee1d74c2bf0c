/*
 * Opens the layout panel. It reports the click, hides the menu buttons, then adds a
 * PdfLayoutFragment with no arguments. The fragment is keyed by its class name and slides in from
 * the right.
 */
package com.artifex.mupdfdemo;

import android.os.Bundle;
import android.view.View;

import com.belderix.iydpdfreader.PdfLayoutFragment;
import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.utils.EventTracker;

class LayoutClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    LayoutClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.hideButtons();
        this.activity.addFragment(PdfLayoutFragment.class.getName(), PdfLayoutFragment.class, (Bundle)null, R2.anim.reader_slider_right_in, R2.anim.reader_slider_right_out);
    }
}
