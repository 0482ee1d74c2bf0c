package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ImportAllClickListener implements View.OnClickListener {

    final MobileFileFragment fragment;

    ImportAllClickListener(MobileFileFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The toggle runs first so the count and label refresh read the new selection.
        fragment.fileAdapter.toggleSelectAll();
        fragment.updateSelectionCount();
        fragment.updateSelectAllText();
        EventTracker.trackActivityClick(fragment.V(),
                fragment.getItemTag(Integer.valueOf(view.getId())));
    }
}
