/*
 * Asks the host activity to show its activity view for one tab by posting an event on the
 * activity's own event bus.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydcore.event.e.ActivityViewEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Posts an {@link ActivityViewEvent} for the given tab index; for the
 * {@code booklist_collection_list} ref the event is marked not visible.
 */
class CollectionClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;
    final int tabIndex;

    CollectionClickListener(IydWebViewFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached to an IydBaseActivity, both for this cast and for the
        // event bus below.
        ActivityViewEvent event = new ActivityViewEvent((IydBaseActivity) fragment.getActivity(), tabIndex, fragment.searchImageButton);
        // fragment.ref must be non-null here, since equals is called on it.
        if (fragment.ref.equals("booklist_collection_list")) {
            event.setVisible(false);
        }
        ((IydBaseActivity) fragment.getActivity()).getEventBus().post(event);
    }
}
