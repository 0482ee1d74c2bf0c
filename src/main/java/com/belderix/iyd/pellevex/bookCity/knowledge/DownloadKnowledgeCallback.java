/*
 * Handles the result of downloading a knowledge package zip. Progress, failure and success each
 * become a KnowledgeDownloadStatusEvent on the owning action's event bus, tagged with the
 * request's flag and id. On success, every zip entry is first checked so that none resolves
 * outside a folder named by the item's KId under the root path. The zip is then unpacked there and
 * deleted. The first .html or .htm file at the top of that folder is opened in
 * KnowledgeDetailActivity through an OpenActivityEvent.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge;

import android.content.Intent;

import cn.velvinor.knowledge.KnowledgeDetailActivity;

import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.DownloadKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeDownloadStatusEvent;
import com.belderix.iydcore.utils.UtilsConfig;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Headers;

import org.zeroturnaround.zip.ZipUtil;

class DownloadKnowledgeCallback extends FileDownloadCallback {

    /**
     * Owning action: its event bus is used for every post, and its application context is the
     * Intent's context.
     */
    final DownloadKnowledgeItemAction downloadAction;
    final FavoriteKnowledge2 knowledgeItem;
    /**
     * Request that started the download. Its flag and id are copied into every status event, and
     * its request class goes into the OpenActivityEvent.
     */
    final DownloadKnowledgeEvent downloadEvent;

    DownloadKnowledgeCallback(DownloadKnowledgeItemAction downloadAction, String path, FavoriteKnowledge2 knowledgeItem, DownloadKnowledgeEvent downloadEvent) {
        super(path);
        this.downloadAction = downloadAction;
        this.knowledgeItem = knowledgeItem;
        this.downloadEvent = downloadEvent;
    }

    @Override
    public void onFailure(int code, String message, Throwable thr) {
        KnowledgeDownloadStatusEvent statusEvent = new KnowledgeDownloadStatusEvent();
        statusEvent.setKnowledge(knowledgeItem);
        statusEvent.setFlag(downloadEvent.getFlag());
        statusEvent.setStatus(3);
        statusEvent.setDownloadId(downloadEvent.getId());
        downloadAction.mEventBus.post(statusEvent);
    }

    @Override
    public void onSuccess(int code, Headers response, File file) {
        // The root folder is created if absent, because the unpack folder goes directly under it.
        final File rootFile = new File(UtilsConfig.getRootPath());
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // The root path is joined to the KId with no separator added, so the root path must
        // already end with one. For root /a/b and KId k the folder is /a/bk, which ensureInside
        // rejects, and a status 3 event follows.
        String filePath = UtilsConfig.getRootPath() + knowledgeItem.getKId();

        try {
            File targetDir = new File(filePath);
            // Both checks run before anything is written. A rejected folder or entry throws
            // IOException and ends in a status 3 event, with nothing unpacked.
            ensureInside(rootFile, targetDir);
            checkZipEntries(file, targetDir);
            // Unpacking is serialized with any other code that locks IydLog.class.
            synchronized (IydLog.class) {
                IydLog.reportMainThread();
                ZipUtil.unpack(file, targetDir);
            }

        } catch (Exception e) {

            e.printStackTrace();
            KnowledgeDownloadStatusEvent statusEvent = new KnowledgeDownloadStatusEvent();
            statusEvent.setKnowledge(knowledgeItem);
            statusEvent.setFlag(downloadEvent.getFlag());
            statusEvent.setStatus(3);
            statusEvent.setDownloadId(downloadEvent.getId());
            downloadAction.mEventBus.post(statusEvent);
            return;
        } catch (OutOfMemoryError e) {
            KnowledgeDownloadStatusEvent statusEvent = new KnowledgeDownloadStatusEvent();
            statusEvent.setKnowledge(knowledgeItem);
            statusEvent.setFlag(downloadEvent.getFlag());
            statusEvent.setStatus(3);
            statusEvent.setDownloadId(downloadEvent.getId());
            downloadAction.mEventBus.post(statusEvent);
            return;
        }
        // The zip is removed only after a successful unpack. On both failure paths above it stays
        // on disk.
        file.delete();
        KnowledgeDownloadStatusEvent statusEvent = new KnowledgeDownloadStatusEvent();
        statusEvent.setKnowledge(knowledgeItem);
        statusEvent.setFlag(downloadEvent.getFlag());
        statusEvent.setStatus(2);
        statusEvent.setDownloadId(downloadEvent.getId());
        downloadAction.mEventBus.post(statusEvent);
        //打开解压目录中的第一个 html 页面
        File filePathUrl = new File(filePath);
        // Only the folder's top level is searched, not subfolders. The order of listFiles is not
        // defined, so when there are several top-level pages, which one opens is not fixed.
        File[] allFiles = filePathUrl.listFiles();
        for (File itemFile : allFiles) {
            String itemPathUrl = itemFile.getAbsolutePath();
            if (itemPathUrl.endsWith(".html") || itemPathUrl.endsWith(".htm")) {
                Intent intent = new Intent();
                // The url extra is UtilsConfig's file-URI prefix followed by the page's absolute
                // path. The item itself travels as JSON from JsonUtil.toJson2.
                intent.putExtra("url", UtilsConfig.getFileUriPrefix()
                        + itemPathUrl);
                intent.putExtra("showTitle", false);
                intent.putExtra("isFullUrl", true);
                intent.putExtra("knowledgeItem", JsonUtil.toJson2(knowledgeItem));
                intent.putExtra("knowledgeFlag", downloadEvent.getFlag());
                intent.setClass(downloadAction.mIydApp, KnowledgeDetailActivity.class);
                // The activity is not started here. The event carries the download event's request
                // class together with the intent.
                OpenActivityEvent openActivityEvent = new OpenActivityEvent(downloadEvent.getRequestClass(), intent);
                downloadAction.mEventBus.post(openActivityEvent);
                // Stops at the first match, so at most one detail page opens.
                break;
            }
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. A separator
     * is added to the base before the prefix test. For base /data/root, the target /data/root2/x
     * passes a plain startsWith but fails against /data/root/. The base path itself is accepted.
     */
    private static void ensureInside(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
            throw new IOException("Path is outside of " + basePath + ": " + targetPath);
        }
    }

    /**
     * Opens the zip only to read entry names. Each name is resolved under targetDir and must stay
     * inside it, so one entry such as ../x fails the whole download before unpacking. The finally
     * block closes the ZipFile even when a check throws.
     */
    private static void checkZipEntries(File zip, File targetDir) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                ensureInside(targetDir, new File(targetDir, entry.getName()));
            }
        } finally {
            zipFile.close();
        }
    }

    @Override
    public void onProgress(long current, long all) {
        // Status 1 carries the current and total sizes passed in by the downloader, and is posted
        // on every progress callback.
        KnowledgeDownloadStatusEvent statusEvent = new KnowledgeDownloadStatusEvent();
        statusEvent.setKnowledge(knowledgeItem);
        statusEvent.setFlag(downloadEvent.getFlag());
        statusEvent.setStatus(1);
        statusEvent.setTotalSize(all);
        statusEvent.setCurrentSize(current);
        statusEvent.setDownloadId(downloadEvent.getId());
        downloadAction.mEventBus.post(statusEvent);
    }
}
