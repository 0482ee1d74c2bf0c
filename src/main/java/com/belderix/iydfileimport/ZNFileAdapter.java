/*
 * Adapter for the ZN fragment's list. On selection changes it keeps the count and select-all label
 * current. A file is imported on its first tap and opened on later ones, and the inherited
 * checkedPaths decides between the two.
 */
package com.belderix.iydfileimport;

import android.content.Context;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.event.fileimport.OpenBookAfterImportEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ZNFileAdapter extends ZNImportFileAdapter {

    final ZNImportFileFragment zNFragment;

    ZNFileAdapter(ZNImportFileFragment zNFragment, Context context,
                  List<ImportFile> data, Set<String> selectedPaths) {
        super(context, data, selectedPaths);
        this.zNFragment = zNFragment;
    }

    @Override
    public void onSelectionChanged(int checkedCount) {
        // Only the count and select-all label refresh here; the import button is refreshed by the
        // tap handling.
        zNFragment.updateSelectedCount();
        zNFragment.updateSelectAllText();
    }

    @Override
    public void onFileClick(ImportFile f) {
        // f must be non-null, because f.path is read right after.
        List<ImportFile> list = new ArrayList<ImportFile>();
        list.add(f);
        // A path already in checkedPaths posts OpenBookAfterImportEvent instead of importing
        // again.
        if (checkedPaths.contains(f.path)) {
            zNFragment.mEvent.post(new OpenBookAfterImportEvent(zNFragment.getActivity().getClass(), f.path));
        } else {
            // On the first tap the one-file import is posted and the path added to checkedPaths.
            // The set then goes to the fragment's adapter through addCheckedPaths, and the result
            // screen is notified.
            zNFragment.mEvent.post(new ImportSelectedStartEvent(list, zNFragment.getActivity().getClass(), false, true));
            checkedPaths.add(f.path);

            zNFragment.adapter.addCheckedPaths(checkedPaths);
            zNFragment.notifyResultActivity();
        }
        // These refreshes run on both branches.
        zNFragment.adapter.notifyDataSetChanged();
        zNFragment.refreshImportButton();
        zNFragment.updateSelectedCount();
        zNFragment.updateSelectAllText();
        // The tracked tag comes from the fragment's view id, not from the tapped row.
        EventTracker.trackActivityClick(zNFragment.getActivity(), zNFragment.getItemTag(zNFragment.view.getId()));
    }
}
