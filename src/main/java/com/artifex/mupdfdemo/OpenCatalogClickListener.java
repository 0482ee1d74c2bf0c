/*
 * Opens the catalog panel for the document outline. It slides in from the left after the click is
 * reported and the menu buttons are hidden.
 */
package com.artifex.mupdfdemo;

import android.os.Bundle;
import android.view.View;

import com.belderix.iydpdfreader.CatalogFragment;
import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.utils.EventTracker;

class OpenCatalogClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    OpenCatalogClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.hideButtons();
        // The outline goes through the shared OutlineActivityData object, not the bundle. It is
        // set before the fragment is added. The bundle carries the same reader state as the "more"
        // panel, except for addFrom.
        OutlineItem[] items = this.activity.core.getOutline();
        OutlineActivityData oad = OutlineActivityData.get();
        oad.items = items;
        Bundle bundle = new Bundle();
        bundle.putInt("mCurrentIndex", this.activity.mDocView.getDisplayedViewIndex());
        bundle.putString("mbookid", MuPDFActivity.bookid);
        bundle.putString("mpdfStatus", this.activity.pdfStatus);
        bundle.putString("mbookName", this.activity.bookName);
        bundle.putString("mbookPath", this.activity.bookPath);
        bundle.putLong("dbId", MuPDFActivity.mId);
        this.activity.addFragment(CatalogFragment.class.getName(), CatalogFragment.class, bundle, R2.anim.reader_slide_left_in, R2.anim.reader_slide_left_out);
    }
}
