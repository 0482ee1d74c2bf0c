/*
 * Collects the paths of the ZN adapter's selected files into selectedPaths, shows a loading
 * dialog, and posts one ImportSelectedStartEvent for them all.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The import button: imports the ticked ZN list items, marks them as imported and tells the result screen.
 */
class ZNImportAllListener implements View.OnClickListener {

    final ZNImportFileFragment zNFragment;

    ZNImportAllListener(ZNImportFileFragment zNFragment) {
        this.zNFragment = zNFragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before any work and is not closed here.
        zNFragment.activity.showLoadingDialog(zNFragment.getString(R.string.str_importbooks_latering), false);
        for (int i = 0; i < zNFragment.adapter.getSelectedFiles().size(); i++) {
            zNFragment.selectedPaths.add(zNFragment.adapter.getSelectedFiles().get(i).path);
        }
        // The adapter gets the whole selectedPaths, and notifyResultActivity runs before the
        // import event goes out.
        zNFragment.adapter.addCheckedPaths(zNFragment.selectedPaths);
        zNFragment.notifyResultActivity();
        // The event receives the same getSelectedFiles() list whose paths were just recorded.
        zNFragment.mEvent.post(new ImportSelectedStartEvent(zNFragment.adapter.getSelectedFiles(), zNFragment.getActivity().getClass()));
        zNFragment.adapter.notifyDataSetChanged();
        zNFragment.updateSelectedCount();
        zNFragment.updateSelectAllText();
        zNFragment.refreshImportButton();
        EventTracker.trackActivityClick(zNFragment.getActivity(), zNFragment.getItemTag(v.getId()));
    }
}
