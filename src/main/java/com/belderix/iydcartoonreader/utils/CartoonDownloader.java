/*
 * Queues chapter image downloads and runs each chapter as a DownloadRunnable on a fixed pool of
 * five threads, reporting start, per-image progress and finish to registered listeners.
 * getInstance builds the process-wide instance lazily, and building it also registers a
 * connectivity receiver. onDestroy cancels everything, stops the pool, unregisters the receiver
 * and drops the instance, so the next getInstance builds a fresh one. downloadQueue is shared by
 * callers and worker threads, and taskActive marks a user-started batch so notifyFinished can show
 * one toast when the queue drains.
 */
package com.belderix.iydcartoonreader.utils;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CartoonDownloader {
    /**
     * Width placed in shrink URLs; the constructor replaces it with a bucket chosen from the
     * screen.
     */
    private int shrinkWidth = 720;
    private final String shrinkBaseUrl = "http://image-proxy.example/shrink/";
    /**
     * Holds tasks that are queued or running; workers remove their task in notifyFinished, and
     * every iteration locks the list itself because a synchronized list does not guard its
     * iterators.
     */
    public List<DownloadTask> downloadQueue = Collections.synchronizedList(new ArrayList<DownloadTask>());
    /**
     * Copy-on-write, so listeners can be added or removed while a worker thread iterates to notify
     * them.
     */
    private List<DownloadListener2> listeners = new CopyOnWriteArrayList<DownloadListener2>();
    private ExecutorService executor;
    /**
     * Set by addTask and cleared by cancelTask or cancelAll; notifyFinished only shows the
     * completion toast while it is true.
     */
    private boolean taskActive = false;
    private static CartoonDownloader instance;
    /**
     * Shared by every downloadFile call on every thread, and caps the retry recursion at three
     * extra attempts in total.
     */
    private int retryCount;
    private IydBaseApplication mApp;
    private boolean wifiConnected = true;
    private boolean networkLost = false;
    private BroadcastReceiver networkReceiver;
    private boolean destroyed = false;


    private CartoonDownloader() {
        retryCount = 0;
        int width = DensityUtil.getScreenWidth(IydBaseApplication.instance);
        DensityUtil.getScreenHeight(IydBaseApplication.instance);

        // Rounds the screen width up to the next supported bucket, capped at 1440: a 600-pixel
        // screen gives 720 and a 1600-pixel screen gives 1440.
        if (width <= 320) {
            shrinkWidth = 320;
        } else if (width <= 480) {
            shrinkWidth = 480;
        } else if (width <= 540) {
            shrinkWidth = 540;
        } else if (width <= 720) {
            shrinkWidth = 720;
        } else if (width <= 1080) {
            shrinkWidth = 1080;
        } else if (width <= 1440) {
            shrinkWidth = 1440;
        } else {
            shrinkWidth = 1440;
        }

        mApp = IydBaseApplication.instance;

        // Uses mApp, so it has to come after the assignment above.
        registerNetworkReceiver();

        // At most five chapters download at once; further tasks wait in the pool's queue.
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Double-checked locking on the class, so concurrent first calls build a single downloader.
     */
    public static CartoonDownloader getInstance() {
        if (instance == null) {
            synchronized (CartoonDownloader.class) {
                if (instance == null)
                    instance = new CartoonDownloader();
            }
        }
        return instance;
    }

    public void addTask(DownloadTask task) {
        // Set even when the task turns out to be a duplicate, so re-adding a queued chapter still
        // counts as a user request.
        taskActive = true;
        // Duplicates are found through DownloadTask.equals, which matches on book id and chapter
        // id.
        if (downloadQueue.contains(task)) {
            return;
        }
        downloadQueue.add(task);
        submitTask(task);
        IydLog.d("tsq CartoonID addDownloadTask:" + task.chapterId);
    }

    public void addTasks(List<DownloadTask> tasks) {
        for (DownloadTask task : tasks) {
            addTask(task);
        }
    }

    /**
     * Flags the first matching task as cancelled so its worker stops between images, then takes it
     * off the queue; returns false when no queued task has that chapter id.
     */
    public boolean cancelTask(String chapterId) {
        // Checked before the search: with a single queued task, cancelling ends the batch and
        // suppresses the completion toast.
        if (downloadQueue.size() == 1) {
            taskActive = false;
        }
        boolean success = false;
        // The loop holds the list's lock so a worker cannot remove a task at the same time.
        // Removing the task then breaking stops the loop from continuing on the changed list.
        synchronized (downloadQueue) {
            for (DownloadTask task : downloadQueue) {
                if (task.chapterId.equals(chapterId)) {
                    task.mCancel = true;
                    downloadQueue.remove(task);
                    success = true;
                    break;
                }
            }
        }
        return success;
    }

    /**
     * Workers still holding these tasks see mCancel and stop after their current image.
     */
    public boolean cancelAll() {
        taskActive = false;
        synchronized (downloadQueue) {
            for (DownloadTask task : downloadQueue) {
                task.mCancel = true;
            }
            downloadQueue.clear();
        }
        return true;
    }

    private void clearPendingTasks() {
    }

    private void resumePendingTasks() {
    }

    public boolean hasQueuedTasks() {
        return !downloadQueue.isEmpty();
    }

    /**
     * Resolves uri through ApiUrls.host and opens it with a 5-second connect and 10-second read
     * timeout; the caller owns the returned stream and must close it.
     */
    public InputStream openStream(String uri) throws IOException {
        URL url = new URL(com.belderix.iydtools.net.ApiUrls.host(uri));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        return conn.getInputStream();
    }

    /**
     * Saves one image to baseDirectory + chapterId + separator + the URL's decimal hash code;
     * returns 1 when that file already exists and -1 otherwise.
     */
    public int downloadFile(String url, String baseDirectory, String chapterId) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        int res = -1;
        String fileName = String.valueOf(url.hashCode());
        String outputFilePath = baseDirectory + chapterId + File.separator + fileName;
        IydLog.d("tsq downfile", outputFilePath);

        File outputFile = new File(outputFilePath);

        try {
            // An existing file counts as done, so a chapter downloaded again skips images it
            // already has.
            if (outputFile.exists()) {
                return 1;
            } else if (!FileUtil.createParentDirs(outputFilePath)) {
                // 创建文件父目录失败
            }

            inputStream = openStream(url);
            outputStream = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];

            for (int len; (len = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Removes the partial file so the existence check does not treat it as complete on the
            // next attempt.
            if (outputFile.exists())
                if (outputFile.delete()) {
                }
            // Retries by calling itself; the result of the recursive call is ignored.
            if (retryCount < 3) {
                retryCount += 1;
                downloadFile(url, baseDirectory, chapterId);
            }
            e.printStackTrace();

        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    public void submitTask(DownloadTask task) {
        DownloadRunnable runnable = new DownloadRunnable(this, task);
        executor.execute(runnable);
    }

    final String toShrinkUrl(String url) {
        if (url != null && url.startsWith("http://")) {
            StringBuffer buffer = new StringBuffer(shrinkBaseUrl);
            buffer.append(shrinkWidth).append("x1000000/");
            buffer.append(url.substring(7));
            return buffer.toString();
        }
        return url;
    }

    public void addListener(DownloadListener2 listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    /**
     * Called from worker threads, so listeners run off the main thread.
     */
    final void notifyStart(String chapterId) {
        for (DownloadListener2 listener : listeners) {
            if (listener != null) {
                listener.onStart(chapterId);
            }
        }
    }

    final void notifyProgress(String chapterId) {
        for (DownloadListener2 listener : listeners) {
            if (listener != null) {
                listener.update(chapterId);
            }
        }
    }

    /**
     * 每个章节下载完成后移出队列并通知监听者，队列为空时发出Toast
     */
    final void notifyFinished(String chapterId, String bookName, String booKPath, Long bookId) {
        // Removes only the first task with this chapter id, holding the list lock so cancelTask
        // cannot change the list during the loop.
        synchronized (downloadQueue) {
            for (DownloadTask task : downloadQueue) {
                if (task.chapterId.equals(chapterId)) {
                    downloadQueue.remove(task);
                    break;
                }
            }
        }

        for (DownloadListener2 listener : listeners) {
            if (listener != null) {
                listener.onFinish(chapterId);
            }
        }

        // 用户主动添加的下载全部完成时提示用户
        if (taskActive && downloadQueue.isEmpty() && !destroyed) {
            String content = "<<" + bookName + ">>" + mApp.getResources().getString(AppResources.StringIds.down3);
            ToastUtil.showShortToast(mApp, content);
        }
    }

    /**
     * After this, getInstance builds a new downloader with its own pool and receiver.
     */
    public void onDestroy() {
        IydLog.d("cartoon download ondestroy");
        cancelAll();
        // Interrupts running workers; cancelAll above has already flagged their tasks.
        executor.shutdownNow();
        mApp.unregisterReceiver(networkReceiver);

        destroyed = true;
        instance = null;
    }

    /**
     * 监听网络变化的广播注册
     */
    private void registerNetworkReceiver() {
        networkReceiver = new DownloaderNetworkReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mApp.registerReceiver(networkReceiver, filter);
    }

    /**
     * 网络变化时调用，分三种情况：
     * 切换到wifi、切换到2/3/4G、断开网络
     */
    final void onNetworkChanged() {
        // Checks Wi-Fi first, then mobile data, then no connection; wifiConnected records whether
        // the last state was Wi-Fi, and networkLost whether the connection has dropped since the
        // downloader was built.
        if (NetworkUtils.isWifi(mApp)) {
            wifiConnected = true;
            if (networkLost) {
                resumePendingTasks();
            }
        } else if (NetworkUtils.isMobileNetwork(mApp)) {
            if (wifiConnected && hasQueuedTasks()) {
            }
            wifiConnected = false;
        } else if (!NetworkUtils.isNetworkAvailable(mApp)) {
            networkLost = true;
            clearPendingTasks();
        }
    }

    /**
     * One chapter's download: its image URLs, book path and identity; cancel calls write mCancel,
     * and the worker thread reads it between images.
     */
    public static class DownloadTask {
        String bookPath;
        List<String> chapterUrls;
        public String chapterId;
        String bookName;
        Long bookId;
        boolean mCancel = false;

        /**
         * 章图片下载任务
         */
        public DownloadTask(CartoonChapter chapter, String bookPath, String bookName, Long bookId) {
            this.bookPath = bookPath;
            this.chapterUrls = chapter.getPicUrls();
            this.chapterId = chapter.getChapterId();
            this.bookName = bookName;
            this.bookId = bookId;
        }

        /**
         * Two tasks are equal when their chapter ids match and their book ids match, two null book
         * ids counting as a match; chapterId must not be null.
         */
        @Override
        public boolean equals(Object o) {
            boolean result = false;

            if (o instanceof DownloadTask) {
                DownloadTask other = (DownloadTask) o;
                boolean sameBook = other.bookId == null ? bookId == null : other.bookId.equals(bookId);
                if (sameBook && other.chapterId.equals(chapterId)) {
                    result = true;
                }
            } else {
                result = super.equals(0);
            }
            return result;
        }

        /**
         * Uses only chapterId, which stays consistent with equals because equal tasks share a
         * chapter id.
         */
        @Override
        public int hashCode() {
            return chapterId.hashCode();
        }
    }

    /**
     * Every callback receives the chapter id and runs on a download worker thread.
     */
    public interface DownloadListener2 {
        public void onStart(String chapterId);

        public void update(String chapterId);

        public void onFinish(String chapterId);
    }

}
