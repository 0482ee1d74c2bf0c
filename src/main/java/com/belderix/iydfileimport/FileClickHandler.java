/*
 * Connects file-list rows to MobileFileFragment, reading and writing many of its fields directly.
 * Any selection change refreshes the fragment's count, select-all text and import-all button. A
 * click is routed by kind: an archive is unpacked into a folder under the local book directory, or
 * that folder is browsed when it already has content; a folder is opened unless it holds too many
 * entries; a non-book file is copied; a book is imported, or opened when its path is already
 * checked. Except on a null file or a too-large folder, the selection is then cleared, the
 * controls refreshed and the click tracked.
 */
package com.belderix.iydfileimport;

import android.content.Context;
import android.os.Build;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.event.fileimport.OpenBookAfterImportEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Subclass of ImportActivityFileAdapter whose hooks forward list events to the owning fragment;
 * checkedPaths is inherited.
 */
class FileClickHandler extends ImportActivityFileAdapter {

    final MobileFileFragment fragment;

    FileClickHandler(MobileFileFragment fragment, List completeList, Context context, Set paths) {
        super(completeList, context, paths);
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        fragment.updateSelectionCount();
        fragment.updateSelectAllText();
        fragment.updateImportAllButton();
    }

    @Override
    public void onFileClicked(ImportFile f) {
        if (f == null) {
            return;
        }
        String fileName = f.name;
        fragment.dismissDialogPending = true;
        String paths = StoragePaths.getLocalBookDir();
        // The base name stops at the last dot, e.g. "a.b.zip" unpacks into getUnzipDir() + "a.b".
        int index = fileName.lastIndexOf(".");

        // The archive test is case-sensitive on the raw name, so "BOOK.ZIP" takes the non-archive
        // branch.
        if (fileName.endsWith(".zip") || fileName.endsWith(".rar")
                || fileName.endsWith(".7z") || fileName.endsWith(".gzip")) {
            // Below Froyo, archives are not unpacked; only a failure toast is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                ToastUtil.showShortToast(fragment.app,
                        fragment.getString(R.string.str_failure));
            } else {
                fragment.keepHistory = true;
                fragment.restoreFromHistory = true;
                Prefs.putInt(SPKey.YESORNO, 1);
                // index is never -1 here, because each accepted name ends with a dotted extension.
                String fileNameWithoutExt = fileName.substring(0, index);
                IydLog.i("xxll", "f.path==" + f.path);
                fragment.historyPath = f.path;
                fragment.lastPath = f.path;
                IydLog.i("xxll", "paths + url==" + paths + fileNameWithoutExt);
                // savedPath, like the extraction folder below, is the book directory and the base
                // name joined with no separator added.
                fragment.savedPath = paths + fileNameWithoutExt;
                // An existing non-empty folder of that name counts as already unpacked and is
                // browsed directly. Otherwise the folder is created, the loading dialog shown and
                // UnRarEvent posted.
                File extractDir = new File(paths + fileNameWithoutExt);
                String[] children = extractDir.list();
                if (!extractDir.exists() || (children != null && children.length == 0)) {
                    fragment.activity.showLoadingDialog(
                            fragment.getString(R.string.str_zip), false);
                    extractDir.mkdir();
                    // Extraction is left to whoever handles UnRarEvent, which carries the archive
                    // path and the target folder.
                    fragment.mEvent.post(new UnRarEvent(f.path, paths
                            + fileNameWithoutExt));
                    // Each extension is tracked only when unpacking starts, not when an existing
                    // folder is browsed.
                    if (fileName.endsWith(".rar")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(),
                                "local.import", ".rar", 1);
                    } else if (fileName.endsWith(".zip")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(),
                                "local.import", ".zip", 1);
                    } else if (fileName.endsWith(".7z")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(),
                                "local.import", ".7z", 1);
                    } else if (fileName.endsWith(".gzip")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(),
                                "local.import", ".gzip", 1);
                    }
                } else {
                    fragment.browseDirectoryRecursive(paths + fileNameWithoutExt);
                }
            }
        } else {
            // For folders, one with more than FileUtil.defaultLimit entries shows a toast naming
            // it and returns before any state changes.
            if (!f.isFile) {
                try {
                    File dir = new File(f.path);
                    if (dir.isDirectory()) {
                        File[] files = dir.listFiles();
                        if (files.length > FileUtil.defaultLimit) {
                            ToastUtil.showShortToast(fragment.activity.getApp(),
                                    ShareStrings.format(
                                            fragment.getString(R.string.str_file_program),
                                            dir.getName()));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.restoreFromHistory = false;
                fragment.restorePath = f.path;
                // A folder under previousPath is browsed recursively and becomes historyPath;
                // otherwise, or with no previousPath, only that folder is browsed. E.g.
                // previousPath "/sdcard/books" with path "/sdcard/books/a" takes the recursive
                // branch.
                if (fragment.previousPath != null) {
                    if (fragment.restorePath.startsWith(fragment.previousPath)) {
                        fragment.browseDirectoryRecursive(f.path);
                        fragment.historyPath = f.path;
                    } else {
                        fragment.browseDirectory(f.path);
                    }
                } else {
                    fragment.browseDirectory(f.path);
                }
                // The last folder is stored under BOOK_PATH only for local storage, not for the
                // net disk.
                if (!fragment.isNetDisk) {
                    Prefs.putString(SPKey.BOOK_PATH, f.path);
                }
            } else {
                // Files that isNotBookFile reports go to copyFile with their extension and are not
                // imported.
                if (fragment.isNotBookFile(f.name)) {
                    fragment.copyFile(f.path, FileUtil.getFileExtension(f.path));
                } else {
                    fragment.restoreFromHistory = false;
                    List<ImportFile> singleFile = new ArrayList<>();
                    singleFile.add(f);
                    f.isImport = true;
                    // A path already in checkedPaths counts as imported and is opened. Otherwise a
                    // one-file import starts and the path is marked checked, so a second click
                    // opens it.
                    if (checkedPaths.contains(f.path)) {
                        fragment.mEvent.post(new OpenBookAfterImportEvent(fragment.getActivity()
                                .getClass(), f.path));
                    } else {
                        fragment.mEvent.post(new ImportSelectedStartEvent(singleFile,
                                fragment.getActivity().getClass(), fragment.isNetDisk, true));
                        checkedPaths.add(f.path);
                        fragment.fileAdapter.addCheckedPaths(checkedPaths);
                        fragment.sendSelectionToResult();
                    }
                }
            }
        }
        // Reached after every branch except the two early returns.
        fragment.fileAdapter.clearSelection();
        fragment.updateImportAllButton();
        fragment.updateSelectionCount();
        fragment.updateSelectAllText();
        // The tag comes from the fragment's own view id, not from the clicked row.
        EventTracker.trackActivityClick(fragment.getActivity(),
                fragment.getItemTag(Integer.valueOf(fragment.view.getId())));
    }
}
