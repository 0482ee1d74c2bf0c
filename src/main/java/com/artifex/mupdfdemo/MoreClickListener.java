/*
 * Opens the "more" panel. It reports the click, hides the menu buttons and adds a PdfMoreFragment,
 * keyed by its class name, with the reader state as its arguments.
 */
package com.artifex.mupdfdemo;

import android.os.Bundle;
import android.view.View;

import com.belderix.iydpdfreader.PdfMoreFragment;
import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.utils.EventTracker;

class MoreClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    MoreClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.hideButtons();
        // Carries the current page index, book id, status, name, path, database id and addFrom
        // under these keys. bookid and mId are static fields of MuPDFActivity; the others are read
        // from the instance.
        Bundle bundle = new Bundle();
        bundle.putInt("mCurrentIndex", this.activity.mDocView.getDisplayedViewIndex());
        bundle.putString("mbookid", MuPDFActivity.bookid);
        bundle.putString("mpdfStatus", this.activity.pdfStatus);
        bundle.putString("mbookName", this.activity.bookName);
        bundle.putString("mbookPath", this.activity.bookPath);
        bundle.putLong("dbId", MuPDFActivity.mId);
        bundle.putInt("addFrom", this.activity.addFrom);
        this.activity.addFragment(PdfMoreFragment.class.getName(), PdfMoreFragment.class, bundle, R2.anim.reader_menu_in, R2.anim.reader_menu_out);
    }
}
