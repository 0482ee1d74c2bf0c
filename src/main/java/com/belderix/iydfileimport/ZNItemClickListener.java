/*
 * Row tap handler of the ZN list. It imports a tapped book the first time and opens it on later
 * taps, then refreshes the list and counters. The fragment's selectedPaths serves as the record of
 * what has been imported.
 */
package com.belderix.iydfileimport;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.event.fileimport.OpenBookAfterImportEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

class ZNItemClickListener implements AdapterView.OnItemClickListener {

    final ZNImportFileFragment zNFragment;

    ZNItemClickListener(ZNImportFileFragment zNFragment) {
        this.zNFragment = zNFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ImportFile> list = new ArrayList<ImportFile>();
        // The adapter must return a non-null ImportFile here, because of the cast and the f.path
        // read.
        ImportFile f = (ImportFile) parent.getItemAtPosition(position);
        IydLog.i("XXLL", "ffffffff====" + f);
        list.add(f);
        // selectedPaths is shared with ZNImportAllListener, so a file imported through the import
        // button opens here too.
        if (zNFragment.selectedPaths.contains(f.path)) {
            zNFragment.mEvent.post(new OpenBookAfterImportEvent(zNFragment.getActivity().getClass(), f.path));
        } else {
            // On the first tap the single-file import is posted and the path recorded. The
            // adapter's checked paths are then synced and the result screen notified.
            zNFragment.mEvent.post(new ImportSelectedStartEvent(list, zNFragment.getActivity().getClass(), false, true));
            zNFragment.selectedPaths.add(f.path);

            zNFragment.adapter.addCheckedPaths(zNFragment.selectedPaths);
            zNFragment.notifyResultActivity();
        }
        // These refreshes run on both branches.
        zNFragment.adapter.notifyDataSetChanged();
        zNFragment.refreshImportButton();
        zNFragment.updateSelectedCount();
        zNFragment.updateSelectAllText();
        // The tag comes from the tapped row's view id.
        EventTracker.trackActivityClick(zNFragment.getActivity(), zNFragment.getItemTag(view.getId()));
    }
}
