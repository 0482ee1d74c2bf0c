/*
 * Starts importing the folder list's selection. It shows a loading dialog, records each selected
 * path in bookPathSet and marks those paths checked so the rows show as imported. It then posts
 * ImportSelectedStartEvent, clears the selection and refreshes the counters.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.EventTracker;

class ImportClickListener implements View.OnClickListener {

    final MobileFileFragment fragment;

    ImportClickListener(MobileFileFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.showLoadingDialog(
                fragment.getString(R.string.str_importbooks_latering), false);
        for (int i = 0; i < fragment.fileAdapter.getSelectedFiles().size(); i++) {
            fragment.bookPathSet.add(fragment.fileAdapter.getSelectedFiles()
                    .get(i).path);
        }
        // The whole bookPathSet, including paths from earlier imports, is merged into the
        // adapter's checked set.
        fragment.fileAdapter.addCheckedPaths(fragment.bookPathSet);
        fragment.sendSelectionToResult();
        // A copy: the selection list is cleared below, before the background import reads it.
        fragment.mEvent.post(new ImportSelectedStartEvent(new java.util.ArrayList<ImportFile>(fragment.fileAdapter
                .getSelectedFiles()), fragment.getActivity().getClass()));
        // Clearing resets each selected file's isSelected flag, and the event's copied list holds
        // those same file objects.
        fragment.fileAdapter.clearSelection();
        fragment.updateImportAllButton();
        fragment.updateSelectionCount();
        fragment.updateSelectAllText();
        EventTracker.trackActivityClick(fragment.getActivity(),
                fragment.getItemTag(Integer.valueOf(view.getId())));
    }
}
