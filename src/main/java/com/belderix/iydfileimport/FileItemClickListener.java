/*
 * Handles a tap on one row of the local file browser, choosing what to do from the row's name and
 * type. An archive is extracted into a folder under the local book directory, or that folder is
 * browsed if it already holds files. A folder is browsed, unless it holds too many entries, and is
 * remembered as the book path. A non-book file is copied, and a book file is imported or, if
 * imported before, opened. Afterwards the adapter's selection, buttons and counters are reset and
 * the click is tracked. All state lives in the fragment's fields: history paths, restore flags and
 * bookPathSet.
 */
package com.belderix.iydfileimport;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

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

/**
 * 文件列表项点击监听器。
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {

    final MobileFileFragment fragment;

    FileItemClickListener(MobileFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ImportFile f = (ImportFile) parent.getItemAtPosition(position);
        String fileName = f.name;
        fragment.dismissDialogPending = true;
        String bookDir = StoragePaths.getLocalBookDir();
        // Uses the last dot, so "book.v2.zip" gives "book.v2". Only the archive extension is
        // dropped from the folder name.
        int lastDot = fileName.lastIndexOf(".");
        // The suffix checks are case-sensitive on the raw name, so "BOOK.ZIP" takes the
        // non-archive branch. Each suffix contains a dot, so lastDot is at least 0 here and the
        // substring below cannot fail.
        if (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z") || fileName.endsWith(".gzip")) {
            // Devices below API level 8 only get a failure toast; nothing is extracted or browsed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                ToastUtil.showShortToast(fragment.app, fragment.getString(AppResources.string.str_failure));
            } else {
                fragment.keepHistory = true;
                fragment.restoreFromHistory = true;
                Prefs.putInt(SPKey.YESORNO, 1);
                String folderName = fileName.substring(0, lastDot);
                IydLog.info("xxll", "f.path==" + f.path);
                fragment.historyPath = f.path;
                fragment.lastPath = f.path;
                IydLog.info("xxll", "paths + url==" + bookDir + folderName);
                // The target folder is the unzip directory joined with the name before the last
                // dot.
                fragment.savedPath = bookDir + folderName;
                File targetDir = new File(bookDir + folderName);
                // An existing non-empty folder counts as an earlier extraction and is browsed
                // instead of being extracted again.
                String[] children = targetDir.list();
                // list() returns null when the path exists but is not a readable directory. That
                // case fails both tests and goes to the browse branch, as a non-empty folder does.
                if (!targetDir.exists() || (children != null && children.length == 0)) {
                    fragment.activity.showLoadingDialog(fragment.getString(AppResources.string.str_zip), false);
                    // The folder is created before extraction starts; a failed extraction leaves it
                    // empty, so a later click extracts again.
                    targetDir.mkdir();
                    // Extraction is requested through the event bus and this method does not wait
                    // for it. The loading dialog shown above stays open while that work runs.
                    fragment.mEvent.post(new UnRarEvent(f.path, bookDir + folderName));
                    // The import is tracked only when an extraction is started, not when an
                    // extracted folder is browsed again.
                    if (fileName.endsWith(".rar")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(), "local.import", ".rar", 1);
                    } else if (fileName.endsWith(".zip")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(), "local.import", ".zip", 1);
                    } else if (fileName.endsWith(".7z")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(), "local.import", ".7z", 1);
                    } else if (fileName.endsWith(".gzip")) {
                        EventTracker.trackBookshelfEvent(fragment.getActivity().getClass(), "local.import", ".gzip", 1);
                    }
                } else {
                    fragment.browseDirectoryRecursive(bookDir + folderName);


                }

            }
        } else {
            if (!f.isFile) {
                /**
                 * 文件夹内文件数量超过上限时提示并返回
                 */
                try {
                    File dir = new File(f.path);
                    // listFiles() returns null for an unreadable folder; the resulting exception
                    // is caught below and browsing goes ahead. The early return also skips the
                    // selection reset and click tracking at the end of this method.
                    if (dir.isDirectory() && dir.listFiles().length > FileUtil.defaultLimit) {
                        ToastUtil.showShortToast(fragment.activity.getApp(), ShareStrings.format(fragment.getString(AppResources.string.str_file_program), dir.getName()));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.restoreFromHistory = false;//进入下级目录 不需要处理 保存路径
                fragment.restorePath = f.path;
                if (fragment.previousPath != null) {
                    // If the tapped folder lies under previousPath it is browsed recursively and
                    // becomes the history path. For example, previousPath "/sdcard/Books" and a
                    // tap on "/sdcard/Books/a" take this branch. Any other folder gets a plain
                    // browse and historyPath is left as it was.
                    if (fragment.restorePath.startsWith(fragment.previousPath)) {
                        fragment.browseDirectoryRecursive(f.path);
                        fragment.historyPath = f.path;
                    } else {
                        fragment.browseDirectory(f.path);
                    }
                } else {
                    fragment.browseDirectory(f.path);
                }


                // The folder is saved as the book path only when the fragment is not in net-disk
                // mode.
                if (!fragment.isNetDisk) {
                    Prefs.putString(SPKey.BOOK_PATH, f.path);
                }
            } else {
                // Files that isNotBookFile accepts are copied, passing their extension, rather
                // than imported.
                if (fragment.isNotBookFile(f.name)) {
                    fragment.copyFile(f.path, FileUtil.getFileExtension(f.path));
                } else {
                    fragment.restoreFromHistory = false;
                    final List<ImportFile> selectedFiles = new ArrayList<>();
                    selectedFiles.add(f);
                    f.isImport = true;
                    // bookPathSet holds every path imported from this screen, so a second tap on
                    // the same book opens it instead of importing it again.
                    if (fragment.bookPathSet.contains(f.path)) {
                        fragment.mEvent.post(new OpenBookAfterImportEvent(fragment.getActivity().getClass(), f.path));
                    } else {
                        fragment.mEvent.post(new ImportSelectedStartEvent(selectedFiles, fragment.getActivity().getClass(), fragment.isNetDisk, true));
                        // The path is added only after the import event is posted, and the adapter
                        // is then given the whole set as checked paths.
                        fragment.bookPathSet.add(f.path);
                        fragment.fileAdapter.addCheckedPaths(fragment.bookPathSet);
                        fragment.sendSelectionToResult();
                    }
                }
            }
        }


        // Reached by every branch except the over-limit folder return above.
        fragment.fileAdapter.clearSelection();
        fragment.updateImportAllButton();
        fragment.updateSelectionCount();
        fragment.updateSelectAllText();

        EventTracker.trackActivityClick(fragment.getActivity(), fragment.getItemTag(view.getId()));

    }
}
