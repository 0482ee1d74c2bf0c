/*
 * Clears three kinds of cached files on a DeleteCacheEvent and then shows a toast. It removes
 * cover images that no shelf book refers to, offline patch zips whose names are digits, and files
 * in the app-update folder except the current update-info file and downloaded APK. Covers are
 * protected by gathering the file names behind each book's cover and custom cover URIs; remote
 * URIs are resolved through the image loader's disk cache. The sizes of deleted files are summed
 * only for a log line.
 */
package com.belderix.iyd.pellevex.app;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.app.DeleteCacheEvent;
import com.belderix.iydfileimport.FileSizeFormatter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeleteCacheFileAction extends BaseAction {

    public DeleteCacheFileAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DeleteCacheEvent event) {
        if (event.isValid()) {
            IydBaseData iydBaseData = ((IydVenusApp) mIydApp)
                    .getDataManager().getData(DataType.BOOK);

            long totalSize = 0L;
            // 删除缓存
            File cataCoverFolder = new File(StoragePaths.getCoverDir());
            // Null when the folder is missing or unreadable, which skips the whole cover step.
            File[] coverFiles = cataCoverFolder.listFiles();
            if (coverFiles != null) {
                List<Book> shelfBooks = iydBaseData.queryData();
                // Holds names, not paths, so any cover file sharing a name with a shelf cover is
                // kept.
                Set<String> cachedCoverNames = new HashSet<String>();
                if (shelfBooks != null) {
                    for (Book shelfBook : shelfBooks) {
                        addShelfCovers(cachedCoverNames, shelfBook.getCoverUri());
                        addShelfCovers(cachedCoverNames, shelfBook.getCustomCoverUri());
                    }
                }
                for (File coverFile : coverFiles) {
                    if (coverFile.isFile() && !cachedCoverNames.contains(coverFile.getName())) {
                        // Length is read before deleting, since a deleted file reports 0. The size
                        // is added even if delete fails.
                        totalSize += coverFile.length();
                        coverFile.delete();
                    }
                }
            }

            // 删除离线更新包
            File patchFolder = new File(StoragePaths.getPatchPath());
            File[] patchFiles = patchFolder.listFiles();
            if (patchFiles != null) {
                for (File patchFile : patchFiles) {
                    // String.matches must match the whole name, so "20.zip" is deleted but
                    // "a20.zip" is not.
                    if (patchFile.isFile() && patchFile.getName().matches("\\d+.zip")) {
                        totalSize += patchFile.length();
                        patchFile.delete();
                    }
                }
            }

            // 删除新版下载包
            File updateFolder = new File(StoragePaths.getUpdateAppDir());
            if (updateFolder.isDirectory()) {
                File[] files = updateFolder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String absPath = file.getAbsolutePath();
                        // Paths are compared by suffix with the current version's info file and
                        // the APK for the saved build number. Every other entry is deleted, and a
                        // non-empty subfolder survives because File.delete fails on it.
                        if (absPath.endsWith(getUpdateInfoPath())
                                || absPath.endsWith(getApkPath()))
                            continue;
                        totalSize += file.length();
                        file.delete();
                    }
                }
            }

            IydLog.e("DeleteCache", "Size：" + FileSizeFormatter.formatSize(totalSize));
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.str_cache));
        }
    }

    private String getUpdateInfoPath() {
        // The version code is joined directly to "updateAppInfo"; code 42 gives a path ending in
        // "42updateAppInfo".
        return StoragePaths.getUpdateAppDir()
                + ChannelInfo.getVersionCode(mIydApp)
                + "updateAppInfo";
    }

    private String getApkPath() {
        // With no stored build, the default 0 gives "BookApp_0.apk".
        int buildNumber = Prefs.getInt(SPKey.UPDATE_APP_BUILD, 0);
        return StoragePaths.getUpdateAppDir()
                + "BookApp_" + buildNumber + ".apk";
    }

    private void addShelfCovers(Set<String> set, String coverUri) {
        if (!TextUtils.isEmpty(coverUri)) {
            if (coverUri.startsWith("file:///")) {
                File coverFile = new File(coverUri.substring("file:///".length()));
                set.add(coverFile.getName());
            } else {
                // Other URIs are looked up in the image loader's disk cache. A null result means
                // the cover is not cached, so there is no file to protect.
                File coverFile = mIydApp.imageLoaderHolder.imageLoader.getDiskCache().get(coverUri);
                if (coverFile != null) {
                    set.add(coverFile.getName());
                }
            }
        }
    }

}
