/*
 * Adapter for search results. On selection changes it keeps the fragment's count, select-all label
 * and import button current. A tap on a .zip, .rar, .7z or .gzip entry posts an UnRarEvent to
 * extract it under the app's storage root, or rescans an earlier extraction. A folder is
 * rescanned. A plain file is imported on the first tap and opened on later ones, and the inherited
 * importedPaths decides between the two.
 */
package com.belderix.iydfileimport;

import android.content.Context;
import android.os.Build;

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
import java.util.Set;

class SearchFileAdapter extends ImportFileAdapter {

    final SearchFragment searchFragment;

    SearchFileAdapter(SearchFragment searchFragment, List<ImportFile> data, Context context,
                      Set<String> selectedPaths) {
        super(data, context, selectedPaths);
        this.searchFragment = searchFragment;
    }

    @Override
    public void onSelectionCountChanged(int checkedCount) {
        // All three refreshes run on every change, whatever checkedCount is.
        searchFragment.updateSelectedCount();
        searchFragment.updateSelectAllText();
        searchFragment.refreshImportButton();
    }

    @Override
    public void onFileOpened(ImportFile f) {
        // A null entry does nothing.
        if (f != null) {
            String name = f.name;
            String path = StoragePaths.getAppRoot();
            // Index of the last dot, so for "a.b.zip" the folder name becomes "a.b".
            int index = name.lastIndexOf(".");

            // The suffix match is case-sensitive, so "book.ZIP" skips this branch and, as a file,
            // is imported like a plain book.
            if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z") || name.endsWith(".gzip")) {
                // Below API level 8 (FROYO) archives are refused with a failure toast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                    ToastUtil.showShortToast(searchFragment.app, searchFragment.getString(R.string.str_failure));
                } else {

                    // When isNotBookFile returns true for the name, the fragment is only asked to
                    // show a message with the path and extension, and nothing is extracted.
                    if (searchFragment.isNotBookFile(f.name)) {
                        searchFragment.showMessage(f.path, FileUtil.getFileExtension(f.path));
                    } else {
                        // searchCancelled is set true here and false on the folder and file
                        // branches; pendingPath keeps the archive being opened.
                        searchFragment.searchCancelled = true;
                        searchFragment.pendingPath = f.path;
                        // the archive is extracted into a folder named after the file
                        String filename = name.substring(0, index);
                        // Example: "novel.rar" gives index 5 and filename "novel", so the target
                        // is getAppRoot() + "novel" joined with no separator added. index is never
                        // -1 here because every matched suffix contains a dot.
                        IydLog.i("xxll", "f.path==" + f.path);
                        IydLog.i("xxll", "paths + url==" + path + filename);
                        // Extraction target is the storage root plus the name before the last
                        // dot.
                        final File file = new File(path + filename);
                        // An existing non-empty folder is taken as already extracted and is
                        // scanned, not unpacked again.
                        String[] children = file.list();
                        // File.list() is null for a missing path or a non-directory, so a regular
                        // file already at the target goes to the scan branch.
                        if (!file.exists() || (children != null && children.length == 0)) {
                            // The loading dialog shown here is not closed by this method.
                            searchFragment.activity.showLoadingDialog(searchFragment.getString(R.string.str_zip), false);
                            // The folder is created before the unpack event is posted, so a failed
                            // unpack leaves it empty, and a later click unpacks again.
                            file.mkdir();

                            // The event carries the archive as inPath and the new folder as
                            // outPath.
                            searchFragment.mEvent.post(new UnRarEvent(f.path, path + filename));
                            // One analytics event with count 1 is sent for the archive's
                            // extension. The checks cannot overlap, because a name ending in
                            // ".gzip" does not end in ".zip".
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

                            // An earlier extraction is listed again by scanPath, and the archive
                            // is not read.
                            searchFragment.scanPath(path + filename);
                        }
                    }

                }
            } else if (!f.isFile) {
                // A folder drills down by scanning its own path.
                searchFragment.searchCancelled = false;
                searchFragment.scanPath(f.path);
            } else {
                searchFragment.searchCancelled = false;
                List<ImportFile> list = new ArrayList<ImportFile>();
                list.add(f);
                // A path already in importedPaths opens the book instead of importing it again.
                if (importedPaths.contains(f.path)) {
                    searchFragment.mEvent.post(new OpenBookAfterImportEvent(searchFragment.getActivity().getClass(), f.path));
                } else {
                    // On the first tap the file goes alone in a one-element list. Its path is then
                    // added to importedPaths and pushed to the adapter through addImportedPaths,
                    // before the result screen is notified.
                    searchFragment.mEvent.post(new ImportSelectedStartEvent(list, searchFragment.getActivity().getClass(), false, true));
                    importedPaths.add(f.path);

                    searchFragment.adapter.addImportedPaths(importedPaths);
                    searchFragment.notifyResultActivity();
                }
                // Both outcomes redraw the list and refresh the import button, the count and the
                // select-all label.
                searchFragment.adapter.notifyDataSetChanged();
                searchFragment.refreshImportButton();
                searchFragment.updateSelectedCount();
                searchFragment.updateSelectAllText();

                // The tracked tag comes from the fragment's own view id, not from the tapped row.
                EventTracker.trackActivityClick(searchFragment.getActivity(), searchFragment.getItemTag(searchFragment.view.getId()));
            }
        }
    }
}
