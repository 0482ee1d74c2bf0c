/*
 * Background service that queues net disk downloads per disk kind and reports progress through its
 * event bus. onStartCommand reads a disk index and a map of files from the intent. Index 0 merges
 * the files into baiduDownloads and queues one DownloadTask per file on a single-thread executor;
 * indexes 1 and 2 only record files in their own maps. Bound clients reach the instance through
 * DownloaderBinder to read those maps or cancel queued work. baiduDownloads is a
 * ConcurrentSkipListMap because ProgressListener removes entries from it on the worker thread.
 */
package com.belderix.iydnetdisk;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.pcs.BaiduPCSClient;
import com.belderix.iydcore.event.importfile.ImportFileEvent;
import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydnetdisk.util.NetDiskConfig;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetDiskDownloaderService extends IydBaseService {

    /**
     * Each executor is created lazily by its getter and replaced if it has been shut down, so a
     * cancel followed by a new start gets a fresh thread.
     */
    private ExecutorService baiduExecutor = null;
    private ExecutorService executorOne = null;
    private ExecutorService executorTwo = null;

    private Map<String, ImportFile> otherDownloads = new TreeMap<String, ImportFile>();
    /**
     * ProgressListener removes entries by ImportFile.path, so an entry leaves this map only when
     * its key equals that path.
     */
    Map<String, ImportFile> baiduDownloads = new ConcurrentSkipListMap<String, ImportFile>();
    /**
     * Holds just the files from the latest index-0 start; startBaiduDownloads walks this map
     * rather than baiduDownloads.
     */
    private Map<String, ImportFile> newBaiduDownloads = new TreeMap<String, ImportFile>();
    private Map<String, ImportFile> thirdDownloads = new TreeMap<String, ImportFile>();
    /**
     * Disk kind from the last start intent: 0 for Baidu, 1 and 2 for the other maps, -1 when the
     * extra is missing.
     */
    private int netDiskIndex = -1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return new DownloaderBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one lacking the map or the index, queues nothing.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        netDiskIndex = intent.getIntExtra("netDiskIndex", -1);
        @SuppressWarnings("unchecked")
        Map<String, ImportFile> tmpDownLoadMap = (Map<String, ImportFile>) intent.getSerializableExtra("downloadListData");
        if (tmpDownLoadMap == null || netDiskIndex == -1) {
            return super.onStartCommand(intent, flags, startId);
        }

        switch (netDiskIndex) {
            case 0:
                // The executor must exist before startBaiduDownloads submits to it.
                getBaiduExecutor();
                // Only the files of this start are submitted; entries still pending from an
                // earlier start are not submitted again.
                newBaiduDownloads = new TreeMap<String, ImportFile>(tmpDownLoadMap);
                // Merging keeps entries that are already pending, so getDownloadMap(0) shows old
                // and new files together.
                baiduDownloads.putAll(newBaiduDownloads);
                startBaiduDownloads();
                break;

            case 1:
                // Index 1 only records the files and creates the executor; nothing is submitted
                // here.
                getExecutorOne();
                otherDownloads.putAll(tmpDownLoadMap);
                break;

            case 2:
                getExecutorTwo();
                thirdDownloads.putAll(tmpDownLoadMap);
                afterThirdStart();
                break;

            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean stopService(Intent name) {
        // Refuses to stop while any of the three maps still has entries, returning false;
        // stopSelf, as called from ProgressListener, does not pass through this check.
        if ((otherDownloads == null || otherDownloads.size() <= 0) && (baiduDownloads == null || baiduDownloads.size() <= 0) && (thirdDownloads == null || thirdDownloads.size() <= 0)) {
            return super.stopService(name);
        }
        return false;
    }

    /**
     * Returned by onBind so a bound activity in the same process can call getService and reach
     * this instance directly.
     */
    public class DownloaderBinder extends Binder {
        public NetDiskDownloaderService getService() {
            return NetDiskDownloaderService.this;
        }
    }

    /**
     * Queues one task per newly added entry, all sharing one client and token. The single-thread
     * executor runs them one at a time in TreeMap key order.
     */
    private void startBaiduDownloads() {
        // One client is shared by every task of this batch, and the token is read once here, so a
        // token saved later is not used by these tasks.
        BaiduPCSClient client = new BaiduPCSClient();
        // 注入先前获得的token
        client.setAccessToken(Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null));
        String saveFilePath = NetDiskConfig.rootPath + "baidu/";
        File f = new File(saveFilePath);
        // Creates the save folder before any task writes into it.
        if (!f.exists()) {
            f.mkdirs();
        }

        // Walks only the new entries: a finished task removes its entry from baiduDownloads on the executor's thread.
        for (Map.Entry<String, ImportFile> entry : newBaiduDownloads.entrySet()) {
            ImportFile fileBook = entry.getValue();
            String fromPath = fileBook.path;
            String toPath = saveFilePath + fileBook.name;
            DownloadTask task = new DownloadTask(this, fileBook, client, fromPath, toPath);
            // The executor only calls this Thread object's run method; the thread itself is never
            // started.
            Thread downLoadTask = new Thread(task);
            // Files left at -1 become 0 (queued), which FileAdapterBase shows as waiting and
            // cancelDownloads may remove.
            if (fileBook.downloadStatus == -1) {
                fileBook.downloadStatus = 0;
            }
            baiduExecutor.execute(downLoadTask);
            // Code 1003 is posted after each submit; DownloadTask posts 1002 on failure and
            // ProgressListener posts 1001 on progress.
            mEvent.post(new ImportFileEvent(fileBook, 1003, 0));
        }
    }


    private void afterThirdStart() {
    }

    /**
     * Returns a live single-thread executor, created on first use and recreated after
     * cancelDownloads has shut the old one down.
     */
    private ExecutorService getBaiduExecutor() {
        if (baiduExecutor == null) {
            baiduExecutor = Executors.newSingleThreadExecutor();
        }
        if (baiduExecutor.isShutdown()) {
            baiduExecutor = null;
            baiduExecutor = Executors.newSingleThreadExecutor();
        }
        return baiduExecutor;
    }

    private ExecutorService getExecutorOne() {
        if (executorOne == null) {
            executorOne = Executors.newSingleThreadExecutor();
        }
        if (executorOne.isShutdown()) {
            executorOne = null;
            executorOne = Executors.newSingleThreadExecutor();
        }
        return executorOne;
    }

    private ExecutorService getExecutorTwo() {
        if (executorTwo == null) {
            executorTwo = Executors.newSingleThreadExecutor();
        }
        if (executorTwo.isShutdown()) {
            executorTwo = null;
            executorTwo = Executors.newSingleThreadExecutor();
        }
        return executorTwo;
    }

    /**
     * downloadType 0, 1 and 2 pick the Baidu queue, the first other queue and the second other
     * queue; any other value does nothing. shutdownNow discards queued tasks and interrupts the
     * worker. Only entries still at status 0 are then removed, so a file already at 1 stays in the
     * map.
     */
    public void cancelDownloads(int downloadType) {
        ExecutorService tmpExecutorService = null;
        Map<String, ImportFile> downloadMap = null;
        Iterator iterator = null;
        if (downloadType == 0) {
            tmpExecutorService = baiduExecutor;
            downloadMap = baiduDownloads;
        } else if (downloadType == 2) {
            tmpExecutorService = executorTwo;
            downloadMap = thirdDownloads;
        } else if (downloadType == 1) {
            tmpExecutorService = executorOne;
            downloadMap = otherDownloads;
        }
        if (tmpExecutorService != null && downloadMap != null) {
            tmpExecutorService.shutdownNow();
            iterator = downloadMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ImportFile fileinfo = (ImportFile) entry.getValue();
                if (fileinfo != null && fileinfo.downloadStatus == 0) {
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Returns the live map, not a copy; types other than 0, 1 and 2 give null.
     */
    public Map<String, ImportFile> getDownloadMap(int downloadType) {
        Map<String, ImportFile> downloadMap = null;
        if (downloadType == 0) {
            downloadMap = baiduDownloads;
        } else if (downloadType == 2) {
            downloadMap = thirdDownloads;
        } else if (downloadType == 1) {
            downloadMap = otherDownloads;
        }
        return downloadMap;
    }


    /**
     * Builds a fresh ImportFile whose path points at the local copy and posts it in a one-element
     * ImportSelectedStartEvent; progress and downloadStatus are not copied. For example, category
     * "baidu" and name "a.epub" give rootPath + "baidu/a.epub".
     */
    final void addImportedFile(String category, ImportFile importFile) {
        String strTag = NetDiskConfig.rootPath + category + "/";
        ImportFile entity = new ImportFile();
        entity.isFile = importFile.isFile;
        entity.path = strTag + importFile.name;
        entity.name = importFile.name;
        entity.id = importFile.id;
        entity.isImport = importFile.isImport;
        entity.isSelected = importFile.isSelected;
        entity.lastModifyDate = importFile.lastModifyDate;
        entity.size = importFile.size;
        entity.unitSize = importFile.unitSize;
        entity.bookTag = importFile.bookTag;
        List<ImportFile> tmpList = new ArrayList<ImportFile>();
        tmpList.add(entity);
        ImportSelectedStartEvent addEvent = new ImportSelectedStartEvent(tmpList, true, false);
        mEvent.post(addEvent);
    }
}
