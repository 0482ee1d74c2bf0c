/*
 * Row tap handler for the search list, following the same rules as SearchFileAdapter.onFileOpened
 * but keyed on the fragment's selectedPaths. Archives are extracted into a folder under the
 * storage root or rescanned there, folders are rescanned, and plain files are imported on the
 * first tap and opened afterwards. The tapped entry comes from parent.getItemAtPosition, so the
 * adapter must hold non-null ImportFile items.
 */
package com.belderix.iydfileimport;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.event.fileimport.OpenBookAfterImportEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment searchFragment;

    SearchItemClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImportFile f = (ImportFile) parent.getItemAtPosition(position);
        String name = f.name;
        String path = StoragePaths.getAppRoot();
        // Index of the last dot, so "a.b.rar" extracts into folder "a.b".
        int index = name.lastIndexOf(".");

        // The suffix check is case-sensitive; "a.RAR" falls through to the file branch.
        if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z") || name.endsWith(".gzip")) {
            // Below API level 8 (FROYO) archives only produce a failure toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                ToastUtil.showShortToast(searchFragment.app, searchFragment.getString(R.string.str_failure));
            } else {

                // When isNotBookFile returns true, the fragment shows a message for the path and
                // its extension, and no extraction starts.
                if (searchFragment.isNotBookFile(f.name)) {
                    searchFragment.showMessage(f.path, FileUtil.getFileExtension(f.path));
                } else {
                    // searchCancelled is true only on this branch; pendingPath remembers the
                    // archive being opened.
                    searchFragment.searchCancelled = true;
                    searchFragment.pendingPath = f.path;
                    // the archive is extracted into a folder named after the file
                    String filename = name.substring(0, index);
                    IydLog.i("xxll", "f.path==" + f.path);
                    IydLog.i("xxll", "paths + url==" + path + filename);
                    // The target is getAppRoot() + filename, so the folder sits inside the root
                    // only when getAppRoot() ends with a separator.
                    final File file = new File(path + filename);
                    // An existing non-empty folder is rescanned, not extracted again; it is created
                    // before the unpack event is posted, and an empty one is extracted again.
                    String[] children = file.list();
                    // File.list() returns null for a missing path or a non-directory, so a regular
                    // file already at the target is sent to the scan branch.
                    if (!file.exists() || (children != null && children.length == 0)) {
                        searchFragment.activity.showLoadingDialog(searchFragment.getString(R.string.str_zip), false);
                        file.mkdir();
                        // inPath is the archive and outPath the new folder; the loading dialog
                        // shown just before is not closed here.
                        searchFragment.mEvent.post(new UnRarEvent(f.path, path + filename));
                        // Exactly one analytics event with count 1 matches the extension.
                        if (name.endsWith(".rar")) {
                            EventTracker.trackBookshelfEvent(searchFragment.getActivity().getClass(), "local.import", ".rar", 1);
                        } else if (name.endsWith(".zip")) {
                            EventTracker.trackBookshelfEvent(searchFragment.getActivity().getClass(), "local.import", ".zip", 1);
                        } else if (name.endsWith(".7z")) {
                            EventTracker.trackBookshelfEvent(searchFragment.getActivity().getClass(), "local.import", ".7z", 1);
                        } else if (name.endsWith(".gzip")) {
                            EventTracker.trackBookshelfEvent(searchFragment.getActivity().getClass(), "local.import", ".gzip", 1);
                        }
                    } else {

                        // A non-empty folder counts as an earlier extraction, so it is only
                        // rescanned.
                        searchFragment.scanPath(path + filename);
                    }
                }

            }
        } else if (!f.isFile) {
            // A folder drills down by scanning its path.
            searchFragment.searchCancelled = false;
            searchFragment.scanPath(f.path);
        } else {
            searchFragment.searchCancelled = false;
            List<ImportFile> list = new ArrayList<ImportFile>();
            list.add(f);
            // selectedPaths records paths already sent for import, from here or from the
            // import-all button, and a match opens the book.
            if (searchFragment.selectedPaths.contains(f.path)) {
                searchFragment.mEvent.post(new OpenBookAfterImportEvent(searchFragment.getActivity().getClass(), f.path));
            } else {
                // The first tap imports the single file, records its path, syncs the adapter with
                // addImportedPaths and tells the result screen.
                searchFragment.mEvent.post(new ImportSelectedStartEvent(list, searchFragment.getActivity().getClass(), false, true));
                searchFragment.selectedPaths.add(f.path);

                searchFragment.adapter.addImportedPaths(searchFragment.selectedPaths);
                searchFragment.notifyResultActivity();
            }
            // These refreshes run after both outcomes.
            searchFragment.adapter.notifyDataSetChanged();
            searchFragment.refreshImportButton();
            searchFragment.updateSelectedCount();
            searchFragment.updateSelectAllText();

            // The tag comes from the tapped row's view id.
            EventTracker.trackActivityClick(searchFragment.getActivity(), searchFragment.getItemTag(view.getId()));
        }
    }

}
